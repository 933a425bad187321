package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;

/**
 * One user who liked a comment.
 */
public class CommentLike {
    @SerializedName("User")
    private User user;

    public User getUser() {
        return user;
    }
}

package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;

/**
 * One user who liked or viewed a post.
 */
public class PostInfo {
    @SerializedName("User")
    private User user;

    public User getUser() {
        return user;
    }

    /**
     * Two entries are equal when they name the same user, so a page that repeats a user replaces
     * the earlier entry instead of listing it twice.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;

        if (obj != null && obj instanceof PostInfo) {
            PostInfo other = (PostInfo) obj;

            if (getUser().getUserId().equals(other.getUser().getUserId())) {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return getUser().getUserId().hashCode();
    }
}

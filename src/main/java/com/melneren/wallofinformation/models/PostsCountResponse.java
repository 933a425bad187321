package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;

/**
 * The two settings badges: the user's own posts still pending, and the posts waiting for the
 * user's approval.
 */
public class PostsCountResponse {
    @SerializedName("PendingPostCount")
    private int pendingPostCount;
    @SerializedName("NeedsApprovalCount")
    private int needsApprovalCount;

    public int getPendingPostCount() {
        return pendingPostCount;
    }

    public int getNeedsApprovalCount() {
        return needsApprovalCount;
    }
}

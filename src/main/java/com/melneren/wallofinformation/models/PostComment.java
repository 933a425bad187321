/*
 * Holds one comment on a post as Gson reads it from JSON, with the key names given by the
 * SerializedName annotations. It links to its post through postId and to a parent comment through
 * commentParentId. It formats its creation date through DateHelper and defines equality by comment
 * id.
 */
package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;
import com.melneren.wallofinformation.helpers.DateHelper;

public class PostComment {
    @SerializedName("CommentId")
    private String commentId;
    @SerializedName("PostId")
    private String postId;
    @SerializedName("Sender")
    private User sender;
    @SerializedName("CommentText")
    private String commentText;
    @SerializedName("CommentParentId")
    private String commentParentId;
    /**
     * Held as a double, so a JSON like count of 3 arrives as 3.0.
     */
    @SerializedName("CommentLikeCount")
    private double commentLikeCount;
    @SerializedName("CreatedBy")
    private String createdBy;
    @SerializedName("CreatedDt")
    private String createdDate;
    @SerializedName("CommentMedia")
    private String commentMedia;
    /**
     * Stays false when the JSON lacks the key, because Gson runs the field initializer through the
     * default constructor. An explicit null in the JSON overrides it.
     */
    @SerializedName("LikedByMe")
    private Boolean likedByMe = false;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getCommentParentId() {
        return commentParentId;
    }

    public void setCommentParentId(String commentParentId) {
        this.commentParentId = commentParentId;
    }

    public double getCommentLikeCount() {
        return commentLikeCount;
    }

    public void setCommentLikeCount(double commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCommentMedia() {
        return commentMedia;
    }

    public void setCommentMedia(String commentMedia) {
        this.commentMedia = commentMedia;
    }

    public Boolean getLikedByMe() {
        return likedByMe;
    }

    public void setLikedByMe(Boolean likedByMe) {
        this.likedByMe = likedByMe;
    }

    /**
     * Passes createdDate, read from the CreatedDt key, straight to DateHelper, with no fallback
     * date as Post has.
     */
    public String getFormattedCreatedDate() {
        return DateHelper.getFormattedDateStringFromString(getCreatedDate());
    }

    /**
     * Two comments are equal when their comment ids match as strings. getCommentId() must be
     * non-null on this side, because equals is called on it, while a null id on the other side
     * gives false.
     */
    public boolean equals(Object obj) {
        boolean equals = false;

        if (obj != null && obj instanceof PostComment) {
            PostComment other = (PostComment) obj;

            if (getCommentId().equals(other.getCommentId())) {
                equals = true;
            }
        }

        return equals;
    }
}

/*
 * Holds one wall post as Gson reads it from JSON, with the key names given by the SerializedName
 * annotations, and supplies the ordering and identity that post lists rely on. Ordering, through
 * both Comparator and Comparable, goes through getFormattedDate, which takes the approval date
 * when present and otherwise the creation date, and hands it to DateHelper. Equality rests on the
 * post id alone. A static factory builds a fixed one-item list of sample content.
 */
package com.melneren.wallofinformation.models;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.melneren.wallofinformation.helpers.DateHelper;

import java.util.ArrayList;
import java.util.Comparator;

public class Post implements Comparator<Post>, Comparable<Post> {
    public static final String POST_KEY = "post";

    /**
     * Some field names differ from their JSON keys: UrlMedia fills postImage and FavoritedByMe
     * fills favouritedByMe. Renaming a field leaves parsing unchanged, but editing an annotation
     * changes which key is read.
     */
    @SerializedName("PostId")
    private String postId;
    @SerializedName("Group")
    private Group group;
    @SerializedName("Recipient")
    private String recipient;
    @SerializedName("Submitter")
    private User submitter;
    @SerializedName("PostText")
    private String postText;
    @SerializedName("UrlMedia")
    private String postImage;
    @SerializedName("PostVideo")
    private String postVideo;
    @SerializedName("AllowComment")
    private Boolean allowComment;
    @SerializedName("ViewCount")
    private double viewCount;
    @SerializedName("ApprovalFlag")
    private Boolean approvalFlag;
    @SerializedName("CommentCount")
    private double commentCount;
    @SerializedName("LikeCount")
    private double likeCount;
    @SerializedName("ApprovalBy")
    private String approvalBy;
    @SerializedName("ApprovalDt")
    private String approvalDt;
    @SerializedName("CreatedBy")
    private String createdBy;
    @SerializedName("CreatedDt")
    private String createdDt;
    @SerializedName("Reason")
    private String reason;
    @SerializedName("Reviewer")
    private User reviewer;
    /**
     * These false initializers stand when the JSON omits the keys, because Gson builds the object
     * through the no-argument constructor. An explicit null in the JSON still replaces them.
     */
    @SerializedName("FavoritedByMe")
    private Boolean favouritedByMe = false;
    @SerializedName("LikedByMe")
    private Boolean likedByMe = false;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public User getSubmitter() {
        return submitter;
    }

    public void setSubmitter(User submitter) {
        this.submitter = submitter;
    }

    public String getPostText() {
        return postText;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public String getPostImage() {
        return postImage;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }

    public String getPostVideo() {
        return postVideo;
    }

    public void setPostVideo(String postVideo) {
        this.postVideo = postVideo;
    }

    public Boolean getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(Boolean allowComment) {
        this.allowComment = allowComment;
    }

    public double getViewCount() {
        return viewCount;
    }

    public void setViewCount(double viewCount) {
        this.viewCount = viewCount;
    }

    public Boolean getApprovalFlag() {
        return approvalFlag;
    }

    public void setApprovalFlag(Boolean approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    public double getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(double commentCount) {
        this.commentCount = commentCount;
    }

    public double getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(double likeCount) {
        this.likeCount = likeCount;
    }

    public String getApprovalBy() {
        return approvalBy;
    }

    public void setApprovalBy(String approvalBy) {
        this.approvalBy = approvalBy;
    }

    public String getApprovalDt() {
        return approvalDt;
    }

    public void setApprovalDt(String approvalDt) {
        this.approvalDt = approvalDt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDt() {
        return createdDt;
    }

    public void setCreatedDt(String createdDt) {
        this.createdDt = createdDt;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public User getReviewer() {
        return reviewer;
    }

    public void setReviewer(User reviewer) {
        this.reviewer = reviewer;
    }

    public Boolean getFavouritedByMe() {
        return favouritedByMe;
    }

    public void setFavouritedByMe(Boolean favouritedByMe) {
        this.favouritedByMe = favouritedByMe;
    }

    public Boolean getLikedByMe() {
        return likedByMe;
    }

    public void setLikedByMe(Boolean likedByMe) {
        this.likedByMe = likedByMe;
    }

    /**
     * Prefers the approval date and falls back to the creation date only when approvalDt is null.
     * An empty approvalDt is not null, so it is passed on unchanged. For the sample post from
     * getPosts, approvalDt is unset, so createdDt is the value formatted.
     */
    public String getFormattedDate() {
        String dateString = getApprovalDt();

        if (dateString == null) {
            dateString = getCreatedDt();
        }

        return DateHelper.getFormattedDateStringFromString(dateString);
    }

    /**
     * Builds a one-element list holding a hand-filled post with a submitter (image, name and
     * division), comments allowed, long text and a creation date. No id, group or approval date is
     * set, so the formatted date comes from createdDt.
     */
    public static ArrayList<Post> getPosts() {
        ArrayList<Post> array = new ArrayList<>();

        User user = new User();
        user.setImageUrl("http://via.placeholder.com/300.png");
        user.setName("Jordan Sample");
        user.setDivision("Human Resources");

        Post post = new Post();
        post.setSubmitter(user);
        post.setAllowComment(true);
        post.setPostText("This is a long post to test to make sure that the layout works properly even when the post is long. Without testing long content you can be sure that it works.");
        post.setCreatedDt("2017-01-01 10:30:30");

        array.add(post);

        return array;
    }

    /**
     * Compares the formatted date strings as text, character by character, so the order follows
     * the string that DateHelper produces. It gives the same result as o1.compareTo(o2).
     */
    @Override
    public int compare(Post o1, Post o2) {
        return o1.getFormattedDate().compareTo(o2.getFormattedDate());
    }

    /**
     * Identity rests only on postId; a post with a null id equals no post, and hashCode is not
     * overridden, so hash-based collections do not honour this equality.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;

        if (obj != null && obj instanceof Post) {
            Post other = (Post) obj;

            if (getPostId() != null && getPostId().equals(other.getPostId())) {
                equals = true;
            }
        }

        return equals;
    }

    /**
     * Matches compare: the formatted dates of this post and another are compared as strings, so
     * Collections.sort on a post list puts them in ascending order of that text.
     */
    @Override
    public int compareTo(@NonNull Post another) {
        return getFormattedDate().compareTo(another.getFormattedDate());
    }
}

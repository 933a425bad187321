package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;
import com.melneren.wallofinformation.helpers.DateHelper;

/**
 * One entry of the notifications list: its text, the post it is about, when it was made and
 * whether the user has read it.
 */
public class Notification {

    @SerializedName("NotifId")
    private String notifId;
    @SerializedName("PostId")
    private String postId;
    @SerializedName("Text")
    private String text;
    @SerializedName("CreatedDt")
    private String createdDt;
    @SerializedName("ReadFlag")
    private Boolean readFlag = false;

    public String getNotifId() {
        return notifId;
    }

    public String getPostId() {
        return postId;
    }

    public String getText() {
        return text;
    }

    public String getCreatedDt() {
        return createdDt;
    }

    public Boolean getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(Boolean readFlag) {
        this.readFlag = readFlag;
    }

    /**
     * Formats the creation date through the same helper as posts and comments.
     */
    public String getFormattedDate() {
        return DateHelper.getFormattedDateStringFromString(getCreatedDt());
    }

    /**
     * Identity rests on notifId only, so a page that repeats a notification replaces it in place.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;

        if (obj != null && obj instanceof Notification) {
            Notification other = (Notification) obj;

            if (getNotifId().equals(other.getNotifId())) {
                equals = true;
            }
        }

        return equals;
    }
}

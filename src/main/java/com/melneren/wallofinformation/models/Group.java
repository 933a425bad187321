package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;
import com.melneren.wallofinformation.common.SingleSelectionInterface;

/**
 * An audience group a post is addressed to; its id is what a new post sends as its group.
 */
public class Group implements SingleSelectionInterface {
    @SerializedName("GroupId")
    private String groupId;
    @SerializedName("GroupName")
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * The name listed in the audience selection is the group's name.
     */
    public String getName() {
        return groupName;
    }
}

/*
 * Holds one role as Gson reads it from JSON: an id, a name and a set of permission flags whose
 * keys run from AllowViewPost to IsAdmin. Every flag is a Boolean wrapper, so a key absent from
 * the JSON leaves null rather than false, and callers must decide how to treat that case.
 */
package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;

public class Role {
    /**
     * The id and name are plain strings copied from RoleId and RoleName without any checks.
     */
    @SerializedName("RoleId")
    private String roleId;
    @SerializedName("RoleName")
    private String roleName;
    /**
     * Unboxing a null flag into a boolean throws NullPointerException. A check written as
     * Boolean.TRUE.equals(role.getAllowViewPost()) instead treats a missing flag as not granted.
     */
    @SerializedName("AllowViewPost")
    private Boolean allowViewPost;
    @SerializedName("AllowCreatePost")
    private Boolean allowCreatePost;
    @SerializedName("AllowDeletePost")
    private Boolean allowDeletePost;
    @SerializedName("AllowApprovePost")
    private Boolean allowApprovePost;
    @SerializedName("AllowCreateDM")
    private Boolean allowCreateDM;
    @SerializedName("AllowDeleteDM")
    private Boolean allowDeleteDM;
    @SerializedName("AllowViewDM")
    private Boolean allowViewDM;
    @SerializedName("AllowViewCompDir")
    private Boolean allowViewCompDir;
    @SerializedName("AllowViewProfile")
    private Boolean allowViewProfile;
    /**
     * The field is named isAdmin but its accessors are getAdmin and setAdmin. Gson reads fields,
     * not accessors, so renaming the accessors does not change how IsAdmin is parsed.
     */
    @SerializedName("IsAdmin")
    private Boolean isAdmin;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Boolean getAllowViewPost() {
        return allowViewPost;
    }

    public void setAllowViewPost(Boolean allowViewPost) {
        this.allowViewPost = allowViewPost;
    }

    public Boolean getAllowCreatePost() {
        return allowCreatePost;
    }

    public void setAllowCreatePost(Boolean allowCreatePost) {
        this.allowCreatePost = allowCreatePost;
    }

    public Boolean getAllowDeletePost() {
        return allowDeletePost;
    }

    public void setAllowDeletePost(Boolean allowDeletePost) {
        this.allowDeletePost = allowDeletePost;
    }

    public Boolean getAllowApprovePost() {
        return allowApprovePost;
    }

    public void setAllowApprovePost(Boolean allowApprovePost) {
        this.allowApprovePost = allowApprovePost;
    }

    public Boolean getAllowCreateDM() {
        return allowCreateDM;
    }

    public void setAllowCreateDM(Boolean allowCreateDM) {
        this.allowCreateDM = allowCreateDM;
    }

    public Boolean getAllowDeleteDM() {
        return allowDeleteDM;
    }

    public void setAllowDeleteDM(Boolean allowDeleteDM) {
        this.allowDeleteDM = allowDeleteDM;
    }

    public Boolean getAllowViewDM() {
        return allowViewDM;
    }

    public void setAllowViewDM(Boolean allowViewDM) {
        this.allowViewDM = allowViewDM;
    }

    public Boolean getAllowViewCompDir() {
        return allowViewCompDir;
    }

    public void setAllowViewCompDir(Boolean allowViewCompDir) {
        this.allowViewCompDir = allowViewCompDir;
    }

    public Boolean getAllowViewProfile() {
        return allowViewProfile;
    }

    public void setAllowViewProfile(Boolean allowViewProfile) {
        this.allowViewProfile = allowViewProfile;
    }

    /**
     * Returns the raw wrapper, which is null when IsAdmin was absent from the JSON.
     */
    public Boolean getAdmin() {
        return isAdmin;
    }

    /**
     * Assigns without this. because the parameter name admin differs from the field isAdmin.
     */
    public void setAdmin(Boolean admin) {
        isAdmin = admin;
    }
}

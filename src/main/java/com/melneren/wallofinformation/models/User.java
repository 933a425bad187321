/*
 * Holds one employee as Gson reads it from the server, keyed by the JSON names in the annotations.
 * Only the name, image URL and division have setters, so those three can be changed on an instance
 * after parsing. Every other field keeps what the server sent.
 */
package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;

/**
 * An employee as the server sends it, with the role that decides what the app offers them.
 */
public class User {
    /**
     * PostInfo compares and hashes entries by this id, so users with the same id count as one.
     */
    @SerializedName("UserId")
    private String userId;
    @SerializedName("Name")
    private String name;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("Division")
    private String division;
    @SerializedName("PositionAbbr")
    private String positionAbbr;
    @SerializedName("UserClass")
    private String userClass;
    @SerializedName("Email")
    private String email;
    @SerializedName("Telephone")
    private String telephone;
    @SerializedName("PhoneExt")
    private String phoneExt;
    @SerializedName("Address")
    private String address;
    /**
     * Gson builds the nested Role object from the Role member of the JSON.
     */
    @SerializedName("Role")
    private Role role;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getPositionAbbr() {
        return positionAbbr;
    }

    public String getUserClass() {
        return userClass;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPhoneExt() {
        return phoneExt;
    }

    public String getAddress() {
        return address;
    }

    public Role getRole() {
        return role;
    }
}

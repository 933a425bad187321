/*
 * Carries post statistics that Gson maps from JSON: a like total with a list of PostInfo entries,
 * and a viewer total with its own list, read from the LikedTotal, LikedData, ViewerTotal and
 * ViewerdData keys.
 */
package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostInfoResponse {
    /**
     * The totals are doubles read independently of the lists, so nothing here keeps a total equal
     * to its list's size. A missing key leaves 0.0 for a total and null for a list.
     */
    @SerializedName("LikedTotal")
    private double likedTotal;
    @SerializedName("LikedData")
    private ArrayList<PostInfo> likedData;
    @SerializedName("ViewerTotal")
    private double viewerTotal;
    @SerializedName("ViewerdData")
    private ArrayList<PostInfo> viewerdData;

    public double getLikedTotal() {
        return likedTotal;
    }

    public void setLikedTotal(double likedTotal) {
        this.likedTotal = likedTotal;
    }

    public ArrayList<PostInfo> getLikedData() {
        return likedData;
    }

    public void setLikedData(ArrayList<PostInfo> likedData) {
        this.likedData = likedData;
    }

    public double getViewerTotal() {
        return viewerTotal;
    }

    public void setViewerTotal(double viewerTotal) {
        this.viewerTotal = viewerTotal;
    }

    public ArrayList<PostInfo> getViewerdData() {
        return viewerdData;
    }

    public void setViewerdData(ArrayList<PostInfo> viewerdData) {
        this.viewerdData = viewerdData;
    }
}

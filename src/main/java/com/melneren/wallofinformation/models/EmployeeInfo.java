package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the work-hours figures: what is counted and how much.
 */
public class EmployeeInfo {
    @SerializedName("InfoDescription")
    private String infoDescription;
    @SerializedName("InfoValue")
    private double infoValue;

    public String getInfoDescription() {
        return infoDescription;
    }

    public double getInfoValue() {
        return infoValue;
    }
}

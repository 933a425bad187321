/*
 * Holds three lists of EmployeeInfo that Gson fills from the Attendance, Leave and Overtime keys
 * of a JSON response. Each list is independent, and a list whose key is missing stays null rather
 * than empty, so callers must check it before iterating.
 */
package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmployeeInfoResponse {
    @SerializedName("Attendance")
    private ArrayList<EmployeeInfo> attendance;
    @SerializedName("Leave")
    private ArrayList<EmployeeInfo> leave;
    @SerializedName("Overtime")
    private ArrayList<EmployeeInfo> overtime;

    public ArrayList<EmployeeInfo> getAttendance() {
        return attendance;
    }

    public void setAttendance(ArrayList<EmployeeInfo> attendance) {
        this.attendance = attendance;
    }

    public ArrayList<EmployeeInfo> getLeave() {
        return leave;
    }

    public void setLeave(ArrayList<EmployeeInfo> leave) {
        this.leave = leave;
    }

    public ArrayList<EmployeeInfo> getOvertime() {
        return overtime;
    }

    public void setOvertime(ArrayList<EmployeeInfo> overtime) {
        this.overtime = overtime;
    }
}

package com.melneren.wallofinformation.models;

import com.google.gson.annotations.SerializedName;

/**
 * What a successful login returns: the session id to send with later calls and the user.
 */
public class LoginResponse {
    @SerializedName("SessionId")
    private String sessionId;
    @SerializedName("User")
    private User user;

    public String getSessionId() {
        return sessionId;
    }

    public User getUser() {
        return user;
    }
}

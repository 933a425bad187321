package com.melneren.wallofinformation.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every server answer. Data is an object, an array or JSON null, depending on the
 * call; callers read it only when Status is true.
 */
public class WOIResponse {
    @SerializedName("Status")
    private boolean status;
    @SerializedName("Message")
    private WOIMessage message;
    @SerializedName("Data")
    private JsonElement data;

    public boolean getStatus() {
        return status;
    }

    public WOIMessage getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * What the services hand their listeners when a request fails (no connection, an HTTP error or
     * an unreadable body): a false status with a message in both languages.
     */
    public static WOIResponse genericErrorResponse() {
        WOIMessage message = new WOIMessage();
        message.setEnglishMessage("Something went wrong. Please try again.");
        message.setIndonesianMessage("Terjadi kesalahan. Silakan coba lagi.");

        WOIResponse response = new WOIResponse();
        response.status = false;
        response.message = message;
        response.data = JsonNull.INSTANCE;
        return response;
    }
}

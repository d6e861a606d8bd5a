/*
 * Unlike the other envelopes, this one maps no Result key, so Gson drops any Result the server
 * sends. Only Description and State can be read, and each is null when its key is missing.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of Rental/StartRental: the state flag and the server's description.
 */
public class StartRentalResponse {

    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public String getDescription() {
        return description;
    }

    public Boolean getState() {
        return state;
    }
}

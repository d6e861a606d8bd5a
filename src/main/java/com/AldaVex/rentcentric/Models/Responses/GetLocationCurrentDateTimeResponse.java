package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of Setting/GetLocationCurrentDateTime. Result is the location's current date and time as
 * "MM/dd/yyyy hh:mm a".
 */
public class GetLocationCurrentDateTimeResponse {

    @SerializedName("Result")
    @Expose
    private String result;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public String getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getState() {
        return state;
    }
}

/*
 * Gson maps the registration-policies reply onto four keyed fields, all readable and writable.
 * Result is taken as one string rather than a nested object.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Service envelope of SelfService/GetRegistrationPolices. The result is the policies as an HTML string.
 */
public class SelfServiceGetRegistrationPolicesResponse {

    /**
     * Result is a plain String, so the markup arrives unparsed and is null when the key is
     * missing.
     */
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

    public void setResult(String result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }
}

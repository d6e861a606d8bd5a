/*
 * Gson maps this GPS-control reply onto four keyed fields. Only Description and State have
 * accessors, and both can be null when their key is absent.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Service envelope of GpsControl/SetImmobilizerOff: the state flag and the server's description.
 */
public class LockVehicleResponse {

    /**
     * Because the type is Object, Gson keeps whatever JSON value arrives in its generic form: a
     * map, list, string, double, boolean or null.
     */
    @SerializedName("Result")
    @Expose
    private Object result;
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

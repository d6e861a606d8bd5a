/*
 * Gson maps the JSON Result array onto a list of MainLocation objects, which getMainLocations is
 * the only way to read.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Location/GetParentLocations: the main locations under Result.
 */
public class MainLocationsResponse {

    /**
     * This is null when the reply has no Result key.
     */
    @SerializedName("Result")
    @Expose
    private List<MainLocation> mainLocations = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public List<MainLocation> getMainLocations() {
        return mainLocations;
    }
}

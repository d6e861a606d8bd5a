/*
 * Holds a latitude and longitude pair read from JSON; LocationBoundary1 to LocationBoundary4
 * inherit both fields unchanged.
 */
package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A point on the map in decimal degrees.
 */
public class LocationPoint {

    /**
     * Boxed Double, so null when Latitude is absent from the reply.
     */
    @SerializedName("Latitude")
    @Expose
    private Double latitude;
    @SerializedName("Longitude")
    @Expose
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}

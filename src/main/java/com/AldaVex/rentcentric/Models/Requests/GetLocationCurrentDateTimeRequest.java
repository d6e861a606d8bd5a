package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder only: the id is sent as a query parameter.
 */
public class GetLocationCurrentDateTimeRequest {

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;

    public GetLocationCurrentDateTimeRequest(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getLocationId() {
        return locationId;
    }

}

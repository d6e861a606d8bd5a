/*
 * Asks for the vehicle types and categories at one LocationId between a pick-up and a drop-off
 * time, sent as a three-key JSON body.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAvailableVehicleTypesCategoriesRequest {

    /**
     * The date-times are plain strings passed through unchanged, so the caller must format them
     * before building the request.
     */
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;

    /**
     * Pick-up comes before drop-off here, which is the reverse of the GetVehicleCalendarRequest
     * constructor.
     */
    public GetAvailableVehicleTypesCategoriesRequest(String pickUpDateTime, String dropOffDateTime, Integer locationId) {
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.locationId = locationId;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public Integer getLocationId() {
        return locationId;
    }

}

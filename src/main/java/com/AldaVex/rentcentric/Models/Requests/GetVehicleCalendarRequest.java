/*
 * Asks for a vehicle's calendar at a given rate and LocationId over a date-time range, sent as a
 * five-key JSON body.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVehicleCalendarRequest {

    /**
     * Drop-off is declared before pick-up, but Gson writes each value under its own key, so the
     * JSON is correct whatever the field order.
     */
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId;
    /**
     * RateId is sent together with the vehicle id, so the answer depends on both.
     */
    @SerializedName("RateId")
    @Expose
    private Integer rateId;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;

    /**
     * End date-time first, start second.
     */
    public GetVehicleCalendarRequest(String dropOffDateTime, String pickUpDateTime, Integer vehicleId, Integer rateId, Integer locationId) {
        // Each argument goes into the field of the same name, so passing the start time first
        // would send it as DropOffDateTime.
        this.dropOffDateTime = dropOffDateTime;
        this.pickUpDateTime = pickUpDateTime;
        this.vehicleId = vehicleId;
        this.rateId = rateId;
        this.locationId = locationId;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public Integer getRateId() {
        return rateId;
    }

    public Integer getLocationId() {
        return locationId;
    }

}

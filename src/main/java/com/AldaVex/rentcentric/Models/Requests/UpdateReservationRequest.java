/*
 * Moves a reservation to new pick-up and drop-off date-times, sent as a four-key JSON body that
 * also carries a SourceId.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateReservationRequest {

    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    /**
     * Both callers send 1.
     */
    @SerializedName("SourceId")
    @Expose
    private Integer sourceId;

    /**
     * The date strings are passed through unchanged, and pick-up comes first here, unlike in
     * GetVehicleCalendarRequest.
     */
    public UpdateReservationRequest(String pickUpDateTime, String dropOffDateTime, Integer reservationId, Integer sourceId) {
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.reservationId = reservationId;
        this.sourceId = sourceId;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public Integer getReservationId() {
        return reservationId;
    }

}

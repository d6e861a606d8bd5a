/*
 * Holds the two values of a reservation cancellation request, which Gson sends under the keys
 * ReservationID and CancellationReason.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelReservationRequest {

    /**
     * This is an Integer, so it is written as a JSON number, unlike the String ReservationID in
     * the add-reservation request.
     */
    @SerializedName("ReservationID")
    @Expose
    private Integer reservationID;
    @SerializedName("CancellationReason")
    @Expose
    private String cancellationReason;

    public CancelReservationRequest(Integer reservationID, String cancellationReason) {
        this.reservationID = reservationID;
        this.cancellationReason = cancellationReason;
    }

    public Integer getReservationID() {
        return reservationID;
    }

    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

}

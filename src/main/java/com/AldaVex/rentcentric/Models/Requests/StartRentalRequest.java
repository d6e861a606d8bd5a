/*
 * Starts the rental of one reservation, sent as a JSON body with only the ReservationId key.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartRentalRequest {

    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;

    /**
     * Stored unchanged; a null id is possible because the type is boxed.
     */
    public StartRentalRequest(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public Integer getReservationId() {
        return reservationId;
    }

}

/*
 * Models the JSON reply to a reservation request as Gson maps it: the nested Result with the
 * reservation's number and total, the server's message and the success flag, each null when its
 * key is absent.
 */
package com.AldaVex.rentcentric.Models.Responses.CreateReservation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of Reservation/CreateReservation: the new reservation's number and total.
 */
public class CreateReservationResponse {

    /**
     * Resolves to the Result class in this same package, since no other Result is imported.
     */
    @SerializedName("Result")
    @Expose
    private Result result;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public Result getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getState() {
        return state;
    }
}

/*
 * Gson maps the JSON Result array onto a list of Reservation objects, stored in the field named
 * reservations. With no setters, the fields get their values only during deserialization.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Reservation/GetReservations: the customer's reservations under Result.
 */
public class GetReservationsResponse {

    @SerializedName("Result")
    @Expose
    private List<Reservation> reservations = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public List<Reservation> getReservations() {
        return reservations;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getState() {
        return state;
    }
}

/*
 * Gson maps the JSON Result array onto a list of Rental objects, stored in the field named
 * rentals. There are only getters, so deserialization is the only thing that fills these fields.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Rental/GetRentals: the customer's rentals under Result.
 */
public class GetRentalsResponse {

    @SerializedName("Result")
    @Expose
    private List<Rental> rentals = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public List<Rental> getRentals() {
        return rentals;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getState() {
        return state;
    }
}

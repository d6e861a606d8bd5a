/*
 * Holds the two values read from Result in a reservation reply; neither field has a setter.
 */
package com.AldaVex.rentcentric.Models.Responses.CreateReservation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reservation just created.
 */
public class Result {

    @SerializedName("ResNumber")
    @Expose
    private String resNumber;
    /**
     * Boxed Double, so null when TotalAmount is absent from the reply.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;

    public String getResNumber() {
        return resNumber;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }
}

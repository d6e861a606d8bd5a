/*
 * Asks for one customer's reservations, sent as a JSON body with only the CustomerId key.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetReservationsRequest {

    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;

    /**
     * The id is an Integer here, while the query-parameter holders for customers keep it as a
     * String.
     */
    public GetReservationsRequest(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

}

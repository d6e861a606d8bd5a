package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder only: the id is parsed and sent as a query parameter.
 */
public class GetActiveReservationsRequest {

    @SerializedName("CustomerID")
    @Expose
    private String customerID;

    public GetActiveReservationsRequest(String customerID) {
        this.customerID = customerID;
    }

    public String getCustomerID() {
        return customerID;
    }

}

package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder only: the id is parsed and sent as a query parameter.
 */
public class GetCustomerRequest {

    @SerializedName("CustomerID")
    @Expose
    private String customerID;

    public GetCustomerRequest(String customerID) {
        this.customerID = customerID;
    }

    public String getCustomerID() {
        return customerID;
    }

}

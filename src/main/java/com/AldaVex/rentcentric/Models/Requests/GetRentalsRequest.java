/*
 * Asks for one customer's rentals, sent as a JSON body with only the CustomerId key.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRentalsRequest {

    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;

    /**
     * Stored unchanged; a null id is possible because the type is boxed.
     */
    public GetRentalsRequest(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

}

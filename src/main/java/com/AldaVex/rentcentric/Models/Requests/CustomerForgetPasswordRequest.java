package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder only: the email is sent as a query parameter, not as a body.
 */
public class CustomerForgetPasswordRequest {

    @SerializedName("Email")
    @Expose
    private String email;

    public CustomerForgetPasswordRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

}

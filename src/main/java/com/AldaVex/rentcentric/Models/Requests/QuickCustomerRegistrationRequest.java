/*
 * Creates an account from an email, a password and an opt-in flag, sent as a three-key JSON body.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuickCustomerRegistrationRequest {

    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * Boxed Boolean, so the flag can be null, and Gson omits a null value under its default
     * settings.
     */
    @SerializedName("IsOptIn")
    @Expose
    private Boolean isOptIn;

    public QuickCustomerRegistrationRequest(String email, String password, Boolean isOptIn) {
        this.email = email;
        this.password = password;
        this.isOptIn = isOptIn;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

}

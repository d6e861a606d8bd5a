/*
 * Sends the login credentials as a JSON body with Email and Password keys.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * The Java field is named mail and its getter is getMail, but the JSON key is Email.
     */
    @SerializedName("Email")
    @Expose
    private String mail;

    /**
     * Password first, mail second.
     */
    public LoginRequest(String password, String mail) {
        this.password = password;
        this.mail = mail;
    }

    public String getPassword() {
        return password;
    }

    public String getMail() {
        return mail;
    }

}

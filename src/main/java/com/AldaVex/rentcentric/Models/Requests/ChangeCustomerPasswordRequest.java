/*
 * Sends a password change as a JSON body that holds the customer id and both the old and the new
 * password, all set through the constructor.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeCustomerPasswordRequest {

    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("OldPassword")
    @Expose
    private String oldPassword;
    @SerializedName("NewPassword")
    @Expose
    private String newPassword;

    /**
     * The old and new passwords are both String, so their argument order alone decides which one
     * is sent as OldPassword.
     */
    public ChangeCustomerPasswordRequest(Integer customerId, String oldPassword, String newPassword) {
        this.customerId = customerId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public String getNewPassword() {
        return newPassword;
    }

}

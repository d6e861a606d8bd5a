/*
 * Models one card entry as Gson maps it from JSON, with the card type, number and the active and
 * primary flags. All four are boxed or strings, so each is null when its key is missing.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card on a customer's account, as listed by Customer/GetCustomer.
 */
public class CustomerCreditCard {

    @SerializedName("CCType")
    @Expose
    private String cCType;
    @SerializedName("CreditCardNumber")
    @Expose
    private String creditCardnumber;
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    @SerializedName("IsPrimary")
    @Expose
    private Boolean isPrimary;

    /**
     * Getter name follows the JSON key CCType rather than the field name.
     */
    public String getCCType() {
        return cCType;
    }

    public String getCreditCardnumber() {
        return creditCardnumber;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsPrimary() {
        return isPrimary;
    }

    /**
     * The only setter in this class, so isPrimary is the one flag a caller can change after
     * parsing.
     */
    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }
}

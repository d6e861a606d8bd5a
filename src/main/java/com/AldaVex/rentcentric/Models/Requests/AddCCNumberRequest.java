/*
 * Holds the fields of a request that adds a payment card to a customer record, for Gson to write
 * as JSON with each field under the key in its @SerializedName. The constructor fills all seven
 * fields at once, and the setters can replace any of them later. Nothing is checked, so the expiry
 * month, year and card number go out as the strings given.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCCNumberRequest {

    /**
     * JSON keys are matched by exact text, so renaming a Java field is harmless but changing a key
     * string changes what is sent.
     */
    @SerializedName("CCExpiryMonth")
    @Expose
    private String cCExpiryMonth;
    @SerializedName("CCExpiryYear")
    @Expose
    private String cCExpiryYear;
    @SerializedName("CCNumber")
    @Expose
    private String cCNumber;
    @SerializedName("CardHolder")
    @Expose
    private String cardHolder;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    /**
     * This is a Boolean rather than a boolean, so it can be null, and with Gson's default settings
     * a null field is left out of the JSON instead of being sent as false.
     */
    @SerializedName("IsPrimary")
    @Expose
    private Boolean isPrimary;
    @SerializedName("PayMethod")
    @Expose
    private String payMethod;

    public AddCCNumberRequest(String cCExpiryMonth, String cCExpiryYear, String cCNumber, String cardHolder, String customerID, Boolean isPrimary, String payMethod) {
        this.cCExpiryMonth = cCExpiryMonth;
        this.cCExpiryYear = cCExpiryYear;
        this.cCNumber = cCNumber;
        this.cardHolder = cardHolder;
        this.customerID = customerID;
        this.isPrimary = isPrimary;
        this.payMethod = payMethod;
    }

    public String getCCExpiryMonth() {
        return cCExpiryMonth;
    }

    public void setCCExpiryMonth(String cCExpiryMonth) {
        this.cCExpiryMonth = cCExpiryMonth;
    }

    public String getCCExpiryYear() {
        return cCExpiryYear;
    }

    public void setCCExpiryYear(String cCExpiryYear) {
        this.cCExpiryYear = cCExpiryYear;
    }

    public String getCCNumber() {
        return cCNumber;
    }

    public void setCCNumber(String cCNumber) {
        this.cCNumber = cCNumber;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public Boolean getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

}

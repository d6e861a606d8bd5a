/*
 * Carries a customer's new credit card to the server as a JSON body. Gson writes each field under
 * the key in its @SerializedName, so Java names such as cCExpiryMonth never appear in the payload.
 * The caller sets every value once through the constructor, and the class has getters but no
 * setters. The nested PayMethod is written as an object inside the body under the PayMethod key.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike AddCCNumberRequest, the card holder comes before the card number here.
 */
public class AddCustomerCreditCardRequest {

    /**
     * Month and year are sent as two separate strings rather than one date, in whatever format the
     * caller passes; nothing here checks them.
     */
    @SerializedName("CCExpiryMonth")
    @Expose
    private String cCExpiryMonth;
    @SerializedName("CCExpiryYear")
    @Expose
    private String cCExpiryYear;
    @SerializedName("CardHolder")
    @Expose
    private String cardHolder;
    @SerializedName("CreditCardNumber")
    @Expose
    private String creditCardNumber;
    /**
     * The Integer and Boolean fields are boxed, so each can be null, and Gson leaves null fields
     * out under its default settings instead of sending 0 or false.
     */
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    @SerializedName("IsPrimary")
    @Expose
    private Boolean isPrimary;
    @SerializedName("PayMethod")
    @Expose
    private PayMethod payMethod;

    /**
     * Arguments are stored as given, with no validation. cardHolder and creditCardNumber are both
     * String, so swapping them still compiles.
     */
    public AddCustomerCreditCardRequest(String cCExpiryMonth, String cCExpiryYear, String cardHolder, String creditCardNumber, Integer customerId, Boolean isActive, Boolean isPrimary, PayMethod payMethod) {
        this.cCExpiryMonth = cCExpiryMonth;
        this.cCExpiryYear = cCExpiryYear;
        this.cardHolder = cardHolder;
        this.creditCardNumber = creditCardNumber;
        this.customerId = customerId;
        this.isActive = isActive;
        this.isPrimary = isPrimary;
        this.payMethod = payMethod;
    }

    public String getCCExpiryMonth() {
        return cCExpiryMonth;
    }

    public String getCCExpiryYear() {
        return cCExpiryYear;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsPrimary() {
        return isPrimary;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }

    /**
     * The pay method picked from Setting/GetPayMethods, sent back with the same keys.
     */
    public static class PayMethod {

        @SerializedName("PayMethodId")
        @Expose
        private Integer payMethodId;
        @SerializedName("PayMethod")
        @Expose
        private String payMethod;

        /**
         * Both values are stored unchanged. The id is boxed, so it may be null.
         */
        public PayMethod(Integer payMethodId, String payMethod) {
            this.payMethodId = payMethodId;
            this.payMethod = payMethod;
        }

        public Integer getPayMethodId() {
            return payMethodId;
        }

        public String getPayMethod() {
            return payMethod;
        }

    }

}

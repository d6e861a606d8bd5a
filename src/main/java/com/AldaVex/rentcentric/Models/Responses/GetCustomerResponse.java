/*
 * Models the customer reply as Gson maps it: the nested Result holds a CustomerInfo with address
 * and licence number and a list of CustomerCreditCard entries. Description and State carry the
 * server's message and success flag. Every field is null when its key is absent, so callers test
 * state and result before walking down to the profile or the cards.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service envelope of Customer/GetCustomer. The result holds the profile and the customer's cards.
 */
public class GetCustomerResponse {

    @SerializedName("Result")
    @Expose
    private Result result;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing response object.
     */
    public static class Result {

        /**
         * Null when the reply omits CustomerInfo; callers check before reading address or licence.
         */
        @SerializedName("CustomerInfo")
        @Expose
        private CustomerInfo customerInfo;
        /**
         * Null when the customer has no card; callers test for null, not for an empty list.
         */
        @SerializedName("CustomerCreditCards")
        @Expose
        private List<CustomerCreditCard> customerCreditCards = null;

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }

        public List<CustomerCreditCard> getCustomerCreditCards() {
            return customerCreditCards;
        }

    }

    /**
     * Holds the two profile fields read from CustomerInfo; neither has a setter, so both stay as
     * parsed.
     */
    public static class CustomerInfo {

        @SerializedName("Address")
        @Expose
        private String address;
        /**
         * Null when LicenseNumber is missing from the reply.
         */
        @SerializedName("LicenseNumber")
        @Expose
        private String licenseNumber;

        public String getAddress() {
            return address;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

    }
}

/*
 * Gson turns the sign-in reply into this envelope, with the nested customer data in the static
 * Result class. Every field at both levels has a getter and a setter, so a Result can be filled by
 * parsing or by hand. Every member is a boxed or reference type, so each key the server leaves out
 * comes back as null, not 0 or false.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Service envelope of Customer/CustomerLogin. The result holds what the app keeps about the signed-in
 * customer in LoginPreference.
 */
public class LoginResponse {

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
     * Token, names, ids and the three flags all sit at one level in the Result object. Nothing
     * here checks them, so an empty token or a null id is kept exactly as it was received.
     */
    public static class Result {

        @SerializedName("Token")
        @Expose
        private String token;
        /**
         * CustomerId and LocationId are boxed Integers, so a missing key gives null; unboxing
         * either to int without a check would throw.
         */
        @SerializedName("CustomerId")
        @Expose
        private Integer customerId;
        @SerializedName("FirstName")
        @Expose
        private String firstName;
        @SerializedName("LastName")
        @Expose
        private String lastName;
        @SerializedName("LocationId")
        @Expose
        private Integer locationId;
        /**
         * All three flags are boxed Booleans that are null when absent.
         * Boolean.TRUE.equals(getIsCompany()) reads such a null as false without throwing.
         */
        @SerializedName("IsDirectBill")
        @Expose
        private Boolean isDirectBill;
        @SerializedName("IsCompany")
        @Expose
        private Boolean isCompany;
        @SerializedName("IsRegistrationCompleted")
        @Expose
        private Boolean isRegistrationCompleted;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Integer getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public Integer getLocationId() {
            return locationId;
        }

        public void setLocationId(Integer locationId) {
            this.locationId = locationId;
        }

        /**
         * These getter names keep the field's is prefix after get rather than using the JavaBeans
         * isX form.
         */
        public Boolean getIsDirectBill() {
            return isDirectBill;
        }

        public void setIsDirectBill(Boolean isDirectBill) {
            this.isDirectBill = isDirectBill;
        }

        public Boolean getIsCompany() {
            return isCompany;
        }

        public void setIsCompany(Boolean isCompany) {
            this.isCompany = isCompany;
        }

        public Boolean getIsRegistrationCompleted() {
            return isRegistrationCompleted;
        }

        public void setIsRegistrationCompleted(Boolean isRegistrationCompleted) {
            this.isRegistrationCompleted = isRegistrationCompleted;
        }
    }
}

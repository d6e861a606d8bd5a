/*
 * Gson turns the pay-methods reply into this envelope. The Result array becomes a list of
 * PayMethod entries, each an id with a display name, alongside the Description, ExceptionMessage
 * and State keys. Every field carries @Expose, so it maps whether or not the Gson instance drops
 * unannotated fields. Any field whose key is missing stays null.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service envelope of Setting/GetPayMethods. The result is a list of PayMethod items.
 */
public class GetPayMethodsResponse {

    @SerializedName("Result")
    @Expose
    private List<PayMethod> result = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public List<PayMethod> getResult() {
        return result;
    }

    public void setResult(List<PayMethod> result) {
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

    public static class PayMethod {

        @SerializedName("PayMethodId")
        @Expose
        private Integer payMethodId;
        @SerializedName("PayMethod")
        @Expose
        private String payMethod;

        public Integer getPayMethodId() {
            return payMethodId;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }
    }
}

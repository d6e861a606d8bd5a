/*
 * Models the reply listing insurance types as Gson maps it. Result is a list of InsuranceType
 * entries pairing an id with a name, and it stays null if the reply has no Result key. Callers
 * read state and description to tell success from failure before using the list.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service envelope of Rate/GetInsuranceTypes. The result is a list of InsuranceType items.
 */
public class GetInsuranceTypesResponse {

    /**
     * Null, not empty, when Result is missing, since the initializer sets null.
     */
    @SerializedName("Result")
    @Expose
    private List<InsuranceType> result = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public List<InsuranceType> getResult() {
        return result;
    }

    public void setResult(List<InsuranceType> result) {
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
     * Static nested class with getters only, so each entry stays as parsed.
     */
    public static class InsuranceType {

        /**
         * Boxed Integer, null when InsuranceTypeId is absent from the entry.
         */
        @SerializedName("InsuranceTypeId")
        @Expose
        private Integer insuranceTypeId;
        @SerializedName("InsuranceTypeName")
        @Expose
        private String insuranceTypeName;

        public Integer getInsuranceTypeId() {
            return insuranceTypeId;
        }

        public String getInsuranceTypeName() {
            return insuranceTypeName;
        }

    }
}

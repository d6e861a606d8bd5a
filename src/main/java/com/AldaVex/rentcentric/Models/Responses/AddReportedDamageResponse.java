/*
 * Models the JSON reply to a damage report as Gson maps it, keyed by the names in each
 * SerializedName. Result wraps the id the server gave the new report, Description holds the
 * server's message and State the success flag. Any key absent from the reply leaves its field
 * null, so callers check state and result before reading the id.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Service envelope of Damage/AddReportedDamage. The result carries the id of the new report, which
 * its image upload is sent under.
 */
public class AddReportedDamageResponse {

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

        @SerializedName("ReportedDamageId")
        @Expose
        private Integer reportedDamageId;

        /**
         * Boxed Integer: null when ReportedDamageId is missing, and unboxing it to int without a
         * check would throw.
         */
        public Integer getReportedDamageId() {
            return reportedDamageId;
        }

        public void setReportedDamageId(Integer reportedDamageId) {
            this.reportedDamageId = reportedDamageId;
        }
    }
}

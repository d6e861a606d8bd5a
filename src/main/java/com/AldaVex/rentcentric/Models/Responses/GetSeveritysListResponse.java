/*
 * Gson turns the damage-severity reply into this envelope: the Result array becomes a list of
 * Severity entries, each an id paired with a name. Getters and setters exist at both levels, so
 * the same objects can be built or changed by hand after parsing. All fields are boxed or
 * references, so a missing key leaves null and never a default such as 0 or false.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service envelope of Damage/GetSeveritysList. The result is a list of Severity items.
 */
public class GetSeveritysListResponse {

    @SerializedName("Result")
    @Expose
    private List<Severity> result = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public List<Severity> getResult() {
        return result;
    }

    public void setResult(List<Severity> result) {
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
     * Both members are boxed, so an entry without SeverityId or SeverityName keeps null for that
     * member.
     */
    public static class Severity {

        @SerializedName("SeverityId")
        @Expose
        private Integer severityId;
        @SerializedName("SeverityName")
        @Expose
        private String severityName;

        public Integer getSeverityId() {
            return severityId;
        }

        public void setSeverityId(Integer severityId) {
            this.severityId = severityId;
        }

        public String getSeverityName() {
            return severityName;
        }

        public void setSeverityName(String severityName) {
            this.severityName = severityName;
        }
    }
}

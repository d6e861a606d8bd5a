package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the old AddCCNumber service. Its status description is "0" on success, otherwise the
 * message to show.
 */
public class AddCCNumberResponse {

    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public static class StatusInfo {

        @SerializedName("Description")
        @Expose
        private String description;

        public String getDescription() {
            return description;
        }
    }
}

/*
 * Changes a rental's drop-off date-time, sent as a JSON body with a RentalId and a
 * DropOffDateTime.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAgreementRequest {

    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;

    /**
     * The date-time string is passed through unchanged, so the caller must format it before
     * building the request.
     */
    public UpdateAgreementRequest(Integer rentalId, String dropOffDateTime) {
        this.rentalId = rentalId;
        this.dropOffDateTime = dropOffDateTime;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

}

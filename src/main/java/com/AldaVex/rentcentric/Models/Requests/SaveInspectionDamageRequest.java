package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of APIs.saveInspectionDamage: the photo inspection of a reservation at the start or the end
 * of its rental, one entry per side that has a photo.
 */
public class SaveInspectionDamageRequest {

    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;
    // "StartRental" or "EndRental", the Role of DamagesActivity
    @SerializedName("InspectionType")
    @Expose
    private String inspectionType;
    @SerializedName("Sides")
    @Expose
    private List<Side> sides;

    public SaveInspectionDamageRequest(Integer reservationId, Integer rentalId, String inspectionType, List<Side> sides) {
        this.reservationId = reservationId;
        this.rentalId = rentalId;
        this.inspectionType = inspectionType;
        this.sides = sides;
    }

    public static class Side {
        // The side key of DamagesActivity.hmDamageImages, e.g. "DriverFront"
        @SerializedName("Side")
        @Expose
        private String side;
        // The photo's S3 URL, or its local path when the upload failed
        @SerializedName("ImageUrl")
        @Expose
        private String imageUrl;
        // The damage reported on this side through DamageReportActivity, or null
        @SerializedName("ReportedDamageId")
        @Expose
        private Integer reportedDamageId;

        public Side(String side, String imageUrl, Integer reportedDamageId) {
            this.side = side;
            this.imageUrl = imageUrl;
            this.reportedDamageId = reportedDamageId;
        }
    }
}

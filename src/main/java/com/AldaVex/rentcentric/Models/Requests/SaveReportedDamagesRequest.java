/*
 * Sends a reported damage as one JSON body that carries a text description and a list of photos.
 * The rental, reservation, customer and vehicle it belongs to are sent as String ids. Every value
 * is set once by the constructor.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * IDs are Strings here, as in AddReservationRequest. Images are Base64 JPEG strings.
 */
public class SaveReportedDamagesRequest {

    @SerializedName("RentalID")
    @Expose
    private String rentalID;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("Details")
    @Expose
    private String details;
    /**
     * The list is stored as the reference passed in, so later changes the caller makes to it show
     * up in the JSON. Each element is written as a JSON string in list order.
     */
    @SerializedName("Images")
    @Expose
    private List<String> images;
    @SerializedName("ReservationID")
    @Expose
    private String reservationID;
    @SerializedName("VehicleID")
    @Expose
    private String vehicleID;

    /**
     * Five String arguments plus the list. rentalID comes first and reservationID fifth, and
     * mixing them up still compiles.
     */
    public SaveReportedDamagesRequest(String rentalID, String customerID, String details, List<String> images, String reservationID, String vehicleID) {
        this.rentalID = rentalID;
        this.customerID = customerID;
        this.details = details;
        this.images = images;
        this.reservationID = reservationID;
        this.vehicleID = vehicleID;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getReservationID() {
        return reservationID;
    }

    public String getVehicleID() {
        return vehicleID;
    }

}

/*
 * Carries the body of a reservation request for Gson to serialize, with each field sent under its
 * @SerializedName key. The constructor sets only eight of the fourteen fields. Location, both
 * promo code fields, the reservation number, the reservation ID and the loss damage waiver flag
 * stay null until a setter fills them. With Gson's default settings those null fields are left
 * out, so a request built only through the constructor carries just the constructor's values.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddReservationRequest {

    @SerializedName("AddDefaultSelfServiceInsurances")
    @Expose
    private Boolean addDefaultSelfServiceInsurances;
    /**
     * Reachable only through its setter; while null it is left out of default Gson output, which
     * is not the same as sending false.
     */
    @SerializedName("AddLossDamageWaiverInsurances")
    @Expose
    private Boolean addLossDamageWaiverInsurances;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("CustomerNotes")
    @Expose
    private String customerNotes;
    @SerializedName("DateIn")
    @Expose
    private String dateIn;
    @SerializedName("DateOut")
    @Expose
    private String dateOut;
    /**
     * LocationID has no constructor parameter, since only the offsite location is set there, so it
     * stays null unless setLocationID is called.
     */
    @SerializedName("LocationID")
    @Expose
    private String locationID;
    @SerializedName("OffsiteLocationID")
    @Expose
    private String offsiteLocationID;

    @SerializedName("PromoCode")
    @Expose
    private String promoCode;
    @SerializedName("PromoCodeID")
    @Expose
    private String promoCodeID;

    /**
     * ResNumber and ReservationID also have no constructor slot and stay null unless set through
     * their setters.
     */
    @SerializedName("ResNumber")
    @Expose
    private String resNumber;
    @SerializedName("ReservationID")
    @Expose
    private String reservationID;

    @SerializedName("VehicleID")
    @Expose
    private String vehicleID;
    /**
     * This key is a lowercase isBusiness, unlike the capitalized keys around it, and because keys
     * are matched exactly its spelling must not be changed.
     */
    @SerializedName("isBusiness")
    @Expose
    private Boolean isBusiness;

    /**
     * Arguments map one to one onto fields in the order written, and dateIn comes before dateOut.
     * Swapping two adjacent String arguments still compiles but sends the values under the wrong
     * keys.
     */
    public AddReservationRequest(Boolean addDefaultSelfServiceInsurances, String customerID, String customerNotes, String dateIn, String dateOut, String offsiteLocationID, String vehicleID, Boolean isBusiness) {
        this.addDefaultSelfServiceInsurances = addDefaultSelfServiceInsurances;
        this.customerID = customerID;
        this.customerNotes = customerNotes;
        this.dateIn = dateIn;
        this.dateOut = dateOut;
        this.offsiteLocationID = offsiteLocationID;
        this.vehicleID = vehicleID;
        this.isBusiness = isBusiness;
    }

    public Boolean getAddDefaultSelfServiceInsurances() {
        return addDefaultSelfServiceInsurances;
    }

    public void setAddDefaultSelfServiceInsurances(Boolean addDefaultSelfServiceInsurances) {
        this.addDefaultSelfServiceInsurances = addDefaultSelfServiceInsurances;
    }

    public Boolean getAddLossDamageWaiverInsurances() {
        return addLossDamageWaiverInsurances;
    }

    public void setAddLossDamageWaiverInsurances(Boolean addLossDamageWaiverInsurances) {
        this.addLossDamageWaiverInsurances = addLossDamageWaiverInsurances;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public String getDateIn() {
        return dateIn;
    }

    public void setDateIn(String dateIn) {
        this.dateIn = dateIn;
    }

    public String getDateOut() {
        return dateOut;
    }

    public void setDateOut(String dateOut) {
        this.dateOut = dateOut;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public String getOffsiteLocationID() {
        return offsiteLocationID;
    }

    public void setOffsiteLocationID(String offsiteLocationID) {
        this.offsiteLocationID = offsiteLocationID;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoCodeID() {
        return promoCodeID;
    }

    public void setPromoCodeID(String promoCodeID) {
        this.promoCodeID = promoCodeID;
    }

    public String getResNumber() {
        return resNumber;
    }

    public void setResNumber(String resNumber) {
        this.resNumber = resNumber;
    }

    public String getReservationID() {
        return reservationID;
    }

    public void setReservationID(String reservationID) {
        this.reservationID = reservationID;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }

    public Boolean getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(Boolean isBusiness) {
        this.isBusiness = isBusiness;
    }

}

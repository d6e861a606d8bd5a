/*
 * Describes the end of a rental for a Gson request body, with each field written under its
 * @SerializedName key. The constructor sets only the rental ID and the clean-car flag. Damages,
 * odometer, drop-off time, fuel, CVV, extra charge IDs and the charge-summary flag stay null until
 * their setters run, and with Gson's default settings null fields are dropped from the JSON.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EndRentalRequest {

    /**
     * The explicit null is the same as the default value, and when a list is set it is stored by
     * reference rather than copied.
     */
    @SerializedName("ExtraMiscChargesIDs")
    @Expose
    private List<Integer> extraMiscChargesIDs = null;

    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;

    @SerializedName("Damages")
    @Expose
    private Boolean damages;
    @SerializedName("ManualOdometer")
    @Expose
    private Integer manualOdometer;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("FuelIn")
    @Expose
    private Integer fuelIn;
    @SerializedName("CVV")
    @Expose
    private String cVV;
    @SerializedName("IsCarClean")
    @Expose
    private Boolean isCarClean;

    /**
     * Set only through its setter, so null, true and false are three separate states on the Java
     * side, although a null value is omitted under default Gson settings.
     */
    @SerializedName("IsCheckOnlyChargeSummary")
    @Expose
    private Boolean isCheckOnlyChargeSummary;

    /**
     * The clean flag comes first and the rental ID second, which is the reverse of the order in
     * which the fields are declared.
     */
    public EndRentalRequest(Boolean isCarClean, Integer  rentalId ) {
        this.rentalId = rentalId;
        this.isCarClean = isCarClean;

    }

    public List<Integer> getExtraMiscChargesIDs() {
        return extraMiscChargesIDs;
    }

    public void setExtraMiscChargesIDs(List<Integer> extraMiscChargesIDs) {
        this.extraMiscChargesIDs = extraMiscChargesIDs;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }
    public Boolean getDamages() {
        return damages;
    }

    public void setDamages(Boolean damages) {
        this.damages = damages;
    }

    public Integer getManualOdometer() {
        return manualOdometer;
    }

    public void setManualOdometer(Integer manualOdometer) {
        this.manualOdometer = manualOdometer;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    public Integer getFuelIn() {
        return fuelIn;
    }

    public void setFuelIn(Integer fuelIn) {
        this.fuelIn = fuelIn;
    }

    public String getCVV() {
        return cVV;
    }

    public void setCVV(String cVV) {
        this.cVV = cVV;
    }

    public Boolean getIsCarClean() {
        return isCarClean;
    }

    public void setIsCarClean(Boolean isCarClean) {
        this.isCarClean = isCarClean;
    }

    public Boolean getIsCheckOnlyChargeSummary() {
        return isCheckOnlyChargeSummary;
    }

    public void setIsCheckOnlyChargeSummary(Boolean isCheckOnlyChargeSummary) {
        this.isCheckOnlyChargeSummary = isCheckOnlyChargeSummary;
    }
}

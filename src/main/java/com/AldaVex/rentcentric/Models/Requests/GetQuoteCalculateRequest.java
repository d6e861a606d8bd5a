/*
 * Collects the inputs for a quote calculation, which Gson sends as JSON under each field's
 * @SerializedName key. Field initializers set some defaults: zero for the vehicle, reservation,
 * rental and promo code IDs, empty strings for the reservation number and promo code, and true for
 * LoadDefaultAddOns. These initializers run before the constructor body. The constructor then
 * overwrites vehicleId and the misc-charge list with its arguments, so the defaults last only for
 * fields it does not assign.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetQuoteCalculateRequest {

    /**
     * Defaults to 0, but the constructor always assigns its vehicleId argument. Passing null
     * therefore replaces the 0 with null, and with default Gson settings the key is then dropped.
     */
    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId = 0;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId = 0;
    @SerializedName("RentalId")
    @Expose
    private Integer rentalId = 0;
    /**
     * Empty-string defaults are sent as "" rather than omitted, because by default Gson skips only
     * null values.
     */
    @SerializedName("ResNumber")
    @Expose
    private String resNumber = "";
    @SerializedName("PromoCodeId")
    @Expose
    private Integer promoCodeId = 0;
    @SerializedName("PromoCode")
    @Expose
    private String promoCode = "";
    /**
     * Starts as true, so a request built through the constructor sends LoadDefaultAddOns as true
     * unless setLoadDefaultAddOns(false) is called.
     */
    @SerializedName("LoadDefaultAddOns")
    @Expose
    private Boolean loadDefaultAddOns = true;
    /**
     * The insurance and tax lists have no constructor parameter and start null, so they are
     * omitted until set, while the misc-charge list takes whatever the constructor receives.
     */
    @SerializedName("InsuranceIdList")
    @Expose
    private List<Integer> insuranceIdList = null;
    @SerializedName("MiscChargeIdList")
    @Expose
    private List<Integer> miscChargeIdList = null;
    @SerializedName("TaxIdList")
    @Expose
    private List<Integer> taxIdList = null;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("VehicleTypeId")
    @Expose
    private Integer vehicleTypeId;
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("OffsiteLocationId")
    @Expose
    private Integer offsiteLocationId;
    @SerializedName("RateId")
    @Expose
    private Integer rateId;

    /**
     * The parameters are not in field order: vehicleId comes eighth, after rateId, and the
     * misc-charge list comes last. The ArrayList argument is stored by reference, so later changes
     * by the caller reach the serialized request. For example, new GetQuoteCalculateRequest(5, 2,
     * 9, a, b, null, 3, 7, list) sets locationId 5, vehicleTypeId 2, customerId 9, rateId 3 and
     * vehicleId 7, and leaves reservationId at 0.
     */
    public GetQuoteCalculateRequest(Integer locationId, Integer vehicleTypeId, Integer customerId, String pickUpDateTime, String dropOffDateTime, Integer offsiteLocationId, Integer rateId, Integer vehicleId, ArrayList<Integer> miscChargeIdList) {
        this.locationId = locationId;
        this.vehicleTypeId = vehicleTypeId;
        this.customerId = customerId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.offsiteLocationId = offsiteLocationId;
        this.rateId = rateId;
        this.vehicleId = vehicleId;
        this.miscChargeIdList = miscChargeIdList;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public void setPickUpDateTime(String pickUpDateTime) {
        this.pickUpDateTime = pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    public Integer getOffsiteLocationId() {
        return offsiteLocationId;
    }

    public void setOffsiteLocationId(Integer offsiteLocationId) {
        this.offsiteLocationId = offsiteLocationId;
    }

    public String getResNumber() {
        return resNumber;
    }

    public void setResNumber(String resNumber) {
        this.resNumber = resNumber;
    }

    public Integer getPromoCodeId() {
        return promoCodeId;
    }

    public void setPromoCodeId(Integer promoCodeId) {
        this.promoCodeId = promoCodeId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    public Boolean getLoadDefaultAddOns() {
        return loadDefaultAddOns;
    }

    public void setLoadDefaultAddOns(Boolean loadDefaultAddOns) {
        this.loadDefaultAddOns = loadDefaultAddOns;
    }

    public List<Integer> getInsuranceIdList() {
        return insuranceIdList;
    }

    public void setInsuranceIdList(List<Integer> insuranceIdList) {
        this.insuranceIdList = insuranceIdList;
    }

    public List<Integer> getMiscChargeIdList() {
        return miscChargeIdList;
    }

    /**
     * Accepts any List, whereas the constructor requires an ArrayList, and it replaces the stored
     * reference without copying.
     */
    public void setMiscChargeIdList(List<Integer> miscChargeIdList) {
        this.miscChargeIdList = miscChargeIdList;
    }

    public List<Integer> getTaxIdList() {
        return taxIdList;
    }

    public void setTaxIdList(List<Integer> taxIdList) {
        this.taxIdList = taxIdList;
    }

}

/*
 * Bundles the values for creating a reservation, which Gson later writes to JSON under each
 * field's @SerializedName key. Of the two constructors, the longer one also sets the delivery flag
 * and the four address fields, while the shorter leaves those five null. The class declares no
 * accessors for the delivery fields, so they can be set only through the longer constructor.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateReservationRequest {

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * The field is called memo in Java but goes out under the key CustomerNotes, and getMemo and
     * setMemo read and write this same value.
     */
    @SerializedName("CustomerNotes")
    @Expose
    private String memo;

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId;
    @SerializedName("VehicleTypeId")
    @Expose
    private Integer vehicleTypeId;
    @SerializedName("RateId")
    @Expose
    private Integer rateId;
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("PickUpLocationId")
    @Expose
    private Integer pickUpLocationId;
    @SerializedName("DropOffLocationId")
    @Expose
    private Integer dropOffLocationId;
    @SerializedName("IsBusiness")
    @Expose
    private Boolean isBusiness;

    /**
     * Both constructors store the caller's list itself rather than a copy, so changes to that list
     * before serialization show up in the JSON that is sent.
     */
    @SerializedName("MiscChargeIdList")
    @Expose
    private ArrayList<Integer> miscChargeIdList;

    @SerializedName("isDeliveryAddress")
    @Expose
    private Boolean isDeliveryAddress;
    /**
     * The key DliveryPAddress is sent exactly as written, as are PCity, PzipCode and PState. Keys
     * are matched by exact text, so changing their spelling changes what the receiver reads.
     */
    @SerializedName("DliveryPAddress")
    @Expose
    private String dliveryPAddress;
    @SerializedName("PCity")
    @Expose
    private String  PCity;
    @SerializedName("PzipCode")
    @Expose
    private String PzipCode;
    @SerializedName("PState")
    @Expose
    private String  PState;


    /**
     * The first eleven parameters match the short constructor in the same order, followed by the
     * delivery flag and the four address strings. Several neighbouring parameters share a type,
     * such as the four leading Integer IDs, so a swapped argument compiles and quietly lands under
     * another key.
     */
    public CreateReservationRequest(Integer locationId, Integer vehicleId, Integer
            vehicleTypeId, Integer rateId, String pickUpDateTime, String dropOffDateTime, Integer
            pickUpLocationId, Integer dropOffLocationId, Boolean isBusiness, ArrayList<Integer>
            miscChargeIdList, String memo,Boolean isDeliveryAddress,
                                    String dliveryPAddress, String PCity, String PzipCode,
                                    String PState
                                    ) {
        this.locationId = locationId;
        this.vehicleId = vehicleId;
        this.vehicleTypeId = vehicleTypeId;
        this.rateId = rateId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.pickUpLocationId = pickUpLocationId;
        this.dropOffLocationId = dropOffLocationId;
        this.isBusiness = isBusiness;
        this.miscChargeIdList = miscChargeIdList;
        this.memo = memo;
        this.isDeliveryAddress = isDeliveryAddress;
        this.dliveryPAddress = dliveryPAddress;
        this.PCity = PCity;
        this.PzipCode = PzipCode;
        this.PState = PState;
    }


    /**
     * Leaves isDeliveryAddress and the four address fields null, so with Gson's default settings
     * they are left out of the JSON entirely rather than sent empty.
     */
    public CreateReservationRequest(Integer locationId, Integer vehicleId, Integer
            vehicleTypeId, Integer rateId, String pickUpDateTime, String dropOffDateTime, Integer
            pickUpLocationId, Integer dropOffLocationId, Boolean isBusiness, ArrayList<Integer>
            miscChargeIdList, String memo) {
        this.locationId = locationId;
        this.vehicleId = vehicleId;
        this.vehicleTypeId = vehicleTypeId;
        this.rateId = rateId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.pickUpLocationId = pickUpLocationId;
        this.dropOffLocationId = dropOffLocationId;
        this.isBusiness = isBusiness;
        this.miscChargeIdList = miscChargeIdList;
        this.memo = memo;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }


    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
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

    public Integer getPickUpLocationId() {
        return pickUpLocationId;
    }

    public void setPickUpLocationId(Integer pickUpLocationId) {
        this.pickUpLocationId = pickUpLocationId;
    }

    public Integer getDropOffLocationId() {
        return dropOffLocationId;
    }

    public void setDropOffLocationId(Integer dropOffLocationId) {
        this.dropOffLocationId = dropOffLocationId;
    }


    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    /**
     * Returns the field that is sent under the key IsBusiness, and the value is null if null was
     * passed to the constructor.
     */
    public Boolean getBusiness() {
        return isBusiness;
    }

    public void setBusiness(Boolean business) {
        isBusiness = business;
    }
}

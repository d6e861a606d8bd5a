/*
 * Requests the damage locations within one damage section for a rental's vehicle. It is the first
 * list body here that needs a choice already made, the DamageSectionId.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The agreement id is the rental id, named as in the damage section query.
 */
public class GetDamageLocationsListRequest {

    @SerializedName("AgreementId")
    @Expose
    private Integer agreementId;
    /**
     * This comes from the section the user picked; without it there is nothing to narrow the
     * locations to.
     */
    @SerializedName("DamageSectionId")
    @Expose
    private Integer damageSectionId;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId;

    /**
     * Four Integer arguments in a row. A swapped pair still compiles, so follow the declared
     * order.
     */
    public GetDamageLocationsListRequest(Integer agreementId, Integer damageSectionId, Integer locationId, Integer vehicleId) {
        this.agreementId = agreementId;
        this.damageSectionId = damageSectionId;
        this.locationId = locationId;
        this.vehicleId = vehicleId;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public Integer getDamageSectionId() {
        return damageSectionId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

}

/*
 * Requests the severity choices, the last step of the damage lists. It repeats every id the
 * previous steps used, namely the rental, section, damage location, LocationId and vehicle, and
 * adds the DamageConditionId picked from the conditions list.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The agreement id is the rental id, named as in the damage section query.
 */
public class GetSeveritysListRequest {

    @SerializedName("AgreementId")
    @Expose
    private Integer agreementId;
    /**
     * This is the only key that GetDamageConditionsListRequest lacks, and it holds the condition
     * chosen from that list's result.
     */
    @SerializedName("DamageConditionId")
    @Expose
    private Integer damageConditionId;
    @SerializedName("DamageLocationId")
    @Expose
    private Integer damageLocationId;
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
     * Six Integer arguments. The order here is not the field order of
     * GetDamageConditionsListRequest, because damageConditionId comes second, so check the order
     * when moving code between the two.
     */
    public GetSeveritysListRequest(Integer agreementId, Integer damageConditionId, Integer damageLocationId, Integer damageSectionId, Integer locationId, Integer vehicleId) {
        this.agreementId = agreementId;
        this.damageConditionId = damageConditionId;
        this.damageLocationId = damageLocationId;
        this.damageSectionId = damageSectionId;
        this.locationId = locationId;
        this.vehicleId = vehicleId;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public Integer getDamageConditionId() {
        return damageConditionId;
    }

    public Integer getDamageLocationId() {
        return damageLocationId;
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

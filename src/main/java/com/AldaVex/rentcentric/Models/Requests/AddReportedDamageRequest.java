/*
 * Reports one damage on a vehicle as a JSON body, with keys taken from each field's
 * @SerializedName. The damage is identified by section, location, condition and severity ids,
 * together with the vehicle, the agreement and reservation it belongs to, and free-text notes.
 * Every value is set once by the constructor.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The photo is uploaded afterwards against the returned reported-damage id, so the caller sends
 * DamageImage empty.
 */
public class AddReportedDamageRequest {

    @SerializedName("AgreementId")
    @Expose
    private Integer agreementId;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    /**
     * An empty string is still written to the JSON; only a null value would be left out.
     */
    @SerializedName("DamageImage")
    @Expose
    private String damageImage;
    /**
     * These section, location, condition and severity ids use the same keys as the
     * GetDamage…ListRequest and GetSeveritysListRequest bodies.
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
    @SerializedName("Notes")
    @Expose
    private String notes;
    @SerializedName("SeverityId")
    @Expose
    private Integer severityId;
    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId;

    /**
     * Nine positional arguments, seven of them Integer. Passing two ids in swapped order compiles
     * without error, so keep the declared order.
     */
    public AddReportedDamageRequest(Integer agreementId, Integer reservationId, String damageImage, Integer damageConditionId, Integer damageLocationId, Integer damageSectionId, String notes, Integer severityId, Integer vehicleId) {
        this.agreementId = agreementId;
        this.reservationId = reservationId;
        this.damageImage = damageImage;
        this.damageConditionId = damageConditionId;
        this.damageLocationId = damageLocationId;
        this.damageSectionId = damageSectionId;
        this.notes = notes;
        this.severityId = severityId;
        this.vehicleId = vehicleId;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public Integer getReservationId() {
        return reservationId;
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

    public String getNotes() {
        return notes;
    }

    public Integer getSeverityId() {
        return severityId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

}

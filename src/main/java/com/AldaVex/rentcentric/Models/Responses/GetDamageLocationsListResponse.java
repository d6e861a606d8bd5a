/*
 * Models the reply listing damage locations as Gson maps it. Result is a list of DamageLocation
 * entries pairing an id with its name, and it stays null if the reply has no Result key.
 * Description and state report the server's message and success flag, and every field has a setter
 * so a response can also be built by hand.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service envelope of Damage/GetDamageLocationsList. The result is a list of DamageLocation items.
 */
public class GetDamageLocationsListResponse {

    /**
     * Null, not empty, when Result is missing, since the initializer sets null.
     */
    @SerializedName("Result")
    @Expose
    private List<DamageLocation> result = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public List<DamageLocation> getResult() {
        return result;
    }

    public void setResult(List<DamageLocation> result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    /**
     * Static nested class, so Gson can create each entry without an enclosing response object.
     */
    public static class DamageLocation {

        /**
         * Boxed Integer, null when DamageLocationId is absent; unboxing it without a check would
         * throw.
         */
        @SerializedName("DamageLocationId")
        @Expose
        private Integer damageLocationId;
        @SerializedName("DamageLocation")
        @Expose
        private String damageLocation;

        public Integer getDamageLocationId() {
            return damageLocationId;
        }

        /**
         * Setters let a caller build entries by hand as well as through Gson.
         */
        public void setDamageLocationId(Integer damageLocationId) {
            this.damageLocationId = damageLocationId;
        }

        public String getDamageLocation() {
            return damageLocation;
        }

        public void setDamageLocation(String damageLocation) {
            this.damageLocation = damageLocation;
        }
    }
}

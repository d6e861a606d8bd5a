/*
 * Models the reply listing damage sections as Gson maps it. Result is a list of DamageSection
 * entries pairing an id with its name, and it stays null if the reply has no Result key.
 * Description and state report the server's message and success flag, and every field has a setter
 * so a response can also be built by hand.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service envelope of Damage/GetDamageSectionList. The result is a list of DamageSection items.
 */
public class GetDamageSectionListResponse {

    /**
     * Null, not empty, when Result is missing, since the initializer sets null.
     */
    @SerializedName("Result")
    @Expose
    private List<DamageSection> result = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public List<DamageSection> getResult() {
        return result;
    }

    public void setResult(List<DamageSection> result) {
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
    public static class DamageSection {

        /**
         * Boxed Integer, null when DamageSectionId is absent; unboxing it without a check would
         * throw.
         */
        @SerializedName("DamageSectionId")
        @Expose
        private Integer damageSectionId;
        @SerializedName("DamageSectionName")
        @Expose
        private String damageSectionName;

        public Integer getDamageSectionId() {
            return damageSectionId;
        }

        /**
         * Setters let a caller build entries by hand as well as through Gson.
         */
        public void setDamageSectionId(Integer damageSectionId) {
            this.damageSectionId = damageSectionId;
        }

        public String getDamageSectionName() {
            return damageSectionName;
        }

        public void setDamageSectionName(String damageSectionName) {
            this.damageSectionName = damageSectionName;
        }
    }
}

/*
 * Models the reply listing damage conditions as Gson maps it. Result is a list of DamageCondition
 * entries pairing an id with its text, and it stays null if the reply has no Result key.
 * Description and state report the server's message and success flag, and all fields have setters
 * so a response can also be built by hand.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service envelope of Damage/GetDamageConditionsList. The result is a list of DamageCondition items.
 */
public class GetDamageConditionsListResponse {

    /**
     * Null, not empty, when Result is missing, since the initializer sets null.
     */
    @SerializedName("Result")
    @Expose
    private List<DamageCondition> result = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public List<DamageCondition> getResult() {
        return result;
    }

    public void setResult(List<DamageCondition> result) {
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
    public static class DamageCondition {

        /**
         * Boxed Integer, null when DamageConditionId is absent; unboxing it without a check would
         * throw.
         */
        @SerializedName("DamageConditionId")
        @Expose
        private Integer damageConditionId;
        @SerializedName("DamageCondition")
        @Expose
        private String damageCondition;

        public Integer getDamageConditionId() {
            return damageConditionId;
        }

        /**
         * Setters let a caller build entries by hand as well as through Gson.
         */
        public void setDamageConditionId(Integer damageConditionId) {
            this.damageConditionId = damageConditionId;
        }

        public String getDamageCondition() {
            return damageCondition;
        }

        public void setDamageCondition(String damageCondition) {
            this.damageCondition = damageCondition;
        }
    }
}

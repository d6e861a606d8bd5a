/*
 * Models the reply listing countries as Gson maps it. Result is a list of Country entries, each
 * with a code and a name, and it stays null if the reply has no Result key. Callers read state and
 * description to tell success from failure before using the list.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service envelope of Setting/GetCountries. The result is a list of Country items.
 */
public class GetCountriesResponse {

    /**
     * Null, not empty, when Result is missing, since the initializer sets null.
     */
    @SerializedName("Result")
    @Expose
    private List<Country> result = null;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public List<Country> getResult() {
        return result;
    }

    public void setResult(List<Country> result) {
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
    public static class Country {

        /**
         * The code string carried beside the display name; neither field has a setter, so both
         * stay as parsed.
         */
        @SerializedName("CountryCode")
        @Expose
        private String countryCode;
        @SerializedName("CountryName")
        @Expose
        private String countryName;

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

    }
}

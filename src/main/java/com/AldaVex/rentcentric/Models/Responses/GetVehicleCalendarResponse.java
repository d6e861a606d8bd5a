/*
 * Gson turns the calendar reply into this envelope and puts the nested object into the static
 * Result class below. Only getters are declared, so the values come from parsing alone, and a
 * reply without Result leaves getResult null.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of Vehicle/GetVehicleCalendar: the vehicle's booking calendar as HTML with the price and
 * the included mileage for the asked period.
 */
public class GetVehicleCalendarResponse {

    @SerializedName("Result")
    @Expose
    private Result result;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public Result getResult() {
        return result;
    }

    public Boolean getState() {
        return state;
    }

    public static class Result {

        /**
         * The calendar markup is kept as one raw string; Gson does not parse or change it.
         */
        @SerializedName("VehicleCalendar")
        @Expose
        private String vehicleCalendar;
        /**
         * TotalAmount and KmIncluded are Doubles, so a JSON integer such as 100 comes in as 100.0
         * and a missing key as null.
         */
        @SerializedName("TotalAmount")
        @Expose
        private Double totalAmount;
        @SerializedName("KmIncluded")
        @Expose
        private Double kmIncluded;

        public String getVehicleCalendar() {
            return vehicleCalendar;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public Double getKmIncluded() {
            return kmIncluded;
        }
    }
}

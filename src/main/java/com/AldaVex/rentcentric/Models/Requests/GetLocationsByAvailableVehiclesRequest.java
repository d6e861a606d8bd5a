/*
 * Searches for locations that have vehicles of a given type and category free between pick-up and
 * drop-off. The search also takes a LocationId and the device's current coordinates, sent as a
 * nested CurrentLocation object. Every value is set once by the constructor and written to JSON
 * under its @SerializedName key.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLocationsByAvailableVehiclesRequest {

    @SerializedName("VehicleTypeId")
    @Expose
    private Integer vehicleTypeId;
    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    /**
     * Written as a nested JSON object with Longitude and Latitude keys; a null value is left out
     * under Gson's default settings.
     */
    @SerializedName("CurrentLocation")
    @Expose
    private CurrentLocation currentLocation;

    /**
     * The three Integer arguments come first and the two date strings follow, so vehicleTypeId and
     * categoryId can be swapped without a compile error.
     */
    public GetLocationsByAvailableVehiclesRequest(Integer vehicleTypeId, Integer categoryId, Integer locationId, String pickUpDateTime, String dropOffDateTime, CurrentLocation currentLocation) {
        this.vehicleTypeId = vehicleTypeId;
        this.categoryId = categoryId;
        this.locationId = locationId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.currentLocation = currentLocation;
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    /**
     * Longitude first, latitude second.
     */
    public static class CurrentLocation {

        /**
         * Both coordinates are boxed Double values, so a location with no fix can carry null.
         */
        @SerializedName("Longitude")
        @Expose
        private Double longitude;
        @SerializedName("Latitude")
        @Expose
        private Double latitude;

        /**
         * Both arguments are Double. Passing latitude first, as many location APIs return it,
         * compiles but sends the values under the wrong keys.
         */
        public CurrentLocation(Double longitude, Double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

    }

}

package com.AldaVex.rentcentric.Models.Responses;

import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.LocationDto;

/**
 * A parent location. It has the keys of LocationDto; toString gives the name the locations
 * spinner shows.
 */
public class MainLocation extends LocationDto {

    @Override
    public String toString() {
        return getLocationName();
    }
}

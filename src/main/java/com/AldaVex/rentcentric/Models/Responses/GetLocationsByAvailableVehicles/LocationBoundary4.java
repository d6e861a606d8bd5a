package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

/**
 * Boundary point 4 of the location's area.
 */
public class LocationBoundary4 extends LocationPoint {
}

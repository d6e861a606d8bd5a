package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

/**
 * Boundary point 1 of the location's area.
 */
public class LocationBoundary1 extends LocationPoint {
}

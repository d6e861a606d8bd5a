package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

/**
 * Boundary point 2 of the location's area.
 */
public class LocationBoundary2 extends LocationPoint {
}

package com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles;

/**
 * Boundary point 3 of the location's area.
 */
public class LocationBoundary3 extends LocationPoint {
}

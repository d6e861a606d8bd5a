package com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse;

/**
 * One line of a quote's charge summary, with the same keys as the vehicle search's.
 */
public class ChargeSummaryDTO extends com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.ChargeSummaryDTO {
}

package com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse;

/**
 * One priced option of a quote, with the same keys as the vehicle search's.
 */
public class QuoteCalculateOption extends com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.QuoteCalculateOption {
}

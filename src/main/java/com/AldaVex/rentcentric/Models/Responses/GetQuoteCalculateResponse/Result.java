/*
 * Holds one rate entry from a quote-calculation response, filled by Gson from the annotated keys.
 * It combines the rate figures with a nested `QuoteCalculateCharge` for the totals, and it carries
 * the charge summary in two forms: a single string and a list of `ChargeSummaryDTO`. Nothing here
 * computes or cross-checks these values, and the accessors only read and replace them.
 */
package com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * All fields are boxed types, so any key missing from the JSON leaves its field null.
     */
    @SerializedName("RateId")
    @Expose
    private Integer rateId;
    /**
     * Gson binds through the field and its `SerializedName`, not through the accessor names, so
     * the `getIsCompanyRate` naming has no effect on parsing.
     */
    @SerializedName("IsCompanyRate")
    @Expose
    private Boolean isCompanyRate;
    @SerializedName("DailyRate")
    @Expose
    private Double dailyRate;
    @SerializedName("HourlyRate")
    @Expose
    private Double hourlyRate;
    @SerializedName("WeeklyRate")
    @Expose
    private Double weeklyRate;
    @SerializedName("MonthlyRate")
    @Expose
    private Double monthlyRate;
    @SerializedName("KmExceedRate")
    @Expose
    private Double kmExceedRate;
    @SerializedName("IncludedMileage")
    @Expose
    private Double includedMileage;
    @SerializedName("HourlyRateWithTaxes")
    @Expose
    private Double hourlyRateWithTaxes;
    /**
     * Gson builds this nested object from the JSON object under `QuoteCalculateCharge` using that
     * class's own mappings. It stays null if the key is absent.
     */
    @SerializedName("QuoteCalculateCharge")
    @Expose
    private QuoteCalculateCharge quoteCalculateCharge;
    /**
     * `chargeSummary` and `chargeSummaryDTO` are separate keys that are parsed independently.
     * Either one can be present without the other.
     */
    @SerializedName("ChargeSummary")
    @Expose
    private String chargeSummary;
    /**
     * Starts as null and stays null without the key, so callers must check before they iterate.
     */
    @SerializedName("ChargeSummaryDTO")
    @Expose
    private List<ChargeSummaryDTO> chargeSummaryDTO = null;

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    /**
     * May return null. Unboxing the result straight into a `boolean` would throw.
     */
    public Boolean getIsCompanyRate() {
        return isCompanyRate;
    }

    public void setIsCompanyRate(Boolean isCompanyRate) {
        this.isCompanyRate = isCompanyRate;
    }

    public Double getDailyRate() {
        return dailyRate;
    }

    public void setDailyRate(Double dailyRate) {
        this.dailyRate = dailyRate;
    }

    public Double getHourlyRate() {
        return hourlyRate;
    }

    public void setHourlyRate(Double hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public Double getWeeklyRate() {
        return weeklyRate;
    }

    public void setWeeklyRate(Double weeklyRate) {
        this.weeklyRate = weeklyRate;
    }

    public Double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(Double monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public Double getKmExceedRate() {
        return kmExceedRate;
    }

    public void setKmExceedRate(Double kmExceedRate) {
        this.kmExceedRate = kmExceedRate;
    }

    public Double getIncludedMileage() {
        return includedMileage;
    }

    public void setIncludedMileage(Double includedMileage) {
        this.includedMileage = includedMileage;
    }

    public Double getHourlyRateWithTaxes() {
        return hourlyRateWithTaxes;
    }

    public void setHourlyRateWithTaxes(Double hourlyRateWithTaxes) {
        this.hourlyRateWithTaxes = hourlyRateWithTaxes;
    }

    /**
     * Returns the nested object itself, not a copy, so callers must handle null before they read
     * its totals.
     */
    public QuoteCalculateCharge getQuoteCalculateCharge() {
        return quoteCalculateCharge;
    }

    public void setQuoteCalculateCharge(QuoteCalculateCharge quoteCalculateCharge) {
        this.quoteCalculateCharge = quoteCalculateCharge;
    }

    public String getChargeSummary() {
        return chargeSummary;
    }

    public void setChargeSummary(String chargeSummary) {
        this.chargeSummary = chargeSummary;
    }

    /**
     * Returns the stored list reference, and changes made through it affect this object.
     */
    public List<ChargeSummaryDTO> getChargeSummaryDTO() {
        return chargeSummaryDTO;
    }

    public void setChargeSummaryDTO(List<ChargeSummaryDTO> chargeSummaryDTO) {
        this.chargeSummaryDTO = chargeSummaryDTO;
    }

}

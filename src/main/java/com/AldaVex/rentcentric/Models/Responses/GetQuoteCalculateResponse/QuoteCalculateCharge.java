/*
 * Holds the charge totals of a quote calculation together with its list of option entries, all
 * filled by Gson from the annotated JSON keys. No arithmetic happens here: each total is stored as
 * received, and nothing ties `SubTotal`, `TotalTaxes`, `NetTotal` or the other totals to one
 * another. The getters and setters read and replace the stored values.
 */
package com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteCalculateCharge {

    /**
     * Amounts are boxed `Double`s, so a missing key leaves null rather than 0.0. Callers must
     * check for null before doing arithmetic with them.
     */
    @SerializedName("NetTotal")
    @Expose
    private Double netTotal;
    @SerializedName("SubTotal")
    @Expose
    private Double subTotal;
    @SerializedName("TotalTaxes")
    @Expose
    private Double totalTaxes;
    @SerializedName("TotalInsurances")
    @Expose
    private Double totalInsurances;
    /**
     * The field name and the JSON key `TotalMischarges` must keep this exact spelling for Gson to
     * match the key.
     */
    @SerializedName("TotalMischarges")
    @Expose
    private Double totalMischarges;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("TotalTimeAndMileage")
    @Expose
    private Double totalTimeAndMileage;
    @SerializedName("TotalBalance")
    @Expose
    private Double totalBalance;
    /**
     * Starts as null and stays null when the response has no `QuoteCalculateOptions` key, so
     * callers need a null check before they iterate.
     */
    @SerializedName("QuoteCalculateOptions")
    @Expose
    private List<QuoteCalculateOption> quoteCalculateOptions = null;

    public Double getNetTotal() {
        return netTotal;
    }

    public void setNetTotal(Double netTotal) {
        this.netTotal = netTotal;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getTotalTaxes() {
        return totalTaxes;
    }

    public void setTotalTaxes(Double totalTaxes) {
        this.totalTaxes = totalTaxes;
    }

    public Double getTotalInsurances() {
        return totalInsurances;
    }

    public void setTotalInsurances(Double totalInsurances) {
        this.totalInsurances = totalInsurances;
    }

    public Double getTotalMischarges() {
        return totalMischarges;
    }

    public void setTotalMischarges(Double totalMischarges) {
        this.totalMischarges = totalMischarges;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getTotalTimeAndMileage() {
        return totalTimeAndMileage;
    }

    public void setTotalTimeAndMileage(Double totalTimeAndMileage) {
        this.totalTimeAndMileage = totalTimeAndMileage;
    }

    public Double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(Double totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference change this
     * object's list.
     */
    public List<QuoteCalculateOption> getQuoteCalculateOptions() {
        return quoteCalculateOptions;
    }

    /**
     * Stores the caller's list reference as is, and may store null.
     */
    public void setQuoteCalculateOptions(List<QuoteCalculateOption> quoteCalculateOptions) {
        this.quoteCalculateOptions = quoteCalculateOptions;
    }

}

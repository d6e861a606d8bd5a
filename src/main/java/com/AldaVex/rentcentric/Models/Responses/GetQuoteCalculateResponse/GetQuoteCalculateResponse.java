/*
 * Gson fills this envelope from the quote-calculation reply and places the nested object in this
 * package's Result type. There are only getters, so the fields get their values from
 * deserialization alone.
 */
package com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of Quote/GetQuoteCalculate: the priced quote under Result.
 */
public class GetQuoteCalculateResponse {

    @SerializedName("Result")
    @Expose
    private Result result;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    @SerializedName("State")
    @Expose
    private Boolean state;

    public Result getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }

    /**
     * This is null when the reply has no State key.
     */
    public Boolean getState() {
        return state;
    }
}

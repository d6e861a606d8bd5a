/*
 * Gson model of the reply to a customer scanned-file upload: Gson fills the annotated fields from
 * the JSON, and callers check getState before they read the message through getDescriptoin.
 */
package com.AldaVex.rentcentric.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Service envelope of Uploader/UploadCustomerScannedFile. The description is read under the name
 * descriptoin.
 */
public class UploadCustomerScannedFileResponse {

    @SerializedName("Result")
    @Expose
    private Object result;
    /**
     * The annotation, not the field name descriptoin, fixes the JSON key as Description, so
     * renaming this field or its accessors leaves parsing unchanged.
     */
    @SerializedName("Description")
    @Expose
    private String descriptoin;
    @SerializedName("ExceptionMessage")
    @Expose
    private String exceptionMessage;
    /**
     * Null when State is missing from the reply, so unboxing it without a check can throw.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;

    public String getDescriptoin() {
        return descriptoin;
    }

    public void setDescriptoin(String descriptoin) {
        this.descriptoin = descriptoin;
    }

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }
}

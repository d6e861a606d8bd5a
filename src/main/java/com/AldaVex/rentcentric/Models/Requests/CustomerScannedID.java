/*
 * Holds a customer ID, a file type and a scanned ID image for Gson to send under the keys shown.
 * The scan is held as one String and goes out unchanged, with no checks on its content.
 */
package com.AldaVex.rentcentric.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerScannedID {

    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("FileType")
    @Expose
    private String fileType;
    /**
     * No size limit applies here, so the whole string is kept in memory and written into the JSON
     * as it is.
     */
    @SerializedName("ScannedIDImage")
    @Expose
    private String scannedIDImage;

    public CustomerScannedID(String customerID, String fileType, String scannedIDImage) {
        this.customerID = customerID;
        this.fileType = fileType;
        this.scannedIDImage = scannedIDImage;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getScannedIDImage() {
        return scannedIDImage;
    }

    public void setScannedIDImage(String scannedIDImage) {
        this.scannedIDImage = scannedIDImage;
    }

}

package com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory;

import android.os.Parcel;

/**
 * One line of a quote's charge summary, with the same keys and parcel as the vehicle search's.
 */
public class ChargeSummaryDTO extends com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.ChargeSummaryDTO {

    protected ChargeSummaryDTO(Parcel in) {
        super(in);
    }

    public static final Creator<ChargeSummaryDTO> CREATOR = new Creator<ChargeSummaryDTO>() {
        @Override
        public ChargeSummaryDTO createFromParcel(Parcel in) {
            return new ChargeSummaryDTO(in);
        }

        @Override
        public ChargeSummaryDTO[] newArray(int size) {
            return new ChargeSummaryDTO[size];
        }
    };
}

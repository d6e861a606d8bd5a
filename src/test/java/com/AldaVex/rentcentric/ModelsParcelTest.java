/*
 * Checks that models passed between screens survive a Parcel round trip. Each model is fetched
 * from the server after a booking, written to a Parcel, rewound and rebuilt through its CREATOR.
 * The original and the copy are then compared as Gson JSON, so equality does not depend on the
 * models' own equals. A location's map point is left out of the comparison.
 */
package com.AldaVex.rentcentric;

import android.os.Parcel;
import android.os.Parcelable;

import com.AldaVex.rentcentric.Models.Requests.GetAvailableVehicleTypesCategoriesRequest;
import com.AldaVex.rentcentric.Models.Requests.GetLocationsByAvailableVehiclesRequest;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.ReservationList;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.AvailableVehiclesWithRateDto;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.LocationDto;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.Result;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;

/**
 * The models that the booking and trip screens hand on in an Intent or Bundle come back whole from a Parcel.
 */
public class ModelsParcelTest extends TripTestBase {

    @Test
    public void modelsThatCrossScreensComeBackWhole() throws Exception {
        book(501, 11, 111, 2);
        // Start is tomorrow and end is three days from now, both in the server's format, so the
        // availability queries below return results.
        String start = SERVER.format(LocalDateTime.now().plusDays(1)), end = SERVER.format(LocalDateTime.now().plusDays(3));

        assertWhole(active(0), ReservationList.CREATOR);
        // The first category at location 116 for that window.
        assertWhole(api.getAvailableVehicleTypesCategories(new GetAvailableVehicleTypesCategoriesRequest(start, end, 116))
                .execute().body().getResult().get(0), Result.CREATOR);
        // All-zero filters and a current location of 0,0; the first vehicle-with-rate of the first
        // location returned is checked.
        assertWhole(api.GetLocationsByAvailableVehicles(new GetLocationsByAvailableVehiclesRequest(0, 0, 0, start, end,
                new GetLocationsByAvailableVehiclesRequest.CurrentLocation(0.0, 0.0))).execute().body().getResult().get(0)
                .getAvailableVehiclesWithRateDto().get(0), AvailableVehiclesWithRateDto.CREATOR);
    }

    // A location's map point is not parcelled: the screens that get a location in an Intent show no map
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        // Only LocationDto's locationPoint is skipped. A field of that name on any other class is
        // still compared.
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getDeclaringClass() == LocationDto.class && field.getName().equals("locationPoint");
        }

        // No whole class is excluded.
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    private static <T extends Parcelable> void assertWhole(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; without the rewind createFromParcel would start
        // reading past the written data.
        parcel.setDataPosition(0);
        // Both objects go through the same Gson, so any difference in a field that was not
        // parcelled shows up as a JSON mismatch.
        assertEquals(GSON.toJson(model), GSON.toJson(creator.createFromParcel(parcel)));
        parcel.recycle();
    }
}

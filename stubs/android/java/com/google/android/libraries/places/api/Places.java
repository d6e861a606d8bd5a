// Plain stand-in for the Places SDK (com.google.android.libraries.places), which can't be had here. It
// knows the short list of places in stubs/android/res/raw/places.txt (id|name|latitude|longitude a line).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.R;
import com.google.android.libraries.places.api.model.Place;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {

    private static List<String[]> places;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        List<String[]> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.places), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) list.add(line.split("\\|"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        places = list;
    }

    /**
     * The first place whose name holds the typed text, ignoring case, with only the asked fields
     * filled; null when none does.
     */
    public static Place find(String query, List<Place.Field> fields) {
        if (places == null) throw new IllegalStateException("Places must be initialized first.");
        String text = query.trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) return null;
        for (String[] p : places) {
            if (p[1].toLowerCase(Locale.ROOT).contains(text)) {
                return new Place(fields.contains(Place.Field.ID) ? p[0] : null,
                        fields.contains(Place.Field.NAME) ? p[1] : null,
                        fields.contains(Place.Field.LAT_LNG)
                                ? new LatLng(Double.parseDouble(p[2]), Double.parseDouble(p[3])) : null);
            }
        }
        return null;
    }
}

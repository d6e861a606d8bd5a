// Plain stand-in for the Places SDK (com.google.android.libraries.places), which can't be had here: a
// search field; the typed name is looked up in Places' list when the keyboard's search key is pressed.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.R;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

    private List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.places_autocomplete_fragment, container, false);
        EditText input = view.findViewById(R.id.places_autocomplete_search_input);
        input.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        view.findViewById(R.id.places_autocomplete_search_button).setOnClickListener(v -> search(input.getText().toString()));
        view.findViewById(R.id.places_autocomplete_clear_button).setOnClickListener(v -> input.setText(""));
        return view;
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void search(String query) {
        if (listener == null) return;
        // The typed text is matched at once against Places' fixed list and its first hit is
        // selected, unlike the real fragment, which opens an autocomplete screen of predictions
        // for the user to pick from.
        Place place = Places.find(query, placeFields);
        if (place != null) listener.onPlaceSelected(place);
        else listener.onError(new Status(CommonStatusCodes.ERROR, "No place found for \"" + query + "\""));
    }
}

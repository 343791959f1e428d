// Stand-in for the Places SDK's AutocompleteActivity (com.google.android.libraries.places, not served in the version
// the app calls): a search field over the stand-in's PlaceList; the text typed is matched against each place's name
// and address, and the place tapped is returned (RESULT_OK, with only the fields asked for), or an error status
// (RESULT_ERROR) when the request asks for no fields. Back returns RESULT_CANCELED.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The mode and type filter that the builder sends are never read. Typed text is matched by
 * case-insensitive substring against the names and addresses in PlaceList, where the SDK asks the
 * Places service for predictions that honour a type filter such as GEOCODE. A tap returns at once,
 * with only the requested fields filled.
 */
public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private final List<String[]> matches = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private List<String> fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] fieldNames = getIntent().getStringArrayExtra(Autocomplete.EXTRA_FIELDS);
        if (fieldNames == null || fieldNames.length == 0) {
            setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS,
                    new Status(CommonStatusCodes.DEVELOPER_ERROR, "Place fields must not be empty.")));
            finish();
            return;
        }
        fields = Arrays.asList(fieldNames);

        EditText search = new EditText(this);
        search.setHint(android.R.string.search_go);
        search.setSingleLine(true);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView results = new ListView(this);
        results.setAdapter(adapter);
        results.setOnItemClickListener((parent, view, position, id) -> choose(matches.get(position)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(results, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void search(String text) {
        String query = text.trim().toLowerCase(Locale.ROOT);
        matches.clear();
        adapter.clear();
        if (query.isEmpty()) {
            return;
        }
        for (String[] place : PlaceList.PLACES) {
            if (place[1].toLowerCase(Locale.ROOT).contains(query) || place[2].toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(place);
                adapter.add(place[1] + "\n" + place[2]);
            }
        }
    }

    private void choose(String[] row) {
        Place place = new Place(
                fields.contains(Place.Field.ID.name()) ? row[0] : null,
                fields.contains(Place.Field.NAME.name()) ? row[1] : null,
                fields.contains(Place.Field.ADDRESS.name()) ? row[2] : null,
                fields.contains(Place.Field.LAT_LNG.name())
                        ? new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4])) : null);
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        finish();
    }
}

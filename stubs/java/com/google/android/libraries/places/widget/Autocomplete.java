// Stand-in for the Places SDK's Autocomplete (com.google.android.libraries.places, not served in the version the app
// calls): builds the Intent that opens the stand-in AutocompleteActivity and reads its result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * The built intent opens this package's AutocompleteActivity, not the SDK's hosted search screen.
 * It needs no Places.initialize call or API key, both of which the SDK requires before
 * autocomplete can be used.
 */
public final class Autocomplete {

    static final String EXTRA_MODE = "places.autocomplete.mode";
    static final String EXTRA_FIELDS = "places.autocomplete.fields";
    static final String EXTRA_TYPE_FILTER = "places.autocomplete.type_filter";
    static final String EXTRA_PLACE = "places.autocomplete.place";
    static final String EXTRA_STATUS = "places.autocomplete.status";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        Status status = intent != null ? intent.getParcelableExtra(EXTRA_STATUS) : null;
        return status != null ? status : new Status(CommonStatusCodes.CANCELED);
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private TypeFilter typeFilter;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Intent build(Context context) {
            String[] fieldNames = new String[fields.size()];
            for (int i = 0; i < fieldNames.length; i++) {
                fieldNames[i] = fields.get(i).name();
            }
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_MODE, mode.name())
                    .putExtra(EXTRA_FIELDS, fieldNames)
                    .putExtra(EXTRA_TYPE_FILTER, typeFilter != null ? typeFilter.name() : null);
        }
    }
}

// Stand-in for the Places SDK's TypeFilter (com.google.android.libraries.places, not served in the version the app
// calls): the kind of place the autocomplete should offer.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    GEOCODE
}

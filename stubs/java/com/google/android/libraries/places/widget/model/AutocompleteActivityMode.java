// Stand-in for the Places SDK's AutocompleteActivityMode (com.google.android.libraries.places, not served in the
// version the app calls): how the autocomplete screen shows.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}

// Part of the Places autocomplete stand-in (com.google.android.libraries.places, not served in the version the app
// calls): the small list of geocoded places that the stand-in AutocompleteActivity searches. Plain Java, no Android,
// so the backend stand-in can answer place details for the same ids.
package com.google.android.libraries.places.widget;

public final class PlaceList {

    /** id, name, address, latitude, longitude */
    public static final String[][] PLACES = {
            {"place-sydney", "Sydney", "Sydney NSW, Australia", "-33.8688", "151.2093"},
            {"place-parramatta", "Parramatta", "Parramatta NSW, Australia", "-33.8150", "151.0011"},
            {"place-bondi-beach", "Bondi Beach", "Bondi Beach NSW, Australia", "-33.8915", "151.2767"},
            {"place-newcastle", "Newcastle", "Newcastle NSW, Australia", "-32.9283", "151.7817"},
            {"place-melbourne", "Melbourne", "Melbourne VIC, Australia", "-37.8136", "144.9631"},
            {"place-st-kilda", "St Kilda", "St Kilda VIC, Australia", "-37.8676", "144.9809"},
            {"place-brisbane", "Brisbane City", "Brisbane City QLD, Australia", "-27.4698", "153.0251"},
            {"place-gold-coast", "Gold Coast", "Gold Coast QLD, Australia", "-28.0167", "153.4000"},
            {"place-perth", "Perth", "Perth WA, Australia", "-31.9523", "115.8613"},
            {"place-fremantle", "Fremantle", "Fremantle WA, Australia", "-32.0569", "115.7439"},
            {"place-adelaide", "Adelaide", "Adelaide SA, Australia", "-34.9285", "138.6007"},
            {"place-hobart", "Hobart", "Hobart TAS, Australia", "-42.8821", "147.3272"},
            {"place-canberra", "Canberra", "Canberra ACT, Australia", "-35.2809", "149.1300"},
            {"place-darwin", "Darwin", "Darwin NT, Australia", "-12.4634", "130.8456"},
    };

    private PlaceList() {
    }
}

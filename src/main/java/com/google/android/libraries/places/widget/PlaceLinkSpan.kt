/*
 * Turns a piece of text into a link for one place: a tap builds the place's intent through the
 * fragment, starts it, then reports the click through the fragment's analytics reporter.
 */
package com.google.android.libraries.places.widget

import android.text.style.ClickableSpan
import android.view.View
import com.google.android.libraries.places.api.model.Place

/** Clickable span that opens the place and reports the click. */
class PlaceLinkSpan(val fragment: PlaceDetailsCompactFragment,
                    val place: Place) :
  ClickableSpan() {

  override fun onClick(widget: View) {
    val intent = PlaceDetailsCompactFragment.createPlaceIntent(fragment, place)
    PlaceDetailsCompactFragment.startActivityForIntent(fragment, intent)
    fragment.analyticsReporter.zzg()
  }
}

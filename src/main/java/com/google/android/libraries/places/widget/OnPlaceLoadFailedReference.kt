/*
 * Adapts a fragment into a one-argument function that hands an Exception to the fragment's static
 * onPlaceLoadFailed handler, carrying the name and JVM signature that reflection on the reference
 * reports.
 */
package com.google.android.libraries.places.widget

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function reference to the fragment's onPlaceLoadFailed handler. */
private class OnPlaceLoadFailedReference constructor(
  receiver: PlaceDetailsCompactFragment?
) : FunctionReferenceImpl(
  1, receiver, PlaceDetailsCompactFragment::class.java, "onPlaceLoadFailed",
  "onPlaceLoadFailed(Ljava/lang/Exception;)V", 0
), Function1<Exception, Unit> {

  override fun invoke(p0: Exception) {
    PlaceDetailsCompactFragment.onPlaceLoadFailed(this.receiver as PlaceDetailsCompactFragment, p0)
  }
}

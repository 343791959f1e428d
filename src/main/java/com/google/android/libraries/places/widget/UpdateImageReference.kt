/*
 * Adapts a fragment into a one-argument function that passes a possibly null Bitmap to the
 * fragment's static updateImage handler, with the name and JVM signature that reflection reports.
 */
package com.google.android.libraries.places.widget

import android.graphics.Bitmap
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function reference to the fragment's updateImage handler. */
private class UpdateImageReference constructor(
  receiver: PlaceDetailsCompactFragment?
) : FunctionReferenceImpl(
  1, receiver, PlaceDetailsCompactFragment::class.java, "updateImage",
  "updateImage(Landroid/graphics/Bitmap;)V", 0
), Function1<Bitmap?, Unit> {

  override fun invoke(p1: Bitmap?) {
    PlaceDetailsCompactFragment.updateImage(this.receiver as PlaceDetailsCompactFragment, p1)
  }
}

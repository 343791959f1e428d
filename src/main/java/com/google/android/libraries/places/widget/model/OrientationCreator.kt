/*
 * Rebuilds an Orientation from the string written to the parcel through Orientation.valueOf; a
 * null string throws at the !! before valueOf runs.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/** Reads an [Orientation] back from its name. */
internal class OrientationCreator : Parcelable.Creator<Orientation> {

  override fun createFromParcel(parcel: Parcel): Orientation {
    return Orientation.valueOf(parcel.readString()!!)
  }

  override fun newArray(size: Int): Array<Orientation?> = arrayOfNulls(size)
}

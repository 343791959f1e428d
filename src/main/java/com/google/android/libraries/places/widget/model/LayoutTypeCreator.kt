/*
 * Rebuilds a LayoutType from the name written to the parcel.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/** Reads a [LayoutType] back from its name. */
internal class LayoutTypeCreator : Parcelable.Creator<LayoutType> {

  override fun createFromParcel(parcel: Parcel): LayoutType {
    // A null string throws at the !!, and a name matching no constant makes valueOf throw.
    return LayoutType.valueOf(parcel.readString()!!)
  }

  override fun newArray(size: Int): Array<LayoutType?> = arrayOfNulls(size)
}

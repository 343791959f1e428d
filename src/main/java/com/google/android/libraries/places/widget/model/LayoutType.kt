/*
 * Lists the two layouts a place can use and parcels each as its constant name for
 * LayoutTypeCreator to read.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

enum class LayoutType : Parcelable {
  TWO_LINE, MULTI_LINE;

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LayoutType> = LayoutTypeCreator()
  }
}

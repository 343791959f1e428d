/*
 * Wraps a drawable resource id so it can be parceled; the id is the only state, so equality,
 * hashing and the parcel all use that one int, which IconResourceCreator reads back.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.libraries.places.R

/** Parcelable wrapper around a drawable resource id. */
class IconResource(private val iconRes: Int) : Parcelable {

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is IconResource -> false
      else -> iconRes == other.iconRes
    }
  }

  override fun hashCode(): Int {
    return iconRes.hashCode()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(iconRes)
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<IconResource> = IconResourceCreator()

    @JvmStatic
    fun location_on_icon(): IconResource {
      // Factory for the bundled location icon.
      return IconResource(R.drawable.location_on_icon)
    }
  }
}

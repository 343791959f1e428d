package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/** Reads an [IconResource] back from its drawable id. */
internal class IconResourceCreator : Parcelable.Creator<IconResource> {

  override fun createFromParcel(parcel: Parcel): IconResource {
    return IconResource(parcel.readInt())
  }

  override fun newArray(size: Int): Array<IconResource?> = arrayOfNulls(size)
}

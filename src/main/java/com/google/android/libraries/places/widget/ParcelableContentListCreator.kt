package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

/** Reads a [ParcelableContentList] back as a count followed by that many content names. */
class ParcelableContentListCreator : Parcelable.Creator<ParcelableContentList> {

  override fun createFromParcel(parcel: Parcel): ParcelableContentList {
    return ParcelableContentList(List(parcel.readInt()) {
      PlaceDetailsCompactFragment.Content.valueOf(parcel.readString()!!)
    })
  }


  override fun newArray(size: Int): Array<ParcelableContentList?> = arrayOfNulls(size)
}

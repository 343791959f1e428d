/*
 * Carries a list of fragment Content values across a Parcel as a count followed by each constant's
 * name, which ParcelableContentListCreator reads back in the same order; equality and hashing
 * follow the list.
 */
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

class ParcelableContentList(val content: List<PlaceDetailsCompactFragment.Content>) : Parcelable {

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is ParcelableContentList -> false
      else -> content == other.content
    }
  }

  override fun hashCode(): Int {
    return content.hashCode()
  }

  override fun toString(): String {
    return "ParcelableContentList(content=$content)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count goes first so the reader knows how many names follow; a two-item list writes 2 and
    // then two names.
    dest.writeInt(content.size)
    content.forEach { dest.writeString(it.name) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParcelableContentList> = ParcelableContentListCreator()
  }
}

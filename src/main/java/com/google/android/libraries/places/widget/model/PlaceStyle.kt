/*
 * Holds optional display settings for a place, with value equality over all four fields; they are
 * parceled in the order layout type, title, icon, subtitle, and PlaceStyleCreator must read them
 * in that order.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class PlaceStyle(
  val layoutType: LayoutType? = null,
  val title: String? = null,
  val icon: IconResource? = null,
  val subtitle: String? = null
) : Parcelable {

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is PlaceStyle -> false
      layoutType != other.layoutType -> false
      title != other.title -> false
      icon != other.icon -> false
      else -> subtitle == other.subtitle
    }
  }

  override fun hashCode(): Int {
    // Null fields add 0, so a style with every field null hashes to 0; each later field first
    // multiplies the running result by 31.
    var result = layoutType?.hashCode() ?: 0
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    return result
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(layoutType, flags)
    parcel.writeString(title)
    parcel.writeParcelable(icon, flags)
    parcel.writeString(subtitle)
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PlaceStyle> = PlaceStyleCreator()
  }
}

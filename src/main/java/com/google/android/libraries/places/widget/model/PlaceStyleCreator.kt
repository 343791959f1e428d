/*
 * Rebuilds a PlaceStyle by reading the four fields in the order PlaceStyle.writeToParcel wrote
 * them and passing each to PlaceStyleBuilder.
 */
package com.google.android.libraries.places.widget.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

/** Reads a [PlaceStyle] back in the order layout type, title, icon, subtitle. */
internal class PlaceStyleCreator : Parcelable.Creator<PlaceStyle> {

  override fun createFromParcel(parcel: Parcel): PlaceStyle {
    // API 33 and above use the class-checked readParcelable and older versions the deprecated
    // untyped one, both with the field class's loader; the two strings sit between the parcelables
    // as written.
    return PlaceStyleBuilder().setLayoutType(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) parcel.readParcelable(
            LayoutType::class.java.classLoader, LayoutType::class.java
        ) else @Suppress("DEPRECATION") parcel.readParcelable(LayoutType::class.java.classLoader)
    ).setTitle(parcel.readString()).setIcon(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) parcel.readParcelable(
            IconResource::class.java.classLoader, IconResource::class.java
        ) else @Suppress("DEPRECATION") parcel.readParcelable(IconResource::class.java.classLoader)
    ).setSubtitle(parcel.readString()).build()
  }

  override fun newArray(size: Int): Array<PlaceStyle?> = arrayOfNulls(size)
}

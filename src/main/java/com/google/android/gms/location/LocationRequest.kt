/*
 * A parcelable request holding one interval; it writes only that long to the parcel and reports no
 * special contents.
 */
package com.google.android.gms.location

import android.os.Parcel
import android.os.Parcelable

// Asks for location updates every intervalMillis.
class LocationRequest(val intervalMillis: Long) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(intervalMillis)
}

/*
 * Carries one farm's date window as three nullable strings and implements Parcelable by hand, so
 * instances can be written to a Parcel and rebuilt through CREATOR.
 */
package com.application.dairy.diary.utils

import android.os.Parcel
import android.os.Parcelable

data class AccessDateRangeData(
    var farmID: String?,
    var startDate: String?,
    var endDate: String? = null
):Parcelable{
    /**
     * Reads the three strings in the exact order writeToParcel writes them; reordering either side
     * puts values into the wrong fields.
     */
    constructor(source: Parcel):this(source.readString(), source.readString(),source.readString())
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(farmID)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessDateRangeData> {
        override fun createFromParcel(source: Parcel): AccessDateRangeData {
            return AccessDateRangeData(source)
        }

        override fun newArray(size: Int): Array<AccessDateRangeData?> {
            return arrayOfNulls(size)
        }
    }
}

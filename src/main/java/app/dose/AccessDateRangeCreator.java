/*
 * Parcelable creator that rebuilds an AccessDateRangeData from a Parcel, which must be non-null,
 * and creates AccessDateRangeData arrays of the requested size.
 */
package app.dose;

import android.os.Parcel;
import android.os.Parcelable;

import app.delivery.ui.NullChecks;

import com.application.dairy.diary.utils.AccessDateRangeData;

public final class AccessDateRangeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NullChecks.checkParameter(parcel, "parcel");
        return new AccessDateRangeData(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccessDateRangeData[size];
    }
}

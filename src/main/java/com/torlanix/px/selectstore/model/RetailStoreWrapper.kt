/*
 * An immutable-looking store record that can travel between Android components as a Parcelable.
 * writeToParcel and the private parcel constructor must handle the same fields in the same order:
 * id, both coordinates, six strings, three flags and distance. CREATOR is the entry point Android
 * uses to rebuild an instance through that constructor.
 */
package com.torlanix.px.selectstore.model

import android.os.Parcel
import android.os.Parcelable

/**
 * isSelected and distance are mutable constructor properties, so changing them also changes equals
 * and hashCode.
 */
data class RetailStoreWrapper(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val cityName: String,
    val address: String,
    val pickupTime: String,
    val weekdayOpenTime: String,
    val weekendOpenTime: String,
    val isFullOrder: Boolean = false,
    val isRetailStoreEnable: Boolean = false,
    var isSelected: Boolean = false,
    var distance: Int = 0
) : Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; the !! assertions match
     * the non-null String properties and throw if a null string is read.
     */
    private constructor(
        parcel: Parcel
    ) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(name)
        out.writeString(cityName)
        out.writeString(address)
        out.writeString(pickupTime)
        out.writeString(weekdayOpenTime)
        out.writeString(weekendOpenTime)
        // Booleans are written as 1 or 0; the reading side treats any non-zero int as true.
        out.writeInt(if (isFullOrder) 1 else 0)
        out.writeInt(if (isRetailStoreEnable) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(distance)
    }

    /**
     * Returns 0 because no special content such as file descriptors is written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetailStoreWrapper> = object : Parcelable.Creator<RetailStoreWrapper> {
            override fun createFromParcel(parcel: Parcel): RetailStoreWrapper {
                return RetailStoreWrapper(parcel)
            }

            // The array starts filled with nulls, hence the nullable element type.
            override fun newArray(size: Int): Array<RetailStoreWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}

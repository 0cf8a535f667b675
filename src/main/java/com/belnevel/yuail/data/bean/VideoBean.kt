/*
 * Holds a video record of five strings (id, nm, pvaurl, pvurl, url) and a Long size, and passes it
 * between Android components as a Parcelable.
 */
package com.belnevel.yuail.data.bean

import android.os.Parcel
import android.os.Parcelable

data class VideoBean(
    val id: String,
    val nm: String,
    val pvaurl: String,
    val pvurl: String,
    val url: String,
    val size: Long,
) : Parcelable, IIdBean {
    override fun id(): String {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is five strings, then the size; Creator reads them back by position in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(nm)
        parcel.writeString(pvaurl)
        parcel.writeString(pvurl)
        parcel.writeString(url)
        parcel.writeLong(size)
    }

    class Creator : android.os.Parcelable.Creator<VideoBean> {
        override fun createFromParcel(parcel: Parcel): VideoBean {
            // A parcel holding a null in any of these strings makes this throw
            // NullPointerException.
            return VideoBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoBean> = Creator()
    }
}

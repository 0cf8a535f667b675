/*
 * Holds a list item's id, image URI, name and optional detail image URI, and passes it between
 * Android components as a Parcelable. The secondary constructor turns drawable ids into
 * android.resource URIs using the Context from Koin's global container, so Koin must be started
 * first; a detailImage of 0 gives null.
 */
package com.belnevel.yuail.data.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import org.koin.core.context.GlobalContext

data class TypeListBean(
    val id: String,
    val simg: String,
    val name: String,
    val detailImage: String?
) : IIdBean, Parcelable {
    override fun id(): String {
        return id
    }

    // Builds android.resource:// URIs for drawable resource ids
    constructor(id: String, simg: Int, name: String = "", detailImage: Int = 0) :
            this(
                id, "android.resource://" + GlobalContext.get().get<Context>()
                    .packageName
                        + "/" + simg, name, if (detailImage != 0) "android.resource://" +
                        GlobalContext.get().get<Context>().packageName +
                        "/" + detailImage else null
            )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order; Creator must read them in the same order, or the
     * values shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(simg)
        parcel.writeString(name)
        parcel.writeString(detailImage)
    }

    class Creator : Parcelable.Creator<TypeListBean> {
        override fun createFromParcel(parcel: Parcel): TypeListBean {
            // A null in any of the first three strings throws here; only detailImage may be null.
            return TypeListBean(
                id = parcel.readString()!!,
                simg = parcel.readString()!!,
                name = parcel.readString()!!,
                detailImage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TypeListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TypeListBean> = Creator()
    }
}

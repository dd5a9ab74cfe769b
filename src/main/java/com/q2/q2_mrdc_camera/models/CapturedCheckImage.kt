package com.q2.q2_mrdc_camera.models

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * A captured image file and its side (0 = front, 1 = back). The confirmation screen sets
 * isUserConfirmed when the user keeps the image.
 */
class CapturedCheckImage(val imageBytesFile: File, val checkSide: Int) : Parcelable {
    var isUserConfirmed: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageBytesFile.path)
        dest.writeInt(checkSide)
        dest.writeInt(if (isUserConfirmed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CapturedCheckImage> {
            override fun createFromParcel(source: Parcel): CapturedCheckImage =
                CapturedCheckImage(File(source.readString()!!), source.readInt()).apply {
                    isUserConfirmed = source.readInt() == 1
                }

            override fun newArray(size: Int): Array<CapturedCheckImage?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds one SDK module's settings and makes them Parcelable. writeToParcel writes the seven fields
 * in declaration order, and the Parcel constructor reads them back in that same order, with data
 * carried as its JSON text. toModuleInfo reduces the config to an SdkModuleInfo, with a version
 * parsed from the coordinates.
 */
package com.q2.app.q2_modules

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.JsonParser

data class SdkModuleConfig(
        val name: String,
        val identifier: String,
        val classPath: String,
        val data: JsonObject,
        val enabled: Boolean = true,
        val include: String?,
        val dependencyPath: String?
): Parcelable {
    /**
     * These reads must mirror writeToParcel field for field, since changing the order on one side
     * misaligns every later value. A null string read for any of the first four fields becomes the
     * text "null" through toString().
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            JsonParser().parse(parcel.readString().toString()).asJsonObject,
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString()
    )

    fun toModuleInfo(): SdkModuleInfo {
        // include takes precedence over dependencyPath; each is a coordinate whose last part is the
        // version, e.g. "group:artifact:1.0@aar". The version is null when neither branch applies.
        val version: String? = if (include != null && include.contains(":")) {
            // For "group:artifact:1.0@aar" the last part is "1.0@aar", which gives "1.0".
            include.substringAfterLast(":").replace("@aar", "")
        } else if (dependencyPath != null && dependencyPath.contains(":")) {
            dependencyPath.substringAfterLast(":").replace("@aar", "")
        } else {
            null
        }
        return SdkModuleInfo(name, identifier, classPath, version)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(identifier)
        parcel.writeString(classPath)
        parcel.writeString(data.toString())
        // The reader treats any nonzero byte as true.
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeString(include)
        parcel.writeString(dependencyPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SdkModuleConfig> {
        override fun createFromParcel(parcel: Parcel): SdkModuleConfig {
            return SdkModuleConfig(parcel)
        }

        override fun newArray(size: Int): Array<SdkModuleConfig?> {
            return arrayOfNulls(size)
        }
    }
}

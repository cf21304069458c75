/*
 * Describes one product entry that Gson fills from JSON through the serialized-name keys, and
 * makes it Parcelable so Android can pass it between components. The secondary constructor
 * rebuilds an instance from a Parcel, and writeToParcel flattens one, so both must keep the same
 * field order. CREATOR gives the framework access to that constructor.
 */
package com.lordetor.klik.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetToopProductsResponse(
    @SerializedName("AcceptAmtDeno")
    val acceptAmtDeno: List<Int>,
    @SerializedName("AcceptAmtDenoRM")
    val acceptAmtDenoRM: String,
    @SerializedName("AcceptAmtMax")
    val acceptAmtMax: String,
    @SerializedName("AcceptAmtMin")
    val acceptAmtMin: String,
    @SerializedName("AcceptValue")
    val acceptValue: String,
    @SerializedName("AcceptValueLength")
    val acceptValueLength: String,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("PCategory")
    val pCategory: String,
    @SerializedName("PCode")
    val pCode: String,
    @SerializedName("PCountry")
    val pCountry: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("imagepath")
    val imagepath: String
): Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; any readString() that returns
     * null makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<Int>().apply {
            // The list arrives as a count followed by its items, so [5, 10] is read as 2, 5, 10.
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * The list count goes first because the constructor uses it to know how many ints to read
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(acceptAmtDeno.size)
        acceptAmtDeno.forEach {
            writeInt(it)
        }
        writeString(acceptAmtDenoRM)
        writeString(acceptAmtMax)
        writeString(acceptAmtMin)
        writeString(acceptValue)
        writeString(acceptValueLength)
        writeInt(id)
        writeString(name)
        writeString(pCategory)
        writeString(pCode)
        writeString(pCountry)
        writeString(type)
        writeString(imagepath)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<GetToopProductsResponse> {
        override fun createFromParcel(parcel: Parcel) = GetToopProductsResponse(parcel)

        override fun newArray(size: Int) = arrayOfNulls<GetToopProductsResponse?>(size)
    }
}

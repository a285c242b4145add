package au.com.lordaro.torrinix.android.picker.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One row offered by the select-item picker. It travels to and from SelectItemActivity in intent
 * extras, so it is Parcelable. selected is mutable because the picker toggles it in place.
 */
data class SelectItem(
    val id: Long,
    val name: String,
    var selected: Boolean,
    val hexColorBanner: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(hexColorBanner)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelectItem> {
        override fun createFromParcel(parcel: Parcel): SelectItem = SelectItem(parcel)
        override fun newArray(size: Int): Array<SelectItem?> = arrayOfNulls(size)
    }
}

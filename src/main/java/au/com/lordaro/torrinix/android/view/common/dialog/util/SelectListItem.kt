/*
 * A Parcelable row model for ItemViewHolder that carries an id, a name, and selection and divider
 * flags, and every item reports itself as enabled. The CREATOR companion rebuilds items through
 * the Parcel constructor.
 */
package au.com.lordaro.torrinix.android.view.common.dialog.util

import android.os.Parcel
import android.os.Parcelable

class SelectListItem constructor(
    val id: Long,
    val itemName: String,
    private var selected: Boolean,
    private var showDivider: Boolean = true) : Parcelable, ItemViewHolder.ViewItem {

  companion object CREATOR : Parcelable.Creator<SelectListItem> {
    override fun createFromParcel(parcel: Parcel): SelectListItem {
      return SelectListItem(parcel)
    }

    override fun newArray(size: Int): Array<SelectListItem?> {
      return arrayOfNulls(size)
    }
  }

  override fun isSelected(): Boolean = selected

  override fun isEnabled(): Boolean = true

  override fun isDividerVisible(): Boolean = showDivider

  override fun getName(): String = itemName

  /**
   * Reads the values in exactly the order writeToParcel writes them: a long, a string, then two
   * ints read as booleans. Changing one order without the other corrupts items. A null string
   * comes back as "null" through toString.
   */
  constructor(parcel: Parcel) : this(
      parcel.readLong(),
      parcel.readString().toString(),
      parcel.readInt() != 0,
      parcel.readInt() != 0)

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(itemName)
    dest.writeInt(if (selected) 1 else 0)
    dest.writeInt(if (showDivider) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }
}

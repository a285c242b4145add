/*
 * Binds one shift note row: an author title, an optional timestamp converted to the current time
 * zone, the note text, and a round avatar loaded through the application's Picasso instance. The
 * id is keyed only on shiftId, while equals and hashCode compare every constructor field. Two
 * notes for the same shift therefore share an id but still differ in equality when their content
 * differs.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.CircleTransformation as ImageTransform
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import app.date.convertToCurrentTimeZone
import app.date.toCalendar
import app.datetime.DatePattern
import app.datetime.prettyPrint as formatCalendar

class ShiftNoteItem(
    val shiftId: Long,
    val createdByAdmin: Boolean = false,
    val date: String? = null,
    val authorName: String? = null,
    val note: String,
    val authorProfileImageUrl: String? = null
) : Item(
    itemId = "ShiftNoteItem $shiftId".hashCode().toLong(),
    layoutId = R.layout.clock_note_viewholder
) {
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemClickListener?) {
        val itemView = viewHolder.itemView
        val imgProfile: ImageView = itemView.findViewById(R.id.img_profile)
        val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
        val txtSubTitle: TextView = itemView.findViewById(R.id.txt_sub_title)
        val txtMessage: TextView = itemView.findViewById(R.id.txt_message)
        val divider: View = itemView.findViewById(R.id.divider)

        divider.setVisibleOr(isShowDivider)

        // Admin notes always show "Admin"; otherwise the title is authorName, and a null name
        // leaves the title blank.
        txtTitle.text = if (createdByAdmin)  "Admin" else  authorName

        // The chain stops at the first null, whether from a missing date or from any conversion
        // step. In that case the subtitle is hidden rather than left empty.
        val formattedDate = date?.toCalendar()
            ?.convertToCurrentTimeZone()
            ?.formatCalendar(DatePattern.NOTE_DATE_TIME)

        txtSubTitle.text = formattedDate
        txtSubTitle.visibility = if (formattedDate == null) View.GONE else View.VISIBLE

        txtMessage.text = note

        // Both branches load into imgProfile, so a recycled view gets a new image on every bind.
        // The placeholder shows while the remote image loads, and the same circle transform is
        // applied to the default avatar.
        if (authorProfileImageUrl != null) {
            TorriNixApplication.picasso
                .load(ApiClient.buildUrl(authorProfileImageUrl))
                .placeholder(R.drawable.clock_avatar_default)
                .transform(ImageTransform())
                .into(imgProfile)
        } else {
            TorriNixApplication.picasso
                .load(R.drawable.clock_avatar_default)
                .transform(ImageTransform())
                .into(imgProfile)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftNoteItem) return false
        if (!super.equals(other)) return false

        if (shiftId != other.shiftId) return false
        if (createdByAdmin != other.createdByAdmin) return false
        if (date != other.date) return false
        if (authorName != other.authorName) return false
        if (note != other.note) return false
        if (authorProfileImageUrl != other.authorProfileImageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shiftId.hashCode()
        result = 31 * result + createdByAdmin.hashCode()
        // Nullable fields add 0 when null, which matches equals treating two nulls as equal.
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + note.hashCode()
        result = 31 * result + (authorProfileImageUrl?.hashCode() ?: 0)
        return result
    }

}

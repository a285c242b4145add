/*
 * Binds a shift note row with an author title, a date, the message and a round profile picture.
 * ButterKnife fills the five views at construction. setContent then picks the title, formats the
 * note date into the subtitle, sets the note text and starts a Picasso image load into the profile
 * view.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.api.ApiProvider
import au.com.lordaro.torrinix.android.date.DateFormatter
import au.com.lordaro.torrinix.android.shift.view.item.ShiftNoteItem
import au.com.lordaro.torrinix.android.util.CircleTransform
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class ShiftNoteViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<ShiftNoteItem>(inflater, R.layout.clock_note_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.img_profile)
    lateinit var img: ImageView

    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView

    @BindView(R.id.txt_sub_title)
    lateinit var txtSubTitle: TextView

    @BindView(R.id.txt_message)
    lateinit var txtNote: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ShiftNoteItem, click: OnItemClick) {
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // Notes flagged as created by an admin show the fixed title "Admin" instead of the
        // author's name.
        val title = if (item.createdByAdmin) "Admin" else item.authorName
        txtTitle.text = title

        // Parse the note date and format it for display; null if any step fails
        val dateTime = item.date
                ?.let { DateFormatter.parseCalendar(it) }
                ?.let { DateFormatter.toLocal(it) }
                ?.let { DateFormatter.format(it, DateFormats.noteDate()) }
        txtSubTitle.text = dateTime
        // A missing or unparseable date hides the subtitle completely, so no empty line is left
        // behind.
        txtSubTitle.visibility = if (dateTime != null) View.VISIBLE else View.GONE

        txtNote.text = item.note

        // Picasso's into() cancels any earlier request still pending for img, so only the latest
        // request's image lands in the view.
        val picasso = TorriNixApplication.picasso()

        val url = item.authorProfileImageUrl
        // Without a URL, the placeholder drawable itself is loaded with the same circle transform,
        // so both cases render round. With a URL, the resolved address is loaded, and the
        // placeholder shows until the image arrives.
        if (url != null) {
            val resolved = ApiProvider.resolveUrl(url)
            picasso.load(resolved).placeholder(R.drawable.ic_profile_image_placeholder).transform(CircleTransform()).into(img)
        } else {
            picasso.load(R.drawable.ic_profile_image_placeholder).transform(CircleTransform()).into(img)
        }
    }

}

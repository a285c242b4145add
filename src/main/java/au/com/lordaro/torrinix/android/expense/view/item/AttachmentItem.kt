/*
 * Shows one attachment as a list row, with either an image preview or a file-type icon plus name,
 * picked by the extension of the friendly name. onBindViewHolder looks up the row's views and maps
 * the lowercased name onto a FileType. Image types hand the url to the application's Picasso
 * instance; every other type goes through a shared lambda that shows a fixed drawable and the
 * name. Taps are sent to whatever listener the adapter supplies at click time. equals and hashCode
 * add the id, name and url to the base Item's fields.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.FileType

import com.squareup.picasso.Picasso

/**
 * itemId is the String hash of the attachment id joined with the simple class name taken from
 * Item.javaClass, widened to Long. For example, id 42 always hashes "42" plus that same suffix, so
 * a rebuilt list gives the same attachment the same id.
 */
class AttachmentItem(val attachmentId: Long, val friendlyName: String, val url: String) :
        Item(itemId = (attachmentId.toString() + Item.javaClass.simpleName).hashCode().toLong(),
                isShowDivider = true,
                layoutId = R.layout.attachment_item) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, pos: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val imageView = itemView.findViewById<ImageView>(R.id.attachment_image)
        val textView = itemView.findViewById<TextView>(R.id.attachment_name)
        val editTV = itemView.findViewById<TextView>(R.id.edit_attachment)
        val divider = itemView.findViewById<View>(R.id.divider)

        // Shared by every non-image branch. It first cancels the Picasso.get() request for this
        // view, because a recycled row may still be the target of an image load started by an
        // earlier binding. It then shows the given drawable and sets the label.
        val displayIconWithName: (String, Int) -> Unit = { text, drawableId ->
            Picasso.get().cancelRequest(imageView)
            imageView.setImageResource(drawableId)
            imageView.visibility = View.VISIBLE
            if (TextUtils.isEmpty(text)) {
                // An empty or null name hides the label instead of leaving a blank text line.
                textView.visibility = View.GONE
            } else {
                textView.text = text
                textView.visibility = View.VISIBLE
            }
        }

        // Only the suffix of the lowercased name is checked, in this order. For example,
        // "Receipt.JPEG" becomes "receipt.jpeg" and maps to JPG, "report.docx" maps to DOC, and
        // "notes.txt" falls through to UNKNOWN.
        val fileType = when {
            friendlyName.toLowerCase().endsWith(".png") -> FileType.PNG
            friendlyName.toLowerCase().endsWith(".jpg") || friendlyName.toLowerCase().endsWith(".jpeg") -> FileType.JPG
            friendlyName.toLowerCase().endsWith(".gif") -> FileType.GIF
            friendlyName.toLowerCase().endsWith(".pdf") -> FileType.PDF
            friendlyName.toLowerCase().endsWith(".doc") || friendlyName.toLowerCase().endsWith(".docx") -> FileType.DOC
            friendlyName.toLowerCase().endsWith(".xls") || friendlyName.toLowerCase().endsWith(".xlsx") -> FileType.EXCEL
            else -> FileType.UNKNOWN
        }

        when (fileType) {
            // Picasso shows the loading drawable while it fetches the url and the error drawable
            // if the fetch fails. fit plus centerCrop scale the image to the ImageView's measured
            // size.
            FileType.JPG, FileType.PNG, FileType.GIF -> {
                imageView.visibility = View.VISIBLE
                TorriNixApplication.picasso.load(url)
                        .placeholder(R.drawable.ic_attachment_loading)
                        .error(R.drawable.ic_attachment_error)
                        .fit()
                        .centerCrop()
                        .into(imageView)
                // Image rows show no file name; only the icon-based branches show the label.
                textView.visibility = View.GONE
            }
            FileType.DOC ->
                displayIconWithName(friendlyName, R.drawable.ic_file_doc)
            FileType.EXCEL ->
                displayIconWithName(friendlyName, R.drawable.ic_file_excel)
            FileType.PDF ->
                displayIconWithName(friendlyName, R.drawable.ic_file_pdf)
            FileType.UNKNOWN -> {
                displayIconWithName(friendlyName, R.drawable.ic_file_other)
            }
        }
        // The listener lambda is called when the tap happens, so it returns the current listener;
        // if that is null the tap is ignored. adapterPosition is read at tap time rather than
        // using pos, which may be stale after list changes.
        itemView.setOnClickListener { listener()?.onClick(this, viewHolder.adapterPosition) }
        // The label follows whatever enabled state the row view already has; this method never
        // changes isEnabled.
        editTV.text = if (itemView.isEnabled) "Edit" else "View"
        divider.visibility = if (!isShowDivider) View.GONE else View.VISIBLE
    }

    /**
     * The base Item's equals must pass first, then the id, friendly name and url must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachmentItem) return false
        if (!super.equals(other)) return false

        other as AttachmentItem

        if (attachmentId != other.attachmentId) return false
        if (friendlyName != other.friendlyName) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Folds the same fields that equals compares into the base hash with the usual multiplier of
     * 31, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + attachmentId.hashCode()
        result = 31 * result + friendlyName.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}

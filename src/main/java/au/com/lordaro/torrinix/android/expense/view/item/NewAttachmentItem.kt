/*
 * Binds a locally picked attachment file into a list row, showing an image preview or a file-type
 * icon depending on the path's extension. The extension is classified twice during binding. The
 * first pass fills the image and caption, and the second picks which OnNewAttachementSelected
 * callback a row click calls. The listener is fetched at click time and ignored unless it
 * implements that interface.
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
import au.com.lordaro.torrinix.android.toSharableUri
import au.com.lordaro.torrinix.android.util.FileType
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import com.squareup.picasso.Picasso
import java.io.File

/**
 * The id is the hash of filePath joined with a fixed class-name suffix, widened to Long, so two
 * items for the same path share an id.
 */
class NewAttachmentItem(val filePath:String) : Item((filePath+Item.javaClass.simpleName).hashCode().toLong(),true,layoutId = R.layout.attachment_item) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewAttachmentItem) return false
        // Base Item equality must also hold, so the path check adds to it rather than replacing
        // it.
        if (!super.equals(other)) return false

        if (filePath != other.filePath) return false

        return true
    }

    /**
     * Kept consistent with equals by combining the base hash with filePath's hash using the usual
     * 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + filePath.hashCode()
        return result
    }
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView

        val imageView = view.findViewById<ImageView>(R.id.attachment_image)
        val textName = view.findViewById<TextView>(R.id.attachment_name)
        val textEditAttachment = view.findViewById<TextView>(R.id.edit_attachment)
        val divider = view.findViewById<View>(R.id.divider)

        // Shows a file-type icon instead of a preview, with the file name as caption
        val setImage = { title:String, drawableId:Int->
            Picasso.get().cancelRequest(imageView)
            imageView.setImageResource(drawableId)
            imageView.visibility = android.view.View.VISIBLE
            if (TextUtils.isEmpty(title)) {
                // An empty title hides the caption entirely instead of leaving a blank line.
                textName.visibility = View.GONE
            } else {
                textName.text = title
                textName.visibility = View.VISIBLE
            }
        }

        // The caption uses only the last path segment, so /x/y/receipt.pdf gives receipt.pdf.
        val sourceName = File(filePath).name
        // Matching is done on the lower-cased full path, so RECEIPT.JPEG counts as JPG, while any
        // unlisted suffix such as .webp is UNKNOWN.
        val fileType = {
            val path = this.filePath.toLowerCase()
            if (path.endsWith(".png")) {
                FileType.PNG
            } else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
                FileType.JPG
            } else if (path.endsWith(".gif")) {
                FileType.GIF
            } else if (path.endsWith(".pdf")) {
                FileType.PDF
            } else if (path.endsWith(".doc") || path.endsWith(".docx")) {
                FileType.DOC
            } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
                FileType.EXCEL
            } else {
                FileType.UNKNOWN
            }
        }
        when (fileType()) {

            FileType.EXCEL -> {
                setImage(sourceName, R.drawable.ic_file_spreedsheet)
            }

            FileType.PDF -> {
                setImage(sourceName, R.drawable.ic_file_pdf)
            }

            FileType.DOC -> {
                setImage(sourceName, R.drawable.ic_file_doc)
            }

            FileType.GIF, FileType.PNG, FileType.JPG -> {
                imageView.visibility = android.view.View.VISIBLE
                // Image types load a scaled, center-cropped preview from a sharable URI, and the
                // caption is hidden.
                TorriNixApplication.picasso
                        .load(this.filePath.toSharableUri(imageView.context))
                        .fit()
                        .centerCrop()
                        .into(imageView)
                textName.visibility = View.GONE
            }

            else -> {
                setImage(sourceName, R.drawable.ic_file_other)
            }
        }

        // The second classification picks the click callback, and only image types also pass the
        // ImageView.
        when (fileType()) {
            FileType.GIF, FileType.PNG, FileType.JPG -> {
                // adapterPosition is read when the click happens, not at bind time, so it reflects
                // the row's current place.
                view.setOnClickListener { view ->
                    (listener() as? OnNewAttachementSelected)?.onNewImageSelected(this, viewHolder.adapterPosition, imageView)
                }
            }


            else ->         view.setOnClickListener { view ->
                (listener() as? OnNewAttachementSelected)?.onNewDocumentSelected(this, viewHolder.adapterPosition)
            }

        }
        textEditAttachment.text = "Edit"
        divider.setVisibleOr(isShowDivider)
    }

    /**
     * A host listener implements these callbacks to react to a tapped new attachment.
     */
    interface OnNewAttachementSelected{
        fun onNewImageSelected(item:Item, adapterPosition: Int, imageView: ImageView)
        fun onNewDocumentSelected(item:Item, adapterPosition: Int)
    }
}

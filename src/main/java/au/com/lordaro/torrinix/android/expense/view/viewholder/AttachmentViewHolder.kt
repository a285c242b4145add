/*
 * Binds one attachment row. It picks a file kind from the lowercased extension of the friendly
 * name, then either loads the URL as a thumbnail through the app's Picasso instance or shows a
 * fixed icon with the name. setAttachmentRes is the shared path for every non-image kind. The
 * click, action label and divider are set last, for every kind.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.expense.view.item.AttachmentItem
import au.com.lordaro.torrinix.android.util.FileType
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso

class AttachmentViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<AttachmentItem>(inflater, R.layout.attachment_item, parent) {

    @BindView(R.id.attachment_image)
    lateinit var img: ImageView
    @BindView(R.id.attachment_name)
    lateinit var txt: TextView
    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.edit_attachment)
    lateinit var txtAction: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: AttachmentItem, onItemClicked: OnItemClick?) {
        val friendlyName = item.friendlyName
        val url = item.url
        val fileType: FileType
        // Matching ignores case, so "Receipt.JPEG" gives JPG. Only the final suffix counts, so
        // "a.pdf.png" gives PNG and a name with no listed suffix gives UNKNOWN.
        val lowerCaseFileName = friendlyName.toLowerCase()
        fileType = when {
            lowerCaseFileName.endsWith(".png") -> FileType.PNG
            lowerCaseFileName.endsWith(".jpg") || lowerCaseFileName.endsWith(".jpeg") -> FileType.JPG
            lowerCaseFileName.endsWith(".gif") -> FileType.GIF
            lowerCaseFileName.endsWith(".pdf") -> FileType.PDF
            lowerCaseFileName.endsWith(".doc") || lowerCaseFileName.endsWith(".docx") -> FileType.DOC
            lowerCaseFileName.endsWith(".xls") || lowerCaseFileName.endsWith(".xlsx") -> FileType.EXCEL
            else -> FileType.UNKNOWN
        }

        when (fileType) {
            FileType.JPG, FileType.PNG, FileType.GIF -> {
                img.visibility = View.VISIBLE
                // fit() and centerCrop() scale the download to the ImageView's bounds; the
                // placeholder shows while loading and the error drawable if the load fails.
                TorriNixApplication.picasso.load(url)
                    .placeholder(R.drawable.ic_attachment_loading)
                    .error(R.drawable.ic_attachment_error)
                    .fit()
                    .centerCrop()
                    .into(img)
                // Image rows hide the name, so a recycled row that last showed a document does not
                // keep its old label.
                txt.visibility = View.GONE
            }
            FileType.DOC -> setAttachmentRes(friendlyName, R.drawable.ic_file_doc)
            FileType.EXCEL -> setAttachmentRes(friendlyName, R.drawable.ic_file_xls)
            FileType.PDF -> setAttachmentRes(friendlyName, R.drawable.ic_file_pdf)
            FileType.UNKNOWN -> setAttachmentRes(friendlyName, R.drawable.ic_file_other)
        }

        // adapterPosition is read when the click happens, not at bind time; a null callback makes
        // the click do nothing.
        itemView.setOnClickListener { onItemClicked?.onButtonClick(adapterPosition) }
        // isEnabled only changes the label text; both cases keep the same click listener.
        txtAction.text = if (item.isEnabled) "Edit" else "View"
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }

    /**
     * Set friendly name and resource for a non-image file
     */
    private fun setAttachmentRes(fileName: String, id: Int) {
        val picasso = Picasso.with(img.context)
        // Cancelling first stops an earlier image request for this recycled view from finishing
        // later and replacing the icon.
        picasso.cancelRequest(img)
        img.setImageResource(id)
        img.visibility = View.VISIBLE
        // An empty name hides the label instead of showing blank text.
        if (TextUtils.isEmpty(fileName)) {
            txt.visibility = View.GONE
        } else {
            txt.text = fileName
            txt.visibility = View.VISIBLE
        }
    }
}

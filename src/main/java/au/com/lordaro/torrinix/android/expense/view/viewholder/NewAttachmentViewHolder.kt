/*
 * Shows one pending attachment, given as a path string, in a list row. The path's extension
 * decides whether the file itself is loaded as a picture or a fixed icon for its document kind is
 * shown with its file name. Clicks on the row reach the listener only if it implements
 * OnNewAttachementSelected, and image rows also pass along their ImageView. The views are bound
 * once in init, which must happen before any setContent call because the lateinit fields throw if
 * they are read before binding.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import au.com.lordaro.torrinix.android.FileViewer
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.expense.view.item.NewAttachmentItem
import au.com.lordaro.torrinix.android.util.FileType
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.picasso.Picasso

import java.io.File

/**
 * The base class inflates R.layout.attachment_item. One instance is reused for many items, so
 * setContent must reset every view it changes.
 */
class NewAttachmentViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<NewAttachmentItem>(inflater, R.layout.attachment_item, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.attachment_image)
    lateinit var img: ImageView

    @BindView(R.id.attachment_name)
    lateinit var txt: TextView

    @BindView(R.id.edit_attachment)
    lateinit var txtAction: TextView

    init {
        // Fills the four @BindView fields from itemView. setContent reads all of them, so this
        // must run first.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: NewAttachmentItem, onItemClick: OnItemClick?) {
        val uri = item.item
        val fileName = File(uri).name
        // The file type is taken from the extension of the path
        val lowerCaseUri = uri.toLowerCase()
        val type = when {
            lowerCaseUri.endsWith(".png") -> FileType.PNG
            lowerCaseUri.endsWith(".jpg") || lowerCaseUri.endsWith(".jpeg") -> FileType.JPG
            lowerCaseUri.endsWith(".gif") -> FileType.GIF
            lowerCaseUri.endsWith(".pdf") -> FileType.PDF
            lowerCaseUri.endsWith(".doc") || lowerCaseUri.endsWith(".docx") -> FileType.DOC
            lowerCaseUri.endsWith(".xls") || lowerCaseUri.endsWith(".xlsx") -> FileType.EXCEL
            else -> FileType.UNKNOWN
        }
        when (type) {
            FileType.PNG, FileType.JPG, FileType.GIF -> {
                img.visibility = View.VISIBLE
                // The path goes through FileViewer.fixFileNameForPicasso with the view's context
                // before it is loaded into img. The name text is hidden, so image rows show only
                // the picture.
                TorriNixApplication.injector.picasso()
                        .load(FileViewer.fixFileNameForPicasso(uri, img.context))
                        .a()
                        .c()
                        .into(img)
                txt.visibility = View.GONE
            }
            FileType.DOC -> setAttachmentRes(fileName, R.drawable.ic_file_doc)
            FileType.EXCEL -> setAttachmentRes(fileName, R.drawable.ic_file_xls)
            FileType.PDF -> setAttachmentRes(fileName, R.drawable.ic_file_pdf)
            FileType.UNKNOWN -> setAttachmentRes(fileName, R.drawable.ic_file_other)
            else -> {
            }
        }

        // A new listener is set on every bind and replaces the one from the previous item.
        // adapterPosition is read when the click happens, not when the row is bound.
        when (type) {
            FileType.GIF, FileType.PNG, FileType.JPG -> itemView.setOnClickListener {
                // A null listener, or one of another type, fails the is check, so the click does
                // nothing.
                if (onItemClick is OnNewAttachementSelected)
                    onItemClick.onNewImageSelected(adapterPosition, img)
            }
            else -> itemView.setOnClickListener {
                if (onItemClick is OnNewAttachementSelected)
                    onItemClick.onNewDocumentSelected(adapterPosition)
            }
        }

        txtAction.text = "Edit"
        // Each item decides whether its divider is shown. This is set on every bind so that a
        // reused row does not keep the last item's setting.
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }

    private fun setAttachmentRes(fileName: String?, resId: Int) {
        // Cancels any Picasso load still pending for img from an earlier bind, so a late picture
        // cannot replace the icon set next.
        Picasso.with(img.context).cancelRequest(img)
        img.setImageResource(resId)
        img.visibility = View.VISIBLE
        // TextUtils.isEmpty is true for both null and "", and in either case the name line is
        // hidden.
        if (TextUtils.isEmpty(fileName)) {
            txt.visibility = View.GONE
        } else {
            txt.text = fileName
            txt.visibility = View.VISIBLE
        }
    }


    /**
     * The object passed to setContent as onItemClick must implement this to receive clicks. pos is
     * the row's adapterPosition, and the image variant also gets the ImageView that shows the
     * picture.
     */
    interface OnNewAttachementSelected {

        fun onNewImageSelected(pos: Int, view: ImageView)

        fun onNewDocumentSelected(pos: Int)
    }
}

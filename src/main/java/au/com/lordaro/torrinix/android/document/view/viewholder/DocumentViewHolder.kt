/*
 * Fills one document row from the DocumentItem's DTO: the name, the created date, an optional
 * acknowledged date, and a status label with an action view. Each date is parsed and reformatted,
 * and the raw string is shown if that throws. The visibility of the acknowledgement views follows
 * requiresEmployeeAcknowledgement and whether dateAcknowledged is set. Row and action taps reach
 * the handler only if it implements OnClickDocument.
 */
package au.com.lordaro.torrinix.android.document.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.datetime.formatDate
import au.com.lordaro.torrinix.android.datetime.parseDate
import au.com.lordaro.torrinix.android.datetime.toLocalDate
import au.com.lordaro.torrinix.android.document.view.item.DocumentItem
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife
import com.torrinix.service.document.OtherDocumentDto

class DocumentViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<DocumentItem>(inflater, R.layout.list_other_document, parent) {

    @BindView(R.id.name) lateinit var name:TextView
    @BindView(R.id.date) lateinit var date:TextView
    @BindView(R.id.dateApproved) lateinit var dateApproved:TextView
    @BindView(R.id.layoutLabel) lateinit var layoutLabel : View
    @BindView(R.id.txtAcknoledgmentStatus) lateinit var txtAcknoledgmentStatus : TextView
    @BindView(R.id.txtAction) lateinit var txtAction : TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: DocumentItem, click: OnItemClick?) {
        val dto = item.item
        name.text = dto.friendlyName

        try {
            // A null dateCreated makes the !! throw, so the catch runs and assigns that null as
            // the text.
            date.text = dto.dateCreated!!.parseDate().toLocalDate().formatDate(DateFormats.createdDateFormat())
        } catch (e: Exception) {
            e.printStackTrace()
            date.text = dto.dateCreated
        }

        // Acknowledgement date
        if (dto.requiresEmployeeAcknowledgement) {
            // Every branch sets dateApproved's visibility explicitly, because a recycled holder
            // keeps the view state of the row it showed before.
            if (dto.dateAcknowledged != null) {
                dateApproved.visibility = View.VISIBLE

                try {
                    dateApproved.text = dto.dateAcknowledged!!.parseDate().toLocalDate().formatDate(DateFormats.acknowledgedDateFormat())
                } catch (e: Exception) {
                    e.printStackTrace()
                    dateApproved.text = dto.dateAcknowledged
                }

            } else {
                dateApproved.visibility = View.GONE
            }
        } else {
            dateApproved.visibility = View.GONE
        }

        // Row Action (Pending/Acknowledged)
        if (!dto.requiresEmployeeAcknowledgement) {
            layoutLabel.visibility = View.GONE
            txtAcknoledgmentStatus.visibility = View.GONE
            txtAction.visibility = View.GONE
        }
        else if (dto.dateAcknowledged != null){
            layoutLabel.visibility = View.VISIBLE
            txtAcknoledgmentStatus.visibility = View.VISIBLE
            txtAcknoledgmentStatus.text = "acknowledged"
            txtAction.visibility = View.GONE

            ViewStyler.applyLabelStyle(txtAcknoledgmentStatus, Severity.SUCCESS)
        } else {
            layoutLabel.visibility = View.VISIBLE
            txtAcknoledgmentStatus.visibility = View.VISIBLE
            txtAcknoledgmentStatus.text = "pending"
            ViewStyler.applyLabelStyle(txtAcknoledgmentStatus, Severity.WARNING)

            txtAction.visibility = View.VISIBLE

            // This listener is attached only in this state; in the other two states txtAction is
            // hidden, not cleared.
            txtAction.setOnClickListener { (click as? OnClickDocument)?.onClickAcknowledgedDocument(this.adapterPosition, dto) }
        }

        // adapterPosition is read when the tap happens, so it gives the holder's position at that
        // moment rather than at binding.
        itemView.setOnClickListener {  (click as? OnClickDocument)?.onClickDocument(this.adapterPosition, dto) }
    }

    /**
     * onClickAcknowledgedDocument fires from the action view on pending rows, and onClickDocument
     * fires from a tap anywhere on the row.
     */
    interface OnClickDocument {
        fun onClickAcknowledgedDocument(position: Int, dto : OtherDocumentDto)
        fun onClickDocument(position: Int, dto : OtherDocumentDto)
    }

}

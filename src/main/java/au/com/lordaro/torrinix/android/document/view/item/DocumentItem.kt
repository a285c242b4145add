/*
 * Binds one document to a list row, showing its friendly name, its creation date converted to the
 * current time zone, and, for documents that need acknowledgement, either an acknowledged badge
 * with the acknowledgement date or a pending badge with an action button. Row taps and action taps
 * both go through the listener lambda, and only reach it when the listener it returns implements
 * OnClickDocument. Equality and hash add the whole document to the base Item's, so a changed
 * document gives an unequal item even though its id stays the same.
 */
package au.com.lordaro.torrinix.android.document.view.item

import android.view.View
import android.widget.TextView
import app.date.convertToCurrentTimeZone
import app.date.toCalendar
import app.datetime.DatePattern
import app.datetime.prettyPrint as formatCalendar
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyStatusStyle
import com.torrinix.service.document.OtherDocumentDto

/**
 * The item id is the hash of document.id widened to Long; a null id throws at construction, and
 * two ids with equal hashes get the same item id.
 */
class DocumentItem(val document: OtherDocumentDto)
    : Item(document.id!!.hashCode().toLong(), layoutId = R.layout.list_other_document) {

    /**
     * Implemented by the adapter's listener to receive taps on the whole row and on the
     * pending-acknowledgement action.
     */
    interface OnClickDocument {
        fun onClickDocument(position: Int, document: OtherDocumentDto)
        fun onClickAcknowledgedDocument(position: Int, document: OtherDocumentDto)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentItem) return false
        if (!super.equals(other)) return false

        if (document != other.document) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + document.hashCode()
        return result
    }

    /**
     * The listener lambda is called inside each click handler, so a tap reaches whatever listener
     * is current at tap time, and adapterPosition is also read at tap time rather than at bind.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        with(viewHolder.itemView) {
            val name = findViewById<TextView>(R.id.other_document_name)
            val date = findViewById<TextView>(R.id.other_document_date)
            val txtAcknowledgmentStatus = findViewById<TextView>(R.id.txt_acknowledgment_label)
            val dateApproved = findViewById<TextView>(R.id.other_document_date_approved)
            val txtAction = findViewById<TextView>(R.id.action_approve)
            val layoutLabel = findViewById<View>(R.id.layout_label)
            name.text = document.friendlyName

            // A null dateCreated makes the !! throw, and the catch then sets a null text; a string
            // that fails to parse is shown as it stands.
            try {
                date.text = document.dateCreated!!.toCalendar().convertToCurrentTimeZone().formatCalendar(DatePattern.DEFAULT_DATE_TIME)
            } catch (e: Exception) {
                e.printStackTrace()
                date.text = document.dateCreated
            }

            // Each branch sets visibility explicitly, so a view bound again for another document
            // never keeps the previous document's state.
            if (document.requiresEmployeeAcknowledgement) {
                if (document.dateAcknowledged != null) {
                    dateApproved.visibility = View.VISIBLE
                    try {
                        dateApproved.text = document.dateAcknowledged!!.toCalendar().convertToCurrentTimeZone().formatCalendar()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dateApproved.text = document.dateAcknowledged
                    }
                } else {
                    dateApproved.visibility = View.GONE
                }
            } else {
                dateApproved.visibility = View.GONE
            }

            // Three states: no acknowledgement needed hides the label area and the action;
            // acknowledged shows a success badge; pending shows a warning badge and the action
            // button, whose click handler is set only in this case.
            if (!document.requiresEmployeeAcknowledgement) {
                layoutLabel.visibility = View.GONE
                txtAcknowledgmentStatus.visibility = View.GONE
                txtAction.visibility = View.GONE
            } else if (document.dateAcknowledged != null) {
                layoutLabel.visibility = View.VISIBLE
                txtAcknowledgmentStatus.visibility = View.VISIBLE
                txtAcknowledgmentStatus.text = "acknowledged"
                txtAction.visibility = View.GONE
                txtAcknowledgmentStatus.applyStatusStyle(BadgeStatus.SUCCESS)
            } else {
                layoutLabel.visibility = View.VISIBLE
                txtAcknowledgmentStatus.visibility = View.VISIBLE
                txtAcknowledgmentStatus.text = "pending"
                txtAcknowledgmentStatus.applyStatusStyle(BadgeStatus.WARNING)
                txtAction.visibility = View.VISIBLE
                txtAction.setOnClickListener {
                    (listener() as? OnClickDocument)?.onClickAcknowledgedDocument(viewHolder.adapterPosition, document)
                }
            }

            setOnClickListener {
                (listener() as? OnClickDocument)?.onClickDocument(viewHolder.adapterPosition, document)
            }
        }
    }
}

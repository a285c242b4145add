/*
 * Binds one unavailability request into a list row that is keyed by the request id and uses the
 * unavailability request layout. onBindViewHolder fills the row's views from the request, sets the
 * recurring icon from its flag, and sends row clicks to the listener the adapter supplies at click
 * time. equals and hashCode add the request to the base Item comparison, so two rows with the same
 * id but changed data are unequal.
 */
package au.com.lordaro.torrinix.android.unavailibility.view.item

import android.view.View
import android.widget.TextView
import app.date.toDate
import app.datetime.DatePattern
import app.datetime.prettyPrint as formatDate
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.leave.form.UnavailabilityClickListener
import au.com.lordaro.torrinix.android.unavailability.request.UnavailabilityRequest
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class UnavailabilityRequestItem(val unavailability: UnavailabilityRequest) : Item(unavailability.id, layoutId = R.layout.list_unavailability_request) {

    /**
     * Equal only when the base Item check passes and the wrapped requests are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnavailabilityRequestItem) return false
        if (!super.equals(other)) return false
        if (unavailability != other.unavailability) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + unavailability.hashCode()
        return result
    }

    /**
     * listener is called on each click rather than at bind time, so a click reaches whichever
     * listener is current at that moment.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        val unavailabilityType = viewHolder.itemView.findViewById<TextView>(R.id.unavailability_type)
        val unavailabilityInfo = viewHolder.itemView.findViewById<TextView>(R.id.unavailability_info)
        val imgRecurring = viewHolder.itemView.findViewById<View>(R.id.img_recurring)
        val divider = viewHolder.itemView.findViewById<View>(R.id.divider)
        unavailabilityInfo.text = unavailability.employeeName
        // All-day requests show a fixed label; other requests show both ends formatted with the
        // default time pattern, joined by a dash.
        val time = if(unavailability.isAllDay) {
            "All day"
        } else {
            "${unavailability.fromDate.toDate().formatDate(DatePattern.DEFAULT_TIME)} - ${unavailability.toDate.toDate().formatDate(DatePattern.DEFAULT_TIME)}"
        }
        unavailabilityType.text = time
        imgRecurring.setVisibleOr(unavailability.recurring)
        // adapterPosition is read when the click happens. A listener that is null or not an
        // UnavailabilityClickListener leaves the click with no effect.
        viewHolder.itemView.setOnClickListener {
            (listener() as? UnavailabilityClickListener)?.onClickUnavailabilityRequest(viewHolder.adapterPosition, unavailability.id)
        }
        // Set on every bind, so a recycled view always shows the divider.
        divider.visibility = View.VISIBLE
    }

}

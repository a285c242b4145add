/*
 * Binds one shift row in a recycler list to a ShiftItem. It fills in the time range and location
 * and dims shifts that are not in the future. It then picks one background, checked in this order:
 * a pending swap the user can accept (which also shows the swap label), a biddable shift the user
 * can bid on, a shift needing attention that the user can approve or decline, and otherwise a
 * plain accepted colour. Views are bound in the constructor, before setContent runs. Taps reach
 * the listener only when it implements OnShiftClick.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.error.DateParseException
import au.com.lordaro.torrinix.android.shift.formatter.ShiftTimeFormatter
import au.com.lordaro.torrinix.android.shift.model.shiftRequiresUserAttention
import au.com.lordaro.torrinix.android.shift.view.item.ShiftItem
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import com.torrinix.core.util.ErrorMessages
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.isProposedShiftSwap

class ShiftViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<ShiftItem>(inflater, R.layout.list_shift, parent) {

    /**
     * The click listener passed to setContent must implement this for row taps to be delivered;
     * any other OnItemClick is ignored.
     */
    interface OnShiftClick {
        fun onShiftClicked(position: Int, shift: ShiftDto)
    }

    @BindView(R.id.shift_location) lateinit var location: TextView
    @BindView(R.id.shift_times) lateinit var time: TextView
    @BindView(R.id.dash_next_shift_swap) lateinit var txtSwap: TextView
    @BindView(R.id.img_bg) lateinit var imgBg: ImageView
    @BindView(R.id.shift_layout) lateinit var viewBg: View

    init {
        // Binds the annotated views to the inflated row, and must happen before setContent touches
        // any of them.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ShiftItem, onItemClicked: OnItemClick?) {
        val shift = item.item

        try {
            val startTimeDate = ShiftTimeFormatter.startTimeDate(shift)
            if (startTimeDate != null) {
                // Joins the parsed start date with the end time, which is formatted as a short
                // time.
                val formattedInterval = ShiftTimeFormatter.formattedInterval(startTimeDate, DateFormats.shortTime(shift.endTime)
                )
                time.text = formattedInterval
            } else {
                // A null parse result is raised as the same exception type, so both failures fall
                // through to the one fallback below.
                throw DateParseException("No startTimeDate")
            }
        } catch (e: DateParseException) {
            Log.e(javaClass.simpleName, ErrorMessages.fromThrowable(e), e)
            // Fallback shows the raw, unparsed start and end strings separated by two spaces.
            time.text = shift.startTime + "  " + shift.endTime
        }

        location.text = shift.locationName
        itemView.setOnClickListener {
            if (onItemClicked != null && onItemClicked is OnShiftClick) {
                // adapterPosition is read when the tap happens, so it reflects the row's position
                // at that moment rather than at bind time.
                onItemClicked?.onShiftClicked(adapterPosition, item.item)
            }
        }

        // Shifts that are not in the future are drawn at 30% opacity.
        viewBg.alpha = if (!item.isInFuture) 0.3f else 1f
        // Reset on every bind because rows are recycled; only the pending-swap branch makes the
        // label visible again.
        txtSwap.visibility = View.GONE

        val swapShift = shift.pendingSwap

        //If the shift has a pending swap and the user can accept swaps
        if (swapShift != null && item.canUserAcceptSwaps){

            // A proposed swap gets its own background, distinct from other pending swaps.
            if(swapShift.isProposedShiftSwap){
                imgBg.setImageResource(R.drawable.shift_pending_proposed_swap_bg_new)
            }
            else {
                imgBg.setImageResource(R.drawable.shift_pending_swap_bg_new)
            }

            //show the label
            txtSwap.visibility = View.VISIBLE
            txtSwap.text = swapShift.swapTitle

        } else {

            //if the user can do biddings and the shift is biddable
            if (item.canUserDoBiddings && shift.isBiddable) {
                //show the biddable view
                imgBg.setImageResource(R.drawable.bg_shift_biddable)
            }
            else {

                // Attention styling applies only if the user holds at least one of the approve or
                // decline permissions.
                if (shiftRequiresUserAttention(shift) &&
                    (item.canUserApproveShiftRequest || item.canUserDeclineShiftRequest)) {
                    imgBg.setImageResource(R.drawable.shift_pending_bg_new)
                }
                else {
                    // Clears any drawable left by a previously bound row before falling back to
                    // the plain colour.
                    imgBg.setImageResource(0)
                    imgBg.setBackgroundColor(ContextCompat.getColor(viewBg.context, R.color.shift_accepted))
                }
            }
        }

    }
}

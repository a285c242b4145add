/*
 * Binds the dashboard card for the user's next shift, or shows a "no shifts" message when the item
 * has no shift. In setContent, the main views and the empty-state text are shown or hidden as
 * opposite sides of one switch. It then picks a background by priority, fills in the date, the
 * time range and the location, and sends row taps to an OnClickNextShift callback. All views are
 * bound in init, so they are ready before setContent first reads them.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.error.DateParseException
import au.com.lordaro.torrinix.android.shift.util.ShiftTimeFormatter
import au.com.lordaro.torrinix.android.shift.view.item.NextShiftDashboardItem
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.util.ViewActions
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife

import com.torrinix.service.shift.PendingSwapDto
import com.torrinix.service.shift.isPendingShiftSwap
import com.torrinix.service.shift.isProposedShiftSwap
import com.torrinix.service.shift.ShiftDto

import java.text.SimpleDateFormat

class NextShiftDashboardViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<NextShiftDashboardItem>(inflater, R.layout.dashboard_next_shift, parent) {

    /**
     * Position, date, time and view are grouped here so one ButterKnife.apply call can show or
     * hide them together; date, time and position are also bound one by one to set their text.
     */
    @BindViews(R.id.position, R.id.date, R.id.time, R.id.view)
    internal lateinit var mainLayouts: Array<View>
    @BindView(R.id.imgBg)
    internal lateinit var imgBg: ImageView
    @BindView(R.id.date)
    internal lateinit var date: TextView
    @BindView(R.id.noShifts)
    internal lateinit var noShifts: TextView
    @BindView(R.id.time)
    internal lateinit var time: TextView
    @BindView(R.id.position)
    internal lateinit var position: TextView
    @BindView(R.id.view)
    internal lateinit var view: View
    @BindView(R.id.divider)
    internal lateinit var divider: View
    @BindView(R.id.txtSwap)
    internal lateinit var txtSwap: TextView

    /**
     * The pattern gives the full weekday, an unpadded day and the full month name, e.g. "Monday 3
     * June", in the device's default locale.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("EEEE d MMMM")

    init {
        // Every lateinit view field is assigned only by this call, so it must run before
        // setContent touches any of them.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: NextShiftDashboardItem, onItemClicked: OnItemClick?) {
        val nextShift = item.shift
        val pendingCount = item.pendingCount

        ButterKnife.apply(mainLayouts, ViewActions.visibility(), if (nextShift != null) View.VISIBLE else View.GONE)
        noShifts.visibility = if (nextShift != null) View.GONE else View.VISIBLE

        if (nextShift != null) {

            // Hidden first because holders are reused; only the pending-swap branch below shows it
            // again.
            txtSwap.visibility = View.GONE
            // Background priority: a pending swap beats a biddable shift, which beats an
            // unaccepted shift while pendingCount is above zero; otherwise the image is cleared.
            // The when runs only when pendingSwap is null, because this block always returns Unit,
            // which is not null.
            nextShift.pendingSwap?.let {
                if (it.isProposedShiftSwap())
                    imgBg.setImageResource(R.drawable.shift_pending_proposed_swap_bg_new)
                else
                    imgBg.setImageResource(R.drawable.shift_pending_swap_bg_new)

                txtSwap.visibility = View.VISIBLE
                // A swap that is neither pending nor proposed gives a null title, which leaves the
                // label visible but empty.
                txtSwap.text = it.getSwapTitle()
            } ?: when {
                        (item.canShowBiddings && nextShift.isBiddable) -> imgBg.setImageResource(R.drawable.bg_shift_biddable)
                        !nextShift.accepted && pendingCount > 0 -> imgBg.setImageResource(R.drawable.shift_pending_bg_new)
                        else -> imgBg.setImageDrawable(null)
                    }

            // If either parse throws, the raw startTime text goes in the date field and the time
            // is cleared; position is still set after the catch.
            try {
                this.date.text = dateFormat.format(DateFormats.parse(nextShift.startTime))
                time.text = ShiftTimeFormatter.format(DateFormats.parse(nextShift.startTime), DateFormats.parse(nextShift.endTime))
            } catch (e: DateParseException) {
                this.date.text = nextShift.startTime
                time.text = null
                e.printStackTrace()
            }

            position.text = nextShift.locationName
        } else imgBg.setImageDrawable(null)

        divider.visibility = if (item.isShowDivider.not()) View.GONE else View.VISIBLE

        // The listener is replaced on each bind and captures nextShift, which is null for the
        // empty card; taps do nothing unless the callback implements OnClickNextShift.
        itemView.setOnClickListener {
            if (onItemClicked is OnClickNextShift)
                onItemClicked.onClickNextShift(adapterPosition, nextShift)
        }
    }

    interface OnClickNextShift {
        fun onClickNextShift(position: Int, nextShift: ShiftDto?)
    }
}

/**
 * The title names the other employee: "From:" for a pending swap, "To:" for a proposed one.
 * Pending is checked first, so a swap that matches both gets "From:".
 */
fun PendingSwapDto.getSwapTitle(): String? {
    return when {
        isPendingShiftSwap() -> "From: ${this.fromEmployee}"
        isProposedShiftSwap() -> "To: ${this.toEmployee}"
        else -> null
    }
}

/*
 * Builds the list row offered when a shift is over and waiting for clock-out. ButterKnife fills
 * the three lateinit views in init. setContent then shows or hides the divider and writes the
 * item's formatted date into both texts. It also forwards taps anywhere on the row to the callback
 * as a button click.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ClockOutOnGoingShiftButtonItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class ClockOutOnGoingShiftButtonViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<ClockOutOnGoingShiftButtonItem>(inflater, R.layout.clock_out_on_going_shift_btn_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.txt_clock_out)
    lateinit var txtClockOut: TextView

    @BindView(R.id.txt_clock_out_label)
    lateinit var txtClockOutLabel: TextView

    init {
        // This must run in init, before any setContent call, because the lateinit view fields are
        // assigned only here and reading them earlier throws.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ClockOutOnGoingShiftButtonItem, onItemClicked: OnItemClick?) {
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
        txtClockOut.text = "Clock Out at ${item.formattedDate}"
        txtClockOutLabel.text = "Your shift ended at ${item.formattedDate}"

        // Each rebind of a recycled holder replaces the previous listener, and a null callback
        // turns taps into no-ops. adapterPosition is read at tap time, not at bind time.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onItemClicked?.onButtonClick(adapterPosition)
            }
        })
    }
}

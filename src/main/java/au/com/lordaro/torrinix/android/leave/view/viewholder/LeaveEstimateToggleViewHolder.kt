/*
 * Binds a key-value row with an on/off switch for leave estimates. setContent keeps weak
 * references to the item and the click object and fills in the key, the switch, the value text and
 * its colour. It then re-attaches a shared checked-change listener, which writes the new state
 * back into isToggle and reports it through onToggleChanged. A tap on the row itself goes to
 * onButtonClick.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.leave.view.item.LeaveEstimateToggleItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

import java.lang.ref.WeakReference

class LeaveEstimateToggleViewHolder constructor(inflater: LayoutInflater, parent: ViewGroup)
    : ItemViewHolder<LeaveEstimateToggleItem>(inflater, R.layout.key_leave_estimate_toggle_item, parent) {

    @BindView(R.id.divider)
    lateinit var mDivider: View

    @BindView(R.id.key)
    lateinit var mTxtKey: TextView
    @BindView(R.id.toggle)
    lateinit var mSwitch: Switch
    @BindView(R.id.value)
    lateinit var txtValue: TextView

    /**
     * Held weakly, so once the click object is collected, toggle changes are no longer reported.
     */
    private var mOnItemClickListener: WeakReference<OnItemClick>? = null

    /**
     * Held weakly; if the item is collected, a toggle still reaches the listener but is not
     * written back.
     */
    private var mItem: WeakReference<LeaveEstimateToggleItem>? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: LeaveEstimateToggleItem, onItemClicked: OnItemClick?) {
        // The listener from an earlier bind is detached before isChecked is set, so rebinding
        // does not report a toggle change.
        mOnItemClickListener = if (onItemClicked != null) WeakReference(onItemClicked) else null
        mItem = WeakReference(item)
        mTxtKey.text = item.key
        mSwitch.setOnCheckedChangeListener(null)
        mSwitch.isChecked = item.isToggle
        // The switch is enabled on every bind whatever item.isEnabled says; only the row's own
        // enabled state follows the item.
        mSwitch.isEnabled = true
        mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener)
        mDivider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
        val context = txtValue.context
        val value = item.value
        val hint = item.hint
        // A value takes precedence over a hint, and a hint shows only on an enabled row, so a
        // disabled row without a value shows no text.
        txtValue.text = when {
            value != null -> value
            hint != null && item.isEnabled -> hint
            else -> null
        }
        // For example, a value on a disabled row keeps its text but takes the disabled colour.
        txtValue.setTextColor(ContextCompat.getColor(context, when {
            value != null && item.isEnabled -> R.color.value_text
            hint != null && item.isEnabled -> R.color.txt_hint_color
            else -> R.color.value_text_disabled
        }))
        itemView.setOnClickListener {
            onItemClicked?.onButtonClick(adapterPosition)
        }
        itemView.isEnabled = item.isEnabled
    }

    /**
     * Built once per holder and reused on each bind; adapterPosition is read when the switch
     * changes, not when the row was bound.
     */
    private val mOnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        mItem?.get()?.isToggle = isChecked
        mOnItemClickListener?.get()?.onToggleChanged(isChecked, adapterPosition)
    }
}

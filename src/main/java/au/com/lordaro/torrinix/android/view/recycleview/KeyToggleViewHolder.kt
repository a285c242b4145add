/*
 * Shows a label with an on/off switch and reports user toggles to the bound listener together with
 * the row's adapter position. bindItem stores the listener weakly, sets the switch state while its
 * change listener is detached, then reattaches the single checkChangeListener, which looks the
 * listener up again on every toggle.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import au.com.lordaro.torrinix.android.R

import butterknife.BindView
import butterknife.ButterKnife

import java.lang.ref.WeakReference

class KeyToggleViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : ItemViewHolder(inflater, R.layout.key_toggle_item, parent) {

    @BindView(R.id.txt_key)
    lateinit var mTxtKey: TextView

    @BindView(R.id.switch_view)
    lateinit var mSwitch: Switch
    @BindView(R.id.divider)
    lateinit var mDivider: View
    /**
     * Holds the last bound listener weakly so the holder does not keep it alive; it is null when
     * bindItem got no listener, and toggles then go unreported.
     */
    private var clickRef: WeakReference<OnItemClick>? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: BaseItem, click: OnItemClick?) {
        bindItem(item as KeyToggleItem, click)
    }

    fun bindItem(item: KeyToggleItem, click: OnItemClick?) {
        if (click != null) clickRef = WeakReference(click) else clickRef = null
        mTxtKey.text = item.key
        mSwitch.isEnabled = item.isEnabled
        // Detaching first stops the programmatic isChecked change below from firing
        // onToggleChanged when a recycled row is rebound; reattaching afterwards restores
        // reporting of user taps.
        mSwitch.setOnCheckedChangeListener(null)
        mSwitch.isChecked = item.isToggle
        mSwitch.setOnCheckedChangeListener(checkChangeListener)
        mDivider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

    }

    /**
     * One listener object per holder, reused across binds; it reads clickRef at call time, so it
     * always reports to the most recently bound listener.
     */
    private val checkChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isCheck: Boolean) {
            // If no listener was bound or it has already been collected, the toggle is dropped
            // without any report.
            clickRef?.get()?.onToggleChanged(isCheck, adapterPosition)
        }
    }
}

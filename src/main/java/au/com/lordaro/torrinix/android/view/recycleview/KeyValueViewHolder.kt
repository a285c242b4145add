/*
 * Shows a key and value row like KeyValueV2ViewHolder, but finds its label, value, icon and
 * divider views by id inside the bound container `view`. It attaches the tap listener on every
 * bind and turns taps on or off by enabling or disabling the wrapper, instead of removing the
 * listener.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import au.com.lordaro.torrinix.android.R

import butterknife.BindView
import butterknife.ButterKnife

class KeyValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder(
        inflater,
        R.layout.single_key_value_viewholder,
        parent) {
    /**
     * Set only in init by looking them up under `view`; they are never reassigned.
     */
    private lateinit var labelView: TextView
    private lateinit var valueView: TextView
    private lateinit var iconView: ImageView
    private lateinit var dividerView: View

    @BindView(R.id.view)
    lateinit var view: View
    @BindView(R.id.view_wrapper)
    lateinit var viewWrapper: View

    init {
        // Binding must come first, because the lookups below read `view`, a lateinit that throws
        // if it is read before binding.
        ButterKnife.bind(this, itemView)
        labelView = view.findViewById(R.id.txt_key) as TextView
        valueView = view.findViewById(R.id.txt_value) as TextView
        iconView = view.findViewById(R.id.img) as ImageView
        dividerView = view.findViewById(R.id.divider)
    }

    override fun setContent(item: BaseItem, click: OnItemClick?) {
        bindItem(item as KeyValueItem, click)
    }

    fun bindItem(item: KeyValueItem, click: OnItemClick?) {
        // The enabled flag decides both whether the hint may show and whether the wrapper accepts
        // taps.
        val hasClick = item.isEnabled
        labelView.text = item.key
        val value = item.value
        val hint = item.hintText
        valueView.text = value ?: (if (hint != null && hasClick) hint else null)
        // value_text is used only for a value on an enabled item, the hint colour for a shown
        // hint, and the disabled colour otherwise, including a value on a disabled item.
        valueView.setTextColor(ContextCompat.getColor(valueView.context,
                if (value != null && hasClick) R.color.value_text else if (hint != null && hasClick) R.color.txt_hint_color else R.color.value_text_disabled))
        // Set on every bind; the isEnabled line below gates it, because a disabled view does not
        // deliver touch clicks.
        viewWrapper.setOnClickListener{
            click?.onButtonClick(adapterPosition)
        }
        viewWrapper.isEnabled = hasClick
        dividerView.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }


}

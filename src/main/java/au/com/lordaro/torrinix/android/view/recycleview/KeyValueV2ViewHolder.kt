/*
 * Shows a key and value row whose value text and colour depend on three things: whether a value
 * exists, whether a hint exists and whether the item is enabled. Enabled rows report taps as
 * onButtonClick with the adapter position.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R

import butterknife.BindView
import butterknife.ButterKnife

class KeyValueV2ViewHolder(inflater: LayoutInflater,
        parent: ViewGroup)
    : ItemViewHolder(inflater, R.layout.key_value_v2_viewholder, parent) {

    @BindView(R.id.txt_key)
    lateinit var txtKey: TextView
    @BindView(R.id.txt_value)
    lateinit var txtValue: TextView
    @BindView(R.id.divider)
    lateinit var divider: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: BaseItem, click: OnItemClick?) {
        bindItem(item as KeyValueV2Item, click)
    }

    fun bindItem(item: KeyValueV2Item, click: OnItemClick?) {
        txtKey.text = item.key
        val value: String? = item.value
        val hint: String? = item.hintText

        // The value wins; the hint shows only on an enabled item with no value, otherwise the text
        // is cleared. Example: value null, hint "Select", item disabled gives empty text.
        txtValue.text = value ?: (if (hint != null && item.isEnabled) hint else null)
        // A present value gets value_text when enabled and the disabled colour otherwise; with no
        // value, the hint colour is used only when the hint is actually shown, else the disabled
        // colour.
        txtValue.setTextColor(ContextCompat.getColor(txtValue.context, value?.let {
            if (item.isEnabled) R.color.value_text else R.color.value_text_disabled
        } ?: (if (hint != null && item.isEnabled) R.color.txt_hint_color else R.color.value_text_disabled)))
        // Disabled rows get a null listener, so taps on them send no callback; a null click also
        // makes taps do nothing.
        itemView.setOnClickListener(if (item.isEnabled) View.OnClickListener {
            click?.onButtonClick(adapterPosition)
        } else null)
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }


}

/*
 * Binds a HorizontalKeyValueItem into a row with a key, a value or fallback hint, and a divider,
 * and reports taps through onButtonClick only when the item is enabled.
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

class HorizontalKeyValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder(inflater, R.layout.horizontal_key_value_viewholder, parent) {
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
        // Throws ClassCastException for any other BaseItem subtype.
        bindItem(item as HorizontalKeyValueItem, click);
    }

    protected fun bindItem(item: HorizontalKeyValueItem, click: OnItemClick?) {
        txtKey.setText(item.key)
        val value = item.value
        val hint = item.hint

        when {
            // Only null is tested, so a blank value still wins over the hint and shows in the
            // value colour.
            null != value -> {
                txtValue.setText(value)
                txtValue.setTextColor(ContextCompat.getColor(txtValue.context, R.color.value_text))
            }
            null != hint -> {
                txtValue.setText(hint)
                txtValue.setTextColor(ContextCompat.getColor(txtValue.context, R.color.txt_hint_color))
            }
        }
        // Disabled items get a null listener so a recycled holder does not keep the previous
        // item's tap handler.
        itemView.setOnClickListener(if (item.isEnabled) View.OnClickListener { click?.onButtonClick(adapterPosition) } else null)
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }
}

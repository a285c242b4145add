/*
 * Fills one row holding two key/value cells from a DoubleKeyValueItem, plus a selection tick and
 * an optional divider. Both cells are built from the same child ids, so their text and icon views
 * are looked up inside each cell container in init. setContent casts the generic item, and
 * bindItem applies the same rules to each half: whether the half is active decides hint use,
 * colours, icon and clickability, and taps are reported through four different OnItemClick
 * callbacks.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.util.ui.setVisible
import butterknife.BindView
import butterknife.ButterKnife

class DoubleKeyValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder(inflater, R.layout.double_key_value_viewholder, parent) {

    @BindView(R.id.view_1)
    lateinit var mView1: View
    @BindView(R.id.view_2)
    lateinit var mView2: View
    @BindView(R.id.divider_double_layout)
    lateinit var mDivider: View

    @BindView(R.id.view_1_wrapper)
    lateinit var mViewWrapper1: View
    @BindView(R.id.view_2_wrapper)
    lateinit var mViewWrapper2: View

    @BindView(R.id.selectable_item_tick)
    lateinit var imgTick: ImageView

    /**
     * Fetched inside mView1 and mView2 rather than bound, because both cells reuse txt_key,
     * txt_value and img; scoping each lookup to its container keeps the halves apart.
     */
    private val txtKey1: TextView
    private val txtValue1: TextView
    private val icon1: ImageView

    private val txtKey2: TextView
    private val txtValue2: TextView
    private val icon2: ImageView

    private val titleColor = R.color.title_text

    init {
        // Binding must come first, because mView1 and mView2 are lateinit and reading them earlier
        // throws.
        ButterKnife.bind(this, itemView)

        txtKey1 = mView1.findViewById(R.id.txt_key) as TextView
        txtValue1 = mView1.findViewById(R.id.txt_value) as TextView
        icon1 = mView1.findViewById(R.id.img) as ImageView

        txtKey2 = mView2.findViewById(R.id.txt_key) as TextView
        txtValue2 = mView2.findViewById(R.id.txt_value) as TextView
        icon2 = mView2.findViewById(R.id.img) as ImageView
    }

    override fun setContent(item: BaseItem, click: OnItemClick?) {
        // Throws ClassCastException for any other BaseItem subtype.
        bindItem(item as DoubleKeyValueItem, click)
    }

    protected fun bindItem(item: DoubleKeyValueItem, click: OnItemClick?) {
        imgTick.setVisible(item.isSelected)
        // A half counts as active only when both the whole item and that key value are enabled.
        val hasIcon1 = item.isEnabled && item.keyValue1.isEnabled
        val hasIcon2 = item.isEnabled && item.keyValue2.isEnabled

        // first key value
        txtKey1.text = item.keyValue1.key

        val value1 = item.keyValue1.value
        val hint1 = item.keyValue1.hint

        // A non-blank value always shows; a hint shows only on an active half. For example, value
        // "" with hint "Select" shows "Select" when the half is active and nothing when it is not.
        txtValue1.text = when {
            value1.isNullOrBlank().not() -> value1
            hasIcon1 && hint1.isNullOrBlank().not() -> hint1
            else -> null
        }

        // Even a present value takes the disabled colour on an inactive half.
        txtValue1.setTextColor(ContextCompat.getColor(txtValue1.context, when {
            hasIcon1 && value1.isNullOrBlank().not() -> R.color.value_text
            hasIcon1 && hint1.isNullOrBlank().not() -> R.color.txt_hint_color
            else -> R.color.value_text_disabled
        }))
        // Reset on every bind so a recycled holder does not keep an earlier item's override; a
        // non-null color then replaces both the key and value colours.
        txtKey1.setTextColor(ContextCompat.getColor(txtValue1.context, titleColor))

        val color1 = item.keyValue1.color
        if (null != color1) {
            txtKey1.setTextColor(ContextCompat.getColor(txtValue1.context, color1))
            txtValue1.setTextColor(ContextCompat.getColor(txtValue1.context, color1))
        }
        // This test is for null, not blank, so a value of "" still keeps the icon visible when
        // auto-hide is on.
        if (0 != item.keyValue1.icon && hasIcon1 && (null != value1 || !item.isAutoHideIconIfContentNull)) {
            icon1.setImageResource(item.keyValue1.icon)
            icon1.visibility = View.VISIBLE
        } else icon1.visibility = View.GONE
        // adapterPosition is read at tap time, so the callback follows the row after it moves.
        icon1.setOnClickListener { click?.onItemLongClick(adapterPosition) }
        mViewWrapper1.setOnClickListener {
            click?.onItemClick(adapterPosition)
        }
        // A disabled wrapper ignores taps, so an inactive half never reaches onItemClick.
        mViewWrapper1.isEnabled = hasIcon1


        // second key value
        txtKey2.text = item.keyValue2.key

        val value2 = item.keyValue2.value
        val hint2 = item.keyValue2.hint

        txtValue2.text = when {
            value2.isNullOrBlank().not() -> value2
            hasIcon2 && hint2.isNullOrBlank().not() -> hint2
            else -> null
        }

        txtValue2.setTextColor(ContextCompat.getColor(txtValue2.context, when {
            hasIcon2 && value2.isNullOrBlank().not() -> R.color.value_text
            hasIcon2 && hint2.isNullOrBlank().not() -> R.color.txt_hint_color
            else -> R.color.value_text_disabled
        }))

        txtKey2.setTextColor(ContextCompat.getColor(txtValue2.context, titleColor))

        val color2 = item.keyValue2.color
        if (null != color2) {
            txtKey2.setTextColor(ContextCompat.getColor(txtValue2.context, color2))
            txtValue2.setTextColor(ContextCompat.getColor(txtValue2.context, color2))
        }
        if (0 != item.keyValue2.icon && hasIcon2 && (null != value2 || !item.isAutoHideIconIfContentNull)) {
            icon2.setImageResource(item.keyValue2.icon)
            icon2.visibility = View.VISIBLE
        } else icon2.visibility = View.GONE
        // The second half reports onItemHold and onItemDoubleClick, so the listener can tell which
        // cell was tapped by the callback it receives.
        icon2.setOnClickListener { click?.onItemHold(adapterPosition) }
        mViewWrapper2.setOnClickListener {
            click?.onItemDoubleClick(adapterPosition)
        }
        mViewWrapper2.isEnabled = hasIcon2

        mDivider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }
}

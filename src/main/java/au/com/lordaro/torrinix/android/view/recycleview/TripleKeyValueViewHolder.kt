/*
 * Renders a row of up to three key/value cells from a `TripleKeyValueItem`. Each cell has a title,
 * a value or a hint, and an optional icon. `init` binds the cell roots and wrappers, then finds
 * each cell's children inside its own root. `bindTripleKeyValueItem` always fills cell one, and
 * fills cells two and three only when their `isShown` flag is set. Each cell is enabled only when
 * both the row and that cell's data are active, and each cell's taps go to a different callback
 * method carrying `adapterPosition`.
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

class TripleKeyValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder(inflater, R.layout.tripple_key_value_viewholder, parent) {



    @BindView(R.id.divider_double_layout)
    lateinit var mDivider: View

    @BindView(R.id.divider1)
    lateinit var mDivider1: View

    @BindView(R.id.divider2)
    lateinit var mDivider2: View

    @BindView(R.id.view_1)
    lateinit var mView1: View

    @BindView(R.id.view_1_wrapper)
    lateinit var mView1Wrapper: View

    @BindView(R.id.view_2)
    lateinit var mView2: View

    @BindView(R.id.view_2_wrapper)
    lateinit var mView2Wrapper: View

    @BindView(R.id.view_3)
    lateinit var mView3: View

    @BindView(R.id.view_3_wrapper)
    lateinit var mView3Wrapper: View


    /**
     * The default key color. It is reapplied on every bind, because a recycled holder would
     * otherwise keep an earlier `textColor` override.
     */
    private val titleColor = R.color.title_text
    private lateinit var firstKey: TextView
    private lateinit var firstValue: TextView
    private lateinit var firstIcon: ImageView
    private lateinit var secondKey: TextView
    private lateinit var secondValue: TextView
    private lateinit var secondIcon: ImageView
    private lateinit var thirdKey: TextView
    private lateinit var thirdValue: TextView
    private lateinit var thirdIcon: ImageView



    init {
        ButterKnife.bind(this, itemView)
        // All three cell roots contain the same child ids (`txt_key`, `txt_value`, `img`), so each
        // lookup must be scoped to `mView1`, `mView2` or `mView3` rather than `itemView`. A
        // missing id makes the cast throw.
        firstKey = mView1.findViewById(R.id.txt_key) as TextView
        firstValue = mView1.findViewById(R.id.txt_value) as TextView
        firstIcon = mView1.findViewById(R.id.img) as ImageView
        secondKey = mView2.findViewById(R.id.txt_key) as TextView
        secondValue = mView2.findViewById(R.id.txt_value) as TextView
        secondIcon = mView2.findViewById(R.id.img) as ImageView
        thirdKey = mView3.findViewById(R.id.txt_key) as TextView
        thirdValue = mView3.findViewById(R.id.txt_value) as TextView
        thirdIcon = mView3.findViewById(R.id.img) as ImageView
    }

    override fun setContent(item: BaseItem, click: OnItemClick?) {
        // The cast throws if this holder is bound to another item type.
        bindTripleKeyValueItem(item as TripleKeyValueItem, click)
    }

    protected fun bindTripleKeyValueItem(item: TripleKeyValueItem, click: OnItemClick?) {

        // Example: with `isEnabled` true and `keyValueData2.isActive` false, cell two is disabled.
        // Its hint is hidden, its value uses the disabled color and its icon is gone.
        val view1IsEnabled = item.isEnabled && item.keyValueData1.isActive
        val view2IsEnabled = item.isEnabled && item.keyValueData2.isActive
        val view3IsEnabled = item.isEnabled && item.keyValueData3.isActive

        firstKey.text = item.keyValueData1.title
        val value = item.keyValueData1.value
        // A non-blank value is shown as is. Otherwise the hint is shown only if it is non-blank
        // and the cell is enabled; else the text becomes null, i.e. empty. Example: value "" with
        // hint "Enter" shows "Enter" when enabled and nothing when disabled.
        val content = when {
            value.isNullOrBlank() -> {
                item.keyValueData1.hint.takeIf { !it.isNullOrBlank() && view1IsEnabled }
            }
            else -> {
                value
            }
        }
        firstValue.text = content
        // Precedence is: a real value on an enabled cell, then a shown hint, then the disabled
        // color. A disabled cell keeps its value text but gets the disabled color.
        val color = when {
            (!value.isNullOrBlank() && view1IsEnabled) -> R.color.value_text
            content.isNullOrBlank().not() && view1IsEnabled -> R.color.txt_hint_color
            else -> R.color.value_text_disabled
        }
        firstValue.setTextColor(ContextCompat.getColor(firstValue.context, color))

        // The value check here is null, not blank. So a value of "" still shows the icon even when
        // `isAutoHideIconIfContentNull` is set, while a null value hides it.
        if (item.keyValueData1.iconRes != 0 && view1IsEnabled && (value != null || !item.isAutoHideIconIfContentNull)) {
            firstIcon.setImageResource(item.keyValueData1.iconRes)
            firstIcon.setVisibility(View.VISIBLE)
        } else {
            firstIcon.setVisibility(View.GONE)
        }
        firstKey.setTextColor(ContextCompat.getColor(firstValue.context, titleColor))
        // A per-cell `textColor` recolors both key and value. It overrides the state color chosen
        // above, even on disabled cells.
        item.keyValueData1.textColor?.let { color ->
            firstKey.setTextColor(ContextCompat.getColor(firstValue.context, color))
            firstValue.setTextColor(ContextCompat.getColor(firstValue.context, color))
        }

        // Tapping the icon reports `onItemLongClick` and tapping the cell reports `onItemClick`.
        // `adapterPosition` is read when the tap happens, not at bind time.
        firstIcon.setOnClickListener { v ->
            click?.onItemLongClick(adapterPosition)
        }
        mView1Wrapper.setOnClickListener {
            click?.onItemClick(adapterPosition)
        }
        // Standard Android views do not fire their click listener while disabled, so a disabled
        // cell drops wrapper taps.
        mView1Wrapper.setEnabled(view1IsEnabled)

        //only show 2 view if they are set to true
        if (item.keyValueData2.isShown) {
            // Divider one follows cell two's visibility.
            mView2Wrapper.setVisibility(View.VISIBLE)
            mDivider1.setVisibility(View.VISIBLE)

            secondKey.text = item.keyValueData2.title
            val value2 = item.keyValueData2.value
            val content2 = when {
                value2.isNullOrBlank() -> {
                    item.keyValueData2.hint.takeIf { !it.isNullOrBlank() && view2IsEnabled }
                }
                else -> {
                    value2
                }
            }
            secondValue.text = content2

            val colorView2 = when {
                !value2.isNullOrBlank() && view2IsEnabled -> R.color.value_text
                !content2.isNullOrBlank() && view2IsEnabled -> R.color.txt_hint_color
                else -> R.color.value_text_disabled
            }
            secondValue.setTextColor(ContextCompat.getColor(secondValue.context, colorView2))

            if (item.keyValueData2.iconRes != 0 && view2IsEnabled && (value2 != null || !item.isAutoHideIconIfContentNull)) {
                secondIcon.setImageResource(item.keyValueData2.iconRes)
                secondIcon.setVisibility(View.VISIBLE)

                // The icon reports `onItemDrag` only when the listener is an `OnItemTrippleClick`;
                // otherwise the tap does nothing.
                secondIcon.setOnClickListener {
                    if (click is OnItemTrippleClick)
                        click.onItemDrag(adapterPosition)
                }
            } else {
                secondIcon.setVisibility(View.GONE)
            }
            secondKey.setTextColor(ContextCompat.getColor(secondValue.context, titleColor))
            item.keyValueData2.textColor?.let { color ->
                secondKey.setTextColor(ContextCompat.getColor(secondValue.context, color))
                secondValue.setTextColor(ContextCompat.getColor(secondValue.context, color))
            }
            // Tapping cell two reports `onItemSwipe`, again only for an `OnItemTrippleClick`
            // listener.
            mView2Wrapper.setOnClickListener {
                if (click is OnItemTrippleClick)
                    click.onItemSwipe(adapterPosition)
            }
        } else {
            mView2Wrapper.setVisibility(View.GONE)
            mDivider1.setVisibility(View.GONE)
        }
        // Enabled state is set even when the cell is hidden.
        mView2Wrapper.setEnabled(view2IsEnabled)

        //only show 3 view if they are set to true
        if (item.keyValueData3.isShown) {
            mView3Wrapper.setVisibility(View.VISIBLE)
            mDivider2.setVisibility(View.VISIBLE)

            thirdKey.text = item.keyValueData3.title
            val value3 = item.keyValueData3.value
            // Cell three uses the same value, hint, color and icon rules as cell one.
            val content3 = when {
                (value3.isNullOrBlank()) -> item.keyValueData3.hint.takeIf { !it.isNullOrBlank() && view3IsEnabled }
                else -> value3
            }
            thirdValue.text = content3

            val colorView3 = when {
                !value3.isNullOrBlank() && view3IsEnabled -> R.color.value_text
                !content3.isNullOrBlank() && view3IsEnabled -> R.color.txt_hint_color
                else -> R.color.value_text_disabled
            }
            thirdValue.setTextColor(ContextCompat.getColor(thirdValue.context, colorView3))


            if (item.keyValueData3.iconRes != 0 && view3IsEnabled && (value3 != null || !item.isAutoHideIconIfContentNull)) {
                thirdIcon.setImageResource(item.keyValueData3.iconRes)
                thirdIcon.setVisibility(View.VISIBLE)
                // Cell three's icon reports `onItemHold`, and tapping its wrapper reports
                // `onItemDoubleClick`.
                thirdIcon.setOnClickListener { v -> click?.onItemHold(adapterPosition) }
            } else {
                thirdIcon.setVisibility(View.GONE)
            }

            thirdKey.setTextColor(ContextCompat.getColor(thirdValue.context, titleColor))
            item.keyValueData3.textColor?.let { color ->
                thirdKey.setTextColor(ContextCompat.getColor(thirdValue.context, color))
                thirdValue.setTextColor(ContextCompat.getColor(thirdValue.context, color))
            }
            mView3Wrapper.setOnClickListener { v -> click?.onItemDoubleClick(adapterPosition) }
        } else {
            mView3Wrapper.setVisibility(View.GONE)
            mDivider2.setVisibility(View.GONE)
        }
        mView3Wrapper.setEnabled(view3IsEnabled)
        // The outer divider is controlled only by `isShowDivider`, independent of which cells are
        // shown.
        mDivider.setVisibility(if (!item.isShowDivider) View.GONE else View.VISIBLE)
    }
}

/*
 * Binds a SelectItem to a selectable row. The row shows the item's name with some character ranges
 * highlighted, an optional coloured banner, a tick when the item is selected, and a divider. Taps
 * go to the current ItemActionListener with the adapter position at tap time. The id comes from
 * the class name plus the item id, while equality also covers the highlight ranges, so
 * re-highlighting the same item counts as changed content.
 */
package au.com.lordaro.torrinix.android.picker.view.item

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.binding.SelectableItemBinding
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * Each pair in positionToHighLight is a start-inclusive, end-exclusive character range into the
 * item's name.
 */
open class SearchSelectItem(
    val selectItem: SelectItem,
    val positionToHighLight: List<Pair<Int, Int>> = listOf()
) : au.com.lordaro.torrinix.android.adapter.Item(
    SearchSelectItem::class.java.simpleName.plus(selectItem.id).hashCode().toLong(),
    layoutId = R.layout.list_selectable_item
) {
    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        val binding = SelectableItemBinding.bind(viewHolder.itemView)
        val context = binding.nameText.context
        val selectable = selectItem
        val textView = binding.nameText
        val imageView = binding.tickImage
        val divider = binding.divider.divider
        val bannerView = binding.bannerView

        val spannable = SpannableString(selectable.name)
        // For name "Sydney", the pair (0, 3) highlights "Syd". Ranges outside the name's length
        // make setSpan throw.
        positionToHighLight.forEach { (start, end) ->
            spannable.setSpan(
                BackgroundColorSpan(ContextCompat.getColor(context, R.color.search_txt_bg)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // A null or blank value gives no banner. Color.parseColor accepts forms such as "#RRGGBB"
        // and throws IllegalArgumentException on text it cannot parse.
        val bannerColor = selectable.hexColorBanner?.takeIf { it.isNotBlank() }?.let { Color.parseColor(it) }
        bannerColor?.also { c ->
            bannerView.setBackgroundColor(c)
        }

        // Visibility is reset on every bind so a recycled view does not keep the previous item's
        // banner.
        bannerView.setVisibleOr(bannerColor != null)

        textView.text = spannable
        imageView.setVisibleOr(selectable.selected)

        binding.root.setOnClickListener {
            listener()?.onClick(this@SearchSelectItem, viewHolder.adapterPosition)
        }

        divider.setVisibleOr(isShowDivider)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchSelectItem) return false
        if (!super.equals(other)) return false

        if (selectItem != other.selectItem) return false
        // Rows for the same item but different highlights are unequal, so a new search query
        // rebinds them.
        if (positionToHighLight != other.positionToHighLight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + selectItem.hashCode()
        result = 31 * result + positionToHighLight.hashCode()
        return result
    }
}

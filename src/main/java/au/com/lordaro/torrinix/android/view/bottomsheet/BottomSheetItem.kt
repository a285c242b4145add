/*
 * Describes one row of a bottom sheet and binds it into the item_row_sheet layout. The title and
 * subtitle each take a string resource first, then literal text, and are hidden when neither is
 * given. The icon is shown only when iconRes is set. A click reports sheetItemId only when the
 * current listener implements BottomSheetItemListener. equals and hashCode cover every display
 * field as well as the item id.
 */
package au.com.lordaro.torrinix.android.view.bottomsheet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * The id handed to Item is an Int string hash of a class-name prefix plus sheetItemId, widened to
 * Long, so it is not sheetItemId itself. Clicks always report sheetItemId. showDivider controls
 * the bottom divider.
 */
open class BottomSheetItem(
    val sheetItemId: Long,
    @StringRes private val titleRes: Int? = null,
    private val titleText: String? = null,
    @DrawableRes private val iconRes: Int? = null,
    @Px private val iconPadding: Int = 0,
    @StringRes private val subtitleRes: Int? = null,
    @DrawableRes private val backgroundRes: Int? = null,
    private val subtitleText: String? = null,
    showDivider: Boolean = false // bottom divider
) : Item((Item.javaClass.simpleName + sheetItemId).hashCode().toLong(), showDivider, layoutId = R.layout.item_row_sheet) {

    /**
     * Every branch sets visibility and content explicitly because a recycled view keeps whatever
     * the previous row bound into it.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        with(viewHolder.itemView) {
            val row = findViewById<View>(R.id.row)
            val icon = findViewById<ImageView>(R.id.img)
            val txtTitle = findViewById<TextView>(R.id.txt)
            val txtSubTitle = findViewById<TextView>(R.id.txt_sub)
            val divider = findViewById<View>(R.id.divider)

            if (titleRes != null) {
                txtTitle.visibility = View.VISIBLE
                txtTitle.text = context.getString(titleRes)

            } else if (titleText != null) {
                txtTitle.visibility = View.VISIBLE
                txtTitle.text = titleText

            } else {
                txtTitle.visibility = View.GONE
            }

            if (subtitleRes != null) {
                txtSubTitle.visibility = View.VISIBLE
                txtSubTitle.text = context.getString(subtitleRes)

            } else if (subtitleText != null) {
                txtSubTitle.visibility = View.VISIBLE
                txtSubTitle.text = subtitleText

            } else {
                txtSubTitle.visibility = View.GONE
            }

            if (iconRes != null) {
                icon.visibility = View.VISIBLE
                icon.setImageResource(iconRes)

                // Padding is in pixels on all four sides, and the default 0 clears padding left
                // over from an earlier bind.
                icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)

            } else {
                icon.visibility = View.GONE
            }

            // Keep the layout's own background so a row without backgroundRes returns to it.
            if (row.getTag(R.id.row) == null) row.setTag(R.id.row, arrayOf(row.background))
            // The tag holds a one-element array rather than the Drawable, so a layout with no
            // background (null) still marks the tag as set and is restored as null.
            row.background = backgroundRes?.let { ContextCompat.getDrawable(context, it) }
                ?: (row.getTag(R.id.row) as Array<*>)[0] as Drawable?

            divider.setVisibleOr(isShowDivider)
            // The listener is looked up through the lambda at click time rather than at bind time.
            // A null listener, or one that is not a BottomSheetItemListener, makes the click do
            // nothing.
            setOnClickListener { v ->
                listener.invoke().let { itemListener ->
                    if (itemListener is BottomSheetItemListener) {
                        itemListener.onClickBottomSheetItem(sheetItemId)
                    }
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetItem) return false
        // Item's own equality has to pass first, before the fields of this class are compared.
        if (!super.equals(other)) return false

        if (itemId != other.itemId) return false
        if (titleRes != other.titleRes) return false
        if (titleText != other.titleText) return false
        if (iconRes != other.iconRes) return false
        if (iconPadding != other.iconPadding) return false
        if (subtitleRes != other.subtitleRes) return false
        if (backgroundRes != other.backgroundRes) return false
        if (subtitleText != other.subtitleText) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, so equal items hash alike, and the order of
     * mixing does not need to match equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + (titleRes ?: 0)
        result = 31 * result + (titleText?.hashCode() ?: 0)
        result = 31 * result + (iconRes ?: 0)
        result = 31 * result + (subtitleRes ?: 0)
        result = 31 * result + iconPadding
        result = 31 * result + (backgroundRes ?: 0)
        result = 31 * result + (subtitleText?.hashCode() ?: 0)
        return result
    }
}

/*
 * A list row that shows a title with an optional icon on its left, bound into
 * centered_btn_viewholder. The styling fields are mutable, and equals and hashCode include them,
 * so a change in icon, colour or boldness makes two items unequal. A tap forwards the item and its
 * current adapter position to the listener.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.ui.FontTextView

/**
 * The id comes only from tag plus a fixed class-name string, so two items with the same tag share
 * an id even when their titles differ.
 */
open class CenteredButtonItem(val tag: String, val title: String) : Item(
        (tag + Item.javaClass.simpleName).hashCode().toLong(),
        layoutId = R.layout.centered_btn_viewholder
) {
    /**
     * A value of 0 means no icon, and the ImageView is hidden.
     */
    var leftImgRes: Int = 0
    /**
     * Java callers see the setter as setTextColorRes.
     */
    @set:JvmName("setTextColorRes")
    var txtColorRes: Int = R.color.value_text
    var showTextBold: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CenteredButtonItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (title != other.title) return false
        if (leftImgRes != other.leftImgRes) return false
        if (txtColorRes != other.txtColorRes) return false
        if (showTextBold != other.showTextBold) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + leftImgRes
        result = 31 * result + txtColorRes
        result = 31 * result + showTextBold.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, i: Int, listener: () -> ItemActionListener?) {
        val txt: FontTextView = viewHolder.itemView.findViewById<FontTextView>(R.id.txt)!!
        val img: ImageView = viewHolder.itemView.findViewById<ImageView>(R.id.img)!!
        val divider: View = viewHolder.itemView.findViewById<View>(R.id.divider)!!

        // Views are recycled, so the first bind stores the view's original typeface in its tag.
        // Without that, a view once bound to a bold item would stay bold when rebound to a
        // non-bold one.
        if (txt.getTag(R.id.txt) == null)
            txt.setTag(R.id.txt, txt.typeface ?: Typeface.DEFAULT)
        if (showTextBold)
            txt.typeface = Fonts.titleTypeface
        else
            txt.typeface = txt.getTag(R.id.txt) as Typeface

        txt.text = title
        txt.setTextColor(ContextCompat.getColor(txt.context, txtColorRes))

        if (leftImgRes != 0) {
            img.setImageResource(leftImgRes)
            img.visibility = View.VISIBLE
        } else {
            img.visibility = View.GONE
        }

        // The listener function is called at click time, and the position is read then too, so it
        // may be NO_POSITION if the row is being removed.
        viewHolder.itemView.setOnClickListener {
            listener()?.onClick(this, viewHolder.adapterPosition)
        }

        // Divider visibility comes from the base Item's isShowDivider flag.
        divider.visibility = if (isShowDivider) View.VISIBLE else View.GONE
    }
}

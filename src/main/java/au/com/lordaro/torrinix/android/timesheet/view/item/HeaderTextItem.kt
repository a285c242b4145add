/*
 * A list header row showing a title, an optional warning message at the end, and configurable
 * colors. The colors are resource ids resolved against the view's context at bind time, so the
 * defaults apply unless the caller passes others. Binding also wires a click listener that
 * forwards to the adapter's listener, and sets the divider from isShowDivider.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * mId is passed to Item as the item id and is also compared in equals.
 */
class HeaderTextItem(val text: String,
                     private val mId: Long,
                     @ColorRes val overrideColorBg: Int = R.color.list_title_background,
                     @ColorRes val overrideTxt1Color: Int = R.color.primary_text,
                     @ColorRes val overrideTxt2Color: Int = R.color.important_message,
                     val warningMessage: String? = null)
    : Item(itemId = mId, layoutId = R.layout.item_header_text) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderTextItem) return false
        if (!super.equals(other)) return false

        if (text != other.text) return false
        if (mId != other.mId) return false
        if (overrideColorBg != other.overrideColorBg) return false
        if (overrideTxt1Color != other.overrideTxt1Color) return false
        if (overrideTxt2Color != other.overrideTxt2Color) return false
        if (warningMessage != other.warningMessage) return false

        return true
    }

    /**
     * Mixes in the same fields that equals compares, so equal items hash alike; the color ids are
     * Ints and are added directly.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + mId.hashCode()
        result = 31 * result + overrideColorBg
        result = 31 * result + overrideTxt1Color
        result = 31 * result + overrideTxt2Color
        result = 31 * result + (warningMessage?.hashCode() ?: 0)
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView
        // The non-null assertions make a layout that lacks any of these views fail with an
        // exception at bind time.
        val txt: TextView = view.findViewById<TextView>(R.id.txt)!!
        val txtEnd: TextView = view.findViewById<TextView>(R.id.txt_end)!!
        val bg: View = view.findViewById<View>(R.id.bg)!!
        val divider: View = view.findViewById<View>(R.id.divider)!!
        txt.text = text

        // The end text is hidden entirely when there is no warning, so a message from an earlier
        // bind doesn't stay visible.
        if (warningMessage != null) {
            txtEnd.visibility = View.VISIBLE
            //then set what ever the message is.
            txtEnd.text = warningMessage
        } else {
            txtEnd.visibility = View.GONE
        }

        //sets the view to be either the default color
        // or the color passed to the constructor.
        bg.setBackgroundColor(ContextCompat.getColor(bg.context, overrideColorBg))
        txt.setTextColor(ContextCompat.getColor(bg.context, overrideTxt1Color))
        txtEnd.setTextColor(ContextCompat.getColor(bg.context, overrideTxt2Color))

        // The listener and adapterPosition are both read when the click happens, not at bind time,
        // so the reported position reflects any moves since binding.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener()?.onClick(this@HeaderTextItem, viewHolder.adapterPosition)
            }
        })

        divider.setVisibleOr(isShowDivider)
    }
}

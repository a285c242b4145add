/*
 * Shows one row of a selectable list. ButterKnife binds the name and tick views when the holder is
 * built. bind() then copies a Bindable's title, highlight and tick state into those views. A tap
 * on the row reports its current adapter position to a weakly held ClickListener.
 */
package au.com.lordaro.torrinix.android.view.common.dialog.selectlist

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import au.com.lordaro.torrinix.android.R

import butterknife.BindView
import butterknife.ButterKnife

import java.lang.ref.WeakReference

class SelectListItemViewHolder(
        itemView: View,
        clickListener: ClickListener
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.selectable_item_name)
    internal lateinit var name: TextView

    @BindView(R.id.selectable_item_tick)
    internal lateinit var tick: View

    private val primaryTextColor: Int = ContextCompat.getColor(itemView.context, R.color.primary_text)
    private val lighterTextColor: Int = ContextCompat.getColor(itemView.context, R.color.lighter_text)
    /**
     * Held weakly so the holder does not keep the listener alive; once it is collected, taps do
     * nothing.
     */
    private val clickListenerRef: WeakReference<ClickListener> = WeakReference(clickListener)

    init {
        ButterKnife.bind(this, itemView)
        itemView.setOnClickListener {
            // During removal animations this can be RecyclerView.NO_POSITION (-1), and it is
            // passed on unchanged.
            clickListenerRef.get()?.onItemClick(adapterPosition)
        }
    }

    internal fun bind(bindable: Bindable) {
        name.text = bindable.title
        name.setTextColor(if (bindable.isHighlighted) primaryTextColor else lighterTextColor)
        // GONE rather than INVISIBLE, so an unticked row frees the tick's space.
        tick.visibility = if (bindable.isTicked) View.VISIBLE else View.GONE
    }

    interface Bindable {
        val title: String?
        val isTicked: Boolean
        val isHighlighted: Boolean
    }

    interface ClickListener {
        fun onItemClick(position: Int)
    }
}

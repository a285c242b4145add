/*
 * A RecyclerView row holder for a selectable list item. It inflates its own row layout, and bind
 * paints a ViewItem's name, enabled colour, tick and divider onto it. Taps are reported by adapter
 * position to an ItemClickListener. The two text colours are resolved once per holder, so bind
 * does not look them up for every row.
 */
package au.com.lordaro.torrinix.android.view.common.dialog.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.binding.SelectableItemBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import java.lang.ref.WeakReference

class ItemViewHolder(
    parent: ViewGroup,
    clickListener: ItemClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_selectable_item, parent, false)) {

  interface ItemClickListener {
    fun onItemClick(position: Int)
  }

  /**
   * Held weakly so the holder does not keep the listener alive, and once the listener is
   * collected, taps are ignored.
   */
  private val listenerRef: WeakReference<ItemClickListener> = WeakReference(clickListener)
  private val primaryTextColor = ContextCompat.getColor(itemView.context, R.color.primary_text)
  private val tertiaryTextColor = ContextCompat.getColor(itemView.context, R.color.tertiary_text)
  private val binding = SelectableItemBinding.bind(itemView)

  init {
    itemView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        val listener = listenerRef.get()
        // adapterPosition is read at tap time, so it reflects moves since binding. It can be
        // RecyclerView.NO_POSITION (-1) if the item was removed.
        listener?.onItemClick(adapterPosition)
      }
    })
  }

  interface ViewItem {
    fun getName(): String?
    fun isEnabled(): Boolean
    fun isSelected(): Boolean
    fun isDividerVisible(): Boolean
  }

  fun bind(bindable: ViewItem) {
    binding.nameText.text = bindable.getName()
    // Disabled items still show, in the tertiary colour, and their taps are not blocked here.
    binding.nameText.setTextColor(if (bindable.isEnabled()) primaryTextColor else tertiaryTextColor)
    binding.tickImage.setVisibleOr(bindable.isSelected())
    binding.divider.divider.setVisibleOr(bindable.isDividerVisible())
  }
}

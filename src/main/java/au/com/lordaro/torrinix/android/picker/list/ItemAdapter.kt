/*
 * Binds a list of SelectListItem entries to RecyclerView rows and reports row clicks as items to a
 * single optional listener. Each holder is given the adapter as its click callback, so a tap goes
 * from the holder to onItemClick and then to the listener.
 */
package au.com.lordaro.torrinix.android.picker.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.view.common.dialog.util.ItemViewHolder
import au.com.lordaro.torrinix.android.view.common.dialog.util.SelectListItem

class ItemAdapter(
	private val items: ArrayList<SelectListItem>
) : RecyclerView.Adapter<ItemViewHolder>(), ItemViewHolder.ItemClickListener {

	interface OnItemClickListener {
		fun onItemClick(item: SelectListItem)
	}

	private var listener: ItemAdapter.OnItemClickListener? = null

	override fun onItemClick(adapterPosition: Int) {
		// Drops positions outside the list, such as RecyclerView.NO_POSITION (-1) for a row that
		// is being removed, so a stale click never indexes past the list.
		if (adapterPosition in 0 until items.size) {
			listener?.onItemClick(items[adapterPosition])
		}
	}

	override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
		if (position in 0 until items.size) {
			holder.bind(items[position])
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): ItemViewHolder {
		// The adapter passes itself, so holder clicks come back through onItemClick.
		return ItemViewHolder(parent, this)
	}

	override fun getItemCount(): Int = items.size

	/**
	 * Only one listener is held: a later call replaces the earlier one, and null stops clicks from
	 * being forwarded.
	 */
	fun setListener(listener: ItemAdapter.OnItemClickListener?) {
		this.listener = listener
	}
}

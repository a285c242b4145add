/*
 * RecyclerView adapter over a list of Item rows, each of which inflates and binds its own holder.
 * The list is replaced in one of two ways. updateItems swaps it and redraws everything.
 * calculateDiff instead has ListDiffer call the four callbacks below with each intermediate list,
 * so the adapter posts one fine-grained notification per step. Binding the last position also
 * notifies bottomReachedListener when one is set.
 */
package au.com.lordaro.torrinix.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter :
    RecyclerView.Adapter<ItemViewHolder2>(),
    ListDiffer.DiffCallback<Item> {

    private var items: List<Item> = ArrayList()
    private val diffHelper = ListDiffer()

    /**
     * Reads the listener field when invoked, not when bound, so rows bound earlier still reach a
     * listener set later.
     */
    private val listenerProvider: () -> ItemActionListener? = { listener }

    /**
     * The JvmName renames keep the property setters from clashing on the JVM with the explicit
     * setListener and setBottomReachedListener methods.
     */
    @set:JvmName("assignListener")
    var listener: ItemActionListener? = null
    @set:JvmName("assignBottomReachedListener")
    var bottomReachedListener: BottomReachedListener? = null

    fun setListener(listener: ItemActionListener?) { this.listener = listener }

    fun setBottomReachedListener(listener: BottomReachedListener?) { bottomReachedListener = listener }

    private fun findItemOfType(itemType: Int, list: List<Item>): Item? {
        return list.find { it.itemType == itemType}
    }

    override fun onRemoved(result: List<Item>, position: Int) {
        items = result
        notifyItemRemoved(position)
    }

    override fun onMoved(result: List<Item>, originalIndex: Int, newIndex: Int) {
        items = result
        notifyItemMoved(originalIndex, newIndex)
    }

    override fun onInserted(result: List<Item>, position: Int) {
        items = result
        notifyItemInserted(position)
    }

    override fun onChanged(result: List<Item>, position: Int) {
        // A change replaces a row in place, so a list of another length means the step was not a
        // change; it throws before the list is swapped.
        if (items.size != result.size)
            throw IllegalArgumentException("Size can not be different")

        items = result
        notifyItemChanged(position)
    }

    fun findItemWithError(): Item? {
        return items.find { it.hasError() }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    fun getItem(position: Int): Item {
        return items[position]
    }

    /**
     * Matches on id rather than equals, so a row whose other fields changed is still found;
     * returns -1 when no row has that id.
     */
    fun indexOfItem(baseItem: Item): Int {
        items.forEachIndexed { index, base ->
            if (base.id == baseItem.id)
                return index
        }

        return -1
    }

    override fun onBindViewHolder(holder: ItemViewHolder2, position: Int) {
        items[position].onBindViewHolder(holder, position, listenerProvider)

        val bottomListener = bottomReachedListener
        // Fires on every bind of the last position, rebinds included, so the listener can be
        // called more than once for the same position.
        if (bottomListener != null && position == items.size - 1) {
            bottomListener.onBottomReached(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder2 {
        // viewType is the itemType from getItemViewType, so the first current row of that type
        // builds the holder; if no row has that type, this throws.
        val entry = findItemOfType(viewType, items)
            ?: throw IllegalArgumentException("$viewType not handled")

        val inflater = LayoutInflater.from(parent.context)

        return entry.createItemViewHolder(inflater, parent)
    }

    override fun onViewRecycled(holder: ItemViewHolder2) {
        super.onViewRecycled(holder)

        holder.performClick()
    }

    fun calculateDiff(newItems: List<Item>): List<Int> {
        // The adapter's list is replaced through the callbacks while the diff is applied; the
        // returned list is whatever applyDiff produces.
        return diffHelper.applyDiff(items, newItems, this)
    }

    fun updateItems(items: List<Item>) {
        this.items = items
        // Full rebind with no item animations, unlike calculateDiff.
        notifyDataSetChanged()
    }
}

package au.com.lordaro.torrinix.android.view.recycleview

/**
 * List helpers for ListItemSmoother, which calls them through the companion.
 */
class ListUtils {
    companion object {
        /** Moves the item at fromPosition so that it ends at toPosition, as notifyItemMoved tells. */
        fun <T> moveItem(items: MutableList<T>, fromPosition: Int, toPosition: Int) {
            items.add(toPosition, items.removeAt(fromPosition))
        }
    }
}

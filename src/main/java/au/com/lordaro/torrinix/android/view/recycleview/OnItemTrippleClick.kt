package au.com.lordaro.torrinix.android.view.recycleview

/**
 * Position-based callbacks for swipe and drag on list rows.
 */
interface OnItemTrippleClick {
    fun onItemSwipe(position: Int)

    fun onItemDrag(position: Int)
}

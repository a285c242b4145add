package au.com.lordaro.torrinix.android.view.recycleview

/**
 * Position-based callbacks for the click, long click, double click and hold gestures on list rows.
 */
interface OnItemDoubleClick {

    fun onItemClick(position: Int)

    fun onItemLongClick(position: Int)

    fun onItemDoubleClick(position: Int)

    fun onItemHold(position: Int)
}

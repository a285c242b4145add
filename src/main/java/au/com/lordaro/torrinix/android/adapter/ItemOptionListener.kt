/*
 * Click and long-click callbacks for an item's option, each given the item and its position.
 */
package au.com.lordaro.torrinix.android.adapter

interface ItemOptionListener {

    fun onOptionClick(item: Item, position: Int)

    fun onOptionLongClick(item: Item, position: Int)
}

/*
 * Left and right click callbacks, plus their option variants, each given the item and its
 * position.
 */
package au.com.lordaro.torrinix.android.adapter

interface ItemSideListener {
    fun onClickLeft(item: Item, position: Int)
    fun onClickRight(item: Item, position: Int)
    fun onClickLeftOption(item: Item, position: Int)
    fun onClickRightOption(item: Item, position: Int)
}

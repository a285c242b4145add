/*
 * Per-item callbacks for toggles, clicks and text edits, adding to the left and right click
 * callbacks of ItemSideListener.
 */
package au.com.lordaro.torrinix.android.adapter

interface ItemActionListener : ItemSideListener {
    fun onToggled(item: Item, checked: Boolean, position: Int)
    fun onClick(item: Item, position: Int)
    fun onTextChanged(item: Item, text: String, position: Int)
}

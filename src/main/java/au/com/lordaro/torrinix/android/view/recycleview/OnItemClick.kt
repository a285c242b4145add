/*
 * Callbacks that view holders call with the adapter position for toggle, button and text events,
 * on top of the gesture callbacks from OnItemDoubleClick.
 */
package au.com.lordaro.torrinix.android.view.recycleview

interface OnItemClick : OnItemDoubleClick {
    fun onToggleChanged(isChecked: Boolean, position: Int)
    fun onButtonClick(position: Int)
    fun onTextChanged(text: String?, position: Int)
}

/*
 * Callback that receives the sheetItemId of a clicked BottomSheetItem row.
 */
package au.com.lordaro.torrinix.android.view.bottomsheet

interface BottomSheetItemListener {
    fun onClickBottomSheetItem(itemId: Long)
}

/*
 * Lists what an address picker screen must support: a search-text stream, content updates,
 * clear-button and keyboard control, picking an item, closing with a toast message, title and
 * scrolling.
 */
package au.com.lordaro.torrinix.android.picker.list

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.picker.model.AddressPickerItem
import io.reactivex.Observable

interface AddressPickerView : BaseView {

    fun watchSearch(): Observable<String>

    fun updateContent(data: List<Item>): List<Int>

    fun clearSearch()

    fun hideClearButton()

    fun showClearButton()

    fun pickItem(item: AddressPickerItem, click: Long)

    fun closeActivity()

    fun showToastMessage(msg: String)

    fun hideKeyboard()

    fun setTitle(title: Int)

    fun scrollToTop()
}

/*
 * Lists what a suburb picker screen must support. Beyond the search, content, clear-button,
 * keyboard, title and closing calls, it can set the search text and show or hide a progress dialog
 * that takes a message resource and disposables. Picking takes an AddressItem.
 */
package au.com.lordaro.torrinix.android.picker.list

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.picker.model.AddressItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface SuburbPickerView : BaseView {

    fun watchSearch(): Observable<String>

    fun clearSearch()

    fun hideClearButton()

    fun showClearButton()

    fun setSearchText(text: String)

    fun showProgressDialog(messageRes: Int, vararg disposables: Disposable)

    fun pickItem(item: AddressItem, click: Long)

    fun updateContent(data: List<Item>): List<Int>

    fun closeActivity()

    fun showToastMessage(msg: String)

    fun hideKeyboard()

    fun hideProgressDialog()

    fun setTitle(title: Int)

    fun scrollToTop()
}

package au.com.lordaro.torrinix.android.picker.list

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.view.common.dialog.DatePickerFactory.AmountListener
import com.torrinix.service.leave.model.DateSearchFilter
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Date

/**
 * Contract for a filter picker screen. It also receives amount callbacks because it extends
 * AmountListener.
 */
interface FilterPickerView : BaseView, AmountListener {
    // SEARCH
    fun searchTextChanges(): Observable<String>
    fun hideClearButton()

    // DATA
    fun setItems(data: List<Item>)
    fun setDateFrom(date: Date)
    fun setDateTo(date: Date)


    /**
     * Scroll to the top of the list if there is a recycler view
     */
    fun scrollToTop()

    /**
     * Hide the list of items
     */
    fun hideList()

    /**
     * Empty the search field
     */
    fun clearSearchField()

    /**
     * Close the view, optionally passing back the picked result
     */
    fun closeActivity()
    /**
     * itemId defaults to 0L when the caller has none to pass back.
     */
    fun closeActivityWithItem(item: SelectItem, itemId: Long = 0L)
    /**
     * This overload and the next differ only in the type of data, so the argument type picks which
     * result is returned.
     */
    fun closeActivityWithSuccess(data: DateSearchFilter, itemId: Long = 0L)
    fun closeActivityWithSuccess(data: ArrayList<SelectItem>, itemId: Long = 0L)
    /**
     * Show the clear button of the search field
     */
    fun showClearButton()

    /**
     * Clear the keyboard from the view
     */
    fun hideKeyboard()

    fun hideSearchBar()
    fun setTitle(titleResId: Int)
    fun showToastMessage(message: String)
    /**
     * Both arguments are Int, unlike showToastMessage, which takes ready text.
     */
    fun showErrorMessage(title: Int, message: Int)
}

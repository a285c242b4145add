package au.com.lordaro.torrinix.android.picker.list

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.picker.model.SuburbOptionPicked
import io.reactivex.Observable

/**
 * Contract for the suburb picker screen. updateContent takes the same List<Item> shape that
 * SearchResultsMapper.buildItems builds.
 */
interface SuburbPickerView2 : BaseView {

    /**
     * Empty the search field
     */
    fun clearSearchField()

    fun closeActivity()

    fun updateContent(data: List<Item>): List<Int>
    fun hideClearButton()
    fun searchTextChanges(): Observable<String>

    /**
     * Show the clear button of the search field
     */
    fun showClearButton()

    /**
     * Clear the keyboard from the view
     */
    fun hideKeyboard()

    /**
     * dateFilterId defaults to 0L when the caller has none to pass.
     */
    fun closeActivityWithSuburb(item: SuburbOptionPicked, dateFilterId: Long = 0L)


    /**
     * Scroll to the top of the list if there is a recyclerview
     */
    fun scrollToTop()


    fun setTitle(titleResId: Int)
    fun showToastMessage(message: String)
}

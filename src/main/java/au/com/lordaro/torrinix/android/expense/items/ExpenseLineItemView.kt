/*
 * Declares the screen operations that drive a line-item editor. These cover showing the line item
 * and its details, filling the category, location and tax-code pickers with the chosen value
 * marked, turning editing on or off, opening a date picker, confirming deletion, showing errors
 * and replacing the list content with built rows.
 */
package au.com.lordaro.torrinix.android.expense.items

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.expense.model.TaxCode
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.expense.LineItemDto
import com.torrinix.service.timesheet.LocationDto
import java.util.Date

interface ExpenseLineItemView: BaseView {

    fun showLineItem(lineItem: LineItemDto)

    fun showCategories(selectedCategoryId: Long, categories: List<ExpenseCategoryDto>)

    fun showLineItemDetails(lineItem: LineItemDto)

    fun setEditable(canModify: Boolean)

    fun showDatePicker(date: Date?)

    fun hideKeyboard()

    fun showLocations(locationId: Long, locationList: List<LocationDto>)

    fun showTaxCodes(selectedTaxCode: String?, taxCodes: List<TaxCode>)

    fun setTitle(title: Int)

    fun showDeleteConfirmationPopup()

    fun showErrorInDialog(s: String)

    fun updateContent(list: List<Item>)

    fun setAmount(amount: Double)
}

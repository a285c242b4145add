/*
 * Declares what an employee-details edit screen offers the code that drives it: replacing its item
 * list, setting its title and save button, showing dialogs and messages, closing, and opening
 * pickers and address or suburb searches. Most picker and search calls come as residential and
 * postal pairs with matching parameters.
 */
package au.com.lordaro.torrinix.android.employeeedit.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.picker.view.activity.SuburbPickerOptions
import com.torrinix.service.employee.CountryDto
import com.torrinix.service.employee.EmployeeDetailsDto
import com.torrinix.service.employee.TitleDto

/**
 * The edit screen of one group of the employee's details: its fields, the pickers it opens and
 * the save flow.
 */
interface EditEmployeeDetailsView : BaseView {
    /**
     * Unlike the other calls, this one returns a value, a list of ints, to the caller.
     */
    fun updateList(list: List<Item>): List<Int>
    fun setTitle(id: Int)
    fun setSaveButtonVisibility(show: Boolean)
    fun showSaveDialog()
    fun showErrorSaving(message: String)
    fun showSnackbar(message: String)
    fun showToastMessage(message: String)
    fun closeActivity()
    fun hideKeyboard()
    fun highlightFirstInlineError()
    /**
     * The title id is a non-null Long, while the gender and country selections below are nullable
     * Strings.
     */
    fun openTitlePicker(titleId: Long, list: List<TitleDto>)
    fun openGenderPicker(selectedGender: String?, list: List<String>)
    fun openCountryPickerResidential(selectedCountryId: String?, list: List<CountryDto>)
    fun openCountryPickerPostal(selectedCountryId: String?, list: List<CountryDto>)
    fun openAddressTypePickerResidential(addressTypeId: String, list: List<EmployeeDetailsDto.AddressType>)
    fun openAddressTypePickerPostal(addressTypeId: String, list: List<EmployeeDetailsDto.AddressType>)
    fun searchResidentialAddress(countryCode: String, suburb: String?, isSearchable: Boolean, isStrict: Boolean)
    fun searchPostalAddress(countryCode: String, suburb: String?, isSearchable: Boolean, isStrict: Boolean)
    fun searchResidentialSuburb(suburbPickerOptions: SuburbPickerOptions)
    fun searchPostalSuburb(suburbPickerOptions: SuburbPickerOptions)
    /**
     * Only the residential side has a suggestion-selection call, and both its address and id may
     * be null.
     */
    fun selectResidentialAddressSuggestion(address: String?, id: Long?)
}

/*
 * Makes a gender option for a searchable picker by passing a SelectItem to SearchSelectItem.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.gender

import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.item.SearchSelectItem

class GenderSelectItem(item: SelectItem) : SearchSelectItem(item)

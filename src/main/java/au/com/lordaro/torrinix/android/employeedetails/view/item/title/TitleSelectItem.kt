/*
 * Makes a title option for a searchable picker by passing a SelectItem to SearchSelectItem.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.title

import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.item.SearchSelectItem

class TitleSelectItem(item: SelectItem) : SearchSelectItem(item)

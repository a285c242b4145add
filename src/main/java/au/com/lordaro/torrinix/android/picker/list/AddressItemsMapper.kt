/*
 * Turns one SuggestionsData state into list items. The cases are checked in order: loading, then
 * error, then empty, then suggestions. Suggestions are wrapped in an "Entire Address" header and a
 * footer item. Once loading ends with non-blank search text, a header and an option for the typed
 * text are placed in front.
 */
package au.com.lordaro.torrinix.android.picker.list

import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.address.model.SearchAddressResponse
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.picker.view.item.AddressOptionItem
import au.com.lordaro.torrinix.android.picker.view.item.EnteredAddressOptionItem
import au.com.lordaro.torrinix.android.picker.view.item.PoweredByGoogleItem
import au.com.lordaro.torrinix.android.view.listitem.LoadingItem2
import au.com.lordaro.torrinix.android.view.recycleview.SubHeaderItem
import com.torrinix.service.employee.AddressSuggestionDto

class AddressItemsMapper {

    fun buildItems(data: SuggestionsData): List<Item> {
        val list = mutableListOf<Item>()
        val titleItem = SubHeaderItem(1, "Entire Address")
        list.addAll(
            when {
                // While loading, the list holds only this item, because the typed-text option
                // below also requires that loading has ended.
                data.isLoading -> listOf(LoadingItem2("Searching...", 1))

                data.throwable != null -> mutableListOf<Item>().apply {
                    add(titleItem)
                    add(
                        ErrorTryAgainItem(
                            "${data.throwable.toFriendlyMessage()}\n\nTap here to try again",
                            1
                        )
                    )
                }

                data.searchAddressResponse.isEmpty() -> emptyList()
                else -> mutableListOf<Item>().apply {
                    // Gives each suggestion an id built from its index, such as
                    // "AddressSuggestion0", along with its display and line fields.
                    addAll(data.searchAddressResponse.mapIndexed { index, item ->
                        AddressOptionItem(
                            SearchAddressResponse.AddressSuggestion(
                                "AddressSuggestion$index",
                                item.displayLine,
                                item.line1,
                                item.line2
                            )
                        )
                    })

                    if (isNotEmpty()) {
                        add(0, titleItem)
                        add(PoweredByGoogleItem())
                    }
                }
            }
        )

        // For search "12 Smith St" with no suggestions, the result is just the header and the
        // typed-text option. After an error, those two come before the error header and the retry
        // item.
        if (!data.isLoading && data.search.isNotBlank()) {
            list.addAll(
                0,
                listOf(
                    SubHeaderItem(0, "Address Line 1 Only"),
                    EnteredAddressOptionItem(data.search).apply {
                        // A divider is shown only when items follow the typed-text option.
                        isShowDivider = list.isNotEmpty()
                    }
                )
            )
        }

        return list
    }

    data class SuggestionsData(
        val searchAddressResponse: List<AddressSuggestionDto> = emptyList(),
        val search: String = "",
        val throwable: Throwable? = null,
        val isLoading: Boolean = false
    )
}

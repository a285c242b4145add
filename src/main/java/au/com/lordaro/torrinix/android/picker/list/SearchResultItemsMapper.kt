/*
 * Turns one SearchResultData state into list items, like a suggestions mapper. The
 * showEntireAddress flag decides whether the "Entire Address" header and the typed-text option
 * appear. When the flag is off, the typed-text option is never added, and an empty result shows a
 * "No results" title instead. The cases are checked in order: loading, then error, then missing
 * list, then results.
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
import au.com.lordaro.torrinix.android.view.listitem.TitleItem
import au.com.lordaro.torrinix.android.view.recycleview.SubHeaderItem

open class SearchResultItemsMapper(
    private val showEntireAddress: Boolean
) {

    fun buildItems(data: SearchResultData): List<Item> {
        val list = mutableListOf<Item>()
        val titleItem = SubHeaderItem(1, "Entire Address")
        list.addAll(
            when {
                data.isLoading -> listOf(
                    LoadingItem2(
                        "Searching...",
                        1
                    )
                )

                data.throwable != null -> mutableListOf<Item>().apply {
                    if (showEntireAddress) {
                        add(titleItem)
                    }
                    add(
                        ErrorTryAgainItem(
                            "${data.throwable.toFriendlyMessage()}\n\nTap here to try again",
                            1
                        )
                    )
                }

                // A null response and a null list inside it both give an empty list, with no "No
                // results" title.
                data.searchAddressResponse?.list == null -> emptyList()
                else -> mutableListOf<Item>().apply {
                    // The null check above rules out a null list here.
                    addAll(data.searchAddressResponse!!.list.map(::AddressOptionItem))

                    if (isNotEmpty()) {
                        if (showEntireAddress) {
                            add(0, titleItem)
                        }
                        add(PoweredByGoogleItem())
                    } else {
                        // For example, with the flag off and an empty result list, the output is
                        // the single "No results" title. With the flag on, the output is empty,
                        // apart from any typed-text option added below.
                        if (!showEntireAddress) {
                            add(TitleItem("No results"))
                        }
                    }
                }
            }
        )

        // Skipped while loading, when the flag is off, or when the search is blank, such as "  ".
        if (!data.isLoading && showEntireAddress && data.search.isNotBlank()) {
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

    data class SearchResultData(
        val searchAddressResponse: SearchAddressResponse? = null,
        val search: String = "",
        val throwable: Throwable? = null,
        val isLoading: Boolean = false
    )
}

/*
 * Turns one SearchData snapshot into the rows of a suburb search list. It shows one of four
 * states: a loading row, an error row with retry, a prompt to type, or the suburb results. When
 * the options allow picking the typed text and the search is not blank, it then puts a header and
 * an entered-text row in front. The options supply both header labels and decide whether typed
 * text can be chosen.
 */
package au.com.lordaro.torrinix.android.picker.list

import android.content.res.Resources
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.expense.view.item.LoadingItem
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.picker.view.activity.SuburbPickerOptions
import au.com.lordaro.torrinix.android.picker.view.item.EnteredSuburbOptionItem
import au.com.lordaro.torrinix.android.picker.view.item.SuburbOptionItem
import au.com.lordaro.torrinix.android.view.listitem.TitleItem
import au.com.lordaro.torrinix.android.view.recycleview.SubHeaderItem
import com.torrinix.service.employee.SuburbDto

class SearchResultsMapper(
    private val options: SuburbPickerOptions,
    private val resources: Resources
) {

    /**
     * A null suburbRecommendation means no search has produced results yet, which is not the same
     * as an empty list.
     */
    data class SearchData(
        val suburbRecommendation: List<SuburbDto>? = null,
        val search: String = "",
        val throwable: Throwable? = null,
        val isLoading: Boolean = false
    )

    fun buildItems(data: SearchData): List<Item> {

        val titleResOnly = options.labelOnlyRes
        val titleResFull = options.labelFullRes
        val mainItems = mutableListOf<Item>()
        val favItems: List<Item>?

        val favHeaderItem = SubHeaderItem(
            index = 1,
            title = resources.getString(titleResFull)
        )

        val canSelectUserInput = options.canSelectUserInput

        /**
         * The branches are checked in order, so isLoading wins over a throwable, and an error wins
         * over a null result list.
         */
        mainItems.addAll(
            when {
                data.isLoading -> {
                    listOf(LoadingItem(key = "Searching...", count = 1))
                }
                data.throwable != null -> {
                    mutableListOf<Item>().apply {
                        // The full-label header shows only when typed text is selectable, so the
                        // error sits under it in the same layout as real results.
                        if (canSelectUserInput) add(favHeaderItem)
                        add(
                            ErrorTryAgainItem(
                                text = "${data.throwable.toFriendlyMessage()}\n\nTap here to try again",
                                tryAgainId = 1L
                            )
                        )
                    }
                }
                data.suburbRecommendation == null -> listOf(TitleItem(title = "Enter 3 or more characters to search"))

                else -> {
                    val result: MutableList<Item> = data.suburbRecommendation.mapTo(mutableListOf<Item>()) { SuburbOptionItem(suburbDto = it) }
                    // When typed text can be picked, an empty result gets no "No results" row,
                    // because the entered-text row already gives the user something to choose.
                    if (canSelectUserInput) {
                        if (result.isNotEmpty()) {
                            result.add(0, favHeaderItem)
                        }
                    }
                    else if (result.isEmpty()) {
                        result.add(TitleItem(title = "No results"))
                    }
                    result
                }
            }
        )

        /**
         * Example: search "ab", not loading, typed text allowed, two results. The list becomes
         * header 0, entered "ab", header 1, suburb, suburb. With no results it is only header 0
         * and entered "ab".
         */
        if (!data.isLoading && options.canSelectUserInput && !data.search.isBlank()) {

            favItems = listOf(
                SubHeaderItem(index = 0, title = resources.getString(titleResOnly)),
                EnteredSuburbOptionItem(search = data.search).apply {
                    // This is read before the prepend, so the divider shows only when rows follow
                    // below the entered-text row.
                    isShowDivider = mainItems.isNotEmpty()
                })
        } else favItems = null
        
        if (favItems != null) {
            mainItems.addAll(0, favItems)
        }

        return mainItems
    }

}

package au.com.lordaro.torrinix.android.picker.list

import android.content.res.Resources
import app.error.ErrorMessages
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

    data class Data(
        val suburbRecommendation: List<SuburbDto>? = null,
        val search: String = "",
        val throwable: Throwable? = null,
        val isLoading: Boolean = false
    )

    /**
     * Branches take precedence in this order: loading, then error, then no search yet (null list),
     * then results.
     */
    fun buildItems(data: Data): List<Item> {

        val titleResOnly = options.labelOnlyRes
        val titleResFull = options.labelFullRes
        val mainItems = mutableListOf<Item>()
        val favItems: List<Item>?

        val favHeaderItem = SubHeaderItem(
            id = 1,
            title = resources.getString(titleResFull)
        )

        val canSelectUserInput = options.canSelectUserInput

        mainItems.addAll(
            when {
                data.isLoading -> {
                    listOf(LoadingItem(title = "Searching...", id = 1))
                }
                data.throwable != null -> {
                    mutableListOf<Item>().apply {
                        // When free text is selectable, the full-label header also sits above the
                        // error row.
                        if (canSelectUserInput) add(favHeaderItem)
                        add(
                            ErrorTryAgainItem(
                                title = "${ErrorMessages.toFriendlyMessage(data.throwable)}\n\nTap here to try again",
                                id = 1L
                            )
                        )
                    }
                }
                data.suburbRecommendation == null -> listOf(TitleItem(title = "Enter 3 or more characters to search"))

                else -> {
                    val result: MutableList<Item> = data.suburbRecommendation.mapTo(mutableListOf<Item>()) { SuburbOptionItem(suburb = it) }
                    // With free text selectable, the header is added only above real results.
                    // Empty results get no "No results" row, because the entered-text row covers
                    // that case.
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
         * The entered-text row appears only when not loading, free text is allowed and the search
         * is not blank.
         */
        if (!data.isLoading && options.canSelectUserInput && !data.search.isBlank()) {

            favItems = listOf(
                SubHeaderItem(id = 0, title = resources.getString(titleResOnly)),
                EnteredSuburbOptionItem(suburb = data.search).apply {
                    // A divider is drawn only when something follows below.
                    showDivider = mainItems.isNotEmpty()
                })
        } else favItems = null
        
        if (favItems != null) {
            // Inserted at index 0, so for "abc" with two matches the list is: only-label header,
            // entered "abc", full-label header, suburb, suburb.
            mainItems.addAll(0, favItems)
        }

        return mainItems
    }

}

/*
 * Builds the shared rows of a line-item form from a Data bundle: date, category and location rows,
 * an optional notes row, and, for self-service users, one combined row for amount, tax code and
 * tax rate. Subclasses call addCommonItems from buildItems and may append rows of their own.
 * Errors keyed 3, 2 and 1 insert an inline error row right after the date, category and amount
 * rows. Finally, every common row is made editable or edit-off according to canModify.
 */
package au.com.lordaro.torrinix.android.expense.items

import android.content.res.Resources
import android.util.Log
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.expense.model.TaxCode
import au.com.lordaro.torrinix.android.expense.view.item.CategoryLineItemKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.DateLineItemKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.LocationLineItemKeyValueItem
import au.com.lordaro.torrinix.android.util.NumberFormatter
import au.com.lordaro.torrinix.android.view.recycleview.InlineErrorItem
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData
import au.com.lordaro.torrinix.android.view.recycleview.NoteItem
import au.com.lordaro.torrinix.android.view.recycleview.TripleKeyValueItem
import app.datetime.DatePattern
import app.datetime.parseOrThrow
import app.datetime.prettyPrint
import app.error.DateParseException
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.expense.LineItemDto
import com.torrinix.service.timesheet.LocationDto
import java.io.Serializable
import java.text.NumberFormat

abstract class LineItemRowBuilder(
    protected val resources: Resources,
    private val numberFormat: NumberFormat
) {

    /**
     * errors maps an error code to its message. The empty defaults let rows be built from a line
     * item alone.
     */
    data class Data(
        val item: LineItemDto,
        val errors: HashMap<Int, String> = HashMap(),
        val categoryList: List<ExpenseCategoryDto> = emptyList(),
        val locationList: List<LocationDto> = emptyList(),
        val taxCodeList: List<TaxCode> = emptyList(),
        val canSelfService: Boolean = false,
        val canOverrideTax: Boolean = false,
        val canModify: Boolean = false
    ): Serializable

    abstract fun buildItems(data: Data): ArrayList<Item>

    protected fun addCommonItems(baseItems: ArrayList<Item>, data: Data) {
        data.item.apply {

            // A date that fails to parse is logged and passed as null rather than stopping the
            // build, so the date row is still added.
            val formattedDate = try {
                dateIncurred.parseOrThrow(DatePattern.ISO_8601)
                    .prettyPrint(DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK)
            } catch (e: DateParseException) {
                Log.e(this@LineItemRowBuilder.javaClass.simpleName, "Failed ot parse the date", e)
                null
            }
            baseItems.add(DateLineItemKeyValueItem("date", resources.getString(R.string.line_item_date), formattedDate)
                .apply {
                    hintText = resources.getString(R.string.line_item_date_hint) })
            // The receiver last() is read before addErrorItem runs, so it is still the date row.
            // That row loses its divider only when an error row is inserted after it.
            baseItems.last().isShowDivider = !addErrorItem(baseItems, data.errors, 3)

            baseItems.add(CategoryLineItemKeyValueItem("category", resources.getString(R.string.line_item_category),
                expenseCategoryName).apply {
                hintText = resources.getString(R.string.line_item_category_default)
            })
            baseItems.last().isShowDivider = !addErrorItem(baseItems, data.errors, 2)

            baseItems.add(LocationLineItemKeyValueItem("location", resources.getString(R.string.line_item_location),
                locationName).apply {
                hintText = resources.getString(R.string.line_item_location_default)
            })

            // The notes row always appears while the item can be modified, even when notes are
            // empty. When read-only, it appears only if notes are non-empty.
            if (hasNotes(data.canModify, notes)) {
                baseItems.add(NoteItem("notes", resources.getString(R.string.line_item_notes), notes).apply {
                    setMinHeight(R.dimen.expense_description_min_height)
                    setHintText(resources.getString(R.string.line_item_notes_default))
                    isShowDivider = true
                })
            }

            // A null or empty tax code name blanks both the tax code and tax rate cells, even when
            // taxRate holds a value.
            val hasTaxCode = !taxCodeDisplayName.isNullOrEmpty()

            // The tax cells are hidden when no tax codes are offered. They are enabled with a
            // "Select" hint only when tax can be overridden, and otherwise show "-".
            if (data.canSelfService) {
                baseItems.add(TripleKeyValueItem(
                    "allItems",
                    KeyValueData(
                        resources.getString(R.string.line_item_amount),
                        NumberFormatter.formatAmount(amount, numberFormat),
                        "$"),
                    KeyValueData(
                        resources.getString(R.string.line_item_tax_code),
                        if (hasTaxCode) taxCodeDisplayName else null,
                        canShow = data.taxCodeList.isNotEmpty(),
                        isEnabled = data.canOverrideTax,
                        hintText = if (data.canOverrideTax) "Select" else "-"),
                    KeyValueData(
                        resources.getString(R.string.line_item_tax_rate),
                        if (hasTaxCode) formatPercent(taxRate) else null,
                        canShow = data.taxCodeList.isNotEmpty(),
                        isEnabled = data.canOverrideTax,
                        hintText = if (data.canOverrideTax) "Select" else "-"
                    ),
                    false).apply {
                    isShowDivider = true
                })

                // This overrides the divider set just above, so the triple row keeps its divider
                // only when no amount error (code 1) follows it.
                baseItems.last().isShowDivider = !addErrorItem(baseItems, data.errors, 1)
            }
        }

        // Runs last, so every common row, error rows included, gets the same edit type.
        setEditMode(baseItems, data.canModify)
    }

    private fun formatPercent(rate: Float): String {
        // Rounds to the nearest whole percent, e.g. 0.53 gives "53%".
        return "${Math.round(rate * 100)}%"
    }

    /**
     * Appends an inline error row when errors has an entry for errorCode, and returns whether one
     * was added.
     */
    private fun addErrorItem(list: ArrayList<Item>, errors: Map<Int, String>, errorCode: Int): Boolean {
        if (errors.containsKey(errorCode)) {
            list.add(
                InlineErrorItem(
                    errorCode,
                    errors[errorCode]!!,
                    null)
            )
            return true
        }
        return false
    }

    private fun hasNotes(alwaysShow: Boolean, notes: String?) =
        alwaysShow || !notes.isNullOrEmpty()

    private fun setEditMode(list: ArrayList<Item>, editable: Boolean) {
        list.forEach {
            it.type = if (editable) ItemType.EDITABLE else ItemType.EDIT_OFF
        }
    }
}

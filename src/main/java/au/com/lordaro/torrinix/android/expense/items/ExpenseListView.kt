package au.com.lordaro.torrinix.android.expense.items

import au.com.lordaro.torrinix.android.core.util.ListView
import com.torrinix.service.expense.ExpenseDto

/**
 * Screen operations for the expense list, covering navigation to create, edit and open requests by
 * id, plus title, menu and error display.
 */
interface ExpenseListView: ListView {

    fun launchExpenseManagerSearch()

    fun openCreateExpense()

    fun openExpenseRequest(id: Long)

    fun openEditExpense(expense: ExpenseDto)

    fun scrollBackToTop()

    fun showDialog(errorListDialog: Int)

    fun closeActivity()

    fun getStringResource(stringId: Int): String

    fun showTitle(title: Int)

    fun showAddExpense()

    fun showSearchInMenu(showMenuSearch: Boolean)

    fun promptPlaystoreRatingDialog()

    fun showErrorState(error: String)
}

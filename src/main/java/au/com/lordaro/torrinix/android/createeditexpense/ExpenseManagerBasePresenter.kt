/*
 * Base for expense list presenters bound to ExpenseListView. It gives empty bodies for every item
 * and expense request callback, so subclasses override only those they handle. Action requests,
 * creation requests, refresh and scroll handling are left abstract. launchSearch forwards to the
 * attached view and does nothing when no view is attached.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.expense.view.viewholder.OnClickExpenseRequestManagerListener
import au.com.lordaro.torrinix.android.expense.items.ExpenseListView
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest

abstract class ExpenseManagerBasePresenter : BasePresenter<ExpenseListView>(),
        ItemActionListener, OnClickExpenseRequestManagerListener {

    fun launchSearch() {
        view?.launchExpenseManagerSearch()
    }

    abstract fun handleActionRequest(actionOnRequest: ActionOnRequest)

    abstract fun onCreateExpenseRequested()

    abstract fun refresh()

    /**
     * Receives the item scrolled to and its position; a subclass decides from these whether to
     * load more.
     */
    abstract fun onItemScrolled(baseItem: Item, position: Int)

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onBottomReached(position: Int) {}

    override fun onTextChanged(baseItem: Item, string: String, position: Int) {

    }

    override fun onClickRightOption(baseItem: Item, position: Int) {

    }

    override fun onToggled(baseItem: Item, checked: Boolean, position: Int) {

    }

    /**
     * Left empty here; ExpenseListPresenterImp overrides it to open an expense for editing.
     */
    override fun onClick(baseItem: Item, position: Int) {

    }

    override fun onClickLeft(baseItem: Item, position: Int) {

    }

    override fun onClickLeftOption(baseItem: Item, position: Int) {

    }

    override fun onClickExpenseRequest(position: Int, requestId: Long) {

    }

    override fun onClickRight(baseItem: Item, position: Int) {

    }
}

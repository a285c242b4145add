/*
 * Declares what a manager expense-list presenter must handle: request actions, back and up
 * navigation, and filters by category, employee, location, status and date, given either as an id
 * and name pair or, for dates, as a DateSearchFilter. It also receives item clicks, the end of the
 * list being reached and taps on single expense requests.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.adapter.BottomReachedListener
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.expense.items.ExpenseSearchView
import au.com.lordaro.torrinix.android.expense.view.viewholder.OnClickExpenseRequestManagerListener
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import com.torrinix.service.leave.model.DateSearchFilter

abstract class ManagerExpenseListPresenter : BasePresenter<ExpenseSearchView>(),
    ItemActionListener,
    OnClickExpenseRequestManagerListener,
    BottomReachedListener {

    abstract fun applyAction(actionOnRequest: ActionOnRequest)
    abstract fun onBackPressed()
    abstract fun onNavigateUp()
    abstract fun setCategoryFilter(id: Long, name: String)
    abstract fun setEmployeeFilter(id: Long, name: String)
    abstract fun setLocationFilter(id: Long, name: String)
    abstract fun setStatusFilter(id: Long, name: String)
    abstract fun setDateFilter(id: Long, name: String)
    abstract fun filterByDate(filter: DateSearchFilter)

    /**
     * Left and right clicks, option taps, toggles and text changes do nothing by default, so a
     * subclass overrides only the callbacks its list items use.
     */
    override fun onClickLeft(baseItem: Item, position: Int) {
    }

    override fun onClickRight(baseItem: Item, position: Int) {
    }

    override fun onClickLeftOption(baseItem: Item, position: Int) {
    }

    override fun onClickRightOption(baseItem: Item, position: Int) {
    }

    override fun onToggled(baseItem: Item, isChecked: Boolean, position: Int) {
    }

    override fun onTextChanged(baseItem: Item, text: String, position: Int) {
    }
}

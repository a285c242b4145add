/*
 * Declares the abstract contract that the line item presenters fulfil; LineItemPresenterFactory
 * returns them as this type. The view pushes each picked field value in, passing employee, project
 * and location as an id with a display name. The view can also switch loading on and off.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemOptionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.expense.items.ExpenseLineItemView
import java.util.Date

abstract class BaseExpensePresenter : BasePresenter<ExpenseLineItemView>(), ItemActionListener, ItemOptionListener {

    abstract fun setDate(date: Date)

    abstract fun setEmployee(employeeId: Long, employeeName: String)

    abstract fun setAmount(amount: Double)

    abstract fun setProject(projectId: Long, projectName: String)

    abstract fun setLocation(locationId: Long, locationName: String)

    abstract fun showLoading()

    abstract fun hideLoading()
}

/*
 * Builds the presenter for one line item of a given expense, choosing both its data source and its
 * kind. The data source depends on the role. Managers read through the request repository, scoped
 * to the expense's employee id. Others read through the employee source, which also takes feature
 * flags and the employer repository. A non-null line item is opened for editing with
 * LineItemDeleteBuilder, and a null one starts a new item with SimpleLineItemBuilder.
 */
package au.com.lordaro.torrinix.android.di.components

import android.content.Context
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.data.EmployeeExpenseDataSource
import au.com.lordaro.torrinix.android.expense.data.ExpenseLocalSource
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.expense.data.ManagerExpenseDataSource
import au.com.lordaro.torrinix.android.expense.items.LineItemDeleteBuilder
import au.com.lordaro.torrinix.android.expense.items.SimpleLineItemBuilder
import au.com.lordaro.torrinix.android.createeditexpense.BaseExpensePresenter
import au.com.lordaro.torrinix.android.createeditexpense.CreateLineItemPresenter
import au.com.lordaro.torrinix.android.createeditexpense.EditLineItemPresenter
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import com.torrinix.service.expense.LineItemDto
import io.reactivex.Scheduler

class LineItemPresenterFactory(
  private val expense: CreateEditExpense, private val lineItem: LineItemDto?, private val isManager: Boolean
) {

  fun createPresenter(
    employerRepository: EmployerRepository,
    regionRepository: RegionProvider,
    expenseRepository: ExpenseRepository,
    managerExpenseRepository: ExpenseRequestRepository,
    context: Context,
    featureFlagsRepository: FeatureFlagStreams,
    uiScheduler: Scheduler,
    ioScheduler: Scheduler,
    analytics: AnalyticsTracker
  ): BaseExpensePresenter {
    val resources = context.resources
    val currencyFormat = regionRepository.getCurrencyFormat()

    // For managers, expense.employeeId must be set. The !! throws NullPointerException when it is
    // null, before any presenter is built.
    val dataLoader: ExpenseLocalSource = if (isManager) ManagerExpenseDataSource(
        managerExpenseRepository, expense.employeeId!!
    ) else EmployeeExpenseDataSource(expenseRepository, featureFlagsRepository, employerRepository)

    // Edit and create receive the same data source. So the create screen's default location lookup
    // reads manager or employee data according to isManager.
    return if (lineItem != null) {
      EditLineItemPresenter(
        dataLoader, uiScheduler, ioScheduler,
        LineItemDeleteBuilder(resources, currencyFormat), expense, lineItem, analytics
      )
    } else {
      CreateLineItemPresenter(
        dataLoader, uiScheduler, ioScheduler,
        SimpleLineItemBuilder(resources, currencyFormat), expense, analytics
      )
    }
  }

}

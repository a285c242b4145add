/*
 * Chooses the presenter for the expense detail screen from two optional values given at
 * construction. A non-null expenseId takes priority and yields the manager request presenter.
 * Otherwise a non-null ExpenseDto opens that expense for editing, and with neither the screen adds
 * a new expense. Each branch gets its own builder or mapper, made from the context's resources and
 * the region's currency format. The result is returned as ExpenseAttachmentPresenter.
 */
package au.com.lordaro.torrinix.android.di.components

import android.content.Context
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.expense.items.ExpenseClaimItemBuilder
import au.com.lordaro.torrinix.android.expense.items.ExpenseDetailMapper
import au.com.lordaro.torrinix.android.expense.items.ExpenseLineItemBuilder
import au.com.lordaro.torrinix.android.createeditexpense.AddExpensePresenter
import au.com.lordaro.torrinix.android.createeditexpense.EditExpensePresenter
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseAttachmentPresenter
import au.com.lordaro.torrinix.android.createeditexpense.ManagerExpenseRequestPresenter
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import com.torrinix.service.expense.ExpenseDto
import io.reactivex.Scheduler

class ExpensePresenterFactory(
  private val expense: ExpenseDto?, private val expenseId: Long?
) {

  fun createPresenter(
    context: Context,
    expenseRepository: ExpenseRepository,
    uiScheduler: Scheduler,
    ioScheduler: Scheduler,
    attachmentRepository: FileDownloader,
    regionRepository: RegionProvider,
    playstoreRepository: PlaystoreRepository,
    employeeRepository: EmployeeRepository,
    managerExpenseRepository: ExpenseRequestRepository,
    analytics: AnalyticsTracker
  ): ExpenseAttachmentPresenter {
    val resources = context.resources
    val currencyFormat = regionRepository.getCurrencyFormat()
    // expenseId is checked first. For example, expenseId 42 together with a non-null expense still
    // picks the manager presenter, and the DTO goes unused.
    return if (expenseId != null) ManagerExpenseRequestPresenter(
      managerExpenseRepository, expenseRepository, uiScheduler, ioScheduler,
      ExpenseDetailMapper(resources, currencyFormat),
      attachmentRepository, employeeRepository, playstoreRepository, analytics, expenseId
    ) else {
      if (expense != null) {
        EditExpensePresenter(
          expenseRepository, uiScheduler, ioScheduler,
          ExpenseClaimItemBuilder(resources, currencyFormat), expense, attachmentRepository,
          employeeRepository, analytics
        )
      } else {
        // Among the two claim presenters, only this add branch receives playstoreRepository; the
        // edit presenter is built without it.
        AddExpensePresenter(
          expenseRepository, uiScheduler, ioScheduler,
          ExpenseLineItemBuilder(resources, currencyFormat), attachmentRepository, playstoreRepository,
          employeeRepository, analytics
        )
      }
    }
  }
}

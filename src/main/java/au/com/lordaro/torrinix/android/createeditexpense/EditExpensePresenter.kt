/*
 * Presents the screen for viewing and editing an existing expense that is passed in as an
 * ExpenseDto. The starting form is that DTO converted with toEditFormat. It is deferred, so the
 * conversion happens at subscription on the IO scheduler. Saving goes through the repository and
 * tracks the same submit event as adding, and the title string resource differs from the add
 * screen's.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.expenses.SubmitExpenseClaimEvent
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository
import au.com.lordaro.torrinix.android.di.factories.toEditFormat
import au.com.lordaro.torrinix.android.expense.items.ExpenseClaimItemBuilder
import au.com.lordaro.torrinix.android.phone.toSingle
import com.torrinix.service.expense.ExpenseDto
import io.reactivex.Scheduler
import io.reactivex.Single

class EditExpensePresenter(expenseRepository: ExpenseRepository,
                           uiScheduler: Scheduler,
                           ioScheduler: Scheduler,
                           itemBuilder: ExpenseClaimItemBuilder,
                           val input: ExpenseDto,
                           attachmentRepository: FileDownloader,
                           employeeRepository: EmployeeRepository,
                           analytics: AnalyticsTracker)

  : CreateEditExpensePresenter(
    expenseRepository, uiScheduler,
    ioScheduler, itemBuilder,
    attachmentRepository, employeeRepository, analytics
) {

  /**
   * Because of defer, toEditFormat runs on ioScheduler each time the Single is subscribed, not
   * when createExpense is called.
   */
  override fun createExpense(): Single<CreateEditExpense> = Single.defer { input.toEditFormat().toSingle() }
      .subscribeOn(ioScheduler)

  /**
   * The repository's createExpense puts the changes to the existing expense. Unlike adding, a
   * successful update requests no rating. Only the analytics event is tracked.
   */
  override fun saveExpense(expense: CreateEditExpense) =
      expenseRepository.createExpense(expense)
        .doOnSuccess { analytics.trackEvent(SubmitExpenseClaimEvent) }

  /**
   * Supplies the view/edit expense string resource id, in place of the add-expense one.
   */
  override fun getPageSize() = R.string.view_edit_expense

}

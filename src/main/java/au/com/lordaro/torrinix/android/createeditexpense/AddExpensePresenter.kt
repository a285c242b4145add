/*
 * Sets up the screen for adding a new expense claim. It passes its dependencies to
 * CreateEditExpensePresenter and supplies the blank starting form, the save call and a title
 * string resource. The form comes from ExpenseFormFactory, keyed by the current user's id. After a
 * successful save it also calls the play store repository, which it keeps as a property of its own
 * because the base constructor does not take it.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.expenses.SubmitExpenseClaimEvent
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository
import au.com.lordaro.torrinix.android.di.factories.ExpenseFormFactory
import au.com.lordaro.torrinix.android.expense.items.ExpenseLineItemBuilder
import au.com.lordaro.torrinix.android.phone.toSingle
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import io.reactivex.Scheduler
import io.reactivex.Single

class AddExpensePresenter(
  expenseRepository: ExpenseRepository,
  uiScheduler: Scheduler,
  ioScheduler: Scheduler,
  itemBuilder: ExpenseLineItemBuilder,
  attachmentRepository: FileDownloader,
  val playstoreRepository: PlaystoreRepository,
  employeeRepository: EmployeeRepository,
  analytics: AnalyticsTracker
) :
  CreateEditExpensePresenter(
    expenseRepository,
    uiScheduler,
    ioScheduler,
    itemBuilder,
    attachmentRepository,
    employeeRepository, analytics

  ) {

  /**
   * Single.defer delays getUserId and the factory call until subscription, so subscribeOn moves
   * both onto ioScheduler. Without defer they would run on whatever thread calls createExpense.
   */
  override fun createExpense(): Single<CreateEditExpense> =
      Single.defer {
        ExpenseFormFactory.createEmpty(expenseRepository.getUserId()).toSingle()
      }.subscribeOn(ioScheduler)

  /**
   * Both side effects run only after the repository's updateExpense2, which posts the new expense,
   * succeeds. The rating request comes first, then the analytics event.
   */
  override fun saveExpense(expense: CreateEditExpense) =
    expenseRepository.updateExpense2(expense)
        .doOnSuccess { playstoreRepository.requestRating() }
        .doOnSuccess { analytics.trackEvent(SubmitExpenseClaimEvent) }

  /**
   * Supplies the add-expense string resource id, which differs from the edit presenter's.
   */
  override fun getPageSize() = R.string.add_expense

}

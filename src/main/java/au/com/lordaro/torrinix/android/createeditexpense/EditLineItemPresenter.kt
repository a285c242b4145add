/*
 * Presents the screen for editing an existing line item. It hands the given LineItemDto to
 * CreateEditLineItemPresenter as the starting item, where the create variant starts from a blank
 * one.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.data.ExpenseLocalSource
import au.com.lordaro.torrinix.android.expense.items.LineItemRowBuilder
import com.torrinix.service.expense.LineItemDto
import io.reactivex.Scheduler

class EditLineItemPresenter(
  lineItemDataLoader: ExpenseLocalSource,
  uiScheduler: Scheduler,
  ioScheduler: Scheduler,
  itemBuilder: LineItemRowBuilder,
  expense: CreateEditExpense,
  lineItem: LineItemDto,
  analytics: AnalyticsTracker
) :
  CreateEditLineItemPresenter(
    lineItemDataLoader,
    uiScheduler,
    ioScheduler,
    itemBuilder,
    expense,
    lineItem,
    analytics
  ) {

  override fun getTitleResId() = R.string.line_item

  /**
   * No default location lookup runs here, so an existing item keeps its location as given, even
   * when its location id is 0.
   */
  override fun setupViews() {
    // do nothing
  }
}

/*
 * Presents the screen for adding a line item to an expense, starting from a blank item built by
 * ExpenseFormFactory. When the views are set up and the current item has no location, with
 * location id 0, it watches the data source's default location id and its location list together.
 * It then writes the matching location into the item held in state. The subscription is registered
 * with trackDisposable. Errors are logged through the analytics tracker and not shown to the user.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.data.ExpenseLocalSource
import au.com.lordaro.torrinix.android.di.factories.ExpenseFormFactory
import au.com.lordaro.torrinix.android.expense.items.LineItemRowBuilder
import au.com.lordaro.torrinix.android.util.logThrowable
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction

class CreateLineItemPresenter(
  lineItemDataLoader: ExpenseLocalSource,
  uiScheduler: Scheduler,
  ioScheduler: Scheduler,
  itemBuilder: LineItemRowBuilder,
  expense: CreateEditExpense,
  analytics: AnalyticsTracker
) :
  CreateEditLineItemPresenter(
    lineItemDataLoader,
    uiScheduler,
    ioScheduler,
    itemBuilder,
    expense,
    createDefaultLineItem(),
    analytics
  ) {

  override fun getTitleResId() = R.string.add_line_item

  override fun setupViews() {
    // Fills in the default location when the line item has none yet.
    val sampleData = state.value as LineItemRowBuilder.Data?
    if (sampleData?.item != null && sampleData.item.locationId == 0L) {
      // combineLatest emits again whenever the default location id or the location list changes.
      // The location is filled in, while the item still has none, once the list contains an entry
      // whose id equals the default location id.
      val disposable = Observable.combineLatest(
        lineItemDataLoader.watchDefaultLocationId(),
        lineItemDataLoader.watchLocations(),
        LocationMatcher
      ).observeOn(mUiScheduler)
        .subscribe({ lookupResult ->
          if (lookupResult is LookupResult.Found) {
            // The item is checked again at update time, so a location the user picked after
            // setupViews is kept; NotFound emissions change nothing at all.
            state.onChanged(null) {
              val location = lookupResult.location
              if (it.item.locationId != 0L) it else it.copy(
                item = it.item.copy(
                  locationName = location.name, locationId = location.id
                )
              )
            }
          }
        }, { logThrowable(it, "CreateLineItemPresenterImpl", "enhanceDataIfNotFilled", mAnalytics) })
      // Registering the disposable lets the base presenter dispose of this subscription, which
      // otherwise keeps reacting to every later emission.
      this.trackDisposable(disposable)
    }
  }

  /**
   * createDefaultLineItem sits in the companion because it must be callable in the superclass
   * constructor arguments, before the instance exists.
   */
  companion object Defaults {

    private fun createDefaultLineItem() = ExpenseFormFactory.createLineItem()
  }

  /**
   * Pairs the default location id with the location list. For id 7 and locations with ids 3 and 7,
   * it yields Found with the id-7 entry. When no id matches, including for an empty list, it
   * yields NotFound. If several entries share the id, the first one wins.
   */
  private object LocationMatcher :
    BiFunction<Long, List<LocationDto>, LookupResult> {
    override fun apply(
      defaultLocationId: Long,
      locations: List<LocationDto>
    ) = locations.firstOrNull { locationDto -> locationDto.id == defaultLocationId }
      ?.let { LookupResult.Found(it) }
      ?: LookupResult.NotFound
  }

  /**
   * Outcome of the location lookup; NotFound is a single shared object, and the subscriber acts
   * only on Found.
   */
  sealed class LookupResult {
    object NotFound : LookupResult()

    class Found(val location: LocationDto) : LookupResult()
  }
}

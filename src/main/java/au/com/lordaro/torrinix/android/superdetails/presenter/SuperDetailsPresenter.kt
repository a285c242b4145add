/*
 * Turns the employee repository's super fund stream into list rows. attachView subscribes to two
 * streams. One drives the swipe refresh indicator. The other sets the empty or error state on the
 * UI thread, builds SuperDetailsItems on the io scheduler and hands them back to the view.
 * fetchSuperDetails only asks the repository to refresh, and its data reaches the screen through
 * the watched stream.
 */
package au.com.lordaro.torrinix.android.superdetails.presenter

import android.util.Log
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.core.util.ListView
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.superfunds.view.item.SuperDetailsItem
import au.com.lordaro.torrinix.android.util.NumberFormatter
import au.com.lordaro.torrinix.android.util.logThrowable
import com.torrinix.service.superannuation.SuperDetailsListWrapper
import com.torrinix.service.superannuation.isValidSuperDetails
import io.reactivex.Scheduler
import java.text.DecimalFormat

/**
 * The super funds list: the employee's super funds as the repository holds them, refreshed on pull.
 */
class SuperDetailsPresenter(
    private val employeeRepository: EmployeeRepository,
    private val regionRepository: RegionProvider,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : BasePresenter<ListView>(), ItemActionListener {

    fun fetchSuperDetails() {
        // Success is ignored because fresh data arrives through watchSuperDetails; only a failure
        // shows the error state, and only while hasView() is true.
        trackDisposable(employeeRepository.refreshSuperDetails()
            .observeOn(uiScheduler)
            .subscribe({}, { if (hasView()) showFetchError(it) }))
    }

    override fun attachView(view: ListView) {
        super.attachView(view)
        // Failures of the sync stream are only logged and tracked; the view sees no error state
        // from this subscription.
        trackDisposable(employeeRepository.watchSuperDetailsNetworkSync()
            .observeOn(uiScheduler)
            .subscribe({ view.showSwipeRefresh(it) }, { logThrowable(it, "SuperDetailsPresenter", "watchNetworkSync", analytics) }))
        // Three scheduler hops: view-state changes on uiScheduler, item building on ioScheduler,
        // and the list update back on uiScheduler. A wrapper with an error is not filtered out, so
        // its list, possibly empty, still reaches toItems and replaces the rows.
        trackDisposable(employeeRepository.watchSuperDetails()
            .observeOn(uiScheduler)
            .doOnNext { wrapper ->
                when {
                    wrapper.hasError() -> showFetchError(wrapper.error)
                    wrapper.list.isEmpty() -> this.view?.showSimpleEmptyState()
                    else -> {
                        this.view?.hideEmptyState()
                        this.view?.hideErrorState()
                    }
                }
            }
            .observeOn(ioScheduler)
            .map { toItems(it) }
            .observeOn(uiScheduler)
            .subscribe({ this.view?.updateList(it) }, { this.view?.showSnackbar(it.toFriendlyMessage()) }))
    }

    private fun toItems(wrapper: SuperDetailsListWrapper): List<Item> {
        val currencyFormat = regionRepository.getCurrencyFormat()
        // The currency symbol needs DecimalFormat's symbols. A format of another NumberFormat type
        // makes this cast throw, and the stream ends in the snackbar handler.
        val currency = (currencyFormat as DecimalFormat).decimalFormatSymbols.currencySymbol
        val funds = wrapper.list.filter { it.isValidSuperDetails() }
        // A fixed amount wins over a percentage, and with neither the amount is null. Example:
        // fixedAmount 250 is formatted with the region's currency format, while
        // allocatedPercentage 40 gives "40%".
        return funds.map { fund ->
            val amount = fund.fixedAmount?.let { NumberFormatter.formatAmount(it.toDouble(), currencyFormat) }
                ?: fund.allocatedPercentage?.let { "$it%" }
            // isEntireBalance is true only when exactly one fund passed the filter. Example: three
            // funds with one invalid leave two, so both rows get false.
            SuperDetailsItem(fund, funds.size == 1, amount, currency)
        }
    }

    /**
     * Logs with a tag and then shows the error state, which stays until the next wrapper without
     * an error hides it.
     */
    private fun showFetchError(e: Throwable?) {
        Log.e("SuperDetailsPresenter", "Failed to fetch super funds", e)
        view?.showErrorState()
    }

    override fun onToggled(item: Item, checked: Boolean, position: Int) {}
    override fun onClick(item: Item, position: Int) {}
    override fun onTextChanged(item: Item, text: String, position: Int) {}
    override fun onClickLeft(item: Item, position: Int) {}
    override fun onClickRight(item: Item, position: Int) {}
    override fun onClickLeftOption(item: Item, position: Int) {}
    override fun onClickRightOption(item: Item, position: Int) {}
}

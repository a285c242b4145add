package au.com.lordaro.torrinix.android.model

import android.os.Bundle
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import au.com.lordaro.torrinix.android.shift.model.shiftRequiresUserAttention
import au.com.lordaro.torrinix.android.shift.model.shiftSwapRequiresUserAttention
import au.com.lordaro.torrinix.android.shift.view.item.ShiftItem
import au.com.lordaro.torrinix.android.shifts.view.ShiftListView
import app.date.DateUtils
import app.date.toDate
import app.error.toFriendlyMessage
import com.torrinix.service.featureflags.FeatureFlagsDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.ShiftList
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * My shifts, one period (the timesheet period, 7 days) at a time: the period's shifts from the
 * cache, fetched again on each showing and on a pull; the "All" tab shows every shift, "Assigned"
 * leaves out the open (biddable) ones. The acceptance bar counts what waits for my answer: shifts
 * to accept (when the business wants shifts accepted), swaps offered to me, biddable shifts.
 */
class ShiftListPresenter(
    private val shiftApi: ShiftApi,
    private val featureFlags: FeatureFlagStreams,
    private val uiScheduler: Scheduler
) : BasePresenter<ShiftListView>() {

    /** A day inside the period shown. */
    private val periodDay: Calendar = Calendar.getInstance()
    private var range: DateRange? = null
    private var assignedOnly = false
    private var shifts: List<ShiftDto> = emptyList()
    private var flags = FeatureFlagsDto()
    private var listDisposable: Disposable? = null

    override fun attachView(view: ShiftListView) {
        super.attachView(view)
        view.setTabSelected(if (assignedOnly) 1 else 0)
        loadPeriod()
    }

    override fun destroy() {
        listDisposable = null
        super.destroy()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putLong(KEY_PERIOD_DAY, periodDay.timeInMillis)
        outState?.putBoolean(KEY_ASSIGNED_ONLY, assignedOnly)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        periodDay.timeInMillis = savedInstanceState.getLong(KEY_PERIOD_DAY, periodDay.timeInMillis)
        assignedOnly = savedInstanceState.getBoolean(KEY_ASSIGNED_ONLY, false)
    }

    fun onRefresh() = range?.let { refresh(it) } ?: loadPeriod()

    fun onPeriodEndUpdated() = loadPeriod()

    fun onNextClicked() = movePeriod(DAYS_IN_PERIOD)

    fun onPreviousClicked() = movePeriod(-DAYS_IN_PERIOD)

    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        periodDay.set(year, month, dayOfMonth)
        view?.closeCalendarView()
        loadPeriod()
    }

    fun onAllTabSelected() {
        assignedOnly = false
        showShifts()
    }

    fun onAssignedTabSelected() {
        assignedOnly = true
        showShifts()
    }

    fun onShiftClicked(position: Int, shift: ShiftDto) {
        view?.openShiftDetail(shift)
    }

    fun onApproveClicked() {
        view?.openApproveShiftScreen(toApprove().ids(), swapsOffered().ids(), biddable().ids())
    }

    fun onDeclineClicked() {
        view?.openDeclineShiftScreen(toDecline().ids(), swapsOffered().ids(), LongArray(0))
    }

    private fun movePeriod(days: Int) {
        periodDay.add(Calendar.DAY_OF_MONTH, days)
        loadPeriod()
    }

    private fun loadPeriod() {
        shiftApi.getDateRange(periodDay.clone() as Calendar)
            .observeOn(uiScheduler)
            .addToComposite()
            .subscribe(onError = { showError(it) }) { newRange ->
                range = newRange
                view?.setDateRange(formatRange(newRange), newRange.first, newRange.second)
                // The list is watched once the fetch has been merged into the cache, so the watch
                // doesn't fetch the same period at the same time.
                refresh(newRange) { watchShifts(newRange) }
            }
    }

    /** Shows the period's shifts as the cache holds them, now and after each change. */
    private fun watchShifts(period: DateRange) {
        disposeSafely(listDisposable)
        Observable.combineLatest(
            shiftApi.getShiftList(period.first, period.second),
            featureFlags.getFeatureFlags().startWith(FeatureFlagsDto()),
            BiFunction<ShiftList, FeatureFlagsDto, Pair<ShiftList, FeatureFlagsDto>> { list, flags -> list to flags })
            .observeOn(uiScheduler)
            .addToComposite { listDisposable = it }
            .subscribe(onError = { showError(it) }) { (list, newFlags) ->
                if (list.error != null) {
                    showError(list.error!!)
                } else {
                    shifts = list.list
                    flags = newFlags
                    view?.hideErrorState()
                    showShifts()
                }
            }
    }

    /** Fetches the period's shifts into the cache, which the list watches. */
    private fun refresh(period: DateRange, then: () -> Unit = {}) {
        view?.showSwipeRefresh(true)
        shiftApi.getShiftSummaries(period.first, period.second)
            .observeOn(uiScheduler)
            .addToComposite()
            .subscribe(onError = {
                view?.showSwipeRefresh(false)
                showError(it)
                then()
            }) {
                view?.showSwipeRefresh(false)
                then()
            }
    }

    private fun showShifts() {
        val view = view ?: return
        val canBid = flags.shiftBidding
        view.setVisibilityAssignedBar(canBid && shifts.any { it.isBiddable })
        val shown = shifts.filter { !(assignedOnly && it.isBiddable) }
        val now = DateUtils.getNow()
        val items: List<Item> = shown.map { shift ->
            ShiftItem(shift,
                isInFuture = shift.endTime.toDate().after(now),
                canUserApproveShiftRequest = flags.employeeMustAcceptShifts,
                canUserDeclineShiftRequest = flags.allowEmployeeToDeclineShifts,
                canUserAcceptSwaps = flags.allowEmployeeToSwapShifts,
                canUserDoBiddings = canBid).apply { isShowDivider = true }
        }
        view.updateList(items)
        if (items.isEmpty()) view.showEmptyState(R.string.shifts_empty_state, R.drawable.ic_search_black_48dp)
        else view.hideEmptyState()
        val numToApprove = toApprove().size + swapsOffered().size + biddable().size
        val numToDecline = toDecline().size + swapsOffered().size
        view.setShiftAcceptanceBarVisibility(numToApprove, numToDecline)
    }

    private fun toApprove() = if (flags.employeeMustAcceptShifts) shifts.filter { it.shiftRequiresUserAttention() } else emptyList()

    private fun toDecline() = if (flags.allowEmployeeToDeclineShifts) shifts.filter { it.shiftRequiresUserAttention() } else emptyList()

    private fun swapsOffered() = if (flags.allowEmployeeToSwapShifts) shifts.filter { it.shiftSwapRequiresUserAttention() } else emptyList()

    private fun biddable() = if (flags.shiftBidding) shifts.filter { it.isBiddable } else emptyList()

    private fun List<ShiftDto>.ids() = map { it.id }.toLongArray()

    private fun showError(error: Throwable) {
        view?.showErrorState(error.toFriendlyMessage())
    }

    private fun formatRange(period: DateRange): String {
        val day = SimpleDateFormat("d MMM", Locale.getDefault())
        val dayAndYear = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        return "${day.format(period.first)} - ${dayAndYear.format(period.second)}"
    }

    companion object {
        private const val DAYS_IN_PERIOD = 7
        private const val KEY_PERIOD_DAY = "shift_list_period_day"
        private const val KEY_ASSIGNED_ONLY = "shift_list_assigned_only"
    }
}

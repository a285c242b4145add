/*
 * Builds one editable start/end pair per leave day, shows them as rows and, on create, stores them
 * as timesheets and queues a sync. At construction leaveDays() turns the leave into the mutable
 * days list and showItems() renders it. Each time edit replaces one pair and renders every row
 * again. The screen gets rows and events only through the LiveData fields. Repository results come
 * back on uiScheduler and are tracked in disposables. A row finds its day by calendar date, not by
 * list position.
 */
package au.com.lordaro.torrinix.android.timesheet.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.date.toDate
import app.datetime.DatePattern
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetPeriod
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker
import au.com.lordaro.torrinix.android.timesheet.view.activity.TimesheetOffLeaveWrapper
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimeCreateTimesheetFromLeaveTrippleKeyValueItem
import au.com.lordaro.torrinix.android.timesheets.CreateLeaveRequestTimesheet
import au.com.lordaro.torrinix.android.util.livedata.Event
import au.com.lordaro.torrinix.android.util.livedata.UnitEvent
import au.com.lordaro.torrinix.android.view.BaseItemClickListener
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date

/**
 * CreateTimesheetOffLeaveActivity's state: one timesheet a day of the approved leave within the
 * period, public holidays left out, each day from the leave's start time to its end time until
 * the user picks others. Creating stores them and has the sync worker send them.
 */
class TimesheetOffLeaveViewModel(
    private val context: Context,
    private val wrapper: TimesheetOffLeaveWrapper,
    private val timesheetRepository: TimesheetRepository,
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler
) : ViewModel(), BaseItemClickListener, TimeCreateTimesheetFromLeaveTrippleKeyValueItem.OnTimeClickListener {

    /**
     * Two rows per day: a header with the date, then a row with start, end and total.
     */
    val items = MutableLiveData<List<Item>>()
    val title = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    val closeEvent = MutableLiveData<UnitEvent>()
    val scrollToItemEvent = MutableLiveData<UnitEvent>()
    val openTimesheetEvent = MutableLiveData<Event<Timesheet>>()
    val closingMessageEvent = MutableLiveData<Event<String>>()
    val createErrorEvent = MutableLiveData<Event<String>>()
    val pickStartTimeEvent = MutableLiveData<Event<Date>>()
    val pickEndTimeEvent = MutableLiveData<Event<Date>>()

    private val disposables = CompositeDisposable()

    /** The days' times, in day order. */
    private val days: MutableList<Pair<Date, Date>> = leaveDays().toMutableList()

    /**
     * Runs after days is set, because property initializers and init blocks run in declaration
     * order; if this block came before days, showItems would read an unset list.
     */
    init {
        title.value = wrapper.leaveRequestDto.categoryName ?: context.getString(R.string.create_timesheet_from_leave)
        showItems()
    }

    /**
     * Steps from the leave's fromDate to its toDate one calendar day at a time, comparing days as
     * formatted strings. A day is kept only when it is not a public holiday and lies within
     * wrapper.period, both ends included. A missing fromDate or toDate gives no days. Example:
     * leave from Monday 09:00 to Wednesday 17:00, with Tuesday a holiday, gives Monday 09:00–17:00
     * and Wednesday 09:00–17:00.
     */
    private fun leaveDays(): List<Pair<Date, Date>> {
        val leave = wrapper.leaveRequestDto
        val from = leave.fromDate?.toDate() ?: return emptyList()
        val to = leave.toDate?.toDate() ?: return emptyList()
        val holidays = wrapper.publicHolidays.map { it.date.take(10) }
        val day = Calendar.getInstance().apply { time = from }
        val result = mutableListOf<Pair<Date, Date>>()
        while (day.time.prettyPrint(DatePattern.REQUEST_YYYY_MM_DD) <= to.prettyPrint(DatePattern.REQUEST_YYYY_MM_DD)) {
            val date = day.time.prettyPrint(DatePattern.REQUEST_YYYY_MM_DD)
            if (date !in holidays && date >= wrapper.period.first.prettyPrint(DatePattern.REQUEST_YYYY_MM_DD)
                && date <= wrapper.period.second.prettyPrint(DatePattern.REQUEST_YYYY_MM_DD)) {
                // Every kept day takes the clock time of the leave's start and of its end, not
                // only the first and last day.
                result += at(day.time, from) to at(day.time, to)
            }
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        return result
    }

    /** [day] at the time of day of [time]. */
    private fun at(day: Date, time: Date): Date {
        // Example: day Tuesday 00:00 with time Monday 09:30:45 gives Tuesday 09:30:00; seconds and
        // milliseconds are always zeroed.
        val clock = Calendar.getInstance().apply { this.time = time }
        return Calendar.getInstance().apply {
            this.time = day
            set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, clock.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    private fun showItems() {
        // The total is the whole minutes from start to end, split into hours and remainder, so
        // 09:00 to 17:30 is 510 minutes, shown as 8 and 30. Long division truncates toward zero,
        // so an end before its start gives negative parts.
        items.value = days.flatMap { (start, end) ->
            val minutes = (end.time - start.time) / 60_000
            listOf(
                HeaderTextItem(start.prettyPrint(DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK), start.time),
                TimeCreateTimesheetFromLeaveTrippleKeyValueItem(start,
                    KeyValueData(context.getString(R.string.timesheet_start), start.prettyPrint(DatePattern.DEFAULT_TIME)),
                    KeyValueData(context.getString(R.string.timesheet_end), end.prettyPrint(DatePattern.DEFAULT_TIME)),
                    KeyValueData(context.getString(R.string.timesheet_total),
                        context.getString(R.string.timesheet_total_value, minutes / 60, minutes % 60)),
                    null)
            )
        }
    }

    override fun onTimeStartClick(date: Date, position: Int) {
        pickStartTimeEvent.value = Event(date)
    }

    /**
     * The end picker opens on the stored end of the day whose calendar date matches date.
     */
    override fun onTimeEndClick(date: Date, position: Int) {
        pickEndTimeEvent.value = Event(days[indexOf(date)].second)
    }

    /** The index of the day of [date] (-1 when the leave has no such day). */
    private fun indexOf(date: Date) =
        days.indexOfFirst { it.first.prettyPrint(DatePattern.REQUEST_YYYY_MM_DD) == date.prettyPrint(DatePattern.REQUEST_YYYY_MM_DD) }

    /** Opens the form of the day's timesheet, to fill in more than its times. */
    override fun onClickRight(baseItem: Item, position: Int) {
        // Only the triple rows open a form. The period passed to the repository is the day's
        // current start and end, edits included. The timesheet, or its error message, arrives on
        // uiScheduler.
        val item = baseItem as? TimeCreateTimesheetFromLeaveTrippleKeyValueItem ?: return
        val (start, end) = days[indexOf(item.date)]
        disposables.add(timesheetRepository.getLeaveTimesheet(wrapper.leaveRequestDto, TimesheetPeriod(start, end, emptyList(), null))
            .observeOn(uiScheduler)
            .subscribe({ openTimesheetEvent.value = Event(it) }, { createErrorEvent.value = Event(it.message.orEmpty()) }))
    }

    override fun onClick(item: Item, position: Int) {
    }

    fun updateStartTime(newTime: Date, date: Date) = update(date) { (start, end) -> at(start, newTime) to end }

    /**
     * The end goes on the start's day with newTime's hour and minute, so each pair's start and end
     * share a day.
     */
    fun updateEndTime(newTime: Date, date: Date) = update(date) { (start, _) -> start to at(start, newTime) }

    /**
     * A date that matches no day is ignored; otherwise the pair is replaced and all rows are
     * rebuilt.
     */
    private fun update(date: Date, change: (Pair<Date, Date>) -> Pair<Date, Date>) {
        val index = indexOf(date)
        if (index == -1) return
        days[index] = change(days[index])
        showItems()
    }

    fun onBackClicked() {
        closeEvent.value = UnitEvent()
    }

    /** Stores the days as timesheets of the leave, pending sync, and starts the sync. */
    fun onCreateClicked() {
        // With no days, nothing is stored and the screen gets the closing message for none.
        if (days.isEmpty()) {
            closingMessageEvent.value = Event(context.getString(R.string.create_timesheet_from_leave_none))
            return
        }
        // A single day whose end equals or precedes its start blocks creation of every day.
        if (days.any { (start, end) -> !end.after(start) }) {
            createErrorEvent.value = Event(context.getString(R.string.create_timesheet_from_leave_end_before_start))
            return
        }
        loading.value = true
        // The created timesheets are marked pending sync before success is reported;
        // toSingleDefault passes the created list on, and its size goes into the message.
        disposables.add(timesheetRepository.createLeaveTimesheets(wrapper.leaveRequestDto,
            days.map { (start, end) -> TimesheetPeriod(start, end, emptyList(), null) })
            .flatMap { created -> timesheetRepository.markTimesheetsSyncPending(created.map { it.id }).toSingleDefault(created) }
            .observeOn(uiScheduler)
            .subscribe({
                loading.value = false
                analytics.trackEvent(CreateLeaveRequestTimesheet)
                // REPLACE swaps any queued or running work under the same unique name for this
                // request.
                WorkManager.getInstance(context).enqueueUniqueWork(TimesheetSyncRxWorker.getWorkerName(), ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(TimesheetSyncRxWorker::class.java).setInputData(TimesheetSyncRxWorker.buildInputData(true)).build())
                closingMessageEvent.value = Event(context.getString(R.string.create_timesheet_from_leave_done, it.size))
            }, {
                loading.value = false
                createErrorEvent.value = Event(it.message.orEmpty())
            }))
    }

    /**
     * Disposing pending calls stops their callbacks from setting LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        disposables.clear()
    }
}

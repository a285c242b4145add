/*
 * Turns the presenter's wrapper into the ordered adapter item list for the dashboard screen. The
 * wrapper holds the dashboard along with local lists of unsynced and sync-failed timesheets.
 * buildSummaryItems is the only public method: it calls one private builder per section in a fixed
 * order (documents, pay slip, shifts, timesheets, expenses, leave) and appends each builder's
 * items, so list order is screen order. Feature flags taken from the dashboard gate each section,
 * and a null dashboard yields an empty list.
 */
package au.com.lordaro.torrinix.android.dashboard.view

import android.util.Log

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.dashboard.presenter.DashboardSummaryPresenterImpl
import au.com.lordaro.torrinix.android.document.view.item.DocumentSummaryItem
import au.com.lordaro.torrinix.android.document.view.item.DocumentSummaryTitleItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseDashboardTitleItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseSummaryDashboardItem
import au.com.lordaro.torrinix.android.feature.flags.AccessLevel
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagsRepository
import au.com.lordaro.torrinix.android.leave.view.item.LeaveBalanceDashboardRowItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveBalanceDashboardTitleItem
import au.com.lordaro.torrinix.android.payslip.view.item.LatestPaySlipItem
import au.com.lordaro.torrinix.android.shift.view.item.NextShiftDashboardItem
import au.com.lordaro.torrinix.android.shift.view.item.QuickLinkToCurrentShiftDashboardItem
import au.com.lordaro.torrinix.android.shift.view.item.ShiftDashboardTitleItem
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetDashboardTitleItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetSummaryDashboardItem

import app.date.DateUtils
import app.date.fromMillis
import app.date.toTimeStamp
import app.datetime.prettyPrint

import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.expense.ExpensesSummaryDto
import com.torrinix.service.featureflags.FeatureFlagsDto
import com.torrinix.service.leave.model.LeaveBalanceDto
import com.torrinix.service.payslip.PaySlipDto
import com.torrinix.service.shift.CurrentShiftDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetsSummaryDto

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date

/**
 * Transform the dashboard into mutable list of items.
 */
class DashboardSummaryMapper {

    /**
     * The section shows unless canSeeExpenses is explicitly false, so null features also show it.
     * With no summary the title range is null and every count is -1. A summary with a null period
     * date throws at the !! calls.
     */
    private fun buildExpenseItems(summary: ExpensesSummaryDto?, features: FeatureFlagsDto?): Collection<Item> {
        val items = mutableListOf<Item>()

        if (features?.canSeeExpenses != false) {

            items.add(ExpenseDashboardTitleItem(
                    summary?.let { DateUtils.formatIsoDateRange(it.periodStarting!!, it.periodEnding!!) }))

            items.add(ExpenseSummaryDashboardItem(
                    countApproved = summary?.approvedCount ?: -1,
                    countSubmitted = summary?.submittedCount ?: -1,
                    countRejected = summary?.rejectedCount ?: -1,
                    countProcessed = summary?.processedCount ?: -1))
        }

        return items
    }

    /**
     * The header and pay slip item are always added, even when payslip is null. currencyFormatter
     * must be a DecimalFormat, because the cast throws otherwise; only its currency symbol is
     * used.
     */
    private fun buildPaySlipItems(payslip: PaySlipDto?, currencyFormatter: NumberFormat): Collection<Item> {

        val items = mutableListOf<Item>()

        items.add(HeaderTextItem("LAST PAY SLIP", 946475042))

        val decimalFormatSymbols = (currencyFormatter as DecimalFormat).decimalFormatSymbols
        val currencySymbol = decimalFormatSymbols.currencySymbol

        items.add(LatestPaySlipItem(payslip, currencySymbol))

        return items
    }

    /**
     * The section shows unless canSeeLeaves is explicitly false. Null or empty balances give a
     * single "none" row.
     */
    private fun buildLeaveItems(leaveBalances: List<LeaveBalanceDto>?, features: FeatureFlagsDto?, periodEndTimestamp: Long): Collection<Item> {
        val items = mutableListOf<Item>()
        if (features?.canSeeLeaves != false) {

            items.add(LeaveBalanceDashboardTitleItem(fromMillis(periodEndTimestamp).prettyPrint()))

            if (leaveBalances.isNullOrEmpty()) {
                items.add(LeaveBalanceDashboardRowItem("none", null, null).apply { isShowDivider = true })
            } else {
                // Two leave balances per row
                for (i in leaveBalances.indices step 2) {
                    val item = LeaveBalanceDashboardRowItem(i.toString(), leaveBalances[i], if (i + 1 < leaveBalances.size) leaveBalances[i + 1] else null)
                    item.isShowDivider = true
                    items.add(item)
                }
            }
        }

        return items
    }

    /**
     * The title and next-shift items need allowEmployeeRosteringSelfService to be true, so null
     * features hide them. The clock-on quick link is decided separately.
     */
    private fun buildShiftItems(nextShift: ShiftDto?, pendingShiftsCount: Int, proposedSwapsCount: Int, biddableShiftsCount: Int, features: FeatureFlagsDto?, currentShift: CurrentShiftDto?): Collection<Item> {
        val items = mutableListOf<Item>()

        // A null current shift counts as not clocked on.
        val isShiftClockOnStatus = currentShift?.let { currentShift.getStatus() != "none" } ?: false
        val isShiftMustAcceptOrDecline = features?.let { it.allowEmployeeRosteringSelfService &&
                (it.employeeMustAcceptShifts || it.allowEmployeeToDeclineShifts) } ?: false
        val allowShiftBidding = features?.shiftBidding ?: false
        val allowShiftSwapping = features?.allowEmployeeToSwapShifts ?: false

        if (features?.allowEmployeeRosteringSelfService == true) {

            // Counts are summed only for enabled features. For example, 2 pending and 3 biddable
            // give 5 when both are on, 3 with bidding alone, and 0 when neither is on.
            val pending = mutableListOf<Int>().apply {
                if (isShiftMustAcceptOrDecline) {
                    add(pendingShiftsCount)
                }

                if (allowShiftBidding) {
                    add(biddableShiftsCount)
                }
            }.sum()

            // Proposed swaps are shown only when swapping is allowed, and are 0 otherwise.
            items.add(ShiftDashboardTitleItem(pending, if (allowShiftSwapping) proposedSwapsCount else 0))
            items.add(NextShiftDashboardItem(nextShift,
                    pendingCount = if (isShiftMustAcceptOrDecline) pendingShiftsCount else 0,
                    canShowBiddings = allowShiftBidding,
                    showDivider = isShiftClockOnStatus))
        }

        // The link also needs enableTorriNixClockOn. isShiftClockOnStatus is true only when
        // currentShift is non-null, so the !! cannot throw.
        if (isShiftClockOnStatus && features?.enableTorriNixClockOn == true) {
            items.add(QuickLinkToCurrentShiftDashboardItem(currentShift!!))
        }

        return items
    }

    /**
     * The section shows when features are null or the access level is anything but DISABLED.
     * Summary counts fall back to -1 when no summary is given.
     */
    private fun buildTimesheetItems(timesheetsSummary: TimesheetsSummaryDto?,
                                    unsyncedTimesheets: List<Timesheet>?,
                                    syncFailedTimesheets: List<Timesheet>?,
                                    features: FeatureFlagsDto?): Collection<Item> {
        val items = mutableListOf<Item>()

        if (features == null || FeatureFlagsRepository.toAccessLevel(features.timesheetAccessLevel) != AccessLevel.DISABLED) {
            // Sync-failed entries count as rejected only if they carry a syncError. Unsynced
            // entries count only if they have none, so one timesheet is never counted in both
            // figures.
            val syncFailedCount = syncFailedTimesheets?.filter { null != it.syncError }?.size ?: 0
            items.add(TimesheetDashboardTitleItem(
                    dateRange = timesheetsSummary?.let { DateUtils.formatIsoDateRange(it.periodStarting!!, it.periodEnding!!) },
                    numberUnsyncedTimsheet = unsyncedTimesheets?.filter{ null == it.syncError }?.size ?: 0,
                    numberTimesheetRejected = syncFailedCount))

            items.add(TimesheetSummaryDashboardItem(
                    countApproved = timesheetsSummary?.approvedCount ?: -1,
                    countSubmitted = timesheetsSummary?.submittedCount ?: -1,
                    countProcessed = timesheetsSummary?.processedCount ?: -1,
                    countRejected = timesheetsSummary?.rejectedCount ?: -1))
        }

        return items
    }

    /**
     * The wrapper supplies the dashboard and both local timesheet lists. currencyFormatter must be
     * a DecimalFormat for the pay slip section.
     */
    fun buildSummaryItems(wrapper: DashboardSummaryPresenterImpl.Wrapper, currencyFormatter: NumberFormat): ArrayList<Item> {

        val items = ArrayList<Item>()

        wrapper.dashboard?.let { dashboard ->
            val isTerminated = dashboard.isTerminated
            val docCount = dashboard.documentsRequiringAcknowledgementCount

            // Documents needing acknowledgement appear only for a positive count on a
            // non-terminated employee.
            if (docCount > 0 && !isTerminated) {
                items.add(DocumentSummaryTitleItem(docCount))
                items.add(DocumentSummaryItem(docCount))
            }

            items.addAll(buildPaySlipItems(dashboard.latestPayslip, currencyFormatter))

            // A terminated employee gets no next shift and zero counts. Features and currentShift
            // are still passed, so the clock-on link can still appear.
            items.addAll(if (isTerminated)
                buildShiftItems(null, 0, 0, 0, dashboard.features, dashboard.currentShift)
            else
                buildShiftItems(
                        nextShift = dashboard.nextShift,
                        pendingShiftsCount = dashboard.pendingShiftCount,
                        proposedSwapsCount = dashboard.proposedSwapCount,
                        biddableShiftsCount = dashboard.biddableShiftCount,
                        features = dashboard.features,
                        currentShift = dashboard.currentShift))

            items.addAll(buildTimesheetItems(dashboard.timesheetsSummary,
                    wrapper.unsyncedTimesheetList,
                    wrapper.syncFailedTimesheetList,
                    dashboard.features))


            items.addAll(buildExpenseItems(dashboard.expenses, dashboard.features))

            // The leave title date comes from the latest pay slip's period end. It falls back to
            // the current time when there is no pay slip or end date, or when parsing throws, and
            // a parse failure is logged.
            val parsed =
               try {
                   dashboard.latestPayslip?.payPeriodEnd?.toTimeStamp() ?: Date().time
               } catch (e: Exception){
                   Log.e("DashboardSummaryLM", "transform payPeriodEnd to timestamp", e)
                   Date().time
               }

            // Balances are sorted by name before being paired into rows.
            items.addAll(buildLeaveItems(dashboard.leaveBalances?.sortedWith(LeaveBalanceNameComparator()),
                    dashboard.features, parsed))

        }

        return items
    }

    class LeaveBalanceNameComparator : Comparator<LeaveBalanceDto> {
        override fun compare(a: LeaveBalanceDto, b: LeaveBalanceDto): Int {
            // compareValues sorts a null name before any non-null name.
            return compareValues(a.name, b.name)
        }
    }
}

/*
 * Implements the employee's leave operations on top of a remote leave service, a key-based
 * settings store and the dashboard repository. Every call that needs an employee first reads
 * currentUser.employeeId and fails with AppException when it is null. Request and category lists
 * are read from the store through watchContent, with a service fetch as the loader, and each
 * successful fetch is passed to the store under the same key. Submit, edit and cancel run the
 * service action and then re-fetch the request list. Leave balances come from dashboard emissions,
 * not from the leave service.
 */
package au.com.lordaro.torrinix.android.leave.data

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.watchContent
import app.date.toDate
import app.date.toTimeStamp
import app.error.AppException

import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.leave.LeaveService
import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.LeaveBalanceDto
import com.torrinix.service.leave.model.LeaveBalanceList
import com.torrinix.service.leave.model.LeaveCategoryDto
import com.torrinix.service.leave.model.LeaveCategoryList
import com.torrinix.service.leave.model.LeaveEstimateDto
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.leave.model.LeaveRequestList
import com.torrinix.service.leave.model.ListPublicHoliday
import com.torrinix.service.timesheet.PublicHolidayDto

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function

import java.util.Date

class LeaveRepositoryImpl(
    private val mDashboardUsecase: DashboardRepository,
    private val leaveService: LeaveService,
    private val mIoScheduler: Scheduler,
    private val currentUser: CurrentUser,
    private val mObservableRepository: SettingsStore
) : LeaveRepository {

    /**
     * Only moves subscription onto the IO scheduler; the sync flag itself comes straight from the
     * service.
     */
    override fun watchLeaveSync(): Observable<Boolean> = leaveService.watchLeaveSync().subscribeOn(mIoScheduler)

    override fun getPublicHolidays(dateFrom: Date, dateTo: Date): Single<List<PublicHolidayDto>> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            // The service wraps holidays in ListPublicHoliday, and PublicHolidaysMapper unwraps
            // that into the bare list.
            return leaveService.getPublicHolidays(employeeId, dateFrom, dateTo)
                    .map(PublicHolidaysMapper.INSTANCE)
                    .subscribeOn(mIoScheduler)
        } else {
            // Without an employeeId no request is sent; subscribers get an error instead.
            return Single.error(AppException("nor supported"))
        }
    }

    /**
     * Loader behind leaveRequests and the re-fetch after each mutation. A successful list goes to
     * the store consumer for the "LeaveRequestList" key, which is the key leaveRequests watches,
     * so the two keys must change together.
     */
    private fun fetchLeaveRequestList(): Single<LeaveRequestList> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            return leaveService.getLeaveRequestList(employeeId)
                    .doOnSuccess(mObservableRepository.putConsumer("LeaveRequestList"))
                    .subscribeOn(mIoScheduler)
        } else {
            return Single.error(AppException("nor supported"))
        }
    }

    /**
     * Because this is a getter, each read builds a new chain. The filter runs on every emission
     * after the store, so the stored list still holds cancelled and undated requests and only
     * watchers see them removed.
     */
    override val leaveRequests: Observable<LeaveRequestList>
        get() = mObservableRepository.watchContent(LeaveRequestList::class.java, "LeaveRequestList") {
            fetchLeaveRequestList()
        }.map(LeaveRequestListFilter.INSTANCE).subscribeOn(mIoScheduler)

    /**
     * Follows the same pattern as fetchLeaveRequestList, using the "LeaveCategoryList" key that
     * leaveCategories reads.
     */
    private fun loadLeaveCategories(): Single<LeaveCategoryList> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            return leaveService.getLeaveCategoryList(employeeId)
                    .doOnSuccess(mObservableRepository.putConsumer("LeaveCategoryList"))
                    .subscribeOn(mIoScheduler)
        } else {
            return Single.error(AppException("nor supported"))
        }
    }

    override fun fetchLeaveRequests(): Completable {
        return fetchLeaveRequestList().toCompletable()
    }

    override val leaveCategories: Observable<LeaveCategoryList>
        get() = mObservableRepository.watchContent(LeaveCategoryList::class.java, "LeaveCategoryList") {
                loadLeaveCategories()
            }.map(LeaveCategorySorter.INSTANCE).subscribeOn(mIoScheduler)

    /**
     * Maps every dashboard emission, and distinctUntilChanged drops a mapped list that equals the
     * one before it.
     */
    override val leaveBalances: Observable<LeaveBalanceList>
        get() = mDashboardUsecase.observeDashboard().map(LeaveBalanceMapper.INSTANCE).distinctUntilChanged()

    override fun refreshDashboard(): Completable {
        return mDashboardUsecase.refreshDashboard()
    }

    override fun getLeaveEstimate(dateFrom: Date, dateTo: Date, leaveCategoryId: Long): Single<LeaveEstimateDto> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            return leaveService.getLeaveEstimate(employeeId, dateFrom, dateTo, leaveCategoryId)
                    .subscribeOn(mIoScheduler)
        } else {
            return Single.error(AppException("nor supported"))
        }
    }

    override fun applyForLeave(leave: CreateEditLeaveRequest): Completable {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            // andThen starts the re-fetch only after the service call completes, so a failed
            // submission skips it. A failed re-fetch fails the whole Completable even though the
            // submission went through.
            return leaveService.applyForLeave(employeeId, leave)
                    .andThen(fetchLeaveRequests().cache()).subscribeOn(mIoScheduler)
        } else {
            return Completable.error(AppException("nor supported"))
        }
    }

    override fun editLeave(leave: CreateEditLeaveRequest): Completable {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            return leaveService.editLeave(employeeId, leave).andThen(
                    fetchLeaveRequests().cache()).subscribeOn(mIoScheduler)
        } else {
            return Completable.error(AppException("nor supported"))
        }
    }

    override fun cancelLeave(leave: CreateEditLeaveRequest): Completable {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            // Only the request's id is sent to the service; the other fields of the
            // CreateEditLeaveRequest are not used here.
            return leaveService.cancelLeave(employeeId, leave.id).andThen(
                    fetchLeaveRequests().cache()).subscribeOn(mIoScheduler)
        } else {
            return Completable.error(AppException("nor supported"))
        }
    }

    internal class PublicHolidaysMapper : Function<ListPublicHoliday, List<PublicHolidayDto>> {
        override fun apply(listPublicHoliday: ListPublicHoliday): List<PublicHolidayDto> {
            return listPublicHoliday.publicHolidays
        }

        companion object {
            @JvmStatic
            val INSTANCE = PublicHolidaysMapper()
        }
    }

    /**
     * Turns a dashboard snapshot into a LeaveBalanceList that is sorted by name and stamped with a
     * reference time.
     */
    private class LeaveBalanceMapper : Function<DashboardDto, LeaveBalanceList> {
        override fun apply(from: DashboardDto): LeaveBalanceList {
            // The reference time is the latest payslip's period end. With no payslip or no period
            // end it is the current time, so two mappings of the same dashboard can differ.
            val timestamp = from.latestPayslip?.payPeriodEnd?.toTimeStamp() ?: Date().time
            // Null balances become an empty list. compareValues puts null names before any other
            // name and then sorts names in ascending string order, for example null, "Annual",
            // "Sick".
            val sortedList = from.leaveBalances
                    ?.sortedWith(Comparator { o1: LeaveBalanceDto, o2: LeaveBalanceDto ->
                        compareValues(o1.name, o2.name)
                    })
                    ?: listOf()
            // Carries the dashboard's receive time over to the result.
            return LeaveBalanceList(sortedList, timestamp).apply { timeMsReceived = from.timeMsReceived }
        }

        companion object {
            @JvmStatic
            val INSTANCE = LeaveBalanceMapper()
        }
    }

    private class LeaveRequestListFilter : Function<LeaveRequestList, LeaveRequestList> {
        override fun apply(leaveRequestList: LeaveRequestList): LeaveRequestList {
            // Drops requests with no fromDate and cancelled requests, then sorts by fromDate
            // descending, so a request that starts later comes before one that starts earlier. The
            // !! calls depend on the null filter running first.
            return leaveRequestList.copy(leaveRequestList.list
                    .filter { it.fromDate != null }
                    .filter { !it.isCancelled }
                    .sortedWith(Comparator { o1: LeaveRequestDto, o2: LeaveRequestDto ->
                        compareValues(o2.fromDate!!.toDate(), o1.fromDate!!.toDate())
                    }))
        }

        companion object {
            @JvmStatic
            val INSTANCE = LeaveRequestListFilter()
        }
    }

    /**
     * Orders categories by name ascending, with null names first; copy keeps the list object's
     * other properties.
     */
    private class LeaveCategorySorter : Function<LeaveCategoryList, LeaveCategoryList> {
        override fun apply(leaveCategories: LeaveCategoryList): LeaveCategoryList {
            return leaveCategories.copy(leaveCategories.list
                    .sortedWith(Comparator { o1: LeaveCategoryDto, o2: LeaveCategoryDto ->
                        compareValues(o1.name, o2.name)
                    }))
        }

        companion object {
            @JvmStatic
            val INSTANCE = LeaveCategorySorter()
        }
    }

}

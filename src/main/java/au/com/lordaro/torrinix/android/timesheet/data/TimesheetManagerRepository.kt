/*
 * Serves the manager timesheet screens by combining TimesheetService calls with local storage.
 * Reference lists (employees, locations, employee groups, per-request info) are loaded through the
 * observable cache under string keys and written to the settings store under the same keys.
 * Request pages from fetch, approve, reject and update calls are saved to the request repository,
 * and callers get back only ids. They then watch the stored requests by id, re-sorted into the id
 * list's order. Every remote call needs currentUser.managerId; when it is null the method returns
 * an error stream, and work is subscribed on the injected io scheduler.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import app.date.clearTime
import app.date.toCalendar
import app.datetime.DatePattern
import app.datetime.toDate
import app.error.AppException
import app.network.api.ObjectCache
import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.ObservableProvider
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.timesheet.converter.TimesheetRequestRepository
import au.com.lordaro.torrinix.android.timesheet.model.ManagerTimesheetInfo
import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.watchContent
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.pagination.PaginatedListIds
import com.torrinix.service.timesheet.EmployeeGroupDto
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetManagerEmployeeGroupList
import com.torrinix.service.timesheet.TimesheetManagerEmployeeList
import com.torrinix.service.timesheet.TimesheetManagerLocationList
import com.torrinix.service.timesheet.TimesheetRequestDtoManagerList
import com.torrinix.service.timesheet.TimesheetRequestParameters
import com.torrinix.service.timesheet.TimesheetService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Calendar

/**
 * timesheetManagerDao is internal because DeferredRequestLoader writes fetched pages through it.
 */
class TimesheetManagerRepository(
	private val timesheetService: TimesheetService,
	private val ioScheduler: Scheduler,
	private val currentUser: CurrentUser,
	private val observableRepository: SettingsStore,
	internal val timesheetManagerDao: TimesheetRequestRepository,
	private val managerRepository: ManagerListSource,
	private val clusterRequest: ObservableCache,
	private val attachmentRepository: AttachmentApi
) : TimesheetApi2 {

	/**
	 * Loads the employee list through clusterRequest.cachedObservable under the given key; a
	 * successful response is passed to putConsumer(key) before it is emitted. firstOrError turns
	 * the first emission into the Single result.
	 */
	private fun fetchBusinessEmployees2(key: String): Single<TimesheetManagerEmployeeList> {
		return currentUser.managerId?.let { managerId ->
			clusterRequest.cachedObservable(key, object :
				ObservableProvider<TimesheetManagerEmployeeList> {
				override fun provide(): Observable<TimesheetManagerEmployeeList> {
					return timesheetService.getBusinessEmployeeList(managerId)
						.doOnSuccess(observableRepository.putConsumer(key))
						.subscribeOn(ioScheduler)
						.toObservable()
				}
			}).firstOrError()
		} ?: Single.error(AppException("nor supported"))
	}

	/**
	 * Same pattern as the employee fetch, for locations; refreshLocations and the locations
	 * watcher both use the key timesheetManagerLocation.
	 */
	private fun fetchBusinessLocations2(key: String): Single<TimesheetManagerLocationList> {
		return currentUser.managerId?.let { managerId ->
			clusterRequest.cachedObservable(key, object :
				ObservableProvider<TimesheetManagerLocationList> {
				override fun provide(): Observable<TimesheetManagerLocationList> {
					return timesheetService.getBusinessLocationList(managerId)
						.doOnSuccess(observableRepository.putConsumer(key))
						.subscribeOn(ioScheduler)
						.toObservable()
				}
			}).firstOrError()
		} ?: Single.error(AppException("nor supported"))
	}

	/**
	 * Saves each page's requests locally through DeferredPageMapper before IdsPageMapper reduces
	 * the page to ids, so the ids are emitted only after the save has run.
	 */
	private fun paginateTimesheetRequests(
		source: Single<TimesheetRequestDtoManagerList>,
		includeCosts: Boolean
	): Single<PaginatedListIds> {
		return currentUser.managerId?.let { managerId ->
			source.flatMap(DeferredPageMapper(this, managerId, includeCosts)).map(IdsPageMapper)
		} ?: Single.error(AppException("nor supported"))
	}


	/**
	 * Reorders each emitted list to the order of timesheetIds, e.g. ids [7, 3] put request 7
	 * before request 3 whatever order the query returns.
	 */
	private fun sortByIdOrder(
		requests: Flowable<List<TimesheetRequest>>,
		timesheetIds: List<Long>
	): Flowable<List<TimesheetRequest>> {
		return requests.map(SortByIdOrderMapper(timesheetIds))
	}

	/**
	 * Same pattern as the employee fetch, for employee groups, keyed by
	 * timesheetManagerEmployeeGroups.
	 */
	private fun fetchBusinessEmployeeGroups2(key: String): Single<TimesheetManagerEmployeeGroupList> {
		return currentUser.managerId?.let { managerId ->
			clusterRequest.cachedObservable(key, object :
				ObservableProvider<TimesheetManagerEmployeeGroupList> {
				override fun provide(): Observable<TimesheetManagerEmployeeGroupList> {
					return timesheetService.getBusinessEmployeeGroupList(managerId)
						.doOnSuccess(observableRepository.putConsumer(key))
						.subscribeOn(ioScheduler)
						.toObservable()
				}
			}).firstOrError()
		} ?: Single.error(AppException("nor supported"))
	}

	/**
	 * Watches stored requests with the given ids, of any status, in the order of the id list.
	 */
	fun watchTimesheetsById(timesheetIdList: List<Long>): Flowable<List<TimesheetRequest>> {
		return sortByIdOrder(timesheetManagerDao.getRequestsByIds(timesheetIdList), timesheetIdList)
			.subscribeOn(ioScheduler)
	}

	/**
	 * Maps the current manager's period end string to a calendar on each emission, then to the
	 * date range around the given calendar.
	 */
	override fun getPeriodForDate(calendar: Calendar): Observable<DateRange> {
		return managerRepository.observeCurrentManager()
			.map(PeriodEndExtractor)
			.map<Calendar> { periodEnd ->
				var periodCalendar: Calendar? = null
				// An empty string skips parsing, and a non-empty string that fails ISO 8601
				// parsing also leaves periodCalendar null.
				if (periodEnd.isNotEmpty()) {
					val date = periodEnd.toDate(DatePattern.ISO_8601)
					if (date != null) {
						periodCalendar = date.toCalendar()
					}
				}
				// Without a usable period end, fall back to the Sunday of the current week
				if (periodCalendar == null) {
					periodCalendar = Calendar.getInstance()
					periodCalendar.clearTime()
					periodCalendar.set(
						Calendar.DAY_OF_WEEK,
						Calendar.SUNDAY
					)
				}
				periodCalendar
			}
			.map(CalendarPeriodMapper(calendar))
	}

	/**
	 * Reads one stored request only; there is no network call.
	 */
	override fun getTimesheetRequest(id: Long): Single<TimesheetRequest> {
		return timesheetManagerDao.get(id).subscribeOn(ioScheduler)
	}

	/**
	 * Watches the location list stored under timesheetManagerLocation, with
	 * fetchBusinessLocations2 as the loader given to watchContent, and unwraps it to its inner
	 * list.
	 */
	override val locations: Observable<List<LocationDto>>
		get() = observableRepository.watchContent(
			TimesheetManagerLocationList::class.java,
			"timesheetManagerLocation"
		) {
			fetchBusinessLocations2("timesheetManagerLocation")
		}.map(LocationsMapper).subscribeOn(ioScheduler)

	/**
	 * Fetches locations again and discards the value; its effect is the putConsumer write inside
	 * the fetch.
	 */
	override fun refreshLocations(): Completable {
		return fetchBusinessLocations2("timesheetManagerLocation").toCompletable()
	}

	override fun getTimesheetRequests(
		timesheetIdList: List<Long>,
		statuses: List<String>?
	): Flowable<List<TimesheetRequest>> {
		// A null or empty status list means no status filter, so every stored request with those
		// ids is watched; otherwise only those with a listed status. Both branches keep the id
		// order.
		return statuses?.takeIf { it.isNotEmpty() }
			?.let {
				sortByIdOrder(
					timesheetManagerDao.getRequestsByIdsAndStatuses(
						timesheetIdList,
						it
					), timesheetIdList
				).subscribeOn(ioScheduler)
			} ?: watchTimesheetsById(timesheetIdList)
	}

	override val employees: Observable<List<ManagedEmployeeDto>>
		get() = observableRepository.watchContent(
			TimesheetManagerEmployeeList::class.java,
			"timesheetManagerEmployees"
		) {
			fetchBusinessEmployees2("timesheetManagerEmployees")
		}.map(EmployeesMapper).subscribeOn(ioScheduler)

	override fun refreshEmployees(): Completable {
		return fetchBusinessEmployees2("timesheetManagerEmployees").toCompletable()
	}

	/**
	 * Cancels the stored request only after the server delete completes, then deletes the local
	 * attachment file; if the server call fails, neither later step runs.
	 */
	override fun deleteTimesheet(timesheet: Timesheet, employeeId: Long): Completable {
		return currentUser.managerId?.let { managerId ->
			timesheetService.deleteRequest(
				managerId,
				employeeId,
				timesheet.id
			).doOnComplete { timesheetManagerDao.cancelRequest(timesheet.id) }
				.andThen(attachmentRepository.deleteAttachment(timesheet.newAttachmentFileName))
				.subscribeOn(ioScheduler)
		} ?: Completable.error(AppException("nor supported"))
	}

	/**
	 * Each request id has its own cache key, e.g. id 42 uses timesheetManagerInfo42. The loader
	 * maps the DTO through ManagerInfoMapper and writes the model under that key on success.
	 */
	override fun getManagerTimesheetInfo(id: Long): Observable<ManagerTimesheetInfo> {
		return currentUser.managerId?.let { managerId ->
			val cacheKey = "timesheetManagerInfo" + id
			observableRepository.watchContent(
				ManagerTimesheetInfo::class.java,
				cacheKey
			) {
				ObjectCache.cache(
					timesheetService.getTimesheetInfoForBusiness(managerId, id)
						.map(ManagerInfoMapper)
				)
					.doOnSuccess(observableRepository.putConsumer(cacheKey))
					.subscribeOn(ioScheduler)
			}.subscribeOn(ioScheduler)
		} ?: Observable.error(AppException("nor supported"))
	}

	/**
	 * Passes the filter straight to the service's sync watcher; nothing is stored locally here.
	 */
	override fun watchTimesheetRequestsNetworkSync(filter: TimesheetRequestParameters): Observable<Boolean> {
		return currentUser.managerId?.let { managerId ->
			timesheetService.watchTimesheetRequestsNetworkSync(
				managerId,
				filter
			).subscribeOn(ioScheduler)
		} ?: Observable.error(AppException("nor supported"))
	}

	/**
	 * A null parameters object is passed to the service as is, and stored requests are then
	 * converted without costs.
	 */
	override fun getTimesheetRequestIds(
		parameters: TimesheetRequestParameters?
	): Single<PaginatedListIds> {
		return currentUser.managerId?.let { managerId ->
			paginateTimesheetRequests(
				timesheetService.geTimesheetRequestListManager(managerId, parameters),
				parameters?.includeCosts ?: false
			).subscribeOn(ioScheduler)
		} ?: Single.error(AppException("nor supported"))
	}

	/**
	 * The approved request comes back as a one-item page and is saved locally through the same
	 * paging path with costs included; the resulting ids are discarded.
	 */
	override fun approveTimesheet(requestId: Long, employeeId: Long): Completable {
		return currentUser.managerId?.let { managerId ->
			paginateTimesheetRequests(
				timesheetService.approveRequest(managerId, employeeId, requestId)
					.map(ApproveRequestMapper),
				true
			).toCompletable().subscribeOn(ioScheduler)
		} ?: Completable.error(AppException("nor supported"))
	}

	/**
	 * Watches only stored requests with status Submitted among the given ids, in id-list order.
	 */
	override fun getTimesheetRequestsByIds(timesheetIdList: List<Long>): Flowable<List<TimesheetRequest>> {
		return sortByIdOrder(
			timesheetManagerDao.getRequestsByIdsAndStatus(
				timesheetIdList,
				"Submitted"
			), timesheetIdList
		).subscribeOn(ioScheduler)
	}

	/**
	 * The rejected request comes back as a one-item page and is saved locally with costs included;
	 * the ids are discarded.
	 */
	override fun rejectTimesheet(requestId: Long, employeeId: Long): Completable {
		return currentUser.managerId?.let { managerId ->
			paginateTimesheetRequests(
				timesheetService.rejectRequest(managerId, employeeId, requestId)
					.map(RejectRequestMapper),
				true
			).toCompletable().subscribeOn(ioScheduler)
		} ?: Completable.error(AppException("nor supported"))
	}

	/**
	 * Order matters: the attachment is saved first, then read back. A failed read becomes a null
	 * attachment rather than ending the chain. The update then sends the timesheet with that
	 * attachment and stores the returned request with costs. Last, the local attachment file is
	 * deleted. A failure while saving the attachment or during the update stops the chain before
	 * the delete.
	 */
	override fun saveTimesheet(timesheet: Timesheet): Completable {
		return currentUser.managerId?.let { managerId ->
			attachmentRepository.saveAttachment(timesheet.newAttachmentFileName)
				.andThen(
					attachmentRepository.getAttachment(timesheet.newAttachmentFileName)
						.map(AttachmentWrapMapper)
						.onErrorReturn(AttachmentErrorMapper)
						.flatMapCompletable { attachmentWrapper ->
							paginateTimesheetRequests(
								timesheetService.updateTimesheetRequest(
									managerId,
									timesheet.employeeId,
									timesheet.id,
									timesheet.toTimesheetRequestDto(attachmentWrapper.attachment)
								).map(UpdateRequestMapper), true
							).toCompletable()
						}
				)
				.andThen(attachmentRepository.deleteAttachment(timesheet.newAttachmentFileName))
				.subscribeOn(ioScheduler)
		} ?: Completable.error(AppException("nor supported"))
	}


	/**
	 * Fetches employee groups again and discards the value; its effect is the putConsumer write
	 * inside the fetch.
	 */
	override fun refreshEmployeeGroups(): Completable {
		return fetchBusinessEmployeeGroups2("timesheetManagerEmployeeGroups").toCompletable()
	}

	/**
	 * Watches the employee group list stored under timesheetManagerEmployeeGroups, with
	 * fetchBusinessEmployeeGroups2 as the loader, and unwraps it to its inner list.
	 */
	override val employeeGroups: Observable<List<EmployeeGroupDto>>
		get() = observableRepository.watchContent(
			TimesheetManagerEmployeeGroupList::class.java,
			"timesheetManagerEmployeeGroups"
		) { fetchBusinessEmployeeGroups2("timesheetManagerEmployeeGroups") }.map(
			EmployeeGroupsMapper
		).subscribeOn(ioScheduler)

}

/*
 * Builds the app's service objects, each from the API passed in. Some also get busy-state
 * BehaviorSubjects that this module creates once and keeps as fields. Every factory method returns
 * a new instance on each call, but the subjects and the string-keyed subject map are reused. So
 * services built from one ServiceModule instance share busy state with every other instance of the
 * same service. The expense, leave, roster, shift and timesheet services also share the map with
 * each other.
 */
package au.com.lordaro.torrinix.android.di

import au.com.lordaro.torrinix.android.network.ApiClient
import app.network.api.PersonalDetailsApi
import app.network.api.TorrinixApi
import com.torrinix.service.contact.EmergencyService
import com.torrinix.service.contact.EmergencyServiceImpl
import com.torrinix.service.dashboard.DashboardService
import com.torrinix.service.dashboard.DashboardServiceImpl
import com.torrinix.service.document.DocumentService
import com.torrinix.service.document.DocumentServiceImpl
import com.torrinix.service.earningcertificate.EarningCertificateService
import com.torrinix.service.earningcertificate.EarningCertificateServiceImpl
import com.torrinix.service.employee.EmployeeService
import com.torrinix.service.employee.EmployeeServiceImpl
import com.torrinix.service.employer.EmployerService
import com.torrinix.service.employer.EmployerServiceImpl
import com.torrinix.service.expense.ExpenseApi
import com.torrinix.service.expense.ExpenseService
import com.torrinix.service.expense.ExpenseServiceImpl
import com.torrinix.service.leave.LeaveService
import com.torrinix.service.leave.LeaveServiceImpl
import com.torrinix.service.manager.ManagerService
import com.torrinix.service.manager.ManagerServiceImpl
import com.torrinix.service.paymentsummaries.PaymentSummaryService
import com.torrinix.service.paymentsummaries.PaymentSummaryServiceImpl
import com.torrinix.service.payslip.PayslipService
import com.torrinix.service.payslip.PayslipServiceImpl
import com.torrinix.service.roster.RosterApi
import com.torrinix.service.roster.RosterService
import com.torrinix.service.roster.RosterServiceImpl
import com.torrinix.service.shift.ShiftService
import com.torrinix.service.shift.ShiftServiceImpl
import com.torrinix.service.timesheet.TimesheetApi
import com.torrinix.service.timesheet.TimesheetService
import com.torrinix.service.timesheet.TimesheetServiceImpl
import com.torrinix.service.unavailability.UnavailabilityApi
import com.torrinix.service.unavailability.UnavailabilityService
import com.torrinix.service.unavailability.UnavailabilityServiceImpl
import com.torrinix.service.user.UserService
import com.torrinix.service.user.UserServiceImpl
import io.reactivex.subjects.BehaviorSubject
import java.util.HashMap

class ServiceModule {

    /**
     * Each subject starts at false, so a new subscriber sees false at once until a service pushes
     * true. Each one lives as long as this module, not as long as any one service.
     */
    private val dashboardBusy : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val employerBusy : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val employeeBusy : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val employeeDetailsBusy : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val employeeSaving : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val employeeUploading : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val employeeRefreshing : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val documentBusy: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val emergencyBusy : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(
            false)
    private val employeeSyncing : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val unavailabilityBusy: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val leaveBusy: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * This one map is handed by reference to five services. Any subject one of them stores under a
     * key is visible to the other four. Nothing in this module clears or replaces it.
     */
    private val sharedSubjectCache: HashMap<String, BehaviorSubject<Boolean>> = HashMap()

    /**
     * Repeated calls give separate DashboardServiceImpl objects that still report through the same
     * dashboardBusy subject.
     */
    fun dashboardService(torriNixAPI: TorrinixApi) : DashboardService =
        DashboardServiceImpl(torriNixAPI, dashboardBusy)

    /**
     * Earning certificate, manager, payment summary, payslip and user services get no busy subject
     * or cache from this module.
     */
    fun earningCertificateService(torriNixAPI: TorrinixApi): EarningCertificateService =
        EarningCertificateServiceImpl(torriNixAPI)

    fun documentService(torriNixAPI: TorrinixApi): DocumentService =
        DocumentServiceImpl(torriNixAPI, documentBusy)

    fun emergencyService(torriNixAPI: TorrinixApi) : EmergencyService =
        EmergencyServiceImpl(torriNixAPI, emergencyBusy)

    /**
     * The six Boolean subjects go in by position. Their order must match the EmployeeServiceImpl
     * constructor, because swapping two of them still compiles but reports the wrong state.
     */
    fun employeeService(torriNixAPI: TorrinixApi, updateEmployeeDetailsAPI: PersonalDetailsApi) : EmployeeService =
        EmployeeServiceImpl(torriNixAPI, updateEmployeeDetailsAPI, employeeBusy, employeeDetailsBusy, employeeSaving, employeeUploading, employeeRefreshing, employeeSyncing)

    fun employerService(torriNixAPI: TorrinixApi) : EmployerService =
        EmployerServiceImpl(torriNixAPI, employerBusy)

    fun expenseService(expenseApi: ExpenseApi): ExpenseService =
            ExpenseServiceImpl(expenseApi, sharedSubjectCache)

    /**
     * Leave is the only service given both its own busy subject and the shared cache.
     */
    fun leaveService(torriNixAPI: TorrinixApi): LeaveService =
        LeaveServiceImpl(torriNixAPI, leaveBusy, sharedSubjectCache)

    fun managerService(torriNixAPI: TorrinixApi): ManagerService =
        ManagerServiceImpl(torriNixAPI)

    fun paymentSummaryService(torriNixAPI: TorrinixApi): PaymentSummaryService =
        PaymentSummaryServiceImpl(torriNixAPI)

    fun payslipService(torriNixAPI: TorrinixApi): PayslipService =
            PayslipServiceImpl(torriNixAPI)

    fun rosterService(rosterApi: RosterApi): RosterService =
        RosterServiceImpl(rosterApi, sharedSubjectCache)

    /**
     * Shift needs both the general API and the roster API, and it shares the cache with
     * rosterService.
     */
    fun shiftService(torriNixAPI: TorrinixApi, rosterApi: RosterApi): ShiftService =
        ShiftServiceImpl(torriNixAPI, rosterApi, sharedSubjectCache)

    fun timesheetService(timehseetApi: TimesheetApi): TimesheetService =
        TimesheetServiceImpl(timehseetApi, sharedSubjectCache)


    fun unavailabilityService(unavailabilityApi: UnavailabilityApi): UnavailabilityService =
        UnavailabilityServiceImpl(unavailabilityApi, unavailabilityBusy)

    /**
     * Unlike the other methods, this takes no API argument and calls ApiClient.getBasicAuthApi()
     * each time it is invoked.
     */
    fun userService() : UserService =
        UserServiceImpl(ApiClient.getBasicAuthApi())
}

// A replacement of the payroll backend, which can't be had, for the tests and the start command. It is
// written only from the app's callers (the Retrofit interfaces in app/network/api and the DTOs they
// use), keeps its data in memory, applies what the app sends and computes every answer from that data.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets.UTF_8
import java.time.Duration
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Base64
import java.util.UUID

private val ISO_LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

/**
 * The payroll backend on 127.0.0.1 at [requestedPort] (0 = any free port). start() it, give the app
 * [baseUrl], stop() (or close()) it after. The seeded logins are the constants below.
 */
class PayrollBackend(private val requestedPort: Int = 0) : AutoCloseable {

    companion object {
        const val PASSWORD = "Passw0rd!"
        const val EMPLOYEE_USERNAME = "employee@example.com"
        const val MANAGER_USERNAME = "manager@example.com"
        const val UK_EMPLOYEE_USERNAME = "uk.employee@example.com"

        const val AU_BUSINESS_ID = 101L
        const val AU_BUSINESS_NAME = "Harbour Bakery Pty Ltd"
        const val UK_BUSINESS_ID = 201L
        const val UK_BUSINESS_NAME = "Thames Bakery Ltd"

        const val EMPLOYEE_ID = 1001L
        const val EMPLOYEE_NAME = "Emma Employee"
        const val MANAGER_EMPLOYEE_ID = 1002L
        const val MANAGER_NAME = "Max Manager"
        const val UK_EMPLOYEE_ID = 2001L
        const val UK_EMPLOYEE_NAME = "Ursula Employee"
        const val NZ_EMPLOYEE_USERNAME = "nz.employee@example.com"
        const val SG_EMPLOYEE_USERNAME = "sg.employee@example.com"
        const val NZ_BUSINESS_ID = 301L
        const val SG_BUSINESS_ID = 401L
        const val NZ_EMPLOYEE_ID = 3001L
        const val SG_EMPLOYEE_ID = 4001L

        const val TOKEN_LIFETIME_SECONDS = 3600L
        const val DENIED = "Authorization has been denied for this request."

        /** The timesheet statuses in the order of their ids (1 to 4). */
        val TIMESHEET_STATUSES = listOf("Submitted", "Approved", "Rejected", "Processed")
    }

    // ---- state ----

    class Business(val id: Long, val name: String, val region: String, val brandColour: String, val endOfWeek: String = "Sunday")

    class Employee(val id: Long, val businessId: Long, val name: String, val jobTitle: String,
                   var hasProfileImage: Boolean = false, var defaultLocationId: String? = null)

    /** What a manager may do in one business; every can* flag true unless given. */
    class ManagerRole(
        val businessId: Long,
        val isPayrollAdmin: Boolean = false,
        val canApproveLeaveRequests: Boolean = true,
        val canViewLeaveRequests: Boolean = true,
        val canApproveTimesheets: Boolean = true,
        val canApproveExpenses: Boolean = true,
        val canViewExpenses: Boolean = true,
        val canViewRosterShifts: Boolean = true,
        val canManageRosterShifts: Boolean = true,
        val canViewShiftCosts: Boolean = true,
    )

    class User(val username: String, var password: String, val employeeIds: List<Long>, val managerRoles: List<ManagerRole> = emptyList())

    data class DeviceToken(val token: String, val platform: String)

    /** A rostered shift; times are local ISO date-times (yyyy-MM-ddTHH:mm:ss). */
    class Shift(val id: Long, var employeeId: Long, val startTime: String, val endTime: String,
                val locationName: String? = null, var accepted: Boolean = true,
                var biddable: Boolean = false, var declined: Boolean = false, var declineReason: String? = null,
                var pendingSwap: Swap? = null)

    class LeaveBalance(val employeeId: Long, val leaveCategoryId: Long, val name: String, var accruedAmount: Float,
                       val unitType: String = "Hours")

    class Payslip(val id: Long, val employeeId: Long, val datePaid: String, val payPeriodStart: String,
                  val payPeriodEnd: String, val netPay: Double)

    class Document(val id: Long, val employeeId: Long, val name: String, val requiresAcknowledgement: Boolean,
                   var acknowledged: Boolean = false, val dateCreated: String? = null, var dateAcknowledged: String? = null)

    /** A mood posted to ess/{e}/satisfaction for the week starting [weekStartDate]. */
    data class Satisfaction(val employeeId: Long, val mood: String, val weekStartDate: String)

    /** A profile picture as uploaded: the part's bytes and content type. */
    class ProfileImage(val bytes: ByteArray, val contentType: String)

    private class Session(val username: String, val accessToken: String, val refreshToken: String, var expiresAtMs: Long)

    private val lock = Any()
    private val businesses = linkedMapOf<Long, Business>()
    private val employees = linkedMapOf<Long, Employee>()
    private val users = linkedMapOf<String, User>()          // by lower-case username
    private val sessions = mutableListOf<Session>()
    private val tokensByUser = linkedMapOf<String, MutableSet<DeviceToken>>()  // by lower-case username
    private val passwordResets = mutableListOf<String>()
    private val requestLog = mutableListOf<String>()
    private val hostLog = mutableListOf<String>()
    private val shifts = mutableListOf<Shift>()
    private val leaveBalances = mutableListOf<LeaveBalance>()
    private val payslips = mutableListOf<Payslip>()
    private val documents = mutableListOf<Document>()
    private val satisfactions = mutableListOf<Satisfaction>()
    private val profileImages = linkedMapOf<Long, ProfileImage>()
    /** The ESS settings of each business, as FeatureFlagsDto's JSON names; unset ones are off. */
    private val featuresByBusiness = linkedMapOf<Long, MutableMap<String, Any?>>()

    init {
        addBusiness(Business(AU_BUSINESS_ID, AU_BUSINESS_NAME, "en-AU", "#00A3FF"))
        addBusiness(Business(UK_BUSINESS_ID, UK_BUSINESS_NAME, "en-GB", "#1B5E20", endOfWeek = "Saturday"))
        addEmployee(Employee(EMPLOYEE_ID, AU_BUSINESS_ID, EMPLOYEE_NAME, "Baker"))
        addEmployee(Employee(MANAGER_EMPLOYEE_ID, AU_BUSINESS_ID, MANAGER_NAME, "Store Manager"))
        addEmployee(Employee(UK_EMPLOYEE_ID, UK_BUSINESS_ID, UK_EMPLOYEE_NAME, "Barista"))
        addUser(User(EMPLOYEE_USERNAME, PASSWORD, listOf(EMPLOYEE_ID)))
        addUser(User(MANAGER_USERNAME, PASSWORD, listOf(MANAGER_EMPLOYEE_ID), listOf(ManagerRole(AU_BUSINESS_ID))))
        addUser(User(UK_EMPLOYEE_USERNAME, PASSWORD, listOf(UK_EMPLOYEE_ID)))
    }

    fun addBusiness(business: Business) = synchronized(lock) { businesses[business.id] = business }
    fun addEmployee(employee: Employee) = synchronized(lock) { employees[employee.id] = employee }
    fun addUser(user: User) = synchronized(lock) { users[user.username.lowercase()] = user }
    fun addShift(shift: Shift) = synchronized(lock) { shifts += shift }
    fun addShiftNote(note: ShiftNote) = synchronized(lock) { shiftNotes += note }
    fun addLeaveBalance(balance: LeaveBalance) = synchronized(lock) { leaveBalances += balance }
    fun addPayslip(payslip: Payslip) = synchronized(lock) { payslips += payslip }
    fun addDocument(document: Document) = synchronized(lock) { documents += document }

    /** Turns an ESS setting of a business on or off (or sets it), e.g. "allowEmployeeSatisfactionSurvey". */
    fun setFeature(businessId: Long, name: String, value: Any?) =
        synchronized(lock) { featuresByBusiness.getOrPut(businessId) { linkedMapOf() }[name] = value }

    // ---- what tests can read and do ----

    /** Every request received, as "METHOD path" (path without the leading slash and the query). */
    val requests: List<String> get() = synchronized(lock) { requestLog.toList() }

    /** The Host header of every request received, in order: the host the app called. */
    val hosts: List<String> get() = synchronized(lock) { hostLog.toList() }

    /** How many times e.g. "GET api/v2/ess/security/employees" was received. */
    fun requestCount(request: String): Int = synchronized(lock) { requestLog.count { it == request } }

    /** The usernames sent to the forgotten-password endpoint, in order. */
    val forgottenPasswordRequests: List<String> get() = synchronized(lock) { passwordResets.toList() }

    /** The device tokens registered for [username]. */
    fun deviceTokens(username: String): List<DeviceToken> =
        synchronized(lock) { tokensByUser[username.lowercase()].orEmpty().toList() }

    /** The moods posted to ess/{e}/satisfaction, in order. */
    val satisfactionAnswers: List<Satisfaction> get() = synchronized(lock) { satisfactions.toList() }

    /** The profile picture last uploaded for [employeeId], or null. */
    fun profileImage(employeeId: Long): ProfileImage? = synchronized(lock) { profileImages[employeeId] }

    /** Makes every access token issued so far expire; their refresh tokens still work. */
    fun expireAccessTokens() = synchronized(lock) { sessions.forEach { it.expiresAtMs = 0 } }

    // ---- routes ----

    private val router = Router().apply {
        post("oauth/token", public = true) { token(it) }
        post("api/v2/ess/security/forgottenPassword", public = true) { forgottenPassword(it) }
        get("api/v2/manager/security/businesses") { call ->
            Reply.ok(userOf(call).managerRoles.mapNotNull { role -> businesses[role.businessId]?.let { managerJson(role, it) } })
        }
        get("api/v2/ess/security/employees") { call ->
            Reply.ok(userOf(call).employeeIds.mapNotNull { employees[it] }.map { employerJson(it) })
        }
        post("api/v2/ess/devicetoken/register") { call -> changeDeviceToken(call, register = true) }
        post("api/v2/ess/devicetoken/unregister") { call -> changeDeviceToken(call, register = false) }
        get("api/v2/ess/{employeeId}/dashboard") { call -> withEmployee(call) { dashboardJson(it) } }
        post("api/v2/ess/{employeeId}/satisfaction") { call -> withEmployee(call) { satisfaction(call, it) } }
        post("api/v2/ess/{employeeId}/profileImage") { call -> withEmployee(call) { uploadProfileImage(call, it) } }
        get("api/v2/ess/{employeeId}/profileImage") { call ->
            withEmployee(call) { employee ->
                profileImages[employee.id]?.let { Reply(200, headers = mapOf("Content-Type" to it.contentType), bytes = it.bytes) }
                    ?: Reply.message(404, "The employee has no profile image.")
            }
        }
        get("api/v2/ess/{employeeId}/timesheet/data") { call -> withEmployee(call) { timesheetData(call, it) } }
        // ---- shifts ----
        shiftRoutes()
        // ---- manager timesheets (routes) ----
        get("api/v2/business/{businessId}/manager/timesheet") { call -> asTimesheetManager(call) { searchTimesheets(call, it) } }
        get("api/v2/business/{businessId}/manager/timesheet/employeegroups") { call ->
            asTimesheetManager(call) { role -> Reply.ok(employeeGroups.filter { it.businessId == role.businessId }.map { mapOf("id" to it.id, "name" to it.name) }) }
        }
        get("api/v2/business/{businessId}/manager/timesheet/employees") { call ->
            asTimesheetManager(call) { role -> Reply.ok(employees.values.filter { it.businessId == role.businessId }.map { managedEmployeeJson(it, role) }) }
        }
        get("api/v2/business/{businessId}/manager/timesheet/locations") { call ->
            asTimesheetManager(call) { role -> Reply.ok(locations.filter { it.businessId == role.businessId }.map { mapOf("id" to it.id, "name" to it.name) }) }
        }
        post("api/v2/business/{businessId}/manager/{employeeId}/timesheet/{timesheetId}/approve") { call -> decideTimesheet(call, "Approved") }
        post("api/v2/business/{businessId}/manager/{employeeId}/timesheet/{timesheetId}/reject") { call -> decideTimesheet(call, "Rejected") }
        // ---- personal details, emergency contacts: routes ----
        get("api/v2/ess/{employeeId}/personaldetails") { call -> withEmployee(call) { Reply.ok(personalDetailsOf(it)) } }
        put("api/v2/ess/{employeeId}/personaldetails") { call -> withEmployee(call) { updatePersonalDetails(call, it) } }
        get("api/v2/lookupdata/genders") { Reply.ok(GENDERS) }
        get("api/v2/ess/{employeeId}/emergencycontacts") { call -> withEmployee(call) { emergencyContactsJson(it) } }
        put("api/v2/ess/{employeeId}/emergencycontacts") { call -> withEmployee(call) { updateEmergencyContacts(call, it) } }
        // roster
        get("api/v2/business/{businessId}/manager/rostershift/manage") { call -> withManagedBusiness(call) { rosterJson(call, it) } }
        get("api/v2/business/{businessId}/manager/rostershift/employees") { call -> withManagedBusiness(call) { rosterEmployeesJson(it) } }
        get("api/v2/business/{businessId}/manager/rostershift/manageemployees") { call ->
            withManagedBusiness(call) { business -> Reply.ok(employeesOf(business).map { mapOf("id" to it.id, "name" to it.name) }) }
        }
        get("api/v2/business/{businessId}/manager/rostershift/locations") { call ->
            withManagedBusiness(call) { business -> Reply.ok(locations.filter { it.businessId == business.id }.map { mapOf("id" to it.id, "name" to it.name) }) }
        }
        get("api/v2/business/{businessId}/manager/rostershift/roles") { call ->
            withManagedBusiness(call) { business -> Reply.ok(rosterRoles.values.filter { it.businessId == business.id }.map { roleJson(it) }) }
        }
        // ---- unavailability ----
        get("api/v2/ess/{employeeId}/unavailability") { call ->
            withEmployee(call) { e -> Reply.ok(unavailabilities.filter { it.employeeId == e.id }.map { unavailabilityJson(it) }) }
        }
        get("api/v2/ess/{employeeId}/unavailability/{unavailabilityId}") { call ->
            withUnavailability(call) { Reply.ok(unavailabilityJson(it)) }
        }
        post("api/v2/ess/{employeeId}/unavailability") { call -> withEmployee(call) { createUnavailability(call, it) } }
        put("api/v2/ess/{employeeId}/unavailability/{unavailabilityId}") { call ->
            withUnavailability(call) { updateUnavailability(call, it) }
        }
        delete("api/v2/ess/{employeeId}/unavailability/{unavailabilityId}") { call ->
            withUnavailability(call) { unavailabilities.remove(it); Reply.ok() }
        }
        // ---- the employee's timesheets: add, edit, delete; the manager's edit and delete (routes) ----
        post("api/v2/ess/{employeeId}/timesheet") { call -> withEmployee(call) { saveTimesheet(call, it, null) } }
        post("api/v2/ess/{employeeId}/timesheet/{timesheetId}") { call -> withEmployee(call) { saveTimesheet(call, it, call.param("timesheetId")) } }
        delete("api/v2/ess/{employeeId}/timesheet/{timesheetId}") { call -> withEmployee(call) { deleteTimesheet(call, it) } }
        get("api/v2/business/{businessId}/manager/{employeeId}/timesheet/reference") { call ->
            asManagerOf(call) { employee -> Reply.ok(timesheetLookupsJson(employee.businessId)) }
        }
        post("api/v2/business/{businessId}/manager/{employeeId}/timesheet/{timesheetId}") { call ->
            asManagerOf(call) { employee -> saveTimesheet(call, employee, call.param("timesheetId"), manager = true) }
        }
        delete("api/v2/business/{businessId}/manager/{employeeId}/timesheet/{timesheetId}") { call ->
            asManagerOf(call) { employee -> deleteTimesheet(call, employee, manager = true) }
        }
        // ---- timesheets from leave and shifts (routes) ----
        get("api/v2/ess/{employeeId}/publicholidays") { call ->
            withEmployee(call) { Reply.ok(publicHolidaysJson(it, call.query["fromdate"].orEmpty(), call.query["todate"].orEmpty().ifEmpty { "9999" })) }
        }
        // ---- leave (routes) ----
        get("api/v2/ess/{employeeId}/leave") { call ->
            withEmployee(call) { e -> Reply.ok(leaveRequests.filter { it.employeeId == e.id }.map { leaveRequestJson(it) }) }
        }
        get("api/v2/ess/{employeeId}/leave/leavecategories") { call -> withEmployee(call) { e -> Reply.ok(leaveCategoriesOf(e).map { leaveCategoryJson(it) }) } }
        get("api/v2/ess/{employeeId}/leave/estimate") { call -> withEmployee(call) { leaveEstimate(call, it) } }
        post("api/v2/ess/{employeeId}/leave") { call -> withEmployee(call) { saveLeaveRequest(call, it, null) } }
        post("api/v2/ess/{employeeId}/leave/{leaveRequestId}") { call ->
            withEmployee(call) { e -> leaveRequests.find { it.id.toString() == call.param("leaveRequestId") && it.employeeId == e.id }
                ?.let { saveLeaveRequest(call, e, it) } ?: Reply.message(404, "The leave request was not found.") }
        }
        delete("api/v2/ess/{employeeId}/leave/{leaveRequestId}") { call ->
            withEmployee(call) { e -> leaveRequests.find { it.id.toString() == call.param("leaveRequestId") && it.employeeId == e.id }
                ?.takeIf { it.status == "Pending" || it.status == "Approved" }?.let { it.status = "Cancelled"; Reply.ok() }
                ?: Reply.message(404, "The leave request was not found.") }
        }
        get("api/v2/ess/{employeeId}/leave/{leaveRequestId}/attachment") { call ->
            withEmployee(call) { e -> leaveRequests.find { it.id.toString() == call.param("leaveRequestId") && it.employeeId == e.id }?.attachment
                ?.let { Reply(200, headers = mapOf("Content-Type" to "application/octet-stream"), bytes = it.bytes) }
                ?: Reply.message(404, "The attachment was not found.") }
        }
        get("api/v2/business/{businessId}/manager/leaverequest") { call -> asTimesheetManager(call) { searchLeaveRequests(call, it) } }
        get("api/v2/business/{businessId}/manager/leaverequest/locations") { call ->
            asTimesheetManager(call) { role -> Reply.ok(locations.filter { it.businessId == role.businessId }.map { mapOf("id" to it.id, "name" to it.name) }) }
        }
        get("api/v2/business/{businessId}/manager/leaverequest/categories") { call ->
            asTimesheetManager(call) { role -> Reply.ok(leaveBalances.filter { employees[it.employeeId]?.businessId == role.businessId }
                .distinctBy { it.leaveCategoryId }.map { leaveCategoryJson(it) }) }
        }
        get("api/v2/business/{businessId}/manager/leaverequest/employees") { call ->
            asTimesheetManager(call) { role -> Reply.ok(employees.values.filter { it.businessId == role.businessId }
                .map { managedEmployeeJson(it, role) + ("canApprove" to role.canApproveLeaveRequests) }) }
        }
        get("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/categories") { call ->
            asManagerOf(call) { e -> Reply.ok(leaveCategoriesOf(e).map { leaveCategoryJson(it) }) }
        }
        get("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/estimate") { call -> asManagerOf(call) { leaveEstimate(call, it) } }
        get("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}/overlapping") { call ->
            asLeaveManagerOf(call) { _, request, role -> overlappingLeave(request, role) }
        }
        post("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}/approve") { call -> decideLeave(call, "Approved") }
        post("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}/decline") { call -> decideLeave(call, "Rejected") }
        post("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}") { call ->
            asLeaveManagerOf(call) { employee, request, role ->
                saveLeaveRequest(call, employee, request).let { if (it.status == 200) Reply.ok(managerLeaveJson(request, role)) else it } }
        }
        delete("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}") { call ->
            asLeaveManagerOf(call) { _, request, _ -> leaveRequests -= request; Reply.ok() }
        }
        // ---- clocking in and out (routes) ----
        get("api/v2/ess/{employeeId}/timeandattendance/lookupdata") { call -> withEmployee(call) { Reply.ok(clockLookupsJson(it)) } }
        for (action in listOf("clockon", "startbreak", "endbreak", "clockoff", "discard")) {
            post("api/v2/ess/{employeeId}/timeandattendance/$action") { call -> withEmployee(call) { clockAction(call, it, action) } }
        }
        get("api/v2/ess/{employeeId}/shift/matchingclockon") { call -> withEmployee(call) { matchingShift(call, it, clockOn = true) } }
        get("api/v2/ess/{employeeId}/shift/matchingclockoff") { call -> withEmployee(call) { matchingShift(call, it, clockOn = false) } }
        // ---- address look-ups, the manager's unavailability (routes) ----
        get("api/v2/lookupdata/countries") { Reply.ok(COUNTRIES.map { (id, name) -> mapOf("id" to id, "name" to name) }) }
        get("api/v2/ess/{employeeId}/lookup/suburbs") { call -> withEmployee(call) { searchSuburbs(call) } }
        get("api/v2/ess/{employeeId}/lookup/suburb") { call -> withEmployee(call) { matchSuburb(call) } }
        get("api/v2/ess/{employeeId}/lookup/addresses/{suburbId}") { call ->
            withEmployee(call) { Reply.ok(addressesBySuburb[call.param("suburbId").toLongOrNull()].orEmpty().map { addressSuggestionJson(it) }) }
        }
        post("api/v2/business/{businessId}/manager/{employeeId}/rostershift/unavailability") { call ->
            withManagedEmployee(call) { employee -> asManagers(createUnavailability(call, employee)) }
        }
        put("api/v2/business/{businessId}/manager/{employeeId}/rostershift/unavailability/{unavailabilityId}") { call ->
            withManagedUnavailability(call) { asManagers(updateUnavailability(call, it)) }
        }
        delete("api/v2/business/{businessId}/manager/{employeeId}/rostershift/unavailability/{unavailabilityId}") { call ->
            withManagedUnavailability(call) { unavailabilities.remove(it); Reply.ok() }
        }
        // ---- pay and documents, bank accounts, super funds, KiwiSaver (routes) ----
        docRoutes(this)
        // ---- expenses (routes) ----
        get("api/v2/ess/{employeeId}/expense") { call ->
            withEmployee(call) { e ->
                val size = call.query["pageSize"]?.toIntOrNull() ?: 100
                val page = call.query["currentPage"]?.toIntOrNull() ?: 1
                Reply.ok(expenses.filter { it.employeeId == e.id }.sortedByDescending { it.id }.drop((page - 1) * size).take(size).map { expenseJson(it) })
            }
        }
        post("api/v2/ess/{employeeId}/expense") { call -> withEmployee(call) { saveExpense(call, it, null) } }
        put("api/v2/ess/{employeeId}/expense/{expenseId}") { call -> withExpense(call) { e, expense -> saveExpense(call, e, expense) } }
        delete("api/v2/ess/{employeeId}/expense/{expenseId}") { call ->
            withExpense(call) { _, expense ->
                if (expense.status != "Pending") Reply.message(400, "Expense claims with status of ${expense.status} cannot be deleted")
                else { expenses -= expense; Reply.ok() }
            }
        }
        put("api/v2/ess/{employeeId}/expense/{expenseId}/attachment") { call -> withExpense(call) { _, expense -> uploadExpenseAttachment(call, expense) } }
        get("api/v2/ess/{employeeId}/expense/{expenseId}/attachment/{attachmentId}") { call ->
            // The claim's employee, or a manager of the employee's business.
            val expense = expenses.find { it.id.toString() == call.param("expenseId") && it.employeeId.toString() == call.param("employeeId") }
            val user = userOf(call)
            val attachment = expense?.attachments?.find { it.id.toString() == call.param("attachmentId") }
            when {
                expense == null || attachment == null -> Reply.message(404, "The attachment was not found.")
                expense.employeeId !in user.employeeIds && user.managerRoles.none { it.businessId == employees[expense.employeeId]?.businessId } ->
                    Reply(401, mapOf("message" to DENIED))
                else -> Reply(200, headers = mapOf("Content-Type" to attachment.contentType), bytes = attachment.bytes)
            }
        }
        get("api/v2/business/{businessId}/manager/expense") { call -> asTimesheetManager(call) { searchExpenses(call, it) } }
        get("api/v2/business/{businessId}/manager/expense/locations") { call ->
            asTimesheetManager(call) { role -> Reply.ok(locations.filter { it.businessId == role.businessId }.map { mapOf("id" to it.id, "name" to it.name) }) }
        }
        get("api/v2/business/{businessId}/manager/expense/categories") { call ->
            asTimesheetManager(call) { role -> Reply.ok(expenseCategories.filter { it.businessId == role.businessId }.map { categoryJson(it) }) }
        }
        get("api/v2/business/{businessId}/manager/expense/employees") { call ->
            asTimesheetManager(call) { role -> Reply.ok(employees.values.filter { it.businessId == role.businessId }.map { managedEmployeeJson(it, role) }) }
        }
        get("api/v2/business/{businessId}/manager/{employeeId}/expense/reference") { call ->
            asManagerOf(call) { employee -> Reply.ok(mapOf(
                "locations" to locations.filter { it.businessId == employee.businessId }.map { mapOf("id" to it.id, "name" to it.name) },
                "taxCodes" to taxCodes.filter { it.businessId == employee.businessId }.map { mapOf("taxCode" to it.code, "taxCodeDisplayName" to it.name, "taxRate" to it.rate) },
                "expenseCategories" to expenseCategories.filter { it.businessId == employee.businessId }.map { categoryJson(it) },
                "defaultLocationId" to employee.defaultLocationId?.toLongOrNull(),
            )) }
        }
        post("api/v2/business/{businessId}/manager/{employeeId}/expense/{expenseId}/approve") { call -> decideExpense(call, "Approved") }
        post("api/v2/business/{businessId}/manager/{employeeId}/expense/{expenseId}/decline") { call -> decideExpense(call, "Declined") }
        put("api/v2/business/{businessId}/manager/{employeeId}/expense/{expenseId}") { call ->
            asExpenseManager(call) { role, expense ->
                val saved = saveExpense(call, employees.getValue(expense.employeeId), expense)
                if (saved.status == 200) Reply.ok(expenseRequestJson(expense, role)) else saved
            }
        }
        delete("api/v2/business/{businessId}/manager/{employeeId}/expense/{expenseId}") { call ->
            asExpenseManager(call) { _, expense ->
                if (expense.status != "Pending") Reply.message(400, "Expense claims with status of ${expense.status} cannot be cancelled")
                else { expense.status = "Cancelled"; expense.statusUpdatedBy = employees[userOf(call).employeeIds.first()]?.name; Reply.ok() }
            }
        }
        put("api/v2/business/{businessId}/manager/{employeeId}/expense/{expenseId}/attachment") { call ->
            asExpenseManager(call) { _, expense -> uploadExpenseAttachment(call, expense) }
        }
    }

    /** Runs [handle] for the {employeeId} of the path when the logged-in user is that employee, else 401. */
    private fun withEmployee(call: Call, handle: (Employee) -> Reply): Reply {
        val id = call.param("employeeId").toLongOrNull()
        val employee = id?.let { employees[it] }
        if (employee == null || id !in userOf(call).employeeIds) return Reply(401, mapOf("message" to DENIED))
        return handle(employee)
    }

    private fun userOf(call: Call): User = users.getValue(call.user())

    private fun token(call: Call): Reply {
        val form = call.form()
        return when (form["grant_type"]) {
            "password" -> {
                val user = users[form["username"].orEmpty().trim().lowercase()]
                if (user == null || user.password != form["password"]) invalidGrant("The user name or password is incorrect.")
                else issueTokens(user.username.lowercase())
            }
            "refresh_token" -> {
                val old = sessions.find { it.refreshToken == form["refresh_token"] }
                    ?: return invalidGrant("The refresh token is invalid or has been used.")
                sessions -= old
                issueTokens(old.username)
            }
            else -> Reply(400, mapOf("error" to "unsupported_grant_type"))
        }
    }

    private fun issueTokens(username: String): Reply {
        val session = Session(username, UUID.randomUUID().toString(), UUID.randomUUID().toString(),
            System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000)
        sessions += session
        return Reply.ok(mapOf(
            "access_token" to session.accessToken,
            "token_type" to "bearer",
            "expires_in" to TOKEN_LIFETIME_SECONDS,
            "refresh_token" to session.refreshToken,
        ))
    }

    private fun invalidGrant(description: String) =
        Reply(400, mapOf("error" to "invalid_grant", "error_description" to description))

    private fun forgottenPassword(call: Call): Reply {
        val username = call.form()["username"].orEmpty()
        passwordResets += username
        return when {
            username.isBlank() -> Reply.message(400, "The username is required.")
            users.containsKey(username.trim().lowercase()) -> Reply.ok()
            else -> Reply.message(400, "No user was found with the username '$username'.")
        }
    }

    /** The body is a GCMRegistrationRequestDto: {"token": ..., "platform": ...}. */
    private fun changeDeviceToken(call: Call, register: Boolean): Reply {
        val json = call.json() ?: return Reply.message(400, "The request is invalid.")
        val token = json.get("token")?.takeIf { it.isJsonPrimitive }?.asString
        if (token.isNullOrBlank()) return Reply.message(400, "The token is required.")
        val platform = json.get("platform")?.takeIf { it.isJsonPrimitive }?.asString ?: "Android"
        val tokens = tokensByUser.getOrPut(call.user()) { linkedSetOf() }
        tokens.removeAll { it.token == token }
        if (register) tokens += DeviceToken(token, platform)
        return Reply.ok()
    }

    // ---- the home summary, the mood survey, the profile picture ----

    /** As DashboardDto, computed from the state now. */
    private fun dashboardJson(employee: Employee): Reply {
        val business = businesses.getValue(employee.businessId)
        val now = LocalDateTime.now().format(ISO_LOCAL)
        val nextShift = shifts.filter { it.employeeId == employee.id && it.startTime > now }.minByOrNull { it.startTime }
        val latestPayslip = payslips.filter { it.employeeId == employee.id }.maxByOrNull { it.datePaid }
        val weekStart = weekStart(business)
        val mood = satisfactions.lastOrNull { it.employeeId == employee.id && it.weekStartDate == weekStart }?.mood
        return Reply.ok(mapOf(
            "latestPayslip" to latestPayslip?.let { mapOf(
                "id" to it.id, "datePaid" to it.datePaid, "netPay" to it.netPay,
                "payPeriodStart" to it.payPeriodStart, "payPeriodEnd" to it.payPeriodEnd, "payerName" to business.name) },
            "nextShift" to nextShift?.let { mapOf(
                "id" to it.id, "startTime" to it.startTime, "endTime" to it.endTime, "locationName" to it.locationName,
                "employeeName" to employee.name, "published" to true, "accepted" to it.accepted) },
            "leaveBalances" to leaveBalances.filter { it.employeeId == employee.id }.map { mapOf(
                "leaveCategoryId" to it.leaveCategoryId, "leaveCategoryName" to it.name,
                "accruedAmount" to it.accruedAmount, "unitType" to it.unitType) },
            "features" to featuresByBusiness[business.id].orEmpty(),
            "currentWeekSatisfactionSurvey" to mapOf("value" to (mood ?: "NotSet")),
            "region" to business.region,
            "documentsRequiringAcknowledgementCount" to
                documents.count { it.employeeId == employee.id && it.requiresAcknowledgement && !it.acknowledged },
            "pendingShiftCount" to shifts.count { it.employeeId == employee.id && !it.accepted && it.startTime > now },
            "currentShift" to currentShiftJson(employee),
            "googleMapsApiKey" to placesApiKey,
        ) + timesheetLookupsJson(employee.businessId) + expenseLookupsJson(employee))
    }

    /** The first day of the week of [day] (the day after the business's end of week), as yyyy-MM-dd. */
    private fun weekStart(business: Business, day: LocalDate = LocalDate.now()): String {
        val firstDay = DayOfWeek.valueOf(business.endOfWeek.uppercase()).plus(1)
        return day.with(TemporalAdjusters.previousOrSame(firstDay)).toString()
    }

    /**
     * The body is a SatisfactionRequestDto: {"Value": mood, "WeekStartDate": date}. The app sends the
     * day of the answer; the mood counts for the business week that day falls in.
     */
    private fun satisfaction(call: Call, employee: Employee): Reply {
        val json = call.json() ?: return Reply.message(400, "The request is invalid.")
        val mood = json.get("Value")?.takeIf { it.isJsonPrimitive }?.asString
        val week = json.get("WeekStartDate")?.takeIf { it.isJsonPrimitive }?.asString
        if (mood.isNullOrBlank() || week.isNullOrBlank()) return Reply.message(400, "The value and week start date are required.")
        val day = runCatching { LocalDate.parse(week) }.getOrNull()
            ?: return Reply.message(400, "The week start date is not a date.")
        satisfactions += Satisfaction(employee.id, mood, weekStart(businesses.getValue(employee.businessId), day))
        return Reply.ok()
    }

    /** A multipart/form-data body with one file part: the picture, kept and served back by GET. */
    private fun uploadProfileImage(call: Call, employee: Employee): Reply {
        val part = call.multipart().firstOrNull { it.fileName != null }
            ?: return Reply.message(400, "No image was sent.")
        profileImages[employee.id] = ProfileImage(part.bytes, part.contentType ?: "application/octet-stream")
        employee.hasProfileImage = true
        return Reply.ok()
    }

    // ---- the employee's timesheets ----

    /** As TimesheetsWrapperDto: the timesheets starting on or after fromdate and before todate (yyyy-MM-dd). */
    private fun timesheetData(call: Call, employee: Employee): Reply {
        val from = call.query["fromdate"].orEmpty()
        val to = call.query["todate"].orEmpty()
        if (from.isEmpty() || to.isEmpty()) return Reply.message(400, "The from and to dates are required.")
        val list = timesheets.filter { it.employeeId == employee.id && it.start.take(10) >= from && it.start.take(10) < to }
        return Reply.ok(mapOf(
            "timesheets" to list.sortedBy { it.start }.map { timesheetJson(it, employee) },
            "rosterShifts" to rosterShiftsJson(employee, from, to),
            "leaveRequests" to approvedLeaveJson(employee, from, to),
            "publicHolidays" to publicHolidaysJson(employee, from, to),
        ))
    }

    /** As ServerTimesheetDto; the duration is computed from the times. */
    private fun timesheetJson(timesheet: Timesheet, employee: Employee): Map<String, Any?> {
        val minutes = java.time.Duration.between(LocalDateTime.parse(timesheet.start), LocalDateTime.parse(timesheet.end)).toMinutes()
        return mapOf(
            "id" to timesheet.id,
            "employeeId" to employee.id,
            "employeeName" to employee.name,
            "start" to timesheet.start,
            "end" to timesheet.end,
            "status" to timesheet.status,
            "statusId" to TIMESHEET_STATUSES.indexOf(timesheet.status) + 1,
            "locationId" to timesheet.locationId,
            "locationName" to locations.find { it.id == timesheet.locationId }?.name,
            "workTypeName" to timesheet.workTypeName,
            "comments" to timesheet.comments,
            "canEdit" to (timesheet.status == "Submitted"),
            "canDelete" to (timesheet.status == "Submitted"),
            "workDurationInMinutes" to minutes - breakMinutes(timesheet),
            "breaksDurationInMinutes" to breakMinutes(timesheet),
            "totalDurationInMinutes" to minutes,
            "breaks" to timesheet.breaks.mapIndexed { index, (start, end) -> mapOf("id" to index + 1, "start" to start, "end" to end) },
            "locationId" to timesheet.locationId,
            "workTypeId" to timesheet.workTypeId,
            "classificationId" to timesheet.classificationId,
            "classificationName" to classifications.find { it.id == timesheet.classificationId }?.name,
            "shiftConditionIds" to timesheet.shiftConditionIds,
            "units" to timesheet.units,
            "leaveRequestId" to timesheet.leaveRequestId,
        )
    }

    // ---- timesheets from leave and shifts ----
    // The rostered shifts of a timesheet period (TimesheetsWrapperDto.rosterShifts, as ShiftDto), from
    // which the app makes draft timesheets.

    /** The employee's shifts not declined that start on or after [from] and before [to] (yyyy-MM-dd). */
    private fun rosterShiftsJson(employee: Employee, from: String, to: String): List<Map<String, Any?>> =
        shifts.filter { it.employeeId == employee.id && !it.declined && it.startTime.take(10) >= from && it.startTime.take(10) < to }
            .sortedBy { it.startTime }.map { shiftJson(it, employee) }

    /** A leave request; dates are local ISO date-times; status Pending, Approved, Rejected or Cancelled. */
    class LeaveRequest(val id: Long, val employeeId: Long, var fromDate: String, var toDate: String, var categoryId: Long,
                       var categoryName: String, var totalHours: Float, var status: String = "Approved",
                       var notes: String? = null, var attachment: LeaveAttachment? = null, var declineReason: String? = null)

    /** A public holiday of a business on [date] (yyyy-MM-dd). */
    class PublicHoliday(val businessId: Long, val date: String, val description: String)

    private val leaveRequests = mutableListOf<LeaveRequest>()
    private val publicHolidays = mutableListOf<PublicHoliday>()

    fun addLeaveRequest(leaveRequest: LeaveRequest) = synchronized(lock) { leaveRequests += leaveRequest }
    fun addPublicHoliday(holiday: PublicHoliday) = synchronized(lock) { publicHolidays += holiday }

    /** As LeaveRequestDto: the employee's approved leave overlapping [from] to [to] (yyyy-MM-dd, end exclusive). */
    private fun approvedLeaveJson(employee: Employee, from: String, to: String): List<Map<String, Any?>> =
        leaveRequests.filter { it.employeeId == employee.id && it.status == "Approved" && it.fromDate.take(10) < to && it.toDate.take(10) >= from }
            .map { mapOf("id" to it.id, "fromDate" to it.fromDate, "toDate" to it.toDate, "leaveCategoryId" to it.categoryId,
                "leaveCategoryName" to it.categoryName, "totalHours" to it.totalHours, "status" to it.status, "isApproved" to true) }

    /** As PublicHolidayDto: the holidays of the employee's business from [from] to before [to] (yyyy-MM-dd). */
    private fun publicHolidaysJson(employee: Employee, from: String, to: String): List<Map<String, Any?>> =
        publicHolidays.filter { it.businessId == employee.businessId && it.date >= from && it.date < to }
            .map { mapOf("date" to "${it.date}T00:00:00", "description" to it.description) }

    // ---- shifts ----
    // My shifts (ess/{e}/shift), their notes (timeandattendance/shift/{id}/notes), accepting and
    // declining them, and swaps (propose, accept, decline, cancel), as RosterApi and the shift DTOs
    // (ShiftDto, PendingSwapDto, ShiftWrapperDto, ShiftSwapProposalDto, ShiftNoteDto...) name them.

    /** A swap of a shift proposed by [fromEmployeeId] to [toEmployeeId]; status 0 = created, 4 = accepted, pending approval. */
    class Swap(val id: Long, val fromEmployeeId: Long, val toEmployeeId: Long, val note: String?, val dateCreated: String,
               var status: Int = 0)

    /** A note on a shift by [authorEmployeeId] (or by an admin); [readBy] holds the employees who marked it read. */
    class ShiftNote(val id: Long, val shiftId: Long, val authorEmployeeId: Long?, val note: String, val date: String,
                    val createdByAdmin: Boolean = false, val readBy: MutableSet<Long> = linkedSetOf())

    private val shiftNotes = mutableListOf<ShiftNote>()
    private var nextShiftIdentity = 1_000_000L

    /** The shift [id] as it stands now, or null. */
    fun shift(id: Long): Shift? = synchronized(lock) { shifts.find { it.id == id } }

    /** The notes of shift [shiftId], in order. */
    fun shiftNotes(shiftId: Long): List<ShiftNote> = synchronized(lock) { shiftNotes.filter { it.shiftId == shiftId } }

    private fun Router.shiftRoutes() {
        get("api/v2/ess/{employeeId}/shift") { call -> withEmployee(call) { listShifts(call, it) } }
        post("api/v2/ess/{employeeId}/shift/{rosterShiftId}/accept") { call ->
            withEmployee(call) { e ->
                val shift = visibleShift(e, call.param("rosterShiftId")) ?: return@withEmployee noSuchShift()
                acceptShift(e, shift)?.let { return@withEmployee it }
                Reply.ok(mapOf("shift" to shiftJson(shift, e)) + shiftCounts(e))
            }
        }
        post("api/v2/ess/{employeeId}/shift/accept") { call ->
            withEmployee(call) { e -> forEachShift(call, e) { acceptShift(e, it) } }
        }
        post("api/v2/ess/{employeeId}/shift/decline") { call ->
            withEmployee(call) { e ->
                val reason = call.json()?.get("reason")?.takeIf { it.isJsonPrimitive }?.asString
                forEachShift(call, e) { shift ->
                    if (shift.employeeId != e.id || shift.biddable) Reply.message(400, "Only your own shifts can be declined.")
                    else { shift.declined = true; shift.declineReason = reason; null }
                }
            }
        }
        get("api/v2/ess/{employeeId}/shift/{shiftId}/swap/candidates") { call ->
            withEmployee(call) { e ->
                val shift = visibleShift(e, call.param("shiftId")) ?: return@withEmployee noSuchShift()
                Reply.ok(employees.values.filter { it.businessId == e.businessId && it.id != shift.employeeId }
                    .map { mapOf("id" to it.id, "name" to it.name) })
            }
        }
        post("api/v2/ess/{employeeId}/shift/swap/propose") { call -> withEmployee(call) { proposeSwap(call, it) } }
        post("api/v2/ess/{employeeId}/shift/swap/accept") { call ->
            withEmployee(call) { e ->
                forEachShift(call, e) { shift ->
                    val swap = shift.pendingSwap
                    if (swap == null || swap.toEmployeeId != e.id || swap.status != 0) Reply.message(400, "No swap of this shift waits for you.")
                    else { swap.status = 4; null }
                }
            }
        }
        post("api/v2/ess/{employeeId}/shift/swap/decline") { call ->
            withEmployee(call) { e ->
                forEachShift(call, e) { shift ->
                    val swap = shift.pendingSwap
                    if (swap == null || swap.toEmployeeId != e.id || swap.status != 0) Reply.message(400, "No swap of this shift waits for you.")
                    else { shift.pendingSwap = null; null }
                }
            }
        }
        post("api/v2/ess/{employeeId}/shift/{shiftId}/swap/cancel") { call ->
            withEmployee(call) { e ->
                val shift = visibleShift(e, call.param("shiftId")) ?: return@withEmployee noSuchShift()
                if (shift.pendingSwap?.fromEmployeeId != e.id) return@withEmployee Reply.message(400, "You have proposed no swap of this shift.")
                shift.pendingSwap = null
                Reply.ok(mapOf("shifts" to listOf(shiftJson(shift, e))) + shiftCounts(e))
            }
        }
        get("api/v2/ess/{employeeId}/timeandattendance/shift/{shiftId}/notes") { call ->
            withEmployee(call) { e ->
                val shift = visibleShift(e, call.param("shiftId")) ?: return@withEmployee noSuchShift()
                val adminOnly = call.query["isAdminInitiated"] == "true"
                Reply.ok(shiftNotes.filter { it.shiftId == shift.id && (!adminOnly || it.createdByAdmin) }.map { noteJson(it, e) })
            }
        }
        post("api/v2/ess/{employeeId}/timeandattendance/shift/{shiftId}/notes") { call ->
            withEmployee(call) { e ->
                val shift = visibleShift(e, call.param("shiftId")) ?: return@withEmployee noSuchShift()
                val text = call.json()?.get("Note")?.takeIf { it.isJsonPrimitive }?.asString
                if (text.isNullOrBlank()) return@withEmployee Reply.message(400, "The note is required.")
                shiftNotes += ShiftNote(nextShiftIdentity++, shift.id, e.id, text, LocalDateTime.now().format(ISO_LOCAL))
                Reply.ok()
            }
        }
        post("api/v2/ess/{employeeId}/timeandattendance/shift/{shiftId}/notes/read-state") { call ->
            withEmployee(call) { e ->
                val shift = visibleShift(e, call.param("shiftId")) ?: return@withEmployee noSuchShift()
                val json = call.json() ?: return@withEmployee Reply.message(400, "The request is invalid.")
                val ids = json.getAsJsonArray("noteIds")?.map { it.asLong }.orEmpty()
                val read = json.get("read")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
                shiftNotes.filter { it.shiftId == shift.id && it.id in ids }.forEach { if (read) it.readBy += e.id else it.readBy -= e.id }
                Reply.ok()
            }
        }
    }

    /** Shifts [employee] sees: their own (not declined), the biddable ones offered to them, those whose swap is offered to them. */
    private fun isVisible(shift: Shift, employee: Employee) =
        (shift.employeeId == employee.id && !shift.declined) || shift.pendingSwap?.toEmployeeId == employee.id

    private fun visibleShift(employee: Employee, id: String): Shift? =
        id.toLongOrNull()?.let { shiftId -> shifts.find { it.id == shiftId && isVisible(it, employee) } }

    private fun noSuchShift() = Reply.message(404, "The shift was not found.")

    /** fromdate and todate (yyyy-MM-dd, both inclusive) select the shifts by the day they start. */
    private fun listShifts(call: Call, employee: Employee): Reply {
        val from = call.query["fromdate"].orEmpty()
        val to = call.query["todate"].orEmpty()
        if (from.isBlank() || to.isBlank()) return Reply.message(400, "fromdate and todate are required.")
        return Reply.ok(shifts.filter { isVisible(it, employee) && it.startTime.take(10) in from..to }
            .sortedBy { it.startTime }.map { shiftJson(it, employee) })
    }

    /** Accepts [shift] for [employee] (a biddable shift becomes theirs); an error reply, or null when done. */
    private fun acceptShift(employee: Employee, shift: Shift): Reply? = when {
        shift.employeeId != employee.id -> Reply.message(400, "Only your own shifts can be accepted.")
        shift.biddable -> { shift.biddable = false; shift.accepted = true; null }
        else -> { shift.accepted = true; null }
    }

    /** Runs [apply] on each shift of the ShiftWrapperDto body ("shifts": ids); all must be visible. */
    private fun forEachShift(call: Call, employee: Employee, apply: (Shift) -> Reply?): Reply {
        val ids = call.json()?.getAsJsonArray("shifts")?.map { it.asLong }
            ?: return Reply.message(400, "The shifts are required.")
        val found = ids.map { id -> shifts.find { it.id == id && isVisible(it, employee) } ?: return noSuchShift() }
        found.forEach { shift -> apply(shift)?.let { return it } }
        return Reply.ok(mapOf("shifts" to found.filter { isVisible(it, employee) }.map { shiftJson(it, employee) }) + shiftCounts(employee))
    }

    /** The body is a ShiftSwapProposalDto: rosterShiftId, fromEmployeeId, toEmployeeId, note. */
    private fun proposeSwap(call: Call, employee: Employee): Reply {
        val json = call.json() ?: return Reply.message(400, "The request is invalid.")
        val shift = json.get("rosterShiftId")?.asLong?.let { id -> shifts.find { it.id == id } }
        if (shift == null || shift.employeeId != employee.id || shift.declined) return noSuchShift()
        if (json.get("fromEmployeeId")?.asLong != employee.id) return Reply.message(400, "A swap is proposed by the shift's employee.")
        val to = json.get("toEmployeeId")?.asLong?.let { employees[it] }
        if (to == null || to.businessId != employee.businessId || to.id == employee.id) return Reply.message(400, "The employee to swap with is not valid.")
        if (shift.pendingSwap != null) return Reply.message(400, "This shift already has a pending swap.")
        val note = json.get("note")?.takeIf { it.isJsonPrimitive }?.asString
        shift.pendingSwap = Swap(nextShiftIdentity++, employee.id, to.id, note, LocalDateTime.now().format(ISO_LOCAL))
        return Reply.ok(mapOf("shifts" to listOf(shiftJson(shift, employee))) + shiftCounts(employee))
    }

    private fun shiftCounts(employee: Employee): Map<String, Any> {
        val now = LocalDateTime.now().format(ISO_LOCAL)
        val mine = shifts.filter { isVisible(it, employee) }
        return mapOf(
            "pendingShiftCount" to mine.count { it.employeeId == employee.id && !it.accepted && !it.biddable && it.pendingSwap == null && it.startTime > now },
            "proposedSwapCount" to mine.count { it.pendingSwap?.toEmployeeId == employee.id && it.pendingSwap?.status == 0 },
            "biddableShiftCount" to mine.count { it.biddable },
        )
    }

    /** As ShiftDto (with its PendingSwapDto). */
    private fun shiftJson(shift: Shift, viewer: Employee): Map<String, Any?> = mapOf(
        "id" to shift.id,
        "startTime" to shift.startTime,
        "endTime" to shift.endTime,
        "locationName" to shift.locationName,
        "employeeName" to employees[shift.employeeId]?.name,
        "published" to true,
        "accepted" to shift.accepted,
        "biddable" to shift.biddable,
        "breaks" to emptyList<Any>(),
        "qualifications" to emptyList<Any>(),
        "pendingSwap" to shift.pendingSwap?.let { swap -> mapOf(
            "id" to swap.id,
            "fromEmployee" to employees[swap.fromEmployeeId]?.name.orEmpty(),
            "fromEmployeeId" to swap.fromEmployeeId,
            "toEmployee" to employees[swap.toEmployeeId]?.name.orEmpty(),
            "toEmployeeId" to swap.toEmployeeId,
            "dateCreated" to swap.dateCreated,
            "note" to swap.note,
            "status" to swap.status,
            "statusDescription" to if (swap.status == 4) "Pending approval" else "Created",
        ) },
    )

    /** As the app's shift ShiftNoteDto; "read" is for [viewer]. */
    private fun noteJson(note: ShiftNote, viewer: Employee): Map<String, Any?> {
        val author = note.authorEmployeeId?.let { employees[it] }
        return mapOf(
            "id" to note.id,
            "employee" to author?.let { mapOf("id" to it.id, "firstName" to it.name.substringBefore(' '),
                "surname" to it.name.substringAfter(' ', ""), "name" to it.name) },
            "date" to note.date,
            "type" to "Shift",
            "note" to note.note,
            "noteId" to note.id.toString(),
            "visibility" to "Visible",
            "read" to (viewer.id in note.readBy),
            "createdByAdmin" to note.createdByAdmin,
        )
    }

    // ---- manager timesheets ----
    // The timesheets of every employee (the employee's own timesheet endpoints may share them), the
    // businesses' locations and employee groups, and what a manager searches, approves and rejects
    // (TimesheetApi's manager part: TimesheetResultPaginatedDto, TimesheetRequestManagerDto,
    // EmployeeGroupDto, ManagedEmployeeDto, LocationDto).

    /** A timesheet; times are local ISO date-times (yyyy-MM-ddTHH:mm:ss); status Submitted, Approved, Rejected or Processed. */
    class Timesheet(val id: Long, val employeeId: Long, var start: String, var end: String, var status: String = "Submitted",
                    var locationId: Long = 0, var workTypeName: String? = null, val payScheduleName: String? = null,
                    var comments: String? = null, val cost: Double? = null, var workTypeId: Long = 0,
                    var classificationId: Long = 0, var shiftConditionIds: List<Long> = emptyList(), var units: Float = 0f,
                    var breaks: List<Pair<String, String>> = emptyList(), var leaveRequestId: Long? = null)

    /** A location of a business; a sub-location names its [parentId]. */
    class Location(val id: Long, val businessId: Long, val name: String, val parentId: Long? = null)

    class EmployeeGroup(val id: Long, val businessId: Long, val name: String, val employeeIds: Set<Long>)

    private val timesheets = mutableListOf<Timesheet>()
    private val locations = mutableListOf<Location>()
    private val employeeGroups = mutableListOf<EmployeeGroup>()

    fun addTimesheet(timesheet: Timesheet) = synchronized(lock) { timesheets += timesheet }
    fun addLocation(location: Location) = synchronized(lock) { locations += location }
    fun addEmployeeGroup(group: EmployeeGroup) = synchronized(lock) { employeeGroups += group }

    /** The status of timesheet [id] now (null when there is none). */
    fun timesheetStatus(id: Long): String? = synchronized(lock) { timesheets.find { it.id == id }?.status }

    /** Runs [handle] with the logged-in user's manager role in {businessId}, else 401. */
    private fun asTimesheetManager(call: Call, handle: (ManagerRole) -> Reply): Reply {
        val businessId = call.param("businessId").toLongOrNull()
        val role = userOf(call).managerRoles.find { it.businessId == businessId } ?: return Reply(401, mapOf("message" to DENIED))
        return handle(role)
    }

    /**
     * The business's timesheets matching the query (status in any case; fromDate/toDate compare days;
     * employeeId, locationId, employeeGroupId), sorted as orderBy says, one page of pageSize (default
     * 100) at currentPage (from 1).
     */
    private fun searchTimesheets(call: Call, role: ManagerRole): Reply {
        val q = call.query
        fun day(name: String) = q[name]?.let { runCatching { LocalDateTime.parse(it).toLocalDate() }.getOrNull() }
        val from = q["fromDate"]?.let { day("fromDate") ?: return Reply.message(400, "fromDate is not a date.") }
        val to = q["toDate"]?.let { day("toDate") ?: return Reply.message(400, "toDate is not a date.") }
        val group = q["employeeGroupId"]?.let { id -> employeeGroups.find { it.id.toString() == id && it.businessId == role.businessId } }
        val found = timesheets.filter { sheet ->
            val employee = employees[sheet.employeeId]
            val startDay = LocalDateTime.parse(sheet.start).toLocalDate()
            employee != null && employee.businessId == role.businessId &&
                (q["status"] == null || sheet.status.equals(q["status"], ignoreCase = true)) &&
                (from == null || !startDay.isBefore(from)) && (to == null || !startDay.isAfter(to)) &&
                (q["employeeId"] == null || sheet.employeeId.toString() == q["employeeId"]) &&
                (q["locationId"] == null || sheet.locationId.toString() == q["locationId"]) &&
                (q["employeeGroupId"] == null || group?.employeeIds?.contains(sheet.employeeId) == true)
        }.sortedWith(compareBy<Timesheet> { sheet ->
            when (q["orderBy"]) {
                "Employee" -> employees[sheet.employeeId]?.name
                "WorkType" -> sheet.workTypeName
                "Location" -> locationName(sheet.locationId)
                "DefaultLocation" -> employees[sheet.employeeId]?.defaultLocationId?.toLongOrNull()?.let { locationName(it) }
                "PaySchedule" -> sheet.payScheduleName
                else -> ""
            }.orEmpty()
        }.thenBy { it.start }.thenBy { it.id })
        val pageSize = q["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: 100
        val page = q["currentPage"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val costs = q["includeCosts"].toBoolean() && role.canViewShiftCosts
        return Reply.ok(mapOf(
            "items" to found.drop((page - 1) * pageSize).take(pageSize).map { timesheetRequestJson(it, role, costs) },
            "currentPage" to page,
            "itemCount" to found.size,
            "pageCount" to (found.size + pageSize - 1) / pageSize,
            "pageSize" to pageSize,
        ))
    }

    /** Approves or rejects a submitted timesheet of an employee of the business; answers the request as it is now. */
    private fun decideTimesheet(call: Call, status: String): Reply = asTimesheetManager(call) { role ->
        val sheet = timesheets.find { it.id.toString() == call.param("timesheetId") && it.employeeId.toString() == call.param("employeeId") }
        when {
            sheet == null || employees[sheet.employeeId]?.businessId != role.businessId ->
                Reply.message(404, "The timesheet was not found.")
            !role.canApproveTimesheets -> Reply(401, mapOf("message" to DENIED))
            !sheet.status.equals("Submitted", ignoreCase = true) ->
                Reply.message(400, "Only a submitted timesheet can be ${status.lowercase()}.")
            else -> {
                sheet.status = status
                Reply.ok(timesheetRequestJson(sheet, role, role.canViewShiftCosts))
            }
        }
    }

    private fun locationName(id: Long) = locations.find { it.id == id }?.name

    /** As ManagedEmployeeDto. */
    private fun managedEmployeeJson(employee: Employee, role: ManagerRole) = mapOf(
        "id" to employee.id,
        "name" to employee.name,
        "firstName" to employee.name.substringBefore(' '),
        "surname" to employee.name.substringAfter(' ', ""),
        "canApprove" to role.canApproveTimesheets,
    )

    /** As TimesheetRequestManagerDto. */
    private fun timesheetRequestJson(sheet: Timesheet, role: ManagerRole, costs: Boolean): Map<String, Any?> {
        val minutes = java.time.Duration.between(LocalDateTime.parse(sheet.start), LocalDateTime.parse(sheet.end)).toMinutes()
        val submitted = sheet.status.equals("Submitted", ignoreCase = true)
        return mapOf(
            "id" to sheet.id,
            "employeeId" to sheet.employeeId,
            "employeeName" to employees[sheet.employeeId]?.name,
            "locationId" to sheet.locationId,
            "locationName" to locationName(sheet.locationId),
            "workTypeName" to sheet.workTypeName,
            "payScheduleName" to sheet.payScheduleName,
            "start" to sheet.start,
            "end" to sheet.end,
            "status" to sheet.status,
            "comments" to sheet.comments,
            "breaks" to emptyList<Any>(),
            "shiftConditions" to emptyList<Any>(),
            "workDurationInMinutes" to minutes,
            "totalDurationInMinutes" to minutes,
            "canEdit" to submitted,
            "canDelete" to submitted,
            "canApprove" to (submitted && role.canApproveTimesheets),
            "canViewCosts" to costs,
            "cost" to sheet.cost?.takeIf { costs }?.toString(),
            "costFormatted" to sheet.cost?.takeIf { costs }?.let { String.format("$%.2f", it) },
        )
    }

    // ---- personal details, emergency contacts ----

    /**
     * Each employee's personal details as EmployeeDetailsDto's JSON (addresses as AddressDto's), and
     * the two emergency contacts as ContactDto's; seeded (below) for the seeded employees, created
     * from the employee's name for others on first use.
     */
    private val personalDetails = linkedMapOf<Long, MutableMap<String, Any?>>()
    private val emergencyContacts = linkedMapOf<Long, MutableMap<String, MutableMap<String, Any?>?>>()

    /** The genders the lookup offers (GenderListDtoWrapper: a plain list). */
    private val GENDERS = listOf("Female", "Male", "Non-binary", "Prefer not to say")

    init {
        personalDetailsOf(employees.getValue(EMPLOYEE_ID)).putAll(mapOf(
            "gender" to "Female", "email" to EMPLOYEE_USERNAME, "mobilePhone" to "+61412345678",
            "residentialAddress" to addressOf("1 George Street", "Sydney", "NSW", "2000", "Australia", "AU")))
        emergencyContactsOf(EMPLOYEE_ID)["primaryEmergencyContact"] = mutableMapOf(
            "id" to 1L, "name" to "Paula Parent", "relationship" to "Mother", "address" to "5 Pitt Street, Sydney NSW 2000",
            "contactNumber" to "+61298765432", "alternateContactNumber" to null)
        personalDetailsOf(employees.getValue(MANAGER_EMPLOYEE_ID))["email"] = MANAGER_USERNAME
        personalDetailsOf(employees.getValue(UK_EMPLOYEE_ID)).putAll(mapOf(
            "email" to UK_EMPLOYEE_USERNAME,
            "residentialAddress" to addressOf("10 Downing Street", "London", null, "SW1A 2AA", "United Kingdom", "GB")))
    }

    /** The personal details of [employeeId] as the backend holds them now (a copy), e.g. for assertions. */
    fun personalDetails(employeeId: Long): Map<String, Any?> =
        synchronized(lock) { personalDetailsOf(employees.getValue(employeeId)).toMap() }

    /** The emergency contact of [employeeId] under "primaryEmergencyContact" or "secondaryEmergencyContact" (a copy). */
    fun emergencyContact(employeeId: Long, which: String): Map<String, Any?>? =
        synchronized(lock) { emergencyContactsOf(employeeId)[which]?.toMap() }

    private fun addressOf(street: String, suburb: String, state: String?, postcode: String, country: String, countryId: String) =
        mutableMapOf<String, Any?>("streetAddress" to street, "suburb" to suburb, "state" to state, "postcode" to postcode,
            "country" to country, "countryId" to countryId, "suburbId" to 0L, "isManualAddress" to false)

    private fun personalDetailsOf(employee: Employee): MutableMap<String, Any?> = personalDetails.getOrPut(employee.id) {
        val names = employee.name.split(" ")
        mutableMapOf("id" to employee.id, "titleId" to 0L, "firstName" to names.first(),
            "surname" to names.drop(1).joinToString(" ").ifEmpty { null }, "gender" to null,
            "residentialAddress" to null, "postalAddress" to null, "isPostalAddressSameAsResidential" to true,
            "email" to null, "homePhone" to null, "workPhone" to null, "mobilePhone" to null)
    }.also { it["hasProfileImage"] = employee.hasProfileImage }

    private fun emergencyContactsOf(employeeId: Long) = emergencyContacts.getOrPut(employeeId) {
        mutableMapOf("primaryEmergencyContact" to null, "secondaryEmergencyContact" to null)
    }

    /** Whether the employee's business lets employees change their own details (its ESS setting). */
    private fun canSelfEdit(employee: Employee) = featuresByBusiness[employee.businessId]?.get("allowEmployeeSelfEditing") == true

    /** The app's "(clear)" marker empties a field. */
    private fun JsonElement.valueOrClear(): Any? = when {
        isJsonNull -> null
        !isJsonPrimitive -> null
        asJsonPrimitive.isString -> asString.takeIf { it != "(clear)" }
        asJsonPrimitive.isBoolean -> asBoolean
        else -> asLong
    }

    /**
     * The body holds only the fields that changed (EmployeeRepositoryImpl.buildDetailsUpdate): each is
     * applied; "(clear)" empties a field and a titleId or suburbId of -1 means none.
     */
    private fun updatePersonalDetails(call: Call, employee: Employee): Reply {
        if (!canSelfEdit(employee)) return Reply.message(403, "Employees of this business can't change their details.")
        val json = call.json() ?: return Reply.message(400, "The request is invalid.")
        val details = personalDetailsOf(employee)
        for ((key, value) in json.entrySet()) {
            when (key) {
                "titleId" -> details[key] = value.asLong.takeIf { it > 0 } ?: 0L
                "gender", "email", "homePhone", "workPhone", "mobilePhone" -> details[key] = value.valueOrClear()
                "isPostalAddressSameAsResidential" -> details[key] = value.asBoolean
                "residentialAddress", "postalAddress" -> {
                    val address = value.asJsonObject.entrySet().associate { (name, field) ->
                        name to (if (name == "suburbId") field.asLong.takeIf { it > 0 } ?: 0L else field.valueOrClear())
                    }
                    details[key] = address.toMutableMap()
                }
                else -> return Reply.message(400, "The field '$key' can't be changed.")
            }
        }
        return Reply.ok()
    }

    /** As EmergencyContactListDto. */
    private fun emergencyContactsJson(employee: Employee): Reply =
        Reply.ok(emergencyContactsOf(employee.id) + ("canEdit" to canSelfEdit(employee)))

    /**
     * The body holds the contacts that changed (EmergencyContactsRepositoryImpl.buildContactsJson),
     * each whole; "(clear)" empties a field.
     */
    private fun updateEmergencyContacts(call: Call, employee: Employee): Reply {
        if (!canSelfEdit(employee)) return Reply.message(403, "Employees of this business can't change their emergency contacts.")
        val json = call.json() ?: return Reply.message(400, "The request is invalid.")
        val contacts = emergencyContactsOf(employee.id)
        for ((which, value) in json.entrySet()) {
            if (which !in contacts.keys || !value.isJsonObject) return Reply.message(400, "The contact '$which' is not known.")
            val contact = contacts[which] ?: mutableMapOf<String, Any?>("id" to (contacts.values.count { it != null } + 1L))
            for ((field, fieldValue) in value.asJsonObject.entrySet()) {
                if (field !in listOf("name", "relationship", "address", "contactNumber", "alternateContactNumber"))
                    return Reply.message(400, "The field '$field' can't be changed.")
                contact[field] = fieldValue.valueOrClear()
            }
            contacts[which] = contact
        }
        return Reply.ok()
    }

    // ---- roster ----

    /** A role shifts can be rostered in, with its colour (#RRGGBB). */
    class Role(val id: Long, val businessId: Long, val name: String, val hexColour: String)

    /**
     * Where and as what a shift is rostered: its location, its role, its cost, whether employees
     * may bid for it. A shift whose employee is no employee of the business is unassigned.
     */
    class Placement(val businessId: Long, val locationId: Long? = null, val roleId: Long? = null,
                    val cost: Double? = null, val biddable: Boolean = false)

    private val rosterRoles = linkedMapOf<Long, Role>()
    private val placements = linkedMapOf<Long, Placement>()   // by shift id

    fun addRole(role: Role) = synchronized(lock) { rosterRoles[role.id] = role }
    fun place(shiftId: Long, placement: Placement) = synchronized(lock) { placements[shiftId] = placement }

    /** Runs [handle] for the {businessId} of the path when the logged-in user manages it, else 401. */
    private fun withManagedBusiness(call: Call, handle: (Business) -> Reply): Reply {
        val id = call.param("businessId").toLongOrNull()
        val business = id?.let { businesses[it] }
        if (business == null || userOf(call).managerRoles.none { it.businessId == id }) return Reply(401, mapOf("message" to DENIED))
        return handle(business)
    }

    private fun employeesOf(business: Business) = employees.values.filter { it.businessId == business.id }

    /** As ManagedEmployeeDto. */
    private fun rosterEmployeesJson(business: Business) = Reply.ok(employeesOf(business).map {
        mapOf("id" to it.id, "name" to it.name, "firstName" to it.name.substringBefore(' '), "surname" to it.name.substringAfter(' ', ""))
    })

    /** As RoleDto. */
    private fun roleJson(role: Role) = mapOf("id" to role.id, "name" to role.name, "hexColourCode" to role.hexColour)

    /** [locationId] and, when [withSubLocations], every location under it. */
    private fun locationsUnder(locationId: Long, withSubLocations: Boolean): Set<Long> {
        val found = mutableSetOf(locationId)
        while (withSubLocations) {
            val more = locations.filter { it.parentId in found }.map { it.id }.toSet() - found
            if (more.isEmpty()) break
            found += more
        }
        return found
    }

    /**
     * As RosterWrapperDto: the business's shifts starting on `date` (yyyy-MM-dd), narrowed by
     * employeeId, locationId (with its sub-locations when includeSubLocations) and roleId; costs only
     * when includeCosts. Shifts of no employee of the business are unassigned; biddable ones apart.
     */
    private fun rosterJson(call: Call, business: Business): Reply {
        val date = call.query["date"].orEmpty()
        if (date.isEmpty()) return Reply.message(400, "The date is required.")
        val employeeId = call.query["employeeId"]?.toLongOrNull()
        val roleId = call.query["roleId"]?.toLongOrNull()
        val includeCosts = call.query["includeCosts"] == "true"
        val locationIds = call.query["locationId"]?.toLongOrNull()?.let { locationsUnder(it, call.query["includeSubLocations"] == "true") }
        val staff = employeesOf(business).associateBy { it.id }
        val day = shifts.filter { shift ->
            val placement = placements[shift.id]
            (shift.employeeId in staff || placement?.businessId == business.id) && shift.startTime.take(10) == date &&
                (employeeId == null || shift.employeeId == employeeId) &&
                (locationIds == null || placement?.locationId in locationIds) &&
                (roleId == null || placement?.roleId == roleId)
        }.sortedBy { it.startTime }
        fun json(shift: Shift): Map<String, Any?> {
            val placement = placements[shift.id]
            val employee = staff[shift.employeeId]
            val cost = placement?.cost?.takeIf { includeCosts }
            return mapOf(
                "id" to shift.id,
                "startTime" to shift.startTime,
                "endTime" to shift.endTime,
                "locationId" to placement?.locationId,
                "locationName" to (placement?.locationId?.let { locations.find { location -> location.id == it }?.name } ?: shift.locationName),
                "published" to true,
                "accepted" to shift.accepted,
                "breaks" to emptyList<Any>(),
                "cost" to cost?.let { String.format("%.2f", it) },
                "costFormatted" to cost?.let { String.format("$%.2f", it) },
                "biddable" to (placement?.biddable == true),
                "role" to placement?.roleId?.let { rosterRoles[it] }?.let { roleJson(it) },
                "warnings" to emptyList<String>(),
                "employeeId" to employee?.id,
                "employeeName" to employee?.name,
            )
        }
        val (biddable, others) = day.partition { placements[it.id]?.biddable == true }
        return Reply.ok(mapOf(
            "unavailability" to rosterUnavailabilityJson(staff, date, employeeId),
            "rosteredShifts" to others.filter { it.employeeId in staff }.map { json(it) },
            "unassignedShifts" to others.filter { it.employeeId !in staff }.map { json(it) },
            "biddableShifts" to biddable.map { json(it) },
            "leaveRequests" to emptyList<Any>(),
        ))
    }

    // ---- unavailability ----

    /**
     * A time an employee can't work, as UnavailabilityDto: from and to are local ISO date-times; a
     * recurring one repeats every [recurringDay] from [fromDate] until [endDate] (open when null).
     */
    data class Unavailability(val id: Long, val employeeId: Long, val fromDate: String, val toDate: String,
                              val endDate: String? = null, val reason: String? = null,
                              val recurring: Boolean = false, val recurringDay: String? = null) {
        /** From 00:00:00 to 23:59:59 of one day: the whole day (the app sends no flag of its own). */
        val isAllDay: Boolean
            get() = fromDate.endsWith("T00:00:00") && toDate.endsWith("T23:59:59") && fromDate.take(10) == toDate.take(10)
    }

    private val unavailabilities = mutableListOf<Unavailability>()
    private var lastUnavailabilityId = 7000L

    /** Adds one for its employee and gives it the next id, which it returns. */
    fun addUnavailability(unavailability: Unavailability): Long = synchronized(lock) {
        val id = ++lastUnavailabilityId
        unavailabilities += unavailability.copy(id = id)
        id
    }

    /** The unavailabilities held for [employeeId], in the order they were added. */
    fun unavailabilities(employeeId: Long): List<Unavailability> =
        synchronized(lock) { unavailabilities.filter { it.employeeId == employeeId } }

    /** Runs [handle] for the {unavailabilityId} of the path when it is the logged-in employee's, else 404. */
    private fun withUnavailability(call: Call, handle: (Unavailability) -> Reply): Reply = withEmployee(call) { employee ->
        val id = call.param("unavailabilityId").toLongOrNull()
        unavailabilities.find { it.id == id && it.employeeId == employee.id }?.let(handle)
            ?: Reply.message(404, "No unavailability was found with the id '${call.param("unavailabilityId")}'.")
    }

    /** The body is an UnavailabilityDto (JSON). */
    private fun createUnavailability(call: Call, employee: Employee): Reply {
        val json = call.json() ?: return Reply.message(400, "The request is invalid.")
        fun field(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        return saveUnavailability(Unavailability(++lastUnavailabilityId, employee.id, field("fromDate").orEmpty(),
            field("toDate").orEmpty(), field("endDate"), field("reason"), field("recurring") == "true", field("recurringDay")))
    }

    /** The body is a form: fromdate, todate, endDate, reason, recurring, recurringDay; what is left out is cleared. */
    private fun updateUnavailability(call: Call, old: Unavailability): Reply {
        val form = call.form()
        return saveUnavailability(Unavailability(old.id, old.employeeId, form["fromdate"].orEmpty(), form["todate"].orEmpty(),
            form["endDate"], form["reason"], form["recurring"] == "true", form["recurringDay"]))
    }

    /** Checks [unavailability] and keeps it in place of the one with its id (or adds it). */
    private fun saveUnavailability(unavailability: Unavailability): Reply {
        val from = runCatching { LocalDateTime.parse(unavailability.fromDate, ISO_LOCAL) }.getOrNull()
        val to = runCatching { LocalDateTime.parse(unavailability.toDate, ISO_LOCAL) }.getOrNull()
        if (from == null || to == null) return Reply.message(400, "The from and to dates are required.")
        if (to.isBefore(from)) return Reply.message(400, "The to date must be after the from date.")
        if (unavailability.recurring) {
            val days = DayOfWeek.values().map { it.name.lowercase() }
            if (unavailability.recurringDay?.lowercase() !in days) return Reply.message(400, "The recurring day is not a day of the week.")
            val end = unavailability.endDate?.let { runCatching { LocalDateTime.parse(it, ISO_LOCAL) }.getOrNull()
                ?: return Reply.message(400, "The end date is not a date.") }
            if (end != null && end.toLocalDate().isBefore(from.toLocalDate())) return Reply.message(400, "The end date must be after the from date.")
        }
        val index = unavailabilities.indexOfFirst { it.id == unavailability.id }
        if (index >= 0) unavailabilities[index] = unavailability else unavailabilities += unavailability
        return Reply.ok(unavailabilityJson(unavailability))
    }

    /** As UnavailabilityDto. */
    private fun unavailabilityJson(u: Unavailability): Map<String, Any?> = mapOf(
        "id" to u.id, "fromDate" to u.fromDate, "toDate" to u.toDate, "endDate" to u.endDate, "reason" to u.reason,
        "recurring" to u.recurring, "recurringDay" to u.recurringDay, "isAllDay" to u.isAllDay,
    )

    // ---- the employee's timesheets: add, edit, delete ----
    // TimesheetApi: POST ess/{e}/timesheet[/{id}] with a TimesheetRequestDto, answered with a
    // ServerTimesheetDtoWithSummaryDto; DELETE answered with a TimesheetsSummaryDto; the manager's
    // reference (ManagerTimesheetInfoDto), edit (TimesheetRequestManagerDto) and delete.

    /** A work type, classification or shift condition a business's timesheets can name (locations: above). */
    class WorkType(val id: Long, val businessId: Long, val name: String, val unitType: String? = null)
    class Classification(val id: Long, val businessId: Long, val name: String)
    class ShiftCondition(val id: Long, val businessId: Long, val name: String)

    private val workTypes = mutableListOf<WorkType>()
    private val classifications = mutableListOf<Classification>()
    private val shiftConditions = mutableListOf<ShiftCondition>()

    fun addWorkType(workType: WorkType) = synchronized(lock) { workTypes += workType }
    fun addClassification(classification: Classification) = synchronized(lock) { classifications += classification }
    fun addShiftCondition(shiftCondition: ShiftCondition) = synchronized(lock) { shiftConditions += shiftCondition }

    /** While true, every timesheet add, edit and delete is answered 500 (the backend failing). */
    @Volatile var timesheetWritesFail = false

    /** The timesheet [id] as held now (null when there is none). */
    fun timesheet(id: Long): Timesheet? = synchronized(lock) { timesheets.find { it.id == id } }

    /** The employee's timesheets as held now. */
    fun timesheetsOf(employeeId: Long): List<Timesheet> = synchronized(lock) { timesheets.filter { it.employeeId == employeeId } }

    /** The dashboard's and the manager reference's lookups of [businessId]. */
    private fun timesheetLookupsJson(businessId: Long): Map<String, Any?> = mapOf(
        "locations" to locations.filter { it.businessId == businessId }.map { mapOf("id" to it.id, "name" to it.name) },
        "workTypes" to workTypes.filter { it.businessId == businessId }.map {
            mapOf("id" to it.id, "name" to it.name, "isUnitBasedWorkType" to (it.unitType != null), "unitType" to it.unitType) },
        "classifications" to classifications.filter { it.businessId == businessId }.map { mapOf("id" to it.id, "name" to it.name) },
        "shiftConditions" to shiftConditions.filter { it.businessId == businessId }.map { mapOf("id" to it.id, "name" to it.name) },
    )

    /** Runs [handle] for the {employeeId} of the path when the user manages its {businessId}, else 401. */
    private fun asManagerOf(call: Call, handle: (Employee) -> Reply): Reply {
        val businessId = call.param("businessId").toLongOrNull()
        val employee = call.param("employeeId").toLongOrNull()?.let { employees[it] }
        if (employee == null || employee.businessId != businessId || userOf(call).managerRoles.none { it.businessId == businessId })
            return Reply(401, mapOf("message" to DENIED))
        return handle(employee)
    }

    /**
     * Creates ([id] null) or edits the employee's timesheet from the TimesheetRequestDto body: start
     * before end, breaks within the times, the location, work type, classification and shift
     * conditions the business has (0 or absent = none). Only a submitted timesheet can be edited.
     */
    private fun saveTimesheet(call: Call, employee: Employee, id: String?, manager: Boolean = false): Reply {
        if (timesheetWritesFail) return Reply.message(500, "An error has occurred.")
        val existing = id?.let { timesheets.find { sheet -> sheet.id.toString() == id && sheet.employeeId == employee.id } }
        if (id != null && existing == null) return Reply.message(404, "The timesheet was not found.")
        if (existing != null && existing.status != "Submitted") return Reply.message(400, "Timesheets with status of ${existing.status} cannot be edited")
        val json = call.json() ?: return Reply.message(400, "The request is invalid.")
        fun text(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        fun number(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
        fun time(value: String?) = value?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() }
        val start = time(text("start")) ?: return Reply.message(400, "The start is required.")
        val end = time(text("end")) ?: return Reply.message(400, "The end is required.")
        if (!end.isAfter(start)) return Reply.message(400, "The end must be after the start.")
        val breaks = json.getAsJsonArray("breaks")?.map { it.asJsonObject }.orEmpty().map {
            val from = time(it.get("start")?.takeIf { v -> v.isJsonPrimitive }?.asString) ?: return Reply.message(400, "A break has no start.")
            val to = time(it.get("end")?.takeIf { v -> v.isJsonPrimitive }?.asString) ?: return Reply.message(400, "A break has no end.")
            if (from.isBefore(start) || to.isAfter(end) || to.isBefore(from)) return Reply.message(400, "A break is outside the timesheet.")
            from.format(ISO_LOCAL) to to.format(ISO_LOCAL)
        }
        val location = number("locationId").takeIf { it != 0L }?.let { lid ->
            locations.find { it.id == lid && it.businessId == employee.businessId } ?: return Reply.message(400, "The location was not found.") }
        val workType = number("workTypeId").takeIf { it != 0L }?.let { wid ->
            workTypes.find { it.id == wid && it.businessId == employee.businessId } ?: return Reply.message(400, "The work type was not found.") }
        val classification = number("classificationId").takeIf { it != 0L }?.let { cid ->
            classifications.find { it.id == cid && it.businessId == employee.businessId } ?: return Reply.message(400, "The classification was not found.") }
        val conditions = json.getAsJsonArray("shiftConditionIds")?.map { it.asLong }.orEmpty()
        if (conditions.any { cid -> shiftConditions.none { it.id == cid && it.businessId == employee.businessId } })
            return Reply.message(400, "A shift condition was not found.")
        val sheet = existing ?: Timesheet((timesheets.maxOfOrNull { it.id } ?: 0L) + 1, employee.id, "", "").also { timesheets += it }
        sheet.start = start.format(ISO_LOCAL)
        sheet.end = end.format(ISO_LOCAL)
        sheet.breaks = breaks
        sheet.locationId = location?.id ?: 0L
        sheet.workTypeId = workType?.id ?: 0L
        sheet.workTypeName = workType?.name
        sheet.classificationId = classification?.id ?: 0L
        sheet.shiftConditionIds = conditions
        sheet.units = json.get("units")?.takeIf { it.isJsonPrimitive }?.asFloat ?: 0f
        sheet.comments = text("comments")
        sheet.leaveRequestId = json.get("leaveRequestId")?.takeIf { it.isJsonPrimitive }?.asLong
        return Reply.ok(if (manager) timesheetJson(sheet, employee) else timesheetJson(sheet, employee) + ("timesheetSummary" to timesheetSummaryJson(employee)))
    }

    /** Deletes the employee's submitted timesheet {timesheetId}; the employee gets the summary after. */
    private fun deleteTimesheet(call: Call, employee: Employee, manager: Boolean = false): Reply {
        if (timesheetWritesFail) return Reply.message(500, "An error has occurred.")
        val sheet = timesheets.find { it.id.toString() == call.param("timesheetId") && it.employeeId == employee.id }
            ?: return Reply.message(404, "The timesheet was not found.")
        if (sheet.status != "Submitted") return Reply.message(400, "Timesheets with status of ${sheet.status} cannot be deleted")
        timesheets -= sheet
        return if (manager) Reply.ok() else Reply.ok(timesheetSummaryJson(employee))
    }

    /** As TimesheetsSummaryDto: the employee's timesheets by status, and their worked minutes. */
    private fun timesheetSummaryJson(employee: Employee): Map<String, Any?> {
        val mine = timesheets.filter { it.employeeId == employee.id }
        return mapOf(
            "submittedCount" to mine.count { it.status == "Submitted" },
            "approvedCount" to mine.count { it.status == "Approved" },
            "rejectedCount" to mine.count { it.status == "Rejected" },
            "processedCount" to mine.count { it.status == "Processed" },
            "durationInMinutes" to mine.sumOf { workedMinutes(it) },
        )
    }

    private fun workedMinutes(timesheet: Timesheet): Long =
        java.time.Duration.between(LocalDateTime.parse(timesheet.start), LocalDateTime.parse(timesheet.end)).toMinutes() - breakMinutes(timesheet)

    private fun breakMinutes(timesheet: Timesheet): Long =
        timesheet.breaks.sumOf { java.time.Duration.between(LocalDateTime.parse(it.first), LocalDateTime.parse(it.second)).toMinutes() }

    // ---- leave ----
    // LeaveService's calls: the employee's leave (ess/{e}/leave: list, categories, estimate, add, edit,
    // cancel) and the manager's (business/{b}/manager/leaverequest: the search with its filters and
    // lookups; an employee's request approved, declined with a reason, edited or deleted, with the
    // employee's categories, estimate and overlapping requests). Requests are the leaveRequests above,
    // so approved ones reach the timesheet data; an employee's categories are those of their balances.

    class LeaveAttachment(val id: Long, val fileName: String, val bytes: ByteArray)

    private val workingHours = linkedMapOf<Long, Float>()
    private var lastLeaveId = 5000L

    /** Sets the hours of each working day (Monday to Friday) of [businessId]; 7.6 when unset. */
    fun setWorkingHours(businessId: Long, hoursPerDay: Float) = synchronized(lock) { workingHours[businessId] = hoursPerDay }

    /** The leave requests of [employeeId] as held now. */
    fun leaveRequestsOf(employeeId: Long): List<LeaveRequest> = synchronized(lock) { leaveRequests.filter { it.employeeId == employeeId } }

    private fun leaveCategoriesOf(employee: Employee) = leaveBalances.filter { it.employeeId == employee.id }

    private fun leaveCategoryJson(balance: LeaveBalance) = mapOf("id" to balance.leaveCategoryId, "name" to balance.name, "unitType" to balance.unitType)

    private fun day(value: String?): LocalDate? = value?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }

    /** As LeaveEstimateDto: the working days from fromDate to toDate, less public holidays, at the business's hours. */
    private fun leaveEstimate(call: Call, employee: Employee): Reply {
        val from = day(call.query["fromDate"]) ?: return Reply.message(400, "fromDate is not a date.")
        val to = day(call.query["toDate"]) ?: return Reply.message(400, "toDate is not a date.")
        if (to < from) return Reply.message(400, "The last day must be on or after the first day.")
        val balance = leaveCategoriesOf(employee).find { it.leaveCategoryId.toString() == call.query["leaveCategoryId"] }
            ?: return Reply.message(400, "The leave category was not found.")
        val hours = workingHours[employee.businessId] ?: 7.6f
        val holidays = publicHolidays.filter { it.businessId == employee.businessId }.map { it.date }
        val days = generateSequence(from) { it.plusDays(1) }.takeWhile { it <= to }
            .filter { it.dayOfWeek < DayOfWeek.SATURDAY && it.toString() !in holidays }.toList()
        val approved = leaveRequests.filter { it.employeeId == employee.id && it.categoryId == balance.leaveCategoryId && it.status == "Approved" }
            .sumOf { it.totalHours.toDouble() }.toFloat()
        return Reply.ok(mapOf("leaveBalance" to balance.accruedAmount, "approvedLeave" to approved,
            "availableBalance" to balance.accruedAmount - approved, "units" to balance.unitType,
            "leaveRequired" to mapOf("units" to days.size * hours, "details" to days.map { "$it: $hours ${balance.unitType.lowercase()}" })))
    }

    /**
     * Adds ([old] null, as Pending) or edits a pending request from the LeaveApplicationRequestDto body:
     * one of the employee's categories, a last day not before the first, units above 0; a new
     * attachment (base 64) replaces the old one, which is kept only while its attachmentId is sent.
     */
    private fun saveLeaveRequest(call: Call, employee: Employee, old: LeaveRequest?): Reply {
        if (old != null && old.status != "Pending") return Reply.message(400, "Leave requests with status of ${old.status} cannot be modified")
        val json = call.json() ?: return Reply.message(400, "The request is invalid.")
        fun text(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        val category = leaveCategoriesOf(employee).find { it.leaveCategoryId.toString() == text("leaveCategoryId") }
            ?: return Reply.message(400, "The leave category was not found.")
        val from = text("fromDate")?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() } ?: return Reply.message(400, "The first day is required.")
        val to = text("toDate")?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() } ?: return Reply.message(400, "The last day is required.")
        if (to.toLocalDate() < from.toLocalDate()) return Reply.message(400, "The last day must be on or after the first day.")
        val units = text("units")?.toFloatOrNull()?.takeIf { it > 0 } ?: return Reply.message(400, "The leave required must be more than 0.")
        val request = old ?: LeaveRequest(maxOf(lastLeaveId, leaveRequests.maxOfOrNull { it.id } ?: 0) + 1, employee.id, "", "", 0, "", 0f, "Pending")
            .also { leaveRequests += it; lastLeaveId = it.id }
        request.fromDate = from.format(ISO_LOCAL)
        request.toDate = to.format(ISO_LOCAL)
        request.categoryId = category.leaveCategoryId
        request.categoryName = category.name
        request.totalHours = units
        request.notes = text("notes")
        request.attachment = text("attachment")?.let { LeaveAttachment(++lastLeaveId, text("filename") ?: "attachment", Base64.getMimeDecoder().decode(it)) }
            ?: request.attachment?.takeIf { it.id.toString() == text("attachmentId") }
        return Reply.ok(leaveRequestJson(request))
    }

    /** As LeaveRequestDto. */
    private fun leaveRequestJson(r: LeaveRequest): Map<String, Any?> = mapOf(
        "id" to r.id, "fromDate" to r.fromDate, "toDate" to r.toDate, "leaveCategoryId" to r.categoryId,
        "leaveCategoryName" to r.categoryName, "totalHours" to r.totalHours, "totalUnits" to r.totalHours, "status" to r.status,
        "notes" to r.notes, "isApproved" to (r.status == "Approved"), "isPending" to (r.status == "Pending"),
        "isRejected" to (r.status == "Rejected"), "isDeclined" to (r.status == "Rejected"), "isCancelled" to (r.status == "Cancelled"),
        "canModify" to (r.status == "Pending"), "canCancel" to (r.status == "Pending" || r.status == "Approved"),
        "attachment" to r.attachment?.let { mapOf("id" to it.id, "url" to "${baseUrl}api/v2/ess/${r.employeeId}/leave/${r.id}/attachment",
            "friendlyName" to it.fileName) },
        "unitType" to (leaveBalances.find { it.employeeId == r.employeeId && it.leaveCategoryId == r.categoryId }?.unitType ?: "Hours"),
    )

    /** As LeaveRequestManagerDto. */
    private fun managerLeaveJson(r: LeaveRequest, role: ManagerRole): Map<String, Any?> {
        val employee = employees.getValue(r.employeeId)
        val balance = leaveBalances.find { it.employeeId == r.employeeId && it.leaveCategoryId == r.categoryId }
        return leaveRequestJson(r) + mapOf("employeeId" to employee.id, "employeeName" to employee.name,
            "hoursPerDay" to (workingHours[employee.businessId] ?: 7.6f), "inProgress" to false,
            "canApprove" to (r.status == "Pending" && role.canApproveLeaveRequests),
            "exceedsBalance" to (balance != null && r.totalHours > balance.accruedAmount))
    }

    /**
     * The business's requests, cancelled ones left out, matching the query: status (approved, pending,
     * rejected), fromDate/toDate (the days a request must overlap), leaveCategoryId, employeeId and
     * locationId (the employee's default location); by first day.
     */
    private fun searchLeaveRequests(call: Call, role: ManagerRole): Reply {
        val q = call.query
        val status = q["status"]?.let { s -> listOf("Approved", "Pending", "Rejected").find { it.equals(s, ignoreCase = true) }
            ?: return Reply.message(400, "The status is not valid.") }
        val from = q["fromDate"]?.let { day(it) ?: return Reply.message(400, "fromDate is not a date.") }
        val to = q["toDate"]?.let { day(it) ?: return Reply.message(400, "toDate is not a date.") }
        return Reply.ok(leaveRequests.filter { r ->
            val employee = employees.getValue(r.employeeId)
            employee.businessId == role.businessId && r.status != "Cancelled" && (status == null || r.status == status) &&
                (from == null || day(r.toDate)!! >= from) && (to == null || day(r.fromDate)!! <= to) &&
                (q["leaveCategoryId"] == null || r.categoryId.toString() == q["leaveCategoryId"]) &&
                (q["employeeId"] == null || r.employeeId.toString() == q["employeeId"]) &&
                (q["locationId"] == null || employee.defaultLocationId == q["locationId"])
        }.sortedBy { it.fromDate }.map { managerLeaveJson(it, role) })
    }

    /** Runs [handle] with the employee's request {leaveRequestId} and the manager's role in {businessId}. */
    private fun asLeaveManagerOf(call: Call, handle: (Employee, LeaveRequest, ManagerRole) -> Reply): Reply = asManagerOf(call) { employee ->
        val role = userOf(call).managerRoles.first { it.businessId == employee.businessId }
        val request = leaveRequests.find { it.id.toString() == call.param("leaveRequestId") && it.employeeId == employee.id }
            ?: return@asManagerOf Reply.message(404, "The leave request was not found.")
        handle(employee, request, role)
    }

    /** Approves (no reason) or declines (a reason required) a pending request; answers the request. */
    private fun decideLeave(call: Call, status: String) = asLeaveManagerOf(call) { _, request, role ->
        val reason = call.json()?.get("reason")?.takeIf { it.isJsonPrimitive }?.asString
        when {
            !role.canApproveLeaveRequests -> Reply(401, mapOf("message" to DENIED))
            request.status != "Pending" -> Reply.message(400, "Leave requests with status of ${request.status} cannot be ${status.lowercase()}")
            status == "Rejected" && reason.isNullOrBlank() -> Reply.message(400, "A reason for declining is required.")
            else -> { request.status = status; request.declineReason = reason; Reply.ok(managerLeaveJson(request, role)) }
        }
    }

    /** The business's other requests, not cancelled nor declined, whose days overlap [request]'s. */
    private fun overlappingLeave(request: LeaveRequest, role: ManagerRole): Reply = Reply.ok(leaveRequests.filter {
        it.id != request.id && employees[it.employeeId]?.businessId == role.businessId && it.status in listOf("Pending", "Approved") &&
            day(it.fromDate)!! <= day(request.toDate)!! && day(it.toDate)!! >= day(request.fromDate)!!
    }.map { managerLeaveJson(it, role) })

    // ---- clocking in and out ----
    // TimeAndAttendance: the employee's current shift (the home summary's currentShift, a
    // CurrentShiftDto), the clock-on lookups (ClockInShiftDataDto: the business's locations, work
    // types, classifications and shift conditions), the rostered shift matching a clock on or off
    // (MatchingShiftDto) and the actions, each with a ClockInDto body: clock on (photo, note, place,
    // location, work type, classification, shift conditions), start and end a break, clock off
    // (which makes the employee's timesheet) and discard.

    /** An open clock-on; times are UTC ISO date-times. */
    class ClockOn(val employeeId: Long, val start: String, val locationId: Long, val workTypeId: Long,
                  val classificationId: Long, val shiftConditionIds: List<Long>, val note: String?,
                  val latitude: String?, val longitude: String?, val image: ByteArray?,
                  var breakStart: String? = null, val breaks: MutableList<Pair<String, String>> = mutableListOf())

    private val clockOns = linkedMapOf<Long, ClockOn>()

    /** The employee's open clock-on (null when not clocked on). */
    fun clockOnOf(employeeId: Long): ClockOn? = synchronized(lock) { clockOns[employeeId] }

    /** Puts [clockOn] in place as its employee's open clock-on (e.g. one that started long ago). */
    fun addClockOn(clockOn: ClockOn) = synchronized(lock) { clockOns[clockOn.employeeId] = clockOn }

    private fun utcNow() = LocalDateTime.now(ZoneOffset.UTC).format(ISO_LOCAL)

    private fun toLocal(utc: String) =
        LocalDateTime.parse(utc).atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime().format(ISO_LOCAL)

    /** As CurrentShiftDto; a clock-on open 12 hours or more may be discarded (longShift). */
    private fun currentShiftJson(employee: Employee): Map<String, Any?> {
        val open = clockOns[employee.id] ?: return mapOf("status" to "NotClockedOn")
        return mapOf(
            "status" to if (open.breakStart != null) "OnBreak" else "ClockedOn",
            "clockOnTimeUtc" to open.start, "breakStartTimeUtc" to open.breakStart,
            "longShift" to !LocalDateTime.parse(open.start).plusHours(12).isAfter(LocalDateTime.now(ZoneOffset.UTC)),
        )
    }

    /** As ClockInShiftDataDto: what a clock-on of the employee's business may name. */
    private fun clockLookupsJson(employee: Employee): Map<String, Any?> = mapOf(
        "locations" to locations.filter { it.businessId == employee.businessId }.map { mapOf("id" to it.id) },
        "workTypes" to workTypes.filter { it.businessId == employee.businessId }.map { mapOf("id" to it.id) },
        "classifications" to classifications.filter { it.businessId == employee.businessId }.map { mapOf("id" to it.id) },
        "shiftConditions" to shiftConditions.filter { it.businessId == employee.businessId }.map { mapOf("id" to it.id) },
    )

    /**
     * Applies the clock [action] (clockon, startbreak, endbreak, clockoff, discard) from the
     * ClockInDto body, at its recordedTimeUtc or now. A clock-on names what its business has, and a
     * location where the business's timesheets require one; clocking off makes the timesheet.
     */
    private fun clockAction(call: Call, employee: Employee, action: String): Reply {
        val json = call.json() ?: return Reply.message(400, "The request is invalid.")
        fun text(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        fun number(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
        val time = text("recordedTimeUtc")?.let { runCatching { LocalDateTime.parse(it).format(ISO_LOCAL) }.getOrNull() } ?: utcNow()
        val open = clockOns[employee.id]
        if (action == "clockon") {
            if (open != null) return Reply.message(400, "You are already clocked on.")
            val locationId = number("locationId")
            if (locationId == 0L && featuresByBusiness[employee.businessId]?.get("timesheetsRequireLocation") == true)
                return Reply.message(400, "A location is required to clock on.")
            if (locationId != 0L && locations.none { it.id == locationId && it.businessId == employee.businessId })
                return Reply.message(400, "The location was not found.")
            val conditions = json.getAsJsonArray("shiftConditionIds")?.map { it.asLong }.orEmpty()
            clockOns[employee.id] = ClockOn(employee.id, time, locationId, number("workTypeId"), number("classificationId"),
                conditions, text("note"), text("latitude"), text("longitude"), text("image")?.let { Base64.getMimeDecoder().decode(it) })
            return Reply.ok()
        }
        if (open == null) return Reply.message(400, "You are not clocked on.")
        when (action) {
            "startbreak" -> {
                if (open.breakStart != null) return Reply.message(400, "You are already on a break.")
                open.breakStart = time
            }
            "endbreak" -> {
                val start = open.breakStart ?: return Reply.message(400, "You are not on a break.")
                open.breaks += start to time
                open.breakStart = null
            }
            "discard" -> clockOns.remove(employee.id)
            "clockoff" -> {
                open.breakStart?.let { open.breaks += it to time }
                clockOns.remove(employee.id)
                timesheets += Timesheet((timesheets.maxOfOrNull { it.id } ?: 0L) + 1, employee.id, toLocal(open.start), toLocal(time),
                    locationId = open.locationId, workTypeId = open.workTypeId,
                    workTypeName = workTypes.find { it.id == open.workTypeId }?.name, classificationId = open.classificationId,
                    shiftConditionIds = open.shiftConditionIds, comments = open.note,
                    breaks = open.breaks.map { toLocal(it.first) to toLocal(it.second) })
            }
        }
        return Reply.ok()
    }

    /**
     * As MatchingShiftDto: the employee's own accepted shift whose start (clocking on, when not
     * clocked on) or end (clocking off, when clocked on) lies within the business's
     * clockOnWindowMinutes / clockOffWindowMinutes of the localTime asked about; the nearest one.
     */
    private fun matchingShift(call: Call, employee: Employee, clockOn: Boolean): Reply {
        val time = call.query["localTime"]?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() }
            ?: return Reply.message(400, "localTime is required.")
        val window = (featuresByBusiness[employee.businessId]?.get(if (clockOn) "clockOnWindowMinutes" else "clockOffWindowMinutes") as? Number)?.toLong() ?: 0L
        fun distance(shift: Shift) = Math.abs(Duration.between(time, LocalDateTime.parse(if (clockOn) shift.startTime else shift.endTime)).toMinutes())
        val shift = if ((clockOns[employee.id] == null) != clockOn) null
            else shifts.filter { it.employeeId == employee.id && it.accepted && !it.declined && distance(it) <= window }.minByOrNull { distance(it) }
        return Reply.ok(mapOf("shift" to shift?.let { shiftJson(it, employee) }, "canBeRoundedAtBusinessLevel" to false))
    }

    // ---- address look-ups, the manager's unavailability ----

    /** A suburb (or, in the UK, a postcode's area) as the look-ups give it (SuburbDto). */
    class Suburb(val id: Long, val name: String, val state: String, val postcode: String, val country: String, val countryId: String)

    /** The key the app's address search (Places) is set up with, handed out with the home summary. */
    var placesApiKey: String? = "local-places-key"

    private val COUNTRIES = listOf("AU" to "Australia", "NZ" to "New Zealand", "GB" to "United Kingdom")
    private val suburbs = listOf(
        Suburb(3001, "Haymarket", "NSW", "2000", "Australia", "AU"),
        Suburb(3002, "Sydney", "NSW", "2000", "Australia", "AU"),
        Suburb(3003, "Bondi Beach", "NSW", "2026", "Australia", "AU"),
        Suburb(3004, "Melbourne", "VIC", "3000", "Australia", "AU"),
        Suburb(4001, "Westminster", "London", "SW1A 2AA", "United Kingdom", "GB"),
        Suburb(4002, "Camden Town", "London", "NW1 7JR", "United Kingdom", "GB"),
    )

    /** The street addresses of each suburb (by id), as line 1 and line 2, for the UK address picker. */
    private val addressesBySuburb = mapOf(
        4001L to listOf("10 Downing Street" to "", "11 Downing Street" to "", "Flat 2, 12 Downing Street" to ""),
        4002L to listOf("1 Parkway" to "", "23 Camden High Street" to "Flat A"),
    )

    private fun suburbJson(suburb: Suburb) = mapOf("id" to suburb.id, "name" to suburb.name, "state" to suburb.state,
        "postcode" to suburb.postcode, "country" to suburb.country, "countryId" to suburb.countryId)

    /** As AddressSuggestionDto: the two lines and the address on one line. */
    private fun addressSuggestionJson(line: Pair<String, String>) =
        mapOf("line1" to line.first, "line2" to line.second, "displayLine" to listOf(line.first, line.second).filter { it.isNotEmpty() }.joinToString(", "))

    /** As SuburbListDtoWrapper: the suburbs whose name or postcode holds the term (spaces aside), a page of them. */
    private fun searchSuburbs(call: Call): Reply {
        val term = call.query["term"].orEmpty().replace(" ", "").lowercase()
        val page = (call.query["pageNum"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = (call.query["pageSize"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val found = suburbs.filter { term in it.name.replace(" ", "").lowercase() || term in it.postcode.replace(" ", "").lowercase() }
        return Reply.ok(mapOf("items" to found.drop((page - 1) * size).take(size).map { suburbJson(it) }))
    }

    /** As MatchingSuburbWrapperDto: the suburb of that name, postcode and state, else no result. */
    private fun matchSuburb(call: Call): Reply {
        val found = suburbs.find {
            it.name.equals(call.query["Suburb"], ignoreCase = true) && it.postcode == call.query["Postcode"] &&
                it.state.equals(call.query["State"], ignoreCase = true)
        }
        return Reply.ok(mapOf("result" to found?.let { suburbJson(it) }))
    }

    /** Runs [handle] for the {employeeId} of the path when it works in the {businessId} the user manages, else 401 / 404. */
    private fun withManagedEmployee(call: Call, handle: (Employee) -> Reply): Reply = withManagedBusiness(call) { business ->
        employees[call.param("employeeId").toLongOrNull()]?.takeIf { it.businessId == business.id }?.let(handle)
            ?: Reply.message(404, "No employee was found with the id '${call.param("employeeId")}'.")
    }

    /** Runs [handle] for the {unavailabilityId} of the path when it is the managed {employeeId}'s, else 404. */
    private fun withManagedUnavailability(call: Call, handle: (Unavailability) -> Reply): Reply = withManagedEmployee(call) { employee ->
        val id = call.param("unavailabilityId").toLongOrNull()
        unavailabilities.find { it.id == id && it.employeeId == employee.id }?.let(handle)
            ?: Reply.message(404, "No unavailability was found with the id '${call.param("unavailabilityId")}'.")
    }

    /** An employee's answer with the employee it is for: UnavailabilityRequestManagerDto. */
    @Suppress("UNCHECKED_CAST")
    private fun asManagers(reply: Reply): Reply {
        val json = reply.body as? Map<String, Any?> ?: return reply
        if (reply.status != 200) return reply
        val employee = unavailabilities.first { it.id == json["id"] }.employeeId.let { employees.getValue(it) }
        return Reply.ok(json + mapOf("employeeId" to employee.id, "employeeName" to employee.name))
    }

    /** Whether [u] holds on [date] (yyyy-MM-dd): a one-off between its from and to days, a recurring one on its weekday from its first day until its end. */
    private fun unavailableOn(u: Unavailability, date: String): Boolean =
        if (!u.recurring) date in u.fromDate.take(10)..u.toDate.take(10)
        else date >= u.fromDate.take(10) && (u.endDate == null || date <= u.endDate.take(10)) &&
            LocalDate.parse(date).dayOfWeek.name.equals(u.recurringDay, ignoreCase = true)

    /** As the roster's unavailability (UnavailabilityRequestManagerDto): [staff]'s on [date]. */
    private fun rosterUnavailabilityJson(staff: Map<Long, Employee>, date: String, employeeId: Long?) =
        unavailabilities.filter { it.employeeId in staff && (employeeId == null || it.employeeId == employeeId) && unavailableOn(it, date) }
            .map { unavailabilityJson(it) + mapOf("employeeId" to it.employeeId, "employeeName" to staff.getValue(it.employeeId).name) }

    // ---- pay and documents, bank accounts, super funds, KiwiSaver ----
    // The employee's documents (pay slips, payment summaries, P60s, the P45, IRAS forms, earnings
    // certificates, other documents) as lists and as PDFs made from each document's own data; bank
    // accounts, super funds and KiwiSaver details. Lists that exist in one region only are answered
    // only for an employee of a business in that region.

    /** A tax form of one employee: kind is "paymentSummary" (AU), "p60" (UK), "iras" (SG) or "earningsCertificate" (NZ). */
    class TaxForm(val kind: String, val id: Long, val employeeId: Long, val period: String, val formType: String = "")

    class BankAccount(val id: Long, val employeeId: Long, val accountName: String, val bankName: String?, val bsb: String?,
                      val accountNumber: String, val fixedAmount: Float? = null, val allocateBalance: Boolean = false,
                      val branchName: String? = null, val branchCode: String? = null, val accountType: String = "Electronic")

    class SuperFund(val id: Long, val employeeId: Long, val productName: String, val productCode: String, val memberNumber: String,
                    val allocatedPercentage: Float? = null, val allocateBalance: Boolean = false)

    class KiwiSaver(val employeeId: Long, val status: String, val employeeContribution: Float, val employerContribution: Float)

    private val taxForms = mutableListOf<TaxForm>()
    private val bankAccounts = mutableListOf<BankAccount>()
    private val superFunds = mutableListOf<SuperFund>()
    private val kiwiSavers = linkedMapOf<Long, KiwiSaver>()
    private val servedPdfs = linkedMapOf<String, ByteArray>()

    private val regionOfForm = mapOf("paymentSummary" to "en-AU", "p60" to "en-GB", "iras" to "en-SG", "earningsCertificate" to "en-NZ")

    init {
        addBusiness(Business(NZ_BUSINESS_ID, "Waitemata Bakery Ltd", "en-NZ", "#0D47A1"))
        addBusiness(Business(SG_BUSINESS_ID, "Marina Bakery Pte Ltd", "en-SG", "#B71C1C"))
        addEmployee(Employee(NZ_EMPLOYEE_ID, NZ_BUSINESS_ID, "Nikau Employee", "Baker"))
        addEmployee(Employee(SG_EMPLOYEE_ID, SG_BUSINESS_ID, "Siew Employee", "Pastry Chef"))
        addUser(User(NZ_EMPLOYEE_USERNAME, PASSWORD, listOf(NZ_EMPLOYEE_ID)))
        addUser(User(SG_EMPLOYEE_USERNAME, PASSWORD, listOf(SG_EMPLOYEE_ID)))
        addPayslip(Payslip(5001, EMPLOYEE_ID, "2026-11-20T00:00:00", "2026-11-03T00:00:00", "2026-11-16T00:00:00", 1843.20))
        addPayslip(Payslip(5002, EMPLOYEE_ID, "2026-12-04T00:00:00", "2026-11-17T00:00:00", "2026-11-30T00:00:00", 1911.75))
        addDocument(Document(6001, EMPLOYEE_ID, "Employee handbook.pdf", true, dateCreated = "2026-10-01T09:00:00"))
        addDocument(Document(6002, EMPLOYEE_ID, "Food safety policy.pdf", false, dateCreated = "2026-10-15T09:00:00"))
        taxForms += listOf(TaxForm("paymentSummary", 7001, EMPLOYEE_ID, "2024/2025"), TaxForm("paymentSummary", 7002, EMPLOYEE_ID, "2025/2026"),
            TaxForm("p60", 7101, UK_EMPLOYEE_ID, "2024/25"), TaxForm("p60", 7102, UK_EMPLOYEE_ID, "2025/26"),
            TaxForm("iras", 7201, SG_EMPLOYEE_ID, "2025", "IR8A"), TaxForm("iras", 7202, SG_EMPLOYEE_ID, "2025", "Appendix 8A"),
            TaxForm("earningsCertificate", 2025, NZ_EMPLOYEE_ID, "2025"), TaxForm("earningsCertificate", 2026, NZ_EMPLOYEE_ID, "2026"))
        bankAccounts += listOf(BankAccount(8001, EMPLOYEE_ID, "E Employee", "Harbour Bank", "062-000", "12345678", fixedAmount = 200f),
            BankAccount(8002, EMPLOYEE_ID, "E Employee", "Coastal Credit Union", "633-000", "87654321", allocateBalance = true),
            BankAccount(8101, UK_EMPLOYEE_ID, "U Employee", "Thames Bank", "20-00-00", "55779911", allocateBalance = true),
            BankAccount(8301, NZ_EMPLOYEE_ID, "N Employee", null, "12-3140", "0012345-00", allocateBalance = true),
            BankAccount(8401, SG_EMPLOYEE_ID, "S Employee", "Marina Bank", null, "1234567890", allocateBalance = true,
                branchName = "Raffles Place", branchCode = "081"))
        superFunds += listOf(SuperFund(9001, EMPLOYEE_ID, "Harbour Super", "HBR0001AU", "M-100234", allocatedPercentage = 50f),
            SuperFund(9002, EMPLOYEE_ID, "Coastal Retirement Fund", "CRF0002AU", "M-200876", allocateBalance = true))
        kiwiSavers[NZ_EMPLOYEE_ID] = KiwiSaver(NZ_EMPLOYEE_ID, "Enroll", 4f, 3f)
    }

    /** The bytes of the PDF last served at [path] (e.g. "api/v2/ess/1001/document/paySlip/5001"), or null. */
    fun servedPdf(path: String): ByteArray? = synchronized(lock) { servedPdfs[path] }

    /** Whether the document [id] is acknowledged now. */
    fun isAcknowledged(id: Long): Boolean = synchronized(lock) { documents.first { it.id == id }.acknowledged }

    private fun docRoutes(router: Router) = router.apply {
        fun list(path: String, json: (Employee) -> Reply) = get("api/v2/ess/{employeeId}/$path") { call -> withEmployee(call) { json(it) } }
        fun pdfAt(path: String, make: (Call, Employee) -> List<String>?) = get("api/v2/ess/{employeeId}/$path") { call ->
            withEmployee(call) { employee ->
                make(call, employee)?.let { lines -> pdf(lines).also { servedPdfs[call.path] = it }.let {
                    Reply(200, headers = mapOf("Content-Type" to "application/pdf"), bytes = it) } }
                    ?: Reply.message(404, "The document was not found.")
            }
        }
        list("document/payslip") { e -> Reply.ok(payslips.filter { it.employeeId == e.id }.map { payslipJson(it, e) }) }
        pdfAt("document/paySlip/{payslipId}") { call, e ->
            payslips.find { it.employeeId == e.id && it.id.toString() == call.param("payslipId") }?.let {
                listOf("Pay slip ${it.id}", e.name, "Period ${it.payPeriodStart.take(10)} to ${it.payPeriodEnd.take(10)}", "Net pay ${it.netPay}")
            }
        }
        for ((kind, paths) in mapOf("paymentSummary" to ("paymentsummaries" to "paymentSummary/{id}"), "p60" to ("p60s" to "p60/{id}"),
                "iras" to ("irasforms" to "irasform/{id}"), "earningsCertificate" to ("earningscertificates" to "earningscertificate/{id}"))) {
            list("document/${paths.first}") { e ->
                if (businesses.getValue(e.businessId).region != regionOfForm[kind]) Reply.message(404, "There are no such forms in this region.")
                else Reply.ok(taxForms.filter { it.kind == kind && it.employeeId == e.id }.map { taxFormJson(it) })
            }
            pdfAt("document/${paths.second}") { call, e ->
                taxForms.find { it.kind == kind && it.employeeId == e.id && it.id.toString() == call.param("id") }
                    ?.let { listOf("$kind ${it.formType}".trim() + " ${it.period}", e.name, businesses.getValue(e.businessId).name, "Form ${it.id}") }
            }
        }
        pdfAt("document/LeavingEmployeeForm") { _, e ->
            val business = businesses.getValue(e.businessId)
            if (business.region != "en-GB" || featuresByBusiness[business.id]?.get("hasLeavingEmployeeForm") != true) null
            else listOf("P45 Details of employee leaving work", e.name, "Employee ${e.id}", business.name)
        }
        list("document") { e -> Reply.ok(documents.filter { it.employeeId == e.id }.map { documentJson(it) }) }
        pdfAt("document/download/{documentId}") { call, e ->
            documents.find { it.employeeId == e.id && it.id.toString() == call.param("documentId") }?.let { listOf(it.name, e.name, "Created ${it.dateCreated}") }
        }
        post("api/v2/ess/{employeeId}/document/acknowledge/{docId}") { call ->
            withEmployee(call) { e ->
                val document = documents.find { it.employeeId == e.id && it.id.toString() == call.param("docId") }
                    ?: return@withEmployee Reply.message(404, "The document was not found.")
                if (document.requiresAcknowledgement && !document.acknowledged) {
                    document.acknowledged = true
                    document.dateAcknowledged = LocalDateTime.now().format(ISO_LOCAL)
                }
                Reply.ok(mapOf("document" to documentJson(document), "documentsRequiringAcknowledgementCount" to
                    documents.count { it.employeeId == e.id && it.requiresAcknowledgement && !it.acknowledged }))
            }
        }
        list("bankaccounts") { e -> Reply.ok(bankAccounts.filter { it.employeeId == e.id }.map { bankAccountJson(it) }) }
        list("superfunds") { e ->
            if (businesses.getValue(e.businessId).region != "en-AU") Reply.message(404, "Super funds are only kept in Australia.")
            else Reply.ok(superFunds.filter { it.employeeId == e.id }.map { superFundJson(it) })
        }
        list("kiwisaver") { e ->
            kiwiSavers[e.id]?.let { Reply.ok(mapOf("kiwiSaverEnrollmentStatus" to it.status,
                "employeeContribution" to it.employeeContribution, "employerContribution" to it.employerContribution)) }
                ?: Reply.message(404, "The employee has no KiwiSaver details.")
        }
    }

    /** As PaySlipDto. */
    private fun payslipJson(p: Payslip, e: Employee) = mapOf("id" to p.id, "datePaid" to p.datePaid, "netPay" to p.netPay,
        "payPeriodStart" to p.payPeriodStart, "payPeriodEnd" to p.payPeriodEnd, "payerName" to businesses.getValue(e.businessId).name)

    /** As PaymentSummaryDto, FormP60Dto, IrasFormDto (downloadUrl relative to the base URL) or EarningCertificateDto. */
    private fun taxFormJson(f: TaxForm): Map<String, Any?> = when (f.kind) {
        "iras" -> mapOf("id" to f.id, "period" to f.period, "formType" to f.formType, "irasSnapshotId" to f.id,
            "downloadUrl" to "api/v2/ess/${f.employeeId}/document/irasform/${f.id}")
        "earningsCertificate" -> mapOf("id" to f.id, "financialYearEnding" to f.period.toLong(), "notified" to true,
            "publishedOn" to "${f.period}-04-10T00:00:00", "notifiedOn" to "${f.period}-04-10T00:00:00")
        else -> mapOf("id" to f.id, "employeeId" to f.employeeId, "period" to f.period)
    }

    /** As OtherDocumentDto. */
    private fun documentJson(d: Document) = mapOf("id" to d.id.toString(), "friendlyName" to d.name, "dateCreated" to d.dateCreated,
        "requiresEmployeeAcknowledgement" to d.requiresAcknowledgement, "dateAcknowledged" to d.dateAcknowledged)

    /** As BankDetailsDto. */
    private fun bankAccountJson(b: BankAccount) = mapOf("id" to b.id, "accountName" to b.accountName, "bankName" to b.bankName,
        "bsb" to b.bsb, "accountNumber" to b.accountNumber, "fixedAmount" to b.fixedAmount, "allocateBalance" to b.allocateBalance,
        "branchName" to b.branchName, "branchCode" to b.branchCode, "accountType" to b.accountType)

    /** As SuperDetailsDto with its SuperProductDto. */
    private fun superFundJson(s: SuperFund) = mapOf("id" to s.id, "name" to s.productName, "memberNumber" to s.memberNumber,
        "allocatedPercentage" to s.allocatedPercentage, "allocateBalance" to s.allocateBalance,
        "superProduct" to mapOf("id" to s.id, "productCode" to s.productCode, "displayName" to s.productName, "productName" to s.productName))

    /** A one-page PDF (PDF 1.4, Helvetica) showing [lines]. */
    private fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, line ->
            "BT /F1 14 Tf 56 ${780 - 22 * i} Td (${line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
        }.joinToString("\n")
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    // ---- expenses ----
    // ExpenseApi: the employee's claims (ExpenseDto, its LineItemDto and AttachmentExpenseDto) with
    // multipart receipts, the categories and tax codes the dashboard hands out, and the manager's
    // search (ExpenseResultPaginatedDto of ExpenseRequestManagerDto), lookups, reference
    // (ManagerExpenseInfoDto), approve, decline, edit and cancel.

    class ExpenseCategory(val id: Long, val businessId: Long, val name: String, val taxCode: String? = null, val taxRate: Float = 0f)
    class TaxCode(val businessId: Long, val code: String, val name: String, val rate: Float)
    class ExpenseLine(val id: Long, val categoryId: Long, val amount: Double, val dateIncurred: String,
                      val taxCode: String? = null, val locationId: Long = 0, val notes: String? = null)
    class Attachment(val id: Long, val friendlyName: String, val contentType: String, val bytes: ByteArray)
    /** A claim; status Pending, Approved, Declined, Cancelled or Processed; dateCreated yyyy-MM-ddTHH:mm:ss. */
    class Expense(val id: Long, val employeeId: Long, var description: String?, var lines: List<ExpenseLine>,
                  var status: String = "Pending", val dateCreated: String = LocalDateTime.now().format(ISO_LOCAL),
                  val attachments: MutableList<Attachment> = mutableListOf(), var statusUpdatedBy: String? = null,
                  var statusNotes: String? = null, var dateStatusUpdated: String? = null)

    private val expenseCategories = mutableListOf<ExpenseCategory>()
    private val taxCodes = mutableListOf<TaxCode>()
    private val expenses = mutableListOf<Expense>()
    private var nextExpenseItemId = 5000L

    fun addExpenseCategory(category: ExpenseCategory) = synchronized(lock) { expenseCategories += category }
    fun addTaxCode(taxCode: TaxCode) = synchronized(lock) { taxCodes += taxCode }
    fun addExpense(expense: Expense) = synchronized(lock) { expenses += expense }
    /** The claims of [employeeId] as held now. */
    fun expensesOf(employeeId: Long): List<Expense> = synchronized(lock) { expenses.filter { it.employeeId == employeeId } }
    /** The claim's total: the sum of its line items' amounts. */
    fun expenseTotal(expense: Expense): Double = expense.lines.sumOf { it.amount }

    /** The dashboard's expense lookups (ExpenseCategoryDto, TaxCodeDto) and the counts of the employee's claims of this month. */
    private fun expenseLookupsJson(employee: Employee): Map<String, Any?> = mapOf(
        "expenseCategories" to expenseCategories.filter { it.businessId == employee.businessId }.map { categoryJson(it) },
        "taxCodes" to taxCodes.filter { it.businessId == employee.businessId }.map { mapOf("id" to it.code, "name" to it.name, "taxRate" to it.rate) },
        "expenses" to expenses.filter { it.employeeId == employee.id && it.dateCreated.take(7) == LocalDate.now().toString().take(7) }.let { mine -> mapOf(
            "periodStarting" to "${LocalDate.now().withDayOfMonth(1)}T00:00:00",
            "periodEnding" to "${LocalDate.now().with(TemporalAdjusters.lastDayOfMonth())}T00:00:00",
            "submittedCount" to mine.count { it.status == "Pending" }, "approvedCount" to mine.count { it.status == "Approved" },
            "rejectedCount" to mine.count { it.status == "Declined" }, "processedCount" to mine.count { it.status == "Processed" }) },
    )

    private fun categoryJson(c: ExpenseCategory) = mapOf("id" to c.id, "name" to c.name, "externalTaxCodeId" to c.taxCode, "taxRate" to c.taxRate.toString())

    private fun lineJson(line: ExpenseLine): Map<String, Any?> {
        val tax = taxCodes.find { it.code == line.taxCode }
        return mapOf(
            "id" to line.id, "expenseCategoryId" to line.categoryId, "expenseCategoryName" to expenseCategories.find { it.id == line.categoryId }?.name,
            "locationId" to line.locationId, "locationName" to locationName(line.locationId), "notes" to line.notes,
            "taxCode" to line.taxCode, "taxCodeDisplayName" to tax?.name, "taxRate" to (tax?.rate ?: 0f),
            "amount" to line.amount, "dateIncurred" to line.dateIncurred,
        )
    }

    /** As ExpenseDto; the attachments' urls are this backend's. */
    private fun expenseJson(e: Expense): Map<String, Any?> = mapOf(
        "id" to e.id, "canCancel" to (e.status == "Pending"), "canModify" to (e.status == "Pending"), "status" to e.status,
        "description" to e.description, "statusUpdatedByUser" to e.statusUpdatedBy, "statusUpdateNotes" to e.statusNotes,
        "dateStatusUpdated" to e.dateStatusUpdated, "lineItems" to e.lines.map { lineJson(it) },
        "attachments" to e.attachments.map { mapOf("id" to it.id, "friendlyName" to it.friendlyName,
            "url" to "${baseUrl}api/v2/ess/${e.employeeId}/expense/${e.id}/attachment/${it.id}") },
    )

    /** As ExpenseRequestManagerDto. */
    private fun expenseRequestJson(e: Expense, role: ManagerRole): Map<String, Any?> = expenseJson(e) + mapOf(
        "employeeId" to e.employeeId.toString(), "employeeName" to employees[e.employeeId]?.name, "dateCreated" to e.dateCreated,
        "canApprove" to (e.status == "Pending" && role.canApproveExpenses),
    )

    /**
     * Applies a NewExpenseRequestDto body to [existing] (or a new claim): at least one line item, each
     * with an amount above 0, a category and a tax code (if any) of the business and a date; the
     * attachments not named in it are dropped.
     */
    private fun saveExpense(call: Call, employee: Employee, existing: Expense?): Reply {
        if (existing != null && existing.status != "Pending") return Reply.message(400, "Expense claims with status of ${existing.status} cannot be modified")
        val json = call.json() ?: return Reply.message(400, "The request is invalid.")
        val items = json.getAsJsonArray("lineItems")?.map { it.asJsonObject }.orEmpty()
        if (items.isEmpty()) return Reply.message(400, "At least one line item is required.")
        val lines = items.map { item ->
            fun text(name: String) = item.get(name)?.takeIf { it.isJsonPrimitive }?.asString
            val amount = text("amount")?.toDoubleOrNull() ?: 0.0
            if (amount <= 0) return Reply.message(400, "The amount must be greater than 0.")
            val category = expenseCategories.find { it.id.toString() == text("expenseCategoryId") && it.businessId == employee.businessId }
                ?: return Reply.message(400, "The expense category was not found.")
            val tax = text("taxCode")?.takeIf { it.isNotEmpty() }
            if (tax != null && taxCodes.none { it.code == tax && it.businessId == employee.businessId }) return Reply.message(400, "The tax code was not found.")
            val location = text("locationId")?.toLongOrNull() ?: 0L
            if (location != 0L && locations.none { it.id == location && it.businessId == employee.businessId }) return Reply.message(400, "The location was not found.")
            val date = text("dateIncurred")?.takeIf { runCatching { LocalDateTime.parse(it) }.isSuccess } ?: return Reply.message(400, "The date incurred is required.")
            val id = text("id")?.toLongOrNull()?.takeIf { id -> existing?.lines?.any { it.id == id } == true } ?: nextExpenseItemId++
            ExpenseLine(id, category.id, amount, date, tax, location, text("notes"))
        }
        val description = json.get("description")?.takeIf { it.isJsonPrimitive }?.asString
        val expense = existing ?: Expense(nextExpenseItemId++, employee.id, description, lines).also { expenses += it }
        expense.description = description
        expense.lines = lines
        val kept = json.getAsJsonArray("attachments")?.map { it.asJsonObject.get("id").asLong }.orEmpty()
        expense.attachments.removeAll { it.id !in kept }
        return Reply.ok(expenseJson(expense))
    }

    /** A multipart body: each file part becomes an attachment of the claim. */
    private fun uploadExpenseAttachment(call: Call, expense: Expense): Reply {
        val parts = call.multipart().filter { it.fileName != null }
        if (parts.isEmpty()) return Reply.message(400, "No file was sent.")
        parts.forEach { expense.attachments += Attachment(nextExpenseItemId++, it.fileName!!, it.contentType ?: "application/octet-stream", it.bytes) }
        return Reply.ok()
    }

    /** Runs [handle] for the employee's claim {expenseId}, else 404. */
    private fun withExpense(call: Call, handle: (Employee, Expense) -> Reply): Reply = withEmployee(call) { employee ->
        val expense = expenses.find { it.id.toString() == call.param("expenseId") && it.employeeId == employee.id }
            ?: return@withEmployee Reply.message(404, "The expense was not found.")
        handle(employee, expense)
    }

    /** Runs [handle] for the claim {expenseId} of {employeeId} when the user manages its {businessId}, else 401 / 404. */
    private fun asExpenseManager(call: Call, handle: (ManagerRole, Expense) -> Reply): Reply = asManagerOf(call) { employee ->
        val role = userOf(call).managerRoles.first { it.businessId == employee.businessId }
        val expense = expenses.find { it.id.toString() == call.param("expenseId") && it.employeeId == employee.id }
            ?: return@asManagerOf Reply.message(404, "The expense was not found.")
        handle(role, expense)
    }

    private fun decideExpense(call: Call, status: String): Reply = asExpenseManager(call) { role, expense ->
        if (!role.canApproveExpenses) return@asExpenseManager Reply(401, mapOf("message" to DENIED))
        if (expense.status != "Pending") return@asExpenseManager Reply.message(400, "Expense claims with status of ${expense.status} cannot be ${status.lowercase()}")
        val reason = call.json()?.get("reason")?.takeIf { it.isJsonPrimitive }?.asString
        if (status == "Declined" && reason.isNullOrBlank()) return@asExpenseManager Reply.message(400, "A reason is required.")
        expense.status = status
        expense.statusNotes = reason
        expense.statusUpdatedBy = employees[userOf(call).employeeIds.first()]?.name
        expense.dateStatusUpdated = LocalDateTime.now().format(ISO_LOCAL)
        Reply.ok(expenseRequestJson(expense, role))
    }

    /**
     * The business's claims matching the query (status in any case; fromDate/toDate compare the days
     * created; employeeId; locationId and expenseCategoryId match a line item), newest first, one page
     * of pageSize (default 100) at currentPage (from 1).
     */
    private fun searchExpenses(call: Call, role: ManagerRole): Reply {
        val q = call.query
        val found = expenses.filter { e ->
            employees[e.employeeId]?.businessId == role.businessId &&
                (q["status"] == null || e.status.equals(q["status"], ignoreCase = true)) &&
                (q["fromDate"] == null || e.dateCreated.take(10) >= q["fromDate"]!!.take(10)) &&
                (q["toDate"] == null || e.dateCreated.take(10) <= q["toDate"]!!.take(10)) &&
                (q["employeeId"] == null || e.employeeId.toString() == q["employeeId"]) &&
                (q["locationId"] == null || e.lines.any { it.locationId.toString() == q["locationId"] }) &&
                (q["expenseCategoryId"] == null || e.lines.any { it.categoryId.toString() == q["expenseCategoryId"] })
        }.sortedByDescending { it.id }
        val size = q["pageSize"]?.toIntOrNull() ?: 100
        val page = q["currentPage"]?.toIntOrNull() ?: 1
        return Reply.ok(mapOf(
            "items" to found.drop((page - 1) * size).take(size).map { expenseRequestJson(it, role) },
            "currentPage" to page, "itemCount" to found.size, "pageCount" to (found.size + size - 1) / size, "pageSize" to size,
        ))
    }

    // ---- JSON, with the names of the app's DTOs ----

    private fun brandingJson(business: Business) = mapOf(
        "backgroundColour" to business.brandColour,
        "textColour" to "#FFFFFF",
    )

    /** As EmployerDto. */
    private fun employerJson(employee: Employee): Map<String, Any?> {
        val business = businesses.getValue(employee.businessId)
        return mapOf(
            "id" to employee.id,
            "businessId" to business.id,
            "name" to employee.name,
            "businessName" to business.name,
            "jobTitle" to employee.jobTitle,
            "hasProfileImage" to employee.hasProfileImage,
            "branding" to brandingJson(business),
            "defaultLocationId" to employee.defaultLocationId,
            "region" to business.region,
        )
    }

    /** As ManagerDto. */
    private fun managerJson(role: ManagerRole, business: Business): Map<String, Any?> = mapOf(
        "id" to business.id,
        "name" to business.name,
        "branding" to brandingJson(business),
        "region" to business.region,
        "isPayrollAdmin" to role.isPayrollAdmin,
        "canApproveLeaveRequests" to role.canApproveLeaveRequests,
        "canViewLeaveRequests" to role.canViewLeaveRequests,
        "canApproveTimesheets" to role.canApproveTimesheets,
        "canApproveExpenses" to role.canApproveExpenses,
        "canViewExpenses" to role.canViewExpenses,
        "canViewRosterShifts" to role.canViewRosterShifts,
        "canManageRosterShifts" to role.canManageRosterShifts,
        "timesheetsRequireWorkType" to false,
        "timesheetsRequireLocation" to false,
        "allowEmployeeTimesheetsWithoutStartStopTimes" to false,
        "canViewShiftCosts" to role.canViewShiftCosts,
        "endOfWeek" to business.endOfWeek,
    )

    // ---- HTTP ----

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null

    val port: Int get() = checkNotNull(server) { "PayrollBackend is not started" }.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): PayrollBackend = apply {
        check(server == null) { "PayrollBackend is already started" }
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0).apply {
            createContext("/") { exchange -> exchange.use { send(it, answerSafely(it)) } }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    override fun close() = stop()

    private fun answerSafely(exchange: HttpExchange): Reply = try {
        synchronized(lock) { answer(exchange) }
    } catch (e: Exception) {
        Reply.message(500, "An error has occurred: $e")
    }

    private fun answer(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.rawPath.removePrefix("/")
        requestLog += "$method $path"
        hostLog += exchange.requestHeaders.getFirst("Host").orEmpty()
        val (route, params) = router.find(method, path)
            ?: return Reply.message(404, "No HTTP resource was found that matches the request URI '$path'.")
        val username = if (route.public) null else {
            liveSession(exchange.requestHeaders.getFirst("Authorization"))?.username
                ?: return Reply(401, mapOf("message" to DENIED), mapOf("WWW-Authenticate" to "Bearer"))
        }
        val raw = exchange.requestBody.readBytes()
        return route.handle(Call(method, path, params, parseForm(exchange.requestURI.rawQuery),
            exchange.requestHeaders, raw.toString(UTF_8), username, raw))
    }

    private fun liveSession(authorization: String?): Session? {
        val parts = authorization.orEmpty().trim().split(Regex("\\s+"), limit = 2)
        if (parts.size != 2 || !parts[0].equals("Bearer", ignoreCase = true)) return null
        val now = System.currentTimeMillis()
        return sessions.find { it.accessToken == parts[1] && it.expiresAtMs > now }
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
        if (reply.bytes != null) {
            exchange.sendResponseHeaders(reply.status, reply.bytes.size.toLong())
            exchange.responseBody.write(reply.bytes)
        } else if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1)
        } else {
            val bytes = gson.toJson(reply.body).toByteArray(UTF_8)
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }
}

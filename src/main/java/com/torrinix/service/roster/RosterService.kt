/*
 * Declares the manager roster operations. They fetch a business's roster for a date, with optional
 * location, employee, role, cost and sub-location filters, and list the business's employees,
 * locations and roles. Results come back as RxJava Single or Observable streams.
 */
package com.torrinix.service.roster

import com.torrinix.service.employee.EmployeeDto
import com.torrinix.service.roster.model.RosterManagerEmployeeList
import com.torrinix.service.roster.model.RosterManagerLocationList
import com.torrinix.service.roster.model.RosterManagerRoleDtoList
import com.torrinix.service.roster.model.RosterWrapper
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface RosterService {

    /**
     * Only businessId and date are required. Costs and sub-locations are left out unless set to
     * true.
     */
    fun getRosterForManager(businessId: Long, date: Date, locationId: Long? = null, employeeId: Long? = null, includeCosts: Boolean = false,
                            includeSubLocations: Boolean = false, roleId: String? = null): Single<RosterWrapper>

    /**
     * This takes the same filters with no defaults, so every argument must be passed. It emits
     * Booleans, not a roster.
     */
    fun getRosterForManagerNetworkSync(businessId: Long, date: Date, locationId: Long?, employeeId: Long?,
                                       includeCosts: Boolean, includeSubLocations: Boolean, roleId: String?) : Observable<Boolean>

    fun getEmployeeList(businessId: Long) : Single<List<EmployeeDto>>

    fun getBusinessEmployeeList(businessId: Long) : Single<RosterManagerEmployeeList>

    fun getBusinessLocationList(businessId: Long) : Single<RosterManagerLocationList>

    fun getBusinessRoleList(businessId: Long): Single<RosterManagerRoleDtoList>
}

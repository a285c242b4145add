/*
 * Declares the manager roster data contract in two steps. getRosterIds fetches a roster and
 * returns the ids of what it cached. getRoster then watches those ids. Business locations, roles
 * and employees are observed through get methods and fetched again through the matching refresh
 * Completables.
 */
package au.com.lordaro.torrinix.android.roster.filter

import au.com.lordaro.torrinix.android.roster.model.RosterManager
import au.com.lordaro.torrinix.android.roster.model.RosterManagerIds
import au.com.lordaro.torrinix.android.shift.model.Role
import com.torrinix.service.employee.EmployeeDto
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * RosterDatasource which defines the roster mainly for managers data.
 */
interface RosterManagerDataSource {
    fun getAllEmployees(): Single<List<EmployeeDto>>
    /**
     * Takes the same filter as getRosterIds and reports network sync state as Boolean values.
     */
    fun watchRosterNetworkSync(filter: RosterRequestParameters): Observable<Boolean>
    fun getRosterIds(filter: RosterRequestParameters): Single<RosterManagerIds>
    /**
     * Expects ids from getRosterIds; it reads only data that call has already cached.
     */
    fun getRoster(roster: RosterManagerIds): Flowable<RosterManager>
    fun getBusinessLocations(): Observable<List<LocationDto>>
    fun getBusinessRoles(): Observable<List<Role>>
    fun getBusinessEmployees(): Observable<List<ManagedEmployeeDto>>
    fun refreshBusinessLocations(): Completable
    fun refreshBusinessRoles(): Completable
    fun refreshBusinessEmployees(): Completable
}

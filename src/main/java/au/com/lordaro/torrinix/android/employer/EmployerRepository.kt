package au.com.lordaro.torrinix.android.employer

import au.com.lordaro.torrinix.android.employer.model.ClassificationList
import au.com.lordaro.torrinix.android.employer.model.ListEmployer
import au.com.lordaro.torrinix.android.employer.model.LocationList
import au.com.lordaro.torrinix.android.employer.model.ShiftConditionList
import au.com.lordaro.torrinix.android.employer.model.WorkTypeList
import com.torrinix.service.employer.EmployerDto
import io.reactivex.Observable
import io.reactivex.Single

interface EmployerRepository {

    companion object {
        /**
         * A default-constructed EmployerDto shared by all callers.
         */
        val DEFAULT = EmployerDto()
    }

    fun getEmployer(): Observable<EmployerDto>

    fun getEmployerSingle(): Single<ListEmployer>

    fun watchEmployers(): Observable<ListEmployer>

    fun getDefaultLocationId(): Observable<Long> {
        // This fallback yields the employer's own id, not a location id; EmployerRepository2, the
        // only implementer, overrides it with the default location id.
        // The !! throws NullPointerException inside map when the employer's id is null.
        return getEmployer().map { employerDto -> employerDto.id!! }
    }

    fun watchLocationList(): Observable<LocationList>

    fun getShiftConditions(): Observable<ShiftConditionList>

    fun watchWorkTypeList(): Observable<WorkTypeList>

    fun getClassifications(): Observable<ClassificationList>

    fun watchDetailsNetworkSync(): Observable<Boolean>
}

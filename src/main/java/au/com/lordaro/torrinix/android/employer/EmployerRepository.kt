package au.com.lordaro.torrinix.android.employer

import au.com.lordaro.torrinix.android.employer.model.ClassificationList
import au.com.lordaro.torrinix.android.employer.model.ListEmployer
import au.com.lordaro.torrinix.android.employer.model.LocationList
import au.com.lordaro.torrinix.android.employer.model.ShiftConditionList
import au.com.lordaro.torrinix.android.employer.model.WorkTypeList
import com.torrinix.service.employer.EmployerDto
import i.a.o
import i.a.s

interface EmployerRepository {

    companion object {
        /**
         * A default-constructed EmployerDto shared by all callers.
         */
        val EMPTY_EMPLOYER = EmployerDto()
    }

    fun getEmployer(): o<EmployerDto>

    fun getEmployerSingle(): s<ListEmployer>

    fun getEmployers(): o<ListEmployer>

    fun getEmployerId(): o<Long> {
        // The !! throws NullPointerException inside map when the employer's id is null.
        return getEmployer().map { employerDto -> employerDto.id!! }
    }

    fun getLocations(): o<LocationList>

    fun getShiftConditions(): o<ShiftConditionList>

    fun getWorkTypes(): o<WorkTypeList>

    fun getClassifications(): o<ClassificationList>

    fun watchDetailsNetworkSync(): o<Boolean>
}

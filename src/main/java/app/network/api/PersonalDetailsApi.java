package app.network.api;

import com.google.gson.n;

import retrofit2.z.p;
import retrofit2.z.s;

/**
 * API for updating just the personal details.
 */
public interface PersonalDetailsApi {
    /**
     * Same path that EmployeeServiceApi.getPersonalDetails reads, so keep both in step.
     */
    @p("api/v2/ess/{employeeId}/personaldetails")
    i.a.b updatePersonalDetails(@s("employeeId") long employeeId, @retrofit2.z.a n personalDetails);
}

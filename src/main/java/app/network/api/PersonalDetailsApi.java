/*
 * Declares a Retrofit endpoint that sends one employee's personal details as a JSON body in a PUT
 * request.
 */
package app.network.api;

import io.reactivex.Completable;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import com.google.gson.JsonObject;


/**
 * API for updating just the personal details.
 */
public interface PersonalDetailsApi {
    /**
     * The employeeId fills the path segment; the Completable reports only success or failure, with
     * no response value.
     */
    @PUT("api/v2/ess/{employeeId}/personaldetails")
    Completable updatePersonalDetails(@Path("employeeId") long employeeId, @Body JsonObject personalDetails);
}

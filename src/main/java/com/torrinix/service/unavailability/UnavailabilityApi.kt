/*
 * Retrofit interface that maps unavailability calls to REST endpoints. Employee self-service
 * routes sit under api/v2/ess/{employeeId}, and manager routes add a business id under
 * rostershift. Reads and creates return Single, deletes return Completable, and updates send form
 * fields instead of a JSON body.
 */
package com.torrinix.service.unavailability

import com.torrinix.service.unavailability.model.UnavailabilityRequestManagerDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UnavailabilityApi {
    /**
     * Fetches every unavailability of one employee; the service layer wraps this list in
     * ListUnavailabilities.
     */
    @GET("api/v2/ess/{employeeId}/unavailability")
    fun getListUnavailabilities(@Path("employeeId") employeeId: Long )
            :Single<List<UnavailabilityDto>>

    /**
     * Completes with no payload on success, and an HTTP failure arrives through onError.
     */
    @DELETE("api/v2/ess/{employeeId}/unavailability/{unavailabilityId}")
    fun deleteUnavailability(@Path("employeeId") employeeId:Long, @Path("unavailabilityId") unavailabilityId:Long)
            : Completable

    @POST("api/v2/ess/{employeeId}/unavailability")
    fun createUnavailability(@Path("employeeId") employeeId: Long, @Body unavailability: UnavailabilityDto)
            : Single<UnavailabilityDto>

    @GET("api/v2/ess/{employeeId}/unavailability/{unavailabilityId}")
    fun unavailability(@Path("employeeId") employeeId: Long, @Path("unavailabilityId") unavailabilityId:Long)
            : Single<UnavailabilityDto>

    /**
     * The manager variant posts the DTO as the body, but the reply is an
     * UnavailabilityRequestManagerDto rather than the entry itself.
     */
    @POST("api/v2/business/{businessId}/manager/{employeeId}/rostershift/unavailability")
    fun createUnavailabilityRequest(@Path("businessId") businessId: Long, @Path("employeeId") employeeId: Long, @Body unavailability: UnavailabilityDto)
            : Single<UnavailabilityRequestManagerDto>

    @FormUrlEncoded
    @PUT("api/v2/ess/{employeeId}/unavailability/{unavailabilityId}")
    fun updateUnavailability(@Path("employeeId") employeeId:Long,
                             @Path("unavailabilityId") unavailabilityId:Long?,
                             @Field("fromdate") fromDate: String?,
                             @Field("todate") toDate: String?,
                             @Field("endDate") endDate: String?,
                             @Field("reason") reason: String?,
                             @Field("recurring") recurring: Boolean,
                             @Field("recurringDay") recurringDay: String?)
            : Single<UnavailabilityDto>

    /**
     * Takes the same form fields as updateUnavailability, but the entry is addressed by business,
     * manager employee and entry id.
     */
    @FormUrlEncoded
    @PUT("api/v2/business/{businessId}/manager/{employeeId}/rostershift/unavailability/{unavailabilityId}")
    fun updateUnavavailabilityRequest(@Path("businessId") businessId: Long,
                                      @Path("employeeId") employeeId:Long,
                                      @Path("unavailabilityId") unavailabilityId:Long,
                           @Field("fromdate") fromDate: String?,
                           @Field("todate") toDate: String?,
                           @Field("endDate") endDate: String?,
                           @Field("reason") reason: String?,
                           @Field("recurring") recurring: Boolean,
                           @Field("recurringDay") recurringDay: String?)
            :Single<UnavailabilityRequestManagerDto>

    /**
     * Removes a manager-side entry; the path needs all three ids.
     */
    @DELETE("api/v2/business/{businessId}/manager/{employeeId}/rostershift/unavailability/{unavailabilityId}")
    fun deleteUnavailabilityRequest(@Path("businessId") businessId: Long,
                                     @Path("employeeId") employeeId: Long,
                                     @Path("unavailabilityId") unavailabilityId: Long)
            : Completable
}

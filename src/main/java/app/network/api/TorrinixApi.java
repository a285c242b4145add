package app.network.api;

import io.reactivex.Completable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.google.gson.JsonObject;
import com.torrinix.service.bankdetails.BankDetailsDto;
import com.torrinix.service.clockin.ClockInDto;
import com.torrinix.service.dashboard.DashboardDto;
import com.torrinix.service.document.DocumentAcknowledgedDto;
import com.torrinix.service.document.OtherDocumentDto;
import com.torrinix.service.earningcertificate.model.EarningCertificateDto;
import com.torrinix.service.emergencycontact.EmergencyContactListDto;
import com.torrinix.service.employee.AddressSuggestionListDtoWrapper;
import com.torrinix.service.employee.CountryListDtoWrapper;
import com.torrinix.service.employee.EmployeeDetailsDto;
import com.torrinix.service.employee.FormP60Dto;
import com.torrinix.service.employee.GenderListDtoWrapper;
import com.torrinix.service.employee.IrasFormDto;
import com.torrinix.service.employee.MatchingSuburbWrapperDto;
import com.torrinix.service.employee.SuburbListDtoWrapper;
import com.torrinix.service.employer.EmployerDto;
import com.torrinix.service.featureflags.FeatureFlagsDto;
import com.torrinix.service.gcm.GCMRegistrationRequestDto;
import com.torrinix.service.kiwisaver.KiwiSaverDetailsDto;
import com.torrinix.service.leave.model.DeclineLeaveRequestDto;
import com.torrinix.service.leave.model.LeaveApplicationRequestDto;
import com.torrinix.service.leave.model.LeaveCategoryDto;
import com.torrinix.service.leave.model.LeaveEstimateDto;
import com.torrinix.service.leave.model.LeaveRequestDto;
import com.torrinix.service.leave.model.LeaveRequestManagerDto;
import com.torrinix.service.leave.model.ManagedEmployeeDto;
import com.torrinix.service.leave.model.PublicHolidayListDtoWrapper;
import com.torrinix.service.manager.ManagerDto;
import com.torrinix.service.paymentsummaries.PaymentSummaryDto;
import com.torrinix.service.payslip.PaySlipDto;
import com.torrinix.service.satisfaction.SatisfactionRequestDto;
import com.torrinix.service.superannuation.SuperDetailsDto;
import com.torrinix.service.timesheet.LocationDto;
import com.torrinix.service.timesheet.LocationListDto;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;


/**
 * The main API service interface, handling the non-authentication related endpoints
 */
public interface TorrinixApi {

    /**
     * @return the full employee details for a specific employee id
     */
    @GET("api/v2/ess/{employeeId}/personaldetails")
    Single<EmployeeDetailsDto> getEmployeeDetails(@Path("employeeId") final long employeeId);

    /**
     * Upload a new Profile Picture
     *
     * @param employeeId   the person who this Profile Picture is for
     * @param profileImage the picture as multipart parts
     */
    @Multipart
    @POST("api/v2/ess/{employeeId}/profileImage")
    Completable uploadProfilePicture(@Path("employeeId") long employeeId,
                             @PartMap Map<String, RequestBody> profileImage);

    /**
     * @return the country selection
     */
    @GET("api/v2/lookupdata/countries")
    Single<CountryListDtoWrapper> getCountries();

    /**
     * @return the gender selection
     */
    @GET("api/v2/lookupdata/genders")
    Single<GenderListDtoWrapper> getGenders();

    /**
     * @param employeeId   the employee
     * @param searchValue  term to search for.
     * @param pageNum      Specifies which page to return.
     * @param numberToFind Specifies the number of elements per page.
     * @return a list of suburbs from input
     */
    @GET("api/v2/ess/{employeeId}/lookup/suburbs")
    Single<SuburbListDtoWrapper> searchSuburbs(@Path("employeeId") long employeeId, @Query("term") String searchValue, @Query("pageNum") int pageNum, @Query("pageSize") int numberToFind);

    /**
     * @param employeeId the employee
     * @param suburb     the suburb to match
     * @param postcode   the postcode to match
     * @param state      the state to match
     * @return a matching suburb
     */
    @GET("api/v2/ess/{employeeId}/lookup/suburb")
    Single<MatchingSuburbWrapperDto> matchAustralianSuburbs(@Path("employeeId") long employeeId,
                                                     @Query("Suburb") String suburb,
                                                     @Query("Postcode") String postcode,
                                                     @Query("State") String state);

    /**
     * @param employeeId the employee
     * @param suburbId   the suburb to get address suggestions for
     * @return address suggestions
     */
    @GET("api/v2/ess/{employeeId}/lookup/addresses/{suburbId}")
    Single<AddressSuggestionListDtoWrapper> searchAddresses(@Path("employeeId") long employeeId,
                                                       @Path("suburbId") long suburbId);


    /**
     * @param employeeId the employee to get the superfunds for
     * @return the superfund details for an employeeId
     */
    @GET("api/v2/ess/{employeeId}/superfunds")
    Single<List<SuperDetailsDto>> employeeSuperDetails(@Path("employeeId") final long employeeId);

    /**
     * @param employeeId the employee to get the KiwiSaver details for
     * @return the KiwiSaver details
     */
    @GET("api/v2/ess/{employeeId}/kiwisaver")
    Single<KiwiSaverDetailsDto> employeeKiwiSaverDetails(@Path("employeeId") final long employeeId);

    /**
     * @param employeeId the employee to get bank accounts for
     * @return bankDetailsDto
     */
    @GET("api/v2/ess/{employeeId}/bankaccounts")
    Single<List<BankDetailsDto>> employeeBankDetails(@Path("employeeId") final long employeeId);

    /**
     * @param employeeId the employee to get the emergency contacts for
     * @return the emergency contacts
     */
    @GET("api/v2/ess/{employeeId}/emergencycontacts")
    Single<EmergencyContactListDto> getEmployeeEmergencyContacts(@Path("employeeId") final long employeeId);

    /**
     * Updates the Emergency Contact details
     *
     * @param employeeId       the employee to update
     * @param emergencyContacts the emergencycontacts to update
     */
    @PUT("api/v2/ess/{employeeId}/emergencycontacts")
    Completable updateEmergencyContacts(@Path("employeeId") final long employeeId, @Body JsonObject emergencyContacts);

    /**
     * @param employeeId the employee
     * @return a list of documents
     */
    @GET("api/v2/ess/{employeeId}/document")
    Single<List<OtherDocumentDto>> listOtherDocuments(@Path("employeeId") long employeeId);

    /**
     * Gets the p60 forms
     *
     * @param employeeId the employee to get the forms for
     * @return p60 forms list
     */
    @GET("api/v2/ess/{employeeId}/document/p60s")
    Single<List<FormP60Dto>> getP60List(@Path("employeeId") final long employeeId);

    /**
     * Downloads the P60 form as PDF
     *
     * @param p60Id p60 id of the selected form
     * @return the document body
     */
    @Streaming
    @GET("api/v2/ess/{employeeId}/document/p60/{p60Id}")
    Single<ResponseBody> getP60(@Path("employeeId") final long employeeId, @Path("p60Id") long p60Id);

    /**
     * Get a list of iras forms
     *
     * @param employeeId employee associated with the iras forms
     * @return the iras forms
     */
    @GET("api/v2/ess/{employeeId}/document/irasforms")
    Single<List<IrasFormDto>> getIrasForms(@Path("employeeId") long employeeId);

    /**
     * Download the LeavingEmployeeForm
     *
     * @param form the employee
     * @return form
     */
    @Streaming
    @GET("api/v2/ess/{employeeId}/document/LeavingEmployeeForm")
    Single<ResponseBody> getP45(@Path("employeeId") long form);

    /**
     * Gets the pay slips
     *
     * @param employeeId the employee
     * @return pay slips list
     */
    @GET("api/v2/ess/{employeeId}/document/payslip")
    Single<List<PaySlipDto>> getPaySlips(@Path("employeeId") long employeeId);

    /**
     * Download the formPayslipId
     *
     * @param formPayslipId   the employee
     * @param payslipId form id
     * @return form
     */
    @Streaming
    @GET("api/v2/ess/{employeeId}/document/paySlip/{payslipId}")
    Single<ResponseBody> downloadPaySlip(@Path("employeeId") long formPayslipId, @Path("payslipId") long payslipId);

    /**
     * Downloads a file from a full URL
     *
     * @param fileUrl the URL of the file
     * @return the file body
     */

    @Streaming
    @GET
    Single<ResponseBody> getDocument(@Url String fileUrl);

    /**
     * @param employeeId the employee to get payment summaries for
     * @return payment summaries list
     */
    @GET("api/v2/ess/{employeeId}/document/paymentsummaries")
    Single<List<PaymentSummaryDto>> getPaymentSummaries(@Path("employeeId") final long employeeId);

    /**
     * Downloads a Payment Summary as PDF
     *
     * @param employeeId the employee
     * @param psId id of payment summary
     * @return the document body
     */
    @Streaming
    @GET("api/v2/ess/{employeeId}/document/paymentSummary/{paymentSummaryId}")
    Single<ResponseBody> downloadPaymentSummary(@Path("employeeId") final long employeeId, @Path("paymentSummaryId") final long psId);

    /**
     * @param employeeId the related employee
     * @return documents
     */
    @GET("api/v2/ess/{employeeId}/document/earningscertificates")
    Single<List<EarningCertificateDto>> listEarningCertificates(@Path("employeeId") long employeeId);

    /**
     * Downloads a earningCertificateId form as PDF
     *
     * @param employeeId the employee
     * @param  earningCertificateId id of earning certificate
     * @return the document body
     */
    @Streaming
    @GET("api/v2/ess/{employeeId}/document/earningscertificate/{earningCertificateId}")
    Single<ResponseBody> earningCertificatePdf(@Path("employeeId") final long employeeId, @Path("earningCertificateId") long earningCertificateId);

    /**
     * Downloads a Document
     *
     * @param documentId id of document
     * @param employeeId the employee
     * @return the document body
     */
    @Streaming
    @GET("api/v2/ess/{employeeId}/document/download/{documentId}")
    Single<ResponseBody> otherDocument(@Path("employeeId") final long employeeId, @Path("documentId") String documentId);

    /**
     * Acknowledges a document.
     *
     * @param employeeId   the employee
     * @param documentId id of document
     */
    @POST("api/v2/ess/{employeeId}/document/acknowledge/{docId}")
    Single<DocumentAcknowledgedDto> acknowledgeDocument(@Path("employeeId") final long employeeId,
                                                   @Path("docId") String documentId);

    /**
     * Get's the leave requests for an employee. The current active employee is the person
     * who's leave requests we return.
     *
     * @param employeeId the employee
     * @return a list of leave requests
     */
    @GET("api/v2/ess/{employeeId}/leave")
    Single<List<LeaveRequestDto>> getLeaveRequests(@Path("employeeId") final long employeeId, @Query("showAllEmployees") final boolean showAllEmployees);

    /**
     * Posts a leave application
     *
     * @param employeeId the employee
     * @param application new leave application
     */
    @POST("api/v2/ess/{employeeId}/leave")
    Completable applyForLeave(@Path("employeeId") final long employeeId, @Body final LeaveApplicationRequestDto application);

    /**
     * Posts a manager approves a leave request.
     *
     * @param employeeId   the employee
     * @param businessId   selected business to filter by
     * @param leaveRequestId id of leave request to approve
     */
    @POST("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}/approve")
    Single<LeaveRequestManagerDto> managerApproveLeave(@Path("businessId") final long businessId, @Path("employeeId") final long employeeId, @Path("leaveRequestId") final long leaveRequestId);


    /**
     * Posts a manager declines a leave request.
     *
     * @param employeeId   the employee
     * @param businessId   selected business to filter by
     * @param leaveRequestId id of leave request to decline
     * @param declineLeaveRequest  reason for the decline
     */
    @POST("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}/decline")
    Single<LeaveRequestManagerDto> declineLeaveRequest(@Path("businessId") final long businessId, @Path("employeeId") final long employeeId, @Path("leaveRequestId") final long leaveRequestId, @Body final DeclineLeaveRequestDto declineLeaveRequest);

    /**
     * Posts an update to the leave request.
     *
     * @param employeeId   the employee
     * @param businessId   selected business to filter by
     * @param leaveRequestId id of leave request to update
     * @param leaveApplicationRequestDto leave request to save
     */
    @POST("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}")
    Single<LeaveRequestManagerDto> updateManagerLeaveRequest(@Path("businessId") final long businessId, @Path("employeeId") final long employeeId, @Path("leaveRequestId") final long leaveRequestId, @Body final LeaveApplicationRequestDto leaveApplicationRequestDto);

    /**
     * Posts an update to the leave request.
     *
     * @param employeeId   the employee
     * @param leaveRequestId id of leave request to update
     * @param application leave request to save
     */
    @POST("api/v2/ess/{employeeId}/leave/{leaveRequestId}")
    Completable updateLeaveRequest(@Path("employeeId") final long employeeId, @Path("leaveRequestId") final long leaveRequestId, @Body final LeaveApplicationRequestDto application);

    /**
     * Deletes a leave request
     *
     * @param employeeId   the employee
     * @param businessId   selected business to filter by
     * @param leaveRequestId id of leave request to delete
     */
    @DELETE("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}")
    Completable deleteLeaveRequest(@Path("businessId") final long businessId, @Path("employeeId") final long employeeId, @Path("leaveRequestId") final long leaveRequestId);

    /**
     * Cancel an existing leave request
     *
     * @param employeeId   the employee
     * @param leaveRequestId ID of leave request to cancel
     */
    @DELETE("api/v2/ess/{employeeId}/leave/{leaveRequestId}")
    Completable cancelLeave(@Path("employeeId") final long employeeId, @Path("leaveRequestId") final long leaveRequestId);

    /**
     * Gets the leave categories of an employee
     *
     * @param employeeId the employee
     * @return leave categories list
     */
    @GET("api/v2/ess/{employeeId}/leave/leavecategories")
    Single<List<LeaveCategoryDto>> getLeaveCategories(@Path("employeeId") final long employeeId);

    /***
     *
     * @param employeeId - id of employees
     * @param fromDate - start date
     * @param toDate   end date
     * @param leaveCategoryId  leave category id
     */
    @GET("api/v2/ess/{employeeId}/leave/estimate")
    Single<LeaveEstimateDto> getLeaveEstimate(@Path("employeeId") final long employeeId, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("leaveCategoryId") long leaveCategoryId);

    /**
     * Registers the device token for push notifications
     *
     * @param pushNotTokenRequest registration information
     */
    @POST("api/v2/ess/devicetoken/register")
    Completable registerDeviceToken(@Body final GCMRegistrationRequestDto pushNotTokenRequest);

    /**
     * Unregisters the device token for push notifications
     *
     * @param pushNotTokenRequest unregistration information
     */
    @POST("api/v2/ess/devicetoken/unregister")
    Call<Void> deregisterGcm(@Body final GCMRegistrationRequestDto pushNotTokenRequest);

    /**
     * Gets the public holidays for an employee
     *
     * @param employeeId  the employee
     * @param fromDate     date to get public holidays starting from
     * @param toDate       date to get public holidays to
     */
    @GET("api/v2/ess/{employeeId}/publicholidays")
    Single<PublicHolidayListDtoWrapper> getPublicHolidays(@Path("employeeId") final long employeeId, @Query("fromdate") String fromDate, @Query("todate") String toDate);

    /**
     * Gets the leave categories of an employee, as a manager
     *
     * @param employeeId       the employee
     * @param businessId       selected business to filter by
     */
    @GET("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/categories")
    Single<List<LeaveCategoryDto>> getEmployeeLeaveCategories(@Path("businessId") final long businessId, @Path("employeeId") final long employeeId);

    /**
     * Gets a leave estimate, as a manager
     *
     * @param employeeId       the logged-on manager employee
     * @param businessId       selected business to filter by
     * @param fromDate    leave start date
     * @param toDate      leave end date
     * @param leaveCategoryId  chosen leave category id
     */
    @GET("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/estimate")
    Single<LeaveEstimateDto> getManagerLeaveEstimate(@Path("employeeId") final long employeeId, @Path("businessId") final long businessId, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("leaveCategoryId") long leaveCategoryId);

    /**
     * Gets the leave requests overlapping a leave request
     *
     * @param businessId         the  business
     * @param employeeId      the userID
     * @param leaveRequestId  leave Request Id
     */
    @GET("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}/overlapping")
    Single<List<LeaveRequestManagerDto>> getOverlappingLeave(@Path("employeeId") final long employeeId, @Path("businessId") final long businessId, @Path("leaveRequestId") final long leaveRequestId);

    /**
     * Returns the feature flags for the employee.
     *
     * @param employeeId the employee
     * @return feature flags
     */
    @GET("api/v2/ess/{employeeId}/security/features")
    Single<FeatureFlagsDto> getFeatureFlags(@Path("employeeId") long employeeId);

    /***
     *
     * Location endpoint for employee
     *
     * @param employeeId the employee
     * @return returns a list of locations
     */
    @GET("api/v2/ess/{employeeId}/location")
    Single<LocationListDto> getApprovedLocations(@Path("employeeId") final long employeeId);

    /***
     *
     * Location endpoint for manager
     *
     * @param businessId the business
     * @return returns a list of locations
     */
    @GET("api/v2/business/{businessId}/manager/leaverequest/locations")
    Single<List<LocationDto>> getManagerLeaveLocations(@Path("businessId") final long businessId);

    /***
     *
     * Leave-request categories endpoint for manager
     *
     * @param businessId the business
     * @return returns a list of leave categories
     */
    @GET("api/v2/business/{businessId}/manager/leaverequest/categories")
    Single<List<LeaveCategoryDto>> getManagerLeaveCategories(@Path("businessId") final long businessId);

    /***
     *
     * Returns the list of employees a manager manages
     *
     * @param businessId the business to get the employees for
     * @return returns a list of managed employees
     */
    @GET("api/v2/business/{businessId}/manager/leaverequest/employees")
    Single<List<ManagedEmployeeDto>> getManagedEmployees(@Path("businessId") final long businessId);

    /**
     * @param businessId      the business
     * @param status          the status to filter on
     * @param fromDate        the min start date
     * @param toDate          the max end date
     * @param leaveCategoryId the categories to filter on.
     * @param employeeId      the employees to filter on.
     * @param locationId      the locations to filter on.
     * @return a list of leave requests
     */
    @GET("api/v2/business/{businessId}/manager/leaverequest")
    Single<List<LeaveRequestManagerDto>> getManagerLeaveRequests(
            @Path("businessId") final long businessId,
            @Query("status") final String status,
            @Query("fromDate") final String fromDate,
            @Query("toDate") final String toDate,
            @Query("leaveCategoryId") final String leaveCategoryId,
            @Query("employeeId") final String employeeId,
            @Query("locationId") final String locationId);


    /**
     * Allows us to submit one or more satisfaction scores
     *
     * @param id   the employee id
     * @param requestDto a submit request
     */
    @POST("api/v2/ess/{employeeId}/satisfaction")
    Completable submitSatisfaction(@Path("employeeId") final long id, @Body SatisfactionRequestDto requestDto);

    /**
     * Clocks an employee into work
     *
     * @param employeeId the employee to clockin
     * @param clockinDto clockin details
     */
    @POST("api/v2/ess/{employeeId}/timeandattendance/clockon")
    Completable clockIn(@Path("employeeId") long employeeId, @Body ClockInDto clockinDto);

    /**
     * Discards an employees workstatus
     *
     * @param employeeId the employee to discard
     * @param clockinDto clockin details
     */
    @POST("api/v2/ess/{employeeId}/timeandattendance/discard")
    Completable clockDiscard(@Path("employeeId") long employeeId, @Body ClockInDto clockinDto);

    /**
     * Clocks an employee off for the day
     *
     * @param employeeId the employee to clockoff
     * @param clockinDto clockin details
     */
    @POST("api/v2/ess/{employeeId}/timeandattendance/clockoff")
    Completable clockOut(@Path("employeeId") long employeeId, @Body ClockInDto clockinDto);

    /**
     * Ends an employee's break
     *
     * @param employeeId the employee ending the break
     * @param clockinDto clockin details
     */
    @POST("api/v2/ess/{employeeId}/timeandattendance/endbreak")
    Completable clockEndBreak(@Path("employeeId") long employeeId, @Body ClockInDto clockinDto);

    /**
     * Starts an employee's break
     *
     * @param employeeId the employee starting the break
     * @param clockinDto clockin details
     */
    @POST("api/v2/ess/{employeeId}/timeandattendance/startbreak")
    Completable clockStartBreak(@Path("employeeId") long employeeId, @Body ClockInDto clockinDto);

    /**
     * The dashboard data for the user
     *
     * @param employeeId the employeeId
     * @return the dashboard content
     */
    @GET("api/v2/ess/{employeeId}/dashboard")
    Single<DashboardDto> getDashboard(@Path("employeeId") long employeeId);

    /**
     * Gets all employers where there is a valid user credential to access.
     *
     * @return a list of employers
     */
    @GET("api/v2/ess/security/employees")
    Single<List<EmployerDto>> listEmployer();

    /**
     * Gets all businesses this manager can access.
     *
     * @return a list of businesses
     */
    @GET("api/v2/manager/security/businesses")
    Single<List<ManagerDto>> listManager();

}

package app.network.api;

import com.google.gson.n;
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

import i.a.s;

import java.util.List;
import java.util.Map;

import k.f0;
import k.h0;

import retrofit2.z.l_2;
import retrofit2.z.o;
import retrofit2.z.p;
import retrofit2.z.r;
import retrofit2.z.t;
import retrofit2.z.w;
import retrofit2.z.y;

/**
 * The main API service interface, handling the non-authentication related endpoints
 */
public interface EmployeeServiceApi {

    /**
     * @return the full employee details for a specific employee id
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/personaldetails")
    s<EmployeeDetailsDto> getPersonalDetails(@retrofit2.z.s("employeeId") final long employeeId);

    /**
     * Upload a new Profile Picture
     *
     * @param employeeId   the person who this Profile Picture is for
     * @param profileImage the picture as multipart parts
     */
    @l_2
    @o("api/v2/ess/{employeeId}/profileImage")
    i.a.b uploadProfileImage(@retrofit2.z.s("employeeId") long employeeId,
                             @r Map<String, f0> profileImage);

    /**
     * @return the country selection
     */
    @retrofit2.z.f_2("api/v2/lookupdata/countries")
    s<CountryListDtoWrapper> getCountries();

    /**
     * @return the gender selection
     */
    @retrofit2.z.f_2("api/v2/lookupdata/genders")
    s<GenderListDtoWrapper> getGenders();

    /**
     * @param employeeId   the employee
     * @param searchValue  term to search for.
     * @param pageNum      Specifies which page to return.
     * @param numberToFind Specifies the number of elements per page.
     * @return a list of suburbs from input
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/lookup/suburbs")
    s<SuburbListDtoWrapper> searchSuburbs(@retrofit2.z.s("employeeId") long employeeId, @t("term") String searchValue, @t("pageNum") int pageNum, @t("pageSize") int numberToFind);

    /**
     * @param employeeId the employee
     * @param suburb     the suburb to match
     * @param postcode   the postcode to match
     * @param state      the state to match
     * @return a matching suburb
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/lookup/suburb")
    s<MatchingSuburbWrapperDto> searchMatchingSuburb(@retrofit2.z.s("employeeId") long employeeId,
                                                     @t("Suburb") String suburb,
                                                     @t("Postcode") String postcode,
                                                     @t("State") String state);

    /**
     * @param employeeId the employee
     * @param suburbId   the suburb to get address suggestions for
     * @return address suggestions
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/lookup/addresses/{suburbId}")
    s<AddressSuggestionListDtoWrapper> searchAddresses(@retrofit2.z.s("employeeId") long employeeId,
                                                       @retrofit2.z.s("suburbId") long suburbId);


    /**
     * @param employeeId the employee to get the superfunds for
     * @return the superfund details for an employeeId
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/superfunds")
    s<List<SuperDetailsDto>> getSuperFunds(@retrofit2.z.s("employeeId") final long employeeId);

    /**
     * @param employeeId the employee to get the KiwiSaver details for
     * @return the KiwiSaver details
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/kiwisaver")
    s<KiwiSaverDetailsDto> getKiwiSaverDetails(@retrofit2.z.s("employeeId") final long employeeId);

    /**
     * @param employeeId the employee to get bank accounts for
     * @return bankDetailsDto
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/bankaccounts")
    s<List<BankDetailsDto>> getBankAccounts(@retrofit2.z.s("employeeId") final long employeeId);

    /**
     * @param employeeId the employee to get the emergency contacts for
     * @return the emergency contacts
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/emergencycontacts")
    s<EmergencyContactListDto> getEmergencyContacts(@retrofit2.z.s("employeeId") final long employeeId);

    /**
     * Updates the Emergency Contact details
     *
     * @param employeeId       the employee to update
     * @param emergencyContacts the emergencycontacts to update
     */
    @p("api/v2/ess/{employeeId}/emergencycontacts")
    i.a.b updateEmergencyContacts(@retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.a n emergencyContacts);

    /**
     * @param employeeId the employee
     * @return a list of documents
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document")
    s<List<OtherDocumentDto>> getOtherDocuments(@retrofit2.z.s("employeeId") long employeeId);

    /**
     * Gets the p60 forms
     *
     * @param employeeId the employee to get the forms for
     * @return p60 forms list
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/p60s")
    s<List<FormP60Dto>> getP60Forms(@retrofit2.z.s("employeeId") final long employeeId);

    /**
     * Downloads the P60 form as PDF
     *
     * @param p60Id p60 id of the selected form
     * @return the document body
     */
    @w
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/p60/{p60Id}")
    s<h0> downloadP60(@retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("p60Id") long p60Id);

    /**
     * Get a list of iras forms
     *
     * @param employeeId employee associated with the iras forms
     * @return the iras forms
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/irasforms")
    s<List<IrasFormDto>> getIrasForms(@retrofit2.z.s("employeeId") long employeeId);

    /**
     * Download the LeavingEmployeeForm
     *
     * @param form the employee
     * @return form
     */
    @w
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/LeavingEmployeeForm")
    s<h0> downloadLeavingEmployeeForm(@retrofit2.z.s("employeeId") long form);

    /**
     * Gets the pay slips
     *
     * @param employeeId the employee
     * @return pay slips list
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/payslip")
    s<List<PaySlipDto>> getPaySlips(@retrofit2.z.s("employeeId") long employeeId);

    /**
     * Download the formPayslipId
     *
     * @param formPayslipId   the employee
     * @param payslipId form id
     * @return form
     */
    @w
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/paySlip/{payslipId}")
    s<h0> downloadPaySlip(@retrofit2.z.s("employeeId") long formPayslipId, @retrofit2.z.s("payslipId") long payslipId);

    /**
     * Downloads a file from a full URL
     *
     * @param fileUrl the URL of the file
     * @return the file body
     */

    @w
    @retrofit2.z.f_2
    s<h0> downloadFileFromUrl(@y String fileUrl);

    /**
     * @param employeeId the employee to get payment summaries for
     * @return payment summaries list
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/paymentsummaries")
    s<List<PaymentSummaryDto>> getPaymentSummaries(@retrofit2.z.s("employeeId") final long employeeId);

    /**
     * Downloads a Payment Summary as PDF
     *
     * @param employeeId the employee
     * @param psId id of payment summary
     * @return the document body
     */
    @w
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/paymentSummary/{paymentSummaryId}")
    s<h0> downloadPaymentSummary(@retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("paymentSummaryId") final long psId);

    /**
     * @param employeeId the related employee
     * @return documents
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/earningscertificates")
    s<List<EarningCertificateDto>> getEarningCertificates(@retrofit2.z.s("employeeId") long employeeId);

    /**
     * Downloads a earningCertificateId form as PDF
     *
     * @param employeeId the employee
     * @param  earningCertificateId id of earning certificate
     * @return the document body
     */
    @w
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/earningscertificate/{earningCertificateId}")
    s<h0> downloadEarningCertificate(@retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("earningCertificateId") long earningCertificateId);

    /**
     * Downloads a Document
     *
     * @param documentId id of document
     * @param employeeId the employee
     * @return the document body
     */
    @w
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/document/download/{documentId}")
    s<h0> downloadDocument(@retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("documentId") String documentId);

    /**
     * Acknowledges a document.
     *
     * @param employeeId   the employee
     * @param documentId id of document
     */
    @o("api/v2/ess/{employeeId}/document/acknowledge/{docId}")
    s<DocumentAcknowledgedDto> acknowledgeDocument(@retrofit2.z.s("employeeId") final long employeeId,
                                                   @retrofit2.z.s("docId") String documentId);

    /**
     * Get's the leave requests for an employee. The current active employee is the person
     * who's leave requests we return.
     *
     * @param employeeId the employee
     * @return a list of leave requests
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/leave")
    s<List<LeaveRequestDto>> getLeaveRequests(@retrofit2.z.s("employeeId") final long employeeId, @t("showAllEmployees") final boolean showAllEmployees);

    /**
     * Posts a leave application
     *
     * @param employeeId the employee
     * @param application new leave application
     */
    @o("api/v2/ess/{employeeId}/leave")
    i.a.b applyForLeave(@retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.a final LeaveApplicationRequestDto application);

    /**
     * Posts a manager approves a leave request.
     *
     * @param employeeId   the employee
     * @param businessId   selected business to filter by
     * @param leaveRequestId id of leave request to approve
     */
    @o("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}/approve")
    s<LeaveRequestManagerDto> managerApproveLeave(@retrofit2.z.s("businessId") final long businessId, @retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("leaveRequestId") final long leaveRequestId);


    /**
     * Posts a manager declines a leave request.
     *
     * @param employeeId   the employee
     * @param businessId   selected business to filter by
     * @param leaveRequestId id of leave request to decline
     * @param declineLeaveRequest  reason for the decline
     */
    @o("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}/decline")
    s<LeaveRequestManagerDto> declineLeaveRequest(@retrofit2.z.s("businessId") final long businessId, @retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("leaveRequestId") final long leaveRequestId, @retrofit2.z.a final DeclineLeaveRequestDto declineLeaveRequest);

    /**
     * Posts an update to the leave request.
     *
     * @param employeeId   the employee
     * @param businessId   selected business to filter by
     * @param leaveRequestId id of leave request to update
     * @param leaveApplicationRequestDto leave request to save
     */
    @o("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}")
    s<LeaveRequestManagerDto> updateManagerLeaveRequest(@retrofit2.z.s("businessId") final long businessId, @retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("leaveRequestId") final long leaveRequestId, @retrofit2.z.a final LeaveApplicationRequestDto leaveApplicationRequestDto);

    /**
     * Posts an update to the leave request.
     *
     * @param employeeId   the employee
     * @param leaveRequestId id of leave request to update
     * @param application leave request to save
     */
    @o("api/v2/ess/{employeeId}/leave/{leaveRequestId}")
    i.a.b updateLeaveRequest(@retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("leaveRequestId") final long leaveRequestId, @retrofit2.z.a final LeaveApplicationRequestDto application);

    /**
     * Deletes a leave request
     *
     * @param employeeId   the employee
     * @param businessId   selected business to filter by
     * @param leaveRequestId id of leave request to delete
     */
    @retrofit2.z.b("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}")
    i.a.b deleteLeaveRequest(@retrofit2.z.s("businessId") final long businessId, @retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("leaveRequestId") final long leaveRequestId);

    /**
     * Cancel an existing leave request
     *
     * @param employeeId   the employee
     * @param leaveRequestId ID of leave request to cancel
     */
    @retrofit2.z.b("api/v2/ess/{employeeId}/leave/{leaveRequestId}")
    i.a.b cancelLeave(@retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("leaveRequestId") final long leaveRequestId);

    /**
     * Gets the leave categories of an employee
     *
     * @param employeeId the employee
     * @return leave categories list
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/leave/leavecategories")
    s<List<LeaveCategoryDto>> getLeaveCategories(@retrofit2.z.s("employeeId") final long employeeId);

    /***
     *
     * @param employeeId - id of employees
     * @param fromDate - start date
     * @param toDate   end date
     * @param leaveCategoryId  leave category id
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/leave/estimate")
    s<LeaveEstimateDto> getLeaveEstimate(@retrofit2.z.s("employeeId") final long employeeId, @t("fromDate") String fromDate, @t("toDate") String toDate, @t("leaveCategoryId") long leaveCategoryId);

    /**
     * Registers the device token for push notifications
     *
     * @param pushNotTokenRequest registration information
     */
    @o("api/v2/ess/devicetoken/register")
    i.a.b registerDeviceToken(@retrofit2.z.a final GCMRegistrationRequestDto pushNotTokenRequest);

    /**
     * Unregisters the device token for push notifications
     *
     * @param pushNotTokenRequest unregistration information
     */
    @o("api/v2/ess/devicetoken/unregister")
    retrofit2.d_2<Void> unregisterDeviceToken(@retrofit2.z.a final GCMRegistrationRequestDto pushNotTokenRequest);

    /**
     * Gets the public holidays for an employee
     *
     * @param employeeId  the employee
     * @param fromDate     date to get public holidays starting from
     * @param toDate       date to get public holidays to
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/publicholidays")
    s<PublicHolidayListDtoWrapper> getPublicHolidays(@retrofit2.z.s("employeeId") final long employeeId, @t("fromdate") String fromDate, @t("todate") String toDate);

    /**
     * Gets the leave categories of an employee, as a manager
     *
     * @param employeeId       the employee
     * @param businessId       selected business to filter by
     */
    @retrofit2.z.f_2("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/categories")
    s<List<LeaveCategoryDto>> getEmployeeLeaveCategories(@retrofit2.z.s("businessId") final long businessId, @retrofit2.z.s("employeeId") final long employeeId);

    /**
     * Gets a leave estimate, as a manager
     *
     * @param employeeId       the logged-on manager employee
     * @param businessId       selected business to filter by
     * @param fromDate    leave start date
     * @param toDate      leave end date
     * @param leaveCategoryId  chosen leave category id
     */
    @retrofit2.z.f_2("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/estimate")
    s<LeaveEstimateDto> getManagerLeaveEstimate(@retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("businessId") final long businessId, @t("fromDate") String fromDate, @t("toDate") String toDate, @t("leaveCategoryId") long leaveCategoryId);

    /**
     * Gets the leave requests overlapping a leave request
     *
     * @param businessId         the  business
     * @param employeeId      the userID
     * @param leaveRequestId  leave Request Id
     */
    @retrofit2.z.f_2("api/v2/business/{businessId}/manager/{employeeId}/leaverequest/{leaveRequestId}/overlapping")
    s<List<LeaveRequestManagerDto>> getOverlappingLeave(@retrofit2.z.s("employeeId") final long employeeId, @retrofit2.z.s("businessId") final long businessId, @retrofit2.z.s("leaveRequestId") final long leaveRequestId);

    /**
     * Returns the feature flags for the employee.
     *
     * @param employeeId the employee
     * @return feature flags
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/security/features")
    s<FeatureFlagsDto> getFeatureFlags(@retrofit2.z.s("employeeId") long employeeId);

    /***
     *
     * Location endpoint for employee
     *
     * @param employeeId the employee
     * @return returns a list of locations
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/location")
    s<LocationListDto> getApprovedLocations(@retrofit2.z.s("employeeId") final long employeeId);

    /***
     *
     * Location endpoint for manager
     *
     * @param businessId the business
     * @return returns a list of locations
     */
    @retrofit2.z.f_2("api/v2/business/{businessId}/manager/leaverequest/locations")
    s<List<LocationDto>> getManagerLeaveLocations(@retrofit2.z.s("businessId") final long businessId);

    /***
     *
     * Leave-request categories endpoint for manager
     *
     * @param businessId the business
     * @return returns a list of leave categories
     */
    @retrofit2.z.f_2("api/v2/business/{businessId}/manager/leaverequest/categories")
    s<List<LeaveCategoryDto>> getManagerLeaveCategories(@retrofit2.z.s("businessId") final long businessId);

    /***
     *
     * Returns the list of employees a manager manages
     *
     * @param businessId the business to get the employees for
     * @return returns a list of managed employees
     */
    @retrofit2.z.f_2("api/v2/business/{businessId}/manager/leaverequest/employees")
    s<List<ManagedEmployeeDto>> getManagedEmployees(@retrofit2.z.s("businessId") final long businessId);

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
    @retrofit2.z.f_2("api/v2/business/{businessId}/manager/leaverequest")
    s<List<LeaveRequestManagerDto>> getManagerLeaveRequests(
            @retrofit2.z.s("businessId") final long businessId,
            @t("status") final String status,
            @t("fromDate") final String fromDate,
            @t("toDate") final String toDate,
            @t("leaveCategoryId") final String leaveCategoryId,
            @t("employeeId") final String employeeId,
            @t("locationId") final String locationId);


    /**
     * Allows us to submit one or more satisfaction scores
     *
     * @param id   the employee id
     * @param requestDto a submit request
     */
    @o("api/v2/ess/{employeeId}/satisfaction")
    i.a.b submitSatisfaction(@retrofit2.z.s("employeeId") final long id, @retrofit2.z.a SatisfactionRequestDto requestDto);

    /**
     * Clocks an employee into work
     *
     * @param employeeId the employee to clockin
     * @param clockinDto clockin details
     */
    @o("api/v2/ess/{employeeId}/timeandattendance/clockon")
    i.a.b clockIn(@retrofit2.z.s("employeeId") long employeeId, @retrofit2.z.a ClockInDto clockinDto);

    /**
     * Discards an employees workstatus
     *
     * @param employeeId the employee to discard
     * @param clockinDto clockin details
     */
    @o("api/v2/ess/{employeeId}/timeandattendance/discard")
    i.a.b clockDiscard(@retrofit2.z.s("employeeId") long employeeId, @retrofit2.z.a ClockInDto clockinDto);

    /**
     * Clocks an employee off for the day
     *
     * @param employeeId the employee to clockoff
     * @param clockinDto clockin details
     */
    @o("api/v2/ess/{employeeId}/timeandattendance/clockoff")
    i.a.b clockOut(@retrofit2.z.s("employeeId") long employeeId, @retrofit2.z.a ClockInDto clockinDto);

    /**
     * Ends an employee's break
     *
     * @param employeeId the employee ending the break
     * @param clockinDto clockin details
     */
    @o("api/v2/ess/{employeeId}/timeandattendance/endbreak")
    i.a.b clockEndBreak(@retrofit2.z.s("employeeId") long employeeId, @retrofit2.z.a ClockInDto clockinDto);

    /**
     * Starts an employee's break
     *
     * @param employeeId the employee starting the break
     * @param clockinDto clockin details
     */
    @o("api/v2/ess/{employeeId}/timeandattendance/startbreak")
    i.a.b clockStartBreak(@retrofit2.z.s("employeeId") long employeeId, @retrofit2.z.a ClockInDto clockinDto);

    /**
     * The dashboard data for the user
     *
     * @param employeeId the employeeId
     * @return the dashboard content
     */
    @retrofit2.z.f_2("api/v2/ess/{employeeId}/dashboard")
    s<DashboardDto> getDashboard(@retrofit2.z.s("employeeId") long employeeId);

    /**
     * Gets all employers where there is a valid user credential to access.
     *
     * @return a list of employers
     */
    @retrofit2.z.f_2("api/v2/ess/security/employees")
    s<List<EmployerDto>> getEmployers();

    /**
     * Gets all businesses this manager can access.
     *
     * @return a list of businesses
     */
    @retrofit2.z.f_2("api/v2/manager/security/businesses")
    s<List<ManagerDto>> getManagerBusinesses();

}

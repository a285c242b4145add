/*
 * Declares the employee data contract the screens depend on. Each watch method returns an
 * Observable. Each refresh method returns a Completable. The fetch, download and one-shot checks
 * return a Single. Each NetworkSync stream is a separate Boolean stream paired with a list or
 * details stream. saveEmployeeChanges takes the original and updated details together, the same
 * pair the address helpers in EmployeeUpdateJson take.
 */
package au.com.lordaro.torrinix.android.employee.data

import au.com.lordaro.torrinix.android.Result
import au.com.lordaro.torrinix.android.employee.model.ListTitles
import com.torrinix.service.bankdetails.BankDetailsListWrapper
import com.torrinix.service.employee.EmployeeDetailsDto
import com.torrinix.service.employee.GenderList
import com.torrinix.service.iras.FormIrasListWrapper
import com.torrinix.service.kiwisaver.KiwiSaverDetailsListWrapper
import com.torrinix.service.p60.FormP60ListWrapper
import com.torrinix.service.superannuation.SuperDetailsListWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface EmployeeRepository {


    fun watchBankDetails(): Observable<BankDetailsListWrapper>

    fun watchKiwiSaverList(): Observable<KiwiSaverDetailsListWrapper>

    fun watchSuperDetails(): Observable<SuperDetailsListWrapper>

    fun watchEmployeeDetails(): Observable<EmployeeDetailsDto>

    fun watchP60List(): Observable<FormP60ListWrapper>

    fun watchIrasList(): Observable<FormIrasListWrapper>

    fun watchListTitles(): Observable<ListTitles>

    fun watchShowP60(): Observable<Boolean>

    /**
     * One-shot counterpart of watchEmployeeDetails; it completes after a single value instead of
     * staying subscribed.
     */
    fun fetchEmployeeDetails(): Single<EmployeeDetailsDto>

    fun watchShowKiwiSaver(): Observable<Boolean>

    fun watchAllowEmployeeSelfEditing(): Observable<Boolean>

    fun watchIsTerminated(): Observable<Boolean>

    fun watchShowSuper(): Observable<Boolean>

    fun watchShowEarningCertificates(): Observable<Boolean>

    fun watchShowP45(): Observable<Boolean>

    /**
     * Boolean stream that sits alongside watchBankDetails; the Super, KiwiSaver, details, IRAS and
     * P60 variants follow the same pattern for their own data.
     */
    fun watchBankDetailsNetworkSync(): Observable<Boolean>

    fun watchSuperDetailsNetworkSync(): Observable<Boolean>

    fun watchKiwiSaverNetworkSync(): Observable<Boolean>

    fun watchDetailsNetworkSync(): Observable<Boolean>

    fun watchShowIras(): Observable<Boolean>

    fun watchShowPaymentSummary(): Observable<Boolean>

    fun refreshIrasList(): Completable

    fun refreshKiwiSaverList(): Completable

    fun refreshP60List(): Completable

    fun refreshBankDetails(): Completable


    fun refreshSuperDetails() : Completable

    fun uploadProfilePicture(imagePath: String) : Completable
    /**
     * P60 ids are Long, matching the id field of FormP60Dto.
     */
    fun downloadP60Form(p60Id: Long) : Single<String>
    fun watchIrasListNetworkSync(): Observable<Boolean>
    fun watchP60ListNetworkSync(): Observable<Boolean>
    /**
     * Takes no id, unlike downloadP60Form, so implementations must work out which P45 to fetch
     * themselves.
     */
    fun downloadP45Form(): Single<String>


    fun watchGenderList(): Observable<GenderList>
    /**
     * The date is wrapped in the app's Result type rather than emitted as a bare Date.
     */
    fun watchStartDate(): Observable<Result<Date>>

    /**
     * Unlike the P60 download, an IRAS form is identified by its url, form type and period rather
     * than a numeric id.
     */
    fun downloadIrasForm(
        url: String,
        formType: String,
        period: String
    ): Single<String>

    /**
     * Both versions are passed so an implementation can send only what changed, as the address
     * diff helpers do.
     */
    fun saveEmployeeChanges(
        original: EmployeeDetailsDto,
        updated: EmployeeDetailsDto
    ): Completable

    /**
     * Single-shot form of watchIsTerminated for callers that need one answer.
     */
    fun isTerminated(): Single<Boolean>

}

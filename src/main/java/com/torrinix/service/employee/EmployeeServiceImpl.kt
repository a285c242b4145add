/*
 * Wraps two network APIs to fetch, update and upload an employee's data as RxJava Single or
 * Completable streams. Six per-employee fetches go through reportSyncStatus with their own
 * Subject, after any mapping into a wrapper type, and are then handed to ObjectCache.cache. The
 * watch methods return those same six Subjects as Observables, so a screen can follow a fetch's
 * sync status without holding the fetch itself. Personal detail updates use PersonalDetailsApi,
 * and every other call uses TorrinixApi.
 */
package com.torrinix.service.employee

import app.network.api.ObjectCache
import app.network.api.PersonalDetailsApi
import app.network.api.TorrinixApi
import app.date.reportSyncStatus
import com.google.gson.JsonObject
import com.torrinix.service.bankdetails.BankDetailsListWrapper
import com.torrinix.service.iras.FormIrasListWrapper
import com.torrinix.service.kiwisaver.KiwiSaverDetailsListWrapper
import com.torrinix.service.p60.FormP60ListWrapper
import com.torrinix.service.superannuation.SuperDetailsListWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.Subject
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Each Subject is injected rather than created here, so whoever supplies it can share it, and each
 * one is paired with exactly one fetch method and one watch method.
 */
class EmployeeServiceImpl(
    private val mTorriNixAPI: TorrinixApi,
    private val updateEmployeeDetailsAPI: PersonalDetailsApi,
    private val bankDetailsSync: Subject<Boolean>,
    private val superDetailsSync: Subject<Boolean>,
    private val kiwiSaverDetailsSync: Subject<Boolean>,
    private val p60DetailsSync: Subject<Boolean>,
    private val irasSync: Subject<Boolean>,
    private val detailsSync: Subject<Boolean>
    ) : EmployeeService {
    override fun getGenderList(): Single<List<String>> {
        return mTorriNixAPI.getGenders()
            .map {
                it
            }
    }

    override fun downloadIrasForm(url: String): Single<ResponseBody> {
        return mTorriNixAPI.getDocument(url)
    }

    override fun downloadP45Form(employeeId: Long, path: String, fileName: String): Single<ResponseBody> {
        return mTorriNixAPI.getP45(employeeId)
    }

    override fun downloadP60Form(employeeId: Long, p60Id: Long, path: String, fileName: String): Single<ResponseBody> {
        return mTorriNixAPI.getP60(employeeId, p60Id)
    }

    /**
     * Returns the Subject itself upcast to Observable, so subscribers see what is emitted on it
     * while getBankDetails runs; the other watch methods follow the same pattern.
     */
    override fun watchBankDetailsNetworkSync(): Observable<Boolean> {
        return bankDetailsSync
    }

    override fun watchDetailsNetworkSync(): Observable<Boolean> {
        return detailsSync
    }

    override fun watchIrasListNetworkSync(): Observable<Boolean> {
        return irasSync
    }

    override fun watchKiwiSaverDetailsSync(): Observable<Boolean> {
        return kiwiSaverDetailsSync
    }

    override fun watchP60ListNetworkSync(): Observable<Boolean> {
        return p60DetailsSync
    }

    override fun watchSuperDetailsNetworkSync(): Observable<Boolean> {
        return superDetailsSync
    }

    override fun getIrasForms(employeeId: Long): Single<FormIrasListWrapper> {
        return ObjectCache.cache(mTorriNixAPI.getIrasForms(employeeId)
            .map {
                FormIrasListWrapper(it)
            }
            .reportSyncStatus(irasSync))
    }

    override fun getBankDetails(employeeId: Long): Single<BankDetailsListWrapper> {
        return ObjectCache.cache(mTorriNixAPI.employeeBankDetails(employeeId)
            .map { BankDetailsListWrapper(it) }
            .reportSyncStatus(bankDetailsSync))
    }

    override fun getSuperDetails(employeeId: Long): Single<SuperDetailsListWrapper> {
        return ObjectCache.cache(mTorriNixAPI.employeeSuperDetails(employeeId)
            .map {
                SuperDetailsListWrapper(it)
            }.reportSyncStatus(superDetailsSync))
    }

    override fun getKiwiSuperDetails(employeeId: Long): Single<KiwiSaverDetailsListWrapper> {
        return ObjectCache.cache(mTorriNixAPI.employeeKiwiSaverDetails(employeeId)
            .map {
                KiwiSaverDetailsListWrapper(it)
            }.reportSyncStatus(kiwiSaverDetailsSync))
    }

    override fun getDetails(employeeId: Long): Single<EmployeeDetailsDto> {
        // Unlike the other cached fetches, the DTO from the API is returned as is, with no
        // wrapper.
        return ObjectCache.cache(mTorriNixAPI.getEmployeeDetails(employeeId).reportSyncStatus(detailsSync))
    }

    override fun getP60Forms(employeeId: Long): Single<FormP60ListWrapper> {
        return ObjectCache.cache(mTorriNixAPI.getP60List(employeeId)
            .map {
                FormP60ListWrapper(it)
            }.reportSyncStatus(p60DetailsSync))
    }

    /**
     * Sends only the caller's JSON changes and touches neither detailsSync nor ObjectCache.
     */
    override fun setUserDetails(employeeDetailsJsonChanges: JsonObject, employeeId: Long): Completable {
        return updateEmployeeDetailsAPI.updatePersonalDetails(employeeId, employeeDetailsJsonChanges)
    }

    override fun getCountries(): Single<List<CountryDto>> {
        return mTorriNixAPI.getCountries()
                .map { it }
    }

    override fun searchAddresses(employeeId: Long, suburbId: Long): Single<List<AddressSuggestionDto>> {
        return mTorriNixAPI.searchAddresses(employeeId, suburbId)
                .map { it }
    }

    override fun searchSuburbs(employeeId: Long, search: String, skip: Int): Single<List<SuburbDto>> {
        // Only the items field of the response reaches the caller; skip and the fixed 1 are sent
        // to the API unchanged.
        return mTorriNixAPI.searchSuburbs(employeeId, search, 1, skip)
                .map { it.items }
    }

    override fun matchSuburbs(employeeId: Long, suburb: String, postcode: String, state: String): Single<MatchingSuburbWrapperDto> {
        return mTorriNixAPI.matchAustralianSuburbs(employeeId, suburb, postcode, state)
    }


    override fun uploadPicture(employeeId: Long, imagePath: String): Completable {

        val map = HashMap<String, RequestBody>()
        val file = File(imagePath)
        // The body streams the file when the request is written, so a missing or unreadable path
        // fails at upload time rather than here; the media type is image/jpeg whatever the file's
        // real format.
        val requestBody = RequestBody.create(
            MediaType.parse("image/jpeg"),
            file)
        // The file name is carried inside the multipart part name
        map["document\"; filename=\"${file.name}"] = requestBody

        return mTorriNixAPI.uploadProfilePicture(employeeId, map)

    }


}

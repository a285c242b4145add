/*
 * Declares the asynchronous operations for an employee's profile: reading and saving details,
 * looking up countries, suburbs and addresses, reading superannuation, bank and KiwiSaver details,
 * uploading a picture, and listing and downloading P60, P45 and IRAS forms. Reads return RxJava
 * Singles that emit one value or an error, writes return Completables that signal only success or
 * failure, and each watch method returns an Observable of Booleans that can emit many times, next
 * to the get method for the same data.
 */
package com.torrinix.service.employee

import com.google.gson.JsonObject
import com.torrinix.service.bankdetails.BankDetailsListWrapper
import com.torrinix.service.iras.FormIrasListWrapper
import com.torrinix.service.kiwisaver.KiwiSaverDetailsListWrapper
import com.torrinix.service.p60.FormP60ListWrapper
import com.torrinix.service.superannuation.SuperDetailsListWrapper

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Completable

import okhttp3.ResponseBody

interface EmployeeService {
    fun getGenderList(): Single<List<String>>

    fun watchDetailsNetworkSync(): Observable<Boolean>

    fun getDetails(userId: Long): Single<EmployeeDetailsDto>

    /**
     * The body is a raw Gson JsonObject rather than an EmployeeDetailsDto, so the caller chooses
     * which keys to send.
     */
    fun setUserDetails(userJson: JsonObject, userId: Long): Completable

    fun getCountries(): Single<List<CountryDto>>

    fun searchSuburbs(userId: Long, searchTerm: String, totalNumberOfResults: Int): Single<List<SuburbDto>>

    fun matchSuburbs(userId: Long, suburbName: String, postcode: String, state: String): Single<MatchingSuburbWrapperDto>
    fun searchAddresses(userId: Long, suburbId: Long): Single<List<AddressSuggestionDto>>

    fun watchSuperDetailsNetworkSync(): Observable<Boolean>

    fun getSuperDetails(userId: Long): Single<SuperDetailsListWrapper>

    fun watchBankDetailsNetworkSync(): Observable<Boolean>

    fun getBankDetails(userId: Long): Single<BankDetailsListWrapper>

    fun uploadPicture(userId: Long, filePath: String): Completable

    fun watchP60ListNetworkSync(): Observable<Boolean>

    fun getP60Forms(userId: Long): Single<FormP60ListWrapper>

    /**
     * A P60 download needs a Long form id, a P45 download takes no form id, and an IRAS download
     * takes the form's download URL.
     */
    fun downloadP60Form(employeeId: Long, p60Id: Long, path: String, fileName: String): Single<ResponseBody>

    /**
     * Downloads emit the raw OkHttp ResponseBody, which the subscriber has to read and close to
     * release the connection.
     */
    fun downloadP45Form(employeeId: Long, path: String, fileName: String): Single<ResponseBody>

    fun watchIrasListNetworkSync(): Observable<Boolean>

    fun getIrasForms(userId: Long): Single<FormIrasListWrapper>

    fun downloadIrasForm(url: String): Single<ResponseBody>

    fun watchKiwiSaverDetailsSync(): Observable<Boolean>

    fun getKiwiSuperDetails(userId: Long): Single<KiwiSaverDetailsListWrapper>
}

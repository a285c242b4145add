package com.torrinix.service.employee

import com.google.gson.n
import com.torrinix.service.bankdetails.BankDetailsListWrapper
import com.torrinix.service.iras.FormIrasListWrapper
import com.torrinix.service.kiwisaver.KiwiSaverDetailsListWrapper
import com.torrinix.service.p60.FormP60ListWrapper
import com.torrinix.service.superannuation.SuperDetailsListWrapper

import i.a.o
import i.a.s
import io.reactivex.Completable

import k.h0

/**
 * Most get* calls for per-user data take the user id, and several have a matching watch*Sync
 * stream.
 */
interface EmployeeService {
    fun getGenderList(): s<List<String>>

    fun watchDetailsNetworkSync(): o<Boolean>

    fun getDetails(userId: Long): s<EmployeeDetailsDto>

    fun setUserDetails(userJson: n, userId: Long): Completable

    fun getCountries(): s<List<CountryDto>>

    fun searchSuburbs(userId: Long, searchTerm: String, totalNumberOfResults: Int): s<List<SuburbDto>>

    /**
     * The post code is a String, so leading zeros are kept.
     */
    fun matchSuburbs(userId: Long, suburbName: String, cityName: String, postCode: String): s<MatchingSuburbWrapperDto>
    fun searchAddresses(userId: Long, suburbId: Long): s<List<AddressSuggestionDto>>

    fun watchSuperDetailsNetworkSync(): o<Boolean>

    fun getSuperDetails(userId: Long): s<SuperDetailsListWrapper>

    fun watchBankDetailsNetworkSync(): o<Boolean>

    fun getBankDetails(userId: Long): s<BankDetailsListWrapper>

    fun uploadPicture(userId: Long, filePath: String): Completable

    fun watchP60ListNetworkSync(): o<Boolean>

    fun getP60Forms(userId: Long): s<FormP60ListWrapper>

    /**
     * A P60 download needs a Long form id, a P45 download takes no form id, and an IRAS download
     * takes a String form id.
     */
    fun downloadP60Form(formId: Long, year: Long, startDate: String, endDate: String): s<h0>

    fun downloadP45Form(year: Long, startDate: String, endDate: String): s<h0>

    fun watchIrasListNetworkSync(): o<Boolean>

    fun getIrasForms(userId: Long): s<FormIrasListWrapper>

    fun downloadIrasForm(formId: String): s<h0>

    fun watchKiwiSaverDetailsSync(): o<Boolean>

    fun getKiwiSuperDetails(userId: Long): s<KiwiSaverDetailsListWrapper>
}

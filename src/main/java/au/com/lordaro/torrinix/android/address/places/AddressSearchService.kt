/*
 * Declares the address lookup contract: free-text search to suggestions, detail fetch by place id,
 * and person suggestions, a country list stream and suburb search, each exposed as an RxJava
 * Single or Observable.
 */
package au.com.lordaro.torrinix.android.address.places

import au.com.lordaro.torrinix.android.address.model.AddressDetailsResponse
import au.com.lordaro.torrinix.android.address.model.SearchAddressFilter
import au.com.lordaro.torrinix.android.address.model.SearchAddressResponse

import com.torrinix.service.employee.AddressSuggestionDto
import com.torrinix.service.employee.SuburbDto

import io.reactivex.Observable
import io.reactivex.Single

interface AddressSearchService {
    fun searchAddresses(queryFilters: SearchAddressFilter): Single<SearchAddressResponse>
    fun fetchAddressDetails(
        id: String,
        isNz: Boolean,
        countryCode: String
    ): Single<AddressDetailsResponse>

    fun getAddressSuggestions(personId: Long): Single<List<AddressSuggestionDto>>

    fun observeAddresses(): Observable<CountryList>

    /**
     * Callers that omit limit pass 20, and overriding implementations inherit this default.
     */
    fun searchSuburb(search: String, limit: Int = 20): Single<List<SuburbDto>>
}

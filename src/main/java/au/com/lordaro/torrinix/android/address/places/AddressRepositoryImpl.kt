/*
 * Serves address lookups by passing search and detail fetches to an inner AddressSearchService
 * and, when asked, replacing the location fields of fetched details with a suburb match from
 * EmployeeService. Suggestion and suburb searches use the current user's employee id. Country
 * lists come from EmployeeService and are written to ObjectCache and to SettingsStore under
 * "available_countries", the same key observeAddresses watches. The employee-service calls and the
 * country stream are subscribed on ioScheduler.
 */
package au.com.lordaro.torrinix.android.address.places

import app.network.api.ObjectCache
import app.error.AppException as TorriNixThrowable
import au.com.lordaro.torrinix.android.address.model.AddressDetailsResponse
import au.com.lordaro.torrinix.android.address.model.SearchAddressFilter
import au.com.lordaro.torrinix.android.address.model.SearchAddressResponse
import au.com.lordaro.torrinix.android.phone.toSingle
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.watchContent
import com.torrinix.service.employee.AddressSuggestionDto
import com.torrinix.service.employee.CountryDto
import com.torrinix.service.employee.EmployeeService
import com.torrinix.service.employee.MatchingSuburbWrapperDto
import com.torrinix.service.employee.SuburbDto
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Wraps another AddressSearchService, adding suburb matching. Every employer-scoped call fails
 * with TorriNixThrowable("Not supported") when currentUser.employeeId is null.
 */
class AddressRepositoryImpl(
    private val searchAddressRepository: AddressSearchService,
    private val employeeService: EmployeeService,
    private val currentUser: CurrentUser,
    private val ioScheduler: Scheduler,
    private val observableRepository: SettingsStore
) : AddressSearchService {

    /**
     * Turns any matchSuburbs failure into a freshly built wrapper, so a failed match reaches
     * AddressSuburbMerger instead of failing the whole detail fetch.
     */
    private class EmptySuburbOnError : Function<Throwable, MatchingSuburbWrapperDto> {
        override fun apply(t: Throwable): MatchingSuburbWrapperDto {
            return MatchingSuburbWrapperDto()
        }

        companion object {
            /**
             * One shared instance, reused by every fetch because it holds no state.
             */
            val instance = EmptySuburbOnError()
        }
    }

    /**
     * Holds the details from the inner fetch so the match result can be merged into them.
     */
    private class AddressSuburbMerger(
        val addressResponse: AddressDetailsResponse
    ) : Function<MatchingSuburbWrapperDto, SingleSource<out AddressDetailsResponse>> {
        override fun apply(t: MatchingSuburbWrapperDto): SingleSource<out AddressDetailsResponse> {
            // Merges only when the match carries a suburbId. Then all six fields are taken from
            // the match, even null ones. For example, a match with suburbId 12 and a null postcode
            // yields details with postcode null. Fields not listed, such as city, keep their
            // fetched values.
            val mergedAddress = if (t.matchingSuburbDto?.suburbId != null) {
                addressResponse.copy(
                    suburbId = t.matchingSuburbDto?.suburbId,
                    suburb = t.matchingSuburbDto?.name,
                    country = t.matchingSuburbDto?.country,
                    countryId = t.matchingSuburbDto?.countryId,
                    stateShort = t.matchingSuburbDto?.state,
                    postcode = t.matchingSuburbDto?.postcode
                )
            } else {
                addressResponse
            }
            return mergedAddress.toSingle()
        }
    }

    override fun fetchAddressDetails(addressId: String, shouldMatchSuburb: Boolean, countryCode: String):
            Single<AddressDetailsResponse> {
        // The inner fetch always runs first. shouldMatchSuburb is passed down to it and is also
        // checked here to decide whether to match.
        return searchAddressRepository.fetchAddressDetails(addressId, shouldMatchSuburb, countryCode).flatMap { details ->
            if (shouldMatchSuburb) {
                // A null employeeId fails the whole fetch rather than returning unmatched details.
                // If city, postcode or stateShort is null, toString() sends the text "null".
                currentUser.employeeId?.let { employeeId ->
                    employeeService.matchSuburbs(employeeId, details.city.toString(),
                        details.postcode.toString(), details.stateShort.toString())
                        .onErrorReturn(EmptySuburbOnError.instance)
                        .flatMap(AddressSuburbMerger(details))
                        .subscribeOn(ioScheduler)
                } ?: Single.error(TorriNixThrowable("Not supported"))
            } else {
                Single.just(details)

            }
        }.subscribeOn(ioScheduler)
    }

    /**
     * There is no subscribeOn here, unlike the other calls, so this runs on whatever scheduler the
     * inner service uses.
     */
    override fun searchAddresses(queryFilters: SearchAddressFilter): Single<SearchAddressResponse> {
        return searchAddressRepository.searchAddresses(queryFilters)
    }

    override fun getAddressSuggestions(addressSearchId: Long): Single<List<AddressSuggestionDto>> {
        return currentUser.employeeId?.let { employeeId ->
            employeeService.searchAddresses(employeeId, addressSearchId).subscribeOn(ioScheduler)
        } ?: Single.error(TorriNixThrowable("Not supported"))
    }

    override fun observeAddresses(): Observable<CountryList> {
        // loadAvailableCountries writes under this same key, so the two key strings must stay
        // equal.
        return observableRepository.watchContent(CountryList::class.java, "available_countries") {
            loadAvailableCountries()
        }.subscribeOn(ioScheduler)
    }

    override fun searchSuburb(search: String, limit: Int): Single<List<SuburbDto>> {
        return currentUser.employeeId?.let { employeeId ->
            employeeService.searchSuburbs(employeeId, search, limit).subscribeOn(ioScheduler)
        } ?: Single.error(TorriNixThrowable("Not supported"))
    }

    fun loadAvailableCountries(): Single<CountryList> {
        // Both caches are written only on success. The mapper puts the list in ObjectCache, then
        // doOnSuccess stores it in SettingsStore. A failed load writes to neither.
        return employeeService.getCountries().map(CountriesMapper.instance)
            .doOnSuccess(observableRepository.putConsumer("available_countries"))
            .subscribeOn(ioScheduler)
    }

    private class CountriesMapper : Function<List<CountryDto>, CountryList> {
        /**
         * Wraps the DTO list, caches the new CountryList in ObjectCache, and returns it.
         */
        override fun apply(it: List<CountryDto>) = CountryList(it).apply { ObjectCache.put(this) }

        companion object {
            val instance = CountriesMapper()
        }
    }
}

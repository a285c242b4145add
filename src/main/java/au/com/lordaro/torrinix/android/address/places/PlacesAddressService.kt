/*
 * Implements address search on the Google Places SDK by wrapping its callback Tasks in RxJava
 * Singles. Both searchAddresses and fetchAddressDetails first call createClient, which initializes
 * Places from an API key kept in SettingsStore and fails with AddressSearchUnavailableException
 * when none is stored; that error is passed to the emitter instead of escaping. Autocomplete
 * requests reuse the shared sessionToken, while each detail fetch uses its own token and turns the
 * returned address components into an AddressDetailsResponse through buildAddressDetails. The key
 * must be saved before Places is first initialized, because initialization reads it only once.
 */
package au.com.lordaro.torrinix.android.address.places

import android.content.Context

import au.com.lordaro.torrinix.android.address.model.AddressDetailsResponse
import au.com.lordaro.torrinix.android.address.model.SearchAddressFilter
import au.com.lordaro.torrinix.android.address.model.SearchAddressResponse
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.util.logThrowable

import app.error.AppException

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.torrinix.service.employee.AddressSuggestionDto
import com.torrinix.service.employee.SuburbDto

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.Locale

class PlacesAddressService(
    private val observableRepository: SettingsStore,
    private val ioScheduler: Scheduler,
    private val applicationContent: Context,
    private val analytics: AnalyticsTracker
) : AddressSearchService {

    /**
     * Set only by createClient, either when Places is first initialized or while it is still null,
     * so every search from this instance shares one session.
     */
    var sessionToken: AutocompleteSessionToken? = null
        private set

    override fun searchAddresses(queryFilters: SearchAddressFilter): Single<SearchAddressResponse> =
        Single
            .create<SearchAddressResponse> { emitter ->
                val placesClient = try {
                    // A missing key is routed to the emitter, and the block returns early so no
                    // request is built without a client.
                    createClient()
                } catch (e: AddressSearchUnavailableException) {
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                    return@create
                }

                // The session token must already have been set by createClient above.
                val request = FindAutocompletePredictionsRequest.builder()
                    .setQuery(queryFilters.query)
                    .setSessionToken(sessionToken)
                    // this restricts the response to addresses only and not
                    // business or other types of entities
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .also {
                        // A null countryCode leaves predictions unrestricted by country; otherwise
                        // they are limited to that single country.
                        queryFilters.countryCode?.let { it1 -> it.setCountries(it1) }
                    }
                    .build()

                val task = placesClient.findAutocompletePredictions(request)
                // Play Services Tasks call listeners without an executor on the main thread, so
                // subscribeOn only moves client creation and request dispatch onto ioScheduler.
                // Each prediction becomes a suggestion keyed by place id with unstyled (null
                // style) texts, and the original filter is returned alongside the list.
                task.addOnSuccessListener(object :
                    OnSuccessListener<FindAutocompletePredictionsResponse> {
                    override fun onSuccess(it: FindAutocompletePredictionsResponse) {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(
                                SearchAddressResponse(
                                    list = it.autocompletePredictions.map { p ->
                                        SearchAddressResponse.AddressSuggestion(
                                            id = p.placeId,
                                            fullText = p.getFullText(null).toString(),
                                            primaryText = p.getPrimaryText(null).toString(),
                                            secondaryText = p.getSecondaryText(null).toString()
                                        )
                                    },
                                    filter = queryFilters
                                )
                            )
                        }
                    }
                })

                // Failures go through SearchFailureListener, and the doOnError below logs them to
                // analytics.
                task.addOnFailureListener(SearchFailureListener(emitter))
            }
            .doOnError { logThrowable(it, "search google places", analytics = analytics) }
            .subscribeOn(ioScheduler)

    /**
     * countryCode decides which city rule buildAddressDetails applies to the fetched components.
     */
    override fun fetchAddressDetails(
        id: String,
        isNz: Boolean,
        countryCode: String
    ): Single<AddressDetailsResponse> =
        Single.create<AddressDetailsResponse> { emitter ->
            val placesClient = try {
                createClient()
            } catch (tErr: AddressSearchUnavailableException) {
                if (!emitter.isDisposed) {
                    emitter.onError(tErr)
                }
                return@create
            }
            // Specify the fields to return.
            val placeFields: List<Place.Field> =
                listOf(Place.Field.ADDRESS_COMPONENTS)

            // Construct a request object, passing the place ID and fields list.
            val request = FetchPlaceRequest.builder(id, placeFields)
                .setSessionToken(AutocompleteSessionToken.newInstance())
                .build()

            // Only ADDRESS_COMPONENTS is requested, and the request uses a new token per call
            // rather than sessionToken.
            val task = placesClient.fetchPlace(request)
            task.addOnSuccessListener(object :
                OnSuccessListener<FetchPlaceResponse> {
                override fun onSuccess(response: FetchPlaceResponse) {
                    if (!emitter.isDisposed) {
                        // A place with no address components yields an empty list, so every field
                        // in the result is null instead of the call failing.
                        emitter.onSuccess(
                            buildAddressDetails(
                                response.place.addressComponents?.asList() ?: emptyList(),
                                countryCode
                            )
                        )
                    }
                }
            })
            task.addOnFailureListener(FetchFailureListener(emitter))
        }
            .subscribeOn(ioScheduler)

    override fun getAddressSuggestions(personId: Long): Single<List<AddressSuggestionDto>> =
        Single.error(AppException("implementation not available"))

    override fun observeAddresses(): Observable<CountryList> =
        Observable.error(AppException("implementation not available"))

    override fun searchSuburb(search: String, limit: Int): Single<List<SuburbDto>> =
        Single.error(AppException("implementation not available"))

    /**
     * Takes each field from the first component whose types contain the matching Places type
     * string; a missing component leaves that field null. State prefers the short name, for
     * example "NSW" over "New South Wales", and falls back to the long name.
     */
    private fun buildAddressDetails(
        list: List<AddressComponent>,
        countryCode: String
    ): AddressDetailsResponse {
        // Locale.forLanguageTag("en-NZ").country is "NZ", so only an exact uppercase "NZ" selects
        // the New Zealand rules.
        val nzCountryCode = Locale.forLanguageTag("en-NZ").country
        val areNZAddress = countryCode == nzCountryCode

        return if (areNZAddress) {
            // For NZ, sublocality wins over locality: components with sublocality "Ponsonby" and
            // locality "Auckland" give city "Ponsonby", and without a sublocality the city is
            // "Auckland".
            val city =
                list.firstOrNull {
                    it.types.contains("sublocality")
                }?.name ?: list.firstOrNull {
                    it.types.contains("locality")
                }?.name
            val state =
                list.firstOrNull { it.types.contains("administrative_area_level_1") }?.let {
                    it.shortName ?: it.name
                }
            val countryName =
                list.firstOrNull { it.types.contains("country") }?.name
            val countryCodeShort =
                list.firstOrNull { it.types.contains("country") }?.shortName
            val postcode = list.firstOrNull { it.types.contains("postal_code") }?.name
            val streetNumber = list.firstOrNull { it.types.contains("street_number") }?.name
            val streetName = list.firstOrNull { it.types.contains("route") }?.name

            AddressDetailsResponse(
                streetNumber = streetNumber,
                route = streetName,
                city = city,
                postcode = postcode,
                stateShort = state,
                country = countryName,
                countryId = countryCodeShort
            )
        } else {
            // Outside NZ, city comes from locality only and any sublocality is ignored; the other
            // fields are read the same way as in the NZ branch.
            val city =
                list.firstOrNull { it.types.contains("locality") }?.name
            val state =
                list.firstOrNull { it.types.contains("administrative_area_level_1") }?.let {
                    it.shortName ?: it.name
                }
            val countryName =
                list.firstOrNull { it.types.contains("country") }?.name
            val countryCodeShort =
                list.firstOrNull { it.types.contains("country") }?.shortName
            val postcode = list.firstOrNull { it.types.contains("postal_code") }?.name
            val streetNumber = list.firstOrNull { it.types.contains("street_number") }?.name
            val streetName = list.firstOrNull { it.types.contains("route") }?.name

            AddressDetailsResponse(
                streetNumber = streetNumber,
                route = streetName,
                city = city,
                postcode = postcode,
                stateShort = state,
                country = countryName,
                countryId = countryCodeShort
            )
        }
    }

    /**
     * Must run before any Places request, because it initializes the process-wide SDK the first
     * time it is called.
     */
    private fun createClient(): PlacesClient {
        if (!Places.isInitialized()) {
            // When no key has been saved, the empty default fails this check and callers get
            // AddressSearchUnavailableException until saveApiKey stores a key and a later call
            // retries.
            val apiKey = observableRepository.getString("gp_apka", "")
            if (apiKey != "") {
                Places.initialize(applicationContent, apiKey)
                sessionToken = AutocompleteSessionToken.newInstance()
            } else {
                throw AddressSearchUnavailableException()
            }
        }
        // Covers Places already being initialized before this instance ran, which would otherwise
        // leave sessionToken null for the first request.
        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance()
        }
        // A new client is created for every search or fetch.
        return Places.createClient(applicationContent)
    }

    /**
     * Persists the key through SettingsStore on ioScheduler and discards the persisted value. It
     * does not initialize Places, so the new key is read only if Places is not yet initialized
     * when createClient next runs.
     */
    fun saveApiKey(apiKey: String): Completable =
        Single.just(apiKey)
            .flatMap { observableRepository.persist(it, "gp_apka") }
            .ignoreElement()
            .subscribeOn(ioScheduler)
}

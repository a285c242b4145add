/*
 * Holds per-screen settings and builds an AddressSearchPresenter once the schedulers, analytics
 * tracker and search service are supplied. Each call creates a new presenter and a new
 * SearchResultItemsMapper built from compact. titleResId, countryCode and allowEntry pass through
 * unchanged. The result is returned as BaseAddressPickerPresenter, so callers rely only on the
 * base contract.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection

import au.com.lordaro.torrinix.android.addresspicker.AddressSearchPresenter
import au.com.lordaro.torrinix.android.addresspicker.BaseAddressPickerPresenter
import au.com.lordaro.torrinix.android.address.places.AddressSearchService
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.picker.list.SearchResultItemsMapper
import io.reactivex.Scheduler

class AddressPresenterFactory(
        private val titleResId: Int,
        private val countryCode: String,
        private val allowEntry: Boolean,
        private val compact: Boolean
) {
    /**
     * Each call returns a distinct presenter, so calling it twice gives two independent instances.
     */
    fun createPresenter(
            uiScheduler: Scheduler,
            ioScheduler: Scheduler,
            analytics: AnalyticsTracker,
            searchAddressRepository: AddressSearchService

    ): BaseAddressPickerPresenter {
        return AddressSearchPresenter(
                uiScheduler,
                ioScheduler,
                analytics,
                titleResId = titleResId,
                countryCode = countryCode,
                searchAddressRepository = searchAddressRepository,
                itemMapper = SearchResultItemsMapper(compact),
                allowEntry = allowEntry
        )
    }

}

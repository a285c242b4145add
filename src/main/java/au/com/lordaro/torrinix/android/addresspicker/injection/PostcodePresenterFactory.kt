/*
 * Builds an AddressPickerUkPresenter from the title and suburb id captured at construction. The
 * schedulers, analytics tracker and search service are supplied at call time. Each call also
 * creates a new AddressItemsMapper for the presenter. The result is returned as
 * BaseSelectItemPresenter, so the caller sees only the base select-item contract.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection

import au.com.lordaro.torrinix.android.addresspicker.AddressPickerUkPresenter
import au.com.lordaro.torrinix.android.addresspicker.BaseSelectItemPresenter
import au.com.lordaro.torrinix.android.address.places.AddressSearchService
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.picker.list.AddressItemsMapper
import io.reactivex.Scheduler

/**
 * suburbId may be null. It is passed through unchanged as the presenter's torriNixId.
 */
class PostcodePresenterFactory(
        private val titleResId: Int,
        private val suburbId: Long?
) {
    fun createPresenter(
            uiScheduler: Scheduler,
            ioScheduler: Scheduler,
            analytics: AnalyticsTracker,
            searchAddressRepository: AddressSearchService

    ): BaseSelectItemPresenter {
        return AddressPickerUkPresenter(
                uiScheduler,
                ioScheduler,
                analytics,
                titleResId = titleResId,
                searchAddressRepository = searchAddressRepository,
                itemMapper = AddressItemsMapper(),
                torriNixId = suburbId
        )
    }

}

/*
 * Builds a SearchAddressPresenter from a SuburbPickerOptions value. The options' titleRes becomes
 * the presenter's title, and the options together with the context's resources feed a new
 * SearchResultsMapper. The schedulers, analytics tracker and search service pass straight through.
 * Every call makes a new presenter and a new mapper, and returns them typed as
 * SimpleItemPresenter.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection

import android.content.Context
import au.com.lordaro.torrinix.android.addresspicker.SearchAddressPresenter
import au.com.lordaro.torrinix.android.addresspicker.SimpleItemPresenter
import au.com.lordaro.torrinix.android.address.places.AddressSearchService
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.picker.list.SearchResultsMapper
import au.com.lordaro.torrinix.android.picker.view.activity.SuburbPickerOptions
import io.reactivex.Scheduler

class PickerOptionsPresenterFactory(private val options: SuburbPickerOptions) {
    /**
     * The Context is used only to reach its resources for the mapper.
     */
    fun createPresenter(
            uiScheduler: Scheduler,
            ioScheduler: Scheduler,
            analytics: AnalyticsTracker,
            searchAddressRepository: AddressSearchService,
            context: Context
    ): SimpleItemPresenter {
        return SearchAddressPresenter(
                uiScheduler,
                ioScheduler,
                analytics,
                titleRes = options.titleRes,
                searchAddressRepository = searchAddressRepository,
                itemMapper = SearchResultsMapper(options, context.resources)
        )
    }

}

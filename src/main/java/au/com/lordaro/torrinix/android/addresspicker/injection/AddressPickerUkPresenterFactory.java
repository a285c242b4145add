/*
 * Exposes a single static method that delegates presenter creation to a PostcodePresenterFactory
 * and turns a null result into a NullPointerException, so AddressPickerUkComponentImpl always
 * receives a non-null BaseSelectItemPresenter.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection;

import au.com.lordaro.torrinix.android.addresspicker.BaseSelectItemPresenter;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.address.places.AddressSearchService;

import io.reactivex.Scheduler;

public abstract class AddressPickerUkPresenterFactory implements dagger.internal.Factory<BaseSelectItemPresenter> {
    public static BaseSelectItemPresenter provideAddressPickerUkPresenter(PostcodePresenterFactory postcodePresenterFactory, Scheduler scheduler, Scheduler scheduler2, AnalyticsTracker analyticsTracker, AddressSearchService addressSearchService) {
        // Arguments are forwarded unchanged in the order received; AddressPickerUkComponentImpl
        // passes the UI scheduler first and the IO scheduler second.
        BaseSelectItemPresenter baseSelectItemPresenter = dagger.internal.Preconditions.checkNotNull(postcodePresenterFactory.createPresenter(scheduler, scheduler2, analyticsTracker, addressSearchService), "Cannot return null from a non-@Nullable @Provides method");
        return baseSelectItemPresenter;
    }
}

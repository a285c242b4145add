/*
 * Holds one static method that asks an AddressPresenterFactory to build a
 * BaseAddressPickerPresenter and rejects a null result with a NullPointerException.
 * AddressPickerComponentImpl calls it once per activity injection.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection;

import au.com.lordaro.torrinix.android.addresspicker.BaseAddressPickerPresenter;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.address.places.AddressSearchService;

import io.reactivex.Scheduler;

public abstract class AddressPresenterFactory2 implements dagger.internal.Factory<BaseAddressPickerPresenter> {
    public static BaseAddressPickerPresenter provideAddressPresenter(AddressPresenterFactory addressPresenterFactory, Scheduler scheduler, Scheduler scheduler2, AnalyticsTracker analyticsTracker, AddressSearchService addressSearchService) {
        // Arguments go through in the order received, so the component's UI scheduler lands in the
        // module's first Scheduler parameter and the IO scheduler in the second.
        BaseAddressPickerPresenter baseAddressPickerPresenter = dagger.internal.Preconditions.checkNotNull(addressPresenterFactory.createPresenter(scheduler, scheduler2, analyticsTracker, addressSearchService), "Cannot return null from a non-@Nullable @Provides method");
        return baseAddressPickerPresenter;
    }
}

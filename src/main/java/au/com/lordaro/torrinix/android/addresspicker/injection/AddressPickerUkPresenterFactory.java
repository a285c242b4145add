package au.com.lordaro.torrinix.android.addresspicker.injection;

import au.com.lordaro.torrinix.android.addresspicker.BaseSelectItemPresenter;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.address.places.AddressSearchService;

import i.a.r;

public final class AddressPickerUkPresenterFactory implements g.b.b<BaseSelectItemPresenter> {
    /**
     * Takes a PostcodePresenterFactory module, not AddressPresenterFactory.
     * AddressPickerUkComponentImpl calls it with the UI scheduler first and the IO scheduler
     * second.
     */
    public static BaseSelectItemPresenter provideAddressPickerUkPresenter(PostcodePresenterFactory postcodePresenterFactory, r scheduler, r scheduler2, AnalyticsTracker analyticsTracker, AddressSearchService addressSearchService) {
        BaseSelectItemPresenter baseSelectItemPresenter = g.b.d_2.c(postcodePresenterFactory.createPresenter(scheduler, scheduler2, analyticsTracker, addressSearchService), "Cannot return null from a non-@Nullable @Provides method");
        return baseSelectItemPresenter;
    }
}

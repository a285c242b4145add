package au.com.lordaro.torrinix.android.addresspicker.injection;

import android.content.Context;

import au.com.lordaro.torrinix.android.addresspicker.SimpleItemPresenter;
import au.com.lordaro.torrinix.android.address.places.AddressSearchService;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;

import i.a.r;

public final class SuburbPresenterFactory implements g.b.b<SimpleItemPresenter> {
    /**
     * Static provider for SuburbPickerComponentImpl. The argument order is UI scheduler, IO
     * scheduler, analytics, address search service, Context; the two schedulers share a type, so a
     * swap compiles.
     */
    public static SimpleItemPresenter provideSuburbPresenter(PickerOptionsPresenterFactory pickerOptionsPresenterFactory, r scheduler, r scheduler2, AnalyticsTracker analyticsTracker, AddressSearchService addressSearchService, Context context) {
        SimpleItemPresenter simpleItemPresenter = g.b.d_2.c(pickerOptionsPresenterFactory.createPresenter(scheduler, scheduler2, analyticsTracker, addressSearchService, context), "Cannot return null from a non-@Nullable @Provides method");
        return simpleItemPresenter;
    }
}

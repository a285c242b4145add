/*
 * Provides a SimpleItemPresenter by passing the two schedulers, the analytics tracker, the address
 * search service and the Context to the module's createPresenter. A null result becomes a
 * NullPointerException, so SuburbPickerComponentImpl never injects null.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection;

import android.content.Context;

import au.com.lordaro.torrinix.android.addresspicker.SimpleItemPresenter;
import au.com.lordaro.torrinix.android.address.places.AddressSearchService;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;

import io.reactivex.Scheduler;

public abstract class SuburbPresenterFactory implements dagger.internal.Factory<SimpleItemPresenter> {
    public static SimpleItemPresenter provideSuburbPresenter(PickerOptionsPresenterFactory pickerOptionsPresenterFactory, Scheduler scheduler, Scheduler scheduler2, AnalyticsTracker analyticsTracker, AddressSearchService addressSearchService, Context context) {
        // Parameters are forwarded in the order received, so the caller's first Scheduler becomes
        // the presenter factory's first.
        SimpleItemPresenter simpleItemPresenter = dagger.internal.Preconditions.checkNotNull(pickerOptionsPresenterFactory.createPresenter(scheduler, scheduler2, analyticsTracker, addressSearchService, context), "Cannot return null from a non-@Nullable @Provides method");
        return simpleItemPresenter;
    }
}

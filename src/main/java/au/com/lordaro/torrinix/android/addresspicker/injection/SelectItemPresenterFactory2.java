/*
 * Wraps SelectItemPresenterFactory.createPresenter in a static call that forwards its four
 * arguments unchanged. It throws NullPointerException if the module returns null, which gives
 * SelectItemComponentImpl a non-null DatePickerPresenter.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection;

import android.content.Context;

import au.com.lordaro.torrinix.android.addresspicker.DatePickerPresenter;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class SelectItemPresenterFactory2 implements Factory<DatePickerPresenter> {
    public static DatePickerPresenter provideSelectItemPresenter(SelectItemPresenterFactory selectItemPresenterFactory, Scheduler scheduler, Scheduler scheduler2, AnalyticsTracker analyticsTracker, Context context) {
        // Context is the last argument here, in the position where the address variants pass an
        // AddressSearchService.
        DatePickerPresenter datePickerPresenter = Preconditions.checkNotNull(selectItemPresenterFactory.createPresenter(scheduler, scheduler2, analyticsTracker, context), "Cannot return null from a non-@Nullable @Provides method");
        return datePickerPresenter;
    }
}

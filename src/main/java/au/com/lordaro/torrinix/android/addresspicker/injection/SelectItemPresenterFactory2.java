package au.com.lordaro.torrinix.android.addresspicker.injection;

import android.content.Context;

import au.com.lordaro.torrinix.android.addresspicker.DatePickerPresenter;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;

import i.a.r;

public final class SelectItemPresenterFactory2 implements g.b.b<DatePickerPresenter> {
    /**
     * Static provider for SelectItemComponentImpl. scheduler gets the UI scheduler and scheduler2
     * the IO scheduler; they share a type, so swapped arguments still compile.
     */
    public static DatePickerPresenter provideSelectItemPresenter(SelectItemPresenterFactory selectItemPresenterFactory, r scheduler, r scheduler2, AnalyticsTracker analyticsTracker, Context context) {
        DatePickerPresenter datePickerPresenter = g.b.d_2.c(selectItemPresenterFactory.createPresenter(scheduler, scheduler2, analyticsTracker, context), "Cannot return null from a non-@Nullable @Provides method");
        return datePickerPresenter;
    }
}

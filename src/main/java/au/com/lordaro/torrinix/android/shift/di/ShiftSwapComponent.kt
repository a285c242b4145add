/*
 * Holds the app graph and the swap arguments, both required when it is built, and on inject fills
 * the activity's base fields first and then sets its presenter, branding presenter and analytics.
 * Instances come only through builder(), since the constructor is private.
 */
package au.com.lordaro.torrinix.android.shift.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.model.ShiftSwapPresenter
import au.com.lordaro.torrinix.android.shift.view.activity.CreateShiftSwapActivity
import au.com.lordaro.torrinix.android.shifts.di.injectBaseActivity

/**
 * Injector of CreateShiftSwapActivity: its presenter for the given args, the rest from the app
 * graph.
 */
class ShiftSwapComponent private constructor(private val appComponent: AppComponent, private val args: ShiftSwapArgs) {

    fun inject(activity: CreateShiftSwapActivity) {
        injectBaseActivity(appComponent, activity)
        // A new presenter per inject call, built from the args plus the shift API and UI
        // scheduler; the branding presenter and analytics come as they are from the app graph.
        activity.mPresenter = ShiftSwapPresenter(args, appComponent.shiftApi(), appComponent.uiScheduler())
        activity.mBrandingPresenter = appComponent.brandingPresenter()
        activity.analytics = appComponent.analytics()
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var args: ShiftSwapArgs? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun shiftSwapArgs(args: ShiftSwapArgs) = apply { this.args = args }

        /**
         * Either missing value fails here with an IllegalStateException naming it, not later
         * inside inject.
         */
        fun build() = ShiftSwapComponent(checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(args) { "ShiftSwapArgs must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/*
 * Builds ShiftDetailFragment's dependencies by hand. inject creates a presenter from ShiftModule,
 * feeding it three objects read from AppComponent, and sets it and the analytics tracker through
 * the fragment's members injector.
 */
package au.com.lordaro.torrinix.android.shiftdetail.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.shift.view.fragment.ShiftDetailFragment
import au.com.lordaro.torrinix.android.shift.view.fragment.ShiftDetailFragment_MembersInjector

/**
 * Injector of ShiftDetailFragment: its presenter from ShiftModule, the rest from the app graph.
 */
class ShiftComponent private constructor(private val appComponent: AppComponent, private val module: ShiftModule) {

    fun inject(fragment: ShiftDetailFragment) {
        // Each inject call asks the module for a new presenter, so every injection gets its own
        // instance.
        ShiftDetailFragment_MembersInjector.injectMPresenter(fragment,
            module.provideShiftDetailPresenter(appComponent.shiftApi(), appComponent.featureFlagStreams(), appComponent.uiScheduler()))
        ShiftDetailFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics())
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: ShiftModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun shiftModule(module: ShiftModule) = apply { this.module = module }

        /**
         * Both parts are required here: build throws IllegalStateException with the given message
         * if either setter was skipped.
         */
        fun build() = ShiftComponent(checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(module) { "ShiftModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

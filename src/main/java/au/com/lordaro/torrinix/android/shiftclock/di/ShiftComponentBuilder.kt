/*
 * Joins the app graph with a ShiftComponentModule for the break screen: inject fills the
 * activity's base fields from the app graph, then takes the presenter from the module. Both parts
 * must be set before build.
 */
package au.com.lordaro.torrinix.android.shiftclock.di

import au.com.lordaro.torrinix.android.clock.view.activity.ClockBreakShiftActivity
import au.com.lordaro.torrinix.android.clocking.di.ClockComponent
import au.com.lordaro.torrinix.android.di.AppComponent

/** The break screen's component: BaseActivity's fields, then the presenter from ShiftComponentModule. */
class ShiftComponentBuilder private constructor(
    private val appComponent: AppComponent,
    private val module: ShiftComponentModule
) {

    fun inject(instance: ClockBreakShiftActivity) {
        ClockComponent.injectBaseActivity(instance, appComponent)
        // Unlike the clock-in and clock-out modules, the app graph is not passed on, since the
        // break presenter is built from the shift alone.
        instance.mPresenter = module.providePresenter()
    }

    class Builder {
        private var appComponent: AppComponent? = null
        private var module: ShiftComponentModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun shiftComponentModule(module: ShiftComponentModule) = apply { this.module = module }

        /**
         * checkNotNull throws IllegalStateException when either setter was skipped.
         */
        fun build() = ShiftComponentBuilder(checkNotNull(appComponent), checkNotNull(module))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

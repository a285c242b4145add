/*
 * Holds the app graph and the screen's arguments, both required when it is built, and on inject
 * fills the activity's base fields from the app graph before creating its presenter from the args,
 * the shift API and the UI scheduler. Instances come only through builder(), since the constructor
 * is private.
 */
package au.com.lordaro.torrinix.android.shift.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.model.AcceptDeclinePresenter
import au.com.lordaro.torrinix.android.shift.view.activity.AcceptDeclineShiftsActivity
import au.com.lordaro.torrinix.android.shifts.di.injectBaseActivity

/**
 * Injector of AcceptDeclineShiftsActivity: its presenter for the given args, the rest from the
 * app graph.
 */
class AcceptDeclineComponent private constructor(private val appComponent: AppComponent, private val args: AcceptDeclineArgs) {

    fun inject(activity: AcceptDeclineShiftsActivity) {
        injectBaseActivity(appComponent, activity)
        // A new presenter is made on each inject call, so injecting again replaces the previous
        // one.
        activity.presenter = AcceptDeclinePresenter(args, appComponent.shiftApi(), appComponent.uiScheduler())
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var args: AcceptDeclineArgs? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun acceptDeclineArgs(args: AcceptDeclineArgs) = apply { this.args = args }

        /**
         * checkNotNull throws IllegalStateException with the given message when a setter was
         * skipped; calling a setter twice keeps the last value.
         */
        fun build() = AcceptDeclineComponent(checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(args) { "AcceptDeclineArgs must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

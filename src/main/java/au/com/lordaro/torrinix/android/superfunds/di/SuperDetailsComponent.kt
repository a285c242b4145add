/*
 * Creates SuperDetailsListFragment's members injector afresh on every inject call, from two
 * Providers over AppComponent, and applies it to the fragment at once.
 */
package au.com.lordaro.torrinix.android.superfunds.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.superdetails.presenter.SuperDetailsPresenter
import au.com.lordaro.torrinix.android.superfunds.view.fragment.SuperDetailsListFragment
import au.com.lordaro.torrinix.android.superfunds.view.fragment.SuperDetailsListFragment_MembersInjector
import javax.inject.Provider

/**
 * Injects SuperDetailsListFragment from the app component, through its members injector; each
 * inject gets a new presenter.
 */
class SuperDetailsComponent(private val appComponent: AppComponent) {

    /**
     * The presenter Provider builds a SuperDetailsPresenter from five AppComponent objects each
     * time it is asked; the analytics Provider just reads AppComponent.
     */
    fun inject(fragment: SuperDetailsListFragment) =
        SuperDetailsListFragment_MembersInjector.create(
            Provider {
                SuperDetailsPresenter(appComponent.employeeRepository(), appComponent.regionProvider(),
                    appComponent.uiScheduler(), appComponent.ioScheduler(), appComponent.analytics())
            },
            Provider { appComponent.analytics() }
        ).injectMembers(fragment)
}

package au.com.lordaro.torrinix.android.kiwisaver.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.kiwisaver.view.fragment.KiwiSaverFragment
import au.com.lordaro.torrinix.android.kiwisaver.view.fragment.KiwiSaverFragment_MembersInjector
import javax.inject.Provider

/**
 * Injects KiwiSaverFragment from the app component and the module, through its members injector.
 */
class KiwiSaverComponent private constructor(private val appComponent: AppComponent, private val module: KiwiSaverModule) {

    fun inject(fragment: KiwiSaverFragment) =
        KiwiSaverFragment_MembersInjector.create(Provider { module.providePresenter(appComponent) }, Provider { appComponent.analytics() })
            .injectMembers(fragment)

    class Builder {
        private var appComponent: AppComponent? = null
        private var module: KiwiSaverModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun module(module: KiwiSaverModule) = apply { this.module = module }

        fun build() = KiwiSaverComponent(checkNotNull(appComponent) { "AppComponent must be set" }, module ?: KiwiSaverModule())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

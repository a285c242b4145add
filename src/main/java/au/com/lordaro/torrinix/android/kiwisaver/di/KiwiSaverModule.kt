package au.com.lordaro.torrinix.android.kiwisaver.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.kiwisaver.presenter.KiwiSaverPresenter

class KiwiSaverModule {
    fun providePresenter(appComponent: AppComponent): KiwiSaverPresenter =
        KiwiSaverPresenter(appComponent.employeeRepository(), appComponent.uiScheduler(),
            appComponent.context.resources, appComponent.analytics())
}

package au.com.lordaro.torrinix.android.appsettings.presenter

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.appsettings.view.SettingsView
import au.com.lordaro.torrinix.android.biometric.BiometricHelper
import au.com.lordaro.torrinix.android.biometric.getFriendlyName
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.settings.view.item.BiometricSettingsKeyToggleItem
import au.com.lordaro.torrinix.android.settings.view.item.ChangePinItem
import au.com.lordaro.torrinix.android.settings.view.item.DarkThemeSettingsKeyToggleItem
import au.com.lordaro.torrinix.android.settings.view.item.UpdateSessionTimeOutKeyValueItem
import au.com.lordaro.torrinix.android.user.model.TimeOutSettings
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase
import app.error.toFriendlyMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function3

/**
 * The settings rows: change PIN, biometric log in (where the device has it), the PIN time-out and
 * the dark theme (before API 29; later the system's setting is followed). The rows are rebuilt from
 * the stored values whenever one of them changes.
 */
class SettingsPresenter(
    private val userRepository: AuthRepository,
    private val sessionUseCase: SessionUseCase,
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler
) : BasePresenter<SettingsView>() {

    override fun attachView(view: SettingsView) {
        super.attachView(view)
        val context = view.context()
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        view.setVersionName(context.getString(R.string.settings_app_version, versionName))
        watchSettings()
    }

    private fun watchSettings() {
        Observable.combineLatest(
            sessionUseCase.watchTimeOut(),
            userRepository.watchUseBiometrics(),
            userRepository.watchNightMode(),
            Function3<TimeOutSettings, Boolean, Boolean, Triple<TimeOutSettings, Boolean, Boolean>> { timeOut, useBiometrics, darkTheme ->
                Triple(timeOut, useBiometrics, darkTheme)
            })
            // the rows are built on the main thread: they ask the device (biometrics) through the view's context
            .observeOn(uiScheduler)
            .addToComposite()
            .subscribeObservable(analytics) { (timeOut, useBiometrics, darkTheme) ->
                view?.let { it.updateList(buildItems(it, timeOut, useBiometrics, darkTheme)) }
            }
    }

    private fun buildItems(view: SettingsView, timeOut: TimeOutSettings, useBiometrics: Boolean, darkTheme: Boolean): List<Item> {
        val context = view.context()
        val items = mutableListOf<Item>()
        items.add(ChangePinItem(context.getString(R.string.change_pin)))
        if (BiometricHelper.canUseBiometrics(context)) {
            val name = BiometricHelper.getAuthType(context).getFriendlyName()
            items.add(BiometricSettingsKeyToggleItem(useBiometrics, context.getString(R.string.settings_use_biometrics, name)))
        }
        items.add(UpdateSessionTimeOutKeyValueItem(context.getString(R.string.settings_pin_time_out), timeOut.name))
        // Before API 29 the app keeps its own theme setting (AuthRepository.getNightMode).
        if (userRepository.hasOwnThemeSetting()) {
            items.add(DarkThemeSettingsKeyToggleItem(darkTheme, context.getString(R.string.settings_dark_theme)))
        }
        return items
    }

    fun onClick(item: Item, position: Int) {
        when (item) {
            is ChangePinItem -> view?.openChangePinScreen(analytics)
            is UpdateSessionTimeOutKeyValueItem -> sessionUseCase.getTimeOut()
                .observeOn(uiScheduler)
                .addToComposite()
                .subscribeSingle(analytics) {
                    view?.showSessionTimeOutSelector(it, sessionUseCase.timeOutOptions)
                }
        }
    }

    fun onToggled(item: Item, position: Int, isChecked: Boolean) {
        when (item) {
            // Turning it on makes a new key and stores the flag (as after a new PIN); off deletes both.
            is BiometricSettingsKeyToggleItem -> save(
                if (isChecked) userRepository.enableBiometrics() else userRepository.disableBiometrics())
            // The stored flag is flipped, then the activity applies the night mode it gives.
            is DarkThemeSettingsKeyToggleItem -> {
                userRepository.toggleNightMode()
                view?.reloadAppTheme()
            }
        }
    }

    fun onTimeOutSelected(name: String) {
        sessionUseCase.timeOutOptions.find { it.name == name }?.let {
            save(sessionUseCase.saveTimeOut(it))
        }
    }

    private fun save(change: Completable) {
        addDisposable(change
            .observeOn(uiScheduler)
            .subscribe({}, { view?.showSnackbar(it.toFriendlyMessage()) }))
    }
}

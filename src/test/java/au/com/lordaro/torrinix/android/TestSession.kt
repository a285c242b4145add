package au.com.lordaro.torrinix.android

import android.preference.PreferenceManager
import androidx.core.content.FileProvider
import au.com.lordaro.torrinix.android.di.RepositoryModule
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.storage.PreferencesRepository
import au.com.lordaro.torrinix.android.storage.SerialisingObjectRepository
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.view.login.EmployerListMapper
import com.torrinix.service.authentication.LoginResponseDto
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Response
import stubs.backend.PayrollBackend

/**
 * The app under test, pointed through its own setting (baseTorriNixUrl) at [baseUrl] (below: the
 * backend's own address). Its graph, whose APIs were built on the setting at start, is built
 * anew; the new graph at once looks the (not yet saved) user up at the backend, and that look-up is
 * let finish first, as it has long finished in the app by the time anyone logs in.
 */
fun appAt(backend: PayrollBackend, baseUrl: String): TorriNixApplication {
    val app = RuntimeEnvironment.getApplication() as TorriNixApplication
    // FileProvider keeps each authority's roots for the process, and the installed provider took
    // them before this test's folders were made: both are set anew from this test's folders.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    val authority = "au.com.lordaro.torrinix.android.provider"
    app.contentResolver.acquireContentProviderClient(authority)!!.localContentProvider!!
        .attachInfo(app, app.packageManager.resolveContentProvider(authority, 0))
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("baseTorriNixUrl", baseUrl).commit()
    app.clearAppComponent()
    val users = app.appComponent.authRepository()
    for (wait in 1..250) {
        if (backend.requestCount("GET api/v2/ess/security/employees") > 0 &&
            backend.requestCount("GET api/v2/manager/security/businesses") > 0) break
        Thread.sleep(20)
    }
    users.userList.onErrorReturnItem(emptyList()).blockingGet()
    return app
}

fun appAt(backend: PayrollBackend) = appAt(backend, backend.baseUrl)

/**
 * Drops the app's graph and builds it anew, as the app does once a user is saved, then waits
 * until the graph's start-up look at the saved user (off the main thread; its region is applied
 * on the main thread, an unknown user giving the default) is over.
 */
fun TorriNixApplication.restartGraph() {
    val unset: (String) -> String = { it }
    ApiClient.baseUrlProvider.urlTransformer = unset
    clearAppComponent()
    appComponent
    for (wait in 1..250) {
        ShadowLooper.idleMainLooper()
        if (ApiClient.baseUrlProvider.urlTransformer !== unset) return
        Thread.sleep(20)
    }
    throw AssertionError("the graph never read the saved user's region")
}

/**
 * What LogInFragment does when its form is sent: the password grant, then (when accepted) the
 * tokens stored, the user list fetched and the employee record (else the manager's) saved.
 */
fun TorriNixApplication.logIn(username: String, password: String = PayrollBackend.PASSWORD): Response<LoginResponseDto> {
    val response = ApiClient.getBasicAuthApi().loginCall(username, password, "password").execute()
    if (response.isSuccessful) {
        val users = appComponent.authRepository()
        users.storeLogin(username, response.body()!!)
        // A start-up look-up still on its way (sent before the log-in, so refused) may be handed
        // out for this one once: the next asks anew with the tokens.
        val list = users.userList.flatMap(EmployerListMapper).retry(2).blockingGet()
        users.saveUser(list.find { it.employer != null } ?: list.first { it.manager != null }).blockingAwait()
    }
    return response
}

/** The store SessionUseCaseImpl keeps the session in: the "app" preferences (RepositoryModule.appStore). */
fun TorriNixApplication.sessionStore() =
    SettingsStore(SerialisingObjectRepository(PreferencesRepository(this, "app", BehaviorSubject.create()), RepositoryModule().serializer()))

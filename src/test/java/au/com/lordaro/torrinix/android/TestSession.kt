package au.com.lordaro.torrinix.android

import android.preference.PreferenceManager
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.view.login.EmployerListMapper
import com.torrinix.service.authentication.LoginResponseDto
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import stubs.backend.PayrollBackend

/**
 * The app under test, pointed through its own setting (baseTorriNixUrl) at [baseUrl]; its graph,
 * whose APIs were built on the setting at start, is dropped so that it is built anew on it.
 */
fun appAt(baseUrl: String): TorriNixApplication {
    val app = RuntimeEnvironment.getApplication() as TorriNixApplication
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("baseTorriNixUrl", baseUrl).commit()
    app.clearAppComponent()
    return app
}

fun appAt(backend: PayrollBackend) = appAt(backend.baseUrl)

/**
 * What LogInFragment does when its form is sent: the password grant, then (when accepted) the
 * tokens stored, the user list fetched and the employee record (else the manager's) saved.
 */
fun TorriNixApplication.logIn(username: String, password: String = PayrollBackend.PASSWORD): Response<LoginResponseDto> {
    val response = ApiClient.getBasicAuthApi().loginCall(username, password, "password").execute()
    if (response.isSuccessful) {
        val users = appComponent.authRepository()
        users.storeLogin(username, response.body()!!)
        val list = users.userList.flatMap(EmployerListMapper).blockingGet()
        users.saveUser(list.find { it.employer != null } ?: list.first { it.manager != null }).blockingAwait()
    }
    return response
}

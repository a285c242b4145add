/*
 * Checks sign-in, token storage, token refresh and password reset against the PayrollBackend stub,
 * without opening any screen. Each test calls app.logIn or ApiClient directly, then reads what
 * SessionPreferences kept and what the backend counted. Every test instance has its own started
 * backend, which @After stops.
 */
package au.com.lordaro.torrinix.android.network

import app.network.api.error.ApiErrorParser
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.util.SessionPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import au.com.lordaro.torrinix.android.AppTestRunner
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME

@RunWith(AppTestRunner::class)
class SignInTest {

    /**
     * A fresh backend for each test, so request counts start from zero.
     */
    private val backend = PayrollBackend().start()
    private val app = appAt(backend)

    @After
    fun stop() = backend.stop()

    @Test
    fun employeeLogInStoresTheTokensAndTheChosenUser() {
        // The log-in response's body carries the tokens the app is expected to keep.
        val tokens = app.logIn(EMPLOYEE_USERNAME).body()!!

        assertEquals(tokens.accessToken, SessionPreferences.getAuthToken()!!.accessToken)
        assertEquals(EMPLOYEE_USERNAME, SessionPreferences.getUserName())
        assertEquals(EMPLOYEE_ID, SessionPreferences.getSelectedUser().employeeId)
    }

    @Test
    fun wrongPasswordIsTheCredentialsErrorAndStoresNothing() {
        // The right user with a wrong password.
        val response = app.logIn(EMPLOYEE_USERNAME, "not the password")

        // LogInFragment shows error_logging_in_invalid for a 400 or 401 that the parser reads
        assertEquals(400, ApiErrorParser.parse(response)!!.code)
        // A refused log-in leaves no token and no chosen user behind.
        assertNull(SessionPreferences.getAuthToken())
        assertNull(SessionPreferences.getSelectedUser().employeeId)
    }

    @Test
    fun tokenWithinFiveMinutesOfExpiryIsRefreshedOnceAndTheCallGoesThrough() {
        // The first of the two "POST oauth/token" requests counted below.
        val old = app.logIn(EMPLOYEE_USERNAME).body()!!
        // four minutes left: AuthToken counts it as expired; the backend already refuses it
        SessionPreferences.saveAuthToken(EMPLOYEE_USERNAME, old.accessToken, old.tokenType, 240, old.refreshToken)
        backend.expireAccessTokens()

        // The call's first attempt is refused, so the app refreshes the token and the call then
        // succeeds.
        val employers = ApiClient.mainApi.listEmployer().blockingGet()
        // A second call with the new token has to go through without a second refresh.
        ApiClient.mainApi.listEmployer().blockingGet()

        assertEquals(EMPLOYEE_ID, employers.single().id)
        assertEquals(2, backend.requestCount("POST oauth/token")) // the log-in and one refresh
        // The refreshed token has replaced the old one in storage.
        assertNotEquals(old.accessToken, SessionPreferences.getAuthToken()!!.accessToken)
    }

    @Test
    fun forgottenPasswordRequestReachesTheBackend() {
        // Sent through ApiClient's basic-auth API without logging in first.
        val response = ApiClient.getBasicAuthApi().requestPasswordReset(EMPLOYEE_USERNAME).execute()

        assertTrue(response.isSuccessful)
        // The backend got exactly one reset request, for this username.
        assertEquals(listOf(EMPLOYEE_USERNAME), backend.forgottenPasswordRequests)
    }
}

package au.com.lordaro.torrinix.android.network

import android.os.Build
import app.network.api.AuthApi
import app.network.api.PersonalDetailsApi
import app.network.api.TorrinixApi
import au.com.lordaro.torrinix.android.network.adapter.ErrorMappingCallAdapterFactory
import au.com.lordaro.torrinix.android.util.EnvironmentResolver
import au.com.lordaro.torrinix.android.util.SessionPreferences
import com.torrinix.service.error.BasicNetworkErrorHandler
import com.torrinix.service.expense.ExpenseApi
import com.torrinix.service.roster.RosterApi
import com.torrinix.service.timesheet.TimesheetApi
import com.torrinix.service.unavailability.UnavailabilityApi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's HTTP client and Retrofit APIs. Requests go to the base URL of the app's environment
 * setting (EnvironmentResolver: the baseTorriNixUrl preference, else production), with the host
 * rewritten by region through [baseUrlProvider]. The APIs are rebuilt when that setting changes.
 */
object ApiClient {

    private const val GRANT_REFRESH_TOKEN = "refresh_token"

    /** The app is a public OAuth client: it has an id and no secret. */
    private const val CLIENT_ID = "torrinix-android"
    private const val CLIENT_SECRET = ""

    /** Rewrites the host of every request; its transformer is set from the user's region. */
    val baseUrlProvider = UrlRewriteInterceptor()

    private val userAgent = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("User-Agent", UserAgentProvider.getUserAgent()).build())
    }

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(baseUrlProvider).addInterceptor(userAgent).build()
    }

    private var builtForUrl: String? = null
    private var plainRetrofit: Retrofit? = null
    private var authorisedRetrofit: Retrofit? = null

    fun httpClient(): OkHttpClient = client

    fun buildUrl(path: String): String = EnvironmentResolver.getBaseUrl() + path.removePrefix("/")

    fun getProfileImageUrl(employeeId: Long): String = buildUrl("api/v2/ess/$employeeId/profileImage")

    /** Devices before Lollipop need the Play services security provider for TLS 1.2. */
    fun needsTlsUpgrade(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP

    /** The token endpoint and the calls made before sign-in, without a bearer token. */
    fun getBasicAuthApi(): AuthApi = retrofit(authorised = false).create(AuthApi::class.java)

    val mainApi: TorrinixApi get() = retrofit(authorised = true).create(TorrinixApi::class.java)

    val sessionApi: TorrinixApi get() = mainApi

    val refreshApi: PersonalDetailsApi get() = retrofit(authorised = true).create(PersonalDetailsApi::class.java)

    val timesheetApi: TimesheetApi get() = retrofit(authorised = true).create(TimesheetApi::class.java)

    val expenseApi: ExpenseApi get() = retrofit(authorised = true).create(ExpenseApi::class.java)

    val rosterApi: RosterApi get() = retrofit(authorised = true).create(RosterApi::class.java)

    val unavailabilityApi: UnavailabilityApi get() = retrofit(authorised = true).create(UnavailabilityApi::class.java)

    /**
     * The main API on a fixed token, for calls that must still go out while the session is being
     * cleared (the device token's unregistration at log-out).
     */
    fun createTokenApi(token: AuthToken): TorrinixApi =
        build(client.newBuilder().addInterceptor(bearer { token }).build()).create(TorrinixApi::class.java)

    @Synchronized
    private fun retrofit(authorised: Boolean): Retrofit {
        val baseUrl = EnvironmentResolver.getBaseUrl()
        if (baseUrl != builtForUrl) {
            builtForUrl = baseUrl
            plainRetrofit = build(client)
            authorisedRetrofit = build(client.newBuilder().addInterceptor(bearer { freshToken() }).build())
        }
        return if (authorised) authorisedRetrofit!! else plainRetrofit!!
    }

    private fun build(httpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(EnvironmentResolver.getBaseUrl())
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ErrorMappingCallAdapterFactory(BasicNetworkErrorHandler(), null))
        .build()

    private fun bearer(token: () -> AuthToken?) = Interceptor { chain ->
        val authToken = token()
        val request = chain.request()
        chain.proceed(
            if (authToken == null) request
            else request.newBuilder().header("Authorization", "${authToken.type} ${authToken.accessToken}").build()
        )
    }

    /**
     * The stored token; one that expires within AuthToken's margin is first swapped for a new one
     * through the refresh token. When the refresh fails the old token is sent, and the server's
     * answer tells the app that the session is over.
     */
    @Synchronized
    private fun freshToken(): AuthToken? {
        val token = SessionPreferences.getAuthToken() ?: return null
        if (!token.isExpiringSoon) return token
        val response = try {
            getBasicAuthApi().refreshToken(token.refreshToken, CLIENT_ID, CLIENT_SECRET, GRANT_REFRESH_TOKEN).execute()
        } catch (e: Exception) {
            return token
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return token
        SessionPreferences.saveAuthToken(SessionPreferences.getUserName() ?: "", body.accessToken,
            body.tokenType, body.expiresIn, body.refreshToken)
        return SessionPreferences.getAuthToken()
    }
}

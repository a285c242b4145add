/*
 * Implements AuthRepository by coordinating several SettingsStore instances, SessionPreferences,
 * the employer and manager repositories and a fingerprint manager. The current user comes from
 * combining the current manager and employer streams, dropping pairs where both roles are defaults
 * and nulling out any default role. The help link and whether one exists are derived from that
 * user's region. Saving a PIN, checking a PIN and starting a session each end in createSession, so
 * a successful unlock opens a session. Most Rx results are subscribed on the injected IO
 * scheduler, while the Boolean getters read preferences synchronously on the caller's thread.
 */
package au.com.lordaro.torrinix.android.user.repository

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import au.com.lordaro.torrinix.android.employer.model.ListEmployer
import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.manager.model.ListManager
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.phone.toSingle
import au.com.lordaro.torrinix.android.storage.PreferencesRepository
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.user.model.ListUser
import au.com.lordaro.torrinix.android.user.model.UserDto
import au.com.lordaro.torrinix.android.util.SessionPreferences
import app.error.AppException
import com.torrinix.service.authentication.LoginResponseDto
import com.torrinix.service.employer.EmployerDto
import com.torrinix.service.gcm.GCMRegistrationRequestDto
import com.torrinix.service.manager.ManagerDto
import com.torrinix.service.region.RegionDto
import com.torrinix.service.user.UserService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.Callable

/**
 * Four SettingsStore instances are injected separately. mAppStore holds the PIN, night mode and
 * hint flags, and userStore holds the first-install and first-launch values. deleteAllUsers clears
 * mAppStore, mEmployerObservableRepository and mSessionObservableRepo but not userStore, so
 * install time and the first-launch flag survive a wipe.
 */
class UserUseCaseImpl(private val mUserService : UserService,
                      private val mIoScheduler : Scheduler,
                      private val mEmployerObservableRepository: SettingsStore,
                      private val mAppStore: SettingsStore,
                      private val mSessionRepository: SessionUseCase,
                      private val employerRepository: EmployerRepository,
                      private val managerRepository: ManagerListSource,
                      private val mContext : Context,
                      private val mSessionObservableRepo: SettingsStore,
                      private val userStore: SettingsStore,
                      private val currentUser: BehaviorSubject<CurrentUser>,
                      private val biometricManager: FingerprintManager2
) : AuthRepository {

    override fun startSession(): Completable {
        // defer makes createSession run on each subscription, on the IO scheduler, rather than
        // when startSession is called.
        return Completable.defer(Callable {
            mSessionRepository.createSession()
            Completable.complete()
        }).subscribeOn(mIoScheduler)
    }

    override fun saveUser(userDto: UserDto): Completable {
        val employer = userDto.employer
        val manager = userDto.manager
        // The currentUser subject gets the new ids as soon as saveUser is called, even if the
        // returned Completable is never subscribed; only the SessionPreferences write is deferred.
        // A manager-only DTO yields employeeId null and managerId set.
        val user = CurrentUser(employeeId = employer?.id, managerId = manager?.id)
        currentUser.onNext(user)
        return Completable.defer(Callable {
            SessionPreferences.saveSelectedUser(userDto)
            Completable.complete()
        }).subscribeOn(mIoScheduler)
    }

    override fun enableBiometrics(): Completable {
        return biometricManager.enableFingerprint()
    }

    override fun disableBiometrics(): Completable {
        return biometricManager.disableFingerprint()
    }

    override fun watchUseBiometrics(): Observable<Boolean> {
        return biometricManager.watchUseFingerprint()
    }

    override fun isBiometricsEnabled(): Boolean {
        // Compares the fingerprint state with 3, while isBiometricKeyInvalidated compares the same
        // state with 4, so the two can't both be true at once.
        return biometricManager.getFingerprintState() == 3
    }

    override fun savePin(pin: String): Completable {
        // Stores the given PIN under "user_pin", the same key that hasPin and checkPin read.
        return mAppStore.persist(pin, "user_pin")
                .doOnSuccess { mSessionRepository.createSession() }
                .ignoreElement()
                .subscribeOn(mIoScheduler)
    }

    override val helpLink : Single<String>
        get() {
            // Uses only the first user that passes the filters in watchCurrentUser. The region is
            // the manager's, else the employer's, else "en-AU". If that stream errors or ends
            // before a user passes, the error is replaced by "en-AU". A region without a link
            // makes the Single fail with AppException.
            return watchCurrentUser()
                .map(RegionFromUser)
                .firstOrError()
                .onErrorReturn(FallbackRegion)
                .flatMap(HelpLinkForRegion)
                .subscribeOn(mIoScheduler)
        }

    override fun watchUsers(): Observable<ListUser> {
        // combineLatest emits nothing until both lists have emitted once, and then emits again
        // whenever either list changes.
        return Observable.combineLatest(
                managerRepository.observeList(),
                employerRepository.watchEmployers(),
                CombineToListUser
        ).subscribeOn(mIoScheduler)
    }

    override fun checkPin(pin: String): Completable {
        // Only the first stored value is compared. On a mismatch the Completable fails with
        // AppException and createSession is not called.
        return mAppStore.observe(String::class.java, "user_pin")
                .first("")
                .flatMap { userPin: String ->
                    if (pin == userPin) Single.just(userPin) else
                        Single.error(AppException("Incorrect PIN, try again"))
                }
                .ignoreElement()
                .doOnComplete { mSessionRepository.createSession() }
                .subscribeOn(mIoScheduler)
    }

    override fun toggleNightMode() {
        // Flips the flag that getNightMode and watchNightMode read. The read and the write are
        // separate calls, so concurrent toggles can overwrite each other.
        val toDarkMode = mAppStore.getBoolean("NIGHT_MODE", false)
        mAppStore.putBoolean("NIGHT_MODE", !toDarkMode)
    }

    override fun hasPin(): Boolean {
        val pin = mAppStore.getString("user_pin", "")
        return pin != ""
    }

    override fun deleteAllUsers(): Completable {
        // Waits for the first employer list, because clearEmployerPreferences needs each
        // employer's id before the shared stores are cleared.
        return employerRepository.watchEmployers()
                .firstOrError()
                .map({
                    // Read the tokens before the session preferences are cleared
                    val token = SessionPreferences.getAuthToken()
                    val deviceToken = SessionPreferences.getFcmToken()
                    SessionPreferences.clearPreferences()
                    if (token != null && deviceToken != null) {
                        // Deregistration runs asynchronously, and its outcome is only logged. The
                        // Completable neither waits for it nor fails if it fails.
                        ApiClient.createTokenApi(token)
                                .deregisterGcm(GCMRegistrationRequestDto(deviceToken))
                                .enqueue(object : Callback<Void> {
                                    override fun onFailure(call: Call<Void>, t: Throwable) {
                                        Log.e("UserUseCaseImpl", "Torrinix server gcm deregistered = false", t)
                                    }

                                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                                        Log.d("UserUseCaseImpl", "Torrinix server gcm deregistered = true")
                                    }
                                })
                    }
                    // Per-employer preferences are cleared first, then the three shared stores.
                    // The employer list passes through unchanged, and ignoreElement discards it.
                    clearEmployerPreferences(it)
                    mEmployerObservableRepository.clear()
                    mSessionObservableRepo.clear()
                    mAppStore.clear()
                    it
                })
                .ignoreElement()
                .doOnComplete(GcmRegistrationClear)
                .subscribeOn(mIoScheduler)
    }

    override fun getFirstInstallTime(): Single<Long> {
        // switchIfEmpty applies only when the store completes without a value. In that case the
        // current time is persisted and emitted, so the first call records the install time and
        // later calls return the stored value.
        return userStore.observe(Long::class.java, "firstInstallTime")
            .switchIfEmpty(userStore.persist(System.currentTimeMillis(), "firstInstallTime").toObservable())
            .firstOrError()
            .subscribeOn(mIoScheduler)
    }

    private fun clearEmployerPreferences(it: ListEmployer) {
        // Each employer's id, as a string, names its own PreferencesRepository, and clear2 wipes
        // it.
        it.list.let { location ->
            location.forEach {
                val pref = PreferencesRepository(mContext, it.id.toString(), BehaviorSubject.create())
                pref.clear2()
            }
        }
    }

    override fun markBiometricHintShown() {
        // Sets the same TAG_BIOMETRIC_HINT flag that isBiometricHintShown reads.
        return mAppStore.putBoolean("TAG_BIOMETRIC_HINT", true)
    }

    override fun watchHasHelpLink() : Observable<Boolean> {
        return watchCurrentUser()
                .map(RegionFromUserOrDefault)
                .map(HasHelpLink)
                .distinctUntilChanged()
                .subscribeOn(mIoScheduler)
    }

    override fun isFirstLaunch(): Boolean {
        // Returns true once and writes false, so every later call returns false. The flag lives in
        // userStore, which deleteAllUsers does not clear.
        val isNew = userStore.getBoolean("show_role_list", true)
        if(isNew) {
            userStore.putBoolean("show_role_list", false)
        }
        return isNew
    }

    override fun isRemembered(): Boolean {
        // After storeLogin sets IS_NEW_REGISTRATION, this returns false until the app store is
        // cleared.
        return !mAppStore.getBoolean("IS_NEW_REGISTRATION", false)
    }

    override fun isBiometricHintShown(): Boolean {
        return mAppStore.getBoolean("TAG_BIOMETRIC_HINT", false)
    }

    override fun watchCurrentUser() : Observable<UserDto> {
        val manager = managerRepository.observeCurrentManager()
        val employer = employerRepository.getEmployer()
        return Observable.combineLatest<ManagerDto, EmployerDto, UserDto>(manager, employer, CombineManagerEmployer)
                .filter(IsNonDefaultUser)
                .map(StripDefaultRoles)
                .subscribeOn(mIoScheduler)
    }

    override fun storeLogin(userName: String, loginResponse: LoginResponseDto) {
        SessionPreferences.saveAuthToken(userName,
            loginResponse.accessToken,
            loginResponse.tokenType,
            loginResponse.expiresIn,
            loginResponse.refreshToken)
        // Setting this makes isRemembered return false until mAppStore is cleared, for example by
        // deleteAllUsers.
        mAppStore.putBoolean("IS_NEW_REGISTRATION", true)
    }

    private object CombineManagerEmployer : BiFunction<ManagerDto, EmployerDto, UserDto> {
        /**
         * UserDto takes the employer first, so the arguments are swapped relative to the order
         * combineLatest supplies them.
         */
        override fun apply(t1: ManagerDto, t2: EmployerDto): UserDto {
            return UserDto(t2, t1)
        }
    }

    override fun hasOwnThemeSetting(): Boolean {
        // Below API 29 the app's own NIGHT_MODE flag decides the theme. From API 29 getNightMode
        // defers to the system.
        return if (Build.VERSION.SDK_INT < 29) {
            return true
        } else {
            return false
        }
    }

    override fun isBiometricKeyInvalidated(): Boolean {
        return biometricManager.getFingerprintState() == 4
    }

    override fun watchNightMode(): Observable<Boolean> {
        // Emits false when no value has been stored yet.
        return mAppStore.watch(Boolean::class.java, "NIGHT_MODE", false)
                .subscribeOn(mIoScheduler)
    }

    override fun getNightMode(): Int {
        // On API 28, NIGHT_MODE false gives MODE_NIGHT_NO and true gives MODE_NIGHT_YES. On API 29
        // and above the result is always MODE_NIGHT_FOLLOW_SYSTEM.
        return if(hasOwnThemeSetting()) {
            val toDarkMode = mAppStore.getBoolean("NIGHT_MODE", false)
            when (toDarkMode) {
                false -> AppCompatDelegate.MODE_NIGHT_NO
                true -> AppCompatDelegate.MODE_NIGHT_YES
            }
        } else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        // only API < 29
    }

    override val userList: Single<List<UserDto>>
        get() {
            // zip emits one list after both sources succeed. If either source fails, the whole
            // Single fails.
            return Single.zip(
                    managerRepository.fetchList(),
                    employerRepository.getEmployerSingle(),
                    MergeManagersAndEmployers
            ).subscribeOn(mIoScheduler)
    }


    private object GcmRegistrationClear : Action {
        override fun run() {
            // Installs the transformer from RegionDto.domainExtensionTransformer on the shared
            // base URL provider, so later ApiClient requests use it.
            val regionTransformer = RegionDto.domainExtensionTransformer()
            ApiClient.baseUrlProvider.urlTransformer = regionTransformer
        }
    }

    private object IsNonDefaultUser : Predicate<UserDto>  {
        override fun test(userDto: UserDto): Boolean {
            // && binds tighter than ||, so each role is tested for being both non-null and
            // non-default on its own side.
            return (userDto.employer != EmployerRepository.DEFAULT && userDto.employer != null ||
                    userDto.manager != ManagerListSource.getEmptyManager() && userDto.manager != null)
        }
    }

    private object StripDefaultRoles : Function<UserDto, UserDto> {
        override fun apply(userDto: UserDto): UserDto {
            // Positional copy in the employer-then-manager order. A default role becomes null, so
            // callers never see the placeholder objects.
            return userDto.copy(
                    if (userDto.employer != EmployerRepository.DEFAULT) userDto.employer else null,
                    if (userDto.manager != ManagerListSource.getEmptyManager()) userDto.manager else null
            )
        }
    }

    private object RegionFromUser : Function<UserDto, String> {
        override fun apply(t: UserDto): String {
            // The manager's region takes priority, so a user holding both roles resolves to the
            // manager's region.
            return t.manager?.region ?: t.employer?.region ?: "en-AU"
        }
    }

    private object FallbackRegion : Function<Throwable, String> {
        override fun apply(t: Throwable): String {
            return "en-AU"
        }
    }


    /**
     * Same fallback chain as RegionFromUser, used by watchHasHelpLink.
     */
    private object RegionFromUserOrDefault : Function<UserDto, String> {
        override fun apply(t: UserDto): String {
            return t.manager?.region ?: t.employer?.region ?: "en-AU"
        }
    }


    private object HasHelpLink : Function<String, Boolean> {
        override fun apply(t: String): Boolean {
            // True only when RegionDto has a link for the region. HelpLinkForRegion relies on the
            // same lookup to decide between a value and an error.
            return RegionDto.helpLink(t) != null
        }
    }

    private object HelpLinkForRegion : Function<String, SingleSource<out String>> {
        override fun apply(t: String): SingleSource<out String> {
            // Wraps a found link in a Single, or else returns an AppException error. helpLink does
            // not recover from this error.
            return RegionDto.helpLink(t)?.let { return@apply it.toSingle() } ?: Single.error(AppException("There is no help link"))
        }
    }

    private object CombineToListUser: BiFunction<ListManager, ListEmployer, ListUser> {
        override fun apply(listManager: ListManager, listEmployer: ListEmployer): ListUser {
            // Copies both lists into mutable lists, passing employers before managers in the order
            // ListUser takes them.
            return ListUser(listEmployer.list.toMutableList(), listManager.list.toMutableList())
        }
    }

    private object MergeManagersAndEmployers : BiFunction<ListManager, ListEmployer, List<UserDto>> {
        override fun apply(managerList: ListManager, employerList: ListEmployer): List<UserDto> {

            // Each entry carries exactly one role, with managers listed first. For example, 2
            // managers and 3 employers give 5 UserDto entries: the 2 managers, then the 3
            // employers.
            val managerItems = (managerList.list.map {
                UserDto(manager = it)
            })
            val employerItems = (employerList.list.map {
                UserDto(employer = it)
            })

            return managerItems + employerItems
        }
    }

}

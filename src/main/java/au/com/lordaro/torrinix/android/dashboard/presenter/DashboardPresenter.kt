/*
 * Drives the profile and survey screen by subscribing to reactive streams once a view is attached.
 * It combines user data, feature flags, mood and employment status, and moves each result onto the
 * UI scheduler before touching the view. Every subscription is registered through the presenter's
 * composite helpers. The menu comes from the current user's manager permissions when there is a
 * manager, and from feature flags otherwise. The user list is reloaded on every start, and a
 * delayed first-launch check can dismiss the survey.
 */
package au.com.lordaro.torrinix.android.dashboard.presenter

import android.util.Pair
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.dashboard.view.ProfileSurveyView
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.feature.flags.AccessLevel
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.phone.toSingle
import au.com.lordaro.torrinix.android.profile.view.activity.BottomNavigationMenu
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository
import au.com.lordaro.torrinix.android.survey.model.SatisfactionSurveyHelper
import au.com.lordaro.torrinix.android.user.model.ListUser
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

class DashboardPresenter(
    private val mFeatureFlagsRepository: FeatureFlagStreams,
    private val mSurveyUsecase: SatisfactionRepository,
    private val userRepository: AuthRepository,
    private val employeeRepository: EmployeeRepository,
    private val mUiScheduler: Scheduler,
    private val analytics: AnalyticsTracker) : BaseDashboardPresenter() {

    /**
     * Guards loadProfileFlags so repeated manager-less user emissions create one flag subscription
     * per attach rather than one per emission.
     */
    private var profileFlagsLoaded = false

    /**
     * Runs on every onStart, so each start triggers a fresh user list request.
     */
    private fun loadUsers() {
        addToCompositeSingle(userRepository.userList
                .observeOn(mUiScheduler))
                .subscribeSingle(analytics)
    }

    private fun loadProfileFlags() {
        if (profileFlagsLoaded) return
        profileFlagsLoaded = true
        // combineLatest emits only after both flag streams have produced a value, then again
        // whenever either changes.
        addToCompositeObservable(Observable.combineLatest(
                mFeatureFlagsRepository.observeManagerFlagsAccess(),
                mFeatureFlagsRepository.observeFlagExpense(),
                FeatureFlagsCombiner)
                .observeOn(mUiScheduler))
                .subscribeObservable(analytics) {
                    // Index 0 is timesheet access and index 1 is the expense flag, as built by
                    // FeatureFlagsCombiner.
                    view?.updateMenuVisibility(BottomNavigationMenu.MenuItemVisibility(it[0], it[1]))
                }
    }

    private fun observeCurrentUser() {
        addToCompositeObservable(userRepository.watchCurrentUser()
                .observeOn(mUiScheduler))
                .subscribeObservable(analytics) {
                    // Refresh is only offered to users who have a manager record.
                    view?.setRefreshEnabled(it.manager != null)
                    // Falls back to the feature flags when there is no manager or no attached view
                    it.manager?.run {
                        view?.updateMenuVisibility(BottomNavigationMenu.MenuItemVisibility(
                                canApproveTimesheets,
                                canViewExpenses,
                                canViewLeaveRequests,
                                canViewRosterShifts))
                    } ?: loadProfileFlags()
                }

        // distinctUntilChanged drops emissions whose (employer count, manager count) equals the
        // previous one: (2, 1) followed by (2, 1) calls showProgress once.
        addToCompositeObservable(userRepository.watchUsers()
                .map(ListUserCountsMapper)
                .distinctUntilChanged()
                .observeOn(mUiScheduler))
                .subscribeObservable(analytics) { view?.showProgress(it.first, it.second) }
    }

    private fun checkDelayedPrompt() {
        // The 1.5 s timer runs first; defer postpones the isFirstLaunch call until the timer
        // fires. TrueFilter turns a false result into an empty Maybe, so dismissSurvey runs only
        // on a first launch.
        addToCompositeMaybe(Single.just(true)
                .delay(1500L, TimeUnit.MILLISECONDS)
                .flatMap {
                    Single.defer { userRepository.isFirstLaunch().toSingle() }
                }
                .filter(TrueFilter)
                .observeOn(mUiScheduler))
                .subscribeMaybe(analytics) { view?.dismissSurvey() }
    }

    private fun observeSurveyPrompt() {
        // Each new mood, flag or termination value re-evaluates the prompt. For example, flag
        // true, not terminated, mood unset and app active ends in showSurvey.
        addToCompositeObservable(
                Observable.combineLatest(
                        mSurveyUsecase.watchMood(),
                        mFeatureFlagsRepository.observeFlagSurvey(),
                        employeeRepository.watchIsTerminated(),
                        MoodSurveyCombiner())
                        .filter(SurveyPromptFilter)
                        .map(MoodSelector)
                        .observeOn(mUiScheduler))
                .subscribeObservable(analytics) { view?.showSurvey() }
    }

    /**
     * super runs first so view is set before any subscription emits. The flag reset lets a newly
     * attached view get its own feature-flag fallback.
     */
    override fun attachView(view: ProfileSurveyView) {
        super.attachView(view)
        profileFlagsLoaded = false
        observeCurrentUser()
        observeSurveyPrompt()
        checkDelayedPrompt()
    }

    override fun onStart() {
        super.onStart()
        loadUsers()
    }

    object FeatureFlagsCombiner : BiFunction<AccessLevel, Boolean, Array<Boolean>> {
        override fun apply(timesheet: AccessLevel, expense: Boolean): Array<Boolean> {
            // Any access level other than DISABLED counts as visible: (DISABLED, true) gives
            // [false, true].
            return arrayOf(timesheet != AccessLevel.DISABLED, expense)
        }
    }

    object ListUserCountsMapper : Function<ListUser, kotlin.Pair<Int, Int>> {
        override fun apply(listUser: ListUser): kotlin.Pair<Int, Int> {
            // Produces (employer count, manager count) from the two lists.
            return listUser.listEmployer.size to listUser.listManager.size
        }
    }

    /**
     * Passes only true values, letting a Boolean Single act as a condition.
     */
    object TrueFilter : Predicate<Boolean> {
        override fun test(it: Boolean) = it
    }

    class MoodSurveyCombiner : Function3<String, Boolean, Boolean, Pair<String, Boolean>> {
        override fun apply(mood: String, showFlag: Boolean, isTerminated: Boolean): Pair<String, Boolean> {
            // Uses android.util.Pair, unlike the kotlin.Pair used by ListUserCountsMapper. The
            // survey is allowed only when the flag is on and the employee is not terminated.
            return Pair.create(mood, showFlag && !isTerminated)
        }
    }

    object SurveyPromptFilter : Predicate<Pair<String, Boolean>> {
        override fun test(pair: Pair<String, Boolean>): Boolean {
            val mood = pair.first
            val canShowSurvey = pair.second
            // The application's active state is read at test time, so each emission checks it
            // anew.
            return canShowSurvey && !SatisfactionSurveyHelper.isMoodSet(mood) &&
                    TorriNixApplication.getInstance().isActive
        }
    }

    object MoodSelector : Function<Pair<String, Boolean>, String> {
        /**
         * Passes only the mood on; showSurvey does not use it.
         */
        override fun apply(pair: Pair<String, Boolean>): String = pair.first
    }
}

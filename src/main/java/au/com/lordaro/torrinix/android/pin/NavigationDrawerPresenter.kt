/*
 * Drives the navigation drawer: on attach it subscribes to the stored users and the help-link
 * flag, turning each users update into a sorted item list for the view and showing or hiding the
 * help entry. User actions arrive as overrides. Selecting a user saves it, closes the drawer and
 * restarts the app after a short pause. Logout asks for confirmation, then deletes the stored
 * users and restarts the activity, and help fetches a link and opens it. View calls go through
 * view?, so any result that arrives with no view attached is dropped.
 */
package au.com.lordaro.torrinix.android.pin

import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.home.ChangeBusiness
import au.com.lordaro.torrinix.android.analytics.events.home.ChangeEmployee
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.security.MainView
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.user.model.ListUser
import au.com.lordaro.torrinix.android.user.model.UserDto
import au.com.lordaro.torrinix.android.util.ErrorReportingCompletableObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import com.torrinix.service.employer.EmployerDto
import com.torrinix.service.manager.ManagerDto
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class NavigationDrawerPresenter(private val userRepository: AuthRepository,
                                private val uiScheduler: Scheduler,
                                private val analytics: AnalyticsTracker,
                                private val transformer: NavigationDrawerProvider,
                                private val showAllRoles: Boolean,
                                private val currentUser: CurrentUser)
    : BaseUserSelectPresenter() {

    /**
     * Holds the latest help-link fetch so a repeated tap can dispose the previous request first,
     * leaving only the newest tap able to open a URL.
     */
    private var helpLinkSubscription: Disposable? = null

    override fun attachView(view: MainView) {
        super.attachView(view)
        observeUserRoles()
        observeHelpLinkAvailability()
    }

    private fun observeHelpLinkAvailability() {
        // Each emission shows or hides the help entry; an error is logged and ends this
        // subscription, leaving the visibility as last set.
        val helpLinkAvailabilitySubscription = userRepository.watchHasHelpLink()
            .subscribe({ hasHelpLink ->
                view?.setHelpLinkVisibility(hasHelpLink)
            }, {
                logThrowable(it, "NavigationDrawerRolesPrese", "watchHelpLinkAvailability", analytics)
            })
        trackDisposable(helpLinkAvailabilitySubscription)
    }

    private fun observeUserRoles() {
        // Sorting runs before observeOn, on whatever thread the repository emits from, while
        // building and displaying the items runs on uiScheduler.
        trackDisposable(
            // build the users data set
            userRepository.watchUsers()
                // ensure a consistent sort order
                .map(UserListSorter)
                // handle incoming user data updates on the main thread
                .observeOn(uiScheduler)
                // transform the users to the provided data object
                .map { users -> NavigationDrawerProvider.NavigationDrawerData(users.listEmployer, users.listManager, showAllRoles, currentUser) }
                // transform the data object to a list
                .map(transformer::buildItems)
                // display the list
                .subscribe({ list ->
                    view?.let { v ->
                        v.updateList(list)
                        // A result of -1 means no row is selected, so the list only scrolls when a
                        // selection exists; a selection at index 5 calls
                        // showPositionIfNotVisible(5).
                        val pos = transformer.findSelectedIndex(list)
                        if (pos != -1) v.showPositionIfNotVisible(pos)
                    }
                }, { throwable ->
                    logThrowable(throwable, "NavigationDrawerRolesPrese", "watchRoles", analytics)
                })
        )
    }

    override fun onLogoutConfirmed() {
        // Only a successful delete restarts the activity; errors are logged and the subscription
        // is not tracked.
        userRepository.deleteAllUsers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    logThrowable(e, "NavigationDrawerRolesPrese", "attachToPresenter", analytics)
                }
                override fun onComplete() {
                    view?.restartActivity() }
            })
    }

    override fun onClickHelp() {
        disposeSafely(helpLinkSubscription)
        trackDisposable(userRepository.helpLink
            .observeOn(uiScheduler)
            .subscribe({
                view?.openUrl(it)
            }, {
                logThrowable(it, "NavigationDrawerRolesPrese", "onClickHelp", analytics)
            })
            .also { helpLinkSubscription = it })
    }

    override fun openSettings() {
        view?.openSettings()
    }

    override fun onSelectUser(user: UserDto) {
        val employer = user.employer
        val manager = user.manager

        // The event follows the first non-null role: a user with both an employer and a manager is
        // tracked as ChangeEmployee, and one with neither sends no event, though the save below
        // still runs.
        val event = if (employer != null) {
            ChangeEmployee
        } else if (manager != null) {
            ChangeBusiness
        } else {
            null
        }

        if (event != null) {
            analytics.trackEvent(event)
        }

        // Order: save, close the drawer on uiScheduler, wait 300 ms, then return to uiScheduler
        // before resetting the session and app component and restarting, since delay emits on
        // RxJava's computation scheduler by default. A save error skips all of this and goes to
        // the observer's onError.
        userRepository
            .saveUser(user)
            .observeOn(uiScheduler)
            .doOnComplete { view?.closeDrawer() ?: Unit }
            .delay(300, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .subscribe(object : ErrorReportingCompletableObserver("onSelectUser", analytics) {
                override fun onComplete() {
                    super.onComplete()
                    TorriNixApplication.instance.resumeSession()
                    TorriNixApplication.clearLoggedOutEvent()
                    TorriNixApplication.instance.clearAppComponent()
                    view?.restartApp()
                }
            })
    }

    override fun onLogout() {
        view?.showConfirmLogout()
    }

    /**
     * Orders employers by businessName and managers by name using compareValues, which puts null
     * names first, then copies the ListUser with the sorted lists passed positionally as the first
     * two copy arguments.
     */
    object UserListSorter : Function<ListUser, ListUser> {

        override fun apply(newUser: ListUser): ListUser {
            val employers = newUser.listEmployer.sortedWith(EmployerNameComparator())
            val managers = newUser.listManager.sortedWith(ManagerNameComparator())
            return newUser.copy(employers.toMutableList(), managers.toMutableList())
        }

        /**
         * Generic only in form: every element is cast to EmployerDto, so it works only on employer
         * lists.
         */
        private class EmployerNameComparator<T> : Comparator<T> {
            override fun compare(o1: T, o2: T): Int = compareValues((o1 as EmployerDto).businessName, (o2 as EmployerDto).businessName)
        }

        private class ManagerNameComparator<T> : Comparator<T> {
            override fun compare(o1: T, o2: T): Int = compareValues((o1 as ManagerDto).name, (o2 as ManagerDto).name)
        }
    }

    override fun destroy() {
        super.destroy()
    }
}

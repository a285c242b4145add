/*
 * Declares the application's object graph as a plain interface. Callers either pull a ready object
 * through a provision method or property, or pass an object they did not construct to one of the
 * inject overloads so its injectable members get filled. Any class implementing it has to override
 * every member, so adding a method here also means adding its override in the implementation. The
 * methods carry no qualifiers, so where two return the same type only the implementation decides
 * which object each one returns.
 */
package au.com.lordaro.torrinix.android.di

import android.content.Context
import au.com.lordaro.torrinix.android.TransitionManager
import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository
import au.com.lordaro.torrinix.android.address.places.AddressSearchService
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.dashboard.task.DashboardSyncRxWorker
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepository
import au.com.lordaro.torrinix.android.emergencycontact.EmergencyContactsRepository
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.featureflags.config.FeatureFlagChecker
import au.com.lordaro.torrinix.android.fcm.FirebaseCloudMessagingSyncRxWorker
import au.com.lordaro.torrinix.android.fcm.TorriNixFcmListenerService
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository
import au.com.lordaro.torrinix.android.leave.model.SharedTimesheetSearchFilter
import au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivity
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository
import au.com.lordaro.torrinix.android.paymentsummary.repository.PaymentSummaryRepository
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import au.com.lordaro.torrinix.android.roster.filter.RosterManagerDataSource
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import au.com.lordaro.torrinix.android.shift.leave.ShiftRepository
import au.com.lordaro.torrinix.android.shift.model.SharedRosterSearchFilter
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetApi2
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityDataSource
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityRepository
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.util.FileObtainer
import au.com.lordaro.torrinix.android.view.common.FullscreenImageActivity
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Singleton

/**
 * The graph is built by AppComponentImpl, which stands in the tree as plain source; the interface
 * carries no @Component, so Dagger's compiler does not generate a second DaggerAppComponent.
 */
@Singleton
interface AppComponent {

    /**
     * objectStore and serialisedSettingsStore both return SettingsStore; which store each yields
     * is set only by the implementation, so check it before moving a caller from one to the other.
     */
    fun objectStore(): SettingsStore
    fun serialisedSettingsStore(): SettingsStore

    /**
     * These two are told apart only by method name; in AppModule ioScheduler is Schedulers.io()
     * for blocking disk and network work, and uiScheduler is the Android main thread for
     * delivering results to views.
     */
    fun ioScheduler(): Scheduler
    fun uiScheduler(): Scheduler

    fun analytics(): AnalyticsTracker

    /**
     * Kotlin exposes these two properties to Java callers as getContext() and getCurrentUser(); an
     * implementation may override them with a stored value or with a getter.
     */
    val context: Context
    val currentUser: CurrentUser
    fun observableCache(): ObservableCache
    /**
     * appCache returns the DocumentRepository and userCache, further down, returns the
     * AppUpdateRepository; find their callers by type, not by these method names.
     */
    fun appCache(): DocumentRepository
    fun dashboardRepository(): DashboardRepository

    fun leaveRepository(): LeaveRepository
    fun leaveManagerRepository(): LeaveManagerRepository

    fun timesheetRepository(): TimesheetRepository
    fun timesheetApi2(): TimesheetApi2
    fun phoneNumberFormatter(): PhoneNumberFormatter
    fun unavailabilityRepository(): UnavailabilityRepository

    fun paySlipRepository(): PaySlipRepository
    fun rosterManagerDataSource(): RosterManagerDataSource
    fun managerListSource(): ManagerListSource
    fun employerRepository(): EmployerRepository
    /**
     * Returns a FileObtainer; AppModule's provider for that type has no scope and builds a new
     * instance on each call.
     */
    fun irasDashboardUseCase(): FileObtainer
    fun emergencyContactsRepository(): EmergencyContactsRepository
    fun shiftRepository(): ShiftRepository
    fun shiftApi(): ShiftApi

    fun paymentSummaryRepository(): PaymentSummaryRepository
    fun regionProvider(): RegionProvider
    fun addressSearchService(): AddressSearchService
    fun expenseRepository(): ExpenseRepository
    fun expenseRequestRepository(): ExpenseRequestRepository

    fun navigator(): Navigator
    fun fileDownloader(): FileDownloader
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a screen that
     * subscribes after a filter was pushed gets that filter at once. Screens share one filter only
     * if the implementation returns the same subject instance to each of them.
     */
    fun sharedTimesheetSearchFilter(): BehaviorSubject<SharedTimesheetSearchFilter>
    fun sharedRosterSearchFilter(): BehaviorSubject<SharedRosterSearchFilter>
    fun unavailabilityDataSource(): UnavailabilityDataSource
    fun employeeRepository(): EmployeeRepository

    fun authRepository(): AuthRepository
    fun featureFlagStreams(): FeatureFlagStreams
    fun featureFlagChecker(): FeatureFlagChecker
    fun sessionUseCase(): SessionUseCase
    /**
     * Each inject overload fills the injectable members of an object built outside the graph,
     * which the graph cannot construct itself. Those members stay unset until the call returns, so
     * it has to run before any of them is read, for example at the start of onCreate or before a
     * worker begins its work.
     */
    fun inject(dashboardSyncRxWorker: DashboardSyncRxWorker)
    fun inject(timesheetSyncRxWorker: TimesheetSyncRxWorker)
    fun transitionManager(): TransitionManager
    fun inject(fullscreenImageActivity: FullscreenImageActivity)
    fun inject(profileDetailActivity: ProfileDetailActivity)
    fun inject(torriNixFcmListenerService: TorriNixFcmListenerService)
    fun inject(syncRxWorker: FirebaseCloudMessagingSyncRxWorker)
    fun inject(leaveActivity: LeaveActivity)
    fun brandingPresenter(): BrandingPresenter
    fun earningCertificateRepository(): EarningCertificateRepository
    fun satisfactionRepository(): SatisfactionRepository
    fun playstoreRepository(): PlaystoreRepository
    fun userCache(): AppUpdateRepository
}

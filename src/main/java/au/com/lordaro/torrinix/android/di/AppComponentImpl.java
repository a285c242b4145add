/*
 * Wires the app's object graph with Dagger. The builder collects the modules, and the constructor
 * stores five of them and runs initialize(), which turns module factories into Provider fields.
 * The AppComponent accessors and inject methods then hand out the results. A provider wrapped in
 * DoubleCheck.provider creates its object on the first get() and returns that object afterwards,
 * so each component holds one of it. Accessors for these scoped bindings return the field's get(),
 * while the other accessors call the static provide methods directly, rebuilding the unscoped
 * parts such as object stores and dashboard repositories on each call. Because factories capture
 * the current value of the Provider fields they are given, initialize() must assign each provider
 * before any line that passes it on.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.TransitionManager;
import au.com.lordaro.torrinix.android.address.places.AddressSearchService;
import au.com.lordaro.torrinix.android.address.places.PlacesAddressService;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository;
import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.dashboard.task.DashboardSyncRxWorker;
import au.com.lordaro.torrinix.android.dashboard.task.DashboardSyncRxWorker_MembersInjector;
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository;
import au.com.lordaro.torrinix.android.download.FileDownloader;
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepository;
import au.com.lordaro.torrinix.android.emergencycontact.EmergencyContactsRepository;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.employer.EmployerRepository;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository;
import au.com.lordaro.torrinix.android.fcm.FirebaseCloudMessagingSyncRxWorker;
import au.com.lordaro.torrinix.android.fcm.FirebaseCloudMessagingSyncRxWorker_MembersInjector;
import au.com.lordaro.torrinix.android.fcm.TorriNixFcmListenerService;
import au.com.lordaro.torrinix.android.fcm.TorriNixFcmListenerService_MembersInjector;
import au.com.lordaro.torrinix.android.featureflags.config.FeatureFlagChecker;
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams;
import au.com.lordaro.torrinix.android.leave.model.SharedTimesheetSearchFilter;
import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;
import au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivity;
import au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivityMembersInjector;
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository;
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository;
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource;
import au.com.lordaro.torrinix.android.navigation.Navigator;
import au.com.lordaro.torrinix.android.paymentsummary.repository.PaymentSummaryRepository;
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository;
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;
import au.com.lordaro.torrinix.android.roster.filter.RosterManagerDataSource;
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository;
import au.com.lordaro.torrinix.android.serialiser.Serialiser;
import au.com.lordaro.torrinix.android.shift.model.SharedRosterSearchFilter;
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi;
import au.com.lordaro.torrinix.android.shift.leave.ShiftRepository;
import au.com.lordaro.torrinix.android.data.dao.ClockInDao;
import au.com.lordaro.torrinix.android.storage.ObjectRepository;
import au.com.lordaro.torrinix.android.storage.Repository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.timesheet.data.AttachmentApi;
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetApi2;
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository;
import au.com.lordaro.torrinix.android.timesheet.converter.TimesheetRequestRepository;
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker;
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker_MembersInjector;
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityDataSource;
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityRepository;
import au.com.lordaro.torrinix.android.unavailability.data.UnavailabilityRequestDao;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase;
import au.com.lordaro.torrinix.android.util.FileObtainer;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;
import au.com.lordaro.torrinix.android.view.common.FullscreenImageActivity;
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity;
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailMembersInjector;

import app.network.api.PersonalDetailsApi;
import app.network.api.TorrinixApi;

import com.torrinix.service.contact.EmergencyService;
import com.torrinix.service.dashboard.DashboardService;
import com.torrinix.service.document.DocumentService;
import com.torrinix.service.earningcertificate.EarningCertificateService;
import com.torrinix.service.employee.EmployeeService;
import com.torrinix.service.employer.EmployerService;
import com.torrinix.service.expense.ExpenseApi;
import com.torrinix.service.expense.ExpenseService;
import com.torrinix.service.leave.LeaveService;
import com.torrinix.service.manager.ManagerService;
import com.torrinix.service.paymentsummaries.PaymentSummaryService;
import com.torrinix.service.payslip.PayslipService;
import com.torrinix.service.roster.RosterApi;
import com.torrinix.service.roster.RosterService;
import com.torrinix.service.shift.ShiftService;
import com.torrinix.service.timesheet.TimesheetApi;
import com.torrinix.service.timesheet.TimesheetService;
import com.torrinix.service.unavailability.UnavailabilityApi;
import com.torrinix.service.unavailability.UnavailabilityService;
import com.torrinix.service.user.UserService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), since the constructor is private.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Unscoped: each get() asks ServiceModule for an EmployerService over the scoped TorrinixApi;
     * the scoped employer repository provider is its only reader.
     */
    private Provider<EmployerService> employerServiceProvider;

    /**
     * The employer repository, both forms of the manager list source and the auth repositories all
     * receive this one subject.
     */
    private Provider<BehaviorSubject<CurrentUser>> currentUserSubjectProvider;

    private Provider<DashboardService> dashboardServiceProvider;

    /**
     * Unscoped, and passed only into the scoped employer repository provider;
     * dashboardRepository() does not go through this field.
     */
    private Provider<DashboardRepository> dashboardRepositoryProvider;

    private Provider<EmployerRepository> employerRepositoryProvider;

    private Provider<ExpenseApi> expenseApiProvider;

    /**
     * A second scoped TorrinixApi binding, built by a different ApiModule factory than
     * torrinixApiProvider; fileDownloader() is its only reader.
     */
    private Provider<TorrinixApi> sessionApiProvider;

    private Provider<RosterApi> rosterApiProvider;

    private Provider<SessionUseCase> sessionUseCaseProvider;

    /**
     * Three SettingsStore bindings are scoped separately: serialised, user and app store. The
     * object store is not scoped.
     */
    private Provider<SettingsStore> serialisedSettingsStoreProvider;

    private Provider<SettingsStore> userStoreProvider;

    private Provider<UserService> userServiceProvider;

    private Provider<ManagerService> managerServiceProvider;

    /**
     * Unscoped; it feeds authRepositoryProvider, while managerListSource() builds its result
     * without this field.
     */
    private Provider<ManagerListSource> managerListSourceProvider;

    /**
     * Unscoped; its only reader in this class is the scoped PlaystoreRepository provider.
     */
    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<PlaystoreRepository> playstoreRepositoryProvider;

    private Provider<BehaviorSubject<SharedRosterSearchFilter>> sharedRosterSearchFilterProvider;

    private Provider<TorriNixDatabase> databaseProvider;

    private Provider<EmployeeService> employeeServiceProvider;

    private Provider<AddressSearchService> addressSearchServiceProvider;

    private Provider<AppUpdateRepository> appUpdateRepositoryProvider;

    private Provider<FeatureFlagChecker> featureFlagCheckerProvider;

    /**
     * Scoped application Context from AppModule, shared by the database, the stores, the
     * repository chain and getContext().
     */
    private Provider<Context> contextProvider;

    /**
     * Scoped; transitionManager() returns it, every activity gets it through injectAppConfig and
     * the navigator captures it.
     */
    private Provider<TransitionManager> transitionManagerProvider;

    private Provider<Scheduler> uiSchedulerProvider;

    private Provider<Scheduler> ioSchedulerProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<BehaviorSubject<SharedTimesheetSearchFilter>> sharedTimesheetSearchFilterProvider;

    private Provider<UnavailabilityApi> unavailabilityApiProvider;

    /**
     * Scoped TorrinixApi behind the dashboard, document, earning certificate, emergency, employee,
     * employer, leave, manager, payment summary, payslip and shift services, the satisfaction
     * repository and the FCM sync worker.
     */
    private Provider<TorrinixApi> torrinixApiProvider;

    private Provider<PersonalDetailsApi> personalDetailsApiProvider;

    /**
     * Scoped, so the repositories built on each accessor call all share one ObservableCache.
     */
    private Provider<ObservableCache> observableCacheProvider;

    /**
     * Unscoped analytics binding, only ever handed to other providers; the methods below call
     * AnalyticsTrackerFactory.provideAnalyticsTracker(appModule) themselves.
     */
    private Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Unscoped: each get() asks AppModule for the current user again. getCurrentUser() and the
     * accessors make the static call instead.
     */
    private Provider<CurrentUser> currentUserProvider;

    /**
     * Scoped subject from RepositoryModule, shared by every Repository built here, the app store
     * and the user store.
     */
    private Provider<BehaviorSubject<String>> stringSubjectProvider;

    /**
     * Repository, ObjectRepository and the object store are all unscoped. Each get() of the
     * store rebuilds the whole chain over the shared context, serialiser and string subject.
     */
    private Provider<Repository> repositoryProvider;

    private Provider<Serialiser> serialiserProvider;

    private Provider<ObjectRepository> objectRepositoryProvider;

    private Provider<SettingsStore> objectStoreProvider;

    /**
     * Every dashboard repository, whether from dashboardRepositoryProvider or
     * dashboardRepository(), and the address search service receive this single instance.
     */
    private Provider<PlacesAddressService> placesAddressServiceProvider;

    /**
     * Read only through getTimesheetService().
     */
    private Provider<TimesheetApi> timesheetApiProvider;

    private Provider<SettingsStore> appStoreProvider;

    /**
     * Scoped; the repository from timesheetRepository() and the one from timesheetApi2() share
     * this instance.
     */
    private Provider<AttachmentApi> attachmentApiProvider;

    /**
     * The five stored modules serve the accessor methods, which call their static provide methods
     * at request time. ApiModule is not kept, because each of its bindings is wrapped in a scoped
     * provider field during initialize().
     */
    private final AppModule appModule;

    private final ServiceModule serviceModule;

    private final AppModule2 appModule2;

    private final DatabaseModule databaseModule;

    private final RepositoryModule repositoryModule;

    /**
     * Private; Builder.build() is the only caller. The modules are stored before initialize()
     * runs, so the provider fields and the direct accessors draw on the same module instances.
     */
    private AppComponentImpl(
            AppModule appModuleParam,
            AppModule2 appModule2Param,
            ServiceModule serviceModuleParam,
            ApiModule apiModuleParam,
            RepositoryModule repositoryModuleParam,
            DatabaseModule databaseModuleParam) {
        this.appModule = appModuleParam;
        this.serviceModule = serviceModuleParam;
        this.appModule2 = appModule2Param;
        this.databaseModule = databaseModuleParam;
        this.repositoryModule = repositoryModuleParam;
        initialize(appModuleParam, appModule2Param, serviceModuleParam, apiModuleParam, repositoryModuleParam, databaseModuleParam);
    }

    /**
     * Starting point for creating a component, because Builder's constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call asks ServiceModule for a TimesheetService over the one scoped TimesheetApi, so
     * timesheetRepository() and timesheetApi2() each get their own service.
     */
    private TimesheetService getTimesheetService() {
        return TimesheetServiceProvider.provideTimesheetService(serviceModule, timesheetApiProvider.get());
    }

    /**
     * Used only by unavailabilityRepository().
     */
    private UnavailabilityRequestDao getUnavailabilityRequestDao() {
        return LeaveDaoProvider.provideDao(databaseModule, databaseProvider.get());
    }

    /**
     * Used by unavailabilityRepository() and unavailabilityDataSource(); each call builds a
     * service over the scoped UnavailabilityApi.
     */
    private UnavailabilityService getUnavailabilityService() {
        return UnavailabilityServiceFactory.provideUnavailabilityService(serviceModule, unavailabilityApiProvider.get());
    }

    /**
     * Calls the same DashboardServiceFactory that dashboardServiceProvider wraps, but directly, so
     * each dashboardRepository() call gets its own service.
     */
    private DashboardService getDashboardService() {
        return DashboardServiceFactory.provideDashboardService(serviceModule, torrinixApiProvider.get());
    }

    private DocumentService getDocumentService() {
        return DocumentServiceFactory.provideDocumentService(serviceModule, torrinixApiProvider.get());
    }

    private EarningCertificateService getEarningCertificateService() {
        return EarningCertificateServiceFactory.provideEarningCertificateService(serviceModule, torrinixApiProvider.get());
    }

    private EmergencyService getEmergencyService() {
        return EmergencyServiceFactory.provideEmergencyService(serviceModule, torrinixApiProvider.get());
    }

    /**
     * Like getShiftService(), this needs two scoped APIs: the TorrinixApi and the
     * PersonalDetailsApi.
     */
    private EmployeeService getEmployeeService() {
        return EmployeeServiceFactory.provideEmployeeService(
            serviceModule,
            torrinixApiProvider.get(),
            personalDetailsApiProvider.get());
    }

    /**
     * Used by expenseRequestRepository() and expenseRepository(); the ExpenseApi is scoped, but
     * the service is built per call.
     */
    private ExpenseService getExpenseService() {
        return ExpenseServiceFactory.provideExpenseService(serviceModule, expenseApiProvider.get());
    }

    /**
     * Assigns providers in dependency order. Provider.create receives the current value of each
     * field it is passed, so a field passed before its assignment would be captured as null. For
     * example, navigatorProvider needs transitionManagerProvider, and authRepositoryProvider needs
     * the stores, session use case and employer repository assigned above it.
     */
    private void initialize(
            final AppModule appModuleParam,
            final AppModule2 appModule2Param,
            final ServiceModule serviceModuleParam,
            final ApiModule apiModuleParam,
            final RepositoryModule repositoryModuleParam,
            final DatabaseModule databaseModuleParam) {
        // DoubleCheck.provider caches the first result of the wrapped factory, so every get()
        // after the first returns the same Context.
        this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(appModuleParam));
        this.transitionManagerProvider = DoubleCheck.provider(ProvideApplicationFactory.create(appModuleParam));
        // Scoped wrapper around the Handler binding that this component creates but never reads
        DoubleCheck.provider(HandlerProvider.create(appModuleParam));
        this.uiSchedulerProvider = DoubleCheck.provider(IoSchedulerProvider.create(appModuleParam));
        this.ioSchedulerProvider = DoubleCheck.provider(MainSchedulerProvider.create(appModuleParam));
        // Captures transitionManagerProvider, which therefore has to be assigned earlier.
        this.navigatorProvider = DoubleCheck.provider(ConfigProvider.create(appModuleParam, transitionManagerProvider));
        // Scoped, so sharedTimesheetSearchFilter() returns one BehaviorSubject for the component.
        // A filter pushed by one screen is replayed to any later subscriber.
        this.sharedTimesheetSearchFilterProvider = DoubleCheck.provider(SharedTimesheetSearchFilterFactory.create(appModule2Param));
        this.unavailabilityApiProvider = DoubleCheck.provider(UnavailabilityApiFactory.create(apiModuleParam));
        this.torrinixApiProvider = DoubleCheck.provider(ProvideProviderCFactory.create(apiModuleParam));
        this.personalDetailsApiProvider = DoubleCheck.provider(ProvidePaymentFactory.create(apiModuleParam));
        this.observableCacheProvider = DoubleCheck.provider(ProvideAppStateFactory.create(appModuleParam));
        // Neither of these two is wrapped in DoubleCheck, so AppModule is asked again on every
        // get().
        this.analyticsProvider = AnalyticsTrackerFactory.create(appModuleParam);
        this.currentUserProvider = CurrentUserFactory.create(appModuleParam);
        this.stringSubjectProvider = DoubleCheck.provider(StringSubjectProvider.create(repositoryModuleParam));
        // Unscoped Repository over the scoped context and string subject and the unscoped current
        // user; it must follow those three assignments.
        this.repositoryProvider = UserTorrinixProvider.create(
            repositoryModuleParam,
            contextProvider,
            currentUserProvider,
            stringSubjectProvider);
        // Scoped Serialiser, shared by the object repository chain and all three scoped stores.
        this.serialiserProvider = DoubleCheck.provider(SerialiserProvider.create(repositoryModuleParam));
        // Order matters here: this line captures repositoryProvider and serialiserProvider, and
        // the object store on the next line captures this field.
        this.objectRepositoryProvider = ProvideStoreFactory.create(repositoryModuleParam, repositoryProvider, serialiserProvider);
        this.objectStoreProvider = TorrinixServiceProvider.create(repositoryModuleParam, objectRepositoryProvider);
        // Scoped: one PlacesAddressService per component, holding the object store from its
        // first creation.
        this.placesAddressServiceProvider = DoubleCheck.provider(LeaveBalanceFactory.create(
            appModule2Param,
            contextProvider,
            ioSchedulerProvider,
            analyticsProvider,
            objectStoreProvider));
        this.timesheetApiProvider = DoubleCheck.provider(TimesheetApiFactory.create(apiModuleParam));
        // Scoped app store. The user store below is a separate scoped instance built from the
        // same context, serialiser and string subject.
        this.appStoreProvider = DoubleCheck.provider(ContextServiceProvider.create(
            repositoryModuleParam,
            contextProvider,
            serialiserProvider,
            stringSubjectProvider));
        // Captures appStoreProvider, which is assigned just above; the attachment API keeps the
        // app store it receives on its first get().
        this.attachmentApiProvider = DoubleCheck.provider(TimesheetPresenterFactory.create(
            appModule2Param,
            ioSchedulerProvider,
            appStoreProvider));
        this.employerServiceProvider = EmployerServiceFactory.create(serviceModuleParam, torrinixApiProvider);
        // Wraps the unscoped currentUserProvider in DoubleCheck, so the subject is built once,
        // from the user AppModule returns at that first get().
        this.currentUserSubjectProvider = DoubleCheck.provider(CurrentUserFilterFactory.create(appModule2Param, currentUserProvider));
        this.dashboardServiceProvider = DashboardServiceFactory.create(serviceModuleParam, torrinixApiProvider);
        // Must come before employerRepositoryProvider, which captures this field along with the
        // employer service and the current user subject.
        this.dashboardRepositoryProvider = DashboardPresenterFactory.create(
            appModule2Param,
            dashboardServiceProvider,
            ioSchedulerProvider,
            currentUserProvider,
            objectStoreProvider,
            observableCacheProvider,
            analyticsProvider,
            placesAddressServiceProvider);
        // Scoped EmployerRepository combining the employer service, the app and object stores and
        // a dashboard repository. employerRepository(), timesheetRepository() and every auth
        // repository receive this instance.
        this.employerRepositoryProvider = DoubleCheck.provider(EmployerFormFactory.create(
            appModule2Param,
            employerServiceProvider,
            ioSchedulerProvider,
            currentUserSubjectProvider,
            appStoreProvider,
            objectStoreProvider,
            observableCacheProvider,
            dashboardRepositoryProvider));
        // Scoped API clients from ApiModule, each created on the first get() and then reused.
        this.expenseApiProvider = DoubleCheck.provider(ExpenseApiFactory.create(apiModuleParam));
        this.sessionApiProvider = DoubleCheck.provider(ProvideProviderBFactory.create(apiModuleParam));
        this.rosterApiProvider = DoubleCheck.provider(RosterApiFactory.create(apiModuleParam));
        // Scoped SessionUseCase on the io scheduler and app store; every activity and auth
        // repository gets this one instance.
        this.sessionUseCaseProvider = DoubleCheck.provider(DataProvider.create(
            appModule2Param,
            ioSchedulerProvider,
            appStoreProvider));
        // Needs only the serialiser, unlike the app and user stores, which also take the context
        // and string subject.
        this.serialisedSettingsStoreProvider = DoubleCheck.provider(SerialiserServiceProvider.create(
            repositoryModuleParam,
            serialiserProvider));
        // The PlaystoreRepository, the feature flag checker and the auth repositories all read
        // this instance.
        this.userStoreProvider = DoubleCheck.provider(ProvideSessionStoreFactory.create(
            repositoryModuleParam,
            contextProvider,
            serialiserProvider,
            stringSubjectProvider));
        // Takes only ServiceModule, because the UserService here is built without an API client.
        this.userServiceProvider = UserServiceFactory.create(serviceModuleParam);
        this.managerServiceProvider = ManagerServiceProvider.create(serviceModuleParam, torrinixApiProvider);
        // Unscoped; each get() asks the unscoped managerServiceProvider again, while the
        // scheduler, cache, subject and store it passes on are scoped.
        this.managerListSourceProvider = ProvideManagerViewModelFactory.create(
            appModule2Param,
            managerServiceProvider,
            ioSchedulerProvider,
            observableCacheProvider,
            currentUserSubjectProvider,
            appStoreProvider);
        // Unscoped. Each get() produces an AuthRepository along with a fresh ManagerListSource and
        // object store, while the session use case, employer repository, stores and current
        // user subject are the scoped ones. The arguments must stay in the order
        // AuthRepositoryFactory.create expects.
        this.authRepositoryProvider = ServiceContextFactory.create(
            appModule2Param,
            contextProvider,
            ioSchedulerProvider,
            objectStoreProvider,
            sessionUseCaseProvider,
            employerRepositoryProvider,
            userServiceProvider,
            appStoreProvider,
            serialisedSettingsStoreProvider,
            userStoreProvider,
            managerListSourceProvider,
            currentUserSubjectProvider,
            analyticsProvider);
        // Scoped, so it keeps the AuthRepository from the first get() of authRepositoryProvider;
        // later authRepository() calls do not reuse it.
        this.playstoreRepositoryProvider = DoubleCheck.provider(RosterPresenterFactory.create(
            appModule2Param,
            authRepositoryProvider,
            ioSchedulerProvider,
            uiSchedulerProvider,
            userStoreProvider,
            analyticsProvider));
        // Scoped like the timesheet filter: sharedRosterSearchFilter() returns this one
        // BehaviorSubject, which replays its latest filter to new subscribers.
        this.sharedRosterSearchFilterProvider = DoubleCheck.provider(SharedRosterSearchFilterFactory.create(appModule2Param));
        // One TorriNixDatabase per component. Every DAO accessor below reads this same instance.
        this.databaseProvider = DoubleCheck.provider(TorriNixDatabaseFactory.create(databaseModuleParam, contextProvider));
        // Must come before addressSearchServiceProvider, which captures it.
        this.employeeServiceProvider = EmployeeServiceFactory.create(
            serviceModuleParam,
            torrinixApiProvider,
            personalDetailsApiProvider);
        // Scoped: holds the EmployeeService and object store obtained on its first get().
        this.addressSearchServiceProvider = DoubleCheck.provider(EmployeeFormFactory.create(
            appModule2Param,
            ioSchedulerProvider,
            employeeServiceProvider,
            currentUserProvider,
            objectStoreProvider,
            placesAddressServiceProvider));
        // Scoped AppUpdateRepository, handed out by userCache().
        this.appUpdateRepositoryProvider = DoubleCheck.provider(SettingsFactory.create(
            appModule2Param,
            contextProvider,
            ioSchedulerProvider,
            analyticsProvider));
        // Reads the scoped user store, so it sees the same store as PlaystoreRepository and the
        // auth repositories.
        this.featureFlagCheckerProvider = DoubleCheck.provider(ContactRepositoryFactory.create(appModule2Param, userStoreProvider));
    }

    /**
     * Each injection gives the worker a dashboard repository built by dashboardRepository(), not
     * the one held inside the employer repository.
     */
    private DashboardSyncRxWorker injectDashboardSyncRxWorker(DashboardSyncRxWorker worker) {
        DashboardSyncRxWorker_MembersInjector.injectSyncHelper(worker, dashboardRepository());
        return worker;
    }

    /**
     * Only the scoped TorrinixApi is set on the worker.
     */
    private FirebaseCloudMessagingSyncRxWorker injectFirebaseCloudMessagingSyncRxWorker(
            FirebaseCloudMessagingSyncRxWorker worker) {
        FirebaseCloudMessagingSyncRxWorker_MembersInjector.injectDispatcher(worker, torrinixApiProvider.get());
        return worker;
    }

    /**
     * Sets the four fields shared by the activities: the scoped session use case, an analytics
     * tracker, an auth repository built for this injection and the scoped transition manager.
     */
    private FullscreenImageActivity injectFullscreenImageActivity(FullscreenImageActivity activity) {
        CommonActivityMembersInjector.injectSessionStore(activity, sessionUseCaseProvider.get());
        CommonActivityMembersInjector.injectAnalytics(activity, AnalyticsTrackerFactory.provideAnalyticsTracker(appModule));
        CommonActivityMembersInjector.injectNavigator(activity, authRepository());
        CommonActivityMembersInjector.injectAppConfig(activity, transitionManagerProvider.get());
        return activity;
    }

    /**
     * Builds two AuthRepository objects per injection, one for injectNavigator and one inside
     * brandingPresenter(). AppModule is asked for the analytics tracker five times: twice directly
     * here, once in each of the two authRepository() calls and once by brandingPresenter() itself.
     */
    private LeaveActivity injectLeaveActivity(LeaveActivity activity) {
        CommonActivityMembersInjector.injectSessionStore(activity, sessionUseCaseProvider.get());
        CommonActivityMembersInjector.injectAnalytics(activity, AnalyticsTrackerFactory.provideAnalyticsTracker(appModule));
        CommonActivityMembersInjector.injectNavigator(activity, authRepository());
        CommonActivityMembersInjector.injectAppConfig(activity, transitionManagerProvider.get());
        LeaveActivityMembersInjector.injectPresenter(activity, brandingPresenter());
        LeaveActivityMembersInjector.injectAnalytics(activity, AnalyticsTrackerFactory.provideAnalyticsTracker(appModule));
        return activity;
    }

    /**
     * Sets the same common fields as LeaveActivity, then a BrandingPresenter through injectRouter
     * and the scoped Navigator through injectAppNavigation.
     */
    private ProfileDetailActivity injectProfileDetailActivity(ProfileDetailActivity activity) {
        CommonActivityMembersInjector.injectSessionStore(activity, sessionUseCaseProvider.get());
        CommonActivityMembersInjector.injectAnalytics(activity, AnalyticsTrackerFactory.provideAnalyticsTracker(appModule));
        CommonActivityMembersInjector.injectNavigator(activity, authRepository());
        CommonActivityMembersInjector.injectAppConfig(activity, transitionManagerProvider.get());
        ProfileDetailMembersInjector.injectRouter(activity, brandingPresenter());
        ProfileDetailMembersInjector.injectAppNavigation(activity, navigatorProvider.get());
        return activity;
    }

    /**
     * timesheetRepository() is rebuilt for each worker, but the AttachmentApi and
     * EmployerRepository inside it are the scoped ones.
     */
    private TimesheetSyncRxWorker injectTimesheetSyncRxWorker(TimesheetSyncRxWorker worker) {
        TimesheetSyncRxWorker_MembersInjector.injectSyncService(worker, timesheetRepository());
        TimesheetSyncRxWorker_MembersInjector.injectAnalytics(worker, AnalyticsTrackerFactory.provideAnalyticsTracker(appModule));
        return worker;
    }

    /**
     * Only the analytics tracker is set on this service.
     */
    private TorriNixFcmListenerService injectTorriNixFcmListenerService(TorriNixFcmListenerService service) {
        TorriNixFcmListenerService_MembersInjector.injectAnalytics(service, AnalyticsTrackerFactory.provideAnalyticsTracker(appModule));
        return service;
    }

    /**
     * Like the other service getters, this asks ServiceModule again on each call, over the scoped
     * TorrinixApi.
     */
    private LeaveService getLeaveService() {
        return LeaveServiceFactory.provideLeaveService(serviceModule, torrinixApiProvider.get());
    }

    private ManagerService getManagerService() {
        return ManagerServiceProvider.provideManagerService(serviceModule, torrinixApiProvider.get());
    }

    private PaymentSummaryService getPaymentSummaryService() {
        return PaymentSummaryServiceProvider.providePaymentSummaryService(serviceModule, torrinixApiProvider.get());
    }

    private PayslipService getPayslipService() {
        return PayslipServiceProvider.providePayslipService(serviceModule, torrinixApiProvider.get());
    }

    /**
     * Takes the same inputs as repositoryProvider, with the current user fetched straight from
     * AppModule and the context and string subject from their scoped providers.
     */
    private Repository getRepository() {
        return UserTorrinixProvider.provideUserTorrinix(
            repositoryModule,
            contextProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            stringSubjectProvider.get());
    }

    /**
     * Used only by rosterManagerDataSource().
     */
    private RosterService getRosterService() {
        return RosterServiceProvider.provideRosterService(serviceModule, rosterApiProvider.get());
    }

    /**
     * Read only by shiftRepository().
     */
    private ClockInDao getClockInDao() {
        return TimesheetDaoFactory.provideDao(databaseModule, databaseProvider.get());
    }

    /**
     * Combines the scoped TorrinixApi and the scoped RosterApi.
     */
    private ShiftService getShiftService() {
        return ShiftServiceProvider.provideShiftService(
            serviceModule,
            torrinixApiProvider.get(),
            rosterApiProvider.get());
    }

    /**
     * Each inject method delegates to its private helper and drops the returned instance, since
     * the argument is filled in place.
     */
    @Override
    public void inject(LeaveActivity activity) {
        injectLeaveActivity(activity);
    }

    /**
     * The same scoped instance that the activities receive through injectSessionStore.
     */
    @Override
    public SessionUseCase sessionUseCase() {
        return sessionUseCaseProvider.get();
    }

    /**
     * Not cached: each call builds a service and an object store and asks AppModule for the
     * current user, while the scheduler, context and observable cache are scoped.
     */
    @Override
    public EarningCertificateRepository earningCertificateRepository() {
        return EarningCertificatePresenterFactory.provideEarningCertificatePresenter(
            appModule2,
            getEarningCertificateService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            contextProvider.get(),
            observableCacheProvider.get());
    }

    @Override
    public Scheduler uiScheduler() {
        // The two scheduler factories are named the other way round: uiSchedulerProvider holds
        // appModule.uiScheduler() (IoSchedulerProvider) and ioSchedulerProvider holds
        // appModule.ioScheduler() (MainSchedulerProvider), which is what the factories above expect.
        return uiSchedulerProvider.get();
    }

    /**
     * Pairs an expense service built for this call with the DAO from expenseRequestDao() on the
     * scoped database.
     */
    @Override
    public ExpenseRequestRepository expenseRequestRepository() {
        return ExpenseServiceFactory2.provideExpenseForm(
            appModule2,
            getExpenseService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            expenseRequestDao(),
            observableCacheProvider.get());
    }

    /**
     * Does not use objectStoreProvider: each call goes through objectRepository() and
     * getRepository() again, so only the context, serialiser and string subject underneath are
     * shared between calls.
     */
    @Override
    public SettingsStore objectStore() {
        return TorrinixServiceProvider.provideTorrinixService(repositoryModule, objectRepository());
    }

    @Override
    public void inject(FullscreenImageActivity activity) {
        injectFullscreenImageActivity(activity);
    }

    @Override
    public SettingsStore serialisedSettingsStore() {
        return serialisedSettingsStoreProvider.get();
    }

    /**
     * Each presenter gets its own auth repository, the scheduler held in uiSchedulerProvider and a
     * tracker from AppModule.
     */
    @Override
    public BrandingPresenter brandingPresenter() {
        return ProvideActivityStateFactory.provideActivityState(
            appModule,
            authRepository(),
            uiSchedulerProvider.get(),
            AnalyticsTrackerFactory.provideAnalyticsTracker(appModule));
    }

    @Override
    public void inject(DashboardSyncRxWorker worker) {
        injectDashboardSyncRxWorker(worker);
    }

    @Override
    public BehaviorSubject<SharedRosterSearchFilter> sharedRosterSearchFilter() {
        return sharedRosterSearchFilterProvider.get();
    }

    /**
     * Each call asks DatabaseModule for the DAO and ServiceModule for the service again; the
     * database and UnavailabilityApi beneath them are scoped.
     */
    @Override
    public UnavailabilityRepository unavailabilityRepository() {
        return ProvideUnavailabilityStateFactory.provideUnavailabilityState(
            appModule2,
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            getUnavailabilityRequestDao(),
            getUnavailabilityService());
    }

    /**
     * Not cached. Each call builds a ClockInDao on the shared database and a PhoneNumberFormatter.
     */
    @Override
    public ShiftRepository shiftRepository() {
        return ProvideRosterStateFactory.provideRosterState(
            appModule2,
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            getClockInDao(),
            phoneNumberFormatter());
    }

    /**
     * Uses leaveRequestDao() on the scoped database, plus an object store and a leave service
     * built for this call.
     */
    @Override
    public LeaveManagerRepository leaveManagerRepository() {
        return LeaveBalanceFormFactory.provideLeaveBalanceForm(
            appModule2,
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            leaveRequestDao(),
            objectStore(),
            getLeaveService());
    }

    /**
     * Each call builds its own object store and dashboard repository;
     * emergencyContactsRepository() and employeeRepository() call this.
     */
    @Override
    public RegionProvider regionProvider() {
        return DependencyProvider.provideDependency(
            appModule2,
            ioSchedulerProvider.get(),
            objectStore(),
            dashboardRepository());
    }

    @Override
    public Navigator navigator() {
        return navigatorProvider.get();
    }

    /**
     * Builds two dashboard repositories per call, one directly and one inside
     * featureFlagStreams(), plus a ShiftService over both scoped APIs.
     */
    @Override
    public ShiftApi shiftApi() {
        return ShiftWorkProvider.provideShiftWork(
            appModule2,
            getShiftService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            featureFlagStreams(),
            AnalyticsTrackerFactory.provideAnalyticsTracker(appModule),
            dashboardRepository());
    }

    /**
     * Not cached, so each caller gets its own repository with its own service and object store.
     * All of them still share the scoped observable cache and PlacesAddressService.
     */
    @Override
    public DashboardRepository dashboardRepository() {
        return DashboardPresenterFactory.providePresenter(
            appModule2,
            getDashboardService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            observableCacheProvider.get(),
            AnalyticsTrackerFactory.provideAnalyticsTracker(appModule),
            placesAddressServiceProvider.get());
    }

    /**
     * Aggregates three repositories built for this call by shiftRepository(),
     * unavailabilityRepository() and leaveManagerRepository(). objectStore() runs twice per call:
     * once here and once inside leaveManagerRepository().
     */
    @Override
    public RosterManagerDataSource rosterManagerDataSource() {
        return ProvideRosterDependenciesFactory.provideRosterDependencies(
            appModule2,
            ioSchedulerProvider.get(),
            shiftRepository(),
            unavailabilityRepository(),
            leaveManagerRepository(),
            getRosterService(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            observableCacheProvider.get());
    }

    @Override
    public PlaystoreRepository playstoreRepository() {
        return playstoreRepositoryProvider.get();
    }

    @Override
    public PaymentSummaryRepository paymentSummaryRepository() {
        return ProvidePaymentSummaryViewModelFactory.providePaymentSummaryViewModel(
            appModule2,
            getPaymentSummaryService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            contextProvider.get(),
            observableCacheProvider.get());
    }

    @Override
    public Scheduler ioScheduler() {
        return ioSchedulerProvider.get();
    }

    @Override
    public BehaviorSubject<SharedTimesheetSearchFilter> sharedTimesheetSearchFilter() {
        return sharedTimesheetSearchFilterProvider.get();
    }

    /**
     * Uses the same kind of service as unavailabilityRepository() but gets its own instance, and
     * involves no DAO.
     */
    @Override
    public UnavailabilityDataSource unavailabilityDataSource() {
        return UnavailabilityDataSourceFactory.provideUnavailabilityUseCase(
            appModule2,
            getUnavailabilityService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore());
    }

    @Override
    public void inject(FirebaseCloudMessagingSyncRxWorker worker) {
        injectFirebaseCloudMessagingSyncRxWorker(worker);
    }

    /**
     * Like brandingPresenter(), this goes through AppModule rather than AppModule2, and it takes
     * both schedulers and the scoped Navigator.
     */
    @Override
    public FileObtainer irasDashboardUseCase() {
        return TimesheetCoordinatorProvider.provideTimesheetCoordinator(
            appModule,
            uiSchedulerProvider.get(),
            ioSchedulerProvider.get(),
            AnalyticsTrackerFactory.provideAnalyticsTracker(appModule),
            dashboardRepository(),
            navigatorProvider.get());
    }

    /**
     * Passes the scoped TorrinixApi itself, not a service built from it.
     */
    @Override
    public SatisfactionRepository satisfactionRepository() {
        return TimecardProvider.provideTimecard(
            appModule2,
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            torrinixApiProvider.get(),
            dashboardRepository());
    }

    /**
     * Asks AppModule on every call, with no provider or cache in between.
     */
    @Override
    public CurrentUser getCurrentUser() {
        return CurrentUserFactory.provideCurrentUser(appModule);
    }

    /**
     * Each call builds a dashboard repository for the streams; shiftApi() and employeeRepository()
     * both call this.
     */
    @Override
    public FeatureFlagStreams featureFlagStreams() {
        return LeaveFormFactory.provideLeaveForm(
            appModule2,
            ioSchedulerProvider.get(),
            dashboardRepository());
    }

    /**
     * Needs only AppModule2 and an analytics tracker, so each call is cheap.
     */
    @Override
    public PhoneNumberFormatter phoneNumberFormatter() {
        return ProvideIrasStateFactory.provideIrasState(
            appModule2,
            AnalyticsTrackerFactory.provideAnalyticsTracker(appModule));
    }

    /**
     * Returns the scoped AppUpdateRepository from appUpdateRepositoryProvider.
     */
    @Override
    public AppUpdateRepository userCache() {
        return appUpdateRepositoryProvider.get();
    }

    /**
     * objectStore() runs twice per call: once here and once inside dashboardRepository().
     */
    @Override
    public ExpenseRepository expenseRepository() {
        return ExpenseCardFactory.provideExpenseCard(
            appModule2,
            getExpenseService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            dashboardRepository());
    }

    /**
     * DAO accessors cache nothing, but all of them read from the one scoped TorriNixDatabase.
     */
    public au.com.lordaro.torrinix.android.expense.dao.ExpenseRequestRepository expenseRequestDao() {
        return TorriNixDatabaseDaoFactory.provideDao(databaseModule, databaseProvider.get());
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    /**
     * Mixes parts built per call (service, object store, dashboard repository, current user) with
     * scoped ones (observable cache, attachment API, employer repository).
     */
    @Override
    public TimesheetRepository timesheetRepository() {
        return TimesheetHandlerProvider.provideTimesheetHandler(
            appModule2,
            getTimesheetService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            observableCacheProvider.get(),
            attachmentApiProvider.get(),
            dashboardRepository(),
            employerRepositoryProvider.get());
    }

    /**
     * Read by leaveManagerRepository().
     */
    public au.com.lordaro.torrinix.android.leaverequest.local.store.LeaveRepository leaveRequestDao() {
        return LeaveDaoFactory.provideDao(databaseModule, databaseProvider.get());
    }

    /**
     * Uses sessionApiProvider, the separate TorrinixApi binding, not torrinixApiProvider.
     */
    @Override
    public FileDownloader fileDownloader() {
        return FileDownloaderFactory.provideFileDownloader(
            appModule2,
            sessionApiProvider.get(),
            ioSchedulerProvider.get());
    }

    /**
     * The direct form of objectRepositoryProvider.get(): a Repository from getRepository() wrapped
     * together with the scoped serialiser.
     */
    public ObjectRepository objectRepository() {
        return ProvideStoreFactory.provideStore(repositoryModule, getRepository(), serialiserProvider.get());
    }

    /**
     * Built per call with its own document service, object store and dashboard repository.
     */
    @Override
    public DocumentRepository appCache() {
        return DocumentPresenterFactory.provideDocumentPresenter(
            appModule2,
            getDocumentService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            contextProvider.get(),
            dashboardRepository());
    }

    /**
     * Read by timesheetApi2().
     */
    public TimesheetRequestRepository timesheetRequestDao() {
        return TimesheetDaoProvider.provideDao(databaseModule, databaseProvider.get());
    }

    @Override
    public EmployerRepository employerRepository() {
        return employerRepositoryProvider.get();
    }

    /**
     * Asks AppModule on each call, the same source analyticsProvider uses.
     */
    @Override
    public AnalyticsTracker analytics() {
        return AnalyticsTrackerFactory.provideAnalyticsTracker(appModule);
    }

    /**
     * Gets its ManagerListSource from managerListSource() for this call, not from
     * managerListSourceProvider.
     */
    @Override
    public TimesheetApi2 timesheetApi2() {
        return TimesheetPresenterProvider.provideTimesheetPresenter(
            appModule2,
            getTimesheetService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            timesheetRequestDao(),
            managerListSource(),
            observableCacheProvider.get(),
            attachmentApiProvider.get());
    }

    @Override
    public TransitionManager transitionManager() {
        return transitionManagerProvider.get();
    }

    @Override
    public void inject(TorriNixFcmListenerService service) {
        injectTorriNixFcmListenerService(service);
    }

    /**
     * The direct form of managerListSourceProvider.get(). Only the manager service is built per
     * call; the scheduler, cache, current user subject and app store are scoped.
     */
    @Override
    public ManagerListSource managerListSource() {
        return ProvideManagerViewModelFactory.provideManagerViewModel(
            appModule2,
            getManagerService(),
            ioSchedulerProvider.get(),
            observableCacheProvider.get(),
            currentUserSubjectProvider.get(),
            appStoreProvider.get());
    }

    @Override
    public AddressSearchService addressSearchService() {
        return addressSearchServiceProvider.get();
    }

    @Override
    public ObservableCache observableCache() {
        return observableCacheProvider.get();
    }

    @Override
    public void inject(TimesheetSyncRxWorker worker) {
        injectTimesheetSyncRxWorker(worker);
    }

    /**
     * Builds an object store, a user service, a tracker and a ManagerListSource on each call.
     * Every other argument is scoped, so all auth repositories share one session use case, one
     * employer repository, the three stores and the current user subject.
     */
    @Override
    public AuthRepository authRepository() {
        return ServiceContextFactory.provideService(
            appModule2,
            contextProvider.get(),
            ioSchedulerProvider.get(),
            objectStore(),
            sessionUseCaseProvider.get(),
            employerRepositoryProvider.get(),
            UserServiceFactory.provideUserService(serviceModule),
            appStoreProvider.get(),
            serialisedSettingsStoreProvider.get(),
            userStoreProvider.get(),
            managerListSource(),
            currentUserSubjectProvider.get(),
            AnalyticsTrackerFactory.provideAnalyticsTracker(appModule));
    }

    @Override
    public void inject(ProfileDetailActivity activity) {
        injectProfileDetailActivity(activity);
    }

    @Override
    public FeatureFlagChecker featureFlagChecker() {
        return featureFlagCheckerProvider.get();
    }

    /**
     * regionProvider() and phoneNumberFormatter() each build their own dependencies, including
     * another dashboard repository.
     */
    @Override
    public EmergencyContactsRepository emergencyContactsRepository() {
        // objectStore() runs three times per call: here, inside regionProvider() and inside that
        // method's dashboard repository.
        return EmergencyPresenterFactory.provideEmergencyPresenter(
            appModule2,
            getEmergencyService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            phoneNumberFormatter(),
            regionProvider());
    }

    /**
     * Builds one dashboard repository, so objectStore() runs twice per call.
     */
    @Override
    public PaySlipRepository paySlipRepository() {
        return ProvidePayslipViewModelFactory.providePayslipViewModel(
            appModule2,
            getPayslipService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            contextProvider.get(),
            observableCacheProvider.get(),
            dashboardRepository());
    }

    /**
     * Builds three dashboard repositories per call (directly, in featureFlagStreams() and in
     * regionProvider()). It runs objectStore() five times: once directly, once in regionProvider()
     * and once in each of the three dashboard repositories.
     */
    @Override
    public EmployeeRepository employeeRepository() {
        return EmployeePresenterFactory.provideEmployeePresenter(
            appModule2,
            getEmployeeService(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            AnalyticsTrackerFactory.provideAnalyticsTracker(appModule),
            featureFlagStreams(),
            regionProvider(),
            contextProvider.get(),
            observableCacheProvider.get(),
            phoneNumberFormatter(),
            dashboardRepository());
    }

    /**
     * Uses the same leave service as leaveManagerRepository() but no DAO, and builds one dashboard
     * repository.
     */
    @Override
    public LeaveRepository leaveRepository() {
        return LeaveRequestFormFactory.provideLeaveRequestForm(
            appModule2,
            dashboardRepository(),
            ioSchedulerProvider.get(),
            CurrentUserFactory.provideCurrentUser(appModule),
            objectStore(),
            getLeaveService());
    }

    /**
     * Collects the modules before build(); each setter rejects null and returns this for chaining.
     */
    public static final class Builder {
        private AppModule appModule;

        private AppModule2 appModule2;

        private ServiceModule serviceModule;

        private ApiModule apiModule;

        private RepositoryModule repositoryModule;

        private DatabaseModule databaseModule;

        /**
         * Preconditions.checkNotNull throws a NullPointerException at once, so a null module fails
         * here rather than in build().
         */
        public Builder appModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException if appModule was never set, because AppModule is the
            // one module with no default here.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Every other module falls back to a new instance made with its no-argument
            // constructor.
            if (appModule2 == null) {
                appModule2 = new AppModule2();
            }
            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }
            if (apiModule == null) {
                apiModule = new ApiModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            // No setter assigns databaseModule, so this branch runs on every build().
            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }
            // The arguments follow the constructor's parameter order, which differs from the field
            // order.
            return new AppComponentImpl(appModule, appModule2, serviceModule, apiModule, repositoryModule, databaseModule);
        }

        public Builder apiModule(ApiModule apiModule) {
            Preconditions.checkNotNull(apiModule);
            this.apiModule = apiModule;
            return this;
        }

        public Builder repositoryModule(RepositoryModule repositoryModule) {
            Preconditions.checkNotNull(repositoryModule);
            this.repositoryModule = repositoryModule;
            return this;
        }

        public Builder appModule2(AppModule2 appModule2) {
            Preconditions.checkNotNull(appModule2);
            this.appModule2 = appModule2;
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            Preconditions.checkNotNull(serviceModule);
            this.serviceModule = serviceModule;
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {}
    }
}

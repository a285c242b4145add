/*
 * Builds the app's repositories, use cases and shared subjects from their collaborators, one
 * factory method per interface, each returning a concrete implementation typed as that interface.
 * The class holds no state, so any sharing comes from the caller passing one method's result into
 * others. The PlacesAddressService feeds the DashboardRepository, which many repositories here
 * take as an input. That forces an order of calls: places, then dashboard, then region and feature
 * flags, and only then the employee repository. Repositories that keep files get a cache path
 * string resolved from the Context at build time, while nearly every method threads through the
 * same io Scheduler, SettingsStore and CurrentUser.
 */
package au.com.lordaro.torrinix.android.di

import android.content.Context
import android.os.Build
import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepositoryImpl
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository
import au.com.lordaro.torrinix.android.appupdate.PlaystoreAppUpdateRepositoryImpl
import au.com.lordaro.torrinix.android.address.places.AddressRepositoryImpl
import au.com.lordaro.torrinix.android.address.places.AddressSearchService
import au.com.lordaro.torrinix.android.address.places.PlacesAddressService
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepository
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepositoryImpl
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepositoryImpl
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepositoryImpl
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.download.FileDownloaderImpl
import au.com.lordaro.torrinix.android.emergencycontact.EmergencyContactsRepository
import au.com.lordaro.torrinix.android.emergencycontact.EmergencyContactsRepositoryImpl
import au.com.lordaro.torrinix.android.employee.data.EmployeeRegionProvider
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepositoryImpl
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.employer.EmployerRepository2
import au.com.lordaro.torrinix.android.expense.data.ExpenseManagerRepository
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository2
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.expense.dao.ExpenseRequestRepository as ExpenseRequestDao
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagsRepository
import au.com.lordaro.torrinix.android.featureflags.config.FeatureFlagChecker
import au.com.lordaro.torrinix.android.featureflags.config.RemoteFeatureFlags
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepositoryImpl
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository
import au.com.lordaro.torrinix.android.leave.data.LeaveRepositoryImpl
import au.com.lordaro.torrinix.android.leaverequest.local.store.LeaveRepository as LeaveRequestDao
import au.com.lordaro.torrinix.android.manager.list.ManagerListRepository
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.paymentsummary.repository.PaymentSummaryRepository
import au.com.lordaro.torrinix.android.paymentsummary.repository.PaymentSummaryRepositoryImpl
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepositoryImpl
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatterImpl
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreUseCaseImpl
import au.com.lordaro.torrinix.android.roster.filter.RosterManagerDataSource
import au.com.lordaro.torrinix.android.roster.filter.RosterManagerRepository
import au.com.lordaro.torrinix.android.data.dao.ClockInDao
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import au.com.lordaro.torrinix.android.shift.leave.ShiftRepository
import au.com.lordaro.torrinix.android.shift.leave.ShiftRepositoryImpl
import au.com.lordaro.torrinix.android.shift.leave.ShiftRepositoryImpl2
import au.com.lordaro.torrinix.android.shift.model.SharedRosterSearchFilter
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.timesheet.converter.TimesheetRequestRepository
import au.com.lordaro.torrinix.android.timesheet.data.AttachmentApi
import au.com.lordaro.torrinix.android.timesheet.data.AttachmentRepository
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetApi2
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetManagerRepository
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepositoryImpl
import au.com.lordaro.torrinix.android.leave.model.SharedTimesheetSearchFilter
import au.com.lordaro.torrinix.android.unavailability.data.UnavailabilityRequestDao
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityDataSource
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityRepository
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityRepositoryImpl
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityRepositoryImpl2
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.user.repository.FingerprintManagerImpl
import au.com.lordaro.torrinix.android.user.repository.NoFingerprintManager
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase
import au.com.lordaro.torrinix.android.user.repository.SessionUseCaseImpl
import au.com.lordaro.torrinix.android.user.repository.UserUseCaseImpl
import app.network.api.TorrinixApi
import com.torrinix.service.contact.EmergencyService
import com.torrinix.service.dashboard.DashboardService
import com.torrinix.service.document.DocumentService
import com.torrinix.service.earningcertificate.EarningCertificateService
import com.torrinix.service.employee.EmployeeService
import com.torrinix.service.employer.EmployerService
import com.torrinix.service.expense.ExpenseService
import com.torrinix.service.leave.LeaveService
import com.torrinix.service.manager.ManagerService
import com.torrinix.service.paymentsummaries.PaymentSummaryService
import com.torrinix.service.payslip.PayslipService
import com.torrinix.service.roster.RosterService
import com.torrinix.service.shift.ShiftService
import com.torrinix.service.timesheet.TimesheetService
import com.torrinix.service.unavailability.UnavailabilityService
import com.torrinix.service.user.UserService
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

/**
 * The class has no fields, and every method constructs a fresh object on each call, including the
 * subjects. So if the DashboardRepository or the settings store is to be shared, the caller must
 * keep one result and pass that same instance to every method that takes it; calling a provider
 * twice gives two independent objects.
 */
class AppModule2 {

    // Prefers the external cache directory and falls back to the internal one.
    private fun cacheDirectoryPath(context: Context): String =
            if (context.externalCacheDir != null) context.externalCacheDir!!.absolutePath
            else context.cacheDir.absolutePath

    /**
     * The file downloader is built on the session API binding (ApiClient.sessionApi, a TorrinixApi)
     * and runs its work on the io scheduler.
     */
    fun provideSessionTokenRepository(torriNixAPI: TorrinixApi, ioScheduler: Scheduler): FileDownloader = FileDownloaderImpl(torriNixAPI, ioScheduler)

    /**
     * Takes a DashboardRepository, so provideDashboardUseCase (and before it
     * providePlacesToAddressRepository) must already have run. The RegionProvider it returns is in
     * turn an input to provideEmployeeRepository and provideEmergencyContactUseCase, so it has to
     * exist before either of those.
     */
    fun provideRegionRepository(ioScheduler: Scheduler,
                                observableRepository: SettingsStore,
                                dashboardUsecase: DashboardRepository): RegionProvider = EmployeeRegionProvider(ioScheduler, observableRepository, dashboardUsecase)

    /**
     * The FeatureFlagStreams returned here also depends on the dashboard repository. It is
     * consumed by provideEmployeeRepository and provideShiftUseCase, and it is a different type
     * from the FeatureFlagChecker returned by provideFeatureFlagCache, so the two are not
     * interchangeable.
     */
    fun provideFeatureFlagsRepository(ioScheduler: Scheduler,
                                      dashboardUsecase: DashboardRepository): FeatureFlagStreams = FeatureFlagsRepository(ioScheduler, dashboardUsecase)

    /**
     * This sits deepest in the build order: it needs the results of provideFeatureFlagsRepository,
     * provideRegionRepository, phoneNumberFormatter and provideDashboardUseCase. The Context is
     * used only to resolve the cache path and is not handed on to EmployeeRepositoryImpl.
     */
    fun provideEmployeeRepository(service: EmployeeService,
                                  ioScheduler: Scheduler,
                                  currentUser: CurrentUser,
                                  observableRepository: SettingsStore,
                                  analytics: AnalyticsTracker,
                                  featureFlagsRepository: FeatureFlagStreams,
                                  regionRepository: RegionProvider,
                                  context: Context,
                                  clusterRequest: ObservableCache,
                                  phoneNumberFormatter: PhoneNumberFormatter,
                                  dashboardUsecase: DashboardRepository): EmployeeRepository {

        // The directory is chosen once, when the repository is built, and kept as a plain string.
        // For example, if externalCacheDir is null at this moment, context.cacheDir.absolutePath
        // is stored and used for the life of this repository, even if external storage appears
        // later.
        val cacheDir: String = cacheDirectoryPath(context)
        // Arguments are positional, and the constructors in this file do not share one order:
        // service comes first here, while DocumentRepositoryImpl and PaySlipRepositoryImpl take
        // currentUser first. Several parameters share a type, so a reordering can still compile,
        // and any change should be checked against the matching constructor.
        return EmployeeRepositoryImpl(service, ioScheduler, currentUser, observableRepository, analytics, featureFlagsRepository, regionRepository, cacheDir, clusterRequest, phoneNumberFormatter, dashboardUsecase)
    }

    /**
     * Needs only the scheduler and the settings store, so it can be built early. Its result is a
     * required input of provideUserRepository.
     */
    fun provideSessionRepository(ioScheduler: Scheduler,
                                 observableRepository: SettingsStore): SessionUseCase = SessionUseCaseImpl(ioScheduler, observableRepository)

    /**
     * Unlike the repositories that keep files, this one is handed the Context itself rather than a
     * resolved cache path, together with the scheduler and analytics tracker.
     */
    fun provideDeviceInfoRepository(context: Context,
                                    ioScheduler: Scheduler,
                                    analytics: AnalyticsTracker): AppUpdateRepository = PlaystoreAppUpdateRepositoryImpl(context, ioScheduler, analytics)

    /**
     * The document repository keeps files under the cache directory, chosen when it is built, and
     * also depends on the dashboard repository.
     */
    fun provideDocumentUseCase(documentService: DocumentService,
                               ioScheduler: Scheduler,
                               currentUser: CurrentUser,
                               observableRepository: SettingsStore,
                               context: Context,
                               dashboardUsecase: DashboardRepository): DocumentRepository {
        // The cache path is resolved inline here. currentUser comes before documentService in this
        // constructor, the reverse of the employee and employer constructors.
        return DocumentRepositoryImpl(currentUser, documentService, ioScheduler, observableRepository, cacheDirectoryPath(context), dashboardUsecase)
    }

    /**
     * Unlike most providers, this one takes a BehaviorSubject<CurrentUser> rather than a single
     * CurrentUser value, so the repository can react to later user values pushed into the subject
     * from provideCurrentUserSubject. It takes two SettingsStore parameters, and the caller
     * decides whether they are the same store. The result feeds provideUserRepository and
     * provideTimesheetSubmissionUseCase.
     */
    fun provideEmployerRepository(service: EmployerService,
                                  ioScheduler: Scheduler,
                                  currentUser: BehaviorSubject<CurrentUser>,
                                  observableRepository: SettingsStore,
                                  employerRepository: SettingsStore,
                                  clusterRequest: ObservableCache,
                                  dashboardUsecase: DashboardRepository): EmployerRepository =
            EmployerRepository2(service, ioScheduler, currentUser, observableRepository, employerRepository, clusterRequest, dashboardUsecase)

    /**
     * The earning certificate repository has the same shape as the payment summary one: service,
     * user, settings, cache path and ObservableCache, with no dashboard repository.
     */
    fun provideEarningCertificateUseCase(earningCertificateService: EarningCertificateService,
                                         ioScheduler: Scheduler,
                                         currentUser: CurrentUser,
                                         observableRepository: SettingsStore,
                                         context: Context,
                                         clusterRequest: ObservableCache): EarningCertificateRepository {
        // The cache path is computed at build time, so the repository never sees a later change in
        // external storage availability.
        return EarningCertificateRepositoryImpl(currentUser, earningCertificateService, ioScheduler, observableRepository, cacheDirectoryPath(context), clusterRequest)
    }

    /**
     * The payslip repository differs from the earning certificate and payment summary ones only in
     * also taking the dashboard repository.
     */
    fun providePayslipUseCase(payslipService: PayslipService,
                              ioScheduler: Scheduler,
                              currentUser: CurrentUser,
                              observableRepository: SettingsStore,
                              context: Context,
                              clusterRequest: ObservableCache,
                              dashboardUsecase: DashboardRepository): PaySlipRepository {
        // The path follows the same rule as in provideEmployeeRepository: external cache when
        // available at this moment, otherwise internal.
        val cacheDir: String = cacheDirectoryPath(context)
        // currentUser is the first constructor argument here, before the service.
        return PaySlipRepositoryImpl(currentUser, payslipService, ioScheduler, observableRepository, cacheDir, clusterRequest, dashboardUsecase)
    }

    /**
     * Built like the earning certificate repository; the cache path is passed as a string, not as
     * the Context.
     */
    fun providePaymentSummaryUseCase(paymentSummaryService: PaymentSummaryService,
                                     ioScheduler: Scheduler,
                                     currentUser: CurrentUser,
                                     observableRepository: SettingsStore,
                                     context: Context,
                                     clusterRequest: ObservableCache): PaymentSummaryRepository {
        // Argument order matches EarningCertificateRepositoryImpl: user, service, scheduler,
        // settings, path, cache.
        return PaymentSummaryRepositoryImpl(currentUser, paymentSummaryService, ioScheduler, observableRepository, cacheDirectoryPath(context), clusterRequest)
    }

    /**
     * The dashboard repository is an input to many other providers here (region, feature flags,
     * employee, documents, employer, payslips, expenses, timesheets, leave, shifts, satisfaction).
     * Its own inputs include none of those, only the PlacesAddressService, so no cycle runs
     * through it. It must be built right after providePlacesToAddressRepository and before any of
     * its consumers.
     */
    fun provideDashboardUseCase(service: DashboardService,
                                ioScheduler: Scheduler,
                                currentUser: CurrentUser,
                                observableRepository: SettingsStore,
                                clusterRequest: ObservableCache,
                                analytics: AnalyticsTracker,
                                googlePlacesRepo: PlacesAddressService): DashboardRepository =
            DashboardRepositoryImpl(service, ioScheduler, currentUser, observableRepository, clusterRequest, analytics, googlePlacesRepo)

    /**
     * The constructor takes regionRepository before observableRepository, the reverse of the
     * parameter order here. The phone formatter and region provider must come from their own
     * providers first.
     */
    fun provideEmergencyContactUseCase(service: EmergencyService,
                                       ioScheduler: Scheduler,
                                       currentUser: CurrentUser,
                                       observableRepository: SettingsStore,
                                       phoneNumberFormatter: PhoneNumberFormatter, regionRepository: RegionProvider): EmergencyContactsRepository =
            EmergencyContactsRepositoryImpl(service, ioScheduler, currentUser, regionRepository, observableRepository, phoneNumberFormatter)

    /**
     * This needs results from provideSessionRepository, provideEmployerRepository,
     * provideManagerRepository and provideCurrentUserSubject, so all of those run before it. It
     * takes four SettingsStore parameters that are told apart only by position. The analytics
     * tracker is passed on only to the fingerprint manager, so on devices below API 23 it goes
     * unused.
     */
    fun provideUserRepository(context: Context,
                              ioScheduler: Scheduler,
                              observableRepository: SettingsStore,
                              sessionRepository: SessionUseCase,
                              employerRepository: EmployerRepository,
                              userService: UserService,
                              appStore: SettingsStore,
                              sessionObservableRepo: SettingsStore,
                              userStore: SettingsStore,
                              managerRepository: ManagerListSource,
                              currentUser: BehaviorSubject<CurrentUser>,
                              analytics: AnalyticsTracker): AuthRepository {
        // The four stores are passed in the order observableRepository, appStore,
        // sessionObservableRepo, userStore, with other inputs in between. The SDK check runs on
        // each call, so the fingerprint manager is chosen once per built repository.
        return UserUseCaseImpl(userService, ioScheduler, observableRepository, appStore,
                sessionRepository, employerRepository, managerRepository, context,
                sessionObservableRepo, userStore, currentUser,
                when {
                    // FingerprintManagerImpl is only built from API 23 (Marshmallow), where the
                    // platform fingerprint API first exists. Older devices get
                    // NoFingerprintManager, so callers always receive a non-null manager. It is
                    // handed appStore, not the general observableRepository.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> FingerprintManagerImpl(context, appStore, ioScheduler, analytics)
                    else -> NoFingerprintManager()
                })
    }

    /**
     * Takes the current-user subject so the manager list can follow later user values. The
     * constructor wants the settings store before the subject. The result feeds both
     * provideUserRepository and provideTimesheetUseCase.
     */
    fun provideManagerRepository(managerService: ManagerService,
                                 ioScheduler: Scheduler,
                                 clusterRequest: ObservableCache,
                                 currentUserChange: BehaviorSubject<CurrentUser>,
                                 observableRepository: SettingsStore):
            ManagerListSource = ManagerListRepository(managerService, ioScheduler, observableRepository, currentUserChange, clusterRequest)


    /**
     * Address search combines the Places service with the employee service. The Places instance
     * should be the one already given to the dashboard repository if a single service is wanted.
     */
    fun provideEmployeeLocationUseCase(ioScheduler: Scheduler,
                                       employeeService: EmployeeService,
                                       currentUser: CurrentUser,
                                       observableRepository: SettingsStore,
                                       googlePlacesRepo: PlacesAddressService): AddressSearchService =
            AddressRepositoryImpl(googlePlacesRepo, employeeService, currentUser, ioScheduler, observableRepository)

    /**
     * BehaviorSubject.create() starts with no value: subscribers get nothing until the first
     * onNext, and after that each new subscriber gets the latest filter at once. A second call
     * makes an unrelated subject, so screens only share a filter if the caller reuses one result.
     */
    fun provideTimesheetSearchFilterSubject(): BehaviorSubject<SharedTimesheetSearchFilter> =
            BehaviorSubject.create()

    /**
     * Same behaviour as the timesheet filter subject: empty until the first filter is pushed, then
     * it replays the latest filter to each new subscriber.
     */
    fun provideRosterSearchFilterSubject(): BehaviorSubject<SharedRosterSearchFilter> =
            BehaviorSubject.create()

    /**
     * createDefault seeds the subject with the given user, so a subscriber receives a CurrentUser
     * at once instead of waiting. Providers that take a plain CurrentUser keep the value they were
     * built with and do not see later values pushed into this subject.
     */
    fun provideCurrentUserSubject(currentUser: CurrentUser): BehaviorSubject<CurrentUser> = BehaviorSubject.createDefault(currentUser)

    /**
     * This must be built before provideDashboardUseCase and provideEmployeeLocationUseCase, which
     * both take it as input. Its constructor takes the settings store first and the Context third.
     */
    fun providePlacesToAddressRepository(context: Context,
                                         ioScheduler: Scheduler,
                                         analytics: AnalyticsTracker,
                                         observableRepository: SettingsStore): PlacesAddressService =
            PlacesAddressService(observableRepository, ioScheduler, context, analytics)

    /**
     * This is the only provider with two Scheduler parameters. ioScheduler and uiScheduler have
     * the same type and are told apart only by position, so swapping them at the call site would
     * still compile. It needs the AuthRepository from provideUserRepository.
     */
    fun provideUserLoginUseCase(userRepository: AuthRepository,
                                ioScheduler: Scheduler,
                                uiScheduler: Scheduler,
                                observableRepository: SettingsStore,
                                analytics: AnalyticsTracker): PlaystoreRepository =
            PlaystoreUseCaseImpl(userRepository, ioScheduler, uiScheduler, observableRepository, analytics)

    /**
     * This is the employee-side expense list. The manager-side ExpenseRequestRepository is built
     * separately in provideExpenseRepository, together with the ExpenseRequestDao.
     */
    fun provideExpenseListUseCase(expenseService: ExpenseService,
                                  ioScheduler: Scheduler,
                                  currentUser: CurrentUser,
                                  observableRepository: SettingsStore,
                                  dashboardUsecase: DashboardRepository): ExpenseRepository =
            ExpenseRepository2(expenseService, ioScheduler, currentUser, observableRepository, dashboardUsecase)

    /**
     * Needs the AttachmentApi from provideTimesheetAttachmentRepository and the EmployerRepository
     * from provideEmployerRepository, along with the dashboard repository, so all three are built
     * first.
     */
    fun provideTimesheetSubmissionUseCase(timesheetService: TimesheetService,
                                          ioScheduler: Scheduler,
                                          currentUser: CurrentUser,
                                          observableRepository: SettingsStore,
                                          clusterRequest: ObservableCache,
                                          attachmentRepository: AttachmentApi,
                                          dashboardUsecase: DashboardRepository,
                                          employerRepository: EmployerRepository): TimesheetRepository =
            TimesheetRepositoryImpl(timesheetService, ioScheduler, currentUser, observableRepository, clusterRequest, attachmentRepository, dashboardUsecase, employerRepository)

    /**
     * The attachment repository is an input to both the employee timesheet repository and
     * TimesheetManagerRepository. They share attachment state only if the caller passes the same
     * instance to both.
     */
    fun provideTimesheetAttachmentRepository(ioScheduler: Scheduler,
                                             observableRepository: SettingsStore): AttachmentApi =
            AttachmentRepository(observableRepository, ioScheduler)

    /**
     * Unlike the other methods, this name has no provide prefix. Its result goes to
     * provideEmployeeRepository, provideEmergencyContactUseCase and provideShiftManagerRepository.
     */
    fun phoneNumberFormatter(analytics: AnalyticsTracker): PhoneNumberFormatter =
            PhoneNumberFormatterImpl(analytics)

    /**
     * The manager-side expense repository takes the DAO before the settings store in its
     * constructor, unlike the order of the parameters here.
     */
    fun provideExpenseRepository(expenseService: ExpenseService,
                                 ioScheduler: Scheduler,
                                 currentUser: CurrentUser,
                                 observableRepository: SettingsStore,
                                 expenseManagerDao: ExpenseRequestDao,
                                 clusterRequest: ObservableCache): ExpenseRequestRepository =
            ExpenseManagerRepository(expenseService, ioScheduler, currentUser, expenseManagerDao, observableRepository, clusterRequest)

    /**
     * The employee leave repository takes the dashboard repository as its first constructor
     * argument and the service second. It is a different type from the LeaveManagerRepository
     * given to the roster combiner.
     */
    fun provideLeaveUseCase(dashboardUsecase: DashboardRepository,
                            ioScheduler: Scheduler,
                            currentUser: CurrentUser,
                            observableRepository: SettingsStore,
                            leaveService: LeaveService): LeaveRepository =
            LeaveRepositoryImpl(dashboardUsecase, leaveService, ioScheduler, currentUser, observableRepository)

    /**
     * This is the manager leave repository, backed by LeaveRequestDao. It is the one
     * injected into the roster combiner.
     */
    fun provideLeaveRepository(ioScheduler: Scheduler,
                               currentUser: CurrentUser,
                               leaveManagerDao: LeaveRequestDao,
                               observableRepository: SettingsStore,
                               leaveService: LeaveService): LeaveManagerRepository =
            LeaveManagerRepositoryImpl(leaveService, ioScheduler, currentUser, observableRepository, leaveManagerDao)

    /**
     * Although named as a use case, this builds the manager timesheet repository and returns it as
     * TimesheetApi2. It needs the DAO, the manager list from provideManagerRepository and the
     * shared attachment repository.
     */
    fun provideTimesheetUseCase(timesheetService: TimesheetService,
                                ioScheduler: Scheduler,
                                currentUser: CurrentUser,
                                observableRepository: SettingsStore,
                                timesheetManagerDao: TimesheetRequestRepository,
                                managerRepository: ManagerListSource,
                                clusterRequest: ObservableCache,
                                attachmentRepository: AttachmentApi): TimesheetApi2 =
            TimesheetManagerRepository(timesheetService, ioScheduler, currentUser, observableRepository,
                    timesheetManagerDao, managerRepository, clusterRequest, attachmentRepository)

    /**
     * The combiner needs three manager-side sources built first: ShiftRepository from
     * provideShiftManagerRepository, UnavailabilityRepository from
     * provideUnavailabilityManagerRepository and LeaveManagerRepository from
     * provideLeaveRepository. These are distinct types from the ShiftApi, UnavailabilityDataSource
     * and LeaveRepository made by the use-case providers, so those cannot be passed here.
     */
    fun provideRosterManagerCombiner(ioScheduler: Scheduler,
                                     managerShiftRepository: ShiftRepository,
                                     managerUnavailability: UnavailabilityRepository,
                                     managerLeaveRepository: LeaveManagerRepository,
                                     rosterService: RosterService,
                                     currentUser: CurrentUser,
                                     observableRepository: SettingsStore,
                                     clusterRequest: ObservableCache): RosterManagerDataSource =
            RosterManagerRepository(managerShiftRepository, managerUnavailability,
                    managerLeaveRepository, rosterService, currentUser, ioScheduler, observableRepository, clusterRequest)

    /**
     * This returns ShiftRepositoryImpl2 typed as ShiftApi, not as ShiftRepository, so the roster
     * combiner never receives it. It also needs the feature flag streams and the dashboard
     * repository.
     */
    fun provideShiftUseCase(shiftService: ShiftService,
                            ioScheduler: Scheduler,
                            currentUser: CurrentUser,
                            observableRepository: SettingsStore,
                            featureFlagsRepository: FeatureFlagStreams,
                            analytics: AnalyticsTracker,
                            dashboardUsecase: DashboardRepository): ShiftApi =
            ShiftRepositoryImpl2(shiftService, ioScheduler, currentUser, observableRepository, featureFlagsRepository, analytics, dashboardUsecase)

    /**
     * This builds UnavailabilityRepositoryImpl2 as an UnavailabilityDataSource from the service
     * alone. The manager variant used by the roster combiner also takes a DAO.
     */
    fun provideUnavailabilityUseCase(unavailabilityService: UnavailabilityService,
                                     ioScheduler: Scheduler,
                                     currentUser: CurrentUser,
                                     observableRepository: SettingsStore): UnavailabilityDataSource =
            UnavailabilityRepositoryImpl2(unavailabilityService, ioScheduler, currentUser, observableRepository)

    /**
     * The satisfaction repository talks to TorrinixApi directly rather than through a service
     * wrapper.
     */
    fun provideEmployerRepository2(ioScheduler: Scheduler,
                                   currentUser: CurrentUser,
                                   torriNixAPI: TorrinixApi,
                                   dashboardUsecase: DashboardRepository): SatisfactionRepository =
            SatisfactionRepositoryImpl(torriNixAPI, ioScheduler, currentUser, dashboardUsecase)

    /**
     * This is the shift repository used by the roster combiner, backed by ClockInDao and
     * the shared phone formatter.
     */
    fun provideShiftManagerRepository(ioScheduler: Scheduler,
                                      currentUser: CurrentUser,
                                      shiftManagerDao: ClockInDao,
                                      phoneNumberFormatter: PhoneNumberFormatter): ShiftRepository =
            ShiftRepositoryImpl(ioScheduler, currentUser, shiftManagerDao, phoneNumberFormatter)

    /**
     * The manager unavailability repository takes the scheduler first and the service last, and it
     * needs the UnavailabilityRequestDao. Its result is what provideRosterManagerCombiner expects.
     */
    fun provideUnavailabilityManagerRepository(ioScheduler: Scheduler,
                                               currentUser: CurrentUser,
                                               unavailabilityManagerDao: UnavailabilityRequestDao,
                                               unavailabilityService: UnavailabilityService):
            UnavailabilityRepository = UnavailabilityRepositoryImpl(ioScheduler, currentUser, unavailabilityManagerDao, unavailabilityService)

    /**
     * The FeatureFlagChecker returned here is a separate object from the FeatureFlagStreams built
     * by provideFeatureFlagsRepository, and each call creates a new one.
     */
    fun provideFeatureFlagCache(observableRepository: SettingsStore): FeatureFlagChecker =
            RemoteFeatureFlags()

}

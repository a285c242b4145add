/*
 * Serves an employee's own records to the app as RxJava streams: personal details, bank,
 * superannuation and KiwiSaver details, P60 and IRAS form lists, gender and title lists, and
 * downloads of tax form PDFs. Bank, super, KiwiSaver, P60 and IRAS data follow one path. A watch
 * method hands its class and a cache key to the settings store's watchContent, with a private
 * fetch as the loader. That fetch calls EmployeeService, passes the result to putConsumer under
 * the same key, and is grouped by that key through clusterRequest.cachedSingle. Region strings
 * from RegionProvider, plus dashboard and feature-flag streams, decide which sections to show.
 * Calls that need the employee id read it from CurrentUser when the method is called and return an
 * error at once when it is null.
 */
package au.com.lordaro.torrinix.android.employee.data

import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.Result
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.employee.model.ListTitles
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.toResult
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.util.FileObtainerImpl
import au.com.lordaro.torrinix.android.util.saveToDisk
import au.com.lordaro.torrinix.android.watchContent
import app.datetime.toDate
import app.error.AppException
import app.network.api.ObjectCache
import com.google.gson.JsonObject
import com.torrinix.service.bankdetails.BankDetailsListWrapper
import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.employee.EmployeeDetailsDto
import com.torrinix.service.employee.EmployeeService
import com.torrinix.service.employee.GenderList
import com.torrinix.service.employee.TitleDto
import com.torrinix.service.featureflags.FeatureFlagsDto
import com.torrinix.service.iras.FormIrasListWrapper
import com.torrinix.service.kiwisaver.KiwiSaverDetailsListWrapper
import com.torrinix.service.p60.FormP60ListWrapper
import com.torrinix.service.superannuation.SuperDetailsListWrapper
import io.reactivex.Completable
import io.reactivex.ObservableSource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.io.File
import java.util.Date
import java.util.Locale

/**
 * Every dependency is injected. mPdfFolderPath is the base directory that gets a torrinix
 * subfolder for downloaded PDFs. The formatter is used both when reading details and when building
 * updates, so phone numbers are compared in the same cleaned form.
 */
@Suppress("TooManyFunctions")
class EmployeeRepositoryImpl(
    private val mEmployeeService: EmployeeService,
    private val mIoScheduler: Scheduler,
    private val currentUser: CurrentUser,
    private val mObservableRepository: SettingsStore,
    private val analytics: AnalyticsTracker,
    private val featureFlagsRepository: FeatureFlagStreams,
    private val regionRepository: RegionProvider,
    private val mPdfFolderPath: String,
    private val clusterRequest: ObservableCache,
    private val formatter: PhoneNumberFormatter,
    private val dashboardUsecase: DashboardRepository
) : EmployeeRepository {

    /**
     * Reads the CACHE_BANK_DETAILS entry with fetchBankDetails as the loader; the fetch writes
     * back under that same key, so both sides refer to one stored entry.
     */
    override fun watchBankDetails(): Observable<BankDetailsListWrapper> =
        mObservableRepository.watchContent(BankDetailsListWrapper::class.java, CACHE_BANK_DETAILS) {
            fetchBankDetails()
        }
            .subscribeOn(mIoScheduler)

    /**
     * Sends the picture, then reloads the employee details. Only an upload failure reaches the
     * caller: andThen never starts the reload after a failed upload, and onErrorComplete swallows
     * reload errors.
     */
    override fun uploadProfilePicture(imagePath: String): Completable {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            // defer keeps saveProfilePicture from running until subscription, so reading and
            // encoding the file happens on mIoScheduler rather than on the calling thread, and an
            // exception it throws becomes an error of the stream.
            return Single.defer {
                Single.just(FileObtainerImpl.saveProfilePicture(imagePath))
                    .flatMap { encoded -> mEmployeeService.uploadPicture(employeeId, encoded).toSingleDefault(true) }
            }
                .subscribeOn(mIoScheduler)
                .toCompletable()
                .andThen(fetchDetailsCompletable().onErrorComplete())
                .subscribeOn(mIoScheduler)
        }
        // Reached when CurrentUser has no employee id at call time; every method here that needs
        // the id returns an error in this same way.
        return Completable.error(AppException("Not supported"))
    }

    override fun refreshBankDetails(): Completable =
        fetchBankDetails()
            .toCompletable()

    override fun watchBankDetailsNetworkSync() =
        mEmployeeService.watchBankDetailsNetworkSync()
            .subscribeOn(mIoScheduler)

    override fun watchIrasList(): Observable<FormIrasListWrapper> =
        mObservableRepository.watchContent(FormIrasListWrapper::class.java, CACHE_IRAS_FORMS) {
            fetchIrasList()
        }
            .subscribeOn(mIoScheduler)

    /**
     * The file name comes from the form type and period; for example, formType A and period P1
     * give iras-form-A-P1.pdf in the torrinix folder. The employee id is only checked here, and
     * the download itself goes by the given url.
     */
    override fun downloadIrasForm(url: String, formType: String, period: String): Single<String> {
        if (currentUser.employeeId != null) {
            val filename = "$PDF_NAME_IRAS-$formType-$period.pdf"
            val folder = "$mPdfFolderPath${File.separator}$PDF_FOLDER"
            return mEmployeeService.downloadIrasForm(url)
                .saveToDisk(folder, filename)
                .subscribeOn(mIoScheduler)
        }
        return Single.error(AppException("Not supported"))
    }

    override fun refreshIrasList(): Completable =
        fetchIrasList()
            .ignoreElement()

    override fun watchIrasListNetworkSync() =
        mEmployeeService.watchIrasListNetworkSync()
            .subscribeOn(mIoScheduler)

    /**
     * The result is computed again on every region emission, so the IRAS section follows region
     * changes.
     */
    override fun watchShowIras(): Observable<Boolean> =
        regionRepository.watchRegion().map(IsSingaporeLocale)

    override fun watchP60List(): Observable<FormP60ListWrapper> =
        mObservableRepository.watchContent(FormP60ListWrapper::class.java, CACHE_P60_FORMS) {
            fetchP60List()
        }
            .subscribeOn(mIoScheduler)

    override fun downloadP60Form(p60Id: Long): Single<String> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            // For example, p60Id 42 gives the file name p60-42.pdf.
            val fileName = "$PDF_NAME_P60-$p60Id$PDF_EXTENSION"
            val folder = "$mPdfFolderPath${File.separator}$PDF_FOLDER"
            val response = mEmployeeService.downloadP60Form(employeeId, p60Id, folder, fileName)
            return response.saveToDisk(folder, fileName)
                .subscribeOn(mIoScheduler)
        }
        return Single.error(AppException("Not supported"))
    }

    override fun refreshP60List(): Completable =
        fetchP60List()
            .ignoreElement()

    override fun watchP60ListNetworkSync() =
        mEmployeeService.watchP60ListNetworkSync()
            .subscribeOn(mIoScheduler)

    /**
     * Takes only the first terminated flag from the dashboard stream; if that stream completes
     * before emitting, the answer defaults to false.
     */
    override fun isTerminated(): Single<Boolean> =
        watchIsTerminated()
            .first(false)

    /**
     * combineLatest emits nothing until both the feature flags and the region have emitted once,
     * then emits again on each change. P45 shows only when the flag is on and the region is
     * exactly en-GB.
     */
    override fun watchShowP45(): Observable<Boolean> =
        Observable.combineLatest(
            featureFlagsRepository.getFeatureFlags().map(LeavingEmployeeFormMapper),
            regionRepository.watchRegion().map(IsUkLocale),
            BothTrueCombiner
        )

    /**
     * Every emission, whether it comes from the store or from a fresh fetchEmployeeDetails, goes
     * through titleEnrichment, so a stored copy also gets its title description from the current
     * dashboard titles.
     */
    override fun watchEmployeeDetails(): Observable<EmployeeDetailsDto> =
        mObservableRepository.watchContent(EmployeeDetailsDto::class.java, CACHE_EMPLOYEE_DETAILS) {
            fetchEmployeeDetails()
        }
            .flatMap(titleEnrichment())
            .subscribeOn(mIoScheduler)

    override fun watchDetailsNetworkSync() =
        mEmployeeService.watchDetailsNetworkSync()
            .subscribeOn(mIoScheduler)

    override fun watchShowKiwiSaver() =
        regionRepository.watchRegion()
            .map(IsNzLocale)

    override fun watchShowSuper() =
        regionRepository.watchRegion()
            .map(IsAuLocale)

    override fun watchSuperDetails(): Observable<SuperDetailsListWrapper> =
        mObservableRepository.watchContent(SuperDetailsListWrapper::class.java, CACHE_SUPER_DETAILS) {
            fetchSuperDetails()
        }
            .subscribeOn(mIoScheduler)

    override fun refreshSuperDetails(): Completable =
        fetchSuperDetails()
            .toCompletable()

    override fun watchSuperDetailsNetworkSync() =
        mEmployeeService.watchSuperDetailsNetworkSync()
            .subscribeOn(mIoScheduler)

    /**
     * Only moves the feature-flag stream onto mIoScheduler; the value comes unchanged from
     * FeatureFlagStreams.
     */
    override fun watchAllowEmployeeSelfEditing(): Observable<Boolean> = featureFlagsRepository.watchAllowEmployeeSelfEditing().subscribeOn(mIoScheduler)

    /**
     * Maps each dashboard to its start date wrapped in Result, then drops any value equal to the
     * previous one, as judged by Result's equality, so a dashboard update with the same start date
     * emits nothing.
     */
    override fun watchStartDate(): Observable<Result<Date>> = dashboardUsecase.observeDashboard()
        .map(ToStartDate)
        .distinctUntilChanged()
        .subscribeOn(mIoScheduler)

    override fun saveEmployeeChanges(
        existingEmployeeDetails: EmployeeDetailsDto,
        newEmployeeDetails: EmployeeDetailsDto
    ): Completable {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            // Only fields that differ from existingEmployeeDetails end up in the JSON. After a
            // successful update the details are fetched again, and a failed re-fetch is swallowed
            // so it cannot fail a save the service already accepted.
            val json = buildDetailsUpdate(newEmployeeDetails, existingEmployeeDetails)
            return mEmployeeService.setUserDetails(json, employeeId)
                .andThen(fetchDetails().ignoreElement().onErrorComplete())
                .subscribeOn(mIoScheduler)
        }
        return Completable.error(AppException("Not supported"))
    }

    override fun watchShowPaymentSummary(): Observable<Boolean> =
        regionRepository.watchRegion().map(IsAuRegion)

    override fun watchShowP60() =
        regionRepository.watchRegion()
            .map(IsUkRegion)

    /**
     * distinctUntilChanged means a value is pushed only when the terminated flag changes, not on
     * every dashboard emission.
     */
    override fun watchIsTerminated(): Observable<Boolean> =
        dashboardUsecase
            .observeDashboard()
            .map(IsTerminatedMapper)
            .distinctUntilChanged()
            .subscribeOn(mIoScheduler)

    /**
     * Emit the fetched [EmployeeDetailsDto] after overriding its title description with the values from [ListTitles].
     */
    override fun fetchEmployeeDetails(): Single<EmployeeDetailsDto> =
        fetchDetails()
            .toObservable()
            .flatMap(titleEnrichment())
            .firstOrError()

    override fun watchKiwiSaverList(): Observable<KiwiSaverDetailsListWrapper> =
        mObservableRepository.watchContent(KiwiSaverDetailsListWrapper::class.java, CACHE_KIWI_SAVER_DETAILS) {
            fetchKiwiSaverDetails()
        }
            .subscribeOn(mIoScheduler)

    override fun refreshKiwiSaverList(): Completable =
        fetchKiwiSaverDetails()
            .toCompletable()

    override fun watchShowEarningCertificates(): Observable<Boolean> =
        regionRepository.watchRegion()
            .map(IsNzRegion)

    override fun watchGenderList(): Observable<GenderList> =
        mObservableRepository.watchContent(GenderList::class.java, CACHE_GENDER_LIST) {
            fetchGenderList()
        }
            .subscribeOn(mIoScheduler)

    /**
     * startWith gives subscribers a default ListTitles at once, before any dashboard has arrived.
     * DashboardToTitles turns a missing titles list into an empty one.
     */
    override fun watchListTitles(): Observable<ListTitles> =
        dashboardUsecase.observeDashboard()
            .map(DashboardToTitles)
            .startWith(ListTitles())
            .subscribeOn(mIoScheduler)

    override fun watchKiwiSaverNetworkSync(): Observable<Boolean> =
        mEmployeeService.watchKiwiSaverDetailsSync()
            .subscribeOn(mIoScheduler)

    /**
     * Always saves under the fixed name p45_form.pdf, so every download uses the same file name in
     * the torrinix folder.
     */
    override fun downloadP45Form(): Single<String> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            val folder = "$mPdfFolderPath${File.separator}$PDF_FOLDER"
            return mEmployeeService.downloadP45Form(employeeId, folder, PDF_P45)
                .saveToDisk(folder, PDF_P45)
                .subscribeOn(mIoScheduler)
        }
        return Single.error(AppException("Not supported"))
    }

    /**
     * Emits the matching title for each titles list that contains it and nothing for lists that do
     * not, so the first emission may wait until the dashboard supplies a list with that id.
     */
    fun watchTitleById(titleId: Long): Observable<TitleDto> =
        watchListTitles()
            .flatMap(FindTitleById(titleId))
            .subscribeOn(mIoScheduler)

    // Replaces the title description when the employee has a known title id.
    private fun titleEnrichment(): Function<EmployeeDetailsDto, Observable<EmployeeDetailsDto>> =
        Function { employeeDetails ->
            if (employeeDetails.titleId > 0) {
                // first(employeeDetails) takes the first matched title and ends the stream; if the
                // titles stream completes with no match, the details pass through unchanged.
                // TitleDescriptionSetter changes this same employeeDetails object rather than a
                // copy.
                watchTitleById(employeeDetails.titleId)
                    .map(TitleDescriptionSetter(employeeDetails))
                    .first(employeeDetails)
                    .toObservable()
            } else {
                // A titleId of 0 or below counts as no title, and the details are emitted as they
                // came.
                Observable.just(employeeDetails)
            }
        }

    /**
     * Unlike the fetches below, this one is not grouped through clusterRequest. ToGenderList also
     * puts the list into ObjectCache before the list is written under CACHE_GENDER_LIST.
     */
    private fun fetchGenderList(): Single<GenderList> {
        return mEmployeeService
            .getGenderList()
            .map(ToGenderList)
            .doOnSuccess(mObservableRepository.putConsumer(CACHE_GENDER_LIST))
            .subscribeOn(mIoScheduler)
    }

    /**
     * Goes through fetchEmployeeDetails, so completion waits for the title enrichment as well as the
     * fetch.
     */
    fun fetchDetailsCompletable(): Completable =
        fetchEmployeeDetails()
            .ignoreElement()

    private fun fetchDetails(): Single<EmployeeDetailsDto> {
        // The employee id and region code are read when the method is called, so the returned
        // Single keeps those values even if they change before subscription.
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            // Locale.forLanguageTag supplies the country part of the region tag; for example,
            // en-AU gives AU, which is what the phone formatter receives.
            val regionCode = Locale.forLanguageTag(regionRepository.getRegionCode()).country

            // The order is fixed. Analytics identifies the user from the raw response, and phones
            // are cleaned with null treated as an empty string. Addresses are normalised and then
            // trimmed, and only the fully processed details are stored under
            // CACHE_EMPLOYEE_DETAILS. Title enrichment happens later, in the callers.
            return mEmployeeService
                .getDetails(employeeId)
                .doOnSuccess { details ->
                    analytics.identifyUser(details.id, details.email, "${details.firstName} ${details.surname}")
                }
                .map { existingDetails ->
                    existingDetails.copy(
                        workPhone = formatter.cleanToE164(existingDetails.workPhone.orEmpty(), regionCode),
                        homePhone = formatter.cleanToE164(existingDetails.homePhone.orEmpty(), regionCode),
                        mobilePhone = formatter.cleanToE164(existingDetails.mobilePhone.orEmpty(), regionCode)
                    )
                }
                .map(AddressCleanup)
                .map(AddressNormalizer)
                .doOnSuccess(mObservableRepository.putConsumer(CACHE_EMPLOYEE_DETAILS))
                .subscribeOn(mIoScheduler)
        }
        return Single.error(AppException("Not supported"))
    }

    private fun buildDetailsUpdate(
        newEmployeeDetails: EmployeeDetailsDto,
        existingEmployeeDetails: EmployeeDetailsDto
    ): JsonObject {
        // Builds a partial update: each field checked below is added only when it differs from the
        // existing value, so unchanged fields are never sent.
        val json = JsonObject()
        // Country extraction works as in fetchDetails, so new phone numbers are cleaned the same
        // way the stored ones were; for example, en-GB gives GB.
        val locale = Locale.forLanguageTag(regionRepository.getRegionCode())
        val country = locale.country

        val titleId = newEmployeeDetails.titleId
        if (titleId != existingEmployeeDetails.titleId) {
            json.putOptionalLong(titleId, "titleId")
        }
        val gender = newEmployeeDetails.gender
        if (gender != existingEmployeeDetails.gender) {
            json.putOptionalString(gender, "gender")
        }
        // The new number is cleaned before the comparison because the existing value was cleaned
        // on fetch. If cleanToE164 gives the same string as the stored one, the field is left out.
        // A null number skips cleaning, and if the stored one is not null, null is passed to
        // putOptionalString.
        val mobilePhone = newEmployeeDetails.mobilePhone?.let { formatter.cleanToE164(it, country) }
        if (mobilePhone != existingEmployeeDetails.mobilePhone) {
            json.putOptionalString(mobilePhone, "mobilePhone")
        }
        val homePhone = newEmployeeDetails.homePhone?.let { formatter.cleanToE164(it, country) }
        if (homePhone != existingEmployeeDetails.homePhone) {
            json.putOptionalString(homePhone, "homePhone")
        }
        val workPhone = newEmployeeDetails.workPhone?.let { formatter.cleanToE164(it, country) }
        if (workPhone != existingEmployeeDetails.workPhone) {
            json.putOptionalString(workPhone, "workPhone")
        }
        val email = newEmployeeDetails.email
        if (email != existingEmployeeDetails.email) {
            json.putOptionalString(email, "email")
        }

        // Address changes are added by extension helpers that receive both versions of the
        // details, after all the single fields.
        json.putResidentialAddressChanges(newEmployeeDetails, existingEmployeeDetails)
        json.putPostalAddressChanges(newEmployeeDetails, existingEmployeeDetails)

        return json
    }

    /**
     * The bank, super, P60 and IRAS fetches below have this same shape; only the service call and
     * the key change.
     */
    private fun fetchKiwiSaverDetails(): Single<KiwiSaverDetailsListWrapper> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            return clusterRequest.cachedSingle(CACHE_KIWI_SAVER_DETAILS) {
                mEmployeeService
                    .getKiwiSuperDetails(employeeId)
                    .doOnSuccess(mObservableRepository.putConsumer(CACHE_KIWI_SAVER_DETAILS))
                    .subscribeOn(mIoScheduler)
            }
        }
        return Single.error(AppException("Not supported"))
    }

    private fun fetchBankDetails(): Single<BankDetailsListWrapper> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            return clusterRequest.cachedSingle(CACHE_BANK_DETAILS) {
                mEmployeeService
                    .getBankDetails(employeeId)
                    .doOnSuccess(mObservableRepository.putConsumer(CACHE_BANK_DETAILS))
                    .subscribeOn(mIoScheduler)
            }
        }
        return Single.error(AppException("Not supported"))
    }

    private fun fetchSuperDetails(): Single<SuperDetailsListWrapper> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            return clusterRequest.cachedSingle(CACHE_SUPER_DETAILS) {
                mEmployeeService
                    .getSuperDetails(employeeId)
                    .doOnSuccess(mObservableRepository.putConsumer(CACHE_SUPER_DETAILS))
                    .subscribeOn(mIoScheduler)
            }
        }
        return Single.error(AppException("Not supported"))
    }

    /**
     * Unlike the other cachedSingle fetches, this one and fetchIrasList are public.
     */
    fun fetchP60List(): Single<FormP60ListWrapper> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            return clusterRequest.cachedSingle(CACHE_P60_FORMS) {
                mEmployeeService
                    .getP60Forms(employeeId)
                    .doOnSuccess(mObservableRepository.putConsumer(CACHE_P60_FORMS))
                    .subscribeOn(mIoScheduler)
            }
        }
        return Single.error(AppException("Not supported"))
    }

    fun fetchIrasList(): Single<FormIrasListWrapper> {
        val employeeId = currentUser.employeeId
        if (employeeId != null) {
            return clusterRequest.cachedSingle(CACHE_IRAS_FORMS) {
                mEmployeeService
                    .getIrasForms(employeeId)
                    .doOnSuccess(mObservableRepository.putConsumer(CACHE_IRAS_FORMS))
                    .subscribeOn(mIoScheduler)
            }
        }
        return Single.error(AppException("Not supported"))
    }

    private companion object {
        const val PDF_EXTENSION = ".pdf"
        /**
         * PDF_FOLDER ends with a separator, so a base of /files gives the download folder
         * /files/torrinix/ on a system whose separator is a slash.
         */
        val PDF_FOLDER = "torrinix${File.separator}"
        const val PDF_NAME_IRAS = "iras-form"
        const val PDF_NAME_P60 = "p60"

        /**
         * These tags are compared for exact equality with the strings from
         * RegionProvider.watchRegion; en-GB is the tag behind both UK checks.
         */
        const val REGION_SG = "en-SG"
        const val REGION_NZ = "en-NZ"
        const val REGION_AU = "en-AU"
        const val REGION_UK = "en-GB"

        const val PDF_P45 = "p45_form$PDF_EXTENSION"

        /**
         * These keys are shared by watchContent, putConsumer and cachedSingle; each watch method
         * and its fetch use the same key so that both refer to one entry.
         */
        const val CACHE_EMPLOYEE_DETAILS = "employee_details"
        const val CACHE_BANK_DETAILS = "employee_bank_details"
        const val CACHE_KIWI_SAVER_DETAILS = "employee_kiwi_saver_details"
        const val CACHE_SUPER_DETAILS = "employee_super_details"
        const val CACHE_P60_FORMS = "available_p60_forms"
        const val CACHE_IRAS_FORMS = "available_iras_forms"
        const val CACHE_GENDER_LIST = "GENDER_LIST"
    }

    /**
     * Wraps the raw list and, as a side effect, puts the wrapper into ObjectCache before returning
     * it.
     */
    private object ToGenderList : Function<List<String>, GenderList> {
        override fun apply(genderList: List<String>): GenderList = GenderList(genderList).also(ObjectCache::put)
    }

    /**
     * True only for exactly en-SG; String equality is case-sensitive, so en-sg or SG gives false.
     */
    private object IsSingaporeLocale : Function<String, Boolean> {
        override fun apply(locale: String): Boolean = locale == REGION_SG
    }

    /**
     * Maps a boolean from the feature flags endpoint of whether or not the app should show the Leaving Employee
     * form option.
     */
    private object LeavingEmployeeFormMapper : Function<FeatureFlagsDto, Boolean> {
        override fun apply(it: FeatureFlagsDto): Boolean {
            return it.hasLeavingEmployeeForm
        }
    }

    /**
     * Combines two booleans, one for enabling a feature and one of whether that feature should be
     * enabled in the current region. Emits a boolean whether the feature should be shown or not.
     */
    private object BothTrueCombiner : BiFunction<Boolean, Boolean, Boolean> {
        /**
         * For example, flag true with region en-GB gives true; if either one is false, the result
         * is false.
         */
        override fun apply(t1: Boolean, t2: Boolean): Boolean {
            return t1 && t2
        }
    }

    private object IsTerminatedMapper : Function<DashboardDto, Boolean> {
        override fun apply(dashboard: DashboardDto): Boolean = dashboard.isTerminated
    }

    /**
     * Runs before AddressNormalizer in fetchDetails, so trimming works on the county and city
     * values produced here. Both addresses are handled, and a copy with both replaced is returned.
     */
    private object AddressCleanup : Function<EmployeeDetailsDto, EmployeeDetailsDto> {
        override fun apply(responseDetails: EmployeeDetailsDto): EmployeeDetailsDto {
            val normalizedResidential = responseDetails.residentialAddress.normalizeCountyAndCity()
            val normalizedPostal = responseDetails.postalAddress.normalizeCountyAndCity()
            return responseDetails.copy(residentialAddress = normalizedResidential, postalAddress = normalizedPostal)
        }
    }

    /**
     * Trims both addresses and returns a copy of the details with them replaced; this step does
     * not modify the input object.
     */
    private object AddressNormalizer : Function<EmployeeDetailsDto, EmployeeDetailsDto> {
        override fun apply(responseDetails: EmployeeDetailsDto): EmployeeDetailsDto {
            val normalizedPostal = responseDetails.postalAddress.trimAddress()
            val normalizedResidential = responseDetails.residentialAddress.trimAddress()
            return responseDetails.copy(residentialAddress = normalizedResidential, postalAddress = normalizedPostal)
        }
    }

    /**
     * Used for KiwiSaver; IsNzRegion below makes the same exact comparison for earning
     * certificates.
     */
    private object IsNzLocale : Function<String, Boolean> {
        override fun apply(locale: String): Boolean = locale == REGION_NZ
    }

    /**
     * A dashboard without titles gives a ListTitles over an empty list instead of failing.
     */
    private object DashboardToTitles : Function<DashboardDto, ListTitles> {
        override fun apply(dashboard: DashboardDto): ListTitles = ListTitles(dashboard.titles.orEmpty())
    }

    private object IsNzRegion : Function<String, Boolean> {
        override fun apply(region: String): Boolean = region == REGION_NZ
    }

    private object IsAuLocale : Function<String, Boolean> {
        override fun apply(locale: String): Boolean = locale == REGION_AU
    }

    private object IsAuRegion : Function<String, Boolean> {
        override fun apply(region: String): Boolean = region == REGION_AU
    }

    private object IsUkLocale : Function<String, Boolean> {
        override fun apply(locale: String): Boolean = locale == REGION_UK
    }

    private object IsUkRegion : Function<String, Boolean> {
        override fun apply(region: String): Boolean = region == REGION_UK
    }

    /**
     * Converts the dashboard's startDate with toDate and wraps the outcome through toResult; each
     * dashboard produces one Result, which watchStartDate then de-duplicates.
     */
    private object ToStartDate : Function<DashboardDto, Result<Date>> {
        override fun apply(dashboardDto: DashboardDto): Result<Date> =
            dashboardDto.startDate
                .toDate()
                .toResult()
    }

    /**
     * When several titles share the id, the first in list order wins; a missing id yields an empty
     * stream, so that titles list contributes nothing.
     */
    private class FindTitleById(private val titleId: Long) : Function<ListTitles, ObservableSource<TitleDto>> {
        override fun apply(listTitles: ListTitles): ObservableSource<TitleDto> {
            val foundTitle = listTitles.titleList.firstOrNull { it.id == titleId }
            return if (foundTitle != null) {
                Observable.just(foundTitle)
            } else {
                Observable.empty()
            }
        }
    }

    private class TitleDescriptionSetter(
        private val employeeDetails: EmployeeDetailsDto
    ) : Function<TitleDto, EmployeeDetailsDto> {
        override fun apply(title: TitleDto): EmployeeDetailsDto {
            // Sets title on the captured object itself and returns that same instance, so every
            // holder of that EmployeeDetailsDto sees the new description.
            employeeDetails.title = title.description
            return employeeDetails
        }
    }
}

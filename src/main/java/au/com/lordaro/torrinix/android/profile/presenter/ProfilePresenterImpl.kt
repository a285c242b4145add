/*
 * Drives the profile dashboard view. On attachView it subscribes to employee, employer, survey,
 * flag and document streams, moves each onto the UI scheduler and pushes results into the attached
 * DashboardView. Click handlers either gate an action on terminated status or start a one-shot P45
 * download or picture upload. Picture uploads share three fields: profilePicturePath remembers the
 * chosen file, uploadInProgress lets a pending upload resume on a later attach, and uploadState
 * tells the employer stream to refresh the picture. Subscriptions are handed to the base presenter
 * through addToComposite or trackDisposable.
 */
package au.com.lordaro.torrinix.android.profile.presenter

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.data.profile.ProfileEvent
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.error.ErrorLogConsumer
import au.com.lordaro.torrinix.android.featureflags.config.FeatureFlagChecker
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.presenter.contract.DashboardView
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository
import au.com.lordaro.torrinix.android.survey.model.SatisfactionSurveyHelper
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.util.ErrorReportingObserver
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import app.error.toFriendlyMessage
import com.torrinix.service.employer.EmployerDto
import com.torrinix.service.featureflags.FeatureFlagsDto
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.io.File

internal class ProfilePresenterImpl(
    private val userRepository: AuthRepository,
    private val mEmployeeRepository: EmployeeRepository,
    private val mSurveyUsecase: SatisfactionRepository,
    private val mFeatureFlagsRepository: FeatureFlagStreams,
    private val mUiScheduler: Scheduler,
    private val mAnalytics: AnalyticsTracker,
    private val documentRepository: DocumentRepository,
    private val featureFlagRepository: FeatureFlagChecker
) : ProfilePresenter() {

    /**
     * Path of the chosen local image. While non-null, watchEmployerDetails shows this file instead
     * of the server URL. It is cleared only when an upload fails, so after a successful upload the
     * local file keeps being shown.
     */
    private var profilePicturePath: String? = null

    /**
     * Set on selection and cleared when the upload completes or fails. uploadProfilePicture
     * refuses to start without it, which lets attachView retry a selection made while no view was
     * attached.
     */
    private var uploadInProgress: Boolean = false
    /**
     * Starts at false so combineLatest in watchEmployerDetails can render the employer before any
     * upload. It emits true after a successful upload and false after a failed one.
     */
    private var uploadState = BehaviorSubject.createDefault(false)

    override fun onSurveyClicked() {
        // A terminated employee gets a dialog instead of the survey.
        runIfNotTerminated(R.string.employee_terminated_can_not_edit_survey) {
            view?.showSurvey()
        }
    }

    /**
     * One-shot download whose String result is handed to openPdfFile.
     */
    override fun onDownloadP45Clicked() {
        mEmployeeRepository.downloadP45Form()
            .observeOn(mUiScheduler)
            .subscribe(object : ErrorReportingSingleResultObserver<String>(
                "ProfilePresenterImpl",
                mAnalytics
            ) {
                override fun onSubscribe(d: Disposable) {
                    // The disposable is registered with the presenter and also given to the
                    // progress dialog along with its message.
                    d.addToComposite()
                    view?.showProgressDialog(R.string.downloading_p45, d)
                }

                override fun onSuccess(t: String) {
                    // The super calls let the base observer see each result before the UI reacts.
                    // The progress dialog is hidden on both the success and error paths.
                    super.onSuccess(t)
                    view?.hideProgressDialog()
                    view?.openPdfFile(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.hideProgressDialog()
                    view?.showSnackBar(e.toFriendlyMessage())
                }
            })
    }

    /**
     * Needs an attached view, a pending upload and a path. Because attachView calls this with the
     * remembered path, the uploadInProgress check is what stops a re-attach from uploading when
     * nothing is pending.
     */
    private fun uploadProfilePicture(imagePath: String?) {
        if (view == null || !uploadInProgress || imagePath == null)
            return

        mEmployeeRepository.uploadProfilePicture(imagePath)
            .observeOn(mUiScheduler)
            .subscribe(
                object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        d.addToComposite()
                        view?.showLoading()
                    }

                    override fun onComplete() {
                        view?.hideLoading()
                        // Clearing the flag stops the next attachView from uploading again.
                        // Emitting true makes watchEmployerDetails invalidate the image cache and
                        // re-render.
                        uploadInProgress = false
                        uploadState.onNext(true)
                        mAnalytics.trackEvent(ProfileEvent.SAVE_PROFILE_PHOTO)
                    }

                    override fun onError(e: Throwable) {
                        // Dropping the local path, then emitting false, makes watchEmployerDetails
                        // re-render. It falls back to the server image URL, or null when the
                        // employer has no picture.
                        profilePicturePath = null
                        uploadInProgress = false
                        uploadState.onNext(false)
                        view?.hideLoading()
                        view?.showSnackBar(e.toFriendlyMessage())
                        logThrowable(e, "ProfilePresenterImpl", "Failed uploading picture", mAnalytics)
                    }
                })
    }

    /**
     * For each value from isTerminated on the UI scheduler, either shows messageRes in a dialog or
     * runs the action. Errors are only logged, so the click then has no visible effect.
     */
    private fun runIfNotTerminated(messageRes: Int, onNotTerminated: () -> Unit) {
        val disposable = mEmployeeRepository.isTerminated()
            .observeOn(mUiScheduler)
            .subscribe(
                Consumer<Boolean> { isTerminated ->
                    if (isTerminated) {
                        view?.showDialog(messageRes)
                    } else {
                        onNotTerminated()
                    }
                },
                Consumer<Throwable> { throwable ->
                    logThrowable(throwable, "ProfilePresenterImpl", "doIfNotTerminated", mAnalytics)
                }
            )
        trackDisposable(disposable)
    }

    override fun onEditProfilePictureClicked() {
        runIfNotTerminated(R.string.employee_terminated_profile_picture) {
            view?.showSetProfilePictureOptions()
        }
    }

    override fun onProfilePictureSelected(imageAbsolutePath: String) {
        profilePicturePath = imageAbsolutePath
        uploadInProgress = true
        uploadProfilePicture(imageAbsolutePath)
    }

    override fun attachView(view: DashboardView) {
        super.attachView(view)

        watchSatisfactionMood()
        watchEmployerDetails()
        watchFeatureFlags()
        watchSuperannuation()
        watchKiwiSaver()
        watchPaymentSummaries()
        watchP45()
        watchP60()
        watchIras()
        watchPendingOtherDocuments()

        // Resumes an upload chosen while no view was attached. The guards in uploadProfilePicture
        // make this a no-op when uploadInProgress is false or no path is stored.
        uploadProfilePicture(profilePicturePath)
    }

    private fun watchSuperannuation() {
        mEmployeeRepository.watchShowSuper()
            .observeOn(mUiScheduler)
            .subscribe(
                Consumer<Boolean> { view?.showSuper(it) },
                ErrorLogConsumer(
                    "ProfilePresenterImpl",
                    mAnalytics
                )
            )
            .addToComposite()
    }

    /**
     * Re-evaluated whenever either the count or the terminated status changes. For example, count
     * 3 and not terminated shows 3; count 3 and terminated hides it; count 0 always hides it.
     */
    private fun watchPendingOtherDocuments() {
        val documentsCount = documentRepository.watchDocumentCount()
        val terminated = mEmployeeRepository.watchIsTerminated()
        // combineLatest emits nothing until both sources have emitted at least once.
        val disposable = Observables.combineLatest(documentsCount, terminated)
            .observeOn(mUiScheduler)
            .subscribe(
                Consumer<Pair<Int, Boolean>> { (count, isTerminated) ->
                    if (count != 0 && !isTerminated) {
                        view?.showAcknowledgmentCount(count)
                    } else {
                        view?.hideAcknowledgmentCount()
                    }
                },
                Consumer<Throwable> { throwable -> logThrowable(throwable, "ProfilePresenterImpl", "watchPendingOtherDocuments", mAnalytics) })

        trackDisposable(disposable)
    }

    private fun watchKiwiSaver() {
        val disposable = mEmployeeRepository.watchShowKiwiSaver()
            .observeOn(mUiScheduler)
            .subscribe(
                Consumer<Boolean> { view?.showKiwiSaver(it) },
                ErrorLogConsumer("ProfilePresenterImpl", mAnalytics)
            )

        disposable.addToComposite()
    }

    private fun watchPaymentSummaries() {
        // The payment summary and earning certificate toggles are two separate subscriptions, so
        // an error on one stream does not stop the other.
        val payDisposable = mEmployeeRepository.watchShowPaymentSummary()
            .observeOn(mUiScheduler)
            .subscribe(
                Consumer<Boolean> { view?.showPaymentSummary(it) },
                ErrorLogConsumer("ProfilePresenterImpl", mAnalytics)
            )
        trackDisposable(payDisposable)

        val dispoable = mEmployeeRepository.watchShowEarningCertificates()
            .observeOn(mUiScheduler)
            .subscribe(
                Consumer<Boolean> {
                    view?.showEarningCertificates(it)
                },
                ErrorLogConsumer("ProfilePresenterImpl", mAnalytics)
            )
        trackDisposable(dispoable)
    }

    private fun watchP45() {
        mEmployeeRepository.watchShowP45()
            .observeOn(mUiScheduler)
            .subscribe(
                object : ErrorReportingObserver<Boolean>("ProfilePresenterImpl", mAnalytics) {
                    // The Observer form of subscribe returns no Disposable, so it is registered
                    // here instead. watchP60 and watchIras do the same.
                    override fun onSubscribe(d: Disposable) {
                        trackDisposable(d)
                    }

                    override fun onNext(isDownloadP45ButtonEnabled: Boolean) {
                        view?.showP45(isDownloadP45ButtonEnabled)
                    }
                }
            )
    }

    private fun watchP60() {
        mEmployeeRepository.watchShowP60()
            .observeOn(mUiScheduler)
            .subscribe(
                object : ErrorReportingObserver<Boolean>("ProfilePresenterImpl", mAnalytics) {
                    override fun onSubscribe(d: Disposable) {
                        trackDisposable(d)
                    }

                    override fun onNext(isDownloadP60ButtonEnabled: Boolean) {
                        view?.showP60(isDownloadP60ButtonEnabled)
                    }
                }
            )
    }

    private fun watchIras() {
        mEmployeeRepository.watchShowIras()
            .observeOn(mUiScheduler)
            .subscribe(
                object : ErrorReportingObserver<Boolean>("ProfilePresenterImpl", mAnalytics) {
                    override fun onSubscribe(d: Disposable) {
                        trackDisposable(d)
                    }

                    override fun onNext(isIase: Boolean) {
                        view?.showIras(isIase)
                    }
                })
    }

    private fun watchEmployerDetails() {
        // Users without an employer are filtered out, so no details are shown until one arrives.
        val watchEmployer = userRepository.watchCurrentUser()
            .filter { it.employer != null }
            .map { it.employer!! }

        // Switched to the UI scheduler before doOnNext because that step touches the view.
        val watchUploadState = uploadState
            .observeOn(mUiScheduler)
            .doOnNext { newUploadState ->
                if (newUploadState) {
                    view?.invalidateProfileImageCache()
                    // Pushing false back re-arms the trigger for the next upload. That false also
                    // flows through combineLatest, so one successful upload renders the employer
                    // twice, once for true and once for false.
                    uploadState.onNext(false)
                }
            }

        // The Boolean is discarded; uploadState only acts as a trigger that re-emits the latest
        // employer.
        val disposable = Observable.combineLatest(
            watchEmployer,
            watchUploadState,
            BiFunction { employer: EmployerDto, _: Boolean -> employer })
            .observeOn(mUiScheduler)
            .subscribe(
                Consumer<EmployerDto> { employer ->
                    val id = employer.id
                    val hasPicture = employer.hasProfileImage
                    val imageUrl = ApiClient.getProfileImageUrl(id)

                    when {
                        // A remembered local file takes priority over the server. Without one,
                        // hasProfileImage true passes ApiClient.getProfileImageUrl(id), and false
                        // passes null.
                        profilePicturePath != null -> view?.updateProfilePicture(File(profilePicturePath))
                        else -> view?.updateProfilePicture(
                            when {
                                hasPicture -> imageUrl
                                else -> null
                            }
                        )
                    }
                    view?.updateUserDetails(employer.name, employer.jobTitle)
                },
                ErrorLogConsumer("ProfilePresenterImpl", mAnalytics)
            )

        disposable.addToComposite()
    }

    private fun watchFeatureFlags() {
        val disposable = mFeatureFlagsRepository.getFeatureFlags()
            .observeOn(mUiScheduler)
            .subscribe(
                Consumer<FeatureFlagsDto> { flags ->
                    view?.updateViewWithFeatureAvailability(flags)

                    when {
                        // The icon and its click listener are switched together, so the listener
                        // is removed whenever the icon is hidden.
                        flags.allowEmployeesToUploadProfilePicture -> {
                            view?.showEditProfileIcon()
                            view?.setUpEditProfileIconListener()
                        }
                        else -> {
                            view?.hideEditProfileIcon()
                            view?.removeEditProfileIconListener()
                        }
                    }
                },
                ErrorLogConsumer("ProfilePresenterImpl", mAnalytics)
            )
        disposable.addToComposite()
    }

    private fun watchSatisfactionMood() {
        val disposable = mSurveyUsecase.watchMood()
            .observeOn(mUiScheduler)
            .subscribe(
                Consumer<String> { mood ->
                    val moodRes = SatisfactionSurveyHelper.getMoodRes(mood)
                    // The mood string is mapped to a resource by
                    // SatisfactionSurveyHelper.getMoodRes before it reaches the view.
                    view?.updateMoodImage(moodRes)
                },
                ErrorLogConsumer("ProfilePresenterImpl", mAnalytics)
            )

        disposable.addToComposite()
    }

    override fun destroy() {
        // Hides any P45 progress dialog before the base destroy runs.
        view?.hideProgressDialog()
        super.destroy()
    }

}

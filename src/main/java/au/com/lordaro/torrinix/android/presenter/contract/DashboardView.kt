/*
 * Declares what the dashboard screen must offer its presenter: the profile picture and user
 * details, show or hide switches for each document section, loading and progress indicators, the
 * acknowledgment count badge, dialogs, snackbars, the survey, opening a local PDF, and the mood
 * image.
 */
package au.com.lordaro.torrinix.android.presenter.contract

import au.com.lordaro.torrinix.android.core.util.BaseView
import com.torrinix.service.featureflags.FeatureFlagsDto
import io.reactivex.disposables.Disposable
import java.io.File

interface DashboardView : BaseView {
    /**
     * The profile picture can come from a local File or from a path string that may be null.
     */
    fun updateProfilePicture(file: File)

    fun updateProfilePicture(path: String?)

    fun invalidateProfileImageCache()

    fun updateUserDetails(fullName: String?, jobName: String?)

    /**
     * Each show* method takes one flag that either shows or hides its section.
     */
    fun showEarningCertificates(show: Boolean)

    fun showPaymentSummary(show: Boolean)

    fun showSuper(show: Boolean)

    fun showKiwiSaver(show: Boolean)

    fun showP60(show: Boolean)

    fun showIras(show: Boolean)

    fun showP45(show: Boolean)

    fun showLoading()

    fun hideLoading()

    fun setUpEditProfileIconListener()

    fun removeEditProfileIconListener()

    fun showEditProfileIcon()

    fun hideEditProfileIcon()

    fun showSetProfilePictureOptions()

    fun showAcknowledgmentCount(count: Int)

    fun hideAcknowledgmentCount()

    fun openPdfFile(localFilePath: String)

    fun updateViewWithFeatureAvailability(featureFlags: FeatureFlagsDto?)

    fun showSurvey()

    fun showSnackBar(message: String)

    fun showProgressDialog(message: Int, disposable: Disposable)

    fun showDialog(dialogToShow: Int)

    fun hideProgressDialog()

    fun updateMoodImage(moodImageId: Int)
}

/*
 * Runs the employee profile screen: a header with name, title, picture and mood icon, and rows
 * that open ProfileDetailActivity or start a P45 download. Dependencies come from a Dagger
 * component built in onCreate. ProfilePresenter and BrandingPresenter are attached in onResume and
 * destroyed in onPause, and they push state back through the DashboardView and BrandingView
 * methods. The view binding exists only from onCreateView to onDestroyView. A new profile picture
 * is picked from the camera (behind a CAMERA permission check) or the gallery through
 * FileObtainer, whose callback hands the file path to the presenter, which then drives the loading
 * dialog and picture updates.
 */
package au.com.lordaro.torrinix.android.profile.view.fragment

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TransitionManager
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.documents.P45
import au.com.lordaro.torrinix.android.analytics.events.home.Profile
import au.com.lordaro.torrinix.android.binding.ProfileBinding
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.profile.di.DaggerProfileComponent
import au.com.lordaro.torrinix.android.profile.di.ProfileModule
import au.com.lordaro.torrinix.android.profile.presenter.ProfilePresenter
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.presenter.contract.DashboardView
import au.com.lordaro.torrinix.android.presenter.contract.TopFragmentListener
import au.com.lordaro.torrinix.android.presenter.contract.setToolbarTitle
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.util.CircleTransformation
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.FileObtainer
import au.com.lordaro.torrinix.android.util.PermissionHelper
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyBadgeStyle
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.featureflags.FeatureFlagsDto
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException

/**
 * The fragment is itself the callback target for PermissionHelper and FileObtainer, so permission
 * and picker results come back into the methods below.
 */
class ProfileFragment : Fragment(), DashboardView, BrandingView, PermissionHelper.PermissionCallback, FileObtainer.Callback, TopFragmentListener {

    /**
     * These lateinit fields are filled by profileComponent.inject in onCreate; reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var mProfilePresenter: ProfilePresenter
    lateinit var imageObtainer: FileObtainer
    lateinit var analytics: AnalyticsTracker
    lateinit var mBrandingPresenter: BrandingPresenter
    /**
     * Set by onPermissionDenied and never set back to false here, so once true,
     * showSetProfilePictureOptions skips the chooser and opens the gallery directly.
     */
    private var mPermissionDenied: Boolean = false
    /**
     * Holds the dialog created by showLoading so that hideLoading can dismiss the same instance.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Started in onResume and stopped in onPause; its layoutEvents stream is what watchUiChanges
     * returns.
     */
    private val mToolbarLayoutListener: GlobalLayoutWatcher = GlobalLayoutWatcher()
    /**
     * Keeps the last non-null picture URL so that invalidateProfileImageCache knows which Picasso
     * cache entry to evict.
     */
    private var employeeProfileImageUrl: String? = null
    /**
     * Created at field initialisation with this fragment as callback; the only permission it
     * checks is the camera.
     */
    private val mPermissionHelper = PermissionHelper(listOf(Manifest.permission.CAMERA), callback = this)

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: ProfileBinding? = null

    lateinit var activityLauncher: TransitionManager

    /**
     * Throws NullPointerException if a presenter callback touches the view outside the
     * onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    /**
     * Filled in onViewCreated so that updateViewWithFeatureAvailability shows or hides the leave
     * row and its divider together; that call must come after onViewCreated or the lateinit read
     * fails.
     */
    lateinit var leaveViews: Array<View>

    /**
     * Also called from onCreate, so the Profile screen is tracked both on creation and whenever
     * the fragment comes back on top.
     */
    override fun fragmentIsOnTop() {
        analytics.trackScreen(requireActivity(), Profile)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // FileObtainer reports a picked image through onImageObtained or onDocumentObtained, which
        // forward the path to the presenter.
        try {
            // An IOException here is not rethrown; the user is shown a message instead.
            imageObtainer.onActivityResult(requestCode, resultCode, data, requireActivity())
        } catch (e: IOException) {
            e.printStackTrace()
            showSnackBar(e.toFriendlyMessage())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity's application must be TorriNixApplication, otherwise this cast throws.
        val profileComponent = DaggerProfileComponent.builder()
            .appComponent((requireActivity().application as TorriNixApplication).appComponent)
            .profileModule(ProfileModule())
            .build()
        profileComponent.inject(this)
        // Paired with setCallback(null) in onDestroy so the obtainer does not keep a reference to
        // a destroyed fragment.
        imageObtainer.setCallback(this)
        fragmentIsOnTop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfileBinding.inflate(inflater, container, false)
        // Each row passes its own integer to ProfileDetailActivity.newIntent, and activity?.apply
        // drops the click if the fragment is detached.
        binding.profileMyDetailsRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 0))
            }
        }
        binding.profileMyPayslipsRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 1))
            }
        }
        binding.profilePaymentSummariesRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 2))
            }
        }
        binding.profileEarningCertificateRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 200))
            }
        }
        binding.profileBankAccountsRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 3))
            }
        }
        binding.profileSuperFundsRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 4))
            }
        }
        binding.profileKiwiSaverRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 14))
            }
        }
        // Unlike the other rows, P45 opens no detail screen; it records its own analytics screen
        // and asks the presenter to download.
        binding.txtP45Row.setOnClickListener {
            analytics.trackScreen(requireActivity(), P45)
            mProfilePresenter.onDownloadP45Clicked()
        }

        binding.profileIrasRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 15))
            }
        }
        binding.txtP60Row.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 13))
            }
        }
        binding.profileLeaveRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 5))
            }
        }
        binding.profileUnavailabilityRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 6))
            }
        }
        binding.profileEmergencyContactsRow.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 7))
            }
        }
        binding.profileLayoutOtherDocuments.setOnClickListener {
            activity?.apply {
                activityLauncher.startActivity(this, ProfileDetailActivity.newIntent(this, 8))
            }
        }
        // The presenter decides what a mood tap does; it may respond by calling showSurvey.
        binding.profileMood.setOnClickListener {
            mProfilePresenter.onSurveyClicked()
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        imageObtainer.setCallback(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding a destroyed view hierarchy while
        // it sits on the back stack.
        _binding = null
    }

    override fun onDocumentFailed(throwable: Throwable) {
    }

    override fun onDocumentObtained(documentAbsolutePath: String) {
        mProfilePresenter.onProfilePictureSelected(documentAbsolutePath)
    }

    override fun onFetchingDocument() {
    }

    override fun onImageObtained(imageAbsolutePath: String) {
        mProfilePresenter.onProfilePictureSelected(imageAbsolutePath)
    }

    /**
     * Mirrors onResume, so the toolbar watcher and both presenters are active only while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        mToolbarLayoutListener!!.stopWatching(requireActivity())
        mBrandingPresenter!!.destroy()
        mProfilePresenter.destroy()
    }

    /**
     * A hard denial switches the picture options to gallery only.
     */
    override fun onPermissionDenied() {
        mPermissionDenied = true
    }

    override fun onPermissionSoftDenied() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is handed to the helper that runIfGrantedFragment uses for the
        // camera option.
        mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        mToolbarLayoutListener?.startWatching(requireActivity())
        mBrandingPresenter?.attachView(this)
        mProfilePresenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be an AppCompatActivity for this cast and the toolbar title to work.
        leaveViews = arrayOf(binding.profileLeave, binding.profileLeaveDivider.root)
        (activity as AppCompatActivity).setToolbarTitle(R.string.profile)
    }

    override fun openPdfFile(path: String) {
        path.openPathIntent(requireContext())
    }

    /**
     * The presenter switches the picture tap on and off with this method and
     * setUpEditProfileIconListener.
     */
    override fun removeEditProfileIconListener() {
        binding.profileImage.setOnClickListener(null)
    }

    override fun setUpEditProfileIconListener() {
        binding.profileImage.setOnClickListener { mProfilePresenter.onEditProfilePictureClicked() }
    }

    /**
     * The badge is shown in warning style with the raw count, e.g. 3 pending documents shows "3".
     */
    override fun showAcknowledgmentCount(pendingDocument: Int) {
        binding.profileDocumentsBadge.visibility = View.VISIBLE
        binding.profileDocumentsBadge.applyBadgeStyle(BadgeStatus.WARNING)
        binding.profileDocumentsBadge.text = pendingDocument.toString()
    }

    override fun showDialog(@StringRes messageId: Int) {
        context?.apply {
            Dialogs.showAlertDialogFromResources(messageRes = messageId, context = this).show()
        }
    }

    override fun showEarningCertificates(visible: Boolean) {
        binding.earningCertificateView.setVisibleOr(visible)
    }

    override fun showEditProfileIcon() {
        binding.profileImageEdit.visibility = View.VISIBLE
    }

    override fun showIras(visible: Boolean) {
        binding.irasView.setVisibleOr(visible)
    }

    override fun showKiwiSaver(visible: Boolean) {
        binding.kiwiSaverView.setVisibleOr(visible)
    }

    override fun showLoading() {
        // The message is a hard-coded string rather than a string resource.
        mProgressDialog = Dialogs.createProgressDialog("Uploading profile picture", requireActivity())
        mProgressDialog?.show()
    }

    override fun showP45(visible: Boolean) {
        binding.p45View.setVisibleOr(visible)
    }

    override fun showP60(visible: Boolean) {
        binding.p60View.setVisibleOr(visible)
    }

    override fun showPaymentSummary(visible: Boolean) {
        binding.paymentSummaryView.setVisibleOr(visible)
    }

    /**
     * Delegates to the host activity, which must be a BaseActivity or the cast throws
     * ClassCastException.
     */
    override fun showProgressDialog(@StringRes message: Int, disposable: Disposable) {
        (activity as BaseActivity).showProgressDialog(message, disposable)
    }

    override fun showSetProfilePictureOptions() {
        // The chooser item index follows the order of R.array.image_options: index 0 runs the
        // camera only once the CAMERA permission is granted, and index 1 opens the gallery with no
        // permission check.
        if (!mPermissionDenied) {
            Dialogs.createThemedBuilder(requireActivity())
                .setItems(resources.getStringArray(R.array.image_options)) { _, which ->
                    when (which) {
                        0 -> mPermissionHelper.runIfGrantedFragment(this, requireActivity(), Runnable {
                            try {
                                // An IOException from opening the camera is reported with a
                                // snackbar, as in onActivityResult.
                                imageObtainer!!.openCameraFragment(this)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                showSnackBar(e.toFriendlyMessage())
                            }
                        })
                        1 -> imageObtainer
                            .openGalleryFragment(this, R.string.add_attachment_using)
                    }
                }
                .setTitle(R.string.set_profile_picture_using).show()
        } else {
            // After a hard denial the camera is never offered, so the gallery opens straight away.
            imageObtainer
                .openGalleryFragment(this, R.string.add_attachment_using)
        }
    }

    override fun showSnackBar(message: String) {
        // The snackbar is anchored on scrollView, so this needs a live binding.
        Snackbar.make(binding.scrollView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSuper(visible: Boolean) {
        // This sets the visibility directly instead of calling setVisibleOr like the other show
        // methods.
        binding.superView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showSurvey() {
        (activity as? DashboardActivity)?.showSurvey()
    }

    override fun updateBranding(branding: BrandingDto) {
        activity?.let {
            // The header background and name colour come from the branding, and the position text
            // uses the same colour passed through darkenColor with a factor of .8.
            binding.profileHeader.setBackgroundColor(ToolbarStyler.getBackgroundColor(branding, it))
            val textColor = ToolbarStyler.getTextColor(branding, it)
            binding.profileName.setTextColor(textColor)
            binding.profilePosition.setTextColor(Dialogs.darkenColor(textColor, .8f))
        }
    }

    override fun updateMoodImage(imageRes: Int) {
        binding.profileMood.setImageResource(imageRes)
    }

    override fun updateProfilePicture(profilePictureUrl: String?) {
        // A non-null URL is remembered for cache eviction and shown with a placeholder while it
        // loads; null shows only the placeholder and leaves the remembered URL unchanged.
        if (profilePictureUrl != null) {
            employeeProfileImageUrl = profilePictureUrl
            TorriNixApplication.getPicasso().load(profilePictureUrl)
                .placeholder(R.drawable.ic_profile_image_placeholder)
                .transform(CircleTransformation())
                .into(binding.profileImage)
        } else {
            TorriNixApplication.getPicasso().load(R.drawable.ic_profile_image_placeholder)
                .transform(CircleTransformation())
                .into(binding.profileImage)
        }
    }

    override fun updateUserDetails(name: String?, userTitle: String?) {
        binding.profileName.text = name
        binding.profilePosition.text = userTitle
    }

    override fun updateViewWithFeatureAvailability(featureFlags: FeatureFlagsDto?) {
        // `!= false` treats both null flags and null fields as enabled, e.g. featureFlags null
        // gives canSeeLeaves true, so the leave views stay visible.
        val canSeeLeaves = featureFlags?.canSeeLeaves != false
        val allowEmployeeSatisfactionSurvey = featureFlags?.allowEmployeeSatisfactionSurvey != false
        leaveViews.forEach {
            it.setVisibleOr(canSeeLeaves)
        }
        binding.profileMood.visibility =
            if (allowEmployeeSatisfactionSurvey) View.VISIBLE else View.GONE
    }

    override fun watchUiChanges(): Observable<Boolean> {
        return mToolbarLayoutListener.layoutEvents
    }

    override fun invalidateProfileImageCache() {
        // Picasso's invalidate drops the cached image for that URL, so the next load of the same
        // URL fetches it again; nothing happens if no URL has been shown yet.
        employeeProfileImageUrl?.let {
            TorriNixApplication.getPicasso().invalidate(it)
        }
    }

    override fun hideEditProfileIcon() {
        binding.profileImageEdit.visibility = View.GONE
    }

    override fun hideLoading() {
        // Dismisses only a dialog that is still showing, so calling this twice, or before
        // showLoading, does nothing.
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.dismiss()
        }
    }

    override fun hideProgressDialog() {
        (activity as BaseActivity).hideProgressDialog()
    }

    override fun hideAcknowledgmentCount() {
        binding.profileDocumentsBadge.visibility = View.GONE
    }

    override fun updateProfilePicture(file: File) {
        // Shows a local file with no placeholder, and does not change the URL remembered for cache
        // invalidation.
        TorriNixApplication.getPicasso().load(file)
            .transform(CircleTransformation())
            .into(binding.profileImage)
    }
}

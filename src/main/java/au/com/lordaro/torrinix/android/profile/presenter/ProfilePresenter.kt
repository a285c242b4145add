package au.com.lordaro.torrinix.android.profile.presenter

import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.presenter.contract.DashboardView

/**
 * Profile presenter typed against DashboardView through BasePresenter; all screen updates go
 * through that contract.
 */
abstract class ProfilePresenter : BasePresenter<DashboardView>() {

    /**
     * Called when user clicks on survey prompt.
     */
    abstract fun onSurveyClicked()

    /**
     * Called when user clicks the "Download P45" button.
     */
    abstract fun onDownloadP45Clicked()

    /**
     * Called when the Edit Profile Picture icon is clicked.
     */
    abstract fun onEditProfilePictureClicked()

    /**
     * Called when user has selected a new profile picture. Will upload the
     * profile picture.
     */
    abstract fun onProfilePictureSelected(imageAbsolutePath: String)

}

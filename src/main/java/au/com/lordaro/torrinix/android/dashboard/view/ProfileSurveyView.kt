package au.com.lordaro.torrinix.android.dashboard.view

import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.profile.view.activity.BottomNavigationMenu

interface ProfileSurveyView : BaseView {

    fun setRefreshEnabled(enable: Boolean)

    // Event
    fun showSurvey()

    /**
     * Progress is reported as employerCount against managerCount rather than as a fraction.
     */
    fun showProgress(employerCount: Int, managerCount: Int)

    fun dismissSurvey()

    fun updateMenuVisibility(menuVisibility: BottomNavigationMenu.MenuItemVisibility)

}

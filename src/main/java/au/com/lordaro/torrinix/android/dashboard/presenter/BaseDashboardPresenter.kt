/*
 * Base presenter type that ties the dashboard presenters to ProfileSurveyView.
 */
package au.com.lordaro.torrinix.android.dashboard.presenter

import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.dashboard.view.ProfileSurveyView

abstract class BaseDashboardPresenter : BasePresenter<ProfileSurveyView>()

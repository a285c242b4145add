/*
 * Presenter contract for a satisfaction survey view, with a handler each for not-now, close,
 * submit and a chosen mood.
 */
package au.com.lordaro.torrinix.android.satisfaction.presenter

import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.injection.members.SatisfactionSurveyView

abstract class SurveyPresenter : BasePresenter<SatisfactionSurveyView>() {
    abstract fun onNotNow()
    abstract fun onClose()
    abstract fun onSubmit()
    abstract fun onMoodSelected(mood: String)
}

/*
 * View contract that the survey presenter drives: reset the prompt, handle a skip and close.
 */
package au.com.lordaro.torrinix.android.injection.members

import au.com.lordaro.torrinix.android.core.util.BaseView

interface SatisfactionSurveyView : BaseView {
    fun resetSurveyPrompt()
    fun onSurveySkipped()
    fun close()
}

/*
 * Callback that receives a SatisfactionSurveyDialog through onSurveyReceived.
 */
package au.com.lordaro.torrinix.android.injection.component

import au.com.lordaro.torrinix.android.injection.members.SatisfactionSurveyDialog

interface SurveyCallback {
  fun onSurveyReceived(view: SatisfactionSurveyDialog)
}

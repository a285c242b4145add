/*
 * Declares one injection call for each of the two PIN activities; what gets injected is left to
 * the implementing class.
 */
package au.com.lordaro.torrinix.android.injection.user

import au.com.lordaro.torrinix.android.user.view.activity.ChangePinActivity
import au.com.lordaro.torrinix.android.user.view.activity.EnterPinActivity

interface PinActivityInjector2 {

    fun injectEnterPin(activity: EnterPinActivity)
    fun injectChangePin(activity: ChangePinActivity)
}

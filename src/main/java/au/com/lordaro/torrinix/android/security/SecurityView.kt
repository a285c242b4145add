package au.com.lordaro.torrinix.android.security

import android.content.Context
import au.com.lordaro.torrinix.android.core.util.BaseView

/**
 * Calls the security screen accepts; only context and isErrorTextVisible hand data back.
 */
interface SecurityView : BaseView {

    fun showBiometricOfferDialog(methodName: String)

    val context: Context

    fun showPinProgress(progress: Int)

    fun showBiometricTurnedOffDialog(methodName: String)

    fun closeActivity()

    fun queueDashboardSync()

    fun showReenterPinDialog()

    /**
     * Whether the error text is showing; showErrorText and hideErrorText set it.
     */
    fun isErrorTextVisible(): Boolean

    fun hideForgottenPinLink()

    fun openLogIn()

    fun exitApp()

    fun clearExtraKey()

    fun showLabel(message: String)

    fun showBiometricPrompt(friendlyName: String)

    fun setExtraKeyDrawable(resId: Int)

    fun setErrorText(message: String)

    fun playSuccessAnimation()

    fun disableKeypad()

    fun onCancel()

    fun showLoggedOutToast()

    fun vibrate()

    fun enableKeypad()

    fun showForgotPinDialog()

    fun hideErrorText()

    fun showErrorText()
}

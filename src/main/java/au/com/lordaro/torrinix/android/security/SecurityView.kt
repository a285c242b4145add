package au.com.lordaro.torrinix.android.security

import android.content.Context
import au.com.lordaro.torrinix.android.core.util.BaseView

/**
 * Calls the security screen accepts; only context and isBiometricEnabled hand data back.
 */
interface SecurityView : BaseView {

    fun showMessage(string: String)

    val context: Context

    fun showPinProgress(progress: Int)

    fun showSnackbar(message: String)

    fun closeActivity()

    fun queueDashboardSync()

    fun showReenterPinDialog()

    /**
     * This is the view's own setting, separate from BiometricHelper's device capability check.
     */
    fun isBiometricEnabled(): Boolean

    fun resetState()

    fun openLogIn()

    fun exitApp()

    fun showRetry()

    fun showLabel(message: String)

    fun setPinText(message: String)

    fun setExtraKeyDrawable(resId: Int)

    fun showError(message: String)

    fun startAuthentication()

    fun finishAuthentication()

    fun onCancel()

    fun showSuccess()

    fun goBack()

    fun clearFields()

    fun enableInput()

    fun hideErrorText()

    fun showErrorText()
}

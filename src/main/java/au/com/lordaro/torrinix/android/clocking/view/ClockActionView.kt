/*
 * The screen operations ClockActionPresenter can use: progress, icon and action-layout visibility,
 * title and warning text, a toast, and closing with success or cancel.
 */
package au.com.lordaro.torrinix.android.clocking.view

/**
 * The action screen (ClockActionTransparentActivity) as ClockActionPresenter drives it.
 */
interface ClockActionView {
    fun finishWithCancel()
    fun finishWithSuccess()
    fun setTitleText(title: String)
    fun showProgress()
    fun hideProgress()
    fun setIconResource(iconRes: Int)
    fun setTintColor(colorRes: Int)
    fun showIcon()
    fun hideIcon()
    fun showToastMessage(message: String)
    fun showActionLayout()
    fun hideActionLayout()
    fun showWarning(message: String)
}

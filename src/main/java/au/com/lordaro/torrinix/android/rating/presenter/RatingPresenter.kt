/*
 * Presenter contract for the rate-app dialog: a BasePresenter over PlaystoreRateAppView that
 * declares the four actions the dialog triggers.
 */
package au.com.lordaro.torrinix.android.rating.presenter

import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.playstore.dialog.PlaystoreRateAppView

abstract class RatingPresenter : BasePresenter<PlaystoreRateAppView>() {

    abstract fun dismiss()
    abstract fun remindLater()
    abstract fun rateApp()
    abstract fun cancel()

}

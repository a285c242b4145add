package au.com.lordaro.torrinix.android.playstore.dialog

import au.com.lordaro.torrinix.android.core.util.BaseView

/**
 * Rate app view
 */
interface PlaystoreRateAppView : BaseView {

    /**
     * Open the market page for this app.
     * @param packageName The package name of app
     */
    fun openMarketPage(packageName: String)

    /**
     * Closes the view. The dialog allows state loss when dismissing.
     */
    fun close()
}

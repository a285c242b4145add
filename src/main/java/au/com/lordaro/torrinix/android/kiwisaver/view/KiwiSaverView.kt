package au.com.lordaro.torrinix.android.kiwisaver.view

import au.com.lordaro.torrinix.android.core.util.ListView

interface KiwiSaverView : ListView {
    fun showErrorDialog(titleRes: Int, messageRes: Int)
}

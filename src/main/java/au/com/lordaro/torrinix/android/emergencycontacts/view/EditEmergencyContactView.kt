package au.com.lordaro.torrinix.android.emergencycontacts.view

import androidx.annotation.StringRes
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView

/**
 * The edit screen of one emergency contact: its fields and the save flow.
 */
interface EditEmergencyContactView : BaseView {
    fun updateList(list: List<Item>): List<Int>
    fun setTitle(@StringRes titleRes: Int)
    fun setSaveButtonVisibility(show: Boolean)
    fun showSaveDialog()
    fun showErrorSaving(message: String)
    fun showSnackbar(message: String)
    fun showToastMessage(message: String)
    fun closeActivity()
    fun hideKeyboard()
}

/*
 * Screen contract a swap presenter calls into: closing, title, dialogs and snackbars, a candidate
 * picker given an optional selected id, a dashboard refresh and list updates.
 */
package au.com.lordaro.torrinix.android.shift.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import com.torrinix.service.shift.ShiftSwapCandidateDto

/**
 * The swap proposal form (CreateShiftSwapActivity), as ShiftSwapPresenter drives it.
 */
interface CreateShiftSwapView : BaseView {
    fun closeActivity()
    fun showMessage(titleRes: Int, message: String)
    fun setTitle(resId: Int)
    fun showSnackbar(message: String)
    fun showSwapCandidates(selected: Long?, candidates: List<ShiftSwapCandidateDto>)
    fun updateDashboard()
    fun updateList(it: List<Item>): List<Int>
}

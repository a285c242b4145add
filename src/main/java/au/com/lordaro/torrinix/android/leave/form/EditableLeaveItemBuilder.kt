/*
 * Assembles the row list for an editable leave form. The parent's addItems supplies the shared
 * rows, which are editable only when the leave allows modification and the edit feature flag is
 * on.
 */
package au.com.lordaro.torrinix.android.leave.form

import android.content.res.Resources
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.expense.view.item.DeleteExpenseCenteredButtonItem
import au.com.lordaro.torrinix.android.view.recycleview.SpaceItem

import java.util.ArrayList

class EditableLeaveItemBuilder(resources: Resources) : LeaveFormBuilder(resources) {
    override fun createItems(data: Data): ArrayList<Item> {
        val result = ArrayList<Item>()
        addItems(result, data, data.leave.canModify && data.featureFlagAllowEdit)

        // The delete button and its large spacer come after all shared rows, and only appear when
        // the edit flag is on and the leave can be cancelled.
        if (data.featureFlagAllowEdit && data.leave.canCancel) {
            result.add(DeleteExpenseCenteredButtonItem("buttonDelete", resources.getString(R.string.delete_leave)))
            result.add(SpaceItem("spaceDelete", "large"))
        }
        return result
    }
}

package au.com.lordaro.torrinix.android.leave.form

import android.content.res.Resources
import au.com.lordaro.torrinix.android.adapter.Item

import java.util.ArrayList

class NewLeaveItemBuilder(resources: Resources) : LeaveFormBuilder(resources) {
    /**
     * Always passes true to addItems and never adds a delete button.
     */
    override fun createItems(data: Data): ArrayList<Item> {
        val result = ArrayList<Item>()
        addItems(result, data, true)
        return result
    }
}

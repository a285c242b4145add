package au.com.lordaro.torrinix.android.leave.form

import au.com.lordaro.torrinix.android.adapter.Item
import com.torrinix.service.leave.model.LeaveBalanceList

/**
 * Transform a list of LeaveRequest items into a list of view Items.
 */
interface LeaveTransformer<T> {

    /**
     * Transform a list of LeaveRequest items into a list of view Items.
     *
     * @param requestList the data set of Leave Requests
     * @return a list of view Items
     */
    fun transform(
        requestList: List<T> = emptyList(),
        balanceList: LeaveBalanceList? = null
    ): ArrayList<Item>
}

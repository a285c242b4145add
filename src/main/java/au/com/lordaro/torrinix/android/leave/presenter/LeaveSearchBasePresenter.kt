package au.com.lordaro.torrinix.android.leave.presenter

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.leave.form.LeaveFilterView
import au.com.lordaro.torrinix.android.leave.form.LeaveRequestClickListener
import com.torrinix.service.leave.model.DateSearchFilter

/**
 * The row callbacks below are empty no-ops, so subclasses override only the ones their rows
 * trigger. The filter setters all take the id and name of the item picked for that filter.
 */
abstract class LeaveSearchBasePresenter : BasePresenter<LeaveFilterView>(), ItemActionListener,
    LeaveRequestClickListener {

    abstract fun onBackPressed()
    abstract fun onNavigateUp()
    abstract fun setCategoryFilter(id: Long, name: String)
    abstract fun setEmployeeFilter(id: Long, name: String)
    abstract fun setGroupByFilter(id: Long, name: String)
    abstract fun setLocationFilter(id: Long, name: String)
    abstract fun setStatusFilter(id: Long, name: String)
    abstract fun setDateFilter(id: Long, name: String)
    abstract fun applySearchFilter(searchFilter: DateSearchFilter)

    override fun onClickLeft(baseItem: Item, position: Int) {
    }

    override fun onClickRight(baseItem: Item, position: Int) {
    }

    override fun onToggled(baseItem: Item, checked: Boolean, position: Int) {
    }

    override fun onClickLeftOption(baseItem: Item, position: Int) {
    }

    override fun onClickRightOption(baseItem: Item, position: Int) {
    }

    override fun onTextChanged(baseItem: Item, text: String, position: Int) {
    }
}

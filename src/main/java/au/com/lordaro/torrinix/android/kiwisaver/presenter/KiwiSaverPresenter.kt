package au.com.lordaro.torrinix.android.kiwisaver.presenter

import android.content.res.Resources
import android.util.Log
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.kiwisaver.view.KiwiSaverView
import au.com.lordaro.torrinix.android.util.logThrowable
import au.com.lordaro.torrinix.android.view.recycleview.HorizontalKeyValueItem
import com.torrinix.service.kiwisaver.KiwiSaverDetailsDto
import io.reactivex.Scheduler

/**
 * The employee's KiwiSaver details as rows of label and value; rows without a value are left out.
 */
class KiwiSaverPresenter(
    private val employeeRepository: EmployeeRepository,
    private val uiScheduler: Scheduler,
    private val resources: Resources,
    private val analytics: AnalyticsTracker
) : BasePresenter<KiwiSaverView>(), ItemActionListener {

    fun refresh() {
        trackDisposable(employeeRepository.refreshKiwiSaverList()
            .observeOn(uiScheduler)
            .subscribe({}, { if (hasView()) showFetchError(it) }))
    }

    override fun attachView(view: KiwiSaverView) {
        super.attachView(view)
        trackDisposable(employeeRepository.watchKiwiSaverNetworkSync()
            .observeOn(uiScheduler)
            .subscribe({ view.showSwipeRefresh(it) }, { logThrowable(it, "KiwiSaverPresenter", "watchNetworkSync", analytics) }))
        trackDisposable(employeeRepository.watchKiwiSaverList()
            .observeOn(uiScheduler)
            .subscribe({ wrapper ->
                if (wrapper.hasError()) {
                    showFetchError(wrapper.error)
                } else {
                    this.view?.hideErrorState()
                    this.view?.updateList(toItems(wrapper.details))
                }
            }, { this.view?.showSnackbar(it.toFriendlyMessage()) }))
    }

    private fun toItems(details: KiwiSaverDetailsDto): List<Item> = listOf(
        R.string.kiwi_saver_status to details.enrollmentStatusFriendlyName,
        R.string.kiwi_saver_employee_contribution to "${details.employeeContribution}%",
        R.string.kiwi_saver_employer_contribution to "${details.employerContribution}%",
        R.string.kiwi_saver_opt_out_date to details.optOutDate,
        R.string.kiwi_saver_holiday_from to details.contributionHolidayFromDate,
        R.string.kiwi_saver_holiday_to to details.contributionHolidayToDate,
        R.string.kiwi_saver_ineligibility_reason to details.ineligibilityReason
    ).filter { it.second != null }.map { (label, value) -> HorizontalKeyValueItem("kiwisaver", resources.getString(label), value) }

    private fun showFetchError(e: Throwable?) {
        Log.e("KiwiSaverPresenter", "Failed to fetch KiwiSaver details", e)
        view?.showErrorState()
    }

    override fun onToggled(item: Item, checked: Boolean, position: Int) {}
    override fun onClick(item: Item, position: Int) {}
    override fun onTextChanged(item: Item, text: String, position: Int) {}
    override fun onClickLeft(item: Item, position: Int) {}
    override fun onClickRight(item: Item, position: Int) {}
    override fun onClickLeftOption(item: Item, position: Int) {}
    override fun onClickRightOption(item: Item, position: Int) {}
}

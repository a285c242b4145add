/*
 * Builds the bank details list presenter. It creates the item mapper from the context's resources
 * and passes the repositories, schedulers and analytics tracker straight through. The return type
 * is the abstract base, so callers see only fetchBankDetails and the view and item callbacks.
 */
package au.com.lordaro.torrinix.android.bankdetails.di

import android.content.Context
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.bankdetails.list.BankDetailsItemMapper
import au.com.lordaro.torrinix.android.bankdetails.presenter.BankDetailsListBasePresenter
import au.com.lordaro.torrinix.android.bankdetails.presenter.BankDetailsListPresenter
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import io.reactivex.Scheduler

class BankDetailsListPresenterFactory {
    fun createPresenter(
        employeeRepository: EmployeeRepository,
        regionRepository: RegionProvider,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        context: Context,
        analytics: AnalyticsTracker
    ): BankDetailsListBasePresenter {
        // Only the resources are taken from the context; the mapper uses them to resolve the
        // region-specific bank code labels.
        val itemMapper = BankDetailsItemMapper(context.resources)
        return BankDetailsListPresenter(employeeRepository,
            regionRepository,
            uiScheduler,
            ioScheduler,
            analytics,
            itemMapper)
    }
}

/*
 * Picks the expense list presenter for a role that is fixed when the factory is built. Managers
 * get a presenter over expense requests with a request list builder. Everyone else gets one over
 * the repository's expenses with a list item builder and the employee repository. Both builders
 * share one currency format read from the region provider, and either presenter is returned as
 * ExpenseManagerBasePresenter.
 */
package au.com.lordaro.torrinix.android.di.components

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.expense.items.ExpenseListItemBuilder
import au.com.lordaro.torrinix.android.expense.items.ExpenseRequestListBuilder
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseListPresenterImp
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseManagerBasePresenter
import au.com.lordaro.torrinix.android.createeditexpense.ManagerExpenseListPresenterImpl
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import io.reactivex.Scheduler

class ExpenseListPresenterFactory(private val isManager: Boolean) {

    /**
     * Each call uses only one of usecase and managerUsecase, chosen by isManager.
     * employeeRepository reaches only the non-manager presenter, while playstoreRepository and
     * analytics go to both.
     */
    fun createPresenter(
        usecase: ExpenseRepository,
        managerUsecase: ExpenseRequestRepository,
        regionRepository: RegionProvider,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker,
        playstoreRepository: PlaystoreRepository,
        employeeRepository: EmployeeRepository
    ): ExpenseManagerBasePresenter {
        // The currency format is read once per call and passed to whichever builder gets created.
        val currencyFormat = regionRepository.getCurrencyFormat()
        val presenter = if (isManager) {
            ManagerExpenseListPresenterImpl(
                managerUsecase,
                uiScheduler,
                ioScheduler,
                ExpenseRequestListBuilder(currencyFormat),
                analytics,
                playstoreRepository
            )
        } else {
            ExpenseListPresenterImp(
                usecase,
                uiScheduler,
                ioScheduler,
                ExpenseListItemBuilder(currencyFormat),
                analytics,
                playstoreRepository,
                employeeRepository
            )
        }

        return presenter
    }
}

/*
 * Wires the manager expense search screen. It reads the region's currency format and resolves a
 * title string and a pixel size. These go to ExpenseSearchPresenter along with the schedulers and
 * repositories.
 */
package au.com.lordaro.torrinix.android.di.factories

import android.content.Context

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseSearchPresenter
import au.com.lordaro.torrinix.android.createeditexpense.ManagerExpenseListPresenter
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.expense.items.ExpenseSearchMapper
import au.com.lordaro.torrinix.android.user.repository.AuthRepository

import io.reactivex.Scheduler

class ExpenseSearchModule {

    fun createPresenter(analytics: AnalyticsTracker,
                        expenseRepository: ExpenseRequestRepository,
                        userRepository: AuthRepository,
                        uiScheduler: Scheduler,
                        ioScheduler: Scheduler,
                        context: Context,
                        regionRepository: RegionProvider):
            ManagerExpenseListPresenter {
        // The format is read once, when the presenter is built, and passed into the mapper.
        val currencyFormat = regionRepository.getCurrencyFormat()
        // uiScheduler and ioScheduler share a type, so swapping them still compiles but runs work
        // on the wrong threads. getDimensionPixelOffset truncates the dimension to whole pixels.
        return ExpenseSearchPresenter(uiScheduler, ioScheduler, analytics, expenseRepository, userRepository,
                R.string.activity_search_expense_manager,
                ExpenseSearchMapper(currencyFormat),
                context.resources.getDimensionPixelOffset(R.dimen.search_empty_state_min_height))
    }
}

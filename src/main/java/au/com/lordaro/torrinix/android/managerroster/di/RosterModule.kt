/*
 * Supplies the roster list's presenter through a single factory method, which passes the roster
 * data source, the shared search filter subject, the manager list source and the UI scheduler
 * straight into a new RosterPresenter.
 */
package au.com.lordaro.torrinix.android.managerroster.di

import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.managerroster.presenter.RosterPresenter
import au.com.lordaro.torrinix.android.roster.filter.RosterManagerDataSource
import au.com.lordaro.torrinix.android.shift.model.SharedRosterSearchFilter
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

/** The roster list's presenter. */
class RosterModule {

    fun provideRosterPresenter(
        rosterSource: RosterManagerDataSource,
        searchFilter: BehaviorSubject<SharedRosterSearchFilter>,
        managerListSource: ManagerListSource,
        uiScheduler: Scheduler
    ): RosterPresenter = RosterPresenter(rosterSource, searchFilter, managerListSource, uiScheduler)
}

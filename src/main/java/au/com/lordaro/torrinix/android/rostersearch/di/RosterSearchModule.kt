/*
 * Keeps no state, so a default instance, as the component's builder supplies, serves as well as
 * any other.
 */
package au.com.lordaro.torrinix.android.rostersearch.di

import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.roster.filter.RosterManagerDataSource
import au.com.lordaro.torrinix.android.rostersearch.presenter.RosterPresenter2
import au.com.lordaro.torrinix.android.shift.model.SharedRosterSearchFilter
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

/** The roster search's presenter. */
class RosterSearchModule {

    /**
     * Each call returns a new presenter. The shared filter subject is passed through, so the
     * presenter and the roster list share the day and the cost choice.
     */
    fun provideRosterPresenter(
        rosterSource: RosterManagerDataSource,
        sharedFilter: BehaviorSubject<SharedRosterSearchFilter>,
        managerListSource: ManagerListSource,
        uiScheduler: Scheduler
    ): RosterPresenter2 = RosterPresenter2(rosterSource, sharedFilter, managerListSource, uiScheduler)
}

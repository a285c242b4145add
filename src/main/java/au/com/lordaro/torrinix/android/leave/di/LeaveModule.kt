/*
 * Dagger module that supplies the leave list presenter as a LeaveItemPresenter, building a
 * LeaveListPresenterImpl from the leave, manager leave, auth, Play Store and employee
 * repositories, the two schedulers and analytics.
 */
package au.com.lordaro.torrinix.android.leave.di

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository
import au.com.lordaro.torrinix.android.leave.presenter.LeaveItemPresenter
import au.com.lordaro.torrinix.android.leave.presenter.LeaveListPresenterImpl
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class LeaveModule {

    @Provides
    fun createLeavePresenter(leaveUseCase: LeaveRepository, userRepository: AuthRepository,
                             uiScheduler: Scheduler, ioScheduler: Scheduler,
                             analytics: AnalyticsTracker, playstoreRepository: PlaystoreRepository,
                             employeeRepository: EmployeeRepository,
                             managerLeaveRepository: LeaveManagerRepository): LeaveItemPresenter {
        // Arguments are passed in a different order from this method's parameters: the manager
        // leave repository goes second, right after the leave repository, so keep that order if
        // either signature changes.
        return LeaveListPresenterImpl(leaveUseCase, managerLeaveRepository, userRepository, uiScheduler, ioScheduler, analytics, playstoreRepository, employeeRepository)
    }
}

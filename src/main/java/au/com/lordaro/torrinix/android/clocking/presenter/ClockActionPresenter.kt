/*
 * Drives the action screen through a small state machine. attachView sets the title and then,
 * depending on the state, starts the action, shows the earlier failure again, closes with success,
 * or waits for a call already running. run calls the ShiftApi method chosen by the data's mode,
 * then refreshes the dashboard with its errors ignored, and delivers the outcome on the UI
 * scheduler. Because the state and the failure message are kept in the presenter, a view that
 * attaches again sees the last outcome without repeating the call.
 */
package au.com.lordaro.torrinix.android.clocking.presenter

import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.clocking.view.ClockActionView
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import au.com.lordaro.torrinix.android.shift.model.ClockActionData
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * Runs the one clock action [data] describes (its mode: clock in, clock out, start or end a break,
 * discard), then refreshes the home summary, whose current shift the action changed. Success closes
 * the screen with RESULT_OK; a failure shows the error with close and try again.
 */
class ClockActionPresenter(
    private val data: ClockActionData,
    private val shiftApi: ShiftApi,
    private val dashboardRepository: DashboardRepository,
    private val uiScheduler: Scheduler
) {

    /**
     * IDLE means not started or cut off by destroy; RUNNING means a call is subscribed; FAILED
     * means error holds the message; DONE means the shift call succeeded.
     */
    private enum class State { IDLE, RUNNING, FAILED, DONE }

    private var view: ClockActionView? = null
    private var state = State.IDLE
    private var error: String? = null
    private var disposable: Disposable? = null

    fun attachView(view: ClockActionView) {
        this.view = view
        // A mode missing from TITLES gets an empty title, while run still treats it as a discard.
        view.setTitleText(TITLES[data.mode] ?: "")
        when (state) {
            State.IDLE -> run()
            State.FAILED -> showFailure()
            State.DONE -> view.finishWithSuccess()
            State.RUNNING -> Unit
        }
    }

    fun destroy() {
        // An action cut off here runs again when the screen comes back.
        if (state == State.RUNNING) state = State.IDLE
        disposable?.dispose()
        view = null
    }

    fun onCloseClicked() {
        // Close reports success only in DONE; in every other state, including after a failure, it
        // cancels.
        if (state == State.DONE) view?.finishWithSuccess() else view?.finishWithCancel()
    }

    fun onTryAgainClicked() {
        // Ignored while a call is running, so repeated taps never start a second call.
        if (state != State.RUNNING) run()
    }

    private fun run() {
        state = State.RUNNING
        view?.run {
            hideActionLayout()
            hideIcon()
            showProgress()
        }
        // defer calls the ShiftApi method only at subscription, so an exception thrown while
        // building the call goes to the error handler instead of escaping run.
        disposable = Completable.defer {
            // Only the four constants are matched; every other mode, including
            // CLOCK_TYPE_CLOCK_DISCARD, falls through to discardShift.
            when (data.mode) {
                ClockActionData.CLOCK_TYPE_CLOCK_IN -> shiftApi.clockOn(data)
                ClockActionData.CLOCK_TYPE_CLOCK_OUT -> shiftApi.clockOff(data)
                ClockActionData.CLOCK_TYPE_CLOCK_BREAK_START -> shiftApi.startBreak(data)
                ClockActionData.CLOCK_TYPE_CLOCK_BREAK_END -> shiftApi.endBreak(data)
                else -> shiftApi.discardShift(data)
            }
        }
            .andThen(dashboardRepository.refreshDashboard().onErrorComplete())
            .observeOn(uiScheduler)
            .subscribe({
                // onErrorComplete turns a failed dashboard refresh into completion, so DONE
                // depends only on the shift call succeeding.
                state = State.DONE
                view?.hideProgress()
                view?.showIcon()
                view?.finishWithSuccess()
            }, {
                state = State.FAILED
                // Kept on the presenter so showFailure can show the same message to a view that
                // attaches later.
                error = it.toFriendlyMessage()
                showFailure()
            })
    }

    private fun showFailure() {
        view?.run {
            hideProgress()
            showActionLayout()
            showWarning(error ?: "")
        }
    }

    private companion object {
        /**
         * Keyed by mode; attachView falls back to an empty title for any other value.
         */
        val TITLES = mapOf(
            ClockActionData.CLOCK_TYPE_CLOCK_IN to "Clocking in",
            ClockActionData.CLOCK_TYPE_CLOCK_OUT to "Clocking out",
            ClockActionData.CLOCK_TYPE_CLOCK_BREAK_START to "Starting break",
            ClockActionData.CLOCK_TYPE_CLOCK_BREAK_END to "Ending break",
            ClockActionData.CLOCK_TYPE_CLOCK_DISCARD to "Discarding shift"
        )
    }
}

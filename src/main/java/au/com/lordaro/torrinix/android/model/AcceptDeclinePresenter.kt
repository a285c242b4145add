/*
 * Runs the accept-or-decline confirmation for a set of shift, swap and biddable ids. On the first
 * attach it shows either a message dialog or a reason dialog, and the view's answer then calls
 * confirm, retry, submitReason, retryDecline or cancel. Both paths gather the needed server calls
 * and run them through send, which tracks the in-flight state and reports success or failure.
 */
package au.com.lordaro.torrinix.android.model

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.shift.di.AcceptDeclineArgs
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import au.com.lordaro.torrinix.android.shift.view.AcceptDeclineView
import app.error.toFriendlyMessage
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Asks to confirm, then sends: accepting accepts the shifts and biddable shifts and accepts the
 * swaps offered; declining asks for a reason (required when shifts are declined, not for swaps)
 * and declines the shifts and the swaps. The screen closes with the outcome once the server has
 * taken it; a failure offers to try again.
 */
class AcceptDeclinePresenter(
    private val args: AcceptDeclineArgs,
    private val shiftApi: ShiftApi,
    private val uiScheduler: Scheduler
) : BasePresenter<AcceptDeclineView>() {

    private var asked = false
    private var sending = false
    private var reason = ""

    override fun attachView(view: AcceptDeclineView) {
        super.attachView(view)
        // asked keeps the dialog from showing again when the view re-attaches.
        if (!asked) {
            asked = true
            ask()
        }
    }

    private fun ask() {
        // Example: one shift and one swap give a count of 2, so the plural wording is used. The
        // flag forces plural wording even for a single item.
        val plural = args.showMessagingAsPlural || count() > 1
        if (args.isAccept) {
            view?.showMessageDialog(
                if (plural) R.string.shift_accept_title_plural else R.string.shift_accept_title,
                if (plural) R.string.shift_accept_message_plural else R.string.shift_accept_message,
                if (args.shiftSwapIds.isNotEmpty()) R.string.shift_accept_swap_extra else null)
        } else {
            view?.showReasonDialog(
                if (plural) R.string.shift_decline_title_plural else R.string.shift_decline_title,
                if (plural) R.string.shift_decline_message_plural else R.string.shift_decline_message,
                args.shiftIds.isNotEmpty())
        }
    }

    private fun count() = args.shiftIds.size + args.shiftSwapIds.size + args.shiftBiddableIds.size

    fun confirm() = accept()

    fun retry() = accept()

    fun cancel() {
        // Cancelling is ignored while a send is in flight.
        if (!sending) view?.finishCanceled()
    }

    fun retryDecline() {
        view?.showReasonDialog(R.string.shift_decline_title, R.string.shift_decline_message, args.shiftIds.isNotEmpty())
    }

    fun submitReason(text: String) {
        reason = text.trim()
        // A reason is required only when there are shifts to decline, so swaps alone may be
        // declined with an empty reason. Text made only of whitespace counts as empty.
        if (args.shiftIds.isNotEmpty() && reason.isEmpty()) {
            view?.showReasonErrorView()
            return
        }
        decline()
    }

    private fun accept() {
        // Biddable ids are accepted through the same call as plain shifts, and a call is built
        // only for a non-empty list.
        val shifts = args.shiftIds + args.shiftBiddableIds
        send(listOfNotNull(
            shifts.takeIf { it.isNotEmpty() }?.let { shiftApi.acceptShifts(it) },
            args.shiftSwapIds.takeIf { it.isNotEmpty() }?.let { shiftApi.acceptShiftSwaps(it) }
        ), onError = { view?.showErrorDialog(it.toFriendlyMessage(), null) }) {
            view?.finishWithResult(true)
        }
    }

    private fun decline() {
        send(listOfNotNull(
            args.shiftIds.takeIf { it.isNotEmpty() }?.let { shiftApi.declineShifts(it, reason) },
            args.shiftSwapIds.takeIf { it.isNotEmpty() }?.let { shiftApi.declineShiftSwaps(it) }
        ), onError = { view?.showRetryError(it.toFriendlyMessage(), null) }) {
            view?.finishDeclined()
        }
    }

    private fun send(calls: List<Completable>, onError: (Throwable) -> Unit, onDone: () -> Unit) {
        sending = true
        view?.showLoading()
        // concat runs the calls one after another and stops at the first failure, so when
        // accepting the shifts fails the swaps are not sent. An empty list completes at once and
        // takes the success path.
        addDisposable(Completable.concat(calls)
            .observeOn(uiScheduler)
            .subscribe({
                sending = false
                view?.hideLoading()
                view?.updateDashboard()
                onDone()
            }, {
                sending = false
                view?.hideLoading()
                onError(it)
            }))
    }
}

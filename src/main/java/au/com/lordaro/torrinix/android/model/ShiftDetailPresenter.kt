/*
 * Shows one shift's details and notes and routes its actions. attachView lists what is known,
 * follows the feature flags to set the menu and the acceptance bar, and loads the notes. Loading
 * notes rebuilds the list and then marks unread notes as read; adding a note posts it and reloads.
 * Approve and decline open other screens with exactly one of three id slots filled, chosen by the
 * shift's state. Without a ShiftDto only the notes and the note box show, and the swap options and
 * the bar stay hidden.
 */
package au.com.lordaro.torrinix.android.model

import android.os.Bundle
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import au.com.lordaro.torrinix.android.shift.model.canCancelProposedShift
import au.com.lordaro.torrinix.android.shift.model.canSwapShift
import au.com.lordaro.torrinix.android.shift.model.shiftRequiresUserAttention
import au.com.lordaro.torrinix.android.shift.model.shiftSwapRequiresUserAttention
import au.com.lordaro.torrinix.android.shift.view.item.ShiftTimeItem
import au.com.lordaro.torrinix.android.shiftdetail.view.ShiftDetailView
import au.com.lordaro.torrinix.android.view.recycleview.CenteredButtonItem
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem
import au.com.lordaro.torrinix.android.view.recycleview.NoteItem
import app.date.toDate
import app.error.toFriendlyMessage
import com.torrinix.service.featureflags.FeatureFlagsDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.ShiftNoteDto
import io.reactivex.Scheduler

/**
 * One shift: its times and breaks, location and role, and its notes, which are marked read once
 * shown; a note typed below them is posted to the shift. The menu offers a swap (when the
 * business allows swaps and the shift can still be swapped) or cancelling my swap proposal; the
 * acceptance bar answers a shift waiting for acceptance, a swap offered to me or a biddable shift.
 * Opened by id only (from the roster), the screen shows that shift's notes.
 */
class ShiftDetailPresenter(
    private val shift: ShiftDto?,
    shiftRequestId: Long?,
    private val shiftApi: ShiftApi,
    private val featureFlags: FeatureFlagStreams,
    private val uiScheduler: Scheduler
) : BasePresenter<ShiftDetailView>(), ItemActionListener {

    /**
     * Falls back to the request id, then to 0, when no shift is given. Every server call on this
     * screen uses this id.
     */
    private val shiftId: Long = shift?.id ?: shiftRequestId ?: 0
    private var notes: List<ShiftNoteDto> = emptyList()
    private var newNote = ""
    private var flags = FeatureFlagsDto()
    /**
     * Set after a successful swap cancel, so both swap menu options hide even though the held
     * ShiftDto still describes the earlier state.
     */
    private var swapCancelled = false

    override fun attachView(view: ShiftDetailView) {
        super.attachView(view)
        view.setTitleRes(R.string.shift_details_title)
        view.enableSwipeToRefresh(true)
        view.showWarnings(emptyList())
        showItems()
        // startWith gives default flags at once, so the options are set before the real flags
        // arrive. Each later flags emission sets them again.
        featureFlags.getFeatureFlags().startWith(FeatureFlagsDto())
            .observeOn(uiScheduler)
            .addToComposite()
            .subscribe { newFlags ->
                flags = newFlags
                showOptions()
            }
        loadNotes()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putString(KEY_NEW_NOTE, newNote)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // Keeps the current draft when the bundle holds none.
        newNote = savedInstanceState?.getString(KEY_NEW_NOTE) ?: newNote
    }

    fun onRefresh() = loadNotes()

    fun onApproveClicked() {
        val shift = shift ?: return
        // Order matters: a swap that needs attention is checked first, so a shift that also
        // matches a later case goes in the swap slot. The id goes in the third slot for a swap,
        // the second for a biddable shift and the first otherwise.
        when {
            shift.shiftSwapRequiresUserAttention() -> view?.openApproveShiftScreen(null, null, shift.id)
            shift.isBiddable -> view?.openApproveShiftScreen(null, shift.id, null)
            else -> view?.openApproveShiftScreen(shift.id, null, null)
        }
    }

    fun onDeclineClicked() {
        val shift = shift ?: return
        if (shift.shiftSwapRequiresUserAttention()) view?.openDeclineShiftScreen(null, null, shift.id)
        else view?.openDeclineShiftScreen(shift.id, null, null)
    }

    fun onSwapShiftClicked() {
        // With no candidates a warning shows instead of the swap screen.
        shiftApi.getSwapCandidates(shiftId)
            .observeOn(uiScheduler)
            .addToComposite()
            .subscribe(onError = { view?.showErrorDialog(it.toFriendlyMessage()) }) { candidates ->
                if (candidates.isEmpty()) view?.showWarningDialog(R.string.shift_swap_no_candidates)
                else view?.openSwapShiftScreen(shiftId, candidates)
            }
    }

    fun onCancelSwapClicked() {
        view?.promptConfirmCancelSwap()
    }

    fun confirmCancelSwap() {
        addDisposable(shiftApi.cancelShiftSwap(shiftId)
            .observeOn(uiScheduler)
            .subscribe({
                swapCancelled = true
                view?.updateDashboard()
                showOptions()
            }, { view?.showErrorDialog(it.toFriendlyMessage()) }))
    }

    fun onCallClicked(phoneNumber: String) {
        view?.openDial(phoneNumber)
    }

    private fun showOptions() {
        val view = view ?: return
        val shift = shift
        // The swap option needs a shift, no cancel made on this screen, the business flag and the
        // shift's own swap check.
        if (shift != null && !swapCancelled && flags.allowEmployeeToSwapShifts && shift.canSwapShift()) view.showSwapOption()
        else view.hideSwapOption()
        if (shift != null && !swapCancelled && shift.canCancelProposedShift()) view.showCancelSwapOption()
        else view.hideCancelSwapOption()
        // The first matching case wins. A swap needing attention sets both values from the swap
        // flag, and a biddable shift sets the first value from the bidding flag and the second to
        // false.
        when {
            shift == null -> view.setShiftAcceptanceBarVisibility(false, false)
            shift.shiftSwapRequiresUserAttention() ->
                view.setShiftAcceptanceBarVisibility(flags.allowEmployeeToSwapShifts, flags.allowEmployeeToSwapShifts)
            shift.isBiddable -> view.setShiftAcceptanceBarVisibility(flags.shiftBidding, false)
            shift.shiftRequiresUserAttention() ->
                view.setShiftAcceptanceBarVisibility(flags.employeeMustAcceptShifts, flags.allowEmployeeToDeclineShifts)
            else -> view.setShiftAcceptanceBarVisibility(false, false)
        }
    }

    private fun loadNotes() {
        view?.showSwipeRefresh(true)
        shiftApi.getShiftNotes(shiftId)
            .observeOn(uiScheduler)
            .addToComposite()
            .subscribe(onError = {
                view?.showSwipeRefresh(false)
                view?.showErrorState(it.toFriendlyMessage())
            }) { loaded ->
                view?.showSwipeRefresh(false)
                view?.hideErrorState()
                // Notes are stored before showItems so the rebuild includes them, and marking them
                // read runs afterwards on the loaded list.
                notes = loaded
                showItems()
                markNotesRead(loaded)
            }
    }

    private fun markNotesRead(loaded: List<ShiftNoteDto>) {
        // Only notes not yet read are sent. Success refreshes the dashboard, and the error handler
        // does nothing.
        val unread = loaded.filter { !it.hasBeenRead }.map { it.id }
        if (unread.isEmpty()) return
        addDisposable(shiftApi.markNotesAsRead(shiftId, unread)
            .observeOn(uiScheduler)
            .subscribe({ view?.updateDashboard() }, { }))
    }

    private fun addNote() {
        val note = newNote.trim()
        // A blank or whitespace-only draft sends nothing. On success the draft is cleared and the
        // notes reload, which also redraws the list with an empty note box.
        if (note.isEmpty()) return
        addDisposable(shiftApi.addShiftNote(shiftId, note)
            .observeOn(uiScheduler)
            .subscribe({
                newNote = ""
                loadNotes()
            }, { view?.showErrorDialog(it.toFriendlyMessage()) }))
    }

    private fun showItems() {
        val items = mutableListOf<Item>()
        shift?.let { shift ->
            items += ShiftTimeItem("shift", shift.startTime.toDate(), shift.endTime.toDate(), false)
            // Each break's id is part of its key, so break rows stay distinct.
            shift.breaks.forEach { items += ShiftTimeItem("break${it.id}", it.startTime.toDate(), it.endTime.toDate(), true) }
            items += KeyValueItem("location", "Location", shift.locationName, ItemType.DISPLAY, showDivider = true)
            shift.role?.name?.let { items += KeyValueItem("role", "Role", it, ItemType.DISPLAY, showDivider = true) }
            shift.notes?.let { items += KeyValueItem("shift_notes", "Shift notes", it, ItemType.DISPLAY, showDivider = true) }
        }
        notes.forEach { note ->
            val author = if (note.createdByAdmin) "Admin"
            else note.authorNote?.name ?: listOfNotNull(note.authorNote?.firstName, note.authorNote?.surname).joinToString(" ")
            items += KeyValueItem("note${note.id}", author, note.note, ItemType.DISPLAY, showDivider = true)
        }
        // The note box is refilled from newNote, so a typed or restored draft survives a redraw.
        items += NoteItem("new_note", "Add a note", newNote)
        items += CenteredButtonItem(TAG_ADD_NOTE, "Add note")
        view?.updateList(items)
    }

    override fun onTextChanged(item: Item, text: String, position: Int) {
        // Each keystroke updates the draft, and only NoteItem rows are tracked.
        if (item is NoteItem) newNote = text
    }

    override fun onClick(item: Item, position: Int) {
        if (item is CenteredButtonItem && item.tag == TAG_ADD_NOTE) addNote()
    }

    /**
     * The remaining listener callbacks do nothing on this screen.
     */
    override fun onToggled(item: Item, checked: Boolean, position: Int) {}
    override fun onClickLeft(item: Item, position: Int) {}
    override fun onClickRight(item: Item, position: Int) {}
    override fun onClickLeftOption(item: Item, position: Int) {}
    override fun onClickRightOption(item: Item, position: Int) {}

    companion object {
        private const val KEY_NEW_NOTE = "shift_detail_new_note"
        private const val TAG_ADD_NOTE = "add_note"
    }
}

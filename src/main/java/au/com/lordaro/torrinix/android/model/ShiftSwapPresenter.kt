/*
 * Builds the swap request form from the candidates in the args. The list holds a candidate row and
 * a note box and is redrawn whenever the selection changes. Tapping the candidate row asks the
 * view to list the candidates, and the view reports the pick back through selectCandidate.
 * requestSwap sends the chosen candidate with the note and closes the screen on success.
 */
package au.com.lordaro.torrinix.android.model

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.shift.di.ShiftSwapArgs
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import au.com.lordaro.torrinix.android.shift.view.CreateShiftSwapView
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem
import au.com.lordaro.torrinix.android.view.recycleview.NoteItem
import app.error.toFriendlyMessage
import io.reactivex.Scheduler

/**
 * The swap proposal: whom to offer the shift to (picked from the candidates) and an optional
 * note; requesting sends the proposal and closes the screen once the server has it.
 */
class ShiftSwapPresenter(
    private val args: ShiftSwapArgs,
    private val shiftApi: ShiftApi,
    private val uiScheduler: Scheduler
) : BasePresenter<CreateShiftSwapView>(), ItemActionListener {

    /**
     * Holds the chosen candidate's id. It is null until one is picked, and an id that matches no
     * candidate counts as no choice.
     */
    private var selected: Long? = null
    private var note = ""
    private var sending = false

    override fun attachView(view: CreateShiftSwapView) {
        super.attachView(view)
        view.setTitle(R.string.title_create_shift_swap)
        showItems()
    }

    fun selectCandidate(id: Long) {
        selected = id
        showItems()
    }

    fun requestSwap() {
        // The candidate check runs before the sending guard, so a tap with nothing selected always
        // shows the prompt.
        val candidate = args.candidates.find { it.id == selected }
        if (candidate == null) {
            view?.showSnackbar("Please select who to swap with.")
            return
        }
        // Stops a second request while one is in flight.
        if (sending) return
        sending = true
        // The note is trimmed, and a blank note is sent as null.
        addDisposable(shiftApi.requestShiftSwap(args.shiftId, candidate, note.trim().ifEmpty { null })
            .observeOn(uiScheduler)
            .subscribe({
                sending = false
                view?.updateDashboard()
                view?.closeActivity()
            }, {
                sending = false
                view?.showMessage(R.string.error_title, it.toFriendlyMessage())
            }))
    }

    private fun showItems() {
        // The row's value stays null, showing the hint, until a candidate matches.
        val name = args.candidates.find { it.id == selected }?.name
        view?.updateList(listOf<Item>(
            KeyValueItem(TAG_CANDIDATE, "Swap with", name, ItemType.EDITABLE, showDivider = true).apply { hintText = "Select" },
            NoteItem(TAG_NOTE, "Note", note)
        ))
    }

    override fun onClick(item: Item, position: Int) {
        if (item is KeyValueItem && item.mTag == TAG_CANDIDATE) view?.showSwapCandidates(selected, args.candidates)
    }

    override fun onTextChanged(item: Item, text: String, position: Int) {
        // Typing doesn't redraw the list; the note is read from here when the list is next
        // rebuilt.
        if (item is NoteItem) note = text
    }

    override fun onToggled(item: Item, checked: Boolean, position: Int) {}
    override fun onClickLeft(item: Item, position: Int) {}
    override fun onClickRight(item: Item, position: Int) {}
    override fun onClickLeftOption(item: Item, position: Int) {}
    override fun onClickRightOption(item: Item, position: Int) {}

    companion object {
        private const val TAG_CANDIDATE = "swap_candidate"
        private const val TAG_NOTE = "swap_note"
    }
}

package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.DiscardButtonViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a discard button with a message, by default about a shift
 * that has been open for an unusually long time.
 */
class DiscardButtonItem(title: String = DEFAULT_TITLE) :
        BaseItem<String, DiscardButtonViewHolder>(title) {

    /**
     * Overrides the base's divider default, since init runs after the BaseItem constructor.
     */
    init {
        isShowDivider = false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
            : DiscardButtonViewHolder {
        return DiscardButtonViewHolder(layoutInflater, parent)
    }

    /**
     * The id stays the same whatever title is passed.
     */
    override fun getId(): Long {
        return "DiscardButtonItem".hashCode().toLong()
    }

    /**
     * DEFAULT_TITLE is used when the constructor gets no title. As a const val it is inlined where
     * it is used.
     */
    companion object {
        private const val DEFAULT_TITLE = "Shift has been open for an unusually long time." +
                " If this is an error, please tap Discard Shift and submit a timesheet" +
                " for the correct time."
    }
}

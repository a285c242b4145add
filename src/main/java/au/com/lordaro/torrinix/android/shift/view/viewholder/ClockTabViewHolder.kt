/*
 * Renders a two-tab row (info and notes) with a note-count badge. setContent sets the divider, the
 * count and the badge background, then paints the tabs from item.selectNote through
 * updateTabState. A tab click writes selectNote on the item itself, repaints and only then
 * notifies the callback, so a later rebind of the same item keeps the chosen tab. Tabs react only
 * when the callback also implements OnClickTab.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ClockTabItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class ClockTabViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<ClockTabItem>(inflater, R.layout.clock_tab_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.layout_info)
    lateinit var layoutInfo: View

    @BindView(R.id.layout_notes)
    lateinit var layoutNotes: View

    @BindView(R.id.txt_note_count)
    lateinit var txtCount: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ClockTabItem, onItemClicked: OnItemClick?) {
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        val countNotes = item.countNotes
        // The count is shown as plain digits: countNotes 3 displays "3".
        txtCount.text = "$countNotes"
        // The badge background is chosen on every bind, so a recycled holder never keeps the
        // previous item's unread or read look.
        txtCount.background = ContextCompat.getDrawable(itemView.context, if (item.hasUnReadNotes) R.drawable.clock_unread_notes_bg else R.drawable.clock_read_notes_bg)

        updateTabState(item)

        layoutInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (onItemClicked as? OnClickTab)?.let {
                    // The item is updated and the tabs repainted before the listener runs, so the
                    // listener sees the new selection.
                    item.selectNote = false
                    updateTabState(item)

                    it.onClickInfoTab()
                }
            }
        })

        layoutNotes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (onItemClicked as? OnClickTab)?.let {
                    item.selectNote = true
                    updateTabState(item)

                    it.onClickNotesTab()
                }
            }
        })
    }

    /**
     * Colours the info and notes tabs according to which one is selected.
     */
    private fun updateTabState(item: ClockTabItem) {
        // selectNote true highlights notes and false highlights info, so exactly one tab carries
        // the selected colour after each call.
        val selectedTab = ContextCompat.getColor(itemView.context, R.color.bg_tab_selected)
        val unSelectedTab = ContextCompat.getColor(itemView.context, R.color.bg_tab_unselected)

        layoutInfo.setBackgroundColor(if (item.selectNote) unSelectedTab else selectedTab)
        layoutNotes.setBackgroundColor(if (item.selectNote) selectedTab else unSelectedTab)
    }

    /**
     * Receives clicks on the info and notes tabs.
     */
    interface OnClickTab {

        /**
         * Invoked after selectNote has been set to false and the tabs repainted.
         */
        fun onClickInfoTab()

        /**
         * Invoked after selectNote has been set to true and the tabs repainted.
         */
        fun onClickNotesTab()
    }
}

/*
 * Shows a dialog of ApplyToElement rows that the user ticks one by one or in bulk (all, or Monday
 * to Friday by date), then returns the edited list to the hosting activity. newInstance puts the
 * list in the arguments, onCreateView hands it to the inner adapter, and each change replaces the
 * adapter's list with copies. An activity implementing ApplyToListener gets onApply on Done and
 * one onClosed per closing, whether by Done or by cancel.
 */
package au.com.lordaro.torrinix.android.view.main.timesheet.addedit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.view.common.dialog.selectlist.SelectListItemViewHolder
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.util.Calendar

class ApplyToDialogFragment : DialogFragment() {
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    lateinit var adapter: ApplyToAdapter

    /**
     * Set by onCancel so that the dismiss which follows a cancel does not call onClosed a second
     * time; onDismiss clears it again for the next closing.
     */
    private var cancelled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setTitle(R.string.apply_to)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_apply_to, container, false)
        ButterKnife.bind(this, view)

        recyclerView.layoutManager = LinearLayoutManager(context)
        // Throws unless the fragment was built through newInstance; the cast checks only for an
        // ArrayList, not its element type.
        val elements = (arguments?.getSerializable(ELEMENTS) as? ArrayList<ApplyToElement>) ?: throw IllegalArgumentException("missing args")
        adapter = ApplyToAdapter(elements)
        recyclerView.adapter = adapter
        return view
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        cancelled = true
        val parent = activity
        if (parent is ApplyToListener)
            parent.onClosed()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        val parent = activity
        if (parent is ApplyToListener && !cancelled)
            parent.onClosed()
        cancelled = false
    }

    @OnClick
    fun selectAllDaysClick() {
        // Locked elements are selected too; only onItemClick respects locked.
        adapter.elements = adapter.elements.map { e -> e.copy(selected = true) }
        adapter.notifyDataSetChanged()
    }

    @OnClick
    fun selectWeekDaysClick() {
        val cal = Calendar.getInstance()
        adapter.elements = adapter.elements.map { e ->
            cal.setTime(e.date)
            val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
            // Calendar.MONDAY is 2 and FRIDAY is 6, so a Saturday date (7) or a Sunday date (1) is
            // deselected; the weekday is read in the default time zone.
            e.copy(selected = (dayOfWeek >= Calendar.MONDAY && dayOfWeek <= Calendar.FRIDAY))
        }
        adapter.notifyDataSetChanged()
    }

    @OnClick
    fun doneClick() {
        val parent = activity
        if (parent is ApplyToListener)
            // The dismiss that follows triggers onDismiss with cancelled false, so the listener
            // sees onApply and then onClosed.
            parent.onApply(adapter.elements)
        dismiss()
    }

    inner class ApplyToAdapter(var elements: List<ApplyToElement>) : RecyclerView.Adapter<SelectListItemViewHolder>(), SelectListItemViewHolder.ClickListener {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectListItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_selectable_item, parent, false)
            return SelectListItemViewHolder(view, this)
        }

        override fun onBindViewHolder(holder: SelectListItemViewHolder, position: Int) {
            if (position >= 0 && position < elements.size)
                holder.bind(elements[position])
        }

        override fun getItemCount(): Int {
            return elements.size
        }

        override fun onItemClick(position: Int) {
            if (position >= 0 && position < elements.size)
                // Locked rows stay unchanged and are not redrawn; an unlocked row flips selected,
                // for example false to true at position 2, and only that row is redrawn.
                elements[position].let { e -> elements = elements.mapIndexed { i, it -> if (i == position && !it.locked) it.copy(selected = !it.selected) else it }; if (!e.locked) adapter.notifyItemChanged(position) }
        }
    }

    interface ApplyToListener {
        fun onApply(elements: List<ApplyToElement>)
        fun onClosed()

    }

    companion object {

        private const val ELEMENTS = "elements"

        fun newInstance(elements: ArrayList<ApplyToElement>): ApplyToDialogFragment {
            val args = Bundle()
            // The list is stored as Serializable, which is why newInstance takes an ArrayList.
            args.putSerializable(ELEMENTS, elements)
            val fragment = ApplyToDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a dialog that lists dates the user can toggle, then hands the result to the hosting
 * activity. newInstance stores the elements in the fragment arguments, and onViewCreated reads
 * them back into an Adapter. Every toggle or bulk-select replaces the adapter's items list with
 * fresh copies instead of changing elements in place. The done text passes the current items to
 * the activity, if it implements Listener, and then dismisses; any dismissal also calls
 * onDismissed, so onApplied always comes first.
 */
package au.com.lordaro.torrinix.android.view.applyto

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.binding.ApplyToDialogBinding
import au.com.lordaro.torrinix.android.view.common.dialog.util.ItemViewHolder
import java.util.ArrayList
import java.util.Calendar

class ApplyToDialog : DialogFragment() {
    lateinit var adapter: Adapter
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: ApplyToDialogBinding? = null

    private fun getBinding(): ApplyToDialogBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog builds the dialog, which is why it happens
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppAlertDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setTitle(R.string.apply_to)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ApplyToDialogBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle and a value that is not the expected list both end in this
        // exception, because the safe cast yields null.
        adapter = Adapter((arguments?.getSerializable(KEY_ELEMENT) as? ArrayList<ApplyToElement>)
                ?: throw IllegalArgumentException("missing args"))

        with(getBinding()) {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ApplyToDialog.adapter
            }

            selectAllDaysText.setOnClickListener {
                // This marks every row, start date included, even though a single tap cannot
                // change the start date.
                adapter.items = adapter.items.map { it.copy(selected = true) }
                adapter.notifyDataSetChanged()
            }
            selectWeekdaysText.setOnClickListener {
                // A single Calendar is reused for all items, and its time is reset for each
                // element; for example, a Saturday gives 7, which is outside 2..6, so that row
                // becomes unselected.
                with(Calendar.getInstance()) {
                    adapter.items = adapter.items.map {
                        this.time = it.date
                        val dayOfWeek = this.get(Calendar.DAY_OF_WEEK)
                        // Calendar.MONDAY = 2, Calendar.FRIDAY = 6
                        val isWeekday = dayOfWeek in Calendar.MONDAY..Calendar.FRIDAY
                        it.copy(selected = isWeekday)
                    }
                }
                adapter.notifyDataSetChanged()
            }
            // If the activity does not implement Listener, the selections are dropped, but the
            // dialog still closes.
            doneText.setOnClickListener {
                (activity as? Listener)?.onApplied(adapter.items)
                // Allowing state loss stops the dismissal from throwing when it runs after the
                // activity's state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? Listener)?.onDismissed()
    }

    /**
     * It is inner so that it can reach the dialog's adapter field when it refreshes a row.
     */
    inner class Adapter(elements: List<ApplyToElement>) : RecyclerView.Adapter<ItemViewHolder>(), ItemViewHolder.ItemClickListener {
        var items: List<ApplyToElement> = elements

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Positions outside the current list leave the holder unbound rather than throwing.
            if (position in items.indices) {
                holder.bind(items[position])
            }
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(parent, this)
        }

        /**
         * Only the tapped row can change. For example, tapping position 2 with selected=false
         * rebuilds the list with a copy of that row set to true, and every other element is kept
         * as it was.
         */
        override fun onItemClick(position: Int) {
            if (position in items.indices) {
                val item = items[position]
                items = items.mapIndexed { index, element ->
                    when (index) {
                        position -> {
                            if (!element.isStartDate) {
                                element.copy(selected = !element.selected)
                            } else {
                                element
                            }
                        }
                        else -> element
                    }
                }
                // Tapping the start date leaves its value unchanged, so no row is redrawn.
                if (!item.isStartDate) {
                    this@ApplyToDialog.adapter.notifyItemChanged(position)
                }
            }
        }
    }

    interface Listener {
        fun onDismissed()
        fun onApplied(items: List<ApplyToElement>)
    }

    companion object Factory {
        private const val KEY_ELEMENT = "elements"

        /**
         * The parameter is an ArrayList rather than a List so that it can go straight into
         * putSerializable.
         */
        fun newInstance(elements: ArrayList<ApplyToElement>): ApplyToDialog {
            val args = Bundle()
            args.putSerializable(KEY_ELEMENT, elements)
            return ApplyToDialog().apply {
                arguments = args
            }
        }
    }
}

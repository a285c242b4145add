/*
 * Shows a dialog that lists the given timesheets, keeping one per distinct formatted start date
 * and sorting them by start date. The list, title and message travel in the fragment arguments
 * built by getInstance. The host is found in onAttach and cleared in onDetach. Tapping a row
 * reports that timesheet's id and start date to the host, then dismisses. The row listener is
 * removed on dismiss.
 */
package au.com.lordaro.torrinix.android.timesheet.view.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.date.toArrayList
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.view.BaseItemClickListener
import au.com.lordaro.torrinix.android.timesheet.view.item.InvalidTimesheetItem
import com.torrinix.service.timesheet.Timesheet
import java.util.Date

class SelectPeriodTimesheetDialogFragment : DialogFragment() {

    private val adapter = ItemAdapter()
    private var callback: Callback? = null

    interface Callback {
        fun onInvalidTimesheet(timesheetId: Long, startDate: Date)
    }

    companion object {
        private const val ARG_MAP = "map"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        val TAG: String = SelectPeriodTimesheetDialogFragment::class.java.simpleName

        /**
         * Title and message are string resource ids; the list is copied into a serializable
         * ArrayList so it can be stored in the arguments Bundle.
         */
        fun getInstance(list: List<Timesheet>, title: Int, message: Int) =
                SelectPeriodTimesheetDialogFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(ARG_MAP, list.toArrayList())
                        putInt(ARG_TITLE, title)
                        putInt(ARG_MESSAGE, message)
                    }
                }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
        // The parent fragment is checked after the activity, so when both implement Callback the
        // parent fragment receives the events.
        val parent = parentFragment
        if (parent is Callback) {
            callback = parent
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = Dialogs.createThemedBuilder(requireActivity())
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_timesheet_period, null)
        val recyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Fails fast when the arguments are missing or the stored value is not an ArrayList.
        val timesheets = arguments?.getSerializable(ARG_MAP) as? ArrayList<Timesheet>
                ?: throw IllegalArgumentException(" must be array InvalidTimesheet")

        // keep only the first timesheet for each formatted start date
        val groupedMaps = timesheets.groupBy { it.startDate.prettyPrint() }
        // groupBy keeps first-seen order, so taking element 0 keeps the earliest listed timesheet
        // per date text. For example, A and B print the same date and C a later one: this gives
        // [A, C], which is then ordered by the real Date rather than the text.
        val invalidDates = groupedMaps.map {
            it.value[0]
        }.sortedBy { it.startDate }

        builder.setView(view)
        // The elvis throw fires only when arguments is null; a missing key gives 0 from getInt.
        view.findViewById<TextView>(R.id.txt_title).text = Fonts.getSemiboldText(
                resources.getString(
                        arguments?.getInt(ARG_TITLE)
                                ?:
                                throw IllegalArgumentException("use newinstnace")
                )
        )
        view.findViewById<TextView>(R.id.txt_message).text = Fonts.getSemiboldText(
                resources.getString(
                        arguments?.getInt(ARG_MESSAGE)
                                ?:
                                throw IllegalArgumentException("use newinstance")
                )
        )
        view.findViewById<TextView>(R.id.button_cancel).setOnClickListener { dismiss() }
        val items = invalidDates.map {
            InvalidTimesheetItem(it)
        }
        adapter.updateItems(items)
        adapter.setListener(object : BaseItemClickListener {
            override fun onClick(baseItem: Item, position: Int) {
                // Positions match invalidDates because items were mapped from that same list in
                // the same order.
                val invalidMap = invalidDates[position]
                callback?.onInvalidTimesheet(invalidMap.id, invalidMap.startDate)
                dismiss()
            }
        })
        return builder.create()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so the fragment holds no link to a detached host.
        callback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the row listener once the dialog closes.
        adapter.setListener(null)
    }
}

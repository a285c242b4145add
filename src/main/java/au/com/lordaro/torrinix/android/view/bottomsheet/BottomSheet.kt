/*
 * Shows a list of Items in a Material bottom sheet dialog, using one ItemAdapter across shows.
 * Calling show while the sheet is visible dismisses it and returns false instead of building a new
 * sheet. The adapter's listener comes from setItemListener or from the show argument, and it is
 * cleared when the dialog is dismissed. After that, a listener has to be supplied again before the
 * next show.
 */
package au.com.lordaro.torrinix.android.view.bottomsheet

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.util.ui.roundTopCorners
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheet {

    /**
     * Null until the first show, and replaced by a new dialog on each show that is not a
     * toggle-off.
     */
    private var dialog: BottomSheetDialog? = null
    private val adapter = ItemAdapter()

    fun dismiss() {
        dialog?.dismiss()
    }

    fun setItemListener(itemListener: ItemActionListener?) {
        adapter.setListener(itemListener)
    }

    fun show(activity: Activity, title: String, sheetModelList: List<Item>, listener: DialogInterface.OnCancelListener? = null, itemListener: ItemActionListener? = null): Boolean {
        // A second show while the sheet is visible closes it. The false return tells the caller
        // that nothing new was shown.
        if (hideIfShowing()) {
            return false
        }

        val layout = activity.layoutInflater.inflate(R.layout.sliding_bottom_sheet, null)
        layout.findViewById<TextView>(R.id.txt_title_sheet).text = title
        val recyclerView = layout.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        adapter.updateItems(sheetModelList)

        // A null itemListener keeps whatever setItemListener installed, so the two ways of setting
        // a listener can be mixed.
        if (itemListener != null) {
            adapter.setListener(itemListener)
        }

        dialog = BottomSheetDialog(activity)
        dialog?.setContentView(layout)
        listener?.let {
            dialog?.setOnCancelListener(it)
        }

        layout.roundTopCorners()

        dialog?.show()
        // The dismiss listener clears the shared adapter's listener, so it no longer holds the
        // caller's callback.
        dialog?.setOnDismissListener {
            adapter.setListener(null)
        }

        return true
    }

    private fun hideIfShowing(): Boolean {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            return true
        }
        return false
    }
}

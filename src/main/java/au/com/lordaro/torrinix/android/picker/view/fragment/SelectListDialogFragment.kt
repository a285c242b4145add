/*
 * Shows a themed dialog that lists parcelable SelectListItem entries in a vertical RecyclerView
 * and reports the tapped entry, tagged with a caller-chosen integer id, to whichever host
 * implements Callback. newInstance packs the id, items and title resource into the arguments.
 * onCreateDialog reads the title from them, and onViewCreated builds the ItemAdapter from the
 * items. Clicks reach this fragment only while it is resumed, because onResume registers it as the
 * adapter listener and onPause removes it. The callback is resolved in onAttach and dropped in
 * onDetach.
 */
package au.com.lordaro.torrinix.android.picker.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.binding.SelectListDialogBinding
import au.com.lordaro.torrinix.android.picker.list.ItemAdapter
import au.com.lordaro.torrinix.android.view.common.dialog.util.SelectListItem

class SelectListDialogFragment : DialogFragment(), ItemAdapter.OnItemClickListener {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! on _binding.
     */
    private val binding get() = _binding!!
    private var _binding: SelectListDialogBinding? = null

    private var mCallback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked after the host context, so when both implement Callback
        // the parent fragment wins; when neither does, mCallback stays null and a click only
        // dismisses the dialog.
        if (context is Callback) mCallback = context

        val parent = parentFragment
        if (parent is Callback) mCallback = parent

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppAlertDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d: Dialog = super.onCreateDialog(savedInstanceState)
        // Throws when no arguments bundle was set, which happens only if the fragment was not
        // built through newInstance.
        val args = arguments ?: throw IllegalArgumentException("missing arg title")

        // -1 is the "no title" marker: newInstance always stores titleRes, so the default title is
        // kept only when the caller passes -1.
        val titleRes = args.getInt(ARG_TITLE_RES, -1)
        if (titleRes != -1) d.setTitle(titleRes)

        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SelectListDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        mCallback = null
    }

    /**
     * Assigned in onViewCreated, which runs before onResume and onPause, so those calls always
     * find it initialised.
     */
    lateinit var selectListRecyclerAdapter: ItemAdapter

    /**
     * Called when an item is clicked in the recycler; sends the clicked item and the dialog id
     * back to the attached activity or fragment, then dismisses the dialog
     */
    override fun onItemClick(item: SelectListItem) {
        mCallback?.onItemSelected(requireArguments().getInt(ARG_DIALOG_ID), item)
        // Allowing state loss avoids an IllegalStateException if the click lands after the host
        // has saved its state; the dismissal may then be lost on restore.
        dismissAllowingStateLoss()
    }

    /**
     * The id passed back is the one given to newInstance, which lets one host tell several of
     * these dialogs apart.
     */
    interface Callback {
        fun onItemSelected(id: Int, dto: SelectListItem)
    }

    override fun onPause() {
        super.onPause()
        selectListRecyclerAdapter.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        selectListRecyclerAdapter.setListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            requireArguments().let { args ->
                val dtos = args.getParcelableArrayList<SelectListItem>(ARG_ITEMS)!!
                selectListRecyclerAdapter = ItemAdapter(dtos)
            }
            setAdapter(selectListRecyclerAdapter)
        }
    }

    companion object {
        private const val ARG_ITEMS = "items"
        private const val ARG_DIALOG_ID = "id"
        private const val ARG_TITLE_RES = "titleRes"

        /**
         * Builds the dialog with everything it later reads from its arguments, so it survives
         * recreation by the fragment manager.
         */
        fun newInstance(
            id: Int,
            items: ArrayList<SelectListItem>,
            titleRes: Int
        ): SelectListDialogFragment {
            val bundle = Bundle()
            bundle.putInt(ARG_DIALOG_ID, id)
            bundle.putParcelableArrayList(ARG_ITEMS, items)
            bundle.putInt(ARG_TITLE_RES, titleRes)
            return SelectListDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}

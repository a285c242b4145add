/*
 * Edits one emergency contact, primary or secondary as chosen by the fragment arguments, as a
 * RecyclerView of items driven by an injected presenter that calls back through the
 * EditEmergencyContactView methods to refresh the list, title, save button and dialogs. Text edits
 * go from the adapter listener to presenter.onTextChanged, and saves come from the menu item or
 * the confirm dialog. Back presses arrive from the host activity through onClickBack. The
 * presenter is attached and the adapter listener set in onResume, and both are released in
 * onPause. Presenter state is saved and restored through its own instance-state methods, and
 * scrolling pushes whether the list can still scroll up into the toolbar view model.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.ScreenView
import au.com.lordaro.torrinix.android.analytics.screen.emergencycontact.EditPrimaryEmergencyContactScreen
import au.com.lordaro.torrinix.android.analytics.screen.emergencycontact.EditSecondaryEmergencyContactScreen
import au.com.lordaro.torrinix.android.emergencycontacts.R
import au.com.lordaro.torrinix.android.emergencycontacts.databinding.EditEmergencyContactDetailsBinding
import au.com.lordaro.torrinix.android.emergencycontacts.di.DaggerEditEmergencyContactComponent
import au.com.lordaro.torrinix.android.emergencycontacts.di.EditEmergencyContactModule
import au.com.lordaro.torrinix.android.emergencycontacts.presenter.ContactType
import au.com.lordaro.torrinix.android.emergencycontacts.presenter.EditEmergencyContactDetailsPresenter
import au.com.lordaro.torrinix.android.emergencycontacts.view.EditEmergencyContactView
import au.com.lordaro.torrinix.android.emergencycontacts.view.TextChangeListener
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.KeyboardUtils
import au.com.lordaro.torrinix.android.view.BaseFragment
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider
import com.google.android.material.snackbar.Snackbar
import app.viewmodel.DistinctFlagViewModel
import javax.inject.Inject

class EditEmergencyContactDetailsFragment : BaseFragment(), EditEmergencyContactView {

    @Inject
    lateinit var presenter: EditEmergencyContactDetailsPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var toolbarViewModel: DistinctFlagViewModel

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Read by onPrepareOptionsMenu each time the menu is rebuilt.
     */
    private var showSaveButton: Boolean = false
    private val adapter = ItemAdapter()
    private val layoutManager = LinearLayoutManager(context)
    private val onScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(-1) is true whenever the list is not at its top, e.g. true after
            // scrolling down a little and false again once back at the first item.
            toolbarViewModel.setFlag(recyclerView.canScrollVertically(-1))
        }
    }
    private var _binding: EditEmergencyContactDetailsBinding? = null

    /**
     * Reads the mode stored by newInstance and throws if it is missing or of another type.
     */
    private fun getEditMode() = arguments?.getSerializable(ARG_EDIT_MODE) as? ContactType
        ?: throw IllegalArgumentException("edit mode must be provided")

    private fun sendScreenView() {
        // As a when expression over ContactType it must cover every value, so a new ContactType
        // will not compile here until it is mapped to a screen.
        val screenView: ScreenView = when (getEditMode()) {
            ContactType.PRIMARY -> EditPrimaryEmergencyContactScreen

            ContactType.SECONDARY -> EditSecondaryEmergencyContactScreen
        }
        analytics.trackScreen(requireActivity(), screenView)
    }

    override fun closeActivity() {
        activity?.finish()
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(requireContext(), requireActivity().currentFocus)
    }

    fun onClickBack() {
        presenter.onBackClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injector = DaggerEditEmergencyContactComponent.builder()

        // Builds the same component as the host activity, with this fragment's own edit mode and
        // the activity as view model owner.
        injector.appComponent((activity?.application as TorriNixApplication).appComponent)
            .editEmergencyContactModule(EditEmergencyContactModule(getEditMode()))
            .activityViewModelProvider(ActivityViewModelProvider(requireActivity()))
            .build()
            .inject(this)

        // Runs before the view is attached; savedInstanceState is null on first creation.
        presenter.onRestoreInstanceState(savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        // Sent in onCreate, so once per fragment instance, including one recreated after a
        // configuration change.
        sendScreenView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = EditEmergencyContactDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener before the binding is cleared so the old view no longer pushes
        // scroll state.
        binding.recyclerView.removeOnScrollListener(onScrollListener)
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_SAVE) {
            presenter.onSaveClicked()
            return true
        }
        // The home item is passed to the presenter, but the result of super is returned, so it is
        // not marked as handled here.
        if (item.itemId == android.R.id.home)
            presenter.onBackClicked()
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Detaches the presenter on every pause, and clearing the listener stops text changes from
        // reaching it until onResume sets a new one.
        presenter.destroy()
        adapter.setListener(null)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Removing first stops duplicate save items from piling up each time the menu is
        // invalidated; its visibility comes from showSaveButton.
        menu.removeItem(MENU_SAVE)
        menu.add(10, MENU_SAVE, 10, "Save").setVisible(showSaveButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.setListener(object : TextChangeListener() {
            override fun onTextChanged(baseItem: Item, string: String, position: Int) {
                // The position given by the adapter is not passed on; the presenter works from the
                // item itself.
                presenter.onTextChanged(baseItem, string)
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the presenter add its state to the bundle later given back to onCreate and passed
        // to onRestoreInstanceState.
        presenter.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = this@EditEmergencyContactDetailsFragment.layoutManager
            adapter = this@EditEmergencyContactDetailsFragment.adapter
            addOnScrollListener(onScrollListener)
        }
    }

    override fun setSaveButtonVisibility(show: Boolean) {
        showSaveButton = show
        // The flag is set first because invalidating triggers onPrepareOptionsMenu, which reads
        // it.
        requireActivity().supportInvalidateOptionsMenu()
    }

    override fun setTitle(@StringRes titleRes: Int) {
        (activity as AppCompatActivity).supportActionBar?.setTitle(Fonts.getSemiboldTextFromResource(titleRes))
    }

    override fun showErrorSaving(message: String) {
        Dialogs.showAlertDialog(
            getString(R.string.save_changes_failed),
            message,
            requireContext()
        ).show()
    }

    /**
     * Save runs the same path as the menu item; the other button tells the presenter to discard
     * the edits.
     */
    override fun showSaveDialog() {
        Dialogs.createThemedBuilder(requireContext())
            .setTitle(R.string.confirm_not_saving_title)
            .setMessage(R.string.confirm_not_saving_message)
            .setPositiveButton(R.string.confirm_save) { _, _ -> presenter.onSaveClicked() }
            .setNegativeButton(R.string.confirm_do_not_save) { _, _ -> presenter.onDiscardClicked() }
            .show()
    }

    override fun showSnackbar(message: String) {
        // Anchored to the list, so it needs the view to exist.
        Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Hands the new items to the adapter, which computes the diff and returns calculateDiff's
     * result to the presenter.
     */
    override fun updateList(list: List<Item>): List<Int> = adapter.calculateDiff(list)

    companion object {
        private const val MENU_SAVE = 10
        private const val ARG_EDIT_MODE = "ARG_EDIT_MODE"

        // Storing the mode in the arguments lets it survive recreation, since the framework keeps
        // a fragment's arguments.
        @JvmStatic
        fun newInstance(editMode: ContactType) =
            EditEmergencyContactDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_EDIT_MODE, editMode)
                }
            }
    }
}

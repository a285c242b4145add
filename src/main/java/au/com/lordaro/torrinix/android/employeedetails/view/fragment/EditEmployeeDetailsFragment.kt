/*
 * Hosts one editing screen for employee details, chosen by the EditMode passed in the arguments,
 * and acts as the view for EditEmployeeDetailsPresenter. onCreate builds the dependency component
 * from that mode and injects the presenter, the analytics tracker and the toolbar flag model.
 * onResume attaches the presenter and routes adapter clicks, text edits and toggles to it, and
 * onPause releases both. The presenter then drives the screen through the view methods: it pushes
 * item lists into the RecyclerView adapter, toggles the Save menu item, shows dialogs and launches
 * picker activities. Each picker is started with its own request code, and onActivityResult sends
 * the chosen item back to the matching presenter callback.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.DistinctFlagViewModel
import au.com.lordaro.torrinix.android.R as R_App
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.screen.profile.ContactDetailsQuery
import au.com.lordaro.torrinix.android.data.profile.CountriesQuery
import au.com.lordaro.torrinix.android.data.profile.GendersQuery
import au.com.lordaro.torrinix.android.data.profile.PostalAddressQuery
import au.com.lordaro.torrinix.android.data.profile.ResidentialAddressQuery
import au.com.lordaro.torrinix.android.data.profile.TitlesQuery
import au.com.lordaro.torrinix.android.employeedetails.databinding.EmployeeDetailsBinding
import au.com.lordaro.torrinix.android.employeeedit.di.EditModule
import au.com.lordaro.torrinix.android.employeeedit.di.EmployeeDetailsComponent
import au.com.lordaro.torrinix.android.employeeedit.presenter.EditEmployeeDetailsPresenter
import au.com.lordaro.torrinix.android.employeedetails.presenter.EditMode
import au.com.lordaro.torrinix.android.employeeedit.view.EditEmployeeDetailsView
import au.com.lordaro.torrinix.android.employeeedit.view.ItemListener
import au.com.lordaro.torrinix.android.employeedetails.R
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.picker.model.AddressItem
import au.com.lordaro.torrinix.android.picker.model.AddressPickerItem
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.model.SuburbOptionPicked
import au.com.lordaro.torrinix.android.picker.view.activity.AddressPickerActivity
import au.com.lordaro.torrinix.android.picker.view.activity.AddressPickerUkActivity
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.picker.view.activity.SuburbPickerActivity
import au.com.lordaro.torrinix.android.picker.view.activity.SuburbPickerOptions
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.KeyboardUtils
import au.com.lordaro.torrinix.android.view.BaseFragment
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.employee.CountryDto
import com.torrinix.service.employee.EmployeeDetailsDto
import com.torrinix.service.employee.TitleDto
import javax.inject.Inject

class EditEmployeeDetailsFragment : BaseFragment(), EditEmployeeDetailsView {

    /**
     * Injected in onCreate, attached in onResume and destroyed in onPause, so it only receives
     * view events while the fragment is resumed.
     */
    @Inject
    lateinit var presenter: EditEmployeeDetailsPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Non-null only between onCreateView and onDestroyView. The binding!! reads in onViewCreated,
     * showSnackbar and highlightFirstInlineError assume the view exists at that moment.
     */
    private var binding: EmployeeDetailsBinding? = null
    /**
     * One adapter is kept for the fragment's lifetime and reattached to each new RecyclerView in
     * onViewCreated. Its listener is set in onResume and cleared in onPause.
     */
    private val adapter = ItemAdapter()
    private val layoutManager = LinearLayoutManager(context)

    /**
     * Read by onPrepareOptionsMenu and changed only through setSaveButtonVisibility, which also
     * invalidates the menu.
     */
    private var showSaveButton = false

    /**
     * Receives the scroll-up flag from onScrollListener on every scroll event.
     */
    @Inject lateinit var toolbarViewModel: DistinctFlagViewModel


    // Tells the toolbar whether the list can still scroll up
    private val onScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Direction -1 asks about scrolling up. The value is false while the first row sits at
            // the top and true once the user has scrolled down.
            val canScrollUp = recyclerView.canScrollVertically(-1)
            toolbarViewModel.setFlag(canScrollUp)
        }
    }

    /**
     * Read from the arguments on each access rather than cached. newInstance is the only code here
     * that stores it; a fragment created without it fails with IllegalArgumentException in
     * onCreate.
     */
    private val editMode: EditMode
        get() = arguments?.getSerializable(ARG_EDIT_MODE) as? EditMode
                ?: throw IllegalArgumentException("edit mode must be provided")


    /**
     * Gives the presenter the same back event that the toolbar home button sends from
     * onOptionsItemSelected.
     */
    fun onClickBack() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must be built and injected before anything touches presenter or analytics,
        // since both are lateinit. The edit mode goes into EditModule, so the module receives this
        // screen's mode.
        val component = EmployeeDetailsComponent.builder()
                .appComponent((activity!!.application as TorriNixApplication).appComponent)
                .module(EditModule(editMode))
                .viewModelProvider(ActivityViewModelProvider(requireActivity()))
                .build()
        component.inject(this)
        // Runs after injection so the presenter can restore its own state. The bundle is null on a
        // first launch.
        presenter.onRestoreInstanceState(savedInstanceState)
        // Needed so that onPrepareOptionsMenu and onOptionsItemSelected are called for this
        // fragment's Save item.
        setHasOptionsMenu(true)
        sendScreenView()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = EmployeeDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before the binding is dropped, so the old RecyclerView no longer
        // holds it. onViewCreated adds it again to the next view.
        binding!!.recyclerView.removeOnScrollListener(onScrollListener)
        binding = null
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // MENU_SAVE is the id given to the item when onPrepareOptionsMenu creates it.
        if (menuItem.itemId == MENU_SAVE) {
            presenter.onSave()
            return true
        }
        // The home button is forwarded to the presenter, but the method still falls through to
        // super, so the result is whatever the base class returns for it.
        if (menuItem.itemId == android.R.id.home) {
            presenter.onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with attachView in onResume. Clearing the adapter listener stops row callbacks
        // from reaching the presenter while the fragment is paused.
        presenter.destroy()
        adapter.setListener(null)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The item is added here the first time the menu is prepared and reused after that, and
        // its visibility follows showSaveButton. setSaveButtonVisibility invalidates the menu so
        // this runs again.
        val saveItem = menu.findItem(MENU_SAVE) ?: menu.add(MENU_SAVE, MENU_SAVE, 10, "Save")
        saveItem.isVisible = showSaveButton
        // When visible, the item stays pinned in the action bar rather than moving into the
        // overflow menu.
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)

        // A new listener is installed on each resume. The position argument is dropped for text
        // and toggle events, so the presenter gets only the item for those.
        adapter.setListener(object : ItemListener {
            override fun onClick(item: Item, position: Int) {
                presenter.onClick(item, position)
            }

            override fun onTextChanged(item: Item, value: String, position: Int) {
                presenter.onTextChanged(item, value)
            }

            override fun onToggled(item: Item, checked: Boolean, position: Int) {
                presenter.onToggled(item, checked)
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its own state here. After recreation, onCreate hands that state
        // back through onRestoreInstanceState.
        presenter.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses the fragment-level layout manager and adapter, so the list contents survive view
        // recreation for as long as the fragment instance lives.
        with(binding!!.recyclerView) {
            layoutManager = this@EditEmployeeDetailsFragment.layoutManager
            adapter = this@EditEmployeeDetailsFragment.adapter
            addOnScrollListener(onScrollListener)
        }
    }

    /**
     * Sends the screen view for the current edit mode.
     */
    private fun sendScreenView() {
        // The when is used as an expression, so it must cover every EditMode value. Adding a new
        // mode requires a screen here before the code compiles.
        val screen = when (editMode) {
            EditMode.CONTACT_DETAILS -> ContactDetailsQuery
            EditMode.RESIDENTIAL_ADDRESS -> ResidentialAddressQuery
            EditMode.POSTAL_ADDRESS -> PostalAddressQuery
            EditMode.GENDER -> GendersQuery
            EditMode.TITLE -> TitlesQuery
        }
        analytics.trackScreen(requireActivity(), screen)
    }


    override fun openAddressTypePickerPostal(addressTypeId: String, list: List<EmployeeDetailsDto.AddressType>) {
        // Items are numbered by list position, so the presenter later receives an index, not the
        // address type id. For two types where the second matches addressTypeId, the picker shows
        // the second checked, and choosing it returns id 1.
        val items = list.mapIndexed { index, genderItem ->
            SelectItem(index.toLong(),
                    genderItem.friendlyName,
                    genderItem.id == addressTypeId)
        }
        val intent = SelectItemActivity.createIntentWithDate(requireContext(), ArrayList(items)
                , R.string.employe_details_residential_type
                , R.string.empty_state_gender_title
                , R.string.empty_state_gender_message, false)
        // The result comes back under PICK_ADDRESS_TYPE_POSTAL and reaches
        // onPostalAddressTypeSelected.
        launchWithResult(intent, this, PICK_ADDRESS_TYPE_POSTAL)
    }

    override fun openAddressTypePickerResidential(addressTypeId: String, list: List<EmployeeDetailsDto.AddressType>) {
        // Same index numbering as the postal picker. Only the request code
        // PICK_ADDRESS_TYPE_RESIDENTIAL differs, which routes the choice to
        // onResidentialAddressTypeSelected.
        val items = list.mapIndexed { index, genderItem ->
            SelectItem(index.toLong(),
                    genderItem.friendlyName,
                    genderItem.id == addressTypeId)
        }
        val intent = SelectItemActivity.createIntentWithDate(requireContext(), ArrayList(items)
                , R.string.employe_details_residential_type
                , R.string.empty_state_gender_title
                , R.string.empty_state_gender_message, false)
        launchWithResult(intent, this, PICK_ADDRESS_TYPE_RESIDENTIAL)
    }

    override fun openCountryPickerPostal(selectedCountryId: String?, list: List<CountryDto>) {
        // Records the country list as its own screen view before the picker opens, separate from
        // the edit screen tracked in onCreate.
        analytics.trackScreen(requireActivity(), CountriesQuery)
        // The string country id becomes a numeric item id through its hash, so the presenter gets
        // that hash back, not the id itself. For example, an id of "AU" hashes to 65*31+85 = 2100.
        val items = list.map { countryItem ->
            SelectItem(countryItem.id.hashCode().toLong(),
                    countryItem.name ?: "",
                    countryItem.id == selectedCountryId)
        }
        val intent = SelectItemActivity.createIntentWithDate(requireContext(),
                ArrayList(items),
                R.string.select_country,
                R.string.empty_state_country_title, R.string.empty_state_country_message)
        launchWithResult(intent, this, SEARCH_POSTAL_COUNTRY)
    }

    override fun openCountryPickerResidential(selectedCountryId: String?, list: List<CountryDto>) {
        analytics.trackScreen(requireActivity(), CountriesQuery)
        // Mirrors openCountryPickerPostal. Only the request code SEARCH_RESIDENTIAL_COUNTRY
        // differs, which sends the choice to onResidentialCountrySelected.
        val items = list.map { countryItem ->
            SelectItem(countryItem.id.hashCode().toLong(),
                    countryItem.name ?: "",
                    countryItem.id == selectedCountryId)
        }
        val intent = SelectItemActivity.createIntentWithDate(requireContext(),
                ArrayList(items),
                R.string.select_country,
                R.string.empty_state_country_title, R.string.empty_state_country_message)
        launchWithResult(intent, this, SEARCH_RESIDENTIAL_COUNTRY)
    }

    override fun openGenderPicker(selectedGender: String?, list: List<String>) {
        val items = ArrayList<SelectItem>(list.size)
        // The not-specified entry uses id -1 and is checked when no gender is set, and the indexed
        // entries start at 0. With ["Female","Male"] and "Male" selected, the picker gets -1
        // unchecked, 0 Female unchecked and 1 Male checked; choosing Male returns id 1.
        items.add(SelectItem(-1, getString(R_App.string.not_specified), selectedGender == null))
        val list = list.mapIndexed { index, s ->
            SelectItem(index.toLong(), s, s == selectedGender)
        }
        items.addAll(list)
        val intent = SelectItemActivity.createIntentWithDate(requireContext(),
                items,
                R.string.select_gender,
                R.string.empty_state_gender_title,
                R.string.empty_state_gender_message)
        launchWithResult(intent, this, PICK_GENDER)
    }

    override fun openTitlePicker(titleId: Long, list: List<TitleDto>) {
        val items = ArrayList<SelectItem>(list.size)
        // Id -1 marks "not specified" and is checked for any titleId of zero or less. The real
        // entries keep their TitleDto ids, so a pick returns the title's own id to
        // onTitleSelected.
        items.add(SelectItem(-1, getString(R_App.string.not_specified), titleId <= 0))
        items.addAll(list.map {
            SelectItem(it.id,
                    it.description ?: "",
                    it.id == titleId)
        })

        val intent = SelectItemActivity.createIntentWithDate(requireContext(),
                ArrayList(items),
                R.string.select_title,
                R.string.empty_state_title_title,
                R.string.empty_state_title_message)
        launchWithResult(intent, this, PICK_TITLE)
    }

    override fun searchPostalAddress(countryCode: String, suburb: String?, isSearchable: Boolean, isStrict: Boolean) {
        // The country code, the optional suburb and the searchable and strict flags are passed
        // through unchanged. The pick returns as an AddressItem under SEARCH_POSTAL_ADDRESS.
        val intent = AddressPickerActivity
                .createIntent(requireContext(), R.string.select_address, countryCode, suburb, isSearchable, isStrict)
        launchWithResult(intent, this, SEARCH_POSTAL_ADDRESS)
    }

    override fun searchPostalSuburb(suburbPickerOptions: SuburbPickerOptions) {
        // The options object is forwarded as is. The result comes back as a SuburbOptionPicked
        // under SEARCH_POSTAL_SUBURB.
        val intent = SuburbPickerActivity
                .createIntent(requireContext(), suburbPickerOptions)
        launchWithResult(intent, this, SEARCH_POSTAL_SUBURB)
    }

    override fun searchResidentialAddress(countryCode: String, suburb: String?, isSearchable: Boolean, isStrict: Boolean) {
        // Same picker as the postal search. Only SEARCH_RESIDENTIAL_ADDRESS differs, which sends
        // the result to onResidentialAddressSelected.
        val intent = AddressPickerActivity
                .createIntent(requireContext(), R.string.select_address, countryCode, suburb, isSearchable, isStrict)
        launchWithResult(intent, this, SEARCH_RESIDENTIAL_ADDRESS)
    }

    override fun searchResidentialSuburb(suburbPickerOptions: SuburbPickerOptions) {
        // Same as searchPostalSuburb, but the result returns under SEARCH_RESIDENTIAL_SUBURB and
        // goes to onResidentialSuburbSelected.
        val intent = SuburbPickerActivity
                .createIntent(requireContext(), suburbPickerOptions)
        launchWithResult(intent, this, SEARCH_RESIDENTIAL_SUBURB)
    }

    override fun selectResidentialAddressSuggestion(address: String?, id: Long?) {
        // Passes the suggestion text and id, either of which may be null. The chosen
        // AddressPickerItem returns under PICK_RESIDENTIAL_ADDRESS and goes to
        // onResidentialAddressPicked.
        val intent = AddressPickerUkActivity.createIntent(requireContext(), R.string.select_address, address, id)
        launchWithResult(intent, this, PICK_RESIDENTIAL_ADDRESS)
    }

    override fun setSaveButtonVisibility(show: Boolean) {
        // The flag must be set before the invalidate, because the invalidate makes
        // onPrepareOptionsMenu run again and read it.
        showSaveButton = show
        requireActivity().supportInvalidateOptionsMenu()
    }

    override fun setTitle(id: Int) {
        // Assumes the host activity is an AppCompatActivity. If it has no support action bar, the
        // title is skipped.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setTitle(Fonts.getSemiboldTextFromResource(id))
    }

    override fun showErrorSaving(message: String) {
        // Shows an alert with the save-failure string as its title and the presenter's message as
        // its body.
        Dialogs.showAlertDialog(getString(R.string.save_changes_failed), message, requireContext()).show()
    }

    override fun showSaveDialog() {
        // The positive button saves and the negative button discards, both through the presenter.
        // Dismissing the dialog any other way calls neither.
        Dialogs

                .createThemedBuilder(requireContext())
                .setTitle(R.string.confirm_not_saving_title)
                .setMessage(R.string.confirm_not_saving_message)
                .setPositiveButton(R.string.confirm_save, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        presenter.onSave()
                    }
                })
                .setNegativeButton(R.string.confirm_do_not_save, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        presenter.onDiscard()
                    }
                })
                .show()
    }

    override fun showSnackbar(message: String) {
        // Duration -1 is Snackbar.LENGTH_SHORT. The snackbar is anchored to the list, so it needs
        // the view to exist.
        Snackbar.make(binding!!.recyclerView, message, -1).show()
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun updateList(list: List<Item>): List<Int> {
        // Hands the new items to the adapter and returns the list of ints that the adapter
        // computes, without touching the RecyclerView directly.
        return adapter.calculateDiff(list)
    }

    override fun closeActivity() {
        // Finishes the host activity, and does nothing if the fragment is no longer attached.
        activity?.finish()
    }

    override fun hideKeyboard() {
        // Uses whichever view currently has focus in the activity, which may be null when nothing
        // is focused.
        KeyboardUtils.hideKeyboard(requireContext(), requireActivity().currentFocus)
    }

    override fun highlightFirstInlineError() {
        // Only the first item reporting an error is used. If indexOfItem returns -1, the item is
        // not in the adapter and no scroll happens.
        adapter.findItemWithError()?.let {
            val errorPosition = adapter.indexOfItem(it)
            if (errorPosition != -1) {
                // A fresh RecyclerView.State is passed because the smooth-scroll call requires one
                // and the fragment holds no live state.
                layoutManager.smoothScrollToPosition(binding!!.recyclerView, RecyclerView.State(), errorPosition)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data are ignored, so the presenter keeps its
        // current values.
        if (resultCode == Activity.RESULT_OK && data != null)
            // Every picker returns its choice under the "item" extra. The request code decides
            // both the type used to read it and the presenter callback that receives it.
            when (requestCode) {
                PICK_TITLE -> {
                    // SelectItem results are read as parcelables, while address, suburb and
                    // address-picker results are read as serializables.
                    val item = data.getParcelableExtra<SelectItem>("item")
                    presenter.onTitleSelected(item.id, item.name)
                }
                PICK_GENDER -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    presenter.onGenderSelected(item.id, item.name)
                }
                SEARCH_RESIDENTIAL_ADDRESS -> {
                    val address = data.getSerializableExtra("item") as AddressItem
                    presenter.onResidentialAddressSelected(address)
                }
                SEARCH_POSTAL_ADDRESS -> {
                    val address = data.getSerializableExtra("item") as AddressItem
                    presenter.onPostalAddressSelected(address)
                }
                SEARCH_RESIDENTIAL_SUBURB -> {
                    val picked = data.getSerializableExtra("item") as SuburbOptionPicked
                    presenter.onResidentialSuburbSelected(picked)
                }
                SEARCH_POSTAL_SUBURB -> {
                    val picked = data.getSerializableExtra("item") as SuburbOptionPicked
                    presenter.onPostalSuburbSelected(picked)
                }
                SEARCH_RESIDENTIAL_COUNTRY -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    presenter.onResidentialCountrySelected(item.id, item.name)
                }
                SEARCH_POSTAL_COUNTRY -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    presenter.onPostalCountrySelected(item.id, item.name)
                }
                PICK_ADDRESS_TYPE_RESIDENTIAL -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    presenter.onResidentialAddressTypeSelected(item.id, item.name)
                }
                PICK_ADDRESS_TYPE_POSTAL -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    presenter.onPostalAddressTypeSelected(item.id, item.name)
                }
                PICK_RESIDENTIAL_ADDRESS -> {
                    val item = data.getSerializableExtra("item") as AddressPickerItem
                    presenter.onResidentialAddressPicked(item)
                }
                PICK_POSTAL_ADDRESS -> {
                    val item = data.getSerializableExtra("item") as AddressPickerItem
                    presenter.onPostalAddressPicked(item)
                }
            }
    }

    companion object {
        /**
         * The key under which newInstance stores the mode and from which the editMode getter reads
         * it.
         */
        private const val ARG_EDIT_MODE = "ARG_EDIT_MODE"
        /**
         * Used as both the group id and the item id when the Save item is created.
         */
        private const val MENU_SAVE = 10

        /**
         * Request codes for launchWithResult. Each picker has its own code so that
         * onActivityResult can tell the results apart.
         */
        const val PICK_TITLE = 1
        const val PICK_GENDER = 2

        const val SEARCH_RESIDENTIAL_ADDRESS = 3

        const val SEARCH_POSTAL_ADDRESS = 4
        const val SEARCH_RESIDENTIAL_SUBURB = 5
        const val SEARCH_POSTAL_SUBURB = 6

        const val SEARCH_RESIDENTIAL_COUNTRY = 7
        const val SEARCH_POSTAL_COUNTRY = 8

        const val PICK_ADDRESS_TYPE_RESIDENTIAL = 9
        const val PICK_ADDRESS_TYPE_POSTAL = 10

        const val PICK_RESIDENTIAL_ADDRESS = 11
        const val PICK_POSTAL_ADDRESS = 12


        /**
         * The mode goes into the arguments bundle, so it is available again after the system
         * recreates the fragment.
         */
        @JvmStatic fun newInstance(
                editMode: EditMode): EditEmployeeDetailsFragment {
            val fragment = EditEmployeeDetailsFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_EDIT_MODE, editMode)
            }
            return fragment
        }
    }
}

/*
 * Edits one group of an employee's details, chosen by the edit mode, as an immutable copy. On
 * first attach the stored details are read once into both original and edited. Each user action
 * replaces edited with a changed copy and usually calls render. render rebuilds the rows for the
 * mode and shows the save button only while edited differs from original. Pickers open through the
 * view, and their results come back through the on...Selected and on...Picked methods. Both copies
 * survive instance-state saves, save sends both to the repository, and back with changes asks
 * before closing.
 */
package au.com.lordaro.torrinix.android.employeeedit.presenter

import android.content.res.Resources
import android.os.Bundle
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.address.places.AddressSearchService
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.employeedetails.presenter.EditMode
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.EmployeeDetailsUseSameAddressKeyToggleItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal.EmployeeDetailsEditPostalAddressLine1OutlineItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal.EmployeeDetailsEditPostalAddressLine2OutlineItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal.EmployeeDetailsEditPostalCountryKeyValueItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal.EmployeeDetailsEditPostalPostcodeOutlineItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal.EmployeeDetailsEditPostalStateKeyToggleItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal.EmployeeDetailsEditPostalSuburbOutlineItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.EmployeeDetailsEditResidentialAddressLine1OutlineItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.EmployeeDetailsEditResidentialAddressLine2OutlineItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.EmployeeDetailsEditResidentialCountryKeyValueItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.EmployeeDetailsEditResidentialPostcodeOutlineItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.EmployeeDetailsEditResidentialStateOutlineItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.EmployeeDetailsEditResidentialSuburbOutlineItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.EmployeeDetailsEditResidentialAddressSuggestionUkKeyValueItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.EmployeeDetailsEditResidentialPostcodeKeyValueItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.EmployeeDetailsEditResidentialSuburbKeyValueItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.LookUpResidentialAddressLinkItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.contact.EmployeeEmailOutlineEditTextItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.contact.EmployeeHomePhoneNumberOutlineEditTextItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.contact.EmployeeMobilePhoneNumberOutlineEditTextItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.contact.EmployeeWorkPhoneNumberOutlineEditTextItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.gender.GenderKeyValueLinkItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.title.TitleKeyValueLinkItem
import au.com.lordaro.torrinix.android.employeeedit.view.EditEmployeeDetailsView
import au.com.lordaro.torrinix.android.featureflags.config.FeatureFlag
import au.com.lordaro.torrinix.android.featureflags.config.FeatureFlagChecker
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.picker.model.AddressItem
import au.com.lordaro.torrinix.android.picker.model.AddressPickerItem
import au.com.lordaro.torrinix.android.picker.model.SuburbOptionPicked
import au.com.lordaro.torrinix.android.picker.view.activity.SuburbPickerOptions
import au.com.lordaro.torrinix.android.util.logThrowable
import com.torrinix.service.employee.AddressDto
import com.torrinix.service.employee.CountryDto
import com.torrinix.service.employee.EmployeeDetailsDto
import io.reactivex.Scheduler
import java.util.Locale

/**
 * Edits one group of the employee's details (the edit mode) on a copy of the stored details.
 * Save sends what differs from the stored copy; back with changes asks first.
 */
class EditEmployeeDetailsPresenter(
    private val editMode: EditMode,
    private val employeeRepository: EmployeeRepository,
    private val addressSearchService: AddressSearchService,
    private val regionProvider: RegionProvider,
    private val formatter: PhoneNumberFormatter,
    private val resources: Resources,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val featureFlags: FeatureFlagChecker
) : BasePresenter<EditEmployeeDetailsView>() {

    /**
     * The details as first read, never modified afterwards. hasChanges and onSave compare against
     * it. It is null until the first read or a restore supplies it.
     */
    private var original: EmployeeDetailsDto? = null
    /**
     * The working copy that each change replaces. While it is null, clicks, typed text, toggles
     * and picker results are all ignored.
     */
    private var edited: EmployeeDetailsDto? = null
    /**
     * The last country list fetched for a country picker. Picker results are matched back against
     * it, so it stays empty until a country picker has been opened.
     */
    private var countries: List<CountryDto> = emptyList()

    /**
     * Read from the region provider on each access; for example, a region tag en-NZ gives NZ. It
     * chooses the residential address layout and is passed to the phone fields and the address
     * search.
     */
    private val country: String
        get() = Locale.forLanguageTag(regionProvider.getRegionCode()).country

    /** Addresses are looked up (Places) in Australia and New Zealand. */
    private val looksUpAddresses: Boolean
        get() = country in listOf("AU", "NZ")

    /** A UK address is picked from the addresses of its postcode, when the remote flag lets it. */
    private val picksUkAddress: Boolean
        get() = country == "GB" && featureFlags.isEnabled(FeatureFlag.ADDRESS_EDIT_UK)

    /**
     * The title is set on every attach, even when the details are already loaded.
     */
    override fun attachView(view: EditEmployeeDetailsView) {
        super.attachView(view)
        view.setTitle(when (editMode) {
            EditMode.CONTACT_DETAILS -> R.string.employee_details_contact_details
            EditMode.RESIDENTIAL_ADDRESS -> R.string.employee_details_residential_address
            EditMode.POSTAL_ADDRESS -> R.string.employee_details_postal_address
            EditMode.GENDER -> R.string.employee_details_gender
            EditMode.TITLE -> R.string.employee_details_title_label
        })
        // A copy already in memory, from an earlier attach or a restored state, is rendered as it
        // stands so that unsaved edits survive. The stored details are read only when no copy
        // exists.
        if (edited != null) {
            render()
            return
        }
        // The stored details are edited; they are fetched when none are stored.
        trackDisposable(employeeRepository.watchEmployeeDetails()
            .firstOrError()
            .observeOn(uiScheduler)
            .subscribe({ details ->
                original = details
                // original and edited start as the same object, so hasChanges is false and the
                // save button stays hidden until something changes.
                edited = details
                render()
            }, { throwable ->
                logThrowable(throwable, "EditEmployeeDetailsPresenter", "attachView", analytics)
                // Reached when the read fails, or when the stream completes without a value under
                // firstOrError. edited then stays null, so the screen stays empty and ignores
                // input.
                view.showSnackbar(throwable.toFriendlyMessage())
            }))
    }

    /**
     * Both copies go into the bundle as Serializable, so comparing edited against original still
     * works after the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putSerializable(STATE_ORIGINAL, original)
        outState?.putSerializable(STATE_EDITED, edited)
    }

    /**
     * Both fields are overwritten, with null when the bundle or a key is missing. A null edited
     * makes the next attach read the stored details again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        original = savedInstanceState?.getSerializable(STATE_ORIGINAL) as? EmployeeDetailsDto
        edited = savedInstanceState?.getSerializable(STATE_EDITED) as? EmployeeDetailsDto
    }

    fun onClick(item: Item, position: Int) {
        // Pickers open on the edited copy's current choice. For example, the title picker is
        // preselected with a title just picked in this session, not the stored one.
        val details = edited ?: return
        when (item) {
            is TitleKeyValueLinkItem -> trackDisposable(employeeRepository.watchListTitles()
                .filter { it.titleList.isNotEmpty() }
                .firstOrError()
                .observeOn(uiScheduler)
                .subscribe({ view?.openTitlePicker(details.titleId, it.titleList) },
                    { view?.showSnackbar(it.toFriendlyMessage()) }))
            is GenderKeyValueLinkItem -> trackDisposable(employeeRepository.watchGenderList()
                .firstOrError()
                .observeOn(uiScheduler)
                .subscribe({ view?.openGenderPicker(details.gender, it.list) },
                    { view?.showSnackbar(it.toFriendlyMessage()) }))
            is EmployeeDetailsEditResidentialCountryKeyValueItem -> withCountries {
                // withCountries fetches the list and caches it before opening the picker, so the
                // picked country can later be matched back to an id.
                view?.openCountryPickerResidential(details.residentialAddress?.countryId, it)
            }
            is EmployeeDetailsEditPostalCountryKeyValueItem -> withCountries {
                view?.openCountryPickerPostal(details.postalAddress?.countryId, it)
            }
            is LookUpResidentialAddressLinkItem ->
                view?.searchResidentialAddress(country, details.residentialAddress?.addressLine1, true, true)
            is EmployeeDetailsEditResidentialSuburbKeyValueItem -> view?.searchResidentialSuburb(SuburbPickerOptions(R.string.select_suburb,
                R.string.suburb_as_typed, R.string.suburbs_found, details.residentialAddress?.suburb, true))
            is EmployeeDetailsEditResidentialPostcodeKeyValueItem -> view?.searchResidentialSuburb(SuburbPickerOptions(R.string.select_postcode,
                R.string.suburb_as_typed, R.string.postcodes_found, details.residentialAddress?.postcode, false))
            is EmployeeDetailsEditResidentialAddressSuggestionUkKeyValueItem ->
                view?.selectResidentialAddressSuggestion(details.residentialAddress?.addressLine1, details.residentialAddress?.suburbId)
        }
    }

    /**
     * Empty text is stored as null, the same as an absent field. Typing into a field that was null
     * and then clearing it makes edited equal to original again, which hides the save button.
     */
    fun onTextChanged(item: Item, value: String) {
        val details = edited ?: return
        val text = value.takeIf { it.isNotEmpty() }
        // Text from an item that matches no branch leaves the copy unchanged. Address fields go
        // through withResidential or withPostal, which start from an empty address when none
        // exists.
        edited = when (item) {
            is EmployeeEmailOutlineEditTextItem -> details.copy(email = text)
            is EmployeeMobilePhoneNumberOutlineEditTextItem -> details.copy(mobilePhone = text)
            is EmployeeHomePhoneNumberOutlineEditTextItem -> details.copy(homePhone = text)
            is EmployeeWorkPhoneNumberOutlineEditTextItem -> details.copy(workPhone = text)
            is EmployeeDetailsEditResidentialAddressLine1OutlineItem -> details.withResidential { it.copy(addressLine1 = text) }
            is EmployeeDetailsEditResidentialAddressLine2OutlineItem -> details.withResidential { it.copy(addressLine2 = text) }
            is EmployeeDetailsEditResidentialSuburbOutlineItem -> details.withResidential { it.copy(suburb = text) }
            is EmployeeDetailsEditResidentialStateOutlineItem -> details.withResidential { it.copy(state = text) }
            is EmployeeDetailsEditResidentialPostcodeOutlineItem -> details.withResidential { it.copy(postcode = text) }
            is EmployeeDetailsEditPostalAddressLine1OutlineItem -> details.withPostal { it.copy(addressLine1 = text) }
            is EmployeeDetailsEditPostalAddressLine2OutlineItem -> details.withPostal { it.copy(addressLine2 = text) }
            is EmployeeDetailsEditPostalSuburbOutlineItem -> details.withPostal { it.copy(suburb = text) }
            is EmployeeDetailsEditPostalStateKeyToggleItem -> details.withPostal { it.copy(state = text) }
            is EmployeeDetailsEditPostalPostcodeOutlineItem -> details.withPostal { it.copy(postcode = text) }
            else -> details
        }
        // The fields keep what is typed, so only the save button follows.
        view?.setSaveButtonVisibility(hasChanges())
    }

    /**
     * Only the same-as-residential toggle is handled. It re-renders because the postal fields
     * appear or vanish with it.
     */
    fun onToggled(item: Item, checked: Boolean) {
        val details = edited ?: return
        if (item is EmployeeDetailsUseSameAddressKeyToggleItem) {
            edited = details.copy(isPostalAddressSameAsResidential = checked)
            render()
        }
    }

    /**
     * Any negative id clears the title and stores titleId 0; for example, id -1 gives titleId 0
     * with no title. Other ids are stored together with the picked name.
     */
    fun onTitleSelected(id: Long, name: String) {
        // -1 is the "not specified" entry.
        change { it.copy(titleId = if (id < 0) 0 else id, title = if (id < 0) null else name) }
    }

    /**
     * A negative id clears the gender. Otherwise the picked name is stored, and the id is not
     * kept.
     */
    fun onGenderSelected(id: Long, name: String) {
        change { it.copy(gender = if (id < 0) null else name) }
    }

    fun onResidentialCountrySelected(id: Long, name: String) {
        // The picker's ids are the hashes of the country ids.
        val picked = countries.firstOrNull { it.id.hashCode().toLong() == id }
        // If no cached country matches, for example because countries was never filled, the name
        // is still stored but countryId becomes null.
        change { details -> details.withResidential { it.copy(country = name, countryId = picked?.id) } }
    }

    fun onPostalCountrySelected(id: Long, name: String) {
        val picked = countries.firstOrNull { it.id.hashCode().toLong() == id }
        change { details -> details.withPostal { it.copy(country = name, countryId = picked?.id) } }
    }

    /**
     * An id beyond the display list throws. The type's own id is stored in the address, not the
     * list position.
     */
    fun onResidentialAddressTypeSelected(id: Long, name: String) {
        // The picker's ids are positions in the display list.
        val type = EmployeeDetailsDto.AddressType.displayValues()[id.toInt()]
        change { details -> details.withResidential { it.copy(addressType = type.id) } }
    }

    fun onPostalAddressTypeSelected(id: Long, name: String) {
        val type = EmployeeDetailsDto.AddressType.displayValues()[id.toInt()]
        change { details -> details.withPostal { it.copy(addressType = type.id) } }
    }

    fun onResidentialAddressSelected(address: AddressItem) {
        change { details -> details.withResidential { it.fromSearch(address) } }
    }

    fun onPostalAddressSelected(address: AddressItem) {
        change { details -> details.withPostal { it.fromSearch(address) } }
    }

    /**
     * fromSuburb sets suburb, state, postcode and country together when a real suburb was picked.
     */
    fun onResidentialSuburbSelected(picked: SuburbOptionPicked) {
        change { details -> details.withResidential { it.fromSuburb(picked) } }
    }

    fun onPostalSuburbSelected(picked: SuburbOptionPicked) {
        change { details -> details.withPostal { it.fromSuburb(picked) } }
    }

    fun onResidentialAddressPicked(item: AddressPickerItem) {
        change { details -> details.withResidential { it.copy(addressLine1 = item.looseAddress, isManualAddress = item.isManualEntry) } }
    }

    fun onPostalAddressPicked(item: AddressPickerItem) {
        change { details -> details.withPostal { it.copy(addressLine1 = item.looseAddress, isManualAddress = item.isManualEntry) } }
    }

    /**
     * Does nothing until the details are loaded. Both copies are passed so the repository receives
     * the stored and the edited state together. The screen closes only on success; on failure it
     * stays open with the edits kept.
     */
    fun onSave() {
        val existing = original ?: return
        val changed = edited ?: return
        view?.hideKeyboard()
        trackDisposable(employeeRepository.saveEmployeeChanges(existing, changed)
            .observeOn(uiScheduler)
            .subscribe({
                view?.showToastMessage(resources.getString(R.string.employee_details_saved))
                view?.closeActivity()
            }, { throwable ->
                logThrowable(throwable, "EditEmployeeDetailsPresenter", "onSave", analytics)
                view?.showErrorSaving(throwable.toFriendlyMessage())
            }))
    }

    /**
     * Closes at once when nothing differs, including after edits that were undone. Otherwise the
     * view asks whether to save.
     */
    fun onBackPressed() {
        if (hasChanges()) view?.showSaveDialog() else view?.closeActivity()
    }

    /**
     * Closes without saving. edited is left as it is.
     */
    fun onDiscard() {
        view?.closeActivity()
    }

    /**
     * Compares with the DTO's equals rather than by reference, so a copy with equal fields counts
     * as unchanged. A null edited never counts as changed.
     */
    private fun hasChanges() = edited != null && edited != original

    /**
     * Leaves the details untouched while edited is null, and render then returns early as well.
     */
    private fun change(with: (EmployeeDetailsDto) -> EmployeeDetailsDto) {
        edited = edited?.let(with)
        render()
    }

    /**
     * Each call fetches the first emission again rather than reusing the cache. The cache is
     * written before the picker opens so that its result can be looked up.
     */
    private fun withCountries(open: (List<CountryDto>) -> Unit) {
        trackDisposable(addressSearchService.observeAddresses()
            .firstOrError()
            .observeOn(uiScheduler)
            .subscribe({
                countries = it.list
                open(it.list)
            }, { view?.showSnackbar(it.toFriendlyMessage()) }))
    }

    /**
     * Returns early while nothing is loaded. Otherwise it replaces the whole list and sets the
     * save button from hasChanges.
     */
    private fun render() {
        val details = edited ?: return
        view?.updateList(mapToItems(details))
        view?.setSaveButtonVisibility(hasChanges())
    }

    /**
     * Builds one row set per edit mode. The when covers every mode, so a new mode needs a branch
     * here and a title in attachView.
     */
    private fun mapToItems(details: EmployeeDetailsDto): List<Item> {
        val label: (Int) -> String = { resources.getString(it) }
        return when (editMode) {
            EditMode.CONTACT_DETAILS -> listOf(
                EmployeeEmailOutlineEditTextItem(label(R.string.employee_details_email), details.email, true, null),
                EmployeeMobilePhoneNumberOutlineEditTextItem(label(R.string.employee_details_mobile_phone), details.mobilePhone, true, formatter, country, null),
                EmployeeHomePhoneNumberOutlineEditTextItem(label(R.string.employee_details_home_phone), details.homePhone, true, formatter, country, null),
                EmployeeWorkPhoneNumberOutlineEditTextItem(label(R.string.employee_details_work_phone), details.workPhone, true, formatter, country, null)
            )
            EditMode.TITLE -> listOf(TitleKeyValueLinkItem(label(R.string.employee_details_title_label), details.title, true))
            EditMode.GENDER -> listOf(GenderKeyValueLinkItem(label(R.string.employee_details_gender), details.gender, true))
            // A missing residential address renders as empty fields. UK picking is checked before
            // the look-up. For example, a GB region with the flag off falls through to the plain
            // manual fields, while AU or NZ gets the look-up link and a suburb picker row.
            EditMode.RESIDENTIAL_ADDRESS -> details.residentialAddress.orEmpty().let { address ->
                if (picksUkAddress) listOf(
                    EmployeeDetailsEditResidentialPostcodeKeyValueItem(label(R.string.employee_details_postcode), address.postcode, null),
                    EmployeeDetailsEditResidentialAddressSuggestionUkKeyValueItem(label(R.string.employee_details_address_line_1), address.addressLine1),
                    EmployeeDetailsEditResidentialAddressLine2OutlineItem(label(R.string.employee_details_address_line_2), address.addressLine2),
                    EmployeeDetailsEditResidentialSuburbOutlineItem(label(R.string.employee_details_suburb), address.suburb, null),
                    EmployeeDetailsEditResidentialCountryKeyValueItem(label(R.string.employee_details_country), address.country)
                )
                else if (looksUpAddresses) listOf(
                    LookUpResidentialAddressLinkItem(label(R.string.employee_details_look_up_address)),
                    EmployeeDetailsEditResidentialAddressLine1OutlineItem(label(R.string.employee_details_address_line_1), address.addressLine1, null),
                    EmployeeDetailsEditResidentialAddressLine2OutlineItem(label(R.string.employee_details_address_line_2), address.addressLine2),
                    EmployeeDetailsEditResidentialSuburbKeyValueItem(label(R.string.employee_details_suburb), address.suburb, null),
                    EmployeeDetailsEditResidentialStateOutlineItem(label(R.string.employee_details_state), address.state, true, null),
                    EmployeeDetailsEditResidentialPostcodeOutlineItem(label(R.string.employee_details_postcode), address.postcode, true, null),
                    EmployeeDetailsEditResidentialCountryKeyValueItem(label(R.string.employee_details_country), address.country)
                )
                else listOf(
                    EmployeeDetailsEditResidentialAddressLine1OutlineItem(label(R.string.employee_details_address_line_1), address.addressLine1, null),
                    EmployeeDetailsEditResidentialAddressLine2OutlineItem(label(R.string.employee_details_address_line_2), address.addressLine2),
                    EmployeeDetailsEditResidentialSuburbOutlineItem(label(R.string.employee_details_suburb), address.suburb, null),
                    EmployeeDetailsEditResidentialStateOutlineItem(label(R.string.employee_details_state), address.state, true, null),
                    EmployeeDetailsEditResidentialPostcodeOutlineItem(label(R.string.employee_details_postcode), address.postcode, true, null),
                    EmployeeDetailsEditResidentialCountryKeyValueItem(label(R.string.employee_details_country), address.country)
                )
            }
            // While the postal address matches the residential one, only the toggle is shown, so
            // there are no postal fields to edit. Turning the toggle off renders the full set of
            // fields.
            EditMode.POSTAL_ADDRESS -> {
                val same = EmployeeDetailsUseSameAddressKeyToggleItem(details.isPostalAddressSameAsResidential, label(R.string.employee_details_same_as_residential))
                if (details.isPostalAddressSameAsResidential) listOf<Item>(same)
                else details.postalAddress.orEmpty().let { address ->
                    listOf(
                        same,
                        EmployeeDetailsEditPostalAddressLine1OutlineItem(label(R.string.employee_details_address_line_1), address.addressLine1, true, null),
                        EmployeeDetailsEditPostalAddressLine2OutlineItem(label(R.string.employee_details_address_line_2), address.addressLine2, true),
                        EmployeeDetailsEditPostalSuburbOutlineItem(label(R.string.employee_details_suburb), address.suburb, ItemType.EDITABLE, null),
                        EmployeeDetailsEditPostalStateKeyToggleItem(label(R.string.employee_details_state), address.state, true, null),
                        EmployeeDetailsEditPostalPostcodeOutlineItem(label(R.string.employee_details_postcode), address.postcode, true, null),
                        EmployeeDetailsEditPostalCountryKeyValueItem(label(R.string.employee_details_country), address.country, ItemType.EDITABLE)
                    )
                }
            }
        }
    }

    /**
     * Returns a blank AddressDto for null, so edits can start on an address the employee never
     * had.
     */
    private fun AddressDto?.orEmpty() = this ?: AddressDto()

    /**
     * Applies the given change to the current residential address, or to an empty one, and stores
     * the result in a new copy of the details.
     */
    private fun EmployeeDetailsDto.withResidential(with: (AddressDto) -> AddressDto) =
        copy(residentialAddress = with(residentialAddress.orEmpty()))

    private fun EmployeeDetailsDto.withPostal(with: (AddressDto) -> AddressDto) =
        copy(postalAddress = with(postalAddress.orEmpty()))

    private fun AddressDto.fromSearch(address: AddressItem): AddressDto {
        val found = address.details ?: return copy(addressLine1 = address.primaryText, isManualAddress = true)
        return copy(
            addressLine1 = listOfNotNull(found.streetNumber, found.route).joinToString(" ").ifEmpty { address.primaryText },
            suburb = found.suburb ?: found.city,
            suburbId = found.suburbId ?: 0,
            state = found.stateShort,
            postcode = found.postcode,
            country = found.country,
            countryId = found.countryId,
            isManualAddress = false
        )
    }

    /**
     * Without a matched suburb, the search text is kept as the suburb with suburbId 0, and state
     * and postcode stay as they were.
     */
    private fun AddressDto.fromSuburb(picked: SuburbOptionPicked): AddressDto {
        val suburb = picked.suburbDto ?: return copy(suburb = picked.search, suburbId = 0)
        return copy(suburb = suburb.name, suburbId = suburb.suburbId, state = suburb.state, postcode = suburb.postcode,
            country = suburb.country, countryId = suburb.countryId)
    }

    /**
     * Bundle keys for the two copies. Saved states written under other keys restore both copies as
     * null.
     */
    private companion object {
        const val STATE_ORIGINAL = "edit_employee_details_original"
        const val STATE_EDITED = "edit_employee_details_edited"
    }
}

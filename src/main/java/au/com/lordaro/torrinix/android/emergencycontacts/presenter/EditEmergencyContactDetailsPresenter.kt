/*
 * Backs the edit screen of one emergency contact. On the first attach it reads one snapshot of the
 * stored contacts, keeps it as original and starts edited from it. onTextChanged replaces edited
 * with copies that carry the changed field, and render turns edited into editable rows. Both
 * snapshots are written to the saved-state bundle and read back on restore, and an attach with
 * edited already set redraws from them. Save sends edited together with original, and back asks to
 * save only when the two differ.
 */
package au.com.lordaro.torrinix.android.emergencycontacts.presenter

import android.content.res.Resources
import android.os.Bundle
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.emergencycontact.EmergencyContacts
import au.com.lordaro.torrinix.android.emergencycontact.EmergencyContactsRepository
import au.com.lordaro.torrinix.android.emergencycontact.view.item.ContactAddressPrimaryOutlineItem
import au.com.lordaro.torrinix.android.emergencycontact.view.item.ContactAddressSecondaryOutlineItem
import au.com.lordaro.torrinix.android.emergencycontact.view.item.ContactAlternatePhonePrimaryOutlineEditTextItem
import au.com.lordaro.torrinix.android.emergencycontact.view.item.ContactAlternatePhoneSecondaryOutlineEditTextItem
import au.com.lordaro.torrinix.android.emergencycontact.view.item.ContactNamePrimaryOutlineItem
import au.com.lordaro.torrinix.android.emergencycontact.view.item.ContactNameSecondaryOutlineItem
import au.com.lordaro.torrinix.android.emergencycontact.view.item.ContactPhonePrimaryOutlineEditTextItem
import au.com.lordaro.torrinix.android.emergencycontact.view.item.ContactPhoneSecondaryOutlineEditTextItem
import au.com.lordaro.torrinix.android.emergencycontact.view.item.ContactRelationshipPrimaryOutlineItem
import au.com.lordaro.torrinix.android.emergencycontact.view.item.ContactRelationshipSecondaryOutlineItem
import au.com.lordaro.torrinix.android.emergencycontacts.view.EditEmergencyContactView
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.util.logThrowable
import com.torrinix.service.emergencycontact.ContactDto
import io.reactivex.Scheduler
import java.util.Locale

/**
 * Edits one emergency contact (the contact type) on a copy of the stored contacts. Save sends the
 * contact when it differs from the stored one; back with changes asks first.
 */
class EditEmergencyContactDetailsPresenter(
    private val contactType: ContactType,
    private val repository: EmergencyContactsRepository,
    private val regionProvider: RegionProvider,
    private val formatter: PhoneNumberFormatter,
    private val resources: Resources,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : BasePresenter<EditEmergencyContactView>() {

    /**
     * original changes only on the first read or on restore, and edited holds what the screen
     * shows. Both stay null until one of those happens, and text changes, save and render return
     * early while they are null.
     */
    private var original: EmergencyContacts? = null
    private var edited: EmergencyContacts? = null

    override fun attachView(view: EditEmergencyContactView) {
        super.attachView(view)
        view.setTitle(when (contactType) {
            ContactType.PRIMARY -> R.string.emergency_contacts_primary
            ContactType.SECONDARY -> R.string.emergency_contacts_secondary
        })
        // When edits already exist, for example after a restore or a second attach, the form is
        // redrawn from them and the repository is not read, so typed text survives.
        if (edited != null) {
            render()
            return
        }
        // Only the first emission is taken, so contacts stored while editing don't overwrite the
        // form. A stream that ends empty fails and goes to the error branch.
        trackDisposable(repository.watchEmergencyContacts()
            .firstOrError()
            .observeOn(uiScheduler)
            .subscribe({ list ->
                original = EmergencyContacts(list.primary, list.secondary)
                // Both fields start as the same object, so hasChanges stays false until a text
                // change replaces edited with a copy.
                edited = original
                render()
            }, { throwable ->
                logThrowable(throwable, "EditEmergencyContactDetailsPresenter", "attachView", analytics)
                view.showSnackbar(throwable.toFriendlyMessage())
            }))
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // A null bundle saves nothing. Both values go in as Serializable, so EmergencyContacts
        // must stay Serializable.
        outState?.putSerializable(STATE_ORIGINAL, original)
        outState?.putSerializable(STATE_EDITED, edited)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // as? turns a missing or wrongly typed entry into null, and a null edited makes the next
        // attach read the repository again.
        original = savedInstanceState?.getSerializable(STATE_ORIGINAL) as? EmergencyContacts
        edited = savedInstanceState?.getSerializable(STATE_EDITED) as? EmergencyContacts
    }

    fun onTextChanged(item: Item, value: String) {
        val contacts = edited ?: return
        // A contact that isn't set yet starts as an empty ContactDto, so the first field typed
        // creates it.
        val contact = (if (contactType == ContactType.PRIMARY) contacts.primaryContact else contacts.secondaryContact) ?: ContactDto()
        // Empty text is stored as null, so a cleared field carries no value.
        val text = value.takeIf { it.isNotEmpty() }
        // Primary and secondary item classes map to the same field, because contactType has
        // already picked the contact. An unknown item keeps the contact unchanged.
        val changed = when (item) {
            is ContactNamePrimaryOutlineItem, is ContactNameSecondaryOutlineItem -> contact.copy(name = text)
            is ContactRelationshipPrimaryOutlineItem, is ContactRelationshipSecondaryOutlineItem -> contact.copy(relationship = text)
            is ContactAddressPrimaryOutlineItem, is ContactAddressSecondaryOutlineItem -> contact.copy(address = text)
            is ContactPhonePrimaryOutlineEditTextItem, is ContactPhoneSecondaryOutlineEditTextItem -> contact.copy(contactNumber = text)
            is ContactAlternatePhonePrimaryOutlineEditTextItem, is ContactAlternatePhoneSecondaryOutlineEditTextItem -> contact.copy(alternateContactNumber = text)
            else -> contact
        }
        edited = if (contactType == ContactType.PRIMARY) contacts.copy(primaryContact = changed) else contacts.copy(secondaryContact = changed)
        // The fields keep what is typed, so only the save button follows.
        view?.setSaveButtonVisibility(hasChanges())
    }

    fun onSaveClicked() {
        val existing = original ?: return
        val changed = edited ?: return
        view?.hideKeyboard()
        trackDisposable(repository.saveEmergencyContacts(changed, existing)
            .observeOn(uiScheduler)
            .subscribe({
                // On success a toast is shown and the screen closes. On failure the screen stays
                // open with the edits kept, so saving can be tried again.
                view?.showToastMessage(resources.getString(R.string.emergency_contacts_saved))
                view?.closeActivity()
            }, { throwable ->
                logThrowable(throwable, "EditEmergencyContactDetailsPresenter", "onSaveClicked", analytics)
                view?.showErrorSaving(throwable.toFriendlyMessage())
            }))
    }

    fun onBackClicked() {
        // Closes at once when nothing has changed or nothing has loaded yet; otherwise the view
        // asks whether to save.
        if (hasChanges()) view?.showSaveDialog() else view?.closeActivity()
    }

    fun onDiscardClicked() {
        view?.closeActivity()
    }

    /**
     * Compares by value, so typing a field back to its original text makes this false and hides
     * the save button again.
     */
    private fun hasChanges() = edited != null && edited != original

    private fun render() {
        val contacts = edited ?: return
        val country = Locale.forLanguageTag(regionProvider.getRegionCode()).country
        val label: (Int) -> String = { resources.getString(it) }
        // The contact type picks both the contact shown and the item classes used, and
        // onTextChanged matches either set.
        val items: List<Item> = when (contactType) {
            ContactType.PRIMARY -> contacts.primaryContact.let { contact ->
                listOf(
                    ContactNamePrimaryOutlineItem(label(R.string.emergency_contacts_name), contact?.name),
                    ContactRelationshipPrimaryOutlineItem(label(R.string.emergency_contacts_relationship), contact?.relationship),
                    ContactAddressPrimaryOutlineItem(label(R.string.emergency_contacts_address), contact?.address),
                    ContactPhonePrimaryOutlineEditTextItem(label(R.string.emergency_contacts_contact_number), contact?.contactNumber, true, formatter, country),
                    ContactAlternatePhonePrimaryOutlineEditTextItem(label(R.string.emergency_contacts_alternate_number), contact?.alternateContactNumber, true, formatter, country)
                )
            }
            ContactType.SECONDARY -> contacts.secondaryContact.let { contact ->
                listOf(
                    ContactNameSecondaryOutlineItem(label(R.string.emergency_contacts_name), contact?.name),
                    ContactRelationshipSecondaryOutlineItem(label(R.string.emergency_contacts_relationship), contact?.relationship),
                    ContactAddressSecondaryOutlineItem(label(R.string.emergency_contacts_address), contact?.address),
                    ContactPhoneSecondaryOutlineEditTextItem(label(R.string.emergency_contacts_contact_number), contact?.contactNumber, true, formatter, country),
                    ContactAlternatePhoneSecondaryOutlineEditTextItem(label(R.string.emergency_contacts_alternate_number), contact?.alternateContactNumber, true, formatter, country)
                )
            }
        }
        view?.updateList(items)
        // Uses the same comparison as onTextChanged, so after a restore the save button reappears
        // if unsaved edits were kept.
        view?.setSaveButtonVisibility(hasChanges())
    }

    private companion object {
        const val STATE_ORIGINAL = "edit_emergency_contact_original"
        const val STATE_EDITED = "edit_emergency_contact_edited"
    }
}

/*
 * Drives the emergency contacts list. On attach it subscribes to the repository's network-sync
 * flag, which drives the swipe refresh spinner. It also subscribes to the contact list, which sets
 * the error state and the view-only banner and rebuilds the rows. Each contact gives five display
 * rows, followed by an edit link when canEdit holds, and a click on a link opens that contact's
 * edit screen. refresh() asks the repository for the contacts again, and every subscription is
 * kept through trackDisposable.
 */
package au.com.lordaro.torrinix.android.emergency.presenter

import android.content.res.Resources
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.emergency.view.EmergencyContactView
import au.com.lordaro.torrinix.android.emergencycontact.EmergencyContactsRepository
import au.com.lordaro.torrinix.android.emergencycontact.view.item.UpdatePrimaryContactLinkItem
import au.com.lordaro.torrinix.android.emergencycontact.view.item.UpdateSecondaryContactLinkItem
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.util.logThrowable
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem
import com.torrinix.service.emergencycontact.ContactDto
import com.torrinix.service.emergencycontact.EmergencyContactListDto
import io.reactivex.Scheduler
import java.util.Locale

/**
 * The emergency contacts screen: the stored contacts (fetched when none are stored) as rows, with a
 * link to edit each one when the business lets the employee edit them (canEdit).
 */
class EmergencyContactPresenter(
    private val repository: EmergencyContactsRepository,
    private val regionProvider: RegionProvider,
    private val formatter: PhoneNumberFormatter,
    private val resources: Resources,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : BasePresenter<EmergencyContactView>(), ItemActionListener {

    override fun attachView(view: EmergencyContactView) {
        super.attachView(view)
        // Errors on the sync stream are only logged, so the spinner keeps whatever state it last
        // had.
        trackDisposable(repository.watchEmergencyContactsNetworkSync()
            .observeOn(uiScheduler)
            .subscribe({ loading -> view.showSwipeRefresh(loading) },
                { throwable -> logThrowable(throwable, "EmergencyContactPresenter", "watchNetworkSync", analytics) }))
        // The callbacks read this.view instead of the attach argument, so each emission goes to
        // whichever view is attached when it arrives, or to none if that is null.
        trackDisposable(repository.watchEmergencyContacts()
            .observeOn(uiScheduler)
            .subscribe({ contacts ->
                if (contacts.hasError()) this.view?.showErrorState() else this.view?.hideErrorState()
                // canEdit also decides in mapToItems whether the edit links appear, so the banner
                // and the links always agree.
                if (contacts.canEdit) this.view?.hideViewOnlyBanner() else this.view?.showViewOnlyBanner()
                this.view?.updateList(mapToItems(contacts))
            }, { throwable ->
                logThrowable(throwable, "EmergencyContactPresenter", "watchEmergencyContacts", analytics)
                // An error ends the watch stream, so later changes reach the screen only after the
                // view attaches again.
                this.view?.showSnackbar(throwable.toFriendlyMessage())
            }))
    }

    /**
     * Fetches the contacts again; the stored copy is replaced and the watch above shows it.
     */
    fun refresh() {
        // Success only clears the error state, because the new rows arrive through the watch set
        // up in attachView. A failure shows the error state without a message.
        trackDisposable(repository.getEmergencyContacts()
            .observeOn(uiScheduler)
            .subscribe({ view?.hideErrorState() }, { view?.showErrorState() }))
    }

    override fun onClick(item: Item, position: Int) {
        when (item) {
            is UpdatePrimaryContactLinkItem -> view?.openEditPrimaryContact()
            is UpdateSecondaryContactLinkItem -> view?.openEditSecondaryContact()
        }
    }

    override fun onToggled(item: Item, checked: Boolean, position: Int) {}
    override fun onTextChanged(item: Item, text: String, position: Int) {}
    override fun onClickLeft(item: Item, position: Int) {}
    override fun onClickRight(item: Item, position: Int) {}
    override fun onClickLeftOption(item: Item, position: Int) {}
    override fun onClickRightOption(item: Item, position: Int) {}

    /**
     * Rows are ordered as primary rows, primary link, secondary rows, secondary link. With canEdit
     * false the list holds just the ten display rows.
     */
    private fun mapToItems(contacts: EmergencyContactListDto): List<Item> {
        val items = mutableListOf<Item>()
        items += contactItems("primary", R.string.emergency_contacts_primary, contacts.primary)
        if (contacts.canEdit) items += UpdatePrimaryContactLinkItem(resources.getString(R.string.emergency_contacts_update_primary))
        items += contactItems("secondary", R.string.emergency_contacts_secondary, contacts.secondary)
        if (contacts.canEdit) items += UpdateSecondaryContactLinkItem(resources.getString(R.string.emergency_contacts_update_secondary))
        return items
    }

    private fun contactItems(tag: String, titleRes: Int, contact: ContactDto?): List<Item> {
        // The region code is parsed as a language tag and only its country part is kept; for en-AU
        // that gives AU.
        val country = Locale.forLanguageTag(regionProvider.getRegionCode()).country
        // Null or blank numbers become null, so the row shows no value. Every other number is
        // formatted for that country.
        val phone: (String?) -> String? = { number -> number?.takeIf { it.isNotBlank() }?.let { formatter.format(it, country) } }
        // A null contact still yields all five rows with null values, so the layout is the same
        // whether or not the contact is set.
        return listOf(
            KeyValueItem(tag, resources.getString(titleRes), contact?.name, ItemType.DISPLAY),
            KeyValueItem(tag, resources.getString(R.string.emergency_contacts_relationship), contact?.relationship, ItemType.DISPLAY),
            KeyValueItem(tag, resources.getString(R.string.emergency_contacts_address), contact?.address, ItemType.DISPLAY),
            KeyValueItem(tag, resources.getString(R.string.emergency_contacts_contact_number), phone(contact?.contactNumber), ItemType.DISPLAY),
            KeyValueItem(tag, resources.getString(R.string.emergency_contacts_alternate_number), phone(contact?.alternateContactNumber), ItemType.DISPLAY)
        )
    }
}

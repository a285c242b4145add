/*
 * Drives the read-only personal details list. Attaching a view starts two subscriptions. The first
 * mirrors the repository's network sync as the swipe-refresh spinner. The second pairs the stored
 * details with the self-editing setting and turns each pair into rows, the view-only banner and
 * the error state. refresh asks the repository to fetch again, and the new details reach the list
 * through that second watch. Clicks on link rows are routed to the matching edit action on the
 * view.
 */
package au.com.lordaro.torrinix.android.employeedetails.presenter

import android.content.res.Resources
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.employeedetails.ui.EmployeeDetailsView
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal.UpdatePostalAddressLinkItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential.UpdateResidentialAddressLinkItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.contact.UpdateContactDetailsLinkItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.gender.GenderKeyValueLinkItem
import au.com.lordaro.torrinix.android.employeedetails.view.item.title.TitleKeyValueLinkItem
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.util.logThrowable
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem
import com.torrinix.service.employee.AddressDto
import com.torrinix.service.employee.EmployeeDetailsDto
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import java.util.Locale

/**
 * The personal details screen: the stored details (fetched when none are stored) as rows, with
 * links to edit each group while the business lets employees edit their own details.
 */
class EmployeeDetailsPresenter(
    private val employeeRepository: EmployeeRepository,
    private val regionProvider: RegionProvider,
    private val formatter: PhoneNumberFormatter,
    private val resources: Resources,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : BasePresenter<EmployeeDetailsView>() {

    override fun attachView(view: EmployeeDetailsView) {
        super.attachView(view)
        watchNetworkSync()
        watchDetails()
    }

    /**
     * Fetches the details again; the stored copy is replaced and the watch below shows it.
     */
    fun refresh() {
        // Only the outcome is handled here: success clears the error state, failure shows it, and
        // the emitted value is ignored.
        trackDisposable(employeeRepository.fetchEmployeeDetails()
            .observeOn(uiScheduler)
            .subscribe({ view?.hideErrorState() }, { view?.showErrorState() }))
    }

    /**
     * Only link rows react. A click on any other item, such as a plain key-value row, matches no
     * branch and does nothing.
     */
    fun onClick(item: Item, position: Int) {
        when (item) {
            is UpdateContactDetailsLinkItem -> view?.editContactDetails()
            is TitleKeyValueLinkItem -> view?.editTitle()
            is GenderKeyValueLinkItem -> view?.editGender()
            is UpdateResidentialAddressLinkItem -> view?.editResidentialAddress()
            is UpdatePostalAddressLinkItem -> view?.editPostalAddress()
        }
    }

    /**
     * combineLatest emits nothing until both streams have emitted once. After that it re-emits on
     * each change of either, so a change to the setting alone rebuilds the list with the last
     * details.
     */
    private fun watchDetails() {
        // The edit links follow the business's self-editing setting.
        trackDisposable(Observable.combineLatest(
            employeeRepository.watchEmployeeDetails(),
            employeeRepository.watchAllowEmployeeSelfEditing(),
            BiFunction<EmployeeDetailsDto, Boolean, Pair<EmployeeDetailsDto, Boolean>> { details, canEdit -> details to canEdit })
            .observeOn(uiScheduler)
            .subscribe({ (details, canEdit) ->
                if (details.hasError()) view?.showErrorState() else view?.hideErrorState()
                if (canEdit) view?.hideViewOnlyBanner() else view?.showViewOnlyBanner()
                view?.updateList(mapToItems(details, canEdit))
            }, { throwable ->
                logThrowable(throwable, "EmployeeDetailsPresenter", "watchDetails", analytics)
                // An error ends the combined subscription, so the list stops updating until
                // attachView subscribes again. The throwable is logged, and the user sees a
                // friendly message.
                view?.showSnackbar(throwable.toFriendlyMessage())
            }))
    }

    private fun watchNetworkSync() {
        // Each emitted flag shows or hides the spinner. Errors are only logged, which leaves the
        // spinner as it was.
        trackDisposable(employeeRepository.watchDetailsNetworkSync()
            .observeOn(uiScheduler)
            .subscribe({ loading -> view?.showSwipeRefresh(loading) },
                { throwable -> logThrowable(throwable, "EmployeeDetailsPresenter", "watchNetworkSync", analytics) }))
    }

    private fun mapToItems(details: EmployeeDetailsDto, canEdit: Boolean): List<Item> {
        // The region code is parsed as a language tag and only its country part is kept; for
        // example, en-AU gives AU. The phone formatter uses that country.
        val country = Locale.forLanguageTag(regionProvider.getRegionCode()).country
        // Null or blank numbers stay null instead of being formatted, so a blank home phone gives
        // a row with no value.
        val phone: (String?) -> String? = { number -> number?.takeIf { it.isNotBlank() }?.let { formatter.format(it, country) } }
        val items = mutableListOf<Item>()
        items += TitleKeyValueLinkItem(resources.getString(R.string.employee_details_title_label), details.title, canEdit)
        // Absent name parts are dropped before joining. For example, first name Ana, no middle
        // name and surname Lee read as Ana Lee with one space.
        items += KeyValueItem("name", resources.getString(R.string.employee_details_name),
            listOfNotNull(details.firstName, details.middleName, details.surname).joinToString(" "), ItemType.DISPLAY)
        items += GenderKeyValueLinkItem(resources.getString(R.string.employee_details_gender), details.gender, canEdit)
        items += KeyValueItem("email", resources.getString(R.string.employee_details_email), details.email, ItemType.DISPLAY)
        items += KeyValueItem("mobile", resources.getString(R.string.employee_details_mobile_phone), phone(details.mobilePhone), ItemType.DISPLAY)
        items += KeyValueItem("home", resources.getString(R.string.employee_details_home_phone), phone(details.homePhone), ItemType.DISPLAY)
        items += KeyValueItem("work", resources.getString(R.string.employee_details_work_phone), phone(details.workPhone), ItemType.DISPLAY)
        // Edit links are added only when canEdit is true, each placed right after the rows it
        // edits. The title and gender rows take canEdit themselves instead.
        if (canEdit) items += UpdateContactDetailsLinkItem(resources.getString(R.string.employee_details_update_contact_details))
        items += KeyValueItem("residential", resources.getString(R.string.employee_details_residential_address),
            addressText(details.residentialAddress), ItemType.DISPLAY)
        if (canEdit) items += UpdateResidentialAddressLinkItem(resources.getString(R.string.employee_details_update_residential_address))
        // A postal address that is the residential one changes with it, so it has no link of its own.
        if (details.isPostalAddressSameAsResidential) {
            items += KeyValueItem("postal", resources.getString(R.string.employee_details_postal_address),
                resources.getString(R.string.employee_details_same_as_residential), ItemType.DISPLAY)
        } else {
            items += KeyValueItem("postal", resources.getString(R.string.employee_details_postal_address),
                addressText(details.postalAddress), ItemType.DISPLAY)
            if (canEdit) items += UpdatePostalAddressLinkItem(resources.getString(R.string.employee_details_update_postal_address))
        }
        return items
    }

    private fun addressText(address: AddressDto?): String? =
        address?.let {
            listOf(it.addressLine1, it.addressLine2, it.suburb, it.state, it.postcode, it.country)
                .filter { part -> !part.isNullOrBlank() }
                .joinToString(", ")
                .takeIf { text -> text.isNotEmpty() }
        }
}

/*
 * Reads and saves an employee's primary and secondary emergency contacts through EmergencyService,
 * cleaning every phone number to E.164 using the country of the locale built from the region code.
 * A fetch is written into the settings store under "list__emergency_contacts", and
 * watchEmergencyContacts reads that same key. Saving builds a JSON body holding only the contacts
 * that differ from the existing ones, sends it, then fetches again so the stored list is
 * refreshed. Both fetch and save fail at once with "Not supported" when the current user has no
 * employee id. Every returned stream is subscribed on the I/O scheduler.
 */
package au.com.lordaro.torrinix.android.emergencycontact

import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.watchContent

import app.error.AppException as TorriNixThrowable

import com.google.gson.JsonObject
import com.torrinix.service.contact.EmergencyService
import com.torrinix.service.emergencycontact.EmergencyContactListDto

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.Locale

/**
 * Implementation of the [EmergencyContactsRepository] interface.
 */
internal class EmergencyContactsRepositoryImpl(
    private val mService: EmergencyService,
    private val mIoScheduler: Scheduler,
    private val currentUser: CurrentUser,
    private val regionRepository: RegionProvider,
    private val mObservableRepository: SettingsStore,
    private val formatter: PhoneNumberFormatter
) : EmergencyContactsRepository {

    /**
     * Null or empty values are written as the literal "(clear)" rather than left out, so each of
     * the five contact fields is always present in a contact object that is sent.
     */
    private fun JsonObject.putContactField(value: String?, field: String) {
        if (value.isNullOrEmpty()) {
            addProperty(field, "(clear)")
        } else {
            addProperty(field, value)
        }
    }

    @Suppress("ComplexCondition", "ComplexMethod")
    private fun JsonObject.putPrimaryContact(
        newContacts: EmergencyContacts,
        existingContacts: EmergencyContacts
    ) {
        // Contacts that compare equal with == add no "primaryEmergencyContact" key at all; two
        // nulls count as equal. If the new contact is null but the existing one is not, all five
        // fields are sent as "(clear)".
        if (newContacts.primaryContact == existingContacts.primaryContact) return
        val emergencyContactObject = JsonObject()
        // Only the country part of this locale is passed to the formatter as the region for E.164
        // cleaning.
        val locale = Locale.forLanguageTag(regionRepository.getRegionCode())
        emergencyContactObject.putContactField(newContacts.primaryContact?.name, "name")
        emergencyContactObject.putContactField(newContacts.primaryContact?.relationship, "relationship")
        emergencyContactObject.putContactField(newContacts.primaryContact?.address, "address")
        // A null number skips the formatter and becomes "(clear)"; a non-null one is cleaned
        // first, and whatever cleanToE164 returns then goes through the same empty check.
        emergencyContactObject.putContactField(
            newContacts.primaryContact?.contactNumber?.let { formatter.cleanToE164(it, locale.country) },
            "contactNumber"
        )
        emergencyContactObject.putContactField(
            newContacts.primaryContact?.alternateContactNumber?.let { formatter.cleanToE164(it, locale.country) },
            "alternateContactNumber"
        )
        add("primaryEmergencyContact", emergencyContactObject)
    }

    @Suppress("ComplexCondition", "ComplexMethod")
    private fun JsonObject.putSecondaryContact(
        newContacts: EmergencyContacts,
        existingContacts: EmergencyContacts
    ) {
        // Same rule as the primary contact, applied to the secondary contact under
        // "secondaryEmergencyContact".
        if (newContacts.secondaryContact == existingContacts.secondaryContact) return
        val emergencyContactObject = JsonObject()
        val locale = Locale.forLanguageTag(regionRepository.getRegionCode())
        emergencyContactObject.putContactField(newContacts.secondaryContact?.name, "name")
        emergencyContactObject.putContactField(newContacts.secondaryContact?.relationship, "relationship")
        emergencyContactObject.putContactField(newContacts.secondaryContact?.address, "address")
        emergencyContactObject.putContactField(
            newContacts.secondaryContact?.contactNumber?.let { formatter.cleanToE164(it, locale.country) },
            "contactNumber"
        )
        emergencyContactObject.putContactField(
            newContacts.secondaryContact?.alternateContactNumber?.let { formatter.cleanToE164(it, locale.country) },
            "alternateContactNumber"
        )
        add("secondaryEmergencyContact", emergencyContactObject)
    }

    /**
     * When neither contact changed, the result is an empty object, and saveEmergencyContacts still
     * sends it.
     */
    private fun buildContactsJson(
        newContacts: EmergencyContacts,
        existingContacts: EmergencyContacts
    ): JsonObject {
        val contactsObject = JsonObject()
        contactsObject.putPrimaryContact(newContacts, existingContacts)
        contactsObject.putSecondaryContact(newContacts, existingContacts)
        return contactsObject
    }

    override fun getEmergencyContacts(): Single<EmergencyContactListDto> {
        // Without an employee id, the error is returned before any service call is made.
        val employeeId = currentUser.employeeId
            ?: return Single.error(TorriNixThrowable("Not supported"))
        val locale = Locale.forLanguageTag(regionRepository.getRegionCode())
        // The normalised list is passed to the store's putConsumer under the key that
        // watchEmergencyContacts reads.
        return mService.getEmergencyContacts(employeeId)
            .map {
                // A null primary or secondary stays null through ?.copy. Null numbers inside a
                // present contact are replaced with "" before cleaning, so the stored list holds
                // the formatter's result for "" instead of null.
                it.copy(
                    primary = it.primary?.copy(
                        contactNumber = formatter.cleanToE164(
                            it.primary?.contactNumber ?: "", locale.country
                        ),
                        alternateContactNumber = formatter.cleanToE164(
                            it.primary?.alternateContactNumber ?: "", locale.country
                        )
                    ),
                    secondary = it.secondary?.copy(
                        contactNumber = formatter.cleanToE164(
                            it.secondary?.contactNumber ?: "", locale.country
                        ),
                        alternateContactNumber = formatter.cleanToE164(
                            it.secondary?.alternateContactNumber ?: "", locale.country
                        )
                    )
                )
            }
            .doOnSuccess(mObservableRepository.putConsumer("list__emergency_contacts"))
            .subscribeOn(mIoScheduler)
    }

    override fun watchEmergencyContacts(): Observable<EmergencyContactListDto> {
        // The supplier passed here is getEmergencyContacts, which also writes to the key being
        // watched.
        return mObservableRepository.watchContent(
            EmergencyContactListDto::class.java,
            "list__emergency_contacts"
        ) { getEmergencyContacts() }
            .subscribeOn(mIoScheduler)
    }

    override fun saveEmergencyContacts(
        newContacts: EmergencyContacts,
        existingContacts: EmergencyContacts
    ): Completable {
        val employeeId = currentUser.employeeId
            ?: return Completable.error(TorriNixThrowable("Not supported"))
        val contactsObject = buildContactsJson(newContacts, existingContacts)
        // The refetch runs only after the save completes. Its errors are swallowed by
        // onErrorComplete, so a failed reload never fails a save that succeeded, and the store
        // keeps its older list in that case. A failed save skips the refetch.
        return mService.saveEmergencyContacts(contactsObject, employeeId)
            .andThen(getEmergencyContacts().ignoreElement().onErrorComplete())
            .subscribeOn(mIoScheduler)
    }

    /**
     * The service stream is passed through unchanged, apart from being subscribed on the I/O
     * scheduler.
     */
    override fun watchEmergencyContactsNetworkSync(): Observable<Boolean> {
        return mService.watchEmergencyContactsNetworkSync().subscribeOn(mIoScheduler)
    }
}

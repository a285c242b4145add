package au.com.lordaro.torrinix.android.emergencycontact

import com.torrinix.service.emergencycontact.EmergencyContactListDto

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Emergency contact fetcher and updated based on employer.
 */
interface EmergencyContactsRepository {

    /**
     * Fetch emergency contacts for an employee.
     */
    fun getEmergencyContacts(): Single<EmergencyContactListDto>

    /**
     * Watch emergency contacts for an employee changes.
     */
    fun watchEmergencyContacts(): Observable<EmergencyContactListDto>

    /**
     * Save emergency contacts for an employee.
     *
     * @param newContacts the emergency contacts entered by employees
     * @param existingContacts the existing emergency contacts before updating
     */
    fun saveEmergencyContacts(newContacts: EmergencyContacts, existingContacts: EmergencyContacts): Completable

    /**
     * Watch network sync for an employee.
     */
    fun watchEmergencyContactsNetworkSync(): Observable<Boolean>
}

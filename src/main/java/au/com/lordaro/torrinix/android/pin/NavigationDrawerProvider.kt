/*
 * Defines the contract for turning drawer data into list items and then finding the selected one.
 * NavigationDrawerData bundles employer and manager lists, a role flag and the current user.
 * UserListBuilder reads every field except showCurrentRole.
 */
package au.com.lordaro.torrinix.android.pin

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import com.torrinix.service.employer.EmployerDto
import com.torrinix.service.manager.ManagerDto
import java.io.Serializable

interface NavigationDrawerProvider {

    fun buildItems(data: NavigationDrawerData): List<Item>
    fun findSelectedIndex(items: List<Item>): Int

    data class NavigationDrawerData(
        val employerList: List<EmployerDto>,
        val managerList: List<ManagerDto>,
        val showCurrentRole: Boolean,
        val currentUser: CurrentUser
    ) : Serializable
}

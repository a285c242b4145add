/*
 * Builds the flat item list for the user-select drawer. Employer entries come first, then manager
 * entries. A group header goes before each group only when both groups are non-empty. Each entry
 * is marked as selected when its id matches the current user's employeeId or managerId, and
 * findSelectedIndex later finds that entry in the list it built.
 */
package au.com.lordaro.torrinix.android.pin

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.user.model.UserDto
import au.com.lordaro.torrinix.android.user.view.item.SelectUserItem
import au.com.lordaro.torrinix.android.user.view.item.UserGroupItem
import au.com.lordaro.torrinix.android.pin.NavigationDrawerProvider.NavigationDrawerData

class UserListBuilder : NavigationDrawerProvider {

    override fun buildItems(data: NavigationDrawerData): List<Item> {

        val result = mutableListOf<Item>()

        val hasManagers = data.managerList.isNotEmpty()
        val hasEmployers = data.employerList.isNotEmpty()

        val employees = data.employerList.map {
            SelectUserItem(
                id = "employee${it.id}",
                line1 = it.businessName,
                isUserSelected = it.id == data.currentUser.employeeId,
                line2 = "ID ${it.id} - ${it.name}",
                user = UserDto(employer = it)
            )
        }

        // With 2 employers and 0 managers the result is 2 entries with no header. With 2 employers
        // and 1 manager it is a header, 2 entries, a header and 1 entry, making 5 items.
        if (employees.isNotEmpty()) {
            if (hasManagers)
                result.add(UserGroupItem("Employees"))
            result.addAll(employees)
        }

        val managers = data.managerList.map {
            SelectUserItem(
                id = "manager${it.id}",
                line1 = it.name,
                isUserSelected = it.id == data.currentUser.managerId,
                user = UserDto(manager = it)
            )
        }

        if (managers.isNotEmpty()) {
            if (hasEmployers)
                result.add(UserGroupItem("Businesses"))
            result.addAll(managers)
        }

        return result
    }

    override fun findSelectedIndex(items: List<Item>): Int {
        // Returns the index of the first selected SelectUserItem in the full list, headers
        // included, or -1 if none is selected.
        return items.indexOfFirst { it is SelectUserItem && it.isUserSelected }
    }

}

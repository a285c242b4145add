/*
 * Builds a "Role" row with an image, showing the role's name, or defaultName when the role or its
 * name is null.
 */
package au.com.lordaro.torrinix.android.roster.view.item

import au.com.lordaro.torrinix.android.shift.model.Role
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class RosterRoleItem(val role: Role?, defaultName: String) :
    KeyValueItem(
        KEY, key = "Role", value = role?.name ?: defaultName,
        showImage = true
    ) {
    companion object {
        private const val KEY = "RosterRoleItem"
    }
}

/*
 * Callback that SelectUserItem looks for when one of its rows is tapped.
 */
package au.com.lordaro.torrinix.android.user.view.item

import au.com.lordaro.torrinix.android.user.model.UserDto

interface OnSelectUser {
    fun onSelectUser(user: UserDto)
}

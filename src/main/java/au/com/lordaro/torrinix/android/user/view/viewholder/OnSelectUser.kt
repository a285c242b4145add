/*
 * Callback a list host implements to learn which user row was tapped.
 */
package au.com.lordaro.torrinix.android.user.view.viewholder

import au.com.lordaro.torrinix.android.user.model.UserDto

interface OnSelectUser {
    fun onSelectUser(user: UserDto)
}

/*
 * Serves as an RxJava flatMap step that turns a user list into a Single, which either errors with
 * an AppException or emits that same list.
 */
package au.com.lordaro.torrinix.android.view.login

import app.error.AppException
import au.com.lordaro.torrinix.android.user.model.UserDto
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Will return an error if the list is empty
 */
internal object EmployerListMapper : Function<List<UserDto>, SingleSource<out List<UserDto>>> {
    override fun apply(users: List<UserDto>) =
            if (users.isEmpty()) {
                Single.error<List<UserDto>>(AppException("No employee or business records associated with your account"))
            } else {
                // A non-empty list of any size is emitted as-is, with no filtering.
                Single.just(users)
            }
}

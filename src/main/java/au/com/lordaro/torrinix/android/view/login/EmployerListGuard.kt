/*
 * Checks a user list and passes it on as a Single, or fails with EmptyRecordsException when the
 * list is empty.
 */
package au.com.lordaro.torrinix.android.view.login

import au.com.lordaro.torrinix.android.user.model.UserDto
import com.torrinix.common.exception.EmptyRecordsException
import io.reactivex.Single
import io.reactivex.functions.Function

object EmployerListGuard : Function<List<UserDto>, Single<List<UserDto>>> {
    override fun apply(users: List<UserDto>): Single<List<UserDto>> =

            if (users.isEmpty()) {

                // An empty list becomes an error, not an empty success, so subscribers get onError
                // instead of zero users.
                Single.error(EmptyRecordsException("No employee or business records associated with your account"))
            } else {

                Single.just(users)
            }
}

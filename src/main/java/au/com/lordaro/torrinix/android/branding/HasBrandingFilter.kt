/*
 * Passes only users whose employer or manager has branding, so ExtractBrandingFunction's non-null
 * assertion holds.
 */
package au.com.lordaro.torrinix.android.branding

import au.com.lordaro.torrinix.android.user.model.UserDto
import io.reactivex.functions.Predicate

internal object HasBrandingFilter : Predicate<UserDto> {
    override fun test(it: UserDto): Boolean {
        return it.let { user ->
            user.employer?.branding != null || user.manager?.branding != null
        }
    }
}

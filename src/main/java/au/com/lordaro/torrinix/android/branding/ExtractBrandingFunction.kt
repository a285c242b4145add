/*
 * Reduces a user to the single branding value that the view applies.
 */
package au.com.lordaro.torrinix.android.branding

import au.com.lordaro.torrinix.android.user.model.UserDto
import com.torrinix.service.branding.BrandingDto
import io.reactivex.functions.Function

// The employer's branding takes precedence over the manager's
internal object ExtractBrandingFunction : Function<UserDto, BrandingDto> {
    /**
     * The non-null assertion binds only to the manager's branding. The HasBrandingFilter step runs
     * before this in the presenter's stream, so one branding is always set here.
     */
    override fun apply(it: UserDto): BrandingDto {
        return it.let { user ->
            user.employer?.branding ?: user.manager?.branding!!
        }
    }
}

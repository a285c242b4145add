/*
 * Joins branding with the UI-change signal for combineLatest. The boolean is ignored, so each
 * emission from either stream re-emits the latest branding unchanged.
 */
package au.com.lordaro.torrinix.android.branding

import com.torrinix.service.branding.BrandingDto
import io.reactivex.functions.BiFunction

internal object CombineBrandingFunction : BiFunction<BrandingDto, Boolean, BrandingDto> {
    override fun apply(branding: BrandingDto, uiChanged: Boolean): BrandingDto {
        return keepBranding(branding, uiChanged)
    }

    private fun keepBranding(branding: BrandingDto, uiChanged: Boolean): BrandingDto {
        return branding
    }
}

/*
 * View contract that receives new branding to apply and exposes a Boolean stream of UI changes.
 */
package au.com.lordaro.torrinix.android.ui.toolbar

import au.com.lordaro.torrinix.android.core.util.BaseView
import com.torrinix.service.branding.BrandingDto
import io.reactivex.Observable

interface BrandingView : BaseView {
    fun updateBranding(brandingDto: BrandingDto)

    fun watchUiChanges(): Observable<Boolean>
}

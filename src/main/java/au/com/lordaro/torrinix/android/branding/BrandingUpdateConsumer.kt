/*
 * Final step of the branding stream: each branding value received is passed straight to the view
 * given at construction.
 */
package au.com.lordaro.torrinix.android.branding

import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import com.torrinix.service.branding.BrandingDto
import io.reactivex.functions.Consumer

internal class BrandingUpdateConsumer constructor(
    private val view: BrandingView
) : Consumer<BrandingDto> {

    override fun accept(dto: BrandingDto) {
        view.updateBranding(dto)
    }
}

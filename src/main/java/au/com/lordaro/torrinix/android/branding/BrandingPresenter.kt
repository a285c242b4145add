/*
 * Declares the presenter contract for branding views on top of BasePresenter.
 */
package au.com.lordaro.torrinix.android.branding

import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.core.util.BasePresenter

abstract class BrandingPresenter : BasePresenter<BrandingView>()

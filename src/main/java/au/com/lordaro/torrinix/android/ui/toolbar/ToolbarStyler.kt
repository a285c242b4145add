/*
 * Applies branding colours and a logo to an activity's status bar, toolbar, dashboard navigation
 * view and bottom navigation. applyToolbarBranding takes both colours from BrandingColors and
 * colours the window and toolbar. It then chooses between the logo, the centred text or the
 * action-bar title, loads the logo through a lazily built Picasso instance, and recursively tints
 * the toolbar's children. The logo view's tag holds the last loaded URL, so repeated calls skip
 * reloading the same image.
 */
package au.com.lordaro.torrinix.android.ui.toolbar

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.util2.ColorUtils
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.torrinix.service.branding.BrandingDto
import okhttp3.OkHttpClient

object ToolbarStyler {

    /**
     * Created on first use by getPicasso and then kept for as long as this singleton object lives.
     */
    private var  picasso: Picasso? = null

    fun applyToolbarBranding(
        activity: BaseActivity,
        brandingDto: BrandingDto?,
        @IdRes toolbarResId: Int = R.id.toolbar
        ) {
        val backgroundColor = getBackgroundColor(brandingDto, activity)
        val textColor = getTextColor(brandingDto, activity)
        val window = activity.window
        // Window.statusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar gets the background colour passed through Dialogs.darkenColor with a
        // factor of 0.6f.
        window.statusBarColor = Dialogs.darkenColor(backgroundColor, 0.6f)
        // When the activity has no view with toolbarResId, nothing below runs: the status bar is
        // still coloured, but the toolbar and the navigation views are not.
        activity.findViewById<Toolbar?>(toolbarResId)?.apply {
            val toolbarLogo: ImageView? = findViewById(R.id.toolbar_logo)
            val toolbarText: TextView? = findViewById(R.id.txt_toolbar_centered)

            // if activity is dashboard then also style the navigation
            val isDashboard = activity is DashboardActivity
            if (isDashboard) {
                (activity as DashboardActivity).binding.navigationView.setBackgroundColor(backgroundColor)
            }
            // if dashboard and branding and show logo then use logo
            val isShowingLogo = isDashboard && (activity as DashboardActivity).shouldShowLogo()
                    && brandingDto != null && !TextUtils.isEmpty(brandingDto.logoUrl)
            // if not showing logo and text is not null then show text.
            val isShowingText = !isShowingLogo && toolbarText != null
            setBackgroundColor(backgroundColor)
            setTitleTextColor(textColor)
            toolbarText?.setTextColor(textColor)
            // change the popup theme for contrast
            setPopupTheme(if (ColorUtils.isLightColor(backgroundColor)) R.style.AppThemeOverlay_Toolbar_Popup_Light
            else R.style.AppThemeOverlay_Toolbar_Popup_Dark)
            // make logo / text visible
            toolbarLogo?.apply {

                // Header visibility only changes when the toolbar contains a toolbar_logo view;
                // without one, the action-bar title and the centred text keep their current state.
                val isShowingHeader = isShowingLogo || isShowingText
                // The built-in title is hidden whenever the logo or the centred text stands in for
                // it.
                activity.supportActionBar?.setDisplayShowTitleEnabled(!isShowingHeader)
                visibility = if (isShowingLogo) View.VISIBLE else View.GONE
                toolbarText?.visibility = if (isShowingText) View.VISIBLE else View.GONE

                val picasso = getPicasso(context)
                // see if need to reset tag
                if (isShowingLogo) {
                    val tag = tag
                    // isShowingLogo was decided from logoUrl alone, while the URL loaded here may
                    // be the dark-mode one from getLogoUrl.
                    val logoUrl = getLogoUrl(brandingDto, activity)
                    // Reloads when no URL has been loaded yet, or when a non-null URL differs from
                    // the stored one. Example: a first call with URL A loads A and tags it; a
                    // second call with A is skipped; a call with B loads B.
                    if (tag == null || (this.tag != logoUrl && logoUrl != null)) {
                        val heightPixels = activity.resources.getDimensionPixelSize(R.dimen.toolbar_element_size)
                        // A width of 0 lets Picasso scale the logo to the toolbar element height
                        // while keeping its aspect ratio.
                        picasso.load(logoUrl)
                                .resize(0, heightPixels)
                                .into(toolbarLogo)
                        this.tag = logoUrl
                    }
                } else {
                    // Cancelling any pending load and clearing the tag means the logo is fetched
                    // again the next time it is shown.
                    picasso.cancelRequest(toolbarLogo)
                    this.tag = null
                }
            }
            // Starts from the toolbar itself, so every nested text and icon takes the text colour.
            tintViewTree(textColor, toolbar = this)
            tintBottomNavigation(textColor, backgroundColor, activity)
        }
    }

    // Tint icon and caption colours of the bottom navigation
    private fun tintBottomNavigation(textColor: Int, backgroundColor: Int, activity: Activity) {
        val bottomNavigation = activity.findViewById<BottomNavigationView?>(R.id.bottom_navigation)
        bottomNavigation?.apply {
            setBackgroundColor(backgroundColor)
            val colorStateList = createIconTintList(textColor)
            itemIconTintList = colorStateList
            itemTextColor = colorStateList
        }
    }

    private fun tintDrawable(textColor: Int, drawable: Drawable?) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its colours with the text
        // colour.
        drawable?.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Recurses through view groups. The ImageButton check must come before the ImageView one,
     * because ImageButton is a subclass of ImageView.
     */
    private fun tintViewTree(@ColorInt textColor: Int, toolbar: View) {
        if (toolbar is ViewGroup) {
            for (idx in 0 until toolbar.childCount) {
                tintViewTree(textColor, toolbar.getChildAt(idx))
            }
        } else if (toolbar is TextView) {
            toolbar.setTextColor(textColor)
            // Only the start-side compound drawable (index 0) is tinted, and a null one is
            // skipped.
            tintDrawable(textColor, toolbar.compoundDrawables[0])
        } else if (toolbar is ImageButton) {
            tintDrawable(textColor, toolbar.drawable)
        } else if (toolbar is ImageView) {
            if (toolbar.id != R.id.toolbar_logo) {
                // Do not apply a tint to the logo image view
                tintDrawable(textColor, toolbar.drawable)
            }
        }
    }

    // Create a selected / not selected colour for the bottom navigation
    private fun createIconTintList(@ColorInt color: Int): ColorStateList {
        // ColorStateList uses the first spec that matches, so unchecked items (negated
        // state_checked) get the dimmed colour and checked items the full colour.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        // lower opacity for colors first
        val colors = intArrayOf(Color.argb(125, Color.red(color), Color.green(color), Color.blue(color)), color)
        return ColorStateList(states, colors)
    }


    private fun getPicasso(context: Context): Picasso {
        // The Context from the first call builds the instance, and later contexts are ignored.
        if (picasso == null) {
            val clientBuilder = OkHttpClient.Builder()
            picasso = Picasso.Builder(context)
                    .downloader(OkHttp3Downloader(clientBuilder.build()))
                    .indicatorsEnabled(false)
                    .build()
        }
        return picasso!!
    }

    fun getBackgroundColor(brandingDto: BrandingDto?,
                           activity: Activity): Int =
            BrandingColors.resolveBackgroundColor(brandingDto, activity)

    fun getLogoUrl(brandingDto: BrandingDto?,
                   activity: Activity): String? {
        val isDarkMode = activity.resources.getBoolean(R.bool.dark_mode)
        return if (isDarkMode) {
            // Dark mode prefers darkModeLogoUrl unless it is null or blank; for example, a blank
            // dark URL falls back to logoUrl.
            brandingDto?.darkModeLogoUrl?.let { if (it.isNotBlank()) it else null } ?: brandingDto?.logoUrl
        } else {
            brandingDto?.logoUrl
        }
    }

    fun getTextColor(brandingDto: BrandingDto?,
                     activity: Activity): Int =
            BrandingColors.resolveTextColor(brandingDto, activity)


}

/*
 * A LinearLayout banner that inflates its own layout and shows update sections according to an
 * AppUpdateState. A click on the whole banner goes to an optional AppUpdateListener, and which
 * callback runs depends on which state flag is set.
 */
package au.com.lordaro.torrinix.android.app.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import au.com.lordaro.torrinix.android.appupdate.AppUpdateState
import au.com.lordaro.torrinix.android.binding.ItemAppUpdateSmallBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class SmallAppUpdateBannerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Assigned during init, so it is ready before any bind call.
     */
    private lateinit var binding: ItemAppUpdateSmallBinding
    private var updateListener: AppUpdateListener? = null

    init {
        initBinding()
    }

    private fun initBinding() {
        val inflater = LayoutInflater.from(context)
        binding = ItemAppUpdateSmallBinding.inflate(inflater, this, true)
    }

    fun clearUpdateListener() {
        updateListener = null
    }

    /**
     * Takes an AppUpdateListener, not a View.OnClickListener, so this is an overload next to
     * View's own setOnClickListener and does not replace it.
     */
    fun setOnClickListener(onClickListener: AppUpdateListener) {
        updateListener = onClickListener
    }

    /**
     * Each section's visibility follows its own flag, so two sections can show at once if the
     * state sets two flags.
     */
    fun bind(data: AppUpdateState) {
        binding.llUpdateAction.setVisibleOr(data.updateAppAvailable)
        binding.llUpdateDownloadProgress.setVisibleOr(data.updateAppDownloading)
        binding.llInstall.setVisibleOr(data.updateAppDownloaded)
        binding.llInstalling.setVisibleOr(data.updateAppInstalling)

        if (data.updateAppDownloading) {
            // For a progress of 42 the label reads "42% downloaded ". The text is left unchanged
            // while nothing is downloading.
            val percentDownloaded = "${data.updateAppDownloadProgress.toInt()}% downloaded "
            binding.txtUpdateProgress.text = percentDownloaded
        }

        // Each bind replaces the click handler, which captures this data. The listener is read at
        // click time, so clearUpdateListener stops callbacks at once. The available case is
        // checked before the downloaded one, and the cast requires the view's context to be an
        // Activity.
        binding.root.setOnClickListener {
            if (data.updateAppAvailable) updateListener?.onUpdateClicked(context as Activity)
            else if (data.updateAppDownloaded) updateListener?.onInstallClicked()
            else if (data.updateAppInstalling) {
                // Do nothing
            } else if (data.updateAppDownloading) {
                // Do nothing
            }
        }
    }
}

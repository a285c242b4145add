/*
 * Shows an untitled dialog asking the user to rate the app, and passes both button taps and any
 * cancel or dismiss to an injected RateAppPresenter. The presenter is built from the host
 * application's component in onCreate. It is attached in onResume and detached in onPause, so it
 * drives this view only while the fragment is resumed. It answers through dismissDialog and
 * openStoreListing.
 */
package au.com.lordaro.torrinix.android.playstore.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.playstore.di.PlaystoreComponent
import au.com.lordaro.torrinix.android.playstore.di.RateAppModule
import au.com.lordaro.torrinix.android.playstore.presenter.RateAppPresenter

import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

/**
 * Dialog fragment that asks the user to rate the app on the Play Store
 */
class PlaystoreRateAppDialogFragment : DialogFragment(), RateAppView {

    companion object {
        private val dialogTheme = android.R.style.Theme_DeviceDefault_Light_Dialog
    }

    @Inject lateinit var presenter: RateAppPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the no-title style and the light
        // dialog theme take effect.
        setStyle(STYLE_NO_TITLE, dialogTheme)

        // Requires the host's application to be TorriNixApplication, and activity to be non-null;
        // otherwise this throws instead of injecting.
        val deps = PlaystoreComponent.builder()
                .appComponent((activity!!.application as TorriNixApplication).appComponent())
                .playstoreModule(RateAppModule())
                .build()

        deps.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_playstore_rate, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Adds the fragment with a plain add and commit; if commit throws IllegalStateException, the
     * dialog is not shown and the error is only logged.
     */
    @SuppressLint("LongLogTag")
    override fun show(manager: FragmentManager, tag: String) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag).commit()
        } catch (e: IllegalStateException) {
            Log.e("PlaystoreRateAppDialogFragment", "Exception", e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this point; the safe calls leave the animation unset when there is
        // no window.
        dialog.window?.attributes?.windowAnimations = R.style.SlideDialogAnimation
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors attachView in onResume(), so the presenter keeps no reference to this view after
        // onPause().
        presenter.detachView()
    }

    /**
     * A cancel from a back press or an outside touch also dismisses the dialog, so the presenter
     * can get both onDialogCancelled and onDialogDismissed for a single cancel.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        presenter.onDialogCancelled()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        presenter.onDialogDismissed()
    }

    @OnClick
    fun onClickRateApp() {
        presenter.onRateAppClicked()
    }

    @OnClick
    fun onClickDoLater() {
        presenter.onDoLaterClicked()
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun openStoreListing(packageName: String) {
        val urlIntent = Intent(Intent.ACTION_VIEW)
        val url = "market://details?id=$packageName"
        urlIntent.data = Uri.parse(url)
        startActivity(urlIntent)
    }
}

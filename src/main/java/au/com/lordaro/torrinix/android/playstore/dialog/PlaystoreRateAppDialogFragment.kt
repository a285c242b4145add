/*
 * Shows the rate-app prompt as a dialog and passes its clicks and lifecycle to a RatingPresenter,
 * which drives it back through openMarketPage and close. onCreate sets the style and builds the
 * Dagger component that receives the fragment, so presenter must be set before onCreateView wires
 * the two texts to rateApp and remindLater. The presenter is attached on each resume and stopped
 * on each pause.
 */
package au.com.lordaro.torrinix.android.playstore.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.binding.PlayStoreRateDialogBinding
import au.com.lordaro.torrinix.android.rating.di.DaggerReportsComponent
import au.com.lordaro.torrinix.android.rating.di.RatingModule
import au.com.lordaro.torrinix.android.rating.presenter.RatingPresenter
import javax.inject.Inject

/**
 * Dialog Fragment for Rate app Dialog
 */
class PlaystoreRateAppDialogFragment : DialogFragment(), PlaystoreRateAppView {

    override fun close() {
        // Allows state loss so the presenter can close the dialog even after the host has saved
        // its state; the dismissal still runs onDismiss.
        dismissAllowingStateLoss()
    }

    override fun openMarketPage(packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=" + packageName)
        startActivity(intent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The null-safe chain leaves the animation unset when there is no dialog or window.
        dialog?.window?.attributes?.windowAnimations = R.style.SlideDialogAnimation
    }

    /**
     * A cancel is followed by onDismiss, so a cancelled dialog calls both presenter.dismiss() and
     * presenter.cancel().
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.dismiss()
    }

    /**
     * The presenter for rating app dialog
     */
    @Inject
    lateinit var presenter: RatingPresenter

    private lateinit var binding: PlayStoreRateDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, DIALOG_THEME)
        DaggerReportsComponent.builder().setAppComponent((requireActivity().application as TorriNixApplication).appComponent)
            .setReportsModule(RatingModule()).build().attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PlayStoreRateDialogBinding.inflate(inflater, container, false)

        binding.rateAppText.setOnClickListener { presenter.rateApp() }
        binding.notNowText.setOnClickListener { presenter.remindLater() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.cancel()
    }

    override fun onPause() {
        super.onPause()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    @SuppressLint("LongLogTag")
    override fun show(manager: FragmentManager, tag: String?) {
        // Commits directly. commit throws IllegalStateException once the manager's state is saved,
        // and that case is only logged, leaving the dialog unshown.
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: IllegalStateException) {
            Log.e("PlaystoreRateAppDialogFragment", "Exception", e)
        }

    }

    companion object {
        private val DIALOG_THEME = R.style.AppAlertDialogTheme
    }
}

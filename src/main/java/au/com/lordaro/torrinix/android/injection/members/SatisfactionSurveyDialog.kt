/*
 * Shows the satisfaction survey as a DialogFragment and forwards user actions and lifecycle events
 * to SurveyPresenter. onCreate injects the presenter and analytics and records the screen.
 * onResume attaches the view and onPause calls the presenter's onStop, so the presenter is
 * attached only while the dialog is in the foreground. Mood taps send a fixed string, the negative
 * text triggers submit, and cancel or dismiss notify the presenter. The presenter calls back
 * through close and resetSurveyPrompt, which dismisses the dialog or clears the application-wide
 * isActive flag.
 */
package au.com.lordaro.torrinix.android.injection.members

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.survey.SatisfactionSurvey
import au.com.lordaro.torrinix.android.binding.SatisfactionSurveyDialogBinding
import au.com.lordaro.torrinix.android.injection.component.DaggerPresenterComponent
import au.com.lordaro.torrinix.android.injection.component.SurveyModule
import au.com.lordaro.torrinix.android.satisfaction.presenter.SurveyPresenter
import javax.inject.Inject

class SatisfactionSurveyDialog : DialogFragment(), SatisfactionSurveyView {

    @Inject
    lateinit var presenter: SurveyPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var binding: SatisfactionSurveyDialogBinding? = null

    /**
     * Throws if called before onCreateView has stored the binding.
     */
    private fun requireBinding(): SatisfactionSurveyDialogBinding {
        return binding!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The animation is set here because the dialog's window exists only after the dialog has
        // been created.
        dialog?.window?.attributes?.windowAnimations = R.style.SlideDialogAnimation
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as a back press or a tap outside, is followed by onDismiss, so the
        // presenter receives onNotNow and then onClose.
        presenter.onNotNow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, dialogThemeRes)
        // This must run before the next line, because analytics and presenter are lateinit and are
        // unset until the component fills them.
        DaggerPresenterComponent
            .builder()
            .appComponent((requireActivity().application as TorriNixApplication).appComponent)
            .module(SurveyModule())
            .build()
            .onSurveyReceived(this)

        analytics.trackScreen(requireActivity(), SatisfactionSurvey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SatisfactionSurveyDialogBinding.inflate(inflater, container, false)
        // Each option sends a fixed mood string: notGoodOption sends "Sad", alrightOption sends
        // "Neutral" and greatOption sends "Happy".
        binding.notGoodOption.setOnClickListener {
            presenter.onMoodSelected("Sad")
        }

        binding.alrightOption.setOnClickListener {
            presenter.onMoodSelected("Neutral")
        }

        binding.greatOption.setOnClickListener {
            presenter.onMoodSelected("Happy")
        }

        binding.negativeText.setOnClickListener {
            presenter.onSubmit()
        }
        // The binding is stored only after all listeners are set, and requireBinding below relies
        // on this assignment.
        this.binding = binding
        return requireBinding().root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.onClose()
    }

    override fun onPause() {
        super.onPause()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun close() {
        // Allowing state loss lets the presenter close the dialog even after the activity has
        // saved its state.
        dismissAllowingStateLoss()
    }


    @SuppressLint("LongLogTag")
    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment with a plain commit. If the manager has already saved its state, the
        // IllegalStateException is logged and the dialog is simply not shown.
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (ex: IllegalStateException) {
            Log.e("SatisfactionSurveyDialog", "Exception", ex)
        }
    }

    /**
     * Skipping performs the same reset as resetSurveyPrompt.
     */
    override fun onSurveySkipped() {
        resetSurveyPrompt()
    }

    override fun resetSurveyPrompt() {
        // Clears a flag on the application singleton, so the change outlives this dialog instance.
        TorriNixApplication.instance.isActive = false
    }

    companion object {
        private val dialogThemeRes = R.style.AppAlertDialogTheme
    }
}

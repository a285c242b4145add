/*
 * Shows a satisfaction survey as a dialog and passes each user action to an injected
 * SurveyPresenter, which answers through the SatisfactionSurveyDialogView methods. The presenter
 * is injected in onCreate, attached to this view in onResume and detached in onPause, so the view
 * is attached while the dialog is in the foreground. Rating and remind-later clicks go to the
 * presenter, and cancel and dismiss events are reported to it too.
 */
package au.com.lordaro.torrinix.android.survey.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.survey.di.SurveyComponent
import au.com.lordaro.torrinix.android.survey.di.SurveyModule
import au.com.lordaro.torrinix.android.survey.presenter.SurveyPresenter
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 */
class SatisfactionSurveyDialogFragment : DialogFragment(), SatisfactionSurveyDialogView {

  /**
   * Set by the inject call in onCreate; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  @Inject lateinit var presenter: SurveyPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_TITLE, dialogTheme)

    // Needs the fragment to be attached, because activity!! throws NullPointerException when it is
    // not.
    SurveyComponent.builder()
        .appComponent((activity!!.application as TorriNixApplication).appComponent())
        .surveyModule(SurveyModule())
        .build()
        .inject(this)
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.dialog_satisfaction_survey, container, false)

    ButterKnife.bind(this, view)

    return view
  }

  // The tag is longer than the 23 characters lint allows for log tags
  @SuppressLint("LongLogTag")
  override fun show(manager: FragmentManager, tag: String) {
    try {
      // Adds the fragment with a plain commit instead of the base show. If commit throws
      // IllegalStateException, for example after the activity has saved its state, the error is
      // logged and no dialog appears.
      manager.beginTransaction().add(this, tag).commit()
    } catch (e: IllegalStateException) {
      Log.e("SatisfactionSurveyDialog", "Exception", e)
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The window can be null, and then the slide animation is not set.
    val canvas = dialog.window
    if (canvas != null) {
      canvas.attributes?.windowAnimations = R.style.SlideDialogAnimation
    }
  }

  override fun onResume() {
    super.onResume()
    presenter.attachView(this)
  }

  override fun onPause() {
    super.onPause()
    presenter.detachView()
  }

  override fun onCancel(dialogInterface: DialogInterface?) {
    super.onCancel(dialogInterface)
    // Reports a cancel, such as a back press, to the presenter.
    presenter.surveyCancelled()
  }

  override fun disableAnalytics() {
    TorriNixApplication.analytics().setEnabled(false)
  }

  override fun onDismiss(dialogInterface: DialogInterface?) {
    super.onDismiss(dialogInterface)
    presenter.surveyDismissed()
  }

  @OnClick
  fun notGoodClick() {
    // Each face button sends its own fixed label string to rate.
    presenter.rate("Sad")
  }

  @OnClick
  fun alrightClick() {
    presenter.rate("Neutral")
  }

  @OnClick
  fun greatClick() {
    presenter.rate("Happy")
  }

  @OnClick
  fun laterClick() {
    presenter.remindLater()
  }

  /**
   * Closes the survey without a rating.
   */
  override fun skipSurvey() {
    // Both skipSurvey and closeSurvey call dismiss, which leads to onDismiss and so to
    // presenter.surveyDismissed.
    dismiss()
  }

  override fun closeSurvey() {
    dismiss()
  }

  companion object {

    private val dialogTheme = android.R.style.Theme_DeviceDefault_Light_Dialog

  }


}

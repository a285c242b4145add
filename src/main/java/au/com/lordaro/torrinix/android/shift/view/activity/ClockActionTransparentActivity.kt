/*
 * Shows a see-through overlay screen that carries out one clock action, described by the
 * ClockActionParams passed in its intent, and then returns RESULT_OK or RESULT_CANCELED to the
 * screen that launched it. onCreate reads those params and passes them into a ShiftComponent,
 * which injects the presenter. The presenter is attached in onResume and detached in onPause, so
 * it can only drive the view while the screen is in the foreground. The presenter calls back
 * through the ClockActionView methods to set the title, image, tint, progress, success and warning
 * states, and to finish the screen. Every close gesture is sent to the presenter rather than
 * finishing the screen directly.
 */
package au.com.lordaro.torrinix.android.shift.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.api.event.LoggedOutEvent
import au.com.lordaro.torrinix.android.shift.di.ClockActionModule
import au.com.lordaro.torrinix.android.shift.di.ShiftComponent
import au.com.lordaro.torrinix.android.shift.presenter.ClockActionPresenter
import au.com.lordaro.torrinix.android.shift.view.ClockActionView
import au.com.lordaro.torrinix.android.view.ColorFilterImageView
import au.com.lordaro.torrinix.android.view.common.BaseActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.squareup.otto.Subscribe

import javax.inject.Inject

class ClockActionTransparentActivity : BaseActivity(), ClockActionView {

    companion object {

        /**
         * The params are stored under the "dataType" key, which onCreate reads back, so both
         * places must use the same key.
         */
        fun newIntent(
            activity: FragmentActivity,
            data: ClockActionParams
        ): Intent {
            val intent = Intent(activity, ClockActionTransparentActivity::class.java)
            intent.putExtra("dataType", data)
            return intent
        }
    }

    @BindView(R.id.img_action)
    lateinit var imgAction: ImageView

    @BindView(R.id.img_success)
    lateinit var imgSuccess: ColorFilterImageView

    @BindView(R.id.txt_title_action)
    lateinit var txtTitleAction: TextView

    @BindView(R.id.txt_warning_message)
    lateinit var txtWarningMessage: TextView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.layout_action)
    lateinit var layoutAction: View

    @Inject
    lateinit var presenter: ClockActionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_clock_action)
        ButterKnife.bind(this)
        // If the extra is missing or is not a ClockActionParams, the safe cast gives null and the
        // elvis operator throws, so the screen cannot run without params.
        val clockActionParams = intent.extras?.getSerializable("dataType")
                as? ClockActionParams ?: throw IllegalStateException(
            "data must be provided with newInstance"
        )

        // The presenter only exists once inject runs, so nothing may use it before this point;
        // onResume relies on it being set.
        ShiftComponent.builder()
            .applicationComponent((application as TorriNixApplication).appComponent())
            .clockActionModule(ClockActionModule(clockActionParams))
            .build()
            .inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The bus registration here is undone in onPause, so logged-out events only reach this
        // screen while it is in the foreground.
        TorriNixApplication.bus().register(this)
        presenter.attach(this)
    }

    override fun applyTint(color: Int) {

        // color is a color resource id, not a color value, so it is resolved here first. SRC_IN
        // recolours the success icon but keeps its transparency, while MULTIPLY blends the tint
        // into the spinner drawable.
        val tintColor = ContextCompat.getColor(this, color)
        imgSuccess.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        progressBar.indeterminateDrawable.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
    }

    override fun showWarning(message: String) {
        txtWarningMessage.text = message
        txtWarningMessage.visibility = View.VISIBLE
    }

    override fun onPause() {
        // onPause undoes the two steps of onResume in reverse order.
        TorriNixApplication.bus().unregister(this)
        presenter.detach()
        super.onPause()
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        // A null event is ignored.
        event ?: return
        // The toast is posted to the UI thread because Otto delivers an event on whichever thread
        // posted it.
        runOnUiThread { Toast.makeText(this, R.string.auto_logged_out, Toast.LENGTH_LONG).show() }
        handleLoggedOut()
    }

    override fun hideLayoutAction() {
        layoutAction.visibility = View.GONE
    }

    override fun showLayoutAction() {
        layoutAction.visibility = View.VISIBLE
    }

    override fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finishWithAnimation()
    }

    private fun finishWithAnimation() {
        // overridePendingTransition must follow finish so that the fade replaces the default
        // closing animation.
        finish()
        overridePendingTransition(R.anim.activity_fade_return_enter, R.anim.activity_fade_return_exit)
    }

    override fun finishOk() {
        setResult(Activity.RESULT_OK)
        finishWithAnimation()
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showSuccess() {
        imgSuccess.visibility = View.VISIBLE
    }

    override fun hideSuccess() {
        imgSuccess.visibility = View.GONE
    }

    override fun setActionImage(imageResId: Int) {
        imgAction.setImageResource(imageResId)
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showTitle(title: String) {
        txtTitleAction.text = title
    }

    /**
     * The presenter handles the close request first, so its result is set before the screen
     * finishes.
     */
    override fun onBackPressed() {
        presenter.onCloseRequested()
        super.onBackPressed()
    }

    /**
     * A tap on the root view outside the popup is treated the same as the close button.
     */
    @OnClick(R.id.root)
    fun onClickOutSidePopUp() {
        presenter.onCloseRequested()
    }

    @OnClick(R.id.btn_close)
    fun onClickClose() {
        presenter.onCloseRequested()
    }

    @OnClick(R.id.btn_try_again)
    fun onClickTryAgain() {
        // A retry goes to the presenter, which decides again which view states to show.
        presenter.onTryAgainRequested()
    }
}

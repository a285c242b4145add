/*
 * Shows the outcome of one clock action as a translucent screen over the caller and reports it
 * back as an activity result. inject reads the ClockActionData that newIntent put in the intent
 * and builds the component that supplies the presenter. onResume attaches the presenter and
 * subscribes to the event bus, and onPause undoes both, so the presenter is attached only while
 * the screen is in the foreground. The presenter drives the screen through the ClockActionView
 * methods, toggling progress, icon, warning and action layout. It ends the screen through
 * finishWithSuccess or finishWithCancel.
 */
package au.com.lordaro.torrinix.android.clock.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.shift.model.ClockActionData
import au.com.lordaro.torrinix.android.view.ColorFilterImageView
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.clocking.di.ClockActionModule
import au.com.lordaro.torrinix.android.clocking.di.ClockComponent
import au.com.lordaro.torrinix.android.clocking.presenter.ClockActionPresenter
import au.com.lordaro.torrinix.android.clocking.view.ClockActionView
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import com.squareup.otto.Subscribe
import javax.inject.Inject

class ClockActionTransparentActivity : BaseActivity(), ClockActionView {

    companion object {

        fun newIntent(activity: FragmentActivity, data: ClockActionData): Intent {
            val intent = Intent(activity, ClockActionTransparentActivity::class.java)
            // The key must match the one read in inject, and the data must survive as
            // a Serializable extra.
            intent.putExtra("dataType", data)
            return intent
        }
    }

    @Inject
    lateinit var presenter: ClockActionPresenter

    private val layoutAction: View by lazy {
        findViewById<View>(R.id.layout_action)
    }
    private val imageAction: ImageView by lazy {
        findViewById<ImageView>(R.id.img_action)
    }
    private val titleAction: TextView by lazy {
        findViewById<TextView>(R.id.title_action)
    }
    private val warningText: TextView by lazy {
        findViewById<TextView>(R.id.txt_warning)
    }
    private val progressBar: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.progress_bar)
    }
    private val successImage: ColorFilterImageView by lazy {
        findViewById<ColorFilterImageView>(R.id.img_success)
    }

    override fun onBackPressed() {
        // The presenter handles the close first, so its result is set before the screen finishes.
        presenter.onCloseClicked()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clock_action)
        // Taps on the root view, taps on the close text and the back button all make the same
        // presenter call, so closing behaves the same from every entry point.
        findViewById<View>(R.id.parent).setOnClickListener {
            presenter.onCloseClicked()
        }
        findViewById<View>(R.id.txt_close).setOnClickListener {
            presenter.onCloseClicked()
        }
        findViewById<View>(R.id.txt_try_again).setOnClickListener {
            presenter.onTryAgainClicked()
        }
    }

    override fun onPause() {
        // This reverses onResume in the opposite order. The presenter is destroyed on every pause
        // and attached again on the next resume, so it must cope with being re-attached to the
        // same view.
        TorriNixApplication.bus().unregister(this)
        presenter.destroy()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus().register(this)
        presenter.attachView(this)
    }

    private fun closeActivity() {
        // The transition is overridden right after finish, so the screen leaves with the slide
        // animation instead of the default one.
        finish()
        overridePendingTransition(R.anim.anim_task_none, R.anim.anim_task_slide)
    }

    override fun finishWithCancel() {
        // The result is set before finishing, so the caller receives RESULT_CANCELED here or
        // RESULT_OK below.
        setResult(Activity.RESULT_CANCELED)
        closeActivity()
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        closeActivity()
    }

    override fun setTitleText(title: String) {
        titleAction.text = title
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun setIconResource(iconRes: Int) {
        imageAction.setImageResource(iconRes)
    }

    override fun setTintColor(colorRes: Int) {
        // colorRes is a color resource id and is resolved to a color int first. SRC_IN paints the
        // success image entirely in that color while keeping its alpha shape. MULTIPLY blends the
        // color with the spinner drawable's own colors.
        val color = ContextCompat.getColor(this, colorRes)
        successImage.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        progressBar.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    override fun showIcon() {
        successImage.visibility = View.VISIBLE
    }

    override fun hideIcon() {
        successImage.visibility = View.GONE
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showActionLayout() {
        layoutAction.visibility = View.VISIBLE
    }

    override fun hideActionLayout() {
        layoutAction.visibility = View.GONE
    }

    override fun showWarning(message: String) {
        warningText.text = message
        warningText.visibility = View.VISIBLE
    }

    override fun inject() {
        // The as? cast yields null when the extras are missing or the value is not a
        // ClockActionData. Both cases end in the exception, so the screen cannot be injected
        // without data from newIntent.
        val data = intent.extras
            ?.getSerializable("dataType") as? ClockActionData
            ?: throw IllegalStateException("data must be provided with newInstance")

        ClockComponent.builder()
            .appComponent((application as TorriNixApplication).appComponent)
            .clockActionModule(ClockActionModule(data))
            .build()
            .inject(this)
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        // A null event is ignored.
        event ?: return

        // The toast goes through runOnUiThread, so it is shown on the main thread whichever thread
        // delivered the event.
        runOnUiThread {
            Toast.makeText(this, R.string.logged_out_for_inactivity, Toast.LENGTH_LONG).show()
        }
        restartActivity()
    }
}

package au.com.lordaro.torrinix.android.shift.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.dashboard.task.DashboardSyncRxWorker
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.shift.di.AcceptDeclineArgs
import au.com.lordaro.torrinix.android.shift.di.AcceptDeclineComponent
import au.com.lordaro.torrinix.android.model.AcceptDeclinePresenter
import au.com.lordaro.torrinix.android.shift.view.AcceptDeclineView
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.squareup.otto.Subscribe
import javax.inject.Inject

/**
 * Confirms accepting or declining a set of shifts, shift swaps or biddable shifts. The caller
 * learns the outcome from the result intent, read with isDeclined.
 */
class AcceptDeclineShiftsActivity : BaseActivity(), AcceptDeclineView {

    @Inject
    lateinit var presenter: AcceptDeclinePresenter

    val loadingView by lazy {
        findViewById<View>(R.id.progress_view)
    }

    /**
     * A null title falls back to "Error". Retry re-runs the failed action through
     * presenter.retry().
     */
    override fun showErrorDialog(error: String, title: String?) {
        Dialogs.createThemedBuilder(this, R.style.TorriNixNoActionBar_AlertDialog)
            .setTitle(title ?: "Error")
            .setMessage(error)
            .setPositiveButton(R.string.retry) { _, _ -> presenter.retry() }
            .setOnCancelListener {
                presenter.cancel()
            }
            .show()
    }

    /**
     * The extra text follows after a blank line. For example, message "A" with extra "B" gives
     * "A\n\nB".
     */
    override fun showMessageDialog(titleRes: Int, messageRes: Int, extraRes: Int?) {
        var message = getString(messageRes)
        if (extraRes != null) {
            message = message + "\n\n" + getString(extraRes)
        }
        Dialogs.createThemedBuilder(this, R.style.TorriNixNoActionBar_AlertDialog)
            .setTitle(titleRes)
            .setMessage(message)
            .setNegativeButton(R.string.btn_cancel) { _, _ ->
                presenter.cancel()
            }
            .setPositiveButton(R.string.accept) { _, _ ->
                presenter.confirm()
            }
            .setOnCancelListener {
                presenter.cancel()
            }
            .show()
    }

    override fun inject() {
        // Any mode other than MODE_ACCEPT is treated as a decline. If extras exist but have no
        // "mode", getInt returns 0, so isAccept is false.
        val mode = intent.extras?.getInt("mode") ?: -1
        val isAccept = (mode == MODE_ACCEPT)
        val shiftIds = intent.extras?.getLongArray("shiftIds") ?: longArrayOf()
        val shiftSwapIds = intent.extras?.getLongArray("shiftSwapIds") ?: longArrayOf()
        val shiftBiddableIds = intent.extras?.getLongArray("shiftBiddableIds") ?: longArrayOf()
        val showMessagingAsPlural = intent.extras?.getBoolean("showMessagingAsPlural") ?: false
        // At least one of the three id arrays must hold an item. An intent with all three empty or
        // absent fails here with IllegalStateException.
        if (shiftIds.isEmpty() && shiftSwapIds.isEmpty() && shiftBiddableIds.isEmpty()) {
            throw IllegalStateException("shiftIds or shiftSwapIds or shiftBiddableIds must be provided with at least one item")
        }
        val args = AcceptDeclineArgs(shiftIds, shiftSwapIds, shiftBiddableIds, isAccept, showMessagingAsPlural)
        val component = AcceptDeclineComponent.builder()
            .appComponent((application as TorriNixApplication).appComponent)
            .acceptDeclineArgs(args)
            .build()
        component.inject(this)
    }

    /**
     * Accept and decline both end with RESULT_OK. Only the EXTRA_MODE value in the data intent
     * tells them apart.
     */
    override fun finishWithResult(positive: Boolean) {
        val intent = Intent()
        intent.putExtra(EXTRA_MODE, if (positive) MODE_ACCEPT else MODE_DECLINE)
        setResult(Activity.RESULT_OK, intent)
        closeActivity()
    }

    /**
     * Same shape as showErrorDialog, but retry goes to retryDecline instead of retry.
     */
    override fun showRetryError(error: String, title: String?) {
        Dialogs.createThemedBuilder(this, R.style.TorriNixNoActionBar_AlertDialog)
            .setTitle(title ?: "Error")
            .setMessage(error)
            .setPositiveButton(R.string.retry) { _, _ -> presenter.retryDecline() }
            .setOnCancelListener {
                presenter.cancel()
            }
            .show()
    }

    override fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // INVISIBLE rather than GONE, so the progress view keeps its layout space.
        loadingView.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accept_decline_shifts)
    }

    /**
     * The presenter is destroyed on every pause and attached again in onResume. It only drives
     * this view while the activity is in the foreground.
     */
    override fun onPause() {
        TorriNixApplication.bus().unregister(this)
        presenter.destroy()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus().register(this)
        presenter.attachView(this)
    }

    override fun showReasonErrorView() {
        Dialogs.createThemedBuilder(this, R.style.TorriNixNoActionBar_AlertDialog)
            .setTitle("Reason")
            .setMessage("A reason for declining is required.")
            .setPositiveButton(R.string.retry) { _, _ -> presenter.retryDecline() }
            .setOnCancelListener {
                presenter.cancel()
            }
            .show()
    }

    /**
     * Work is enqueued under a single unique name. What happens when a sync with that name is
     * already queued depends on the policy argument.
     */
    override fun updateDashboard() {
        WorkManager.getInstance(this)
            .enqueueUniqueWork(
                DashboardSyncRxWorker.tag,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(DashboardSyncRxWorker::class.java).build()
            )
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        // Null events are ignored.
        if (event == null) return
        // The toast goes through runOnUiThread, so this handler may run off the main thread.
        runOnUiThread {
            Toast.makeText(this, R.string.authentication_token_expired, Toast.LENGTH_LONG).show()
        }
        restartActivity()
    }

    override fun finishDeclined() {
        finishWithResult(false)
    }

    /**
     * When showHints is false, both the label and the reason input are GONE. The R.id.edt_reason
     * view is the same one held in editText.
     */
    override fun showReasonDialog(titleRes: Int, messageRes: Int, showHints: Boolean) {
        val reasonView = LayoutInflater.from(this).inflate(R.layout.view_decline_rejection_reason, null)
        val editText = reasonView.findViewById<EditText>(R.id.edt_reason)
        reasonView.findViewById<TextView>(R.id.txt_reason_declining).visibility = if (showHints) View.VISIBLE else View.GONE
        reasonView.findViewById<TextView>(R.id.edt_reason).visibility = if (showHints) View.VISIBLE else View.GONE
        // The Send, Done and Go keyboard actions submit the reason just as the send button does.
        // Other actions return false and get default handling.
        editText.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_GO) {
                presenter.submitReason(textView.text.toString())
                true
            } else {
                false
            }
        }
        val title = reasonView.findViewById<TextView>(R.id.title)
        val message = reasonView.findViewById<TextView>(R.id.message)
        title.setText(titleRes)
        message.setText(messageRes)
        Dialogs.createThemedBuilder(this, R.style.TorriNixNoActionBar_AlertDialog)
            .setView(reasonView)
            .setNegativeButton(R.string.btn_cancel) { _, _ -> presenter.cancel() }
            .setPositiveButton(R.string.send) { _, _ -> presenter.submitReason(editText.text.toString()) }
            .setOnCancelListener {
                presenter.cancel()
            }
            .show()
        // request focus after show
        editText.post {
            editText.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * No data intent is set, so isDeclined returns false for this result.
     */
    override fun finishCanceled() {
        setResult(Activity.RESULT_CANCELED)
        closeActivity()
    }

    private fun closeActivity() {
        finish()
    }

    companion object {
        const val EXTRA_MODE = "mode"
        const val MODE_ACCEPT = 1
        const val MODE_DECLINE = 2

        /**
         * A null intent or a missing mode (default 0) counts as not declined.
         */
        fun isDeclined(intent: Intent?): Boolean {
            return intent != null && intent.getIntExtra(EXTRA_MODE, 0) == MODE_DECLINE
        }

        /**
         * inject reads the literal "mode" key, which must stay equal to EXTRA_MODE. At least one
         * array must be non-empty, or inject throws.
         */
        fun createAcceptIntent(activity: FragmentActivity, shiftIds: LongArray, shiftSwapIds: LongArray = longArrayOf(), shiftBiddableIds: LongArray = longArrayOf(), showMessagingAsPlural: Boolean = false): Intent {
            val intent = Intent(activity, AcceptDeclineShiftsActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(EXTRA_MODE, MODE_ACCEPT)
            bundle.putLongArray("shiftIds", shiftIds)
            bundle.putLongArray("shiftSwapIds", shiftSwapIds)
            bundle.putLongArray("shiftBiddableIds", shiftBiddableIds)
            bundle.putBoolean("showMessagingAsPlural", showMessagingAsPlural)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * Same extras as createAcceptIntent, differing only in MODE_DECLINE.
         */
        fun createDeclineIntent(activity: FragmentActivity, shiftIds: LongArray, shiftSwapIds: LongArray = longArrayOf(), shiftBiddableIds: LongArray = longArrayOf(), showMessagingAsPlural: Boolean = false): Intent {
            val intent = Intent(activity, AcceptDeclineShiftsActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(EXTRA_MODE, MODE_DECLINE)
            bundle.putLongArray("shiftIds", shiftIds)
            bundle.putLongArray("shiftSwapIds", shiftSwapIds)
            bundle.putLongArray("shiftBiddableIds", shiftBiddableIds)
            bundle.putBoolean("showMessagingAsPlural", showMessagingAsPlural)
            intent.putExtras(bundle)
            return intent
        }
    }
}

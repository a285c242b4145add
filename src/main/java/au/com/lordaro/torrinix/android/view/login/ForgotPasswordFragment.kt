/*
 * Provides a screen where the user enters an email address to request a password reset. The field
 * is prefilled from the newInstance argument or from saved state. A Send action-bar item stays
 * disabled until the text has at least three characters and no request is running. Submitting,
 * from the menu item or a keyboard action, validates the address, shows a progress dialog, logs an
 * analytics event and enqueues a Retrofit call. The callback clears requestInProgress, hides the
 * dialog and reports the outcome, and updateSendMenuItem is re-run whenever the flag or the text
 * changes.
 */
package au.com.lordaro.torrinix.android.view.login

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.events.auth.ForgotPasswordEvent
import au.com.lordaro.torrinix.android.analytics.events.auth.ForgotPasswordScreen
import au.com.lordaro.torrinix.android.binding.ForgotPasswordFragmentBinding
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.ui.EmailFocusListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and binding throws outside that
     * window.
     */
    private var _binding: ForgotPasswordFragmentBinding? = null
    /**
     * Re-evaluates the Send item after each edit so its enabled state follows the text length.
     */
    private val textWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            updateSendMenuItem()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Created in onCreateOptionsMenu. Before then it is null and updateSendMenuItem does nothing.
     */
    private var sendMenuItem: MenuItem? = null
    private var requestInProgress: Boolean = false
    /** the address to send a reminder to */
    private var email: String? = null

    /**
     * Holds a dialog only while a reset request is in flight.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * The callback can run after the view is gone. updateSendMenuItem checks _binding and the
     * messages go through context?.let, so a detached fragment just updates its flags.
     */
    private val callback = object : Callback<Void?> {

        override fun onFailure(call: Call<Void?>, t: Throwable) {
            t.printStackTrace()
            requestInProgress = false
            hideProgressDialog()
            updateSendMenuItem()
            context?.let { Dialogs.showAlertDialogFromResources(R.string.error, R.string.error_forgot_password_generic, it).show() }
        }

        override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
            requestInProgress = false
            hideProgressDialog()
            updateSendMenuItem()
            if (response.isSuccessful) {
                context?.let { Toast.makeText(it, R.string.forgot_password_success, Toast.LENGTH_LONG).show() }
            } else {
                context?.let { Toast.makeText(it, R.string.forgot_password_failure, Toast.LENGTH_LONG).show() }
            }
        }
    }

    private val editorActionListener = object : TextView.OnEditorActionListener {

        // Go, Done, Send or an Enter key event all count as submit. Returning true marks the
        // action handled even when a request is running and nothing is sent.
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return when {
                actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) -> {
                    if (!requestInProgress) {
                        submitForgotPassword()
                    }
                    true
                }
                else -> false
            }
        }
    }

    private fun hideProgressDialog() {
        // dismiss returns Unit, so the elvis branch runs only when there is no dialog, and then
        // the method returns early.
        progressDialog?.dismiss() ?: run {
            return
        }
        progressDialog = null
    }

    companion object {

        /**
         * Stores the email under the "email" key that onCreateView reads on first creation.
         */
        fun newInstance(email: String?): ForgotPasswordFragment {
            val args = Bundle()
            args.putString("email", email)
            val fragment = ForgotPasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding get() = _binding!!

    private fun submitForgotPassword() {

        // we're about to go into network go hide the keyboard
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.forgotEmail.windowToken, 0)

        // toString never returns null, so the email!! below cannot throw.
        email = binding.forgotEmail.text.toString()
        if (!Dialogs.emailPattern.matcher(email!!).matches()) {
            Dialogs.showAlertDialogFromResources(R.string.error, R.string.error_invalid_email, requireContext()).show()
            return
        } else {
            // requestInProgress is set before updateSendMenuItem, so Send is disabled from now
            // until the callback clears the flag.
            val call = ApiClient.getBasicAuthApi().requestPasswordReset(email)
            requestInProgress = true
            progressDialog = Dialogs.createProgressDialog(getString(R.string.forgot_password_progress), requireContext())
            progressDialog!!.show()
            updateSendMenuItem()
            ((requireActivity() as LogInActivity).application as TorriNixApplication).appComponent.analytics().trackEvent(ForgotPasswordEvent)
            call.enqueue(callback)
        }
    }

    private fun updateSendMenuItem() {
        if (_binding == null) return
        sendMenuItem?.let{

            // For example, "a@b" has length 3 and enables Send when idle, while "ab" does not. The
            // full email pattern is checked only on submit.
            val enabled = !requestInProgress && binding.forgotEmail.text.toString().length >= 3
            it.setEnabled(enabled)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu would not run and there would be no Send item.
        setHasOptionsMenu(true)
        ((requireActivity()).application as TorriNixApplication).appComponent.analytics().trackScreen(requireActivity(), ForgotPasswordScreen)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item id 1 equals Menu.FIRST, which is the value onOptionsItemSelected compares
        // against.
        sendMenuItem = menu.add(Menu.FIRST, 1, 1, R.string.send).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        updateSendMenuItem()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The host activity is cast to AppCompatActivity, so it must be one for the toolbar setup
        // to work.
        _binding = ForgotPasswordFragmentBinding.inflate(inflater, container, false)

        (activity as AppCompatActivity).let { activity ->
            // set the Toolbar to be the Fragment's action bar
            activity.setSupportActionBar(binding.root.findViewById<View>(R.id.toolbar) as Toolbar)
            activity.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
                it.setDisplayUseLogoEnabled(true)
                it.setTitle(R.string.forgot_password_title)
            }

            with(binding.forgotEmail) {
                // Saved state takes priority over the argument, so edits survive recreation.
                if (savedInstanceState == null) {
                    setText(requireArguments().getString("email"))
                } else {
                    setText(savedInstanceState.getString("email"))
                }
                // The listeners are attached after setText, so the initial text does not trigger
                // the watcher. onCreateOptionsMenu's own update covers that first state.
                onFocusChangeListener = EmailFocusListener(this)
                addTextChangedListener(textWatcher)
                setOnEditorActionListener(editorActionListener)
            }

            return binding.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the callback and the watcher see _binding as null.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == Menu.FIRST) {
            submitForgotPassword()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes under the same "email" key that onCreateView reads back.
        outState.putString("email", binding.forgotEmail.text.toString())
    }
}

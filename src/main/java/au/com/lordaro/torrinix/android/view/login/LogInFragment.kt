/*
 * Runs the email-and-password sign-in screen. The toolbar's login item or the keyboard action key
 * calls attemptLogin, which validates the email and enqueues a Retrofit login call. On success the
 * login is stored and the user list is fetched via RxJava and checked by EmployerListMapper. One
 * user is then chosen and saved, and the app session is reset before the dashboard opens. The
 * loading flag blocks repeat attempts and drives the progress dialog and the menu item's enabled
 * state, so every exit path clears it, dismisses the dialog and refreshes the item. The instance
 * is retained, so the call and subscriptions live until onDestroy while the view binding is
 * rebuilt with each view.
 */
package au.com.lordaro.torrinix.android.view.login

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.error.types.TypedException
import app.network.api.error.ApiErrorParser
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.auth.LoginEvent
import au.com.lordaro.torrinix.android.binding.LogInFragmentBinding
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.user.model.isSet
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.SessionPreferences
import au.com.lordaro.torrinix.android.util.logThrowable
import au.com.lordaro.torrinix.android.util.ui.EmailFocusListener
import com.torrinix.service.authentication.LoginResponseDto
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogInFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: LogInFragmentBinding? = null
    /**
     * Created in onCreateOptionsMenu and enabled only when no request is running and both fields
     * hold enough text.
     */
    private var loginMenuItem: MenuItem? = null
    /**
     * Captured when the attempt starts, so storeLogin later uses that value even if the field is
     * edited while the request runs.
     */
    private var email: String? = null
    /**
     * True from enqueueing the call until its outcome is handled. It blocks a second attempt and
     * makes onCreateView re-show the spinner on a rebuilt view.
     */
    private var loading = false
    /**
     * Non-null only while shown, because dismissProgressDialog clears the reference, which makes a
     * second dismissal a no-op.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Both this and eventPublisher come from the application's component in onCreate.
     */
    private var userRepository: AuthRepository? = null
    private var eventPublisher: AnalyticsTracker? = null
    /**
     * Held so onDestroy can cancel a request that is still running.
     */
    private var loginCall: Call<LoginResponseDto>? = null
    /**
     * Holds the user-list and saveUser subscriptions, which are cleared in onDestroy so their
     * callbacks stop running.
     */
    private val disposables = CompositeDisposable()

    private fun dismissProgressDialog() {
        progressDialog?.apply {
            dismiss()
            progressDialog = null
        }
    }

    /**
     * Throws if read while no view exists, so only code that runs during the view's lifetime
     * should use it.
     */
    private val requireBinding: LogInFragmentBinding
        get() = binding!!

    /**
     * Does nothing while a request runs. An invalid email shows an alert and leaves loading false,
     * so no request is sent.
     */
    private fun attemptLogin() {
        if (loading) {
            return
        }
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager).hideSoftInputFromWindow(requireBinding.logInEmail.windowToken, 0)

        // Store values at the time of the login attempt.
        email = requireBinding.logInEmail.text.toString()
        val emailPattern = Dialogs.emailPattern
        // matches() requires the whole text to fit the pattern, so text that only contains a valid
        // address is rejected.
        if (!emailPattern.matcher(email!!).matches()) {
            Dialogs.showAlertDialogFromResources(
                R.string.error,
                R.string.error_invalid_email,
                requireContext()
            ).show()
            return
        }

        // Send login request
        val authApi = ApiClient.getBasicAuthApi()
        // The password is read straight from the field and never kept in a fragment field.
        val call = authApi.loginCall(
            email,
            requireBinding.logInPassword.text.toString(),
            "password"
        )
        // flag the fact that we're loading so that we can show the progress spinner
        loading = true
        showProgressDialog()
        // disable the login menu item
        updateLoginMenuItem()
        loginCall = call
        // Retrofit delivers loginCallback on its callback executor, which on Android defaults to
        // the main thread, so the callback can touch views.
        call.enqueue(loginCallback)
    }

    /**
     * If the user has already logged in previously, go straight to the dashboard.
     */
    private fun openDashboardIfSignedIn() {
        val sessionPreferences: SessionPreferences = SessionPreferences
        // Both the stored user name and a selected user are needed. With only one of them the user
        // stays on the login screen.
        if (!TextUtils.isEmpty(sessionPreferences.getUserName()) &&
            sessionPreferences.getSelectedUser().isSet()) {
            startActivity(Intent(activity, DashboardActivity::class.java))
            // Finishing the host activity takes the login screen off the back stack.
            requireActivity().finish()
        }
    }

    /**
     * Both the network-failure path and the non-2xx path reset loading, dismiss the spinner,
     * refresh the menu item and show an alert.
     */
    private val loginCallback = object : Callback<LoginResponseDto> {
        override fun onFailure(call: Call<LoginResponseDto>, e: Throwable) {
            // Only onDestroy cancels the call, so the fragment may be gone and no UI is touched.
            if (call.isCanceled) {
                return
            }
            e.printStackTrace()
            loading = false
            dismissProgressDialog()
            updateLoginMenuItem()
            Dialogs.showAlertDialogFromResources(
                R.string.error,
                R.string.error_logging_in_generic,
                requireContext()
            ).show()
        }

        override fun onResponse(
            call: Call<LoginResponseDto>,
            response: Response<LoginResponseDto>
        ) {
            // On a 2xx response the spinner stays up and loading stays true until the user-list
            // stage finishes. storeLogin runs before the list request is built.
            if (response.isSuccessful) {
                // This means we were authenticated correctly.
                userRepository!!.storeLogin(email!!, response.body()!!)

                // Now fetch the user information and extract the employer id.
                disposables.add(userRepository!!.userList
                    // fail when there are no records in the list
                    .flatMap(EmployerListMapper)

                    // ensure callback methods execute on UI thread
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(
                        Consumer { users ->
                            loading = false
                            // Loading ends before a user is chosen and saved, so a later saveUser
                            // error only needs to show an alert.
                            dismissProgressDialog()
                            // Given [A with only a manager, B with an employer], B is picked
                            // below, because any employer match wins over an earlier manager
                            // match.
                            updateLoginMenuItem()

                            // if there is an employer, that's the one, otherwise fall back to a manager
                            val user = users.find { dto -> dto.employer != null }
                                ?: users.find { dto -> dto.manager != null }
                                ?: throw IllegalStateException("there should always be a user at this stage")

                            // Success is tracked before saving, so a saveUser failure still
                            // records a successful LoginEvent.
                            eventPublisher?.trackEvent(LoginEvent(true))
                            userRepository!!.saveUser(user)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : CompletableObserver {
                                    override fun onSubscribe(d: Disposable) {
                                        // Registering the save subscription lets onDestroy dispose
                                        // it along with the list request.
                                        disposables.add(d)
                                    }

                                    override fun onComplete() {
                                        // Resumes the session, clears the logged-out marker and
                                        // drops the app component. It then reruns
                                        // openDashboardIfSignedIn, which navigates only if both a
                                        // stored user name and a selected user are present.
                                        TorriNixApplication.getInstance().resumeSession()
                                        TorriNixApplication.clearLoggedOutEvent()
                                        TorriNixApplication.getInstance().clearAppComponent()
                                        openDashboardIfSignedIn()
                                    }

                                    override fun onError(e: Throwable) {
                                        // Nothing here undoes storeLogin, and loading was already
                                        // reset before the save started.
                                        logThrowable(
                                            e,
                                            "LogInFragment",
                                            "login failed because the user could not be saved",
                                            eventPublisher
                                        )
                                        Dialogs.showAlertDialogFromResources(
                                            R.string.error,
                                            R.string.error_logging_in_generic,
                                            requireContext()
                                        ).show()
                                    }

                                })
                        },

                        Consumer { throwable ->
                            logThrowable(
                                throwable,
                                "LogInFragment",
                                "login failed because of user list",
                                eventPublisher
                            )
                            // Reached when EmployerListMapper rejects an empty list or the fetch
                            // fails. Unlike the other failure paths, this one records a failed
                            // LoginEvent.
                            loading = false
                            dismissProgressDialog()
                            updateLoginMenuItem()
                            eventPublisher?.trackEvent(LoginEvent(false))
                            Dialogs.showAlertDialogFromResources(
                                R.string.error,
                                R.string.error_logging_in_generic,
                                requireContext()
                            ).show()
                        }))
            } else {
                // A non-2xx response ends the attempt here, and nothing is stored.
                loading = false
                dismissProgressDialog()
                updateLoginMenuItem()

                val dialog: Dialog
                val error = ApiErrorParser.parse(response)
                // Only a parsed error with code 401 or 400 counts as bad credentials. A null parse
                // result or any other code, such as 500, gets the generic message.
                if (error != null && (error.code == 401 || error.code == 400)) {
                    logThrowable(
                        TypedException(error.message ?: "no message"),
                        "LogInFragment",
                        "login failed with ${error.code}",
                        eventPublisher
                    )
                    dialog = Dialogs.showAlertDialogFromResources(
                        R.string.error,
                        R.string.error_logging_in_invalid,
                        requireContext()
                    )
                } else {
                    // The logged exception here carries no detail from the response.
                    logThrowable(
                        (TypedException("no message")),
                        "LogInFragment",
                        "login failed",
                        eventPublisher
                    )
                    dialog = Dialogs.showAlertDialogFromResources(
                        R.string.error,
                        R.string.error_logging_in_generic,
                        requireContext()
                    )
                }
                // Each branch builds a dialog, and it is shown once here.
                dialog.show()
            }
        }
    }

    /**
     * Attached to both the email and password fields, so an edit to either one re-evaluates the
     * login item.
     */
    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            sequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            sequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            updateLoginMenuItem()
        }
    }
    private val editorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only the password field uses this listener. GO, DONE or SEND, or an Enter key event,
            // starts a login and consumes the action.
            if (actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                event!!.keyCode == KeyEvent.KEYCODE_ENTER) {

                attemptLogin()
                return true
            }
            return false
        }
    }

    private fun showProgressDialog() {
        // Called when an attempt starts, and again from onCreateView if a request is still running
        // after the view was rebuilt.
        progressDialog = Dialogs.createProgressDialog(
            getString(R.string.logging_in),
            requireContext()
        )
        progressDialog!!.show()
    }

    private fun updateLoginMenuItem() {
        // Returns early while the menu or the view is missing, for example when the callback runs
        // before the menu is built or after the view is gone.
        if (loginMenuItem == null || binding == null) {
            return
        }

        // An email of "a@b" (3 chars) with password "x" enables the item. "ab", an empty password
        // or any state while loading leaves it disabled.
        var enabled = false
        if (!loading) {
            enabled =
                requireBinding.logInEmail.text.toString().length >= 3 && requireBinding.logInPassword.text.toString().length > 0
        }
        loginMenuItem!!.setEnabled(enabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userRepository = (requireActivity().application as TorriNixApplication).appComponent.authRepository()
        eventPublisher = (requireActivity().application as TorriNixApplication).appComponent.analytics()

        // The signed-in check runs before any view exists, so a returning user goes straight to
        // the dashboard.
        openDashboardIfSignedIn()

        setHasOptionsMenu(true)
        // Retaining keeps loading, email, loginCall and the callbacks across configuration
        // changes, and only the view and menu are rebuilt.
        retainInstance = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu.FIRST serves as group, id and order, and onOptionsItemSelected matches on that id.
        loginMenuItem = menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, R.string.login)
            .also { it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS) }
        // Refreshed now because the fields may already hold text or a request may be running.
        updateLoginMenuItem()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LogInFragmentBinding.inflate(layoutInflater, container, false).also { binding ->
            binding.logInEmail.setOnFocusChangeListener(EmailFocusListener(binding.logInEmail))
            // Both fields share one watcher.
            binding.logInEmail.addTextChangedListener(emailWatcher)
            binding.logInPassword.addTextChangedListener(emailWatcher)
            binding.logInPassword.setOnEditorActionListener(editorActionListener)

            val toolbar = binding.root.findViewById<View>(R.id.toolbar) as Toolbar
            (activity as AppCompatActivity?)?.apply {
                setSupportActionBar(toolbar)
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            }

            // Passes the current email text to ForgotPasswordFragment and puts the swap on the
            // back stack, so Back returns here.
            binding.forgotPassword.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.main_frame,
                            ForgotPasswordFragment.newInstance(requireBinding.logInEmail.text.toString())
                        )
                        addToBackStack(null)
                        commit()
                    }
                }
            })

            // onPause dismissed the earlier spinner while the request kept running, so a rebuilt
            // view shows it again.
            if (loading) {
                showProgressDialog()
            }
        }
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view is released, and the retained state and any running call survive.
        binding = null
    }

    override fun onDestroy() {
        // Cancelling makes onFailure return early instead of touching a destroyed fragment, and
        // clearing disposes the Rx subscriptions.
        loginCall?.cancel()
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Only the login item's id is handled here, and other items go to the default handling.
        return when (menuItem.itemId) {
            Menu.FIRST -> {
                attemptLogin()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // loading keeps its value through a pause, so onCreateView can restore the spinner if the
        // view is rebuilt before the request ends.
        dismissProgressDialog()
    }
}

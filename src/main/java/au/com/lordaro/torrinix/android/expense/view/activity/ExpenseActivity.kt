/*
 * Runs the screen for creating or editing an expense claim as a view driven by
 * ExpenseAttachmentPresenter. onResume attaches the presenter, the adapter listener, the layout
 * watcher and the branding presenter, and onPause detaches them; between those calls the presenter
 * calls back into the view methods here to show dialogs, buttons and list rows. Line items open in
 * LineItemActivity under request code 100 and their results return through onActivityResult. Every
 * other request code belongs to fileObtainer, whose callbacks pass chosen attachment paths to the
 * presenter. The Add and Edit subclasses only build launch intents, and the extras they set decide
 * what inject hands to the presenter factory.
 */
package au.com.lordaro.torrinix.android.expense.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.events.common.Attachment
import au.com.lordaro.torrinix.android.analytics.events.expenses.ExpenseClaim
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.binding.AddEditExpenseBinding
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.di.components.ExpenseActivityComponent
import au.com.lordaro.torrinix.android.di.components.ExpensePresenterFactory
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseAttachmentPresenter
import au.com.lordaro.torrinix.android.expense.items.ExpenseEditView
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.FileObtainer
import au.com.lordaro.torrinix.android.util.KeyboardUtils
import au.com.lordaro.torrinix.android.util.PermissionHelper
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.FullscreenImageActivity
import app.datetime.prettyPrint
import app.error.toFriendlyMessage
import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.expense.ExpenseDto
import com.torrinix.service.expense.LineItemDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import java.io.IOException
import java.util.Date

/**
 * The constructor is private, so only the nested Add and Edit subclasses can instantiate it.
 */
abstract class ExpenseActivity private constructor() : BaseActivity(), ExpenseEditView, FileObtainer.Callback, PermissionHelper.PermissionCallback, BrandingView {

    /**
     * The adapter's listener is the presenter only between onResume and onPause; outside that
     * window row events go nowhere.
     */
    private val adapter = ItemAdapter()
    private val uiChanges = GlobalLayoutWatcher()
    /**
     * This flag and saveButtonTextRes are written by showSaveButton and read by
     * onPrepareOptionsMenu. The save action starts hidden, with the submit label.
     */
    private var saveButtonVisible: Boolean = false
    private var saveButtonTextRes: Int = R.string.submit
    /**
     * This helper covers only the camera permission. Grant results reach it through
     * onRequestPermissionsResult.
     */
    private val permissionHelper = PermissionHelper(listOf(Manifest.permission.CAMERA), null, this)
    /**
     * Starts true and is set to false only in onPermissionDenied. Once false,
     * showAddNewAttachmentOptions drops the camera option for the rest of this activity instance.
     */
    private var cameraPermissionGranted: Boolean = true

    /**
     * Set by the component built in inject; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ExpenseAttachmentPresenter

    lateinit var fileObtainer: FileObtainer
    lateinit var brandingPresenter: BrandingPresenter

    lateinit var binding: AddEditExpenseBinding

    /**
     * True only when the extra exists and is nonzero. An Edit intent built with id 42 gives true,
     * while an Add intent gives false because it has no extras. An id of 0 counts as absent, the
     * same rule inject applies.
     */
    private val hasExpenseRequestId: Boolean
        get() = intent.extras?.getLong("expenseRequestId", 0)?.takeIf { it != 0L } != null

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Shows a single OK button; with a null listener, OK only dismisses the dialog.
     */
    private fun showErrorInDialog(
        @StringRes titleRes: Int,
        message: String,
        listener: DialogInterface.OnClickListener? = null
    ) {
        Dialogs.createThemedBuilder(this)
            .setTitle(titleRes)
            .setMessage(message)
            .setPositiveButton(R.string.ok, listener)
            .show()
    }

    /**
     * Request code 100 lets onActivityResult tell line item results apart from file picker
     * results.
     */
    override fun showExpense(expense: CreateEditExpense) {
        val intent = LineItemActivity.Add.createIntent(this, expense, hasExpenseRequestId)
        activityLauncher.startActivityForResult(this, intent, 100)
    }

    /**
     * Inflates a custom dialog that asks for a reason for declining. Three actions submit the text
     * to presenter.onReasonSelected: the keyboard's Go, Done or Send action, and the positive
     * button. The No button and cancelling both call presenter.onPause instead. Every path hides
     * the keyboard first.
     */
    override fun showProgressDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.expense_confirm_reject_with_reason, null)
        val editText = view.findViewById<EditText>(R.id.edt_reason)!!
        view.findViewById<TextView>(R.id.txt_reason_declining).setVisibility(View.VISIBLE)
        // This lookup uses the same id as editText, so both refer to one field; this reference is
        // only used as the target for hiding the keyboard.
        val textReason = view.findViewById<TextView>(R.id.edt_reason)
        textReason.setVisibility(View.VISIBLE)
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    // Returning true consumes these three actions; any other action returns false
                    // so the default editor handling still runs.
                    EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND -> {
                        KeyboardUtils.hideKeyboard(this@ExpenseActivity, textReason)
                        presenter.onReasonSelected(v!!.text.toString())
                        return true
                    }
                }
                return false
            }

        })
        val title = view.findViewById<TextView>(R.id.title)!!
        val message = view.findViewById<TextView>(R.id.message)!!
        title.setText(R.string.expense_request_confirm_decline_title)
        message.setText(R.string.expense_request_confirm_decline_message)
        Dialogs.createThemedBuilder(this, R.style.AppAlertDialogTheme_NoBackgroundTint)
            .setView(view)
            .setNegativeButton(
                R.string.no,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        KeyboardUtils.hideKeyboard(this@ExpenseActivity, textReason)
                        presenter.onPause()
                    }
                }
            )
            .setPositiveButton(
                R.string.expense_request_confirm_decline_action_positive,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        KeyboardUtils.hideKeyboard(this@ExpenseActivity, textReason)
                        presenter.onReasonSelected(editText.text.toString())
                    }
                }
            )
            .setOnCancelListener(
                object : DialogInterface.OnCancelListener {
                    override fun onCancel(dialog: DialogInterface?) {
                        KeyboardUtils.hideKeyboard(this@ExpenseActivity, textReason)
                        presenter.onPause()
                    }
                }
            )
            .show()
        // Posting to the field's queue delays focus and the soft keyboard request until after
        // show() has queued the dialog's layout. Calling showSoftInput earlier can fail because
        // the field is not yet attached.
        editText.post(object : Runnable {
            override fun run() {
                editText.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        })
    }

    /**
     * The title is always the upload failure string, whatever messageRes holds, and OK finishes
     * the activity.
     */
    override fun showMessage(messageRes: Int) {
        showErrorInDialog(
            R.string.expense_failed_to_upload_all,
            resources.getString(messageRes),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    closeActivity()
                }
            }
        )
    }

    /**
     * Reads the launch extras. For Add both values are null; for Edit only the extra that was put
     * is non-null. A zero request id becomes null, matching hasExpenseRequestId.
     */
    override fun inject() {
        val expense = intent.extras?.getSerializable("expense") as? ExpenseDto
        val expenseRequestId = intent.extras?.getLong("expenseRequestId", 0)?.takeIf { it != 0L }
        ExpenseActivityComponent.builder()
            .appComponent((application as TorriNixApplication).appComponent)
            .expensePresenterFactory(ExpensePresenterFactory(expense, expenseRequestId))
            .build()
            .inject(this)
    }

    /**
     * Uses the same request code 100 as showExpense, so edits and additions return through one
     * branch of onActivityResult.
     */
    override fun openLineItem(expense: CreateEditExpense, item: LineItemDto) {
        val intent = LineItemActivity.Edit.createIntent(this, expense, item, hasExpenseRequestId)
        activityLauncher.startActivityForResult(this, intent, 100)
    }

    override fun closeActivity() {
        finish()
    }

    override fun hideTerminationEmployee() {
        binding.terminatedEmployeeTextView.setVisibleOr(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any code other than 100 belongs to a camera, gallery or document request and is handed
        // to fileObtainer. An IOException there is printed and reported through onDocumentFailed.
        if (requestCode != 100) {
            try {
                fileObtainer.onActivityResult(requestCode, resultCode, data, this)
            } catch (e: IOException) {
                e.printStackTrace()
                onDocumentFailed(e)
            }
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            val isItemDeleted = data.getBooleanExtra("is_item_deleted", false)
            // The cast is not a safe cast, so an OK result without a LineItemDto under "item"
            // throws here.
            val item = data.getSerializableExtra("item") as LineItemDto
            // A true "is_item_deleted" flag routes to onLineItemEdit; otherwise the item goes to
            // onLineItemSelected.
            if (isItemDeleted) presenter.onLineItemEdit(item)
            else presenter.onLineItemSelected(item)
        }
    }

    /**
     * super is never called, so back never finishes the activity directly; whether the screen
     * closes depends on presenter.onAddClicked.
     */
    override fun onBackPressed() {
        presenter.onAddClicked()
    }

    /**
     * The binding must be inflated before the click listeners are wired. The listeners read
     * presenter only when clicked: approve calls presenter.onResume and decline calls
     * presenter.onStop2.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddEditExpenseBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        with(binding) {
            expenseApproveView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.onResume()
                }
            })
            expenseDeclineView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.onStop2()
                }
            })
        }

        setupRecyclerView()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Needs fileObtainer to be injected already. The callback is cleared again in onDestroy so
        // fileObtainer does not keep referring to a destroyed activity.
        fileObtainer.setCallback(this)
        analytics.trackScreen(this, ExpenseClaim)
    }

    override fun onDestroy() {
        super.onDestroy()
        fileObtainer.setCallback(null)
    }

    /**
     * Ends the progress dialog that onFetchingDocument opened, then shows the failure as a
     * readable message.
     */
    override fun onDocumentFailed(throwable: Throwable) {
        hideProgressDialog()
        showErrorInDialog(R.string.error, throwable.toFriendlyMessage())
    }

    /**
     * Documents go to presenter.onSubmit, while images go to onAttachmentSelected in
     * onImageObtained without touching the progress dialog.
     */
    override fun onDocumentObtained(documentAbsolutePath: String) {
        hideProgressDialog()
        presenter.onSubmit(documentAbsolutePath)
    }

    override fun onFetchingDocument() {
        showProgressDialog(R.string.retrieving_file)
    }

    override fun onImageObtained(imageAbsolutePath: String) {
        presenter.onAttachmentSelected(imageAbsolutePath)
    }

    /**
     * Id 10 is consumed after presenter.onRefresh. Home closes the activity but still falls
     * through to super, which decides the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 10 is the id of the save action added in onPrepareOptionsMenu
        if (item.itemId == 10) {
            presenter.onRefresh()
            return true
        } else if (item.itemId == android.R.id.home) {
            closeActivity()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Undoes each registration made in onResume. The bus is unregistered first, so logout events
     * are delivered only while the screen is resumed.
     */
    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        presenter.destroy()
        adapter.listener = null
        uiChanges.stopWatching(this)
        brandingPresenter.destroy()
        super.onPause()
    }

    override fun onPermissionDenied() {
        cameraPermissionGranted = false
    }

    override fun onPermissionSoftDenied() {
        //no-op
    }

    /**
     * The item is removed before it is added, so repeated menu preparation never stacks duplicate
     * save actions. Group, id and order are all 10.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.removeItem(10)
        menu.add(10, 10, 10, saveButtonTextRes)
            .setVisible(saveButtonVisible)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Forwarding the results lets permissionHelper decide which PermissionCallback method to call,
     * such as onPermissionDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Android calls this before onResume, so the presenter restores its state before attachView
     * hands it the view again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        presenter.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus.register(this)
        presenter.attachView(this)
        adapter.listener = presenter
        uiChanges.startWatching(this)
        brandingPresenter.attachView(this)
    }

    /**
     * The presenter's state is written into the same bundle that onRestoreInstanceState later
     * passes back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun openAttachmentFile(attachmentAbsolutePath: String) {
        analytics.trackScreen(this, Attachment)
        attachmentAbsolutePath.openPathIntent(this, null)
    }

    override fun openAttachmentFileInApp(view: ImageView?, filePath: String) {
        FullscreenImageActivity.open(view, filePath, this)
    }

    override fun showFieldError(errorMessage: String, titleRes: Int) {
        showErrorInDialog(titleRes, errorMessage, null)
    }

    /**
     * Text resources are applied even when their button is hidden, so each id must be a valid
     * string resource.
     */
    override fun updateButtons(
        acceptanceVisible: Boolean,
        approveVisible: Boolean,
        approveText: Int,
        declineVisible: Boolean,
        declineText: Int
    ) {
        with(binding) {
            acceptanceView.setVisibleOr(acceptanceVisible)
            expenseApproveView.setVisibleOr(approveVisible)
            approveTextView.setText(approveText)
            expenseDeclineView.setVisibleOr(declineVisible)
            declineTextView.setText(declineText)
        }
    }

    /**
     * The toolbar is reinstalled as the support action bar before the title is set, so the title
     * lands on the toolbar even if this runs before onCreate has set it up.
     */
    override fun setTitle(@StringRes titleId: Int) {
        super.setTitle(titleId)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(titleId)
    }

    /**
     * With camera permission the choice indices are 0 camera, 1 gallery and 2 document picker.
     * Without it they shift to 0 gallery and 1 document picker. Each index must match the order of
     * its string array.
     */
    override fun showAddNewAttachmentOptions() {
        if (cameraPermissionGranted) {
            Dialogs.createThemedBuilder(this)
                .setItems(
                    resources.getStringArray(R.array.files_options),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            when (which) {
                                // The camera opens only after runIfGranted confirms the
                                // permission. An IOException while preparing the camera is printed
                                // and shown in an error dialog rather than thrown.
                                0 -> permissionHelper.runIfGranted(
                                    this@ExpenseActivity,
                                    object : Runnable {
                                        override fun run() {
                                            try {
                                                fileObtainer.openCamera(this@ExpenseActivity)
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                                showErrorInDialog(R.string.error, e.toFriendlyMessage())
                                            }

                                        }
                                    }
                                )
                                1 -> fileObtainer.openGallery(this@ExpenseActivity, R.string.add_attachment_using)
                                2 -> fileObtainer.openDocumentPicker(this@ExpenseActivity, R.string.add_attachment_using)
                            }
                        }
                    }
                )
                .setTitle(R.string.add_attachment_using)
                .show()
        } else {
            Dialogs.createThemedBuilder(this)
                .setItems(
                    resources.getStringArray(R.array.files_options_without_permission),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            when (which) {
                                0 -> fileObtainer.openGallery(this@ExpenseActivity, R.string.add_attachment_using)
                                1 -> fileObtainer.openDocumentPicker(this@ExpenseActivity, R.string.add_attachment_using)
                            }
                        }
                    }
                )
                .setTitle(R.string.add_attachment_using)
                .show()
        }

    }

    /**
     * Confirming calls presenter.onCancel; the No button only dismisses the dialog.
     */
    override fun showDeleteConfirmationPopup() {
        Dialogs.createThemedBuilder(this)
            .setTitle(R.string.delete_expense_title)
            .setMessage(R.string.are_you_sure)
            .setPositiveButton(
                R.string.yes_delete_expense,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        presenter.onCancel()
                    }
                }
            )
            .setNegativeButton(R.string.no, null)
            .show()

    }

    /**
     * Acts on an attachment already stored with an id. Choice 0 passes id, url and name to
     * onAttachmentAdded, and choice 1 removes the attachment by id.
     */
    override fun showOptionAttachment(attachmentId: Long, url: String, friendlyName: String) {
        Dialogs.createThemedBuilder(this)
            .setItems(
                R.array.attachment_options_expense,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        when (which) {
                            0 -> presenter.onAttachmentAdded(attachmentId, url, friendlyName)
                            1 -> presenter.onAttachmentRemoved(attachmentId)
                        }
                    }
                }
            )
            .show()
    }

    /**
     * Uses the same option array as showOptionAttachment, but acts on a local path: 0 opens the
     * file and 1 removes the unsaved attachment.
     */
    override fun showOptionNewAttachment(view: ImageView?, path: String) {
        Dialogs.createThemedBuilder(this)
            .setItems(
                R.array.attachment_options_expense,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        when (which) {
                            0 -> presenter.openAttachment(view, path)
                            1 -> presenter.onNewAttachmentRemoved(path)
                        }
                    }
                }
            )
            .show()
    }

    /**
     * The OK listener is empty, so the dialog only closes; no presenter call follows.
     */
    override fun showReasonErrorView() {
        Dialogs.createThemedBuilder(this, R.style.AppAlertDialogTheme_NoBackgroundTint)
            .setTitle("Reason")
            .setMessage("A reason for declining is required.")
            .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> })
            .show()
    }

    /**
     * Stores both values first, because invalidating the menu makes Android call
     * onPrepareOptionsMenu, which reads them.
     */
    override fun showSaveButton(show: Boolean, saveTitleResId: Int) {
        saveButtonVisible = show
        saveButtonTextRes = saveTitleResId
        supportInvalidateOptionsMenu()
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The date is formatted with prettyPrint and inserted into the warning string before the view
     * is shown.
     */
    override fun showTerminationEmployeeDate(terminationDate: Date) {
        val textView = binding.terminatedEmployeeTextView
        textView.text = textView.resources.getString(
            R.string.manager_termination_employee_warning_message,
            terminationDate.prettyPrint()
        )
        textView.setVisibleOr(true)
    }

    override fun showToastMessage(toastMessage: String) {
        Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()
    }

    override fun showWarningDialog(messageRes: Int) {
        Dialogs.showAlertDialogFromResources(messageRes = messageRes, context = this).show()
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    override fun updateContent(items: List<Item>) {
        adapter.updateItems(items)
    }

    /**
     * Otto delivers this only while registered, from onResume to onPause. A null event is ignored,
     * and the toast is posted to the UI thread in case the event arrives on another thread.
     */
    @Subscribe
    fun userLoggedOut(unauthorised: LoggedOutEvent?) {
        if (unauthorised == null) return

        runOnUiThread { Toast.makeText(this, R.string.auto_logged_out, Toast.LENGTH_LONG).show() }
        restartActivity()
    }

    /**
     * Emits only while uiChanges is watching, which matches the resumed period.
     */
    override fun watchUiChanges(): Observable<Boolean> = uiChanges.layoutEvents

    /**
     * Returns an OK result carrying the action, which callers read with getActionPerformed, and
     * then finishes.
     */
    override fun showActionState(actionPerformed: ActionOnRequest) {
        val intent = Intent()
        intent.putExtra("actionOnRequest", actionPerformed)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Carries no extras, so inject passes a null expense and a null request id.
     */
    class Add : ExpenseActivity() {

        companion object {
            fun createIntent(context: Context): Intent {
                return Intent(context, Add::class.java)
            }
        }
    }

    class Edit : ExpenseActivity() {

        companion object {
            /**
             * Carries the full ExpenseDto, so inject receives the expense and a null request id.
             */
            fun createIntent(context: Context, expense: ExpenseDto): Intent {
                return Intent(context, Edit::class.java).apply {
                    putExtra("expense", expense)
                }
            }

            /**
             * Carries only the request id; inject then sees a null expense, and
             * hasExpenseRequestId is true when the id is nonzero.
             */
            fun createIntentForRequestId(context: Context, expenseRequestId: Long) =
                Intent(context, Edit::class.java).apply {
                    putExtra("expenseRequestId", expenseRequestId)
                }
        }
    }

    companion object {
        /**
         * Returns null when the result has no data or when the extra is missing or not an
         * ActionOnRequest.
         */
        fun getActionPerformed(data: Intent?): ActionOnRequest? {
            return data?.getSerializableExtra("actionOnRequest") as? ActionOnRequest
        }
    }
}

/*
 * Runs the screen for creating or editing an expense, or for acting on an expense request, as a
 * passive view of ExpensePresenter. onCreate reads an expense or a request id from the intent and
 * builds the injection component from them. User actions go to the presenter: menu taps, dialog
 * choices, approve/decline clicks and results from the line-item editor and file pickers. The
 * presenter calls back through ExpenseView to change menus, dialogs and warnings. The presenter,
 * branding presenter, event bus and result relay are attached in onResume and released in onPause,
 * so these callbacks and bus events only arrive while the screen is resumed.
 */
package au.com.lordaro.torrinix.android.expense.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import au.com.lordaro.torrinix.android.FileViewer
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.api.event.LoggedOutEvent
import au.com.lordaro.torrinix.android.branding.presenter.BrandingPresenter
import au.com.lordaro.torrinix.android.branding.view.ActivityResultRelay
import au.com.lordaro.torrinix.android.branding.view.BrandingHelper
import au.com.lordaro.torrinix.android.branding.view.BrandingView
import au.com.lordaro.torrinix.android.expense.di.ExpenseComponent
import au.com.lordaro.torrinix.android.expense.di.ExpenseModule
import au.com.lordaro.torrinix.android.expense.presenter.ExpensePresenter
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.view.ExpenseView
import au.com.lordaro.torrinix.android.expense.view.activity.AddEditLineItemActivity
import au.com.lordaro.torrinix.android.format.toDisplayString
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.util.DialogFactory
import au.com.lordaro.torrinix.android.util.FileObtainer
import au.com.lordaro.torrinix.android.util.PermissionHelper
import au.com.lordaro.torrinix.android.util.ui.setVisible
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.FullscreenImageActivity
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemAdapter
import au.com.lordaro.torrinix.android.view.recycleview.ListItemSmoother

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.squareup.otto.Subscribe
import com.torrinix.core.error.ErrorMessages
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.expense.ExpenseDto
import com.torrinix.service.expense.LineItemDto

import io.reactivex.m

import java.io.IOException
import java.util.Arrays
import java.util.Date

import javax.inject.Inject

class AddEditExpenseActivity : BaseActivity(), BrandingView, ExpenseView, FileObtainer.Callback, PermissionHelper.Callback {

    companion object {
        /**
         * onActivityResult sends exactly this request code to the presenter's line-item handlers
         * and every other code to the file obtainer, so the obtainer's own request codes must
         * differ from 100.
         */
        private const val SELECT_ITEM_REQUEST_ID = 100

        /**
         * A null dto yields an intent with no "expense" extra, which onCreate turns into a new
         * expense; otherwise the dto is stored under the key onCreate reads back.
         */
        fun newIntent(context: Context, dto: ExpenseDto? = null): Intent {
            val intent = Intent(context, AddEditExpenseActivity::class.java)
            if (dto != null) {
                intent.putExtra("expense", dto)
            }
            return intent
        }

        /**
         * onCreate treats an id of 0 as absent, so passing 0 behaves the same as opening the
         * screen without a request.
         */
        fun newRequestIntent(context: Context, expenseRequestId: Long): Intent {
            return Intent(context, AddEditExpenseActivity::class.java)
                    .putExtra("expenseRequestId", expenseRequestId)
        }

        /**
         * Returns null when the intent is null, the extra is missing, or it holds something other
         * than an ActionOnRequest.
         */
        fun getActionOnRequest(intent: Intent?): ActionOnRequest? {
            return intent?.getSerializableExtra("actionOnRequest") as? ActionOnRequest
        }
    }

    /**
     * Read on every onPrepareOptionsMenu pass, so changing it only takes effect after the menu is
     * invalidated.
     */
    private var submitVisible = false

    private val itemAdapter = ItemAdapter()
    private val resultRelay = ActivityResultRelay()
    /**
     * Only the CAMERA permission is requested, and this activity receives the helper's callbacks.
     */
    private val permissionHelper = PermissionHelper(Arrays.asList(Manifest.permission.CAMERA), null, this)
    /**
     * Starts true so the first attachment dialog offers the camera; only disableCameraPermission
     * changes it, and nothing here sets it back to true.
     */
    private var cameraPermitted = true

    @Inject
    lateinit var mPresenter: ExpensePresenter
    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter
    @Inject
    lateinit var mFileObtainer: FileObtainer

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.txt_approve)
    lateinit var txtApprove: TextView
    @BindView(R.id.txt_decline)
    lateinit var txtDecline: TextView
    @BindView(R.id.acceptance_view)
    lateinit var acceptanceView: View
    @BindView(R.id.expense_approve)
    lateinit var layoutApprove: View
    @BindView(R.id.expense_decline)
    lateinit var layoutDecline: View
    @BindView(R.id.txt_terminated_employee)
    lateinit var txtTerminatedEmployee: TextView

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_expense)
        // Views must be bound before setupRecyclerView touches mRecyclerView.
        ButterKnife.bind(this)
        setupRecyclerView()

        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        val actionBar = supportActionBar
        actionBar?.b(true)

        // A missing key or a value of another type both give null, which means a new expense.
        val expenseDto = if (intent.extras?.containsKey("expense") == true) {
            intent.extras?.getSerializable("expense") as? ExpenseDto
        } else {
            null
        }

        // getLong falls back to 0L, which is mapped to null: a missing extra gives 0L and then
        // null, while 42L stays 42.
        val expenseRequestId : Long? = intent.extras?.getLong("expenseRequestId", 0L)?.let { if (it != 0L) it else null }

        // Injection must come after the extras are read because the module is built from them; the
        // injected fields cannot be used before this point.
        ExpenseComponent.builder()
                .appComponent((application as TorriNixApplication).appComponent())
                .expenseModule(ExpenseModule(expenseDto, expenseRequestId))
                .build()
                .inject(this)

        // Cleared again in onDestroy.
        mFileObtainer.setCallback(this)
    }

    private fun setupRecyclerView() {
        mRecyclerView.adapter = itemAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Otto only delivers this while the activity is registered, between onResume and onPause; a
     * null event is ignored.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        if (event == null) {
            return
        }

        // The toast goes through runOnUiThread so it is shown on the main thread whichever thread
        // posted the event.
        runOnUiThread { Toast.makeText(this@AddEditExpenseActivity, R.string.auto_logged_out, Toast.LENGTH_LONG).show() }

        navigateToLogin()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus().register(this)
        mPresenter.attachView(this)
        // The presenter handles list item clicks; the adapter drops the handler again in onPause
        // through release.
        itemAdapter.setOnItemClick(mPresenter)
        resultRelay.attach(this)
        mBrandingPresenter.attachView(this)
    }

    override fun onPause() {
        TorriNixApplication.bus().unregister(this)
        mPresenter.detachView()
        itemAdapter.release()
        resultRelay.detach(this)
        mBrandingPresenter.detachView()
        super.onPause()
    }

    /**
     * The same value, Menu.FIRST + 9, serves as group, id and order. Removing the item before
     * adding it again keeps repeated preparations from stacking duplicates. onOptionsItemSelected
     * matches this id.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.removeItem(Menu.FIRST + 9)
        menu.add(Menu.FIRST + 9, Menu.FIRST + 9, Menu.FIRST + 9, R.string.submit)
                .setVisible(submitVisible)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Submit is consumed here; Home closes the screen but still falls through to the
        // superclass.
        if (item.itemId == Menu.FIRST + 9) {
            mPresenter.submit()
            return true
        }
        if (item.itemId == android.R.id.home) {
            closeScreen()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The adapter itself is the callback the presenter uses to update the list.
     */
    override fun getItemCallback(): ListItemSmoother.Callback<BaseItem<*, *>> {
        return itemAdapter
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(mRecyclerView, message, Snackbar.LENGTH_LONG).a()
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Only the confirming button calls deleteExpense; the other button has no listener.
     */
    override fun showDeleteDialog() {
        AlertDialog.Builder(this, R.style.AppTheme_Light_AlertDialog)
                .a(R.string.delete_expense_title)
                .b(R.string.are_you_sure)
                .a(R.string.yes_delete_expense, { dialog, _ ->
                    mPresenter.deleteExpense()
                })
                .b(R.string.no, null)
                .c()
    }

    /**
     * Invalidating makes onPrepareOptionsMenu run again with the new flag.
     */
    override fun setSubmitVisible(visible: Boolean) {
        submitVisible = visible
        supportInvalidateOptionsMenu()
    }

    override fun showInvalidExpenseError(errorMessage: String) {
        showAlert(R.string.invalid_expense, errorMessage, null)
    }

    /**
     * With the default null listener, OK only dismisses; callers pass a listener to add behaviour,
     * as showUploadFailure does.
     */
    private fun showAlert(titleRes: Int, message: String, listener: DialogInterface.OnClickListener? = null) {
        AlertDialog.Builder(this, R.style.AppTheme_Light_AlertDialog)
                .a(titleRes)
                .b(message)
                .a(R.string.ok, listener)
                .c()
    }

    override fun showUploadFailure(messageRes: Int) {
        // Pressing OK after an upload failure also closes the screen.
        showAlert(R.string.expense_failed_to_upload_all, resources.getString(messageRes),
                DialogInterface.OnClickListener { dialog, which -> closeScreen() })
    }

    /**
     * Besides the framework title, the toolbar is set as support action bar again and the title id
     * is passed to it.
     */
    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        val actionBar = supportActionBar
        actionBar?.a(titleId)
    }

    override fun openLineItemEditor(expense: CreateEditExpense, item: LineItemDto) {
        // Both editor launches use request code 100, and their results are handled in
        // onActivityResult. Editing passes the chosen item, while creating passes none.
        startActivityForResult(AddEditLineItemActivity.createIntent(this, expense, item), SELECT_ITEM_REQUEST_ID)
    }

    override fun openLineItemCreator(expense: CreateEditExpense) {
        startActivityForResult(AddEditLineItemActivity.createIntent(this, expense), SELECT_ITEM_REQUEST_ID)
    }

    /**
     * Option index 0 opens the server attachment and 1 removes it by id; any other index is
     * ignored. The indexes depend on the order of R.array.attachment_options_expense.
     */
    override fun showAttachmentOptions(id: Long, url: String, friendlyName: String) {
        AlertDialog.Builder(this)
                .d(R.array.attachment_options_expense, { dialog, which ->
                    when (which) {
                        0 -> {
                            mPresenter.openAttachment(id, url, friendlyName)
                        }
                        1 -> mPresenter.removeAttachment(id)
                    }
                }).c()
    }

    /**
     * Uses the same option array as showAttachmentOptions, but for a local image identified by its
     * path.
     */
    override fun showImageOptions(view: ImageView?, path: String) {
        AlertDialog.Builder(this)
                .d(R.array.attachment_options_expense, { dialog, which ->
                    when (which) {
                        0 -> mPresenter.openImage(view, path)
                        1 -> mPresenter.removeImage(path)
                    }
                }).c()
    }

    override fun openFile(path: String) {
        FileViewer.openFile(path, this, null)
    }

    override fun openFullscreenImage(view: ImageView?, path: String) {
        FullscreenImageActivity.start(view, path, this)
    }

    /**
     * With the camera allowed, the indexes are 0 photo, 1 image and 2 document. Without it they
     * shift to 0 image and 1 document, so each string array must keep these positions.
     */
    override fun showAddAttachmentDialog() {
        if (cameraPermitted) {
            AlertDialog.Builder(this)
                    .a(resources.getStringArray(R.array.files_options), { dialog, which ->
                        when (which) {
                            // The photo is taken only once CAMERA is granted. An IOException from
                            // takePhoto is reported through showError.
                            0 -> permissionHelper.runWithPermission(this, Runnable {
                                try {
                                    mFileObtainer.takePhoto(this)
                                } catch (e: IOException) {
                                    showError(e)
                                }
                            })
                            1 -> mFileObtainer.pickImage(this, R.string.add_attachment_using)
                            2 -> mFileObtainer.pickDocument(this, R.string.add_attachment_using)
                        }
                    }).a(R.string.add_attachment_using)
                    .c()
        } else {
            AlertDialog.Builder(this)
                    .a(resources.getStringArray(R.array.files_options_without_permission), { dialog, which ->
                        when (which) {
                            0 -> {
                                mFileObtainer.pickImage(this, R.string.add_attachment_using)
                            }
                            1 -> mFileObtainer.pickDocument(this, R.string.add_attachment_using)
                        }
                    }).a(R.string.add_attachment_using)
                    .c()
        }
    }

    /**
     * Passes the grant results on so the permission helper can act on the answer to its CAMERA
     * request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == SELECT_ITEM_REQUEST_ID) {
            // Cancelled results and results without data are ignored.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // A missing flag counts as false, so such a result is treated as an update.
                val delete = intent.getBooleanExtra("is_item_deleted", false)
                // A RESULT_OK intent must carry "item", because a missing extra makes this
                // non-null cast throw.
                val item = intent.getSerializableExtra("item") as LineItemDto

                if (delete) {
                    mPresenter.onLineItemDeleted(item)
                } else {
                    mPresenter.onLineItemUpdated(item)
                }
            }
        } else {
            // Every other request code goes to the file obtainer. It reports back through
            // onImageSelected or onDocumentSelected. An IOException is reported through showError,
            // which also clears any retrieving-file progress.
            try {
                if (mFileObtainer.handleActivityResult(requestCode, resultCode, intent, this)) {
                    return
                }
            } catch (e: IOException) {
                showError(e)
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter saves its own state into the same bundle and reads it back in
        // onRestoreInstanceState.
        mPresenter.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mPresenter.restoreState(savedInstanceState)
    }

    /**
     * The selected image's path is passed unchanged to the presenter.
     */
    override fun onImageSelected(imageAbsolutePath: String) {
        mPresenter.addImage(imageAbsolutePath)
    }

    /**
     * After this call, later attachment dialogs offer only image and document picking.
     */
    override fun disableCameraPermission() {
        cameraPermitted = false
    }

    override fun applyBranding(branding: BrandingDto) {
        BrandingHelper.applyBranding(this, branding)
    }

    /**
     * Backed by the relay that is attached in onResume and detached in onPause.
     */
    override fun getResultObservable(): m<Boolean> {
        return resultRelay.observe()
    }

    override fun onDocumentSelected(documentAbsolutePath: String) {
        // Clears the progress started by showRetrievingFile before the document is handed over.
        hideProgress()
        mPresenter.addDocument(documentAbsolutePath)
    }

    override fun showError(throwable: Throwable) {
        // Hiding progress first means a failed file retrieval doesn't leave the progress indicator
        // on screen. ErrorMessages turns the throwable into the alert text.
        hideProgress()
        showAlert(R.string.error, ErrorMessages.fromThrowable(throwable))
    }

    override fun showRetrievingFile() {
        showProgress(R.string.retrieving_file)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this activity from the obtainer so it holds no reference to the destroyed
        // screen.
        mFileObtainer.setCallback(null)
    }

    override fun showMessage(messageRes: Int) {
        DialogFactory.createDialog(messageRes = messageRes, context = this).show()
    }

    override fun showTerminationWarning(terminationDate: Date) {
        // The date is formatted with toDisplayString and inserted into the warning message before
        // the view is made visible.
        txtTerminatedEmployee.setText(txtTerminatedEmployee.resources.getString(R.string.manager_termination_employee_warning_message,
                terminationDate.toDisplayString()))
        txtTerminatedEmployee.setVisible(true)
    }

    override fun hideTerminationWarning() {
        txtTerminatedEmployee.setVisible(false)
    }

    @OnClick
    fun onClickApprove() {
        // Approve and decline only forward to the presenter, which decides what happens to the
        // request.
        mPresenter.approve()
    }

    @OnClick
    fun onClickDecline() {
        mPresenter.decline()
    }

    override fun onEmptyCallback() {
        // do nothing
    }
}

/*
 * Runs the add/edit timesheet screen as a passive view for TimesheetPresenter. It forwards taps,
 * picker results, dialog choices and file callbacks to the presenter, and the presenter drives the
 * screen back through the show, hide and update methods. Dagger injects the dependencies in
 * inject(), building the module from the launch intent extras. The presenter, the Otto bus, layout
 * watching and branding are attached in onResume and released in onPause. List pickers come back
 * through onActivityResult on request codes 12 to 15, and any result they don't consume goes to
 * the file obtainer.
 */
package au.com.lordaro.torrinix.android.timesheet.view.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import au.com.lordaro.torrinix.android.R as R_App
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.events.common.Attachment as AttachmentViewerScreen
import au.com.lordaro.torrinix.android.analytics.events.common.Locations as LocationPickerScreen
import au.com.lordaro.torrinix.android.timesheets.ApplyTimesheet as ApplyToScreen
import au.com.lordaro.torrinix.android.timesheets.Classifications as ClassificationPickerScreen
import au.com.lordaro.torrinix.android.timesheets.ShiftConditions as ShiftConditionPickerScreen
import au.com.lordaro.torrinix.android.timesheets.TimesheetScreen
import au.com.lordaro.torrinix.android.timesheets.WorkTypes as WorkTypePickerScreen
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.FileObtainer
import au.com.lordaro.torrinix.android.util.PermissionHelper
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.contract.TimesheetView
import au.com.lordaro.torrinix.android.timesheet.di.AddEditTimesheetModule
import au.com.lordaro.torrinix.android.timesheet.di.DaggerAddEditTimesheetComponent
import au.com.lordaro.torrinix.android.timesheet.presenter.TimesheetPresenter
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.applyto.ApplyToDialog
import au.com.lordaro.torrinix.android.view.applyto.ApplyToElement
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.FullscreenImageActivity
import au.com.lordaro.torrinix.android.view.common.dialog.AmountDialog
import au.com.lordaro.torrinix.android.view.common.dialog.DatePickerFactory
import au.com.lordaro.torrinix.android.view.common.dialog.TimePickerFactory
import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.shift.ShiftConditionDto
import com.torrinix.service.timesheet.ClassificationDto
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.WorkTypeDto
import com.squareup.otto.Subscribe
import app.datetime.prettyPrint
import app.error.toFriendlyMessage
import io.reactivex.Observable
import java.io.IOException
import java.util.Date
import javax.inject.Inject

/**
 * Sealed, so the class is abstract and only the nested Edit and Add subclasses can be started;
 * neither adds any members. It implements the listener interfaces of every dialog and picker it
 * opens, so each one reports straight back here.
 */
sealed class TimesheetActivity : BaseActivity(),
    TimesheetView,
    TimePickerFactory.TimePickerListener,
    DatePickerFactory.AmountListener,
    AmountDialog.PickerListener,
    ApplyToDialog.Listener,
    FileObtainer.Callback,
    BrandingView,
    PermissionHelper.PermissionCallback {

    /**
     * The presenter is lateinit, so inject() must have filled it before onCreate reaches
     * setupRecyclerView, initViews and restoreState; otherwise the first access throws.
     */
    @Inject lateinit var presenter: TimesheetPresenter
    @Inject lateinit var brandingPresenter: BrandingPresenter
    @Inject lateinit var fileObtainer: FileObtainer

    /**
     * Guards only the CAMERA permission and reports back through this activity's
     * PermissionCallback methods.
     */
    private val permissionHelper = PermissionHelper(listOf(Manifest.permission.CAMERA), callback = this)
    /**
     * Starts true and is set false only in onPermissionDenied; nothing here sets it back. After a
     * denial, showAddNewAttachmentOptions offers the no-camera list for the rest of this
     * instance's life.
     */
    private var permissionGranted = true
    /**
     * Created with the activity. initViews sets the presenter as its listener and onDestroy clears
     * it.
     */
    private val adapter: ItemAdapter = ItemAdapter()
    /**
     * Its layoutEvents are exposed through watchUiChanges. Watching runs only between onResume and
     * onPause.
     */
    private val uiChanges = GlobalLayoutWatcher()
    /**
     * Save item state read by onPrepareOptionsMenu and set only through showSaveButton. The item
     * starts hidden with the plain save title.
     */
    private var showSaveOption = false
    @StringRes private var saveButtonTitleRes: Int = R.string.save

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only successful results that carry data are read as picker selections. Each picker
        // branch returns so the file obtainer never sees it; a cancelled picker result or any
        // other request code falls through to the file obtainer.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            when (requestCode) {
                // Request codes 12 to 15 must match the codes passed to launchWithResult in
                // showWorkTypePicker, showLocationPicker, showClassificationPicker and
                // showShiftConditionPicker.
                12 /* Request code of work type */ -> {
                    val selectItem: SelectItem = intent.getParcelableExtra("item")
                    // Work type passes only the id, while location and classification also pass
                    // the name. Choosing the "not specified" entry passes id -1.
                    presenter.onWorkTypeSelected(selectItem.id)
                    return
                }
                13 /* Request code of location */ -> {
                    val selectItem: SelectItem = intent.getParcelableExtra("item")
                    presenter.onLocationSelected(selectItem.id, selectItem.name)
                    return
                }
                14 /* Request code of classification */ -> {
                    val selectItem: SelectItem = intent.getParcelableExtra("item")
                    presenter.onClassificationSelected(selectItem.id, selectItem.name)
                    return
                }
                15 /* Request code of shift condition */ -> {
                    // The shift condition picker returns a list of selected items under the same
                    // "item" key, so it is read as an ArrayList and reduced to ids.
                    val shiftConditionIdList = intent.getParcelableArrayListExtra<SelectItem>("item").map { it.id }
                    presenter.onShiftConditionsSelected(shiftConditionIdList)
                    return
                }
            }
        }
        // The file obtainer returns whether it handled the result. An IOException is printed and
        // swallowed, so a failed file result leaves the screen unchanged.
        try {
            if (fileObtainer.onActivityResult(requestCode, resultCode, intent, this)) {
                return
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

    /**
     * super is not called, so Back never closes the screen by itself; it closes only when the
     * presenter calls closeActivity, closeAllScreens or finishWithAction.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The layout must be set before setupRecyclerView and initViews, because both look views
        // up with findViewById.
        setContentView(R.layout.activity_add_edit_timesheet)
        setupRecyclerView()
        initViews()
        // Runs after initViews has set the presenter as the adapter's listener. The bundle is null
        // on a fresh start and holds the presenter's saved state after recreation.
        presenter.restoreState(bundle)

        // set click listeners
        findViewById<View>(R.id.timesheet_approve).setOnClickListener {
            presenter.onApproveClicked()
        }
        findViewById<View>(R.id.timesheet_decline).setOnClickListener {
            presenter.onDeclineClicked()
        }
        // Paired with the reset in onDestroy, so the obtainer holds this activity only while it
        // exists.
        fileObtainer.setCallback(this)
    }

    /**
     * The id is ignored because showDatePicker always creates its picker with id -1.
     */
    override fun onDateSet(id: Long, newDate: Date) {
        presenter.onDateSelected(newDate)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter listener and the obtainer callback drops their references to the
        // presenter and to this activity once it is destroyed.
        adapter.setListener(null)
        fileObtainer.setCallback(null)
    }

    override fun onDismissed() {}

    /**
     * Hides the progress dialog shown by onFetchingDocument before showing the error as a dialog.
     */
    override fun onDocumentFailed(throwable: Throwable) {
        hideProgressDialog()

        val title = getString(R_App.string.error)
        showMessageDialog(title, throwable.toFriendlyMessage())
    }

    override fun onDocumentObtained(documentAbsolutePath: String) {
        hideProgressDialog()
        presenter.onDocumentObtained(documentAbsolutePath)
    }

    override fun onFetchingDocument() {
        showProgressDialog(R.string.log_add_attachment)
    }

    override fun onImageObtained(imageAbsolutePath: String) {
        presenter.onImageObtained(imageAbsolutePath)
    }

    override fun showShiftConditionPicker(
        selectedShiftConditionIds: List<Long>,
        shiftConditions: List<ShiftConditionDto>
    ) {
        // The picker screen is tracked before the picker opens, as in every other picker method
        // here.
        analytics.trackScreen(
            this,
            ShiftConditionPickerScreen
        )
        // Multi-select: each condition whose id is in the selected list starts checked. There is
        // no "not specified" entry, and the intent is built without a date, unlike the
        // single-choice pickers.
        val items = arrayListOf<SelectItem>()
        items.addAll(
            shiftConditions.map { SelectItem(it.id, it.name, it.id in selectedShiftConditionIds) }
        )

        launchWithResult(
            SelectItemActivity.IntentFactory.createIntent(
                this,
                items,
                R.string.dialog_select_shift_condition_title,
                R.string.dialog_select_shift_condition_message,
                R.string.dialog_select_shift_condition_positive
            ),
            this,
            15
        )
    }

    /**
     * Id 10 is the save item added in onPrepareOptionsMenu. Home finishes directly without asking
     * the presenter, unlike Back, and still falls through to super.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // 10 is the id of the save menu item
        if (menuItem.itemId == 10) {
            presenter.onSaveClicked()
            return true
        }
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Undoes onResume: bus events stop, the presenter no longer holds this view and layout
     * watching ends while the screen is paused.
     */
    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        presenter.detachView()
        uiChanges.stopWatching(this)
        brandingPresenter.destroy()
        super.onPause()
    }

    override fun onPermissionDenied() {
        permissionGranted = false
    }

    override fun onPermissionSoftDenied() {}

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        // The item is removed and added again with group, id and order all 10, so its title and
        // visibility match the current fields. Without the removal, every menu invalidation would
        // add a duplicate save item.
        menu.removeItem(10)
        val saveMenuItem = menu.add(10, 10, 10, saveButtonTitleRes)
        saveMenuItem.isVisible = showSaveOption
        saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the grant results to the helper, which decides between running the pending camera
        // action and reporting a denial through this activity's callbacks.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus.register(this)
        presenter.attachView(this)
        uiChanges.startWatching(this)
        brandingPresenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its own state into the bundle it later reads back in restoreState.
        presenter.saveState(outState)
    }

    /**
     * Request codes 1001 and 1002 match the AmountDialog instances created in showEnterUnits and
     * showEnterTimeHours.
     */
    override fun onValueEntered(
        requestCode: Int,
        currentString: String
    ) {
        when (requestCode) {
            1001 /* Units */ -> {
                try {
                    // For example "7.5" becomes 7.5f. Text that can't be parsed, such as an empty
                    // field, is logged and the presenter is not called.
                    presenter.onUnitsEntered(currentString.toFloat())
                } catch (ex: NumberFormatException) {
                    Log.e(this.javaClass.simpleName, ex.toFriendlyMessage(), ex)
                }
            }
            1002 /* Time hours */ -> {
                try {
                    presenter.onTimeHoursEntered(currentString.toFloat())
                } catch (ex: NumberFormatException) {
                    Log.e(this.javaClass.simpleName, ex.toFriendlyMessage(), ex)
                }
            }
        }
    }

    /**
     * Opens the file outside the app through an intent. openAttachmentFileInApp is the in-app
     * alternative.
     */
    override fun openAttachmentFile(path: String) {
        analytics.trackScreen(
            this,
            AttachmentViewerScreen
        )
        path.openPathIntent(this)
    }

    override fun openAttachmentFileInApp(view: ImageView?, path: String) {
        FullscreenImageActivity.open(view, path, this)
    }

    override fun showApplyToDialog(applyToElementArrayList: ArrayList<ApplyToElement>) {
        analytics.trackScreen(
            this,
            ApplyToScreen
        )
        // Edited elements come back through onApplied.
        ApplyToDialog.newInstance(applyToElementArrayList)
                .show(supportFragmentManager, "applyTo")
    }

    override fun showClassificationPicker(
        selectedId: Long,
        data: List<ClassificationDto>
    ) {
        analytics.trackScreen(
            this,
            ClassificationPickerScreen
        )
        val items = arrayListOf<SelectItem>()
        // A leading "not specified" entry with id -1 is checked when selectedId is 0 or below. For
        // example, selectedId 0 checks it, while selectedId 42 checks only the classification
        // whose id is 42.
        items.add(SelectItem(-1L, getString(R_App.string.not_specified), selectedId <= 0))
        items.addAll(data.map { SelectItem(it.id, it.name, it.id == selectedId) })

        launchWithResult(
            SelectItemActivity.IntentFactory.createIntentWithDate(
                this,
                items,
                R.string.dialog_select_classification_title,
                R.string.dialog_select_classification_message,
                R.string.dialog_select_classification_positive
            ),
            this,
            14
        )
    }

    override fun showClassificationWarning(stringId: Int) {
        // The text is set before the view is shown, so stale warning text never appears.
        getClassificationWarningText().apply {
            setText(stringId)
            visibility = View.VISIBLE
        }
    }

    override fun showDatePicker(startDate: Date, initialDate: Date?) {
        // Always uses id -1, which is why onDateSet ignores the id it receives.
        val dateFragment = DatePickerFactory.create(-1L, startDate, initialDate)
        dateFragment.show(supportFragmentManager, "datePicker")
    }

    override fun showEndBreakTimePicker(
        breakTime: Int,
        initialTime: Date
    ) {
        // Break pickers pass the break's breakTime value; the start and end time pickers pass -1.
        // onTimeChanged uses that value to tell the two apart.
        val dateFragment = TimePickerFactory.newInstance(breakTime, false, initialTime)
        dateFragment.show(supportFragmentManager, "endBreakTimePicker")
    }

    override fun showEndTimePicker(initialTime: Date?) {
        val dateFragment = TimePickerFactory.newInstance(-1, false, initialTime)
        dateFragment.show(supportFragmentManager, "endTimePicker")
    }

    override fun showEnterTimeHours(value: Float) {
        // A value of 0 or below opens an empty field; for example, 7.5 opens with "7.5". The input
        // type allows only a decimal number.
        val prevValue = if (value > 0) value.toString() else ""
        val entryDialogFragment = AmountDialog.newInstance(1002, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, R.string.dialog_hours_entry_title, prevValue)
        entryDialogFragment.show(supportFragmentManager, "enterTimeHours")
    }

    override fun showEnterUnits(value: Float) {
        val prevValue = if (value > 0) value.toString() else ""
        val entryDialogFragment = AmountDialog.newInstance(1001, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, R.string.dialog_units_entry_title, prevValue)
        entryDialogFragment.show(supportFragmentManager, "enterUnits")
    }

    override fun showLocationPicker(
        selectedId: Long,
        data: List<LocationDto>
    ) {
        analytics.trackScreen(
            this,
            LocationPickerScreen
        )
        val items = arrayListOf<SelectItem>()
        items.add(SelectItem(-1L, getString(R_App.string.not_specified), selectedId <= 0))
        items.addAll(data.map { SelectItem(it.id, it.name, it.id == selectedId) })

        launchWithResult(
            SelectItemActivity.IntentFactory.createIntentWithDate(
                this,
                items,
                R.string.dialog_select_location_title,
                R.string.dialog_select_location_message,
                R.string.dialog_select_location_positive
            ),
            this,
            13
        )
    }

    override fun showMessageDialog(
        title: String,
        description: String
    ) {
        // The OK button only dismisses the dialog.
        Dialogs.createThemedBuilder(this)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(R.string.ok, null)
                .show()
    }

    override fun showOptionAttachment(
        attachmentId: Long,
        filePath: String,
        docName: String
    ) {
        // Uses the same three-entry array as showOptionNewAttachment; index 0 changes, 1 opens and
        // 2 removes the attachment. Reordering the array changes which presenter call each entry
        // makes.
        Dialogs.createThemedBuilder(this)
                .setItems(
                    R.array.timesheet_manage_attachment_options,
                    DialogInterface.OnClickListener { _, which ->
                        when (which) {
                            0 -> presenter.onChangeAttachmentClicked()
                            1 -> presenter.onOpenAttachmentClicked(attachmentId, filePath, docName)
                            2 -> presenter.onRemoveAttachmentClicked()
                        }
                    }
                )
                .show()
    }

    override fun showOptionNewAttachment(
        imageView: ImageView?,
        type: String
    ) {
        Dialogs.createThemedBuilder(this)
                .setItems(
                    R.array.timesheet_manage_attachment_options,
                    DialogInterface.OnClickListener { _, which ->
                        when (which) {
                            0 -> presenter.onChangeAttachmentClicked()
                            // For an attachment not yet saved, opening passes the image view and
                            // type instead of an id, path and name.
                            1 -> presenter.onOpenNewAttachmentClicked(imageView, type)
                            2 -> presenter.onRemoveAttachmentClicked()
                        }
                    }
                )
                .show()
    }

    override fun showOvernightWarning() {
        getOvernightWarningView().visibility = View.VISIBLE
    }

    override fun showSaveButton(show: Boolean, titleRes: Int) {
        showSaveOption = show
        saveButtonTitleRes = titleRes
        // Invalidating the menu makes onPrepareOptionsMenu run again and rebuild the save item
        // from the two fields just set.
        supportInvalidateOptionsMenu()
    }

    override fun showSnackbar(message: String) {
        // Anchored to the recycler view, so the snackbar is shown inside this activity's layout.
        val snack = Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG)
        snack.show()
    }

    /**
     * Shows the termination date of the employee
     */
    override fun showTerminationEmployeeDate(terminationDate: Date) {
        getTerminatedEmployeeText().apply {
            text = resources.getString(R.string.termination_employee_date, terminationDate.prettyPrint())
            setVisibleOr(true)
        }
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showWorkTypePicker(selectedId: Long, data: List<WorkTypeDto>) {
        analytics.trackScreen(
            this,
            WorkTypePickerScreen
        )
        val items = arrayListOf<SelectItem>()
        items.add(SelectItem(-1L, getString(R_App.string.not_specified), selectedId <= 0))
        items.addAll(data.map { SelectItem(it.id, it.name, it.id == selectedId) })

        launchWithResult(
            SelectItemActivity.IntentFactory.createIntentWithDate(
                this,
                items,
                R.string.dialog_select_work_type_title,
                R.string.dialog_select_work_type_message,
                R.string.dialog_select_work_type_positive
            ),
            this,
            12
        )
    }

    override fun showWarningDialog(message: Int) {
        // Only a message is given; the dialog's title and buttons come from Dialogs.
        Dialogs.showAlertDialogFromResources(messageRes = message, context = this).show()
    }

    override fun closeActivity() {
        finish()
    }

    override fun closeAllScreens() {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        finishAffinity()
    }

    override fun finishWithAction(actionOnRequest: ActionOnRequest) {
        val intent = Intent()
        // The launching activity reads the requested action from the "actions_timesheet" extra of
        // a RESULT_OK result.
        intent.putExtra("actions_timesheet", actionOnRequest)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun hideClassificationWarning() {
        getClassificationWarningText().visibility = View.GONE
    }

    override fun hideOvernightWarning() {
        getOvernightWarningView().visibility = View.GONE
    }

    override fun hideTerminationEmployee() {
        getTerminatedEmployeeText().setVisibleOr(false)
    }

    override fun showAddNewAttachmentOptions() {
        // With the camera allowed the entries are 0 camera, 1 gallery and 2 document; without it
        // they are 0 gallery and 1 document. Each string array must stay in the order its own
        // index mapping expects.
        if (permissionGranted) {
            Dialogs.createThemedBuilder(this)
                    .setItems(
                        resources.getStringArray(R.array.add_new_attachment_options),
                        DialogInterface.OnClickListener { _, which ->
                            when (which) {
                                // The camera opens only after runIfGranted confirms the
                                // permission. An IOException from openCamera is printed and
                                // swallowed, so no attachment is added.
                                0 -> permissionHelper.runIfGranted(this, Runnable {
                                    try {
                                        fileObtainer.openCamera(this)
                                    } catch (exception: IOException) {
                                        exception.printStackTrace()
                                    }
                                })
                                1 -> fileObtainer.openGallery(this, R.string.cd_add_attachment)
                                2 -> {
                                    fileObtainer.openDocumentPicker(this, R.string.cd_add_attachment)
                                }
                            }
                        }
                    )
                    .setTitle(R.string.cd_add_attachment)
                    .show()
        } else {
            Dialogs.createThemedBuilder(this)
                    .setItems(
                            resources.getStringArray(R.array.add_new_attachment_options_no_camera),
                            DialogInterface.OnClickListener { _, which ->
                                when (which) {
                                    0 -> fileObtainer.openGallery(this, R.string.cd_add_attachment)
                                    1 -> {
                                        fileObtainer.openDocumentPicker(this, R.string.cd_add_attachment)
                                    }
                                }
                            }
                    )
                    .setTitle(R.string.cd_add_attachment)
                    .show()
        }
    }

    override fun setTitle(titleRes: Int) {
        // Sets the title on the support action bar; if there is no action bar, the call does
        // nothing.
        supportActionBar?.setTitle(titleRes)
    }

    override fun showDeleteConfirmationPopup() {
        Dialogs.createThemedBuilder(this)
                .setTitle(
                    R.string.delete_timesheet_title
                )
            .setMessage(R.string.delete_timesheet_message)
            .setPositiveButton(
                R.string.yes_delete_timesheet,
                DialogInterface.OnClickListener { _, _ ->
                    presenter.onDeleteConfirmed()
                }
            )
            .setNegativeButton(
                R.string.cancel,
                null)
            .show()
    }

    /**
     * Shows the dialog confirming the rejection of the draft timesheet.
     *
     */
    override fun showDraftRejectConfirmation() {
        Dialogs.createThemedBuilder(this)
            .setTitle(R.string.timesheet_draft_confirm_reject_title)
            .setMessage(R.string.timesheet_draft_confirm_reject_message)
            .setPositiveButton(R.string.timesheet_draft_confirm_reject_action_positive, DialogInterface.OnClickListener { _, _ ->
                presenter.onDraftRejectConfirmed()
            })
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Shows the dialog confirming the decline of the requested timesheet.
     *
     */
    override fun showRequestDeclineConfirmation() {
        Dialogs.createThemedBuilder(this)
            .setTitle(R.string.timesheet_request_confirm_decline_title)
            .setMessage(R.string.timesheet_request_confirm_decline_message)
            .setPositiveButton(R.string.timesheet_request_confirm_decline_action_positive, DialogInterface.OnClickListener { _, _ ->
                presenter.onDeclineConfirmed()
            })
            .setNegativeButton(R.string.timesheet_request_confirm_decline_action_negative, null)
            .show()
    }

    /**
     * Enqueues the unique work that synchronizes the timesheets
     *
     */
    override fun triggerSyncTimesheetService() {
        // Built from the application's WorkManager instance, so the sync keeps going after this
        // screen closes.
        val workManager = WorkManager.getInstance(this)
        val uniqueWorkName = TimesheetSyncRxWorker.getWorkerName()
        // REPLACE cancels any pending or running work with the same unique name and runs this
        // request in its place, so repeated triggers never queue several syncs.
        val policy = ExistingWorkPolicy.REPLACE
        val requestBuilder = OneTimeWorkRequest.Builder(TimesheetSyncRxWorker::class.java)
        requestBuilder.setInputData(TimesheetSyncRxWorker.buildInputData(true))
        workManager.enqueueUniqueWork(
            uniqueWorkName,
            policy,
            requestBuilder.build()
        )
    }

    override fun watchUiChanges(): Observable<Boolean> {
        // Layout events are emitted only while uiChanges is watching, between onResume and
        // onPause.
        return uiChanges.layoutEvents
    }

    /**
     * An Otto subscriber, so it receives events only while registered on the bus between onResume
     * and onPause.
     */
    @Subscribe
    fun userLoggedOut(logOutEvent: LoggedOutEvent?) {
        if (logOutEvent == null) return

        // The toast is posted to the UI thread, so the event may arrive on any thread.
        // restartActivity is called straight from the delivering thread.
        runOnUiThread {
            Toast.makeText(this@TimesheetActivity, R.string.dialog_message_logout, Toast.LENGTH_LONG).show()
        }
        restartActivity()
    }

    /**
     * These view getters call findViewById each time they are used and cache nothing.
     */
    private fun getDeclineText(): TextView {
        return findViewById(R.id.txt_decline)
    }

    private fun getDeclineButton(): View {
        return findViewById(R.id.timesheet_decline)
    }

    private fun getApproveText(): TextView {
        return findViewById(R.id.txt_approve)
    }

    private fun getApproveButton(): View {
        return findViewById(R.id.timesheet_approve)
    }

    private fun getAcceptanceView(): View {
        return findViewById(R.id.acceptance_view)
    }

    override fun inject() {
        // A missing id reads as 0 and a missing manager flag as false. A missing date or
        // timesheet, or an extra of the wrong type, becomes null through the safe casts.
        val id: Long = intent.getLongExtra("extra_id", 0)
        val isManager: Boolean = intent.getBooleanExtra("extra_is_manager", false)
        val date: Date? = intent.getSerializableExtra("extra_date") as? Date
        val timesheet: Timesheet? = intent.getSerializableExtra("extra_timesheet") as? Timesheet

        // Builds the screen's component from the application component and a module holding the
        // launch values, then fills the @Inject fields on this activity.
        DaggerAddEditTimesheetComponent.builder()
            .appComponent((application as TorriNixApplication) .appComponent)
            .addEditTimesheetModule(AddEditTimesheetModule(id, date, isManager, timesheet))
            .build()
            .inject(this)
        analytics.trackScreen(this, TimesheetScreen)
    }

    private fun initViews() {

        // The toolbar must become the support action bar before supportActionBar is used below.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.cd_timesheet_title)
        }

        // set mapper data
        adapter.setListener(presenter)
    }

    /**
     * A computed property that looks the view up on every access instead of holding a reference.
     */
    private val recyclerView: RecyclerView
        get() = findViewById(R.id.recycler_view)

    private fun setupRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun getClassificationWarningText(): TextView {
        return findViewById(R.id.txt_classification_shift_warning)
    }

    private fun getOvernightWarningView(): View {
        return findViewById(R.id.txt_overnight_warning)
    }

    protected fun getTerminatedEmployeeText(): TextView {
        return findViewById(R.id.txt_terminated_employee)
    }

    override fun onApplied(updatedElements: List<ApplyToElement>) {
        presenter.onApplyToElementsUpdated(updatedElements)
    }

    override fun updateBranding(dto: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, dto)
    }

    override fun updateFieldVisibility(
        isShowAcceptance: Boolean,
        isShowApprove: Boolean,
        approveTitleRes: Int,
        isShowDecline: Boolean,
        declineTitleRes: Int
    ) {
        // Each control's visibility and label come straight from the presenter, so a hidden button
        // still gets its text set.
        getAcceptanceView().setVisibleOr(isShowAcceptance)
        getApproveButton().setVisibleOr(isShowApprove)
        getApproveText().setText(approveTitleRes)
        getDeclineButton().setVisibleOr(isShowDecline)
        getDeclineText().setText(declineTitleRes)
    }

    override fun onTimeChanged(
        breakTime: Int,
        isStartTimePicker: Boolean,
        newTime: Date
    ) {
        // For example, breakTime 2 with isStartTimePicker true calls onStartBreakTimeSet(2, time),
        // while breakTime -1 with false calls onEndTimeSet(time).
        when {
            breakTime != -1 -> {
                if (isStartTimePicker) presenter.onStartBreakTimeSet(breakTime, newTime)
                else presenter.onEndBreakTimeSet(breakTime, newTime)
            }
            isStartTimePicker -> {
                presenter.onStartTimeSet(newTime)
            }
            else -> {
                presenter.onEndTimeSet(newTime)
            }
        }
    }

    override fun updateList(items: List<Item>): List<Int> {
        val itemsChanged = adapter.calculateDiff(items)
        // calculateDiff returns the positions that changed. When position 0 is among them, the list
        // scrolls to the top 200 ms later. The positions are returned to the caller unchanged.
        if (itemsChanged.contains(0)) {
            // Scroll back to the top when the first item has changed
            (recyclerView as ViewGroup).postDelayed({ recyclerView.smoothScrollToPosition(0) }, 200) }

        return itemsChanged
    }

    override fun showStartTimePicker(initialTime: Date?) {
        // Passes -1 as the break value so onTimeChanged routes the result to onStartTimeSet.
        val dateFragment = TimePickerFactory.newInstance(-1, true, initialTime)
        dateFragment.show(supportFragmentManager, "startTimePicker")
    }

    override fun showStartBreakTimePicker(
        breakTime: Int,
        initialTime: Date
    ) {
        // The breakTime given here is sent back through onTimeChanged to show which break was
        // edited.
        val dateFragment = TimePickerFactory.newInstance(breakTime, true, initialTime)
        dateFragment.show(supportFragmentManager, "startBreakTimePicker")
    }

    /**
     * Timesheet Edit
     *
     */
    class Edit : TimesheetActivity()

    /**
     * Timesheet Add
     *
     */
    class Add : TimesheetActivity()
}

/*
 * Runs the screen for creating or editing one timesheet, including a manager's view of one with
 * approve and decline actions. It implements TimesheetView, and TimesheetPresenter drives it. The
 * presenter is injected in onCreate from the intent extras and receives the list's item clicks. It
 * calls back into the activity to show pickers, dialogs, warnings, the save menu and the final
 * result. Values chosen in the time, date, amount and apply-to dialogs, and results from
 * SelectItemActivity, come back through listener methods and onActivityResult and are forwarded to
 * matching presenter methods. The presenter, branding presenter and result relay are given this
 * activity in onResume and released in onPause.
 */
package au.com.lordaro.torrinix.android.timesheet.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.FileViewer
import au.com.lordaro.torrinix.android.ActivityNavigator
import au.com.lordaro.torrinix.android.formatter.DateFormatter
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.timesheet.di.DaggerTimesheetComponent
import au.com.lordaro.torrinix.android.timesheet.di.TimesheetModule
import au.com.lordaro.torrinix.android.timesheet.presenter.TimesheetPresenter
import au.com.lordaro.torrinix.android.timesheet.service.UploadTimesheetsService
import au.com.lordaro.torrinix.android.timesheet.view.TimesheetView
import au.com.lordaro.torrinix.android.view.main.timesheet.addedit.ApplyToDialogFragment
import au.com.lordaro.torrinix.android.view.main.timesheet.addedit.ApplyToElement
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemAdapter
import au.com.lordaro.torrinix.android.view.recycleview.ListItemSmoother
import au.com.lordaro.torrinix.android.branding.view.BrandingView
import au.com.lordaro.torrinix.android.branding.presenter.BrandingPresenter
import au.com.lordaro.torrinix.android.branding.view.BrandingHelper
import au.com.lordaro.torrinix.android.branding.view.ActivityResultRelay
import au.com.lordaro.torrinix.android.util.ui.ViewVisibility
import au.com.lordaro.torrinix.android.util.DialogFactory
import au.com.lordaro.torrinix.android.api.event.LoggedOutEvent
import au.com.lordaro.torrinix.android.view.common.dialog.DatePickerDialogFragment
import au.com.lordaro.torrinix.android.view.common.dialog.AmountDialog
import au.com.lordaro.torrinix.android.view.common.dialog.TimePickerDialogFragment
import au.com.lordaro.torrinix.android.view.common.BaseActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.squareup.a.Subscribe
import com.torrinix.core.util.ErrorMessages
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.shift.ShiftConditionListDto
import com.torrinix.service.timesheet.ClassificationDto
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.WorkTypeDto

import io.reactivex.m

import java.util.Date

/**
 * Each listener interface here is a callback from a dialog this activity opens. Each one only
 * forwards the picked value to the presenter.
 */
class AddEditTimesheetActivity : BaseActivity(), BrandingView, TimesheetView,
        DatePickerDialogFragment.DialogListener, AmountDialog.AmountDialogListener,
        TimePickerDialogFragment.TimePickerListener, ApplyToDialogFragment.ApplyToListener {

    /**
     * Bound by ButterKnife in onCreate. It shows the presenter's items through adapter and is also
     * the anchor view for snackbars.
     */
    @BindView(R.id.recycler_view) lateinit var mRecyclerView: RecyclerView
    /**
     * Parent of the approve and decline controls. setActionVisibility toggles it together with
     * layoutApprove and layoutDecline.
     */
    @BindView(R.id.acceptance_view) lateinit var acceptanceView: View
    @BindView(R.id.timesheet_approve) lateinit var layoutApprove: View
    @BindView(R.id.timesheet_decline) lateinit var layoutDecline: View
    @BindView(R.id.txt_approve) lateinit var txtApprove: TextView
    @BindView(R.id.txt_decline) lateinit var txtDecline: TextView
    /**
     * Shown with the formatted termination date by showTerminatedEmployee and hidden by
     * hideTerminatedEmployee.
     */
    @BindView(R.id.txt_terminated_employee) lateinit var txtTerminatedEmployee: TextView
    @BindView(R.id.txt_overnight_warning) lateinit var txtOvernightWarning: View
    @BindView(R.id.txt_classification_shift_warning) lateinit var txtClassificationShiftWarning: TextView
    /**
     * Created with the activity, before any view binding. onCreate sets its click listener to the
     * presenter after injection, and onDestroy clears it.
     */
    private val adapter = ItemAdapter()
    /**
     * Lateinit and set only by the Dagger injection in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: TimesheetPresenter
    /**
     * Registered in onResume and unregistered in onPause. resultObservable hands its stream to the
     * branding presenter.
     */
    private val brandingHelper = ActivityResultRelay()
    lateinit var mBrandingPresenter: BrandingPresenter
    /**
     * The save item's title and visibility are kept here because onPrepareOptionsMenu rebuilds the
     * item from them on every invalidation. The item starts hidden, titled save, until the
     * presenter calls setMenu.
     */
    private var menuTitleRes = R.string.save
    private var menuVisible = false

    /**
     * The order matters. The layout must exist before ButterKnife.bind, the recycler view must be
     * bound before setupRecyclerView, and injection must run before the presenter is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_edit_timesheet)
        ButterKnife.bind(this)
        setupRecyclerView()
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        supportActionBar?.let {
            it.b(true)
            it.a(R.string.timesheet)
        }

        // Absent extras fall back to defaults. An intent from newIntent(context, date) carries no
        // EXTRA_ID, so timesheetId is 0 and date is set. An intent from newIntent(context, id)
        // leaves date null.
        val timesheetId = intent.getLongExtra(EXTRA_ID, 0)
        val isManager = intent.getBooleanExtra(EXTRA_IS_MANAGER, false)
        val date = intent.getSerializableExtra(EXTRA_DATE) as? Date

        // The three extras reach the presenter through TimesheetModule. mPresenter is read on the
        // next lines, so this injection has to come before them.
        DaggerTimesheetComponent.builder()
                .appComponent((application as TorriNixApplication).appComponent)
                .timesheetModule(TimesheetModule(timesheetId, date, isManager))
                .build()
                .inject(this)

        adapter.setOnItemClick(mPresenter)
        // Receives the same bundle that onSaveInstanceState filled, or null on a first launch.
        mPresenter.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenter.onSaveInstanceState(outState)
    }

    private fun setupRecyclerView() {
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(this@AddEditTimesheetActivity)
    }

    override fun showOvernightWarning() {
        txtOvernightWarning.visibility = View.VISIBLE
    }

    override fun hideOvernightWarning() {
        txtOvernightWarning.visibility = View.GONE
    }

    override fun showClassificationShiftWarning(@StringRes res: Int) {
        txtClassificationShiftWarning.setText(res)
        txtClassificationShiftWarning.visibility = View.VISIBLE
    }

    override fun hideClassificationShiftWarning() {
        txtClassificationShiftWarning.visibility = View.GONE
    }

    override fun showTerminatedEmployee(terminationDate: Date) {
        // The warning text is the termination message resource with the date inserted after
        // formatting by DateFormatter.
        txtTerminatedEmployee.text = txtTerminatedEmployee.resources.getString(R.string.manager_termination_employee_warning_message, DateFormatter.format(terminationDate))
        ViewVisibility.setVisible(txtTerminatedEmployee, true)
    }

    override fun hideTerminatedEmployee() {
        ViewVisibility.setVisible(txtTerminatedEmployee, false)
    }

    @Subscribe fun userLoggedOut(event: LoggedOutEvent?) {
        if (event == null) {
            return
        }
        runOnUiThread { Toast.makeText(this@AddEditTimesheetActivity, R.string.auto_logged_out, Toast.LENGTH_LONG).show() }
        logout()
    }

    /**
     * The presenter and branding presenter receive this view here, after super.onResume, and give
     * it up again in onPause.
     */
    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus.a(this)
        mPresenter.onResume(this)
        brandingHelper.register(this)
        mBrandingPresenter.onResume(this)
    }

    /**
     * Tears down in the same order as onResume, with super.onPause called last.
     */
    override fun onPause() {
        TorriNixApplication.bus.b(this)
        mPresenter.onPause()
        brandingHelper.unregister(this)
        mBrandingPresenter.onPause()
        super.onPause()
    }

    /**
     * The old save item is removed first, so repeated invalidations never add a second copy. It is
     * re-added in group 10 at order 10 with the title and visibility last stored by setMenu.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.removeItem(SAVE_MENU_ID)
        menu.add(10, SAVE_MENU_ID, 10, menuTitleRes)
                .setVisible(menuVisible)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Save is consumed here. Home calls finish and then still falls through to super, whose return
     * value is used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == SAVE_MENU_ID) {
            mPresenter.save()
            return true
        }

        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The cast assumes ItemAdapter implements ListItemSmoother.Callback. If it does not, a
     * ClassCastException is thrown here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSmoothingCallback(): ListItemSmoother.Callback<BaseItem<*, *>> {
        return adapter as ListItemSmoother.Callback<BaseItem<*, *>>
    }

    /**
     * Overrides Activity.setTitle(int) so the title goes to the support action bar. It does
     * nothing if there is no action bar.
     */
    override fun setTitle(@StringRes titleRes: Int) {
        supportActionBar?.let {
            it.a(titleRes)
        }
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(mRecyclerView, message, Snackbar.LENGTH_LONG).a()
    }

    override fun showToast(message: String) {
        Toast.makeText(this@AddEditTimesheetActivity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * super is not called, so back never closes the screen by itself. The presenter decides, for
     * example through closeScreen or setResultAndFinish.
     */
    override fun onBackPressed() {
        mPresenter.onBackPressed()
    }

    /**
     * Returns RESULT_OK with the action under ITEM_ACTION_TIMESHEET. The caller reads it back with
     * getActionOnRequest.
     */
    override fun setResultAndFinish(item: ActionOnRequest) {
        val intent = Intent()
        intent.putExtra(ITEM_ACTION_TIMESHEET, item)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * NO_BREAK as the id marks this picker as the shift's own start time rather than a break's.
     * onTimePicked routes it on that basis.
     */
    override fun showStartTimePicker(default: Date?) {
        TimePickerDialogFragment.newInstance(NO_BREAK, START_TIME, default).a(g(), "startTimePicker")
    }

    override fun showEndTimePicker(default: Date?) {
        TimePickerDialogFragment.newInstance(NO_BREAK, END_TIME, default).a(g(), "endTimePicker")
    }

    /**
     * Routes by id first, then by the start flag. For example, id 2 with isStart false calls
     * onEndBreakTimeChanged(2, time), while NO_BREAK with isStart true calls
     * onStartTimeChanged(time).
     */
    override fun onTimePicked(id: Int, isStart: Boolean, newTime: Date) {
        if (id != NO_BREAK) {
            if (isStart) {
                mPresenter.onStartBreakTimeChanged(id, newTime)
            } else {
                mPresenter.onEndBreakTimeChanged(id, newTime)
            }
        } else {
            if (isStart) {
                mPresenter.onStartTimeChanged(newTime)
            } else {
                mPresenter.onEndTimeChanged(newTime)
            }
        }
    }

    /**
     * mPresenter.delete() runs only from the yes_delete_timesheet button. The no button has no
     * listener.
     */
    override fun confirmDelete() {
        AlertDialog.Builder(this@AddEditTimesheetActivity, R.style.AppTheme_Light_AlertDialog)
                .a(R.string.delete_timesheet_title)
                .b(R.string.are_you_sure)
                .a(R.string.yes_delete_timesheet, { _, _ -> mPresenter.delete() })
                .b(R.string.no, null)
                .c()
    }

    /**
     * The draft is rejected only from the positive-labelled button. The no button has no listener.
     */
    override fun confirmReject() {
        AlertDialog.Builder(this@AddEditTimesheetActivity, R.style.AppTheme_Light_AlertDialog)
                .a(R.string.timesheet_draft_confirm_reject_title)
                .b(R.string.timesheet_draft_confirm_reject_message)
                .a(R.string.timesheet_draft_confirm_reject_action_positive, { _, _ -> mPresenter.rejectDraft() })
                .b(R.string.no, null)
                .c()
    }

    /**
     * This is the only place here that calls mPresenter.decline(). onClickDecline goes through
     * requestDecline instead.
     */
    override fun confirmDecline() {
        AlertDialog.Builder(this@AddEditTimesheetActivity, R.style.AppTheme_Light_AlertDialog)
                .a(R.string.timesheet_request_confirm_decline_title)
                .b(R.string.timesheet_request_confirm_decline_message)
                .a(R.string.timesheet_request_confirm_decline_action_positive, { _, _ -> mPresenter.decline() })
                .b(R.string.cancel, null)
                .c()
    }

    override fun openFile(localPath: String) {
        FileViewer.open(localPath, this, null)
    }

    /**
     * Stores the state and then invalidates the menu, so onPrepareOptionsMenu rebuilds the save
     * item with the new values.
     */
    override fun setMenu(visible: Boolean, @StringRes menuTitleRes: Int) {
        this.menuVisible = visible
        this.menuTitleRes = menuTitleRes
        supportInvalidateOptionsMenu()
    }

    /**
     * A "not specified" entry with id -1 is put first. It is selected when the current id is 0 or
     * less: selectedWorkTypeId 0 marks it, while 7 marks the work type with id 7. Picking it sends
     * -1 to onWorkTypeSelected.
     */
    override fun showWorkTypes(selectedWorkTypeId: Long, list: List<WorkTypeDto>) {
        val selectList = ArrayList<SelectItem>()
        selectList.add(SelectItem(-1L, getString(R.string.not_specified),
                selectedWorkTypeId <= 0L))

        list.forEach { workTypeDto ->
            selectList.add(SelectItem(workTypeDto.id, workTypeDto.name, selectedWorkTypeId == workTypeDto.id))
        }
        ActivityNavigator.startForResult(
                SelectItemActivity.createIntent(
                        this,
                        selectList,
                        R.string.select_work_type,
                        R.string.empty_state_work_type_title,
                        R.string.empty_state_work_type_message),
                this,
                SELECT_WORK_TYPE_REQUEST)
    }

    /**
     * Same list shape as showWorkTypes, with the "not specified" entry at id -1. The result comes
     * back under SELECT_LOCATION_REQUEST together with the item's name.
     */
    override fun showLocations(selectedLocationId: Long, locationList: List<LocationDto>) {
        val selectList = ArrayList<SelectItem>()
        selectList.add(SelectItem(-1L, getString(R.string.not_specified),
                selectedLocationId <= 0L))

        locationList.forEach { locationDto ->
            selectList.add(SelectItem(locationDto.id, locationDto.name, selectedLocationId == locationDto.id))
        }
        ActivityNavigator.startForResult(
                SelectItemActivity.createIntent(
                        this,
                        selectList,
                        R.string.select_location,
                        R.string.empty_state_location_title,
                        R.string.empty_state_location_message),
                this,
                SELECT_LOCATION_REQUEST)
    }

    /**
     * Same list shape as showWorkTypes. The result goes to onClassificationSelected with the id
     * and name.
     */
    override fun showClassifications(selectedClassificationId: Long, list: List<ClassificationDto>) {
        val selectList = ArrayList<SelectItem>()
        selectList.add(SelectItem(-1L, getString(R.string.not_specified),
                selectedClassificationId <= 0L))

        list.forEach { classificationDto ->
            selectList.add(SelectItem(classificationDto.id, classificationDto.name, selectedClassificationId == classificationDto.id))
        }
        ActivityNavigator.startForResult(
                SelectItemActivity.createIntent(
                        this,
                        selectList,
                        R.string.select_classification,
                        R.string.empty_state_classification_title,
                        R.string.empty_state_classification_message),
                this,
                SELECT_CLASSIFICATION_REQUEST)
    }

    /**
     * A value of 0 or less opens the dialog empty. For example, 0f gives "" and 2.5f gives "2.5".
     * The input type allows decimal numbers.
     */
    override fun showUnitsDialog(currentValue: Float) {
        val default = if (currentValue > 0) currentValue.toString() else ""
        AmountDialog.newInstance(UNITS_REQUEST_CODE, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, R.string.units, default).a(g(), "enterUnits")
    }

    override fun showHoursDialog(currentValue: Float) {
        val default = if (currentValue > 0) currentValue.toString() else ""
        AmountDialog.newInstance(HOURS_REQUEST_CODE, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, R.string.hours, default)
                .a(g(), "enterTimeHours")
    }

    /**
     * The entered text is parsed as a Float. Text that does not parse, such as "", is logged and
     * dropped, and the presenter is not called. Request codes other than units and hours are
     * ignored.
     */
    override fun onAmountEntered(requestCode: Int, currentString: String) {
        if (requestCode == UNITS_REQUEST_CODE) {
            try {
                val value = currentString.toFloat()
                mPresenter.onUnitsEntered(value)
            } catch (e: NumberFormatException) {
                Log.e(javaClass.simpleName, ErrorMessages.getMessage(e), e)
            }
        } else if (requestCode == HOURS_REQUEST_CODE) {
            try {
                val value = currentString.toFloat()
                mPresenter.onHoursEntered(value)
            } catch (e: NumberFormatException) {
                Log.e(javaClass.simpleName, ErrorMessages.getMessage(e), e)
            }
        }
    }

    /**
     * Break pickers pass the break's own id instead of NO_BREAK, so onTimePicked sends the picked
     * time to the break methods.
     */
    override fun showStartBreakTimePicker(id: Int, default: Date) {
        TimePickerDialogFragment.newInstance(id, START_TIME, default).a(g(), "startBreakTimePicker")
    }

    override fun showEndBreakTimePicker(id: Int, default: Date) {
        TimePickerDialogFragment.newInstance(id, END_TIME, default).a(g(), "endBreakTimePicker")
    }

    override fun showDatePicker(default: Date) {
        DatePickerDialogFragment.newInstance(ID_DATE, default)
                .a(g(), "datePicker")
    }

    /**
     * The id is ignored because showDatePicker opens the only date picker, using ID_DATE.
     */
    override fun onDatePicked(id: Long, newDate: Date) {
        mPresenter.onDateChanged(newDate)
    }

    /**
     * The true argument is passed on to UploadTimesheetsService.createIntent.
     */
    override fun startUploadService() {
        android.support.v4.content.a_2.a(this, UploadTimesheetsService.createIntent(this, true))
    }

    override fun showMessage(title: String, message: String) {
        AlertDialog.Builder(this@AddEditTimesheetActivity, R.style.AppTheme_Light_AlertDialog)
                .a(title)
                .b(message)
                .a(R.string.ok, null)
                .c()
    }

    /**
     * Edits made in the dialog return through updateElements. onClosed needs no action.
     */
    override fun showApplyTo(list: ArrayList<ApplyToElement>) {
        ApplyToDialogFragment.newInstance(list).a(g(), "applyTo")
    }

    /**
     * Several conditions can be marked at once, and there is no "not specified" entry. Each
     * condition is selected when its id appears in selectedShiftConditionIdList. The extra false
     * argument goes to createIntent.
     */
    override fun showShiftConditions(selectedShiftConditionIdList: MutableList<Long>,
                                     list: ShiftConditionListDto) {
        val selectList = ArrayList<SelectItem>()

        list.forEach { shiftConditionDto ->
            val isSelected = selectedShiftConditionIdList.any { it == shiftConditionDto.id }
            selectList.add(SelectItem(shiftConditionDto.id, shiftConditionDto.name, isSelected))
        }

        ActivityNavigator.startForResult(
                SelectItemActivity.createIntent(
                        this,
                        selectList,
                        R.string.shift_conditions_title,
                        R.string.empty_state_shift_conditions_title,
                        R.string.empty_state_shift_conditions_message,
                        false),
                this,
                SELECT_SHIFT_CONDITION_REQUEST)
    }

    override fun updateElements(updatedElements: MutableList<ApplyToElement>) {
        mPresenter.onApplyToChanged(updatedElements)
    }

    override fun applyBranding(brandingDto: BrandingDto) {
        BrandingHelper.applyBranding(this, brandingDto)
    }

    /**
     * Returns brandingHelper's stream to the branding presenter.
     */
    override fun resultObservable(): m<Boolean> {
        return brandingHelper.asObservable()
    }

    /**
     * Cancelled results and results with no data are ignored. Single pickers return one SelectItem
     * under "item". Shift conditions return a list under the same key, mapped to ids, so items
     * with ids 3 and 5 become [3, 5].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        when (requestCode) {
            SELECT_WORK_TYPE_REQUEST -> {
                val item = data.getParcelableExtra<SelectItem>("item")
                mPresenter.onWorkTypeSelected(item.id)
            }
            SELECT_LOCATION_REQUEST -> {
                val item = data.getParcelableExtra<SelectItem>("item")
                mPresenter.onLocationSelected(item.id, item.name)
            }
            SELECT_CLASSIFICATION_REQUEST -> {
                val item = data.getParcelableExtra<SelectItem>("item")
                mPresenter.onClassificationSelected(item.id, item.name)
            }
            SELECT_SHIFT_CONDITION_REQUEST -> {
                val items = data.getParcelableArrayListExtra<SelectItem>("item")
                mPresenter.onShiftConditionsSelected(items.map { it.id })
            }
        }
    }

    /**
     * Clears the presenter listener that onCreate set on adapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter.clearOnItemClick()
    }

    override fun showErrorMessage(messageRes: Int) {
        DialogFactory.create(message = messageRes, context = this).show()
    }

    /**
     * The label texts are set even when their layouts are hidden.
     */
    override fun setActionVisibility(showAcceptance: Boolean, showApprove: Boolean, @StringRes titleApprovalRes: Int, showDecline: Boolean, @StringRes titleDeclineRes: Int) {
        ViewVisibility.setVisible(acceptanceView, showAcceptance)
        ViewVisibility.setVisible(layoutApprove, showApprove)
        txtApprove.setText(titleApprovalRes)
        ViewVisibility.setVisible(layoutDecline, showDecline)
        txtDecline.setText(titleDeclineRes)
    }

    /**
     * Approval goes straight to the presenter. Decline goes through requestDecline, and the
     * decline call itself sits in confirmDecline's positive button.
     */
    @OnClick fun onClickApprove() {
        mPresenter.approve()
    }

    @OnClick fun onClickDecline() {
        mPresenter.requestDecline()
    }

    override fun onClosed() {
        // Nothing to do.
    }

    /**
     * The extra keys are private, so callers build intents only through these factories and read
     * results through getActionOnRequest.
     */
    companion object NAVIGATOR {

        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_IS_MANAGER = "extra_is_manager"
        private const val EXTRA_DATE = "extra_date"
        private const val ITEM_ACTION_TIMESHEET = "actions_timesheet"

        /**
         * Fixed id that lets onPrepareOptionsMenu find and replace the save item and lets
         * onOptionsItemSelected recognise it.
         */
        private const val SAVE_MENU_ID = 10

        // Picker id used for the shift's own start and end time, as opposed to a break
        private const val NO_BREAK = -1
        /**
         * Values for the isStart flag that onTimePicked receives.
         */
        private const val START_TIME = true
        private const val END_TIME = false
        /**
         * Id given to the only date picker. onDatePicked does not check it.
         */
        private const val ID_DATE = -1L

        /**
         * Request codes for SelectItemActivity results handled in onActivityResult. They differ
         * from the amount dialog codes 1001 and 1002.
         */
        private const val SELECT_WORK_TYPE_REQUEST = 12
        private const val SELECT_LOCATION_REQUEST = 13
        private const val SELECT_CLASSIFICATION_REQUEST = 14
        private const val SELECT_SHIFT_CONDITION_REQUEST = 15

        private const val UNITS_REQUEST_CODE = 1001
        private const val HOURS_REQUEST_CODE = 1002

        /**
         * Opens an existing timesheet as a non-manager. No date extra is set, so onCreate reads
         * date as null.
         */
        fun newIntent(context: Context, timesheetId: Long): Intent {
            return buildIntent(context, timesheetId, null)
        }

        /**
         * Opens a new timesheet for a date. No id extra is set, so onCreate reads timesheetId as
         * 0.
         */
        fun newIntent(context: Context, date: Date): Intent {
            return buildIntent(context, null, date)
        }

        /**
         * Only non-null arguments become extras. EXTRA_IS_MANAGER is never set here, so it reads
         * as false.
         */
        private fun buildIntent(context: Context, timesheetId: Long?, date: Date?): Intent {
            val intent = Intent(context, AddEditTimesheetActivity::class.java)
            timesheetId?.let {
                intent.putExtra(EXTRA_ID, timesheetId)
            }
            date?.let {
                intent.putExtra(EXTRA_DATE, date)
            }
            return intent
        }

        /**
         * The only factory that sets EXTRA_IS_MANAGER, and it sets it to true.
         */
        fun newManagerIntent(context: Context, timesheetId: Long): Intent {
            val intent = Intent(context, AddEditTimesheetActivity::class.java)
            intent.putExtra(EXTRA_ID, timesheetId)
            intent.putExtra(EXTRA_IS_MANAGER, true)
            return intent
        }

        /**
         * Returns null when the intent is null, or when the extra is missing or not an
         * ActionOnRequest.
         */
        fun getActionOnRequest(intent: Intent?): ActionOnRequest? {
            return intent?.getSerializableExtra(ITEM_ACTION_TIMESHEET) as? ActionOnRequest
        }
    }
}

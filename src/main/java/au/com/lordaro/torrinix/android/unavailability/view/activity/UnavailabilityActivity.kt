/*
 * Runs the add and edit unavailability screen as a passive view. A presenter, built in inject()
 * from intent extras, pushes list rows, save-button state, pickers and messages through the view
 * methods. User input from the menu, date and time pickers, the work-type dialog and the employee
 * picker activity goes back to presenter callbacks. The presenter, branding presenter, event-bus
 * subscription, adapter listener and layout watcher are attached in onResume and released in
 * onPause, so callbacks reach the presenter only while the screen is resumed. Saved state is
 * handed to the presenter in onCreate and onSaveInstanceState.
 */
package au.com.lordaro.torrinix.android.unavailability.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.unavailability3.Unavailability as ScreenTrackingEvent
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher as ActivityHandler
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.picker.view.fragment.SelectListDialogFragment
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.unavailabilityform.di.UnavailabilityArgs
import au.com.lordaro.torrinix.android.unavailabilityform.di.UnavailabilityComponentBuilder
import au.com.lordaro.torrinix.android.unavailabilityform.presenter.UnavailabilityPresenter
import au.com.lordaro.torrinix.android.unavailabilityform.view.UnavailabilityView
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.dialog.DatePickerFactory
import au.com.lordaro.torrinix.android.view.common.dialog.TimePickerFactory
import au.com.lordaro.torrinix.android.view.common.dialog.util.SelectListItem
import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.employee.EmployeeDto
import io.reactivex.Observable as o
import java.util.Date
import javax.inject.Inject

sealed class UnavailabilityActivity : BaseActivity(), UnavailabilityView, DatePickerFactory.AmountListener,
    TimePickerFactory.TimePickerListener, SelectListDialogFragment.Callback, BrandingView {

    @Inject
    lateinit var presenter: UnavailabilityPresenter

    @Inject
    lateinit var brandingPresenter: BrandingPresenter

    /**
     * Created once per activity instance; its item listener points at the presenter only between
     * onResume and onPause.
     */
    private val adapter: ItemAdapter = ItemAdapter()

    /**
     * Lazy lookup, so it must not be read before setContentView in onCreate, which is where
     * setUpRecyclerView first touches it.
     */
    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    /**
     * Menu state written by showSaveButton and read on every onPrepareOptionsMenu pass.
     */
    private var saveButtonVisible = false

    private val activityHandler: ActivityHandler = ActivityHandler()

    private var saveButtonTextRes: Int =
        R.string.activity_timesheet_details_save

    companion object {
        private const val UNAVAILABILITY_ID_EXTRA: String = "unavailability_id"
        private const val IS_MANAGER_EXTRA: String = "extra_is_manager"
        private const val EMPLOYEE_LIST_EXTRA: String = "extra_employee_list"
        private const val DEFAULT_DATE_EXTRA: String = "extra_default_date"

        /**
         * Used as group id, item id and order of the save item, and matched in
         * onOptionsItemSelected.
         */
        private const val SAVE_BUTTON_MENU_ITEM_ID: Int = Menu.FIRST + 9

        /**
         * Passed to DatePickerFactory as the picker's long id and returned as remoteId in
         * onDateSet, which maps it back to the presenter callback.
         */
        private const val DATE_PICKER_ID_DATE_SELECT: Int = 1
        private const val DATE_PICKER_ID_START_DATE_SELECT: Int = 2
        private const val DATE_PICKER_ID_END_DATE_SELECT: Int = 3

        /**
         * Matched in onActivityResult to route the employee picker's result.
         */
        private const val SELECT_EMPLOYEE_REQUEST_CODE: Int = 14
    }

    class Add : UnavailabilityActivity()

    class Edit : UnavailabilityActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_unavailibility)

        setUpRecyclerView()

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.activity_unavailability)
        }

        /**
         * Receives null on a first launch; after recreation it gets the bundle written in
         * onSaveInstanceState.
         */
        presenter.onRestoreInstanceState(savedInstanceState)

        analytics.trackScreen(this, ScreenTrackingEvent)
    }

    override fun onResume() {
        super.onResume()

        // Registration lets userLoggedOut receive bus events; it is paired with the unregister in
        // onPause.
        TorriNixApplication.bus.register(this)

        presenter.attachView(this)

        adapter.setListener(presenter)

        activityHandler.startWatching(this)

        brandingPresenter.attachView(this)
    }

    override fun onPause() {
        TorriNixApplication.bus.unregister(this)

        // Releases the view on pause; attachView in onResume reconnects it when the screen
        // returns.
        presenter.destroy()

        adapter.setListener(null)

        activityHandler.stopWatching(this)

        brandingPresenter.destroy()
        super.onPause()
    }

    private fun setUpRecyclerView() {
        recyclerView.apply {
            adapter = this@UnavailabilityActivity.adapter
            layoutManager = LinearLayoutManager(this@UnavailabilityActivity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onDateSet(remoteId: Long, newDate: Date) {
        // The picker id round-trips as a long; ids other than the three constants are ignored.
        when (remoteId.toInt()) {
            DATE_PICKER_ID_DATE_SELECT -> presenter.onDateSelected(newDate)
            DATE_PICKER_ID_START_DATE_SELECT -> presenter.onStartDateSelected(newDate)
            DATE_PICKER_ID_END_DATE_SELECT -> presenter.onEndDateSelected(newDate)
        }
    }

    override fun onItemSelected(position: Int, selectedItem: SelectListItem) {
        // Only the item name is forwarded; position and the dialog's id are not used.
        presenter.onWorkTypeSelected(selectedItem.itemName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results, missing data, or other request codes are silently ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                when (requestCode) {
                    SELECT_EMPLOYEE_REQUEST_CODE -> {
                        val selectItem = data.getParcelableExtra<SelectItem>("item")
                        presenter.onEmployeeSelected(selectItem.id)
                    }
                }
            }
        }
    }

    override fun onTimeChanged(pickerId: Int, isStartTime: Boolean, newTime: Date) {
        // pickerId is ignored; both time pickers are created with -1, so only the isStartTime flag
        // tells them apart.
        if (isStartTime) {
            presenter.onStartTimeSelected(newTime)
        } else {
            presenter.onEndTimeSelected(newTime)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Removing before adding keeps repeated prepare passes from stacking duplicate save items.
        // The invalidation in showSaveButton triggers this with the new text and visibility.
        menu.removeItem(SAVE_BUTTON_MENU_ITEM_ID)
        menu
            .add(SAVE_BUTTON_MENU_ITEM_ID, SAVE_BUTTON_MENU_ITEM_ID, SAVE_BUTTON_MENU_ITEM_ID, saveButtonTextRes)
            .setVisible(saveButtonVisible)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == SAVE_BUTTON_MENU_ITEM_ID) {
            presenter.onSaveClicked()
            return true
        }

        // Up navigation finishes the activity but still returns super's result rather than true.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The adapter diffs the new list against its current rows and returns calculateDiff's int list
     * to the presenter.
     */
    override fun updateList(list: List<Item>): List<Int> {
        return adapter.calculateDiff(list)
    }

    override fun showSaveButton(visible: Boolean, textRes: Int) {
        saveButtonVisible = visible
        saveButtonTextRes = textRes
        supportInvalidateOptionsMenu()
    }

    /**
     * Start and end time pickers share the tag "startTimePicker"; the second argument (true here,
     * false in showEndTimePicker) tells onTimeChanged which time was set.
     */
    override fun openPickerFor(date: Date?) = TimePickerFactory.newInstance(
        -1, true,
        date).show(supportFragmentManager, "startTimePicker")

    override fun openStartDatePicker(date: Date?) = showDatePickerDialog(date, "openStartDatePicker",
        DATE_PICKER_ID_START_DATE_SELECT)

    override fun showEndTimePicker(date: Date?) = TimePickerFactory.newInstance(
        -1, false,
        date).show(supportFragmentManager, "startTimePicker")

    override fun openEndDatePicker(date: Date?) = showDatePickerDialog(date, "openEndDatePicker",
        DATE_PICKER_ID_END_DATE_SELECT)

    override fun openDatePicker(date: Date?) = showDatePickerDialog(date, "openDatePicker",
        DATE_PICKER_ID_DATE_SELECT)

    override fun closeActivity() = finish()

    override fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showDeleteConfirmationPopup() {
        Dialogs.createThemedBuilder(this)
            .setTitle(R.string.delete_unavailability_title)
            .setMessage(R.string.cant_undo_alert_message)
            .setPositiveButton(R.string.yes_delete_unavailability) { _, _ -> presenter.onDeleteConfirmed() }
            .setNegativeButton(R.string.no_delete_timesheet, null)
            .show()
    }

    override fun showWorkTypePicker(days: List<String>, selected: String?) {
        val items: ArrayList<SelectListItem> = ArrayList(days.size)
        // Each row's id is the string's hashCode, so equal strings get equal ids. A null selected
        // marks no row. The last argument is false only for the final row: with three entries,
        // indices 0 and 1 get true and index 2 gets false.
        days.forEachIndexed { i, s ->
            val isSelected: Boolean = s == selected

            items.add(
                SelectListItem(
                    s.hashCode().toLong(),
                    s,
                    isSelected,
                    i < days.size - 1
                )
            )
        }

        // The chosen row comes back through onItemSelected.
        SelectListDialogFragment.newInstance(
            0,
            items,
            R.string.create_unavailability_select_work_type
        )
            .show(supportFragmentManager, "selectWorkType")
    }

    override fun showWarningDialog(messageResId: Int) {
        Dialogs.showAlertDialogFromResources(null, messageResId, this).show()
    }

    override fun showEmployeePicker(selected: Long?, employeeListForManager: List<EmployeeDto>) {
        // With selected null no employee is marked; otherwise the rows whose id equals it are
        // marked.
        val items: MutableList<SelectItem> = employeeListForManager.map {
            SelectItem(
                it.id,
                it.name,
                selected != null && it.id == selected
            )
        }.toMutableList()
        val intent = SelectItemActivity.createIntent(
            this,
            ArrayList(items),
            R.string.create_unavailability_select_employee,
            R.string.create_unavailability_empty_state_employee_title,
            R.string.create_unavailability_empty_state_employee_message
        )

        // The picked item returns to onActivityResult under SELECT_EMPLOYEE_REQUEST_CODE.
        launchWithResult(intent, this, SELECT_EMPLOYEE_REQUEST_CODE)
    }

    /**
     * Exposes the watcher's layout events, which are started in onResume and stopped in onPause.
     */
    override fun watchUiChanges(): o<Boolean> = activityHandler.layoutEvents

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    @com.squareup.otto.Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        // Null events are dropped. The toast is posted to the UI thread, while restartActivity is
        // called on whichever thread delivered the event.
        if (event == null) return
        runOnUiThread {
            Toast.makeText(this, R.string.logout_message, Toast.LENGTH_LONG).show()
        }
        restartActivity()
    }

    override fun showSnackbar(message: String) {
        // Anchored to the recycler view, so it appears within this screen's layout.
        val snackbar: Snackbar = Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    /**
     * The picker id is widened to the long that onDateSet later receives as remoteId.
     */
    private fun showDatePickerDialog(date: Date?, tag: String, pickerId: Int) {
        DatePickerFactory
            .create(pickerId.toLong(), date)
            .show(supportFragmentManager,
                tag)
    }

    override fun inject() {
        // Missing extras fall back to defaults: an intent with no extras yields
        // UnavailabilityArgs(0, false, empty list, null). The list and date casts are safe casts,
        // so a value of the wrong type also becomes the default.
        val id: Long = intent.extras?.getLong(UNAVAILABILITY_ID_EXTRA, 0) ?: 0
        val isManager: Boolean = intent.extras?.getBoolean(IS_MANAGER_EXTRA) ?: false
        val employees: ArrayList<EmployeeDto> = intent.extras?.getSerializable(EMPLOYEE_LIST_EXTRA) as? ArrayList<EmployeeDto> ?: ArrayList()
        val default: Date? = intent.extras?.getSerializable(DEFAULT_DATE_EXTRA) as? Date

        // Combines the application's component with the screen arguments and fills the injected
        // presenter fields, which must be set before onCreate uses presenter.
        UnavailabilityComponentBuilder.builder()
            .appComponent((application as TorriNixApplication).appComponent)
            .unavailabilityArgs(UnavailabilityArgs(id, isManager, employees, default))
            .build()
            .inject(this)
    }
}

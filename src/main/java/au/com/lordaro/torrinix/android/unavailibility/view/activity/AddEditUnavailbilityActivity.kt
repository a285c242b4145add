/*
 * Screen for adding or editing one unavailability record: it reads an optional id from its intent,
 * builds the injection component with that id, and passes lifecycle events and user input to an
 * injected presenter. The presenter drives the screen back through the view callbacks, which open
 * date, time and day pickers, toggle the submit menu item, show messages or errors, and close the
 * screen. The picker dialogs report back through listener methods that forward each pick to the
 * matching presenter method. The event bus, both presenters, item-click routing and the result
 * relay are attached in onResume and released in onPause.
 */
package au.com.lordaro.torrinix.android.unavailibility.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.api.event.LoggedOutEvent
import au.com.lordaro.torrinix.android.branding.presenter.BrandingPresenter
import au.com.lordaro.torrinix.android.branding.view.ActivityResultRelay
import au.com.lordaro.torrinix.android.branding.view.BrandingView
import au.com.lordaro.torrinix.android.branding.view.BrandingHelper
import au.com.lordaro.torrinix.android.picker.view.fragment.SelectListDialogFragment
import au.com.lordaro.torrinix.android.unavailibility.injection.UnavailabilityComponent
import au.com.lordaro.torrinix.android.unavailibility.injection.UnavailabilityModule
import au.com.lordaro.torrinix.android.unavailibility.presenter.UnavailabilityPresenter
import au.com.lordaro.torrinix.android.unavailibility.view.UnavailabilityView
import au.com.lordaro.torrinix.android.util.DialogFactory
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.dialog.DatePickerDialogFragment
import au.com.lordaro.torrinix.android.view.common.dialog.TimePickerDialogFragment
import au.com.lordaro.torrinix.android.view.common.dialog.selectlist.SelectItem
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemAdapter
import au.com.lordaro.torrinix.android.view.recycleview.ListItemSmoother

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.otto.Subscribe
import com.torrinix.service.branding.BrandingDto

import io.reactivex.Observable

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

class AddEditUnavailbilityActivity : BaseActivity(), BrandingView, SelectListDialogFragment.Listener, UnavailabilityView,
        DatePickerDialogFragment.Listener, TimePickerDialogFragment.Listener {

    /**
     * Filled by ButterKnife.bind in onCreate, so any use before that throws for an uninitialised
     * lateinit.
     */
    @BindView(R.id.rvItems)
    lateinit var mRecyclerView: RecyclerView
    /**
     * Set by the component's inject call in onCreate; it must not be used before then.
     */
    @Inject
    lateinit var mPresenter: UnavailabilityPresenter

    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter

    /**
     * Starts false, so the submit item stays hidden until showSubmit(true) is called;
     * onPrepareOptionsMenu reads it on every menu refresh.
     */
    private var submitVisible = false

    /**
     * A single adapter that is both the list's adapter and the smoother callback from
     * getSmootherCallback.
     */
    private val itemAdapter = ItemAdapter()

    /**
     * Registered and unregistered with the activity lifecycle; observeResult exposes its stream.
     */
    private val lifecycleTracker = ActivityResultRelay()

    companion object {
        private const val EXTRA_UNAVAILABILITY_ID = "extra_unavailibility_id"

        // An id of 0 means a new record, so the extra is left out. For example, newIntent(ctx) has
        // no extra and onCreate reads 0, while newIntent(ctx, 42) reads 42.
        fun newIntent(context: Context, unavailabilityId: Long = 0): Intent {
            val intent: Intent = Intent(context, AddEditUnavailbilityActivity::class.java)
            if (unavailabilityId != 0L) {
                intent.putExtra(EXTRA_UNAVAILABILITY_ID, unavailabilityId)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_edit_unavailibility)
        // Must run before setupRecyclerView, which uses the bound mRecyclerView.
        ButterKnife.bind(this)
        setupRecyclerView()

        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        // Non-null once setSupportActionBar has run; the !! would throw otherwise.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setTitle(R.string.activity_unavailability)

        // A null extras bundle or a missing key both give 0, which matches what newIntent writes
        // for a new record.
        val unavailabilityId = intent.extras?.getLong(EXTRA_UNAVAILABILITY_ID, 0) ?: 0L

        // The module receives the id, and injection must finish before mPresenter is used on the
        // next line.
        UnavailabilityComponent.builder()
                .appComponent((application as TorriNixApplication).getAppComponent())
                .module(UnavailabilityModule(unavailabilityId))
                .build()
                .inject(this)

        // The bundle is null on first creation and holds the presenter's saved state after
        // recreation.
        mPresenter.onCreate(savedInstanceState)

    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // The presenter writes its own state into the same bundle that onCreate later passes back
        // to it.
        mPresenter.onSaveInstanceState(outState)
    }

    private fun setupRecyclerView() {
        mRecyclerView.adapter = itemAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Receives events only while registered on the bus, between onResume and onPause; null events
     * are ignored.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        if (event == null)
            return
        // runOnUiThread lets the toast show even when the event arrives on another thread, but
        // logout() still runs on the calling thread.
        runOnUiThread{
            Toast.makeText(this, R.string.auto_logged_out, Toast.LENGTH_LONG).show()
        }
        logout()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.getBus().register(this)

        mPresenter.attach(this)
        // Item clicks go to the presenter while resumed and are cleared again in onPause.
        itemAdapter.setOnItemClick(mPresenter)
        lifecycleTracker.register(this)
        mBrandingPresenter.attach(this)
    }

    override fun onPause() {
        TorriNixApplication.getBus().unregister(this)
        mPresenter.detach()
        itemAdapter.clearOnItemClick()
        lifecycleTracker.unregister(this)
        mBrandingPresenter.detach();
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Removing item 10 before adding it again keeps repeated menu refreshes from stacking
        // duplicate submit items; the group, id and order are all 10.
        menu.removeItem(10)
        menu.add(10, 10, 10, R.string.submit).setVisible(submitVisible).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // 10 is the submit item added in onPrepareOptionsMenu.
            item.itemId == 10 -> {
                mPresenter.submit();
                return true
            }
            // Up navigation just finishes the screen, then falls through to the superclass call.
            item.itemId == android.R.id.home -> finish();
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getSmootherCallback(): ListItemSmoother.Callback<BaseItem<*, *>> {
        // An unchecked cast that assumes ItemAdapter implements this callback type.
        return itemAdapter as ListItemSmoother.Callback<BaseItem<*, *>>
    }

    override fun showMessage(message: String) {
        Snackbar.make(mRecyclerView, message, Snackbar.LENGTH_LONG).show()
    }

    override fun close() {
        finish()
    }

    override fun openDatePicker(date: Date?) {
        showDatePicker(date, "openDatePicker", 1)
    }

    override fun openStartDatePicker(date: Date?) {
        showDatePicker(date, "openStartDatePicker", 2)
    }

    override fun openEndDatePicker(date: Date?) {
        showDatePicker(date, "openEndDatePicker", 3)
    }

    private fun showDatePicker(date: Date?, tag: String, id: Int) {
        DatePickerDialogFragment.newInstance(id, date).show(supportFragmentManager, tag)
    }

    /**
     * The ids given in showDatePicker choose the target: 1 is a single date, 2 a start date and 3
     * an end date; any other id is ignored.
     */
    override fun onDateSelected(id: Long, newDate: Date) {
        when (id.toInt()) {
            1 -> mPresenter.onDateSelected(newDate)
            2 -> mPresenter.onStartDateSelected(newDate)
            3 -> mPresenter.onEndDateSelected(newDate)
        }
    }

    override fun showStartTimePicker(date: Date?) {
        // The dialog id is -1 and unused; the isStart flag tells onTimeSelected which presenter
        // method to call.
        TimePickerDialogFragment.newInstance(-1, true, date).show(supportFragmentManager, "startTimePicker");
    }

    override fun showEndTimePicker(date: Date?) {
        TimePickerDialogFragment.newInstance(-1, false, date).show(supportFragmentManager, "startTimePicker");
    }

    override fun onTimeSelected(id: Int, isStart: Boolean, newTime: Date) {
        if (isStart) {
            mPresenter.onStartTimeSelected(newTime)
        } else {
            mPresenter.onEndTimeSelected(newTime)
        }
    }

    override fun showDays(days: List<String>, selected: String?) {
        val items: ArrayList<SelectItem> = ArrayList(days.size)
        for (day in days) {
            // Each item's id is the day string's hashCode, and the "Monday" entry is checked only
            // when selected equals "Monday".
            items.add(SelectItem(day.hashCode(), day, day == selected))
        }
        SelectListDialogFragment.newInstance(0, items, R.string.select_day).show(supportFragmentManager, "selectWorkType")
    }

    /**
     * The dialog id is not checked because showDays is the only place this activity opens a select
     * list; the presenter receives the hash id, not a list index.
     */
    override fun onItemSelected(id: Int, selectedItem: SelectItem) {
        mPresenter.onDaySelected(selectedItem.id)
    }

    override fun showDeleteConfirmation() {
        AlertDialog.Builder(this, R.style.AppTheme_Light_AlertDialog)
                .setTitle(R.string.delete_unavailability_title)
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(R.string.yes_delete_unavailability) { _, _ -> mPresenter.delete() }
                .setNegativeButton(R.string.no, null).show()
    }

    override fun showSubmit(visible: Boolean?) {
        // A null argument throws here; invalidating the menu reruns onPrepareOptionsMenu, which
        // re-adds the submit item with the new visibility.
        submitVisible = visible!!;
        supportInvalidateOptionsMenu()
    }

    override fun applyBranding(branding: BrandingDto) {
        BrandingHelper.applyBranding(this, branding)
    }

    override fun observeResult(): Observable<Boolean> {
        // Hands the presenter the relay's stream, which the activity registers and unregisters
        // with its lifecycle.
        return lifecycleTracker.observe();
    }

    override fun showError(messageResId: Int) {
        // Shows a dialog built from a string resource, unlike showMessage, which shows a snackbar
        // with plain text.
        DialogFactory.create(messageResId = messageResId, context = this).show()
    }
}

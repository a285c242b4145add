/*
 * Shows the list of items the view model builds from the leave passed in the "leave" extra, and
 * lets the user set start and end times for them. Taps on list items go to the view model, which
 * is the adapter's listener. The view model replies through LiveData: plain observers keep the
 * list, title and progress dialog in step, and observeIfNotConsumed handlers run the time pickers,
 * scrolling, dialogs, navigation and closing. A picked time comes back through onTimeChanged
 * together with the day saved when the picker was opened. The event bus, UI-change source and
 * branding presenter are attached in onResume and released in onPause.
 */
package au.com.lordaro.torrinix.android.timesheet.view.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.timesheet.R as R_App
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.ActivityHandler
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.timesheet.R
import au.com.lordaro.torrinix.android.timesheet.databinding.ActivityCreateTimesheetOffLeaveBinding
import au.com.lordaro.torrinix.android.timesheet.di.TimesheetComponent
import au.com.lordaro.torrinix.android.timesheet.di.TimesheetOffLeaveModule
import au.com.lordaro.torrinix.android.timesheet.viewmodel.TimesheetOffLeaveViewModel
import au.com.lordaro.torrinix.android.timesheets.LeaveRequestTimesheet
import au.com.lordaro.torrinix.android.ActivityTransition.SlideTransition
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.livedata.observeIfNotConsumed
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.dialog.TimePickerFactory
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider
import au.com.lordaro.torrinix.android.overrideAnimation
import app.viewmodel.DistinctFlagViewModel
import com.torrinix.service.branding.BrandingDto
import io.reactivex.Observable
import java.util.Date
import javax.inject.Inject

/**
 * One request code serves both pickers; onTimeChanged uses the start flag, not the code, to tell
 * them apart.
 */
private const val REQUEST_TIME_PICKER = 100

/**
 * Displays offLeave selected by user & lets the user select start and end time
 */
class CreateTimesheetOffLeaveActivity : BaseActivity(),
    BrandingView, TimePickerFactory.TimePickerListener {

    /**
     * Filled by the component built in inject(); onCreate, onBackPressed and onTimeChanged all
     * read it.
     */
    @Inject
    lateinit var viewModel: TimesheetOffLeaveViewModel
    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter
    /**
     * Set by scrollListener; its distinctFlag drives the toolbar's selected state in onCreate.
     */
    @Inject
    lateinit var toolbarViewModel: DistinctFlagViewModel
    @Inject
    lateinit var torriNixAppNavigator: Navigator

    private lateinit var binding: ActivityCreateTimesheetOffLeaveBinding
    /**
     * Kept as fields so the scroll-to-error handler can look up an index in the same adapter and
     * scroll the same layout manager.
     */
    private val adapter = ItemAdapter()
    private val layoutManager = LinearLayoutManager(this)
    /**
     * Holds the day sent by the last pick event. onTimeChanged drops a picked time while this is
     * null, because no pick event has fired yet in this instance.
     */
    private var selectedDate: Date? = null

    /**
     * Registered in onResume and unregistered in onPause; watchUiChanges exposes its stream.
     */
    private val uiChangeSource = ActivityHandler()

    // The toolbar is shown as selected while the list is scrolled away from the top
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            toolbarViewModel.setFlag(recyclerView.canScrollVertically(-1))
        }
    }

    override fun inject() {
        // The "leave" extra must be a TimesheetOffLeaveWrapper. If it is missing or of another type,
        // this throws before the component is built, so the view model is never injected without
        // it.
        val leave = intent.getSerializableExtra("leave") as? TimesheetOffLeaveWrapper ?: throw
        IllegalArgumentException("TimesheetOffLeaveWrapper was not provided")
        // The module receives this activity and the leave, and inject(this) fills the @Inject
        // fields above.
        TimesheetComponent.builder()
            .appComponent((application as TorriNixApplication).getAppComponent())
            .timesheetOffLeaveModule(TimesheetOffLeaveModule(this, leave))
            .activityViewModelProvider(ActivityViewModelProvider(this))
            .build()
            .inject(this)
    }

    /**
     * Calls with any other request code are ignored. Both branches use the same selectedDate, so
     * the day comes from whichever pick event fired last.
     */
    override fun onTimeChanged(requestCode: Int, start: Boolean, newTime: Date) {
        if (requestCode == REQUEST_TIME_PICKER) {
            if (start) {
                selectedDate?.let {
                    viewModel.updateStartTime(newTime, it)
                }
            } else {
                selectedDate?.let {
                    viewModel.updateEndTime(newTime, it)
                }
            }
        }
    }

    /**
     * super is not called, so back does not finish the activity here. Closing happens only when
     * the view model sends closeEvent or closingMessageEvent.
     */
    override fun onBackPressed() {
        viewModel.onBackClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateTimesheetOffLeaveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Inside apply, adapter and layoutManager are the RecyclerView's own properties, so the
        // qualified this is needed to reach the activity's fields.
        binding.recyclerView.apply {
            adapter = this@CreateTimesheetOffLeaveActivity.adapter
            layoutManager = this@CreateTimesheetOffLeaveActivity.layoutManager
            addOnScrollListener(scrollListener)
        }

        binding.viewModel = viewModel
        // Setting a lifecycle owner lets LiveData expressions in the layout update the bound
        // views.
        binding.lifecycleOwner = baseActivity

        // Each emitted list replaces the adapter's items.
        viewModel.items.observe(baseActivity, Observer {
            adapter.updateItems(it)
        })

        viewModel.closeEvent.observeIfNotConsumed(baseActivity) {
            finish()
        }

        viewModel.openTimesheetEvent.observeIfNotConsumed(baseActivity) {
            // Both the event's startDate and the whole event are passed to the navigator's
            // add-timesheet intent.
            val intent = torriNixAppNavigator.addTimesheetIntent(it.startDate, it)
                .overrideAnimation(SlideTransition)
            activityLauncher.startActivity(baseActivity, intent)
        }

        // The event's value is not used; the target comes from the adapter. Nothing happens if no
        // item is found or its index is -1.
        viewModel.scrollToItemEvent.observeIfNotConsumed(baseActivity) {
            val item = adapter.findItemWithError()
            item?.let {
                val index = adapter.indexOfItem(item)
                if (index != -1) {
                    layoutManager.smoothScrollToPosition(binding.recyclerView, RecyclerView.State(), index)
                }
            }
        }

        // Pressing the dialog's button finishes the activity.
        viewModel.closingMessageEvent.observeIfNotConsumed(baseActivity) {
            Dialogs.showAlertDialog(
                message = it,
                context = baseActivity,
                listener = DialogInterface.OnClickListener { _, _ -> finish() }
            )
                .show()
        }

        // This dialog has no listener, so the activity stays open after the error.
        viewModel.createErrorEvent.observeIfNotConsumed(baseActivity) {
            Dialogs.showAlertDialog(
                title = "Failed to create the timesheets",
                message = it,
                context = baseActivity
            )
                .show()
        }

        viewModel.loading.observe(baseActivity, Observer {
            if (it) {
                showProgressDialog(R.string.create_timesheet_from_leave_loading)
            } else {
                hideProgressDialog()
            }
        })

        // The date is stored before the picker is shown, so onTimeChanged has a day to combine
        // with the picked time.
        viewModel.pickStartTimeEvent.observeIfNotConsumed(baseActivity) {
            this.selectedDate = it
            TimePickerFactory.newInstance(REQUEST_TIME_PICKER, true, it)
                .show(supportFragmentManager, "startTimePicker")
        }

        viewModel.pickEndTimeEvent.observeIfNotConsumed(baseActivity) {
            this.selectedDate = it
            TimePickerFactory.newInstance(REQUEST_TIME_PICKER, false, it)
                .show(supportFragmentManager, "endTimePicker")
        }

        viewModel.title.observe(baseActivity, Observer {
            supportActionBar?.setTitle(it)
        })

        // Observed with this rather than baseActivity; the flag toggles the toolbar view's
        // selected state.
        toolbarViewModel.distinctFlag.observe(this, Observer {
            findViewById<View>(R_App.id.toolbar).isSelected = it
        })

        // The title observer above uses supportActionBar safely. LiveData delivers values only
        // once the lifecycle is started, which is after this line has run.
        setSupportActionBar(findViewById<Toolbar>(R_App.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Cleared again in onDestroy, so the adapter stops calling into the view model once the
        // activity is gone.
        adapter.setListener(viewModel)
        analytics.trackScreen(this, LeaveRequestTimesheet)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in onCreate.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        adapter.setListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when {
        // The toolbar's up button goes through onBackPressed, so it takes the same view model path
        // as the system back key.
        item.itemId == android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Undoes each registration made in onResume, in the same order. The branding presenter is
     * destroyed here and attached again on the next resume.
     */
    override fun onPause() {
        TorriNixApplication.eventBus.unregister(this)
        uiChangeSource.unregister(this)
        mBrandingPresenter.destroy()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        TorriNixApplication.eventBus.register(this)
        uiChangeSource.register(this)
        mBrandingPresenter.attachView(this)
    }

    override fun watchUiChanges(): Observable<Boolean> {
        return uiChangeSource.uiChanges()
    }

    override fun setTitle(titleId: Int) {
        supportActionBar?.setTitle(titleId)
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    /**
     * This Otto subscriber gets events only between onResume and onPause, while the activity is
     * registered on the bus.
     */
    @com.squareup.otto.Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        // A null event is ignored, with no toast and no restart.
        if (event == null) {
            return
        }
        // The toast is posted to the UI thread because the event may be delivered on another
        // thread; restartActivity then runs on the calling thread.
        runOnUiThread { Toast.makeText(baseActivity, R_App.string.logout_toast, Toast.LENGTH_LONG).show() }
        restartActivity()
    }
}

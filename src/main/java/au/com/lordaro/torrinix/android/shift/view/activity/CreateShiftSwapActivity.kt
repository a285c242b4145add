package au.com.lordaro.torrinix.android.shift.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.shifts.AnalyticsEvents
import au.com.lordaro.torrinix.android.dashboard.task.DashboardSyncRxWorker
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.picker.view.fragment.SelectListDialogFragment
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.shift.di.ShiftSwapArgs
import au.com.lordaro.torrinix.android.shift.di.ShiftSwapComponent
import au.com.lordaro.torrinix.android.model.ShiftSwapPresenter
import au.com.lordaro.torrinix.android.shift.view.CreateShiftSwapView
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher as ActivityHandler
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.dialog.util.SelectListItem
import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.shift.ShiftSwapCandidateDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Requests a swap of one shift to a chosen candidate. A pick can come back either as an activity
 * result or through the SelectListDialogFragment callback.
 */
class CreateShiftSwapActivity : BaseActivity(), CreateShiftSwapView, BrandingView, SelectListDialogFragment.Callback {

    @Inject
    lateinit var mPresenter: ShiftSwapPresenter

    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter

    private val adapter = ItemAdapter()
    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val uiChangeWatcher = ActivityHandler()

    private fun setupRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun inject() {
        // Only null extras throw here. If extras exist without EXTRA_ID, getLong returns 0 and the
        // id becomes 0.
        val id = intent?.extras?.getLong(EXTRA_ID) ?: throw IllegalStateException("Must provide an id")
        // The candidates must deserialize as an ArrayList. A missing extra or any other type
        // throws IllegalStateException.
        val candidates = intent?.extras?.getSerializable(EXTRA_CANDIDATES) as? ArrayList<ShiftSwapCandidateDto> ?: throw IllegalStateException("Must provide a list of  candidates")
        val component = ShiftSwapComponent.builder()
            .appComponent((application as TorriNixApplication).appComponent)
            .shiftSwapArgs(ShiftSwapArgs(id, candidates))
            .build()
        component.inject(this)
    }

    override fun closeActivity() {
        finish()
    }

    override fun showMessage(titleRes: Int, message: String) {
        Dialogs.showAlertDialog(getString(titleRes), message, this).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as backing out of the picker, leave the current
        // selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT_SWAP_CANDIDATE_REQUEST -> {
                    if (data == null) return
                    // When data is present, the "item" extra must be too. Otherwise !! throws
                    // NullPointerException.
                    val selectedItem = data.getParcelableExtra<SelectItem>("item")!!
                    mPresenter.selectCandidate(selectedItem.id)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_shift_swap)
        setupRecyclerView()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.title_create_shift_swap)
        }
        analytics.trackScreen(this, AnalyticsEvents.CREATE_SHIFT_SWAP)
    }

    /**
     * Both picker paths end in selectCandidate with the chosen id, so they behave the same.
     */
    override fun onItemSelected(requestCode: Int, selectedItem: SelectListItem) {
        when (requestCode) {
            SELECT_SWAP_CANDIDATE_REQUEST -> {
                mPresenter.selectCandidate(selectedItem.id)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The swap action consumes the event. The home action finishes and then still passes the
        // event to super.
        if (item.itemId == MENU_REQUEST_SWAP) {
            mPresenter.requestSwap()
            return true
        }
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Teardown reverses onResume. The adapter listener is cleared so item events stop reaching the
     * destroyed presenter.
     */
    override fun onPause() {
        TorriNixApplication.bus().unregister(this)
        mPresenter.destroy()
        adapter.setListener(null)
        uiChangeWatcher.stopWatching(this)
        mBrandingPresenter.destroy()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // MENU_REQUEST_SWAP is used as the group, the item id and the order. onOptionsItemSelected
        // matches on it.
        val item = menu.findItem(MENU_REQUEST_SWAP) ?: menu.add(MENU_REQUEST_SWAP, MENU_REQUEST_SWAP, MENU_REQUEST_SWAP, R.string.request_swap)
        item.isVisible = true
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus().register(this)
        mPresenter.attachView(this)
        adapter.setListener(mPresenter)
        uiChangeWatcher.startWatching(this)
        mBrandingPresenter.attachView(this)
    }

    override fun setTitle(resId: Int) {
        supportActionBar?.setTitle(resId)
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Only the candidate whose id equals selected is marked. A null selection marks none.
     */
    override fun showSwapCandidates(selected: Long?, candidates: List<ShiftSwapCandidateDto>) {
        val selectCandidateModels = candidates.map {
            val isSelected = selected != null && it.id == selected
            SelectItem(it.id, it.name, isSelected)
        }

        val intent = SelectItemActivity.createIntent(
            this@CreateShiftSwapActivity,
            ArrayList(selectCandidateModels),
            R.string.select_candidate,
            R.string.select,
            R.string.cancel
        )
        intent.launchWithResult(this, SELECT_SWAP_CANDIDATE_REQUEST)
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    override fun updateDashboard() {
        WorkManager.getInstance(this)
            .enqueueUniqueWork(
                DashboardSyncRxWorker.tag,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(DashboardSyncRxWorker::class.java).build()
            )
    }

    override fun updateList(it: List<Item>): List<Int> {
        return adapter.calculateDiff(it)
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        handleUserLoggedOut(event)
    }

    override fun watchUiChanges(): Observable<Boolean> {
        return uiChangeWatcher.layoutEvents
    }

    companion object {
        private const val EXTRA_ID = "extra_id"
        /**
         * This one request code serves both the activity result and the dialog callback.
         */
        private const val SELECT_SWAP_CANDIDATE_REQUEST = 14
        private const val EXTRA_CANDIDATES = "extra_candidates"
        private const val MENU_REQUEST_SWAP = 10

        fun createIntent(context: Context, id: Long, list: List<ShiftSwapCandidateDto>): Intent {
            val intent = Intent(context, CreateShiftSwapActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_CANDIDATES, ArrayList(list))
            return intent
        }
    }
}

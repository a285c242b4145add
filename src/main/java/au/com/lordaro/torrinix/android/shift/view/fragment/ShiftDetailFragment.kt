package au.com.lordaro.torrinix.android.shift.view.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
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
import au.com.lordaro.torrinix.android.data.shifts.AnalyticsEvent
import au.com.lordaro.torrinix.android.dashboard.task.DashboardSyncRxWorker
import au.com.lordaro.torrinix.android.shift.model.ShiftWarning
import au.com.lordaro.torrinix.android.shift.view.activity.AcceptDeclineShiftsActivity
import au.com.lordaro.torrinix.android.shift.view.activity.CreateShiftSwapActivity
import au.com.lordaro.torrinix.android.shiftdetail.di.ShiftComponent
import au.com.lordaro.torrinix.android.shiftdetail.di.ShiftModule
import au.com.lordaro.torrinix.android.model.ShiftDetailPresenter
import au.com.lordaro.torrinix.android.shiftdetail.view.ShiftDetailView
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BaseListFragment

import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.ShiftSwapCandidateDto

import javax.inject.Inject

class ShiftDetailFragment : BaseListFragment(), ShiftDetailView {

    companion object {

        const val REQUEST_CODE = 31

        private const val ARG_SHIFT = "shift"

        private const val ARG_SHIFT_REQUEST_ID = "shift_request_id"

        private const val MENU_SWAP = 10

        private const val MENU_CANCEL = 11

        fun getInstance(shift: ShiftDto): ShiftDetailFragment = ShiftDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_SHIFT, shift)
            }
        }

        fun getInstance(shiftRequestId: Long): ShiftDetailFragment = ShiftDetailFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_SHIFT_REQUEST_ID, shiftRequestId)
            }
        }
    }

    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var mPresenter: ShiftDetailPresenter

    private val adapter = ItemAdapter()
    private var showSwapShiftButton: Boolean = false
    private var showCancelShiftSwapButton: Boolean = false

    private lateinit var acceptanceView: View
    private lateinit var shiftAcceptView: View
    private lateinit var shiftDeclineView: View
    private lateinit var txtWarning: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val shift = arguments?.getSerializable(ARG_SHIFT) as? ShiftDto
        val shiftRequestId = arguments?.getLong(ARG_SHIFT_REQUEST_ID)

        require(!(shift == null && shiftRequestId == null)) { "use getinstance" }

        ShiftComponent.builder()
            .appComponent((requireActivity().application as TorriNixApplication).appComponent)
            .shiftModule(ShiftModule(shift, shiftRequestId))
            .build().inject(this)

        setHasOptionsMenu(true)
        mPresenter.onRestoreInstanceState(savedInstanceState)

        analytics.trackScreen(requireActivity(), AnalyticsEvent.SHIFT_DETAIL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_shift_detail, container, false)
        acceptanceView = layout.findViewById(R.id.acceptance_view)

        shiftAcceptView = layout.findViewById(R.id.layout_approve)
        txtWarning = layout.findViewById(R.id.txt_warning)
        shiftAcceptView.setOnClickListener { mPresenter.onApproveClicked() }

        shiftDeclineView = layout.findViewById(R.id.layout_decline)
        shiftDeclineView.setOnClickListener { mPresenter.onDeclineClicked() }

        setTitleRes(R.string.shift_details_title)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.FIRST + 9, MENU_SWAP, Menu.FIRST + 9, R.string.shift_swap_create)
            .setVisible(showSwapShiftButton)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.add(Menu.FIRST + 10, MENU_CANCEL, Menu.FIRST + 10, R.string.shift_cancel_swap_menu)
            .setVisible(showCancelShiftSwapButton)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_SWAP -> {
                mPresenter.onSwapShiftClicked()
                return true
            }
            MENU_CANCEL -> {
                mPresenter.onCancelSwapClicked()
                return true
            }
            android.R.id.home -> requireActivity().onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.attachView(this)
        adapter.setListener(mPresenter)
    }

    override fun onPause() {
        super.onPause()
        adapter.setListener(null)
        mPresenter.destroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenter.onSaveInstanceState(outState)
    }

    override fun addItemDivider(recyclerView: RecyclerView) {
        // we don't use a divider
    }

    override fun enableSwipeToRefresh(enableSwipeRefresh: Boolean) {
        swipeRefreshLayout.isEnabled = enableSwipeRefresh
    }

    override fun onRefresh() {
        mPresenter.onRefresh()
    }

    override fun openSwapShiftScreen(shiftId: Long, list: List<ShiftSwapCandidateDto>) {
        activityLauncher.startActivity(requireActivity(), CreateShiftSwapActivity.createIntent(requireContext(), shiftId, list))
    }

    override fun showSwapOption() {
        showSwapShiftButton = true
        activity?.invalidateOptionsMenu()
    }

    override fun showCancelSwapOption() {
        showCancelShiftSwapButton = true
        activity?.invalidateOptionsMenu()
    }

    override fun hideSwapOption() {
        showSwapShiftButton = false
        activity?.invalidateOptionsMenu()
    }

    override fun hideCancelSwapOption() {
        showCancelShiftSwapButton = false
        activity?.invalidateOptionsMenu()
    }

    override fun showWarningDialog(@StringRes messageId: Int) {
        context?.let {
            Dialogs.showAlertDialogFromResources(messageRes = messageId, context = it).show()
        }
    }

    override fun showErrorDialog(message: String) {
        context?.let { Dialogs.showAlertDialog(it.getString(R.string.error_title), message, it).show() }
    }

    override fun promptConfirmCancelSwap() {
        Dialogs.createThemedBuilder(requireActivity())
                .setTitle(R.string.shift_cancel_confirmation_title)
                .setMessage(R.string.shift_cancel_confirmation_description)
                .setPositiveButton(R.string.shift_cancel_confirmation_yes) { _, _ -> mPresenter.confirmCancelSwap() }
                .setNegativeButton(R.string.c_cancel, null)
                .show()
    }

    override fun setShiftAcceptanceBarVisibility(showAccept: Boolean, showDecline: Boolean) {
        acceptanceView.visibility = if (showAccept || showDecline) View.VISIBLE else View.GONE
        shiftAcceptView.visibility = if (showAccept) View.VISIBLE else View.GONE
        shiftDeclineView.visibility = if (showDecline) View.VISIBLE else View.GONE
    }

    override fun openDialDialog(phoneNumber: String, formattedPhoneNumber: String) {
        val builder = Dialogs.createThemedBuilder(requireActivity())
                .setMessage("Call $formattedPhoneNumber now?")
                .setCancelable(true)
                .setPositiveButton(R.string.c_yes) { _, _ -> mPresenter.onCallClicked(phoneNumber) }
                .setNegativeButton(R.string.c_no) { _, _ -> }
        val alert = builder.create()
        alert.show()
    }

    override fun openDial(phoneNumber: String) {
        activity?.let {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            val packageManager = it.packageManager
            val list: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
            // only start the dialer if something can handle the intent
            val isIntentSafe = list.isNotEmpty()

            if (isIntentSafe) it.startActivity(intent)
        }
    }

    override fun openApproveShiftScreen(shiftId: Long?, shiftRequestId: Long?, shiftSwapId: Long?) {
        activityLauncher.startFragmentForResult(this, AcceptDeclineShiftsActivity.createAcceptIntent(requireActivity(),
                shiftIds = shiftId?.let { longArrayOf(it) } ?: longArrayOf(),
                shiftBiddableIds = shiftRequestId?.let { longArrayOf(it) } ?: longArrayOf(),
                shiftSwapIds = shiftSwapId?.let { longArrayOf(it) } ?: longArrayOf()), REQUEST_CODE)
    }

    override fun openDeclineShiftScreen(shiftId: Long?, shiftRequestId: Long?, shiftSwapId: Long?) {
        activityLauncher.startFragmentForResult(this, AcceptDeclineShiftsActivity.createDeclineIntent(requireActivity(),
                shiftIds = shiftId?.let { longArrayOf(it) } ?: longArrayOf(),
                shiftBiddableIds = shiftRequestId?.let { longArrayOf(it) } ?: longArrayOf(),
                shiftSwapIds = shiftSwapId?.let { longArrayOf(it) } ?: longArrayOf()), REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && AcceptDeclineShiftsActivity.isDeclined(data)) {
            requireActivity().onBackPressed()
        }
    }

    override fun showErrorState(message: String) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun setTitleRes(@StringRes titleRes: Int) {
        with((activity as AppCompatActivity).supportActionBar) {
            this?.setTitle(Fonts.getSemiboldTextFromResource(titleRes))
        }
    }

    override fun updateList(list: List<Item>) = adapter.calculateDiff(list)

    override fun updateDashboard() {
        activity?.let {
            WorkManager.getInstance(it).enqueueUniqueWork(DashboardSyncRxWorker.tag, ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(DashboardSyncRxWorker::class.java).build())
        }
    }

    override fun showWarnings(warnings: List<ShiftWarning>) {
        txtWarning.setVisibleOr(warnings.isNotEmpty())
        txtWarning.text = warnings.map { it.message }.joinToString("\n\n")
    }
}

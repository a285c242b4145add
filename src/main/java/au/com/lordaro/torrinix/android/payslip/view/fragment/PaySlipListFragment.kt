/*
 * Shows the pay slip list in a recycler view. It injects its presenter and analytics in onCreate.
 * The presenter is attached and set as the adapter's listener in onResume, then destroyed and
 * detached in onPause, so it is only linked while the screen is in the foreground. The presenter
 * drives the screen through the PaySlipView callbacks: list diffs, empty and error states,
 * snackbars, dialogs and opening PDFs.
 */
package au.com.lordaro.torrinix.android.payslip.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.payslips.PaySlipQuery
import au.com.lordaro.torrinix.android.data.payslips.PaySlipsQuery
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.payslip.di.PaySlipComponentImpl
import au.com.lordaro.torrinix.android.payslip.di.PaySlipModule
import au.com.lordaro.torrinix.android.payslip.presenter.BasePaySlipListPresenter
import au.com.lordaro.torrinix.android.payslip.view.PaySlipView
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.ui.EmptyTextStateView
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class PaySlipListFragment : BaseListFragment(), PaySlipView {

    @Inject lateinit var presenter: BasePaySlipListPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val adapter = ItemAdapter()

    private var emptyStateView: EmptyTextStateView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PaySlipComponentImpl.builder()
                .setAppComponent((requireActivity().application as TorriNixApplication).appComponent)
                .setModule(PaySlipModule())
                .build()
                .inject(this)

        analytics.trackScreen(requireActivity(), PaySlipsQuery)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.framed_recyclerview, container, false)
        (activity as AppCompatActivity).supportActionBar!!.setTitle(Fonts.getSemiboldTextFromResource(R.string.pay_slips))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set once per view here, while its listener is swapped on each resume and
        // pause.
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Setting the presenter as the adapter listener is what lets row items such as
        // PaymentSummaryItem route their clicks to it.
        presenter.attachView(this)
        adapter.listener = presenter
    }

    override fun onPause() {
        super.onPause()
        // The listener is cleared along with the destroy, so clicks made while paused reach no
        // presenter until the next onResume.
        presenter.destroy()
        adapter.listener = null
    }

    override fun updateList(items: List<Item>): List<Int> {
        // The result of the adapter's diff is passed back to the presenter unchanged.
        return adapter.calculateDiff(items)
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun showSimpleEmptyState() {
        // The null check keeps this to one empty view however often it is called. Without a
        // context, nothing is shown.
        if (context != null && emptyStateView == null) {
            emptyStateView = EmptyTextStateView(context!!)
            emptyStateView!!.setText(R.string.empty_pay_slips)
            frameLayout.addView(emptyStateView)
        }
    }

    override fun showImageEmptyState() {
    }

    override fun hideEmptyState() {
        if (emptyStateView != null) {
            frameLayout.removeView(emptyStateView)
            // Resetting to null lets a later showSimpleEmptyState add a fresh view.
            emptyStateView = null
        }
    }

    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun showErrorDialog(titleResId: Int, msgResId: Int) {
        Dialogs.showAlertDialogFromResources(titleResId, msgResId, requireContext()).show()
    }

    override fun openPdf(path: String) {
        // Opening a single slip is tracked as its own screen, separate from the list screen
        // tracked in onCreate.
        analytics.trackScreen(requireActivity(), PaySlipQuery)
        openPathIntent(path, requireContext())
    }

    companion object {

        @JvmStatic
        fun newInstance(): PaySlipListFragment {
            return PaySlipListFragment()
        }
    }
}

/*
 * Lists payment summaries in a RecyclerView inside the base list frame, with an injected presenter
 * supplying the items and handling taps. Dependencies are injected in onCreate. The presenter is
 * attached to the view and set as the adapter listener in onResume, then destroyed and unhooked in
 * onPause. Through the view methods the presenter pushes new items, shows or hides the empty and
 * error states, raises dialogs and snackbars, and asks for PDFs to be opened.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.payments.PaymentSummariesQuery
import au.com.lordaro.torrinix.android.data.payments.PaymentSummaryQuery
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.paymentsummaries.contract.PaymentSummaryView
import au.com.lordaro.torrinix.android.paymentsummaries.di.PaymentSummaryComponentImpl
import au.com.lordaro.torrinix.android.paymentsummaries.di.PaymentSummaryModule
import au.com.lordaro.torrinix.android.paymentsummary.presenter.BasePaymentSummaryListPresenter
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.ui.EmptyTextStateView
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class PaymentSummaryListFragment : BaseListFragment(), PaymentSummaryView {
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var presenter: BasePaymentSummaryListPresenter
    private val adapter = ItemAdapter()
    private var mEmptyStateView: EmptyTextStateView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject(this) fills the lateinit fields, so it has to run before analytics is used below.
        PaymentSummaryComponentImpl.builder()
            .setAppComponent((requireActivity().application as TorriNixApplication).appComponent)
            .setModule(PaymentSummaryModule())
            .build()
            .inject(this)
        analytics.trackScreen(requireActivity(), PaymentSummariesQuery)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.framed_recyclerview, container, false)
        (activity as AppCompatActivity).supportActionBar!!.apply {
            title = Fonts.getSemiboldTextFromResource(R.string.payment_summaries)
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        presenter.destroy()
        // Clearing the listener stops taps from reaching the presenter that was just destroyed;
        // onResume restores both.
        adapter.listener = null
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.listener = presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter belongs to the fragment rather than the view, so the same instance is handed
        // to each recreated RecyclerView.
        recyclerView.adapter = adapter
    }

    override fun openPdf(path: String) {
        // Viewing a single PDF is tracked as a separate analytics screen before the path is handed
        // to openPathIntent.
        analytics.trackScreen(requireActivity(), PaymentSummaryQuery)
        openPathIntent(path, requireContext())
    }

    override fun showErrorDialog(@StringRes title: Int, @StringRes body: Int) {
        Dialogs.showAlertDialogFromResources(title, body, requireContext()).show()
    }

    override fun hideEmptyState() {
        mEmptyStateView?.apply {
            frameLayout.removeView(this)
            mEmptyStateView = null
        }
    }

    override fun showImageEmptyState() {
    }

    override fun showSimpleEmptyState() {
        context?.apply {
            // This is skipped while the fragment has no context, and the null check ensures only
            // one empty view is added to the frame until hideEmptyState removes it.
            if (mEmptyStateView == null) {
                mEmptyStateView = EmptyTextStateView(this).apply {
                    setText(R.string.empty_payment_summaries)
                    frameLayout.addView(this)
                }
            }
        }
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    override fun updateList(list: List<Item>): List<Int> {
        // The adapter computes the difference against its current items, and its result goes back
        // to the caller unchanged.
        return adapter.calculateDiff(list)
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun newInstance(): PaymentSummaryListFragment {
            return PaymentSummaryListFragment()
        }
    }
}

/*
 * Shows earning certificates in a recycler list and acts as the view its presenter drives: the
 * presenter supplies item lists that the adapter diffs, toggles empty and error states, shows
 * dialogs and snackbars, and asks for a PDF path to be opened. onCreate builds the dependency
 * component from the application's appComponent and injects the tracker and presenter.
 * onViewCreated sets the adapter on the list, and onResume and onPause attach and tear down the
 * presenter. onRefresh is passed straight to the presenter.
 */
package au.com.lordaro.torrinix.android.earningcertificate.view.fragment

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
import au.com.lordaro.torrinix.android.analytics.events.earnings.EarningsCertificate
import au.com.lordaro.torrinix.android.earningcertificate.component.EarningCertificateListComponentImpl
import au.com.lordaro.torrinix.android.earningcertificate.component.EarningCertificateListModule
import au.com.lordaro.torrinix.android.earningcertificate.presenter.BaseEarningCertificateListPresenter
import au.com.lordaro.torrinix.android.earningcertificate.presenter2.EarningCertificateView
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.util.ui.EmptyTextStateView
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class EarningCertificateListFragment : BaseListFragment(), EarningCertificateView {
    /**
     * Both injected fields are filled by inject in onCreate, so they must not be read before it
     * runs.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var presenter: BaseEarningCertificateListPresenter
    /**
     * Created with the fragment, not the view, so the same adapter is set on each new recyclerView
     * in onViewCreated.
     */
    private val adapter = ItemAdapter()
    private var mEmptyStateView: EmptyTextStateView? = null

    /**
     * Hands the new list to the adapter's calculateDiff and returns its result unchanged.
     */
    override fun updateList(list: List<Item>): List<Int> {
        return adapter.calculateDiff(list)
    }

    /**
     * The empty view is added only once to the current layout, so repeated calls never stack duplicates. The
     * call is skipped while the fragment has no context.
     */
    override fun showSimpleEmptyState() {
        context?.let {
            // A null field compares unequal to frameLayout, so the first call creates the view;
            // after the layout is recreated the stored view's parent is the old layout, so a fresh
            // view is added to the new one.
            if (mEmptyStateView?.parent != frameLayout) {
                mEmptyStateView = EmptyTextStateView(it).apply {
                    setText(R.string.empty_earning_certificates)
                    frameLayout.addView(this)
                }
            }
        }
    }

    override fun showImageEmptyState() {}

    /**
     * Clearing the field lets the next showSimpleEmptyState create and add a fresh view.
     */
    override fun hideEmptyState() {
        mEmptyStateView?.let {
            frameLayout.removeView(it)
            mEmptyStateView = null
        }
    }

    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun showErrorDialog(@StringRes title: Int, @StringRes subtitle: Int) {
        Dialogs.showAlertDialogFromResources(
            title, subtitle, requireContext())
            .show()
    }

    /**
     * The screen is tracked again here, before the path is handed to openPathIntent.
     */
    override fun openPdf(path: String) {
        analytics.trackScreen(requireActivity(), EarningsCertificate.instance)
        openPathIntent(path, requireContext())
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.framed_recyclerview, container, false)
        // Requires the host activity to be an AppCompatActivity with a support action bar;
        // otherwise the cast or the !! throws.
        val actionBar = (activity as AppCompatActivity).supportActionBar!!
        actionBar.setTitle(Fonts.getSemiboldTextFromResource(R.string.earning_certificates))
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val earningCertificateListComponent = EarningCertificateListComponentImpl.builder()
                .appComponent((requireActivity().application as TorriNixApplication).appComponent)
                .module(EarningCertificateListModule())
                .build()

        earningCertificateListComponent.inject(this)
        analytics.trackScreen(requireActivity(), EarningsCertificate.instance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
    }

    /**
     * attachView and destroy are paired with resume and pause, so the presenter drives this view
     * only while it is resumed, and the adapter's item actions reach the presenter only in that
     * window.
     */
    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.listener = presenter
    }

    override fun onPause() {
        super.onPause()
        presenter.destroy()
        adapter.listener = null
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(): EarningCertificateListFragment {
            return EarningCertificateListFragment()
        }
    }
}

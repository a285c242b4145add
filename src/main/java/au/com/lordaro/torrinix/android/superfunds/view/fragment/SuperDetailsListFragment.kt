/*
 * Hosts the super funds list. The fragment injects itself in onCreate, inflates a framed recycler
 * view and hands the presenter's rows to one ItemAdapter. onResume attaches the presenter and
 * makes it the adapter's listener; onPause destroys it and unhooks it. The presenter toggles the
 * empty and error states through the ListView methods.
 */
package au.com.lordaro.torrinix.android.superfunds.view.fragment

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
import au.com.lordaro.torrinix.android.core.util.ListView
import au.com.lordaro.torrinix.android.superdetails.presenter.SuperDetailsPresenter
import au.com.lordaro.torrinix.android.superfunds.SuperFunds
import au.com.lordaro.torrinix.android.superfunds.di.SuperDetailsComponent
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.ui.EmptyTextStateView
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Super funds list screen (profile row 4, named by NavigatorImpl); the presenter is attached only
 * between onResume and onPause.
 */
class SuperDetailsListFragment : BaseListFragment(), ListView {

    @Inject
    lateinit var presenter: SuperDetailsPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var mEmptyStateView: EmptyTextStateView? = null

    private val adapter = ItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first. analytics is lateinit, and reading it before inject would
        // throw UninitializedPropertyAccessException.
        SuperDetailsComponent((requireActivity().application as TorriNixApplication).appComponent).inject(this)
        analytics.trackScreen(requireActivity(), SuperFunds)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parent = inflater.inflate(R.layout.framed_recyclerview, container, false)
        (activity as AppCompatActivity).supportActionBar?.title = Fonts.getSemiboldTextFromResource(R.string.super_funds)
        return parent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter lives as long as the fragment and is set once per view; only its listener
        // changes with resume and pause.
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.listener = presenter
    }

    override fun onPause() {
        super.onPause()
        // Undoes onResume; the next onResume calls attachView again, which subscribes to the
        // repository streams anew.
        presenter.destroy()
        adapter.listener = null
    }

    override fun onRefresh() {
        // Only requests a refresh; new rows and the refresh indicator come back through the
        // streams subscribed in attachView.
        presenter.fetchSuperDetails()
    }

    override fun showSimpleEmptyState() {
        // The empty view is created and added at most once, so repeated calls while it is shown do
        // nothing.
        if (mEmptyStateView == null) {
            mEmptyStateView = EmptyTextStateView(requireContext()).apply { setText(R.string.empty_super_funds) }
            frameLayout.addView(mEmptyStateView)
        }
    }

    override fun showImageEmptyState() {}

    override fun hideEmptyState() {
        mEmptyStateView?.let {
            frameLayout.removeView(it)
            // Clearing the reference lets the next showSimpleEmptyState add a fresh view.
            mEmptyStateView = null
        }
    }

    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun showSnackbar(msg: String) {
        Snackbar.make(recyclerView, msg, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Returns whatever adapter.calculateDiff gives for the new rows.
     */
    override fun updateList(items: List<Item>): List<Int> = adapter.calculateDiff(items)
}

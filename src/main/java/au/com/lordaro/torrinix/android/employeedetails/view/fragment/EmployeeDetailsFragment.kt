/*
 * Shows the employee's details as a pull-to-refresh list and opens the edit screen for the section
 * the user picks. The EmployeeDetailsPresenter drives the fragment through the EmployeeDetailsView
 * callbacks: it pushes items into the ItemAdapter, toggles the error state and the view-only
 * banner, and calls one of the edit methods, each of which starts EditEmployeeDetailActivity with
 * its own EditMode. Item clicks reach the presenter only between onResume and onPause, when the
 * presenter is attached and the adapter listener is set. Scrolling updates a flag view model,
 * whose value marks the view-only banner as selected.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.profile.MyDetailsQuery
import au.com.lordaro.torrinix.android.employeedetails.databinding.EmployeeDetailsBinding
import au.com.lordaro.torrinix.android.employeedetails.di.EmployeeDetailsModule
import au.com.lordaro.torrinix.android.employeedetails.di.FragmentComponentHolder
import au.com.lordaro.torrinix.android.employeedetails.presenter.EmployeeDetailsPresenter
import au.com.lordaro.torrinix.android.employeedetails.presenter.EditMode
import au.com.lordaro.torrinix.android.employeedetails.ui.EmployeeDetailsView
import au.com.lordaro.torrinix.android.employeedetails.ui.ItemClickListener
import au.com.lordaro.torrinix.android.employeedetails.R
import au.com.lordaro.torrinix.android.employeedetails.view.activity.EditEmployeeDetailActivity
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BaseListFragment
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider
import app.viewmodel.DistinctFlagViewModel
import com.google.android.material.snackbar.Snackbar

class EmployeeDetailsFragment : BaseListFragment(), EmployeeDetailsView {

    /**
     * Holds the binding only between onCreateView and onDestroyView; binding throws if it is read
     * outside that window.
     */
    private var _binding: EmployeeDetailsBinding? = null
    private val binding get() = _binding!!

    lateinit var mEmployeeDetailsPresenter: EmployeeDetailsPresenter

    lateinit var toolbarViewModel: DistinctFlagViewModel

    private val adapter = ItemAdapter()

    lateinit var analytics: AnalyticsTracker

    /**
     * canScrollVertically(-1) is false while the first row is at the top and true after scrolling
     * down, so the flag records whether the list has left its top position.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            toolbarViewModel.setFlag(recyclerView.canScrollVertically(-1))
        }
    }

    /**
     * The ids passed in are ignored, and this layout's own ids are always handed to the base
     * class.
     */
    override fun bindPullToRefreshViews(
        view: View,
        recyclerViewId: Int,
        frameId: Int,
        recyclerViewEmptyId: Int,
        swipeContainerId: Int
    ) {

        super.bindPullToRefreshViews(view, R.id.recycler_view, R.id.frame, R.id.emptyText, R.id.swipe_refresh_layout)
    }

    override fun editContactDetails() {
        // The edit methods differ only in the EditMode they pass, which the started activity uses
        // to pick its fragment and its module.
        activityLauncher.startActivity(requireActivity(), EditEmployeeDetailActivity.Companion.createIntent(requireContext(), EditMode.CONTACT_DETAILS))
    }

    override fun editGender() {
        activityLauncher.startActivity(requireActivity(), EditEmployeeDetailActivity.Companion.createIntent(requireContext(), EditMode.GENDER))
    }

    override fun editPostalAddress() {
        activityLauncher.startActivity(requireActivity(), EditEmployeeDetailActivity.Companion.createIntent(requireContext(), EditMode.POSTAL_ADDRESS))
    }

    override fun editResidentialAddress() {
        activityLauncher.startActivity(requireActivity(), EditEmployeeDetailActivity.Companion.createIntent(requireContext(), EditMode.RESIDENTIAL_ADDRESS))
    }

    override fun editTitle() {
        activityLauncher.startActivity(requireActivity(), EditEmployeeDetailActivity.Companion.createIntent(requireContext(), EditMode.TITLE))
    }

    /**
     * The three empty-state methods are no-ops here, so the list never shows an empty placeholder.
     */
    override fun hideEmptyState() {
        //never show
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun hideViewOnlyBanner() {
        binding.txtViewOnly.setVisibleOr(false)
    }

    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    override fun showImageEmptyState() {
        //never show
    }

    override fun showSimpleEmptyState() {
        //never show
    }

    /**
     * Delegates the diff to the adapter and returns its result to the caller unchanged.
     */
    override fun updateList(list: List<Item>): List<Int> {
        return adapter.calculateDiff(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before analytics, the presenter and toolbarViewModel are used. The
        // cast throws if the host's application is not TorriNixApplication.
        FragmentComponentHolder
            .builder()
            .appComponent((activity?.application as TorriNixApplication).appComponent)
            .module(EmployeeDetailsModule())
            .activityProvider(ActivityViewModelProvider(requireActivity()))
            .build()
            .inject(this)

        // Records the screen view once per fragment creation, not on each resume.
        analytics.trackScreen(requireActivity(), MyDetailsQuery)
    }

    override fun onResume() {
        super.onResume()
        mEmployeeDetailsPresenter.attachView(this)
        // The listener is set after attachView and cleared after destroy, so clicks reach the
        // presenter only while it is attached.
        adapter.setListener(object : ItemClickListener {
            override fun onClick(item: Item, position: Int) {
                mEmployeeDetailsPresenter.onClick(item, position)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        mEmployeeDetailsPresenter.destroy()
        adapter.setListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scroll listener is added here for each view and removed in onDestroyView, so a
        // recreated view does not register it twice.
        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(onScrollListener)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, before
        // binding becomes null.
        toolbarViewModel.distinctFlag.observe(viewLifecycleOwner, Observer {
            this.binding.txtViewOnly.isSelected = it
        })
    }

    override fun onRefresh() {
        mEmployeeDetailsPresenter.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EmployeeDetailsBinding.inflate(inflater, container, false)

        val view = binding.root

        // The cast requires an AppCompatActivity host, and the title is set only when that host
        // has an action bar.
        val actionbar = (activity as AppCompatActivity).supportActionBar

        actionbar?.apply {
            title = Fonts.getSemiboldTextFromResource(R.string.employee_details_title)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView.removeOnScrollListener(onScrollListener)
        // Clearing the binding lets the inflated views be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun showViewOnlyBanner() {
        binding.txtViewOnly.setVisibleOr(true)
    }

    override fun showSnackbar(message: String) {
        // The snackbar is anchored to the list, so it appears within this fragment's view.
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }
}

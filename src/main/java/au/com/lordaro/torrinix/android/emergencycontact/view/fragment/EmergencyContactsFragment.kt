/*
 * Shows the emergency contacts screen as a pull-to-refresh list whose rows come from an
 * ItemAdapter, with an injected EmergencyContactPresenter driving it through the
 * EmergencyContactView methods. Dependencies are injected in onCreate. The layout is inflated in
 * onCreateView, and onViewCreated wires it to the adapter, the scroll listener and the toolbar
 * flag. The presenter is attached and made the adapter's listener in onResume, and destroyed in
 * onPause, so it drives the view only while the screen is resumed. Scrolling pushes a
 * can-scroll-up flag into toolbarViewModel, and the view-only banner's selected state follows that
 * flag back.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.DistinctFlagViewModel
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.emergencycontacts.EmergencyContacts
import au.com.lordaro.torrinix.android.emergency.databinding.EmergencyContactsBinding
import au.com.lordaro.torrinix.android.emergency.di.DependencyInjector
import au.com.lordaro.torrinix.android.emergency.di.ViewModule
import au.com.lordaro.torrinix.android.emergencycontacts.presenter.ContactType
import au.com.lordaro.torrinix.android.emergency.presenter.EmergencyContactPresenter
import au.com.lordaro.torrinix.android.emergency.view.EmergencyContactView
import au.com.lordaro.torrinix.android.emergencycontact.view.activity.EditEmergencyContactDetailActivity
import au.com.lordaro.torrinix.android.emergencycontacts.R
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BaseListFragment
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class EmergencyContactsFragment : BaseListFragment(), EmergencyContactView {

    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws because _binding is null then.
     */
    private val binding get() = _binding!!
    private var _binding: EmergencyContactsBinding? = null
    /**
     * Created once with the fragment, so it outlives each view and is set on every new
     * RecyclerView in onViewCreated.
     */
    private val adapter = ItemAdapter()

    /**
     * All three injected fields are lateinit and filled by inject(this) in onCreate; touching any
     * of them earlier throws.
     */
    @Inject
    lateinit var mEmergencyContactPresenter: EmergencyContactPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var toolbarViewModel: DistinctFlagViewModel

    /**
     * Empty bodies switch these base-class hooks off for this screen; errors are shown through
     * errorView instead.
     */
    override fun addItemDivider(recyclerView: RecyclerView) {}
    override fun showSimpleEmptyState() {}
    override fun showImageEmptyState() {}
    override fun hideEmptyState() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before trackScreen below and before onResume reads the presenter,
        // since both use lateinit fields set here.
        DependencyInjector.builder()
                .appComponent((requireActivity().application as TorriNixApplication).appComponent)
                .viewModule(ViewModule())
                .activityViewModelProvider(ActivityViewModelProvider(requireActivity()))
                .build()
                .inject(this)
        analytics.trackScreen(requireActivity(), EmergencyContacts)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the fragment's own layoutInflater rather than the one passed in; the title line
        // needs the host to be an AppCompatActivity with a support action bar, or the cast or !!
        // throws.
        _binding = EmergencyContactsBinding.inflate(layoutInflater)
        (activity as AppCompatActivity).supportActionBar!!.setTitle(Fonts.getSemiboldTextFromResource(R.string.emergency_contacts_title))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener from the old RecyclerView; onViewCreated adds it again to the next
        // view.
        recyclerView.removeOnScrollListener(onScrollListener)
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Undoes the onResume attachment each time the screen leaves the foreground, so every
        // resume begins with a fresh attachView.
        mEmergencyContactPresenter.destroy()
    }

    override fun bindPullToRefreshViews(view: View, recyclerViewId: Int, frameId: Int, emptyViewId: Int, swipeRefreshLayoutId: Int) {
        // Ignores the ids passed in and always binds this layout's own recycler, frame,
        // empty-state and swipe-refresh views.
        super.bindPullToRefreshViews(view, R.id.recycler_view, R.id.frame, R.id.empty_state, R.id.swipe_refresh_layout)
    }

    override fun onResume() {
        super.onResume()
        mEmergencyContactPresenter.attachView(this)
        // The listener is set after attachView, so item events reach the presenter only once it
        // holds this view.
        adapter.setListener(mEmergencyContactPresenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(onScrollListener)
        // Observing with viewLifecycleOwner drops the observer along with each view, so it never
        // reads a cleared binding.
        toolbarViewModel.distinctFlag.observe(viewLifecycleOwner, Observer {
            binding.txtViewOnly.isSelected = it
        })

    }

    // Tells the toolbar whether the list can still scroll up
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // -1 asks about the upward direction: at the top of the list this is false, and after
            // scrolling down by any amount it is true.
            val canScrollUp = recyclerView.canScrollVertically(-1)
            toolbarViewModel.setFlag(canScrollUp)
        }

    }

    override fun onRefresh() {
        // Pull-to-refresh only delegates; the presenter decides what to reload and pushes results
        // back through updateList.
        mEmergencyContactPresenter.refresh()
    }

    override fun openEditPrimaryContact() {
        // ContactType picks which contact the edit screen opens with; the two open methods differ
        // only in that argument.
        activityLauncher.startActivity(requireActivity(), EditEmergencyContactDetailActivity.newIntent(requireContext(), ContactType.PRIMARY))
    }

    override fun openEditSecondaryContact() {
        activityLauncher.startActivity(requireActivity(), EditEmergencyContactDetailActivity.newIntent(requireContext(), ContactType.SECONDARY))
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Delegates to adapter.calculateDiff and hands its List<Int> result back to the caller
     * unchanged.
     */
    override fun updateList(list: List<Item>): List<Int> = adapter.calculateDiff(list)

    override fun showErrorState() {
        // errorView comes from the base list fragment; this pair toggles only its visibility.
        errorView.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun showViewOnlyBanner() {
        // Shows or hides the banner; its selected state is driven separately by the scroll flag
        // observed in onViewCreated.
        binding.txtViewOnly.setVisibleOr(true)
    }

    override fun hideViewOnlyBanner() {
        binding.txtViewOnly.setVisibleOr(false)
    }
}

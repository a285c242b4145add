/*
 * Shows a refreshable list whose items, loading spinner, empty view, error view and downloads are
 * all driven by IrasListViewModel. onCreate builds the injection component and logs the screen
 * view; onCreateView inflates the binding and sets the toolbar title; onViewCreated attaches the
 * adapter and scroll listener and subscribes to the view model's LiveData streams. Item clicks
 * reach the view model through the adapter listener, which is set only while the fragment is
 * resumed. The binding is valid only between onCreateView and onDestroyView.
 */
package au.com.lordaro.torrinix.android.iras.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.documents.IrasForms
import au.com.lordaro.torrinix.android.binding.FramedRecyclerViewBinding
import au.com.lordaro.torrinix.android.iras.list.IrasListViewModel
import au.com.lordaro.torrinix.android.iras.list.ListState
import au.com.lordaro.torrinix.android.iras.viewmodel.IrasComponentImpl
import au.com.lordaro.torrinix.android.iras.viewmodel.IrasViewModelProvider
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.livedata.observeIfNotConsumed
import au.com.lordaro.torrinix.android.util.ui.EmptyTextStateView
import au.com.lordaro.torrinix.android.view.BaseListFragment
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider
import app.viewmodel.DistinctFlagViewModel
import javax.inject.Inject

class IrasListFragment : BaseListFragment() {

    private var _binding: FramedRecyclerViewBinding? = null

    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var toolbarViewModel: DistinctFlagViewModel
    @Inject lateinit var viewModel: IrasListViewModel

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's lifetime.
     */
    private val binding get() = _binding!!

    private val adapter = ItemAdapter()

    private var mEmptyStateView: EmptyTextStateView? = null

    /**
     * canScrollVertically(-1) is true once the list has left its top, so the toolbar flag tracks
     * whether content sits under it.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val isScrolled = recyclerView.canScrollVertically(-1)
            toolbarViewModel.setFlag(isScrolled)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the analytics call below, which reads a lateinit field that throws
        // if it is still unset.
        IrasComponentImpl.builder()
            .setAppComponent((requireActivity().application as TorriNixApplication).appComponent)
            .setModule(IrasViewModelProvider(requireActivity()))
            .setWidgetModule(ActivityViewModelProvider(requireActivity()))
            .build()
            .onIrasListReady(this)

        analytics.trackScreen(requireActivity(), IrasForms)
    }

    /**
     * Overridden as a no-op so that no divider is added to this list.
     */
    override fun addItemDivider(recyclerView: RecyclerView) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FramedRecyclerViewBinding.inflate(inflater, container, false)
        val rootView = binding.rootView
        val toolbar = (activity as AppCompatActivity).supportActionBar
        toolbar?.title = Fonts.getSemiboldTextFromResource(R.string.iras_forms)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached before the binding is cleared so the listener does not outlive this view.
        recyclerView.removeOnScrollListener(onScrollListener)
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener means the view model gets no item events while the fragment is
        // paused; onResume sets it again.
        adapter.listener = null
    }

    override fun onRefresh() = viewModel.refresh()

    override fun onResume() {
        super.onResume()
        adapter.listener = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(onScrollListener)

        // Register events.
        viewModel.listLiveData.observe(viewLifecycleOwner) { items ->
            adapter.calculateDiff(items)
        }

        // Error shows the error view but leaves any empty view in place, while Content removes
        // both.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ListState.Error -> showErrorState()
                is ListState.Empty -> showSimpleEmptyState()
                is ListState.Content -> {
                    hideErrorState()
                    hideEmptyState()
                }
            }
        }

        // Keeps the swipe-refresh spinner in step with the view model's network sync flag.
        viewModel.networkSyncLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.swipeRefreshLayout.isRefreshing = isLoading
        }

        viewModel.closeScreen.observeIfNotConsumed(viewLifecycleOwner) {
            requireActivity().finish()
        }

        viewModel.refreshError.observeIfNotConsumed(viewLifecycleOwner) { message ->
            showSnackbar(message)
        }

        viewModel.downloadedFile.observeIfNotConsumed(viewLifecycleOwner) { path ->
            openPathIntent(path, requireActivity())
        }

        // The disposable from the view model is handed to the progress dialog together with the
        // message.
        viewModel.downloadStarted.observeIfNotConsumed(viewLifecycleOwner) { disposable ->
            showProgressDialog(R.string.downloading_iras, disposable)
        }

        // Any emission closes the dialog, whatever the download's outcome.
        viewModel.downloadState.observeIfNotConsumed(viewLifecycleOwner) {
            hideProgressDialog()
        }
    }

    private fun hideEmptyState() {
        // Removing the view and nulling the field lets a later Empty state build a new view.
        mEmptyStateView?.let {
            frameLayout.removeView(it)
            mEmptyStateView = null
        }
    }

    private fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    private fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    private fun showSimpleEmptyState() {
        // Returns without change when the fragment is not attached to a context.
        val context = context ?: return
        // The guard stops a repeated Empty state from stacking a second view in the frame.
        if (mEmptyStateView == null) {
            mEmptyStateView = EmptyTextStateView(context).apply { setText(R.string.empty_iras) }
            frameLayout.addView(mEmptyStateView)
        }
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun newInstance() = IrasListFragment()
    }
}

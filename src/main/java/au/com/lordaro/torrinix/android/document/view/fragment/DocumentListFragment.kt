/*
 * Hosts the list of other documents. It builds its injected dependencies, binds an item adapter to
 * the base class's recycler view, and acts as the view for a presenter that fetches documents and
 * drives the list, empty, error and dialog states. The presenter is attached and made the
 * adapter's listener in onResume, then destroyed with the listener cleared in onPause, so item
 * callbacks reach it only between those two calls. onRefresh asks the presenter to fetch again,
 * and new lists are applied through the adapter's diff.
 */
package au.com.lordaro.torrinix.android.document.view.fragment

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
import au.com.lordaro.torrinix.android.analytics.events.documents.OtherDocument
import au.com.lordaro.torrinix.android.analytics.events.documents.OtherDocuments
import au.com.lordaro.torrinix.android.document.component.DocumentListComponentImpl
import au.com.lordaro.torrinix.android.document.component.DocumentListPresenterFactory
import au.com.lordaro.torrinix.android.documentlist.presenter.AbstractDocumentListPresenter
import au.com.lordaro.torrinix.android.documentlist.view.DocumentListView
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.ui.EmptyTextStateView
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class DocumentListFragment : BaseListFragment(), DocumentListView {

    /**
     * This field is injected in onCreate, and reading it before injection throws because it is
     * lateinit.
     */
    @Inject
    lateinit var presenter: AbstractDocumentListPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * The empty view is added to frameLayout only while the list is empty. Null means no empty
     * view is currently shown.
     */
    private var mEmptyStateView: EmptyTextStateView? = null

    /**
     * The adapter is created with the fragment rather than the view, and onViewCreated reattaches
     * it to each new recycler view.
     */
    private val adapter = ItemAdapter()

    companion object {

        @JvmStatic
        fun newInstance() = DocumentListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run here, before analytics is used on the next line and before onResume
        // attaches the presenter.
        DocumentListComponentImpl.builder()
            .appComponent((requireActivity().application as TorriNixApplication).appComponent)
            .module(DocumentListPresenterFactory())
            .build()
            .inject(this)

        analytics.trackScreen(requireActivity(), OtherDocuments.instance)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.framed_recyclerview, container, false)

        (activity as AppCompatActivity).supportActionBar!!.setTitle(Fonts.getSemiboldTextFromResource(R.string.other_documents))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter
    }

    override fun onPause() {
        super.onPause()

        // This call is paired with attachView in onResume, so the presenter is torn down on every
        // pause and set up again on resume.
        presenter.destroy()

        // Clearing the listener keeps item events from reaching the presenter after it has been
        // destroyed.
        adapter.listener = null
    }

    override fun onRefresh() {
        presenter.fetchDocuments()
    }

    override fun onResume() {
        super.onResume()

        presenter.attachView(this)

        // The presenter also receives item actions, and it is wired to the adapter only after
        // attachView.
        adapter.listener = presenter
    }

    override fun hideEmptyState() {
        // The null check makes repeated calls harmless.
        if (mEmptyStateView != null) {
            frameLayout.removeView(mEmptyStateView)
            mEmptyStateView = null
        }

    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun openFile(path: String) {
        analytics.trackScreen(requireActivity(), OtherDocument.instance)
        // If the fragment has no activity, nothing is opened, but the screen has already been
        // tracked above.
        activity?.let {
            openPathIntent(path, it)
        }
    }

    override fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun showErrorDialog(@StringRes titleRes: Int, @StringRes messageRes: Int) {
        context?.let {
            Dialogs.showAlertDialogFromResources(titleRes, messageRes, it).show()
        }
    }

    override fun showErrorState() {
        errorView.setVisibility(0)
    }

    override fun showImageEmptyState() {
        TODO("not implemented")
    }

    override fun showSimpleEmptyState() {
        val context = context

        // Checking mEmptyStateView stops a second empty view from being stacked on the first when
        // this is called repeatedly.
        if (context != null && mEmptyStateView == null) {
            mEmptyStateView = EmptyTextStateView(context)
            mEmptyStateView!!.setText(R.string.empty_documents)
            frameLayout.addView(mEmptyStateView)
        }
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showWarningDialog(@StringRes messageRes: Int) {
        context?.let {
            Dialogs.showAlertDialogFromResources(messageRes = messageRes, context = it).show()
        }
    }

    /**
     * The work is delegated to the adapter's diff of the current list against the new one, and its
     * result is returned unchanged to the presenter.
     */
    override fun updateList(list: List<Item>): List<Int> {
        return adapter.calculateDiff(list)
    }
}

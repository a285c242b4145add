/*
 * Hosts the P60 document list in a RecyclerView inside the base list frame, with an injected
 * presenter supplying the items and handling taps. onCreate builds the dependency component and
 * fills the injected fields. onResume attaches the presenter to the view and sets it as the
 * adapter listener, and onPause destroys it and removes it again. The presenter then drives the
 * screen through the view methods: it pushes items into updateList, toggles the empty and error
 * states, shows snackbars and asks for files to be opened.
 */
package au.com.lordaro.torrinix.android.p60.view.fragment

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
import au.com.lordaro.torrinix.android.analytics.events.documents.P60
import au.com.lordaro.torrinix.android.analytics.events.documents.P60s
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.p60.contract.P60ListView
import au.com.lordaro.torrinix.android.p60.di.P60ComponentImpl
import au.com.lordaro.torrinix.android.p60.di.P60PresenterModule
import au.com.lordaro.torrinix.android.p60.presenter.P60ListPresenterBase
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.ui.EmptyTextStateView
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class P60ListFragment : BaseListFragment(), P60ListView {
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var presenter: P60ListPresenterBase
    private val adapter = ItemAdapter()
    private var mEmptyStateView: EmptyTextStateView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before the analytics field is read a few lines below, because
        // reading an unset lateinit field throws.
        val component = P60ComponentImpl.builder()
                .setAppComponent((requireActivity().application as TorriNixApplication).appComponent)
                .setModule(P60PresenterModule())
                .build()
        component.bindFragment(this)
        analytics.trackScreen(requireActivity(), P60s)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.framed_recyclerview, container, false)
        (activity as AppCompatActivity).supportActionBar?.apply {
            title = Fonts.getSemiboldTextFromResource(R.string.p60s)
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // This pairs with onResume, so the presenter is attached and receiving item clicks only
        // while the fragment is resumed.
        presenter.destroy()
        adapter.listener = null
    }

    override fun onRefresh() {
        presenter.startLoading()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.listener = presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created with the fragment, not the view, so the same adapter instance is
        // reattached whenever the view is recreated.
        recyclerView.adapter = adapter
    }

    override fun openFile(path: String) {
        // Opening a single file is tracked as its own analytics screen, separate from the list
        // screen tracked in onCreate.
        analytics.trackScreen(requireActivity(), P60)
        openPathIntent(path, requireActivity())
    }

    fun showErrorDialog(@StringRes title: Int, @StringRes body: Int) {
        Dialogs.showAlertDialogFromResources(title, body, requireContext()).show()
    }

    override fun hideEmptyState() {
        mEmptyStateView?.apply {
            // Clearing the field lets the next showSimpleEmptyState add a fresh view; when no
            // empty view is shown, this does nothing.
            frameLayout.removeView(this)
            mEmptyStateView = null
        }
    }

    override fun showImageEmptyState() {
    }

    override fun showSimpleEmptyState() {
        // This does nothing while the fragment has no context, and the null check keeps at most
        // one empty view in the frame however often it is called.
        context?.apply {
            if (mEmptyStateView == null) {
                mEmptyStateView = EmptyTextStateView(this).apply {
                    setText(R.string.empty_p60)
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
        return adapter.calculateDiff(list)
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun newInstance(): P60ListFragment {
            return P60ListFragment()
        }
    }
}

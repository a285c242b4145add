/*
 * Shows the KiwiSaver list as a passive view that KiwiSaverPresenter drives. onCreate injects the
 * presenter and analytics, and onResume attaches the presenter and makes it the adapter's item
 * listener. onPause destroys the presenter and unhooks it, so it drives the view only while the
 * fragment is resumed. Refresh requests go to the presenter, which reports back through updateList
 * and the error and snackbar callbacks.
 */
package au.com.lordaro.torrinix.android.kiwisaver.view.fragment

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
import au.com.lordaro.torrinix.android.analytics.events.kiwisaver.Kiwisaver
import au.com.lordaro.torrinix.android.kiwisaver.di.KiwiSaverComponent
import au.com.lordaro.torrinix.android.kiwisaver.di.KiwiSaverModule
import au.com.lordaro.torrinix.android.kiwisaver.presenter.KiwiSaverPresenter
import au.com.lordaro.torrinix.android.kiwisaver.view.KiwiSaverView
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Fragment showing the KiwiSaver list.
 */
class KiwiSaverFragment : BaseListFragment(), KiwiSaverView {

    @Inject
    lateinit var presenter: KiwiSaverPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val adapter = ItemAdapter()

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun hideEmptyState() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the analytics call below, because reading an unset lateinit
        // property throws.
        KiwiSaverComponent.builder()
                .appComponent((requireActivity().application as TorriNixApplication).appComponent)
                .module(KiwiSaverModule())
                .build()
                .inject(this)
        analytics.trackScreen(requireActivity(), Kiwisaver.instance)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.kiwisaver_list_fragment, container, false)
        (activity as AppCompatActivity).supportActionBar?.title = Fonts.getSemiboldTextFromResource(R.string.kiwi_saver)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Destroying the presenter and clearing the listener here pairs with onResume, so taps on
        // list items don't reach a presenter that has been torn down.
        presenter.destroy()
        adapter.setListener(null)
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.setListener(presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached here and not in onCreateView because recyclerView comes from
        // BaseListFragment and is used only after the view exists.
        recyclerView.adapter = adapter
    }

    override fun showErrorDialog(titleRes: Int, messageRes: Int) {
        val context = requireContext()
        Dialogs.showAlertDialogFromResources(titleRes, messageRes, context).show()
    }

    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    override fun showImageEmptyState() {}

    override fun showSimpleEmptyState() {}

    override fun showSnackbar(message: String) {
        // The snackbar is anchored to recyclerView, so this works only while the fragment's view
        // is alive.
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The presenter gets back whatever list of Ints the adapter's diff returns.
     */
    override fun updateList(list: List<Item>): List<Int> = adapter.calculateDiff(list)

    companion object {
        @JvmStatic
        fun newInstance(): KiwiSaverFragment = KiwiSaverFragment()
    }
}

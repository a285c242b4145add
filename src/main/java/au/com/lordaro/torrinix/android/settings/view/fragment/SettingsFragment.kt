/*
 * Shows the settings list and carries out what the settings presenter asks of the view: it
 * replaces list items, shows the version text, shows snackbars, opens the PIN-timeout picker and
 * opens the change-PIN screen. Dependencies are injected in onCreate. The list, its scroll
 * listener and the toolbar-extension observer are wired in onViewCreated. Scrolling feeds a flag
 * into toolbarViewModel, and its distinctFlag marks the toolbar extension as selected. Both
 * presenters and the adapter's item listener are attached in onResume and torn down in onPause.
 * Item taps and toggles, and the picked timeout from the dialog callback, are routed back to the
 * presenter.
 */
package au.com.lordaro.torrinix.android.settings.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.settings.SettingsQuery
import au.com.lordaro.torrinix.android.appsettings.di.SettingsComponent
import au.com.lordaro.torrinix.android.appsettings.di.SettingsModule
import au.com.lordaro.torrinix.android.appsettings.presenter.SettingsPresenter
import au.com.lordaro.torrinix.android.appsettings.view.SettingsItemListener
import au.com.lordaro.torrinix.android.appsettings.view.SettingsView
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingColors
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.branding.view.ToolbarObserver
import au.com.lordaro.torrinix.android.picker.view.fragment.SelectListDialogFragment
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.user.model.TimeOutSettings
import au.com.lordaro.torrinix.android.user.view.activity.ChangePinActivity
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.view.BaseFragment
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.dialog.util.SelectListItem
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider
import app.viewmodel.DistinctFlagViewModel
import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.branding.BrandingDto
import io.reactivex.Observable
import javax.inject.Inject

class SettingsFragment : BaseFragment(), SettingsView, SelectListDialogFragment.Callback, BrandingView {

    /**
     * This and the other injected fields are filled only in onCreate, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: SettingsPresenter
    @Inject
    lateinit var brandinPresenter: BrandingPresenter
    @Inject
    lateinit var toolbarViewModel: DistinctFlagViewModel
    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun context(): Context {
        return requireContext()
    }

    /**
     * This is assigned anew in onViewCreated each time a view is created.
     */
    protected lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * The adapter is created once per fragment instance, so it outlives view recreation. Its item
     * listener is set only while the fragment is resumed.
     */
    private val adapter = ItemAdapter()

    /**
     * Each getter looks the view up again on every access, and it throws from requireView if the
     * fragment has no view.
     */
    val recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
    val toolbarExtension: View get() = requireView().findViewById<View>(R.id.toolbar_extension)!!
    val txtAppVersion: TextView get() = requireView().findViewById<TextView>(R.id.txt_app_version)!!

    /**
     * canScrollVertically(-1) is true while the list can still scroll up, that is, when it is away
     * from the top. For example, after scrolling down one row the flag becomes true, and back at
     * the first row it becomes false.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.canScrollVertically(-1)
                .let { toolbarViewModel.setFlag(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before trackScreen, because analytics is one of the injected fields.
        SettingsComponent.builder()
            .appComponent((requireActivity().application as TorriNixApplication).appComponent)
            .settingsModule(SettingsModule())
            .activityViewModelProvider(ActivityViewModelProvider(requireActivity()))
            .build().inject(this)

        analytics.trackScreen(requireActivity(), SettingsQuery)
    }

    /**
     * The host must be an AppCompatActivity with a support action bar, otherwise the cast or the
     * !! throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.settings_fragment, container, false)
        (activity as AppCompatActivity).supportActionBar!!.title =
            Fonts.getSemiboldTextFromResource(R.string.settings)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener object belongs to the fragment and is added again in onViewCreated, so
        // removing it here keeps a recreated view from receiving it twice.
        recyclerView.removeOnScrollListener(onScrollListener)
    }

    /**
     * Only the item's display name is passed on. requestCode is not read, because this fragment
     * opens just one picker.
     */
    override fun onItemSelected(requestCode: Int, selectedItem: SelectListItem) {
        val selected = selectedItem.itemName
        presenter.onTimeOutSelected(selected)
    }

    /**
     * Item taps reach the presenter only between onResume and onPause. The destroy calls here and
     * the attachView calls in onResume have to stay paired.
     */
    override fun onPause() {
        super.onPause()
        presenter.destroy()
        brandinPresenter.destroy()
        adapter.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        brandinPresenter.attachView(this)
        adapter.setListener(object : SettingsItemListener {
            override fun onClick(baseItem: Item, position: Int) {
                presenter.onClick(baseItem, position)
            }

            override fun onToggled(baseItem: Item, isChecked: Boolean, position: Int) {
                // The presenter takes the position before isChecked, which is the reverse of this
                // callback's argument order.
                presenter.onToggled(baseItem, position, isChecked)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLinearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLinearLayoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(onScrollListener)
        // The toolbar extension shows as selected while the list is away from the top.
        // distinctFlag is observed against the view's lifecycle.
        toolbarViewModel.distinctFlag.observe(viewLifecycleOwner, Observer { toolbarExtension.isSelected = it })
    }

    /**
     * This uses the tracker passed in by the caller, not the injected field. Nothing happens if
     * the fragment is detached, because activity is null.
     */
    override fun openChangePinScreen(analytics: AnalyticsTracker) {
        activity?.run {
            val intent = ChangePinActivity.newIntent(this)
            analytics.logMessage("Click hange pin")
            analytics.logMessage("Show change pin with activity animation")
            val options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this)
            ContextCompat.startActivity(this, intent, options.toBundle())
        }
    }

    /**
     * Reloading the theme is done by signing out through the host, which must be a BaseActivity or
     * the cast throws.
     */
    override fun reloadAppTheme() {
        (activity as BaseActivity).signOut()
    }

    override fun setVersionName(text: String) {

        txtAppVersion.text = text
    }

    /**
     * Each option becomes an item whose id is the hash of its name. It is marked selected when it
     * equals the current setting. The dialog is shown in the child fragment manager, so its result
     * comes back through onItemSelected.
     */
    override fun showSessionTimeOutSelector(currentTimeOutSettings: TimeOutSettings, sessionTimeOutOptions: List<TimeOutSettings>) {
        SelectListDialogFragment.newInstance(
            id = 0,
            items = ArrayList(sessionTimeOutOptions.map { SelectListItem(it.name.hashCode().toLong(), it.name, it == currentTimeOutSettings) }),
            titleRes = R.string.select_pin_time_out
        ).show(childFragmentManager, "SelectPinTimeout")
    }

    override fun showSnackbar(message: String) {
        // The snackbar is anchored to the list view, so it is available only while the view
        // exists.
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun updateList(newItems: List<Item>) {
        // The whole new list is handed to the adapter's calculateDiff rather than set directly.
        adapter.calculateDiff(newItems)
    }

    override fun updateBranding(branding: BrandingDto) {
        BrandingColors.resolveTextColor(branding, requireActivity())
        // Only the resolved background colour is applied, and only to the toolbar extension.
        val backgroundColour = BrandingColors.resolveBackgroundColor(branding, requireActivity())
        toolbarExtension.setBackgroundColor(backgroundColour)
    }

    override fun watchUiChanges(): Observable<Boolean> {
        // The host activity must implement ToolbarObserver, or the cast throws.
        return (activity as ToolbarObserver).layoutWatcher.layoutEvents
    }

    companion object {

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}

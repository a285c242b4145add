/*
 * Shows the user's unavailability entries as a list and passes every user action to an injected
 * presenter. The presenter changes the screen back through the UnavailabilityView callbacks: it
 * shows or hides the add menu item, switches the empty and error states, diffs new items into the
 * adapter and opens the add or edit screens. onCreate must run first, because it builds the DI
 * component and injects before anything reads the presenter. The presenter is attached and the
 * adapter's click listener is set in onResume, and both are undone in onPause, so row clicks reach
 * the presenter only while the fragment is resumed.
 */
package au.com.lordaro.torrinix.android.unavailability.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.unavailability3.Unavailabilities
import au.com.lordaro.torrinix.android.feature.di.UnavailabilityComponent
import au.com.lordaro.torrinix.android.feature.di.UnavailabilityModule
import au.com.lordaro.torrinix.android.feature.presenter.UnavailabilityPresenter
import au.com.lordaro.torrinix.android.view.BaseItemClickListener as ItemClickListener
import au.com.lordaro.torrinix.android.feature.view.UnavailabilityView
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.util.ui.EmptyStateView
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar

@Keep
class UnavailabilityListFragment : BaseListFragment(), UnavailabilityView {
    /**
     * These are lateinit, so reading one before it is assigned throws; onCreate reads analytics
     * right after inject(this).
     */
    lateinit var appNavigator: Navigator
    lateinit var unavailibilityPresenter: UnavailabilityPresenter
    lateinit var analytics: AnalyticsTracker

    /**
     * Read only when the options menu is built. It starts false, so the add item stays hidden
     * until the presenter calls setVisibilityAddButton.
     */
    private var mShowAddButton: Boolean = false
    private val adapter = ItemAdapter()
    /**
     * Null means no empty-state view is attached; showSimpleEmptyState and hideEmptyState use this
     * to add or remove at most one.
     */
    private var emptyStateView: EmptyStateView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = UnavailabilityComponent.builder()
        // The cast assumes the application class is TorriNixApplication and throws
        // ClassCastException if it is not.
        builder.appComponent((requireActivity().application as TorriNixApplication).appComponent)
        builder.unavailabilityModule(UnavailabilityModule())
        builder.build().inject(this)

        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        analytics.trackScreen(requireActivity(), Unavailabilities)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // MENU_ADD serves as both the group id and the item id, and onOptionsItemSelected matches
        // on that item id.
        menu.add(UnavailabilityListFragment.MENU_ADD, UnavailabilityListFragment.MENU_ADD, 1, R.string.add)
                .setIcon(R.drawable.ic_add)
                .setVisible(mShowAddButton)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_unavailability, container, false)
        (activity as AppCompatActivity).supportActionBar!!.setTitle(Fonts.getSemiboldTextFromResource(R.string.unavailability_title_bar_text))
        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        if (item.itemId == UnavailabilityListFragment.MENU_ADD) {
            unavailibilityPresenter.onAddClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        // Mirrors attachView in onResume, so the presenter is detached whenever the fragment is
        // not in the foreground.
        unavailibilityPresenter.destroy()
        // Clearing the listener keeps row clicks made after pause from reaching the presenter that
        // has just been torn down.
        adapter.setListener(null)
    }

    override fun onRefresh() {
        unavailibilityPresenter.refresh()
    }

    override fun onResume() {
        super.onResume()
        unavailibilityPresenter.attachView(this)
        adapter.setListener(object : ItemClickListener {
            override fun onClick(baseItem: Item, clickedViewId: Int) {
                unavailibilityPresenter.onClick(baseItem, clickedViewId)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recyclerView comes from BaseListFragment and exists only once the view is created, so
        // the adapter is attached here.
        recyclerView.adapter = adapter
    }

    /**
     * Overriding with an empty body stops the base class from adding dividers, because each
     * UnavailabilityItem row shows its own divider view.
     */
    override fun addItemDivider(recyclerView: RecyclerView) {
        // No dividers are added between list items
    }


    /**
     * Left empty, so a request for the image empty state changes nothing on this screen.
     */
    override fun showImageEmptyState() {}

    override fun hideEmptyState() {
        if (emptyStateView != null) {
            // Removes the view from the base frameLayout and resets the field, so a later
            // showSimpleEmptyState can add a new one.
            frameLayout.removeView(emptyStateView)
            emptyStateView = null
        }
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun openCreateNewUnavailibility() {
        val activity = activity
        // activity is null while the fragment is detached; in that case no screen is launched.
        if (activity != null) {
            activityLauncher.startActivity(activity, appNavigator.addUnavailabilityIntent())
        }
    }

    override fun openEditUnavailibilityScreen(unavailabilityId: Long) {
        val activity = activity
        if (activity != null) {
            activityLauncher.startActivity(activity, appNavigator.editUnavailabilityIntent(unavailabilityId))
        }
    }

    override fun setVisibilityAddButton(showAddButton: Boolean) {
        mShowAddButton = showAddButton
        // Invalidating makes the menu rebuild through onCreateOptionsMenu, which reads the new
        // mShowAddButton.
        requireActivity().supportInvalidateOptionsMenu()
    }

    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    override fun showSimpleEmptyState() {
        val context = context
        // The null check on emptyStateView keeps repeated calls from stacking several empty views
        // in the frame.
        if (context != null && emptyStateView == null) {
            emptyStateView = EmptyStateView(context)
            emptyStateView!!.setText(R.string.empty_unavailability)
            frameLayout.addView(emptyStateView)
        }
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showWarningDialog(messageRes: Int) {
        val context = context
        if (context != null) {
            Dialogs.showAlertDialogFromResources(messageRes = messageRes, context = context).show()
        }
    }

    override fun updateList(list: List<Item>): List<Int> {
        // Passes the new items to the adapter's diff and returns its result to the presenter
        // unchanged.
        return adapter.calculateDiff(list)
    }


    companion object {
        private const val MENU_ADD = 1
    }

}

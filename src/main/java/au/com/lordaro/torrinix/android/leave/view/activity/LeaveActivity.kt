/*
 * Hosts leave-request fragments in R.id.root and keeps its own back stack of Item entries instead
 * of the fragment manager's. showLeaveFragment moves a leave to the top of leaveStack and swaps
 * its fragment in. onBackPressed pops the top and shows the entry beneath, and leaves the activity
 * only from the last entry. The stack survives recreation through onSaveInstanceState and
 * onCreate, and showSaveButton drives the Save item by rebuilding the options menu. Event bus
 * registration, layout watching and branding are attached in onResume and released in onPause.
 */
package au.com.lordaro.torrinix.android.leave.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.leave.LeaveRequest
import au.com.lordaro.torrinix.android.leave.view.fragment.AddEditLeaveFragment
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import com.squareup.otto.Subscribe
import java.io.Serializable
import javax.inject.Inject

abstract class LeaveActivity : BaseActivity(), BrandingView {

    companion object {

        /**
         * Leave 42 gives LEAVE42, and a new leave, passed as 0, gives LEAVE0, so each leave id
         * maps to exactly one tag.
         */
        private fun leaveFragmentTag(leaveId: Long): String {
            return "LEAVE" + leaveId
        }
    }

    @Inject lateinit var mBrandingPresenter: BrandingPresenter

    /**
     * Watches layouts only between onResume and onPause, and exposes its events through
     * watchUiChanges.
     */
    private val uiChangeObserver = GlobalLayoutWatcher()
    private var saveButtonVisible = false

    @StringRes
    private var saveButtonTextRes = R.string.save

    override fun inject() {
        (application as TorriNixApplication).appComponent.inject(this)
    }

    /**
     * The last entry is the leave on screen, and showLeaveFragment keeps each leave id at most
     * once.
     */
    private val leaveStack = ArrayList<Item>()

    fun showLeaveFragment(leaveNumberId: Long, canApproveLeaves: Boolean, isManager: Boolean) {
        val currentItem = Item(leaveNumberId, canApproveLeaves, isManager)

        // Matching is on leaveId only, so showing a leave again replaces its old flags and moves
        // it to the top: stack 1,2,3 showing 2 again becomes 1,3,2.
        var oldItem: Item? = null
        for (item in leaveStack) {
            if (item.leaveId == currentItem.leaveId) {
                oldItem = item
                break
            }
        }
        if (oldItem != null) {
            leaveStack.remove(oldItem)
        }

        leaveStack.add(currentItem)

        // No transaction here is added to the back stack, so a replaced fragment is removed and
        // this lookup usually finds only the one already on screen. A found fragment keeps the
        // arguments it was created with.
        var fragment = supportFragmentManager.findFragmentByTag(leaveFragmentTag(leaveNumberId))
        if (fragment == null) {
            fragment = AddEditLeaveFragment.newInstance(leaveNumberId, canApproveLeaves, isManager)
        }

        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.fragment_fade_in,
                        R.anim.fragment_fade_out)
                .replace(R.id.root, fragment, leaveFragmentTag(leaveNumberId))
                .commit()
    }

    fun goBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Stack 1,3,2 becomes 1,3, and leave 3 is shown again, rebuilt from its stored flags. With
        // one entry left, the default back handling runs instead.
        if (leaveStack.size > 1) {
            //Remove current
            leaveStack.removeAt(leaveStack.size - 1)

            //Switch to previous
            val previous = leaveStack[leaveStack.size - 1]

            val tag = leaveFragmentTag(previous.leaveId)
            var fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                fragment = AddEditLeaveFragment.newInstance(previous.leaveId, previous.canApproveLeaves, previous.isManager)
            }

            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.fragment_fade_in,
                            R.anim.fragment_fade_out)
                    .replace(R.id.root, fragment, tag)
                    .commit()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_edit_leave)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = Fonts.getSemiboldTextFromResource(R.string.app_name)
        }

        // getLong yields 0 when leave_id is absent, as in Add intents, and takeIf turns 0 into
        // null. The later fallback passes 0 on again.
        val leaveId = intent.extras?.run {
            getLong("leave_id").takeIf { it != 0L }
        }

        val canApproveLeaves = intent.extras?.getBoolean("approveLeaves", false) ?: false

        val isManager = intent.extras?.getBoolean("isManager", false) ?: false

        // On recreation the fragment manager restores the attached fragment itself, so only the
        // stack is reloaded and no new transaction is run.
        @Suppress("UNCHECKED_CAST")
        val savedStack = savedInstanceState?.getSerializable("list") as? ArrayList<Item>
        if (savedStack != null) {
            leaveStack.addAll(savedStack)
        } else {
            showLeaveFragment(leaveId ?: 0, canApproveLeaves, isManager)
        }

        analytics.trackScreen(this, LeaveRequest)
    }

    class Add : LeaveActivity() {
        companion object {

            fun createIntent(context: Context, canApproveLeaves: Boolean = false, isManager: Boolean = false): Intent {
                return Intent(context, LeaveActivity.Add::class.java).apply {
                    putExtra("approveLeaves", canApproveLeaves)
                    putExtra("isManager", isManager)
                }
            }
        }
    }

    class Edit : LeaveActivity() {
        companion object {

            /**
             * Edit adds leave_id, the key onCreate reads; Add leaves it out, which yields id 0.
             */
            fun createIntent(context: Context, leaveId: Long, canApproveLeaves: Boolean, isManager: Boolean): Intent {
                return Intent(context, LeaveActivity.Edit::class.java).apply {
                    putExtra("leave_id", leaveId)
                    putExtra("approveLeaves", canApproveLeaves)
                    putExtra("isManager", isManager)
                }
            }
        }
    }

    /**
     * Serializable so the stack can be stored in the saved-state Bundle.
     */
    data class Item(val leaveId: Long, val canApproveLeaves: Boolean, val isManager: Boolean) : Serializable

    override fun setTitle(@StringRes titleId: Int) {
        supportActionBar?.setTitle(titleId)
    }

    /**
     * Set visibility and text of menu item (Save).
     * @param saveButtonVisible Visibility of menu item (Save).
     * @param saveButtonTextRes Text (string resource id) of menu item (Save).
     */
    fun showSaveButton(saveButtonVisible: Boolean, @StringRes saveButtonTextRes: Int) {
        this.saveButtonVisible = saveButtonVisible
        this.saveButtonTextRes = saveButtonTextRes
        // Forces onCreateOptionsMenu to run again so the new visibility and text take effect.
        supportInvalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // this is the only menu action
        menu?.add(10, 10, 10, saveButtonTextRes)
                ?.setVisible(saveButtonVisible)
                ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        return super.onCreateOptionsMenu(menu)
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    override fun watchUiChanges() = uiChangeObserver.layoutEvents

    /**
     * Releases what onResume attached, so logout events and branding updates only reach this
     * activity while it is in the foreground.
     */
    override fun onPause() {
        TorriNixApplication.eventBus.unregister(this)
        uiChangeObserver.stopWatching(this)
        mBrandingPresenter.destroy()
        super.onPause()
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        handleUserLoggedOut(event)
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.eventBus.register(this)
        uiChangeObserver.startWatching(this)
        mBrandingPresenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under list, the key onCreate reads back. After recreation the Save item is
        // hidden, with the default text, until showSaveButton runs again.
        outState.putSerializable("list", leaveStack)
        // do not save saveButtonTextRes and saveButtonVisible
    }
}

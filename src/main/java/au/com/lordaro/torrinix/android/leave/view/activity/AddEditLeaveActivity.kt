/*
 * Shows one leave screen at a time and keeps its own back stack of Item records, one per leave id,
 * so that going back returns to earlier leaves before the activity closes. onCreate reads the
 * intent extras built by buildIntent. It then rebuilds the stack from saved state, or calls
 * showLeave for the first leave. showLeave and onBackPressed both replace the fragment in
 * R.id.root and reuse a fragment found under its "LEAVE<id>" tag. Between onResume and onPause the
 * activity is registered on the bus and attached to the branding presenter. The save menu item is
 * drawn from fields that setSaveOptions changes.
 */
package au.com.lordaro.torrinix.android.leave.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.api.event.LoggedOutEvent
import au.com.lordaro.torrinix.android.branding.presenter.BrandingPresenter
import au.com.lordaro.torrinix.android.branding.view.ActivityResultRelay
import au.com.lordaro.torrinix.android.branding.view.BrandingHelper
import au.com.lordaro.torrinix.android.branding.view.BrandingView
import au.com.lordaro.torrinix.android.leave.view.fragment.AddEditLeaveFragment
import au.com.lordaro.torrinix.android.util.ResourceUtil
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.squareup.otto.Subscribe
import com.torrinix.service.branding.BrandingDto
import io.reactivex.m
import java.io.Serializable
import javax.inject.Inject

class AddEditLeaveActivity : BaseActivity(), BrandingView {

    private var saveVisible = false

    private var saveTitle = R.string.save

    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_leave)

        // getLong gives 0 when the key is absent, and takeIf maps 0 to null, so a missing id and
        // an explicit 0 both reach showLeave as 0.
        val leaveId = intent.extras?.getLong("leave_id")?.takeIf { it != 0L }
        val approveLeave = intent.extras?.getBoolean("approveLeaves", false)?:false
        val isManager = intent.extras?.getBoolean("isManager", false)?:false
        (application as TorriNixApplication).component.inject(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ResourceUtil.getString(R.string.app_name)
        }
        //restorefragments
        val items = savedInstanceState?.getSerializable("list")?.let { it as? ArrayList<Item> }

        // After recreation only the list is restored and no fragment transaction is made here;
        // showLeave runs only on a fresh start.
        if (items != null) {
            backStack.addAll(items)
        } else
        //show fragment for initial id
            showLeave(leaveId?:0, approveLeave, isManager)
    }



    /**
     * Sends resource-id titles to the support toolbar rather than the window title.
     */
    override fun setTitle(title: Int) {
        supportActionBar?.setTitle(title)
    }

    override fun onResume() {
        super.onResume()
        // Bus, relay and presenter are hooked up only while resumed; onPause undoes each one, so
        // events and branding reach only a visible activity.
        TorriNixApplication.bus.register(this)
        lifecycleHelper.onResume(this)
        mBrandingPresenter.attachView(this)
    }

    /**
     * Otto calls this for a LoggedOutEvent posted while the activity is registered, which is
     * between onResume and onPause.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent) {
        loggedOutReceived(event)
    }

    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        lifecycleHelper.onPause(this)
        mBrandingPresenter.detachView()
        super.onPause()
    }


    /**
     * Gets the onResume/onPause calls and supplies the observable returned by getLoadingStatus.
     */
    private val lifecycleHelper = ActivityResultRelay()

    /**
     * Moves the id to the top of the stack, so each id appears at most once; for example, stack
     * [1,2,3] followed by showLeave(2) gives [1,3,2]. The fragment is reused from its tag when the
     * manager still holds it, otherwise a new one is made.
     */
    fun showLeave(id: Long, approveLeaves: Boolean, isManager: Boolean) {
        //add item to backstack
        val item = Item(id, approveLeaves, isManager)

        //remove previous reference of id in the backstack list
        val alreadyExists = backStack.find { it.leaveId == id }
        alreadyExists?.apply {
            backStack.remove(alreadyExists)
        }
        //add new reference at the top boi
        backStack.add(item)
        //display fragment
        val fragment = supportFragmentManager.findFragmentByTag(leaveFragmentTag(id))
                ?: AddEditLeaveFragment.newInstance(id, approveLeaves, isManager)

       // replace swaps out whatever fragment is in R.id.root; the framework's own back stack is
       // never used, so backStack alone drives back navigation.
       supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out).replace(R.id.root, fragment, leaveFragmentTag(id)).commit()
    }

    //region backstack
    private val backStack = ArrayList<Item>()

    /**
     * Serializable so that the whole list can be put into the Bundle in onSaveInstanceState.
     */
    data class Item(val leaveId: Long, val canApproveLeaves: Boolean, val isManager: Boolean) : Serializable


    /**
     * With two or more entries it drops the top one and shows the new top; for example, [1,3,2]
     * becomes [1,3] and LEAVE3 is shown. With one entry or none, the default back handling runs.
     */
    override fun onBackPressed() {
        if(backStack.size > 1) {
            //remove current reference
            backStack.removeAt(backStack.size - 1)
            //previous reference stays on top as the displayed one
            val (leaveId, canApproveLeaves, isManager ) = backStack[backStack.size - 1]

            val fragment = supportFragmentManager.findFragmentByTag(leaveFragmentTag(leaveId))
                    ?: AddEditLeaveFragment.newInstance(leaveId, canApproveLeaves, isManager)
            supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out).replace(R.id.root, fragment, leaveFragmentTag(leaveId)).commit()
        } else {
            super.onBackPressed()
        }

    }







    /**
     * Builds the fragment tag that both showLeave and onBackPressed look up; id 42 gives
     * "LEAVE42".
     */
    private fun leaveFragmentTag(id: Long) = "LEAVE$id"

    //endregion backstack

    override fun applyBranding(branding: BrandingDto) {
        BrandingHelper.applyTo(this, branding)
    }

    /**
     * Loading status comes straight from the relay's observable.
     */
    override fun getLoadingStatus(): m<Boolean> = lifecycleHelper.getObservable()

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Group, id and order are all 10; the title and visibility come from the fields that
        // setSaveOptions last set.
        menu?.add(10,10,10, saveTitle)?.setVisible(saveVisible)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Stores the new state and invalidates the menu, which rebuilds it through onCreateOptionsMenu
     * with these values.
     */
    fun setSaveOptions(itemVisible: Boolean, itemTitle: Int) {
        saveVisible = itemVisible
        this.saveTitle = itemTitle

        supportInvalidateOptionsMenu()
    }


    fun goBack() {
        // Same as pressing back, so the stack popping rules of onBackPressed apply.
        onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Saved under "list", the key onCreate reads to restore the stack.
        outState?.putSerializable("list", backStack)
    }



    companion object IntentBuilder {
        fun buildIntent(context: Context, leaveId: Long? = null, approveLeaves: Boolean = false, isManager: Boolean = false): Intent {
            val intent = Intent(context, AddEditLeaveActivity::class.java)
            // leave_id is written only when given; the two flags are always written, false by
            // default.
            leaveId?.apply { intent.putExtra("leave_id", this) }
            intent.putExtra("approveLeaves", approveLeaves)
            intent.putExtra("isManager", isManager)
            return intent
        }
    }



}

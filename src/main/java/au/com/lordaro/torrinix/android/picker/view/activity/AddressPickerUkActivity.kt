/*
 * An Android screen where the user searches for and picks an address. It acts as the passive view
 * for an injected picker presenter and a branding presenter. Typed text goes through a TextWatcher
 * into a BehaviorSubject, which the presenter reads via watchSearch. The presenter sends result
 * lists back through updateContent and ends the screen through pickItem or closeActivity, each of
 * which sets the activity result. Bus registration, layout watching, listeners and presenter
 * attachment are set up in onResume and undone in onPause, so the presenters reach the view only
 * while it is in the foreground.
 */
package au.com.lordaro.torrinix.android.picker.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.adapter.Item as ListItem
import au.com.lordaro.torrinix.android.util.KeyboardUtils
import au.com.lordaro.torrinix.android.data.profile.AddressSearchQuery
import au.com.lordaro.torrinix.android.picker.model.AddressPickerItem
import au.com.lordaro.torrinix.android.addresspicker.injection.AddressPickerUkComponentImpl as DaggerAddressPickerUkComponentImpl
import au.com.lordaro.torrinix.android.addresspicker.injection.PostcodePresenterFactory
import au.com.lordaro.torrinix.android.binding.ActivitySearchAddressBinding
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.addresspicker.BaseSelectItemPresenter
import au.com.lordaro.torrinix.android.picker.list.AddressPickerView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView

import com.torrinix.service.branding.BrandingDto

import com.squareup.otto.Subscribe

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class AddressPickerUkActivity : BaseActivity(), AddressPickerView, BrandingView {

    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter

    @Inject
    lateinit var mPickerPresenter: BaseSelectItemPresenter

    private val uiChangeTracker = GlobalLayoutWatcher()

    private val handler = Handler()

    private lateinit var binding: ActivitySearchAddressBinding

    private val adapter = ItemAdapter()

    /**
     * Seeded with an empty string, so any subscriber at once gets the latest query even before the
     * user types; each later value is the full field text, not a delta.
     */
    val searchSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    companion object {

        // The extra keys written here must match the ones read back in inject and onCreate.
        fun createIntent(context: Context, titleRes: Int, existingAddress: String?, suburbId: Long?): Intent {
            val intent = Intent(context, AddressPickerUkActivity::class.java)
            intent.putExtra("titleRes", titleRes)
            intent.putExtra("existingAddress", existingAddress)
            intent.putExtra("ARG_SUBURB_ID", suburbId)
            return intent
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun inject() {

        // Bundle.getLong returns 0 when the key is absent, so the elvis throw fires only when the
        // intent or its extras are null.
        val suburbId =
            intent?.extras?.getLong("ARG_SUBURB_ID") ?: throw IllegalStateException("suburbId must be provided")

        val titleRes = intent?.extras?.getInt("titleRes") ?: throw IllegalStateException("title res must provided")

        // Builds the picker component from the app component plus a module carrying the title
        // resource and suburb id, then fills the @Inject fields.
        DaggerAddressPickerUkComponentImpl.builder()
            .setAppComponent((application as TorriNixApplication).appComponent)
            .setModule(PostcodePresenterFactory(titleRes, suburbId))
            .build()
            .inject(this)
    }

    /**
     * The result is set only after delay milliseconds, on the handler's thread; the caller
     * receives the picked item under the "item" extra.
     */
    override fun pickItem(selectItem: AddressPickerItem, delay: Long) {
        handler.postDelayed(
            {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("item", selectItem)
                })
                supportFinishAfterTransition()
            },
            delay
        )
    }

    /**
     * When the text watcher is attached, clearing the field also pushes "" into searchSubject.
     */
    override fun clearSearch() {
        binding.edtSearch.setText("")
    }

    override fun closeActivity() {
        setResult(Activity.RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    override fun hideClearButton() {
        binding.imgClear.visibility = View.INVISIBLE
    }

    override fun watchSearch(): Observable<String> {
        return searchSubject
    }

    override fun showClearButton() {
        binding.imgClear.visibility = View.VISIBLE
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, binding.edtSearch)
    }

    /**
     * Back does not call super: the screen closes only when the presenter decides, for example by
     * calling closeActivity.
     */
    override fun onBackPressed() {
        mPickerPresenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchAddressBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.imgClear.setOnClickListener {
            mPickerPresenter.onSearchCleared()
        }
        setupRecyclerView()
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        val ab = supportActionBar
        if (ab != null) ab.setDisplayHomeAsUpEnabled(true)
        // Prefill only on first creation; on recreation the EditText restores its own text, which
        // would otherwise be overwritten.
        if (savedInstanceState == null) {
            val intent = intent
            val extras = intent?.extras
            val existingAddress = if (intent != null && extras != null)
                extras.getString("existingAddress")
            else
                null
            if (existingAddress != null) {
                binding.edtSearch.setText(existingAddress)
                // Puts the cursor at the end, for example at index 10 for "12 High St".
                binding.edtSearch.setSelection(existingAddress.length)
            }
        }
        binding.edtSearch.requestFocus()
        analytics.trackScreen(this, AddressSearchQuery)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow follows the same presenter path as the back button.
            android.R.id.home -> mPickerPresenter.onBackPressed()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Mirrors onResume in reverse roles: the watcher and adapter listener are detached so no
     * typing or clicks reach the presenters after they are destroyed.
     */
    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        mBrandingPresenter.destroy()
        uiChangeTracker.stopWatching(this)
        binding.edtSearch.removeTextChangedListener(textWatcher)
        mPickerPresenter.destroy()
        adapter.setListener(null)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus.register(this)
        uiChangeTracker.startWatching(this)
        mBrandingPresenter.attachView(this)
        mPickerPresenter.attachView(this)
        adapter.setListener(mPickerPresenter)
        binding.edtSearch.addTextChangedListener(textWatcher)
        // Re-emits the current text after attaching, so the presenter sees the query as it stands
        // now, including text prefilled in onCreate before the watcher was added.
        searchSubject.onNext(binding.edtSearch.text.toString())
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    // Tells the presenter when the user starts dragging the list
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Reacts only to a user drag, not to settling or idle states.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mPickerPresenter.onHideKeyboardRequested()
            }
        }
    }

    override fun scrollToTop() {
        // Posted with a 200 ms delay on the list's message queue instead of scrolling immediately.
        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(0)
        }, 200)
    }

    override fun setTitle(@StringRes titleRes: Int) {
        val ab = supportActionBar
        if (ab != null) ab.setTitle(titleRes)
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    /**
     * Passes the new list to the adapter's diff and returns its result to the presenter.
     */
    override fun updateContent(newItems: List<ListItem>): List<Int> {
        return adapter.calculateDiff(newItems)
    }

    /**
     * Otto delivers this event only between the bus register in onResume and the unregister in
     * onPause.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent) {
        handleUserLoggedOut(event)
    }

    /**
     * Layout events come from the watcher, which runs only between onResume and onPause.
     */
    override fun watchUiChanges(): Observable<Boolean> {
        return uiChangeTracker.layoutEvents
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Emits the whole current text on every change; a null sequence is skipped.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                searchSubject.onNext(it.toString())
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}

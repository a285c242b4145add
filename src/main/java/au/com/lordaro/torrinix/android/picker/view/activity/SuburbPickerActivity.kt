/*
 * Lets the user search for a suburb and returns the pick to the activity that started it, while
 * the injected SimpleItemPresenter decides what the screen does. Typing in the search field is
 * pushed into searchSubject, which is handed to the presenter through searchTextChanges. The
 * presenter then calls back into view methods to refresh the list, toggle the clear button, hide
 * the keyboard or close the screen. The presenter, adapter listener, text watcher, scroll listener
 * and event bus are attached in onResume and detached in onPause, so callbacks only flow while the
 * screen is resumed. Injection builds the presenter from the SuburbPickerOptions carried in the
 * launching intent.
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
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.addresspicker.injection.PickerOptionsPresenterFactory
import au.com.lordaro.torrinix.android.addresspicker.injection.SuburbPickerComponentImpl
import au.com.lordaro.torrinix.android.addresspicker.SimpleItemPresenter
import au.com.lordaro.torrinix.android.picker.list.SuburbPickerView2
import au.com.lordaro.torrinix.android.binding.ActivitySearchAddressBinding
import au.com.lordaro.torrinix.android.data.profile.SuburbsQuery
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.picker.model.SuburbOptionPicked
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.util.KeyboardUtils
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class SuburbPickerActivity : BaseActivity(), SuburbPickerView2, BrandingView {

    companion object {
        /**
         * Stores the options under the "options" key, which the options getter reads back;
         * SuburbPickerOptions is Serializable, so putExtra accepts it.
         */
        fun createIntent(context: Context, options: SuburbPickerOptions): Intent {
            return Intent(context, SuburbPickerActivity::class.java).also {
                it.putExtra("options", options)
            }
        }
    }

    @field:Inject
    lateinit var mBrandingPresenter: BrandingPresenter

    @field:Inject
    lateinit var mPickerPresenter: SimpleItemPresenter

    private lateinit var binding: ActivitySearchAddressBinding
    private val uiChangeDispatcher = GlobalLayoutWatcher()
    private val handler = Handler()
    private val adapter = ItemAdapter()
    /**
     * Starts with "" so that a subscriber always receives a value at once. As a BehaviorSubject it
     * replays the latest text to anyone who subscribes later, such as the presenter when it
     * attaches in onResume.
     */
    val searchSubject = BehaviorSubject.createDefault<String>("")

    val options: SuburbPickerOptions
        get() = intent?.extras?.getSerializable("options") as SuburbPickerOptions

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // Only the start of a user drag asks the presenter to hide the keyboard; settling
                // and idle states are ignored.
                RecyclerView.SCROLL_STATE_DRAGGING -> mPickerPresenter.onHideKeyboardRequested()
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editabel: Editable?) {}

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Each change emits the whole current text, not just the edited span; a null sequence
            // emits nothing.
            sequence?.let { searchSubject.onNext(sequence.toString()) }
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            adapter = this@SuburbPickerActivity.adapter
            layoutManager = LinearLayoutManager(this@SuburbPickerActivity)
        }
    }

    /**
     * Passes the intent's options into the component, so the injected presenter works with the
     * same options this activity was launched with.
     */
    override fun inject() {
        SuburbPickerComponentImpl.builder()
                .setAppComponent((application as TorriNixApplication).appComponent)
                .setModule(PickerOptionsPresenterFactory(options))
                .build().inject(this)
    }

    override fun clearSearchField() {
        // While textWatcher is registered, this also sends "" into searchSubject.
        binding.edtSearch.setText("")
    }

    override fun closeActivity() {
        // Leaving without a pick reports RESULT_CANCELED and no "item" extra.
        setResult(Activity.RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    override fun hideClearButton() {
        binding.imgClear.visibility = View.INVISIBLE
    }

    override fun searchTextChanges(): Observable<String> {
        return searchSubject
    }

    override fun showClearButton() {
        binding.imgClear.visibility = View.VISIBLE
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, binding.edtSearch)
    }

    override fun updateContent(newItems: List<Item>): List<Int> {
        return adapter.calculateDiff(newItems)
    }

    override fun closeActivityWithSuburb(suburb: SuburbOptionPicked, delay: Long) {
        // The result is set and the screen finished only after delay milliseconds. The Handler was
        // created when the activity was constructed, so this runs on that thread's looper.
        handler.postDelayed({
            val data = Intent()
            with(data) {
                putExtra("item", suburb)
                this@SuburbPickerActivity.setResult(Activity.RESULT_OK, data)
                this@SuburbPickerActivity.supportFinishAfterTransition()
            }
        }, delay)
    }

    override fun onBackPressed() {
        // super is not called, so the presenter decides whether back closes the screen, for
        // example through closeActivity.
        mPickerPresenter.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivitySearchAddressBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.imgClear.setOnClickListener {
            mPickerPresenter.onSearchCleared()
        }

        setupRecyclerView()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Prefills only on first creation; on recreation the field's own saved state holds the
        // text. The cursor goes to the end, so "Carlton" gets selection 7.
        if (bundle == null) {
            options.existingSuburb?.let {
                binding.edtSearch.setText(it)
                binding.edtSearch.setSelection(it.length)
            }
        }
        binding.edtSearch.requestFocus()
        analytics.trackScreen(this, SuburbsQuery)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar Up arrow is routed to the presenter, and super's result is still
            // returned.
            mPickerPresenter.onClose()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Undoes what onResume set up, so bus events, presenter callbacks and list taps stop while
        // paused.
        TorriNixApplication.getEventBus().unregister(this)
        mBrandingPresenter.destroy()
        uiChangeDispatcher.stopWatching(this)
        binding.edtSearch.removeTextChangedListener(textWatcher)
        mPickerPresenter.destroy()
        adapter.setListener(null)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.getEventBus().register(this)
        uiChangeDispatcher.startWatching(this)
        mBrandingPresenter.attachView(this)
        mPickerPresenter.attachView(this)
        adapter.setListener(mPickerPresenter)
        binding.edtSearch.addTextChangedListener(textWatcher)
        // The watcher only fires on later edits, so the field's current text is pushed here
        // explicitly. This makes the subject match a prefilled or restored field.
        searchSubject.onNext(binding.edtSearch.text.toString())
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun scrollToTop() {
        // Posted on the RecyclerView with a 200 ms delay rather than scrolled at once.
        binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 200)
    }

    override fun setTitle(titleRes: Int) {
        supportActionBar?.setTitle(titleRes)
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    override fun watchUiChanges(): Observable<Boolean> {
        return uiChangeDispatcher.layoutEvents
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent) {
        handleUserLoggedOut(event)
    }

}

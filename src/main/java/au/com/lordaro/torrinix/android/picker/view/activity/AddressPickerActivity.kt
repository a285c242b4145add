/*
 * Runs an Android screen where the user searches for an address, and returns the chosen
 * AddressItem to the caller as an activity result. Callers launch it with createIntent. inject
 * reads those extras to build the picker presenter and throws if the intent or its extras are
 * missing. Typed text goes from the search field through a TextWatcher into searchSubject, which
 * watchSearch hands to the presenter. The activity implements the view callbacks, such as
 * updateContent, pickItem and closeActivity. Bus registration, listeners and presenter attachment
 * are set up in onResume and undone in onPause, so both presenters are attached only while the
 * screen is resumed.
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
import au.com.lordaro.torrinix.android.addresspicker.BaseAddressPickerPresenter
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.binding.ActivitySearchAddressBinding
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.data.profile.AddressSearchQuery
import au.com.lordaro.torrinix.android.addresspicker.injection.AddressPresenterFactory
import au.com.lordaro.torrinix.android.addresspicker.injection.AddressPickerComponentImpl
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.picker.list.SuburbPickerView
import au.com.lordaro.torrinix.android.picker.model.AddressItem
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.KeyboardUtils
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class AddressPickerActivity : BaseActivity(), SuburbPickerView, BrandingView {

    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter
    @Inject
    lateinit var mPickerPresenter: BaseAddressPickerPresenter

    private val adapter = ItemAdapter()
    private val uiChangesWatcher = GlobalLayoutWatcher()
    private lateinit var binding: ActivitySearchAddressBinding

    /**
     * Handler() binds to the looper of the thread that constructs the activity, which for an
     * activity is the main thread, so the result delivery posted by pickItem runs on the UI
     * thread.
     */
    private val handler = Handler()

    // Hide the keyboard as soon as the user starts dragging the list
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mPickerPresenter.onHideKeyboardRequested()
            }
        }
    }

    /**
     * The result is posted, not set directly, so the screen finishes only after delayMillis has
     * passed; with 0 it still waits for the next pass of the message loop. The caller must read
     * the item back under the extra key "item".
     */
    override fun pickItem(item: AddressItem, delayMillis: Long) {
        handler.postDelayed({
            val returnIntent = Intent()
            returnIntent.putExtra("item", item)
            setResult(Activity.RESULT_OK, returnIntent)
            supportFinishAfterTransition()
        }, delayMillis)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Null text is ignored. Every edit while the watcher is attached, including the empty
        // string that clearSearch sets, becomes a new search query.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                searchSubject.onNext(s.toString())
            }
        }

    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@AddressPickerActivity.adapter
            layoutManager = LinearLayoutManager(this@AddressPickerActivity)
        }
    }

    @Subscribe
    fun userLoggedOut(loggedOut: LoggedOutEvent) {
        handleUserLoggedOut(loggedOut)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySearchAddressBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The clear button does not empty the field itself; it asks the presenter, which can call
        // clearSearch back.
        binding.imgClear.setOnClickListener { mPickerPresenter.onSearchCleared() }

        setupRecyclerView()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The address is prefilled only on first creation, because on recreation the EditText
        // restores its own text. setSelection puts the cursor after the last character, for
        // example at 12 for a 12-character address.
        if (savedInstanceState == null) {
            val existingAddress = intent?.extras?.getString("existingAddress")

            existingAddress?.let { address ->
                binding.edtSearch.setText(address)
                binding.edtSearch.setSelection(address.length)
            }
        }

        binding.edtSearch.requestFocus()
        analytics.trackScreen(this, AddressSearchQuery)
    }

    /**
     * Bundle.getInt and getBoolean return 0 and false for absent keys, so their elvis branches
     * throw only when the intent or its extras are null. A missing countryCode throws because
     * getString returns null. The injected fields are lateinit, so this must finish before
     * onResume uses either presenter.
     */
    override fun inject() {
        val countryCode = intent?.extras?.getString("countryCode")
                ?: throw IllegalStateException("country code nmust be provided")

        val titleRes = intent?.extras?.getInt("titleRes")
                ?: throw IllegalStateException("title res must provided")

        val matchAddressToSuburbsFlag = intent?.extras?.getBoolean("matchAddressToTorriNixSuburbs")
                ?: throw IllegalStateException("matchAddressToTorriNixSuburbs must provided")

        val canSelectUserInput = intent?.extras?.getBoolean("canSelectUserInput")
                ?: throw IllegalStateException("canSelectUserInput must provided")

        AddressPickerComponentImpl.builder()
                .setAppComponent((application as TorriNixApplication).getAppComponent())
                .setModule(AddressPresenterFactory(
                        titleRes,
                        countryCode,
                        matchAddressToSuburbsFlag,
                        canSelectUserInput
                ))
                .build()
                .inject(this)
    }

    override fun clearSearch() {
        binding.edtSearch.setText("")
    }

    override fun hideClearButton() {
        binding.imgClear.visibility = View.INVISIBLE
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, binding.edtSearch)
    }

    /**
     * Despite its name, this shows the message in an alert dialog titled with the place-details
     * failure string and leaves the search field unchanged.
     */
    override fun setSearchText(message: String) {
        Dialogs.showAlertDialog(
                resources.getString(R.string.google_place_fetching_details_failed),
                message,
                this
        ).show()
    }

    /**
     * super is not called, so Back closes the screen only if the presenter responds with
     * closeActivity or pickItem.
     */
    override fun onBackPressed() {
        mPickerPresenter.onBackPressed()
    }

    override fun showClearButton() {
        binding.imgClear.visibility = View.VISIBLE
    }

    override fun closeActivity() {
        setResult(Activity.RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    /**
     * Home is reported to the presenter as Done, and the superclass handling still runs and
     * supplies the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            mPickerPresenter.onDoneClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun scrollToTop() {
        binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 200)
    }

    /**
     * titleId is used as a string resource id on the support action bar.
     */
    override fun setTitle(titleId: Int) {
        supportActionBar?.setTitle(titleId)
    }

    /**
     * Starting with "" means a subscriber always gets a value right away: the latest query, or the
     * empty string before any text exists.
     */
    val searchSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    override fun watchSearch(): Observable<String> = searchSubject

    override fun watchUiChanges() = uiChangesWatcher.layoutEvents

    /**
     * The steps mirror onResume: bus, branding, layout watching, text watching, picker presenter,
     * adapter listener and scroll listener are all released. Both presenters are destroyed on
     * every pause and reattached on the next resume.
     */
    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        mBrandingPresenter.destroy()
        uiChangesWatcher.stopWatching(this)
        binding.edtSearch.removeTextChangedListener(textWatcher)

        mPickerPresenter.destroy()

        adapter.setListener(null)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        TorriNixApplication.bus.register(this)
        uiChangesWatcher.startWatching(this)

        mBrandingPresenter.attachView(this)
        mPickerPresenter.attachView(this)

        // Item clicks in the list go to the presenter; onPause clears this with null.
        adapter.setListener(mPickerPresenter)

        binding.edtSearch.addTextChangedListener(textWatcher)
        // The watcher reports only changes made after it is added, so the current text is pushed
        // explicitly. This covers a prefilled existing address or restored text, and after a pause
        // and resume it emits the same query again.
        searchSubject.onNext(binding.edtSearch.text.toString())
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Returns whatever ItemAdapter.calculateDiff produces for the new items.
     */
    override fun updateContent(newItems: List<Item>): List<Int> {
        return adapter.calculateDiff(newItems)
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    /**
     * The extra keys written here must match those read in inject and onCreate. A null
     * existingAddress means nothing is prefilled.
     */
    companion object IntentFactory {
        fun createIntent(
                context: Context,
                titleRes: Int,
                countryCode: String,
                existingAddress: String?,
                matchAddressToSuburbsFlag: Boolean,
                canSelectUserInput: Boolean
        ): Intent {
            return Intent(context, AddressPickerActivity::class.java).apply {
                putExtra("titleRes", titleRes)
                putExtra("countryCode", countryCode)
                putExtra("existingAddress", existingAddress)
                putExtra("matchAddressToTorriNixSuburbs", matchAddressToSuburbsFlag)
                putExtra("canSelectUserInput", canSelectUserInput)
            }
        }
    }
}

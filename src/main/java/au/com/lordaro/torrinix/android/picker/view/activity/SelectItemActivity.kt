/*
 * An Android screen that shows a list of selectable items, optionally narrowed by typed search
 * text and optionally paired with a date-range picker, and returns the user's choice to its caller
 * as an activity result. Callers build the launch Intent through the companion factories, and
 * inject() reads those extras back into the presenter module, so the extras must be present when
 * injection runs. The activity is a passive view. Between onResume and onPause it feeds
 * DatePickerPresenter with search text, list clicks, scroll drags and picked dates. The presenter
 * calls back into the view methods to change the UI or to finish with a result.
 */
package au.com.lordaro.torrinix.android.picker.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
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
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.KeyboardUtils
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.addresspicker.injection.SelectItemComponentImpl
import au.com.lordaro.torrinix.android.addresspicker.injection.SelectItemPresenterFactory
import au.com.lordaro.torrinix.android.addresspicker.DatePickerPresenter
import au.com.lordaro.torrinix.android.picker.list.FilterPickerView
import au.com.lordaro.torrinix.android.binding.ActivitySelectItemBinding
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.dialog.DatePickerFactory

import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.leave.model.DateSearchFilter

import com.squareup.otto.Subscribe

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

class SelectItemActivity : BaseActivity(), FilterPickerView, BrandingView {

    lateinit var binding: ActivitySelectItemBinding

    @Inject lateinit var presenter: DatePickerPresenter
    @Inject lateinit var brandingPresenter: BrandingPresenter

    private val uiChanges = GlobalLayoutWatcher()

    private val handler = Handler()
    private val adapter = ItemAdapter()

    /**
     * Seeded with the empty string, so a subscriber to searchTextChanges gets the current query at
     * once, starting from no filter before any typing.
     */
    val searchSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    private fun showDatePicker(date: Date, tag: String, requestCode: Int) {
        val fragment = DatePickerFactory.create(requestCode.toLong(), date)
        fragment.show(supportFragmentManager, tag)
    }

    /**
     * Only the drag state triggers this, not settling or idle. The presenter decides whether to
     * respond by calling hideKeyboard.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) presenter.onHideKeyboardRequested()
        }
    }

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        // Each change pushes the whole current text, not just the edited part, into searchSubject.
        // A null sequence is skipped.
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            charSequence
                ?.let { searchSubject.onNext(it.toString()) }
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Pressing OK reports the acknowledgement to the presenter, which chooses what happens after
     * the error.
     */
    override fun showErrorMessage(titleRes: Int, messageRes: Int) {
        Dialogs.createThemedBuilder(this)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok, { _, _ -> presenter.onErrorAcknowledged() })
            .show()
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike the GONE used for the list and the
     * search bar.
     */
    override fun hideClearButton() {
        binding.imgClear.visibility = View.INVISIBLE
    }

    override fun setItems(items: List<Item>) {
        adapter.updateItems(items)
    }

    override fun hideList() {
        binding.recyclerView.visibility = View.GONE
    }

    override fun clearSearchField() {
        binding.edtSearch.setText("")
    }

    override fun showClearButton() {
        binding.imgClear.visibility = View.VISIBLE
    }

    override fun setTitle(resId: Int) {
        supportActionBar?.setTitle(resId)
    }

    /**
     * The id is the request code passed to showDatePicker. Code 1 comes from setDateTo and goes to
     * onEndDateChanged; code 2 comes from setDateFrom and goes to onStartDateChanged. Other ids
     * are ignored.
     */
    override fun onDateSet(id: Long, newDate: Date) {
        when (id.toInt()) {
            1 -> presenter.onEndDateChanged(newDate)
            2 -> presenter.onStartDateChanged(newDate)
        }
    }

    override fun inject() {
        // The items list throws only when it or the extras bundle is absent. Bundle.getInt returns
        // 0 for a missing key, so the three resource lookups below throw only when the extras
        // bundle itself is missing.
        val items = intent?.extras?.getParcelableArrayList<SelectItem>(ITEMS)
                ?: throw IllegalStateException("some items nmust be provided")
        val titleRes = intent?.extras?.getInt(TITLE_RES)
                ?: throw IllegalStateException("title res must provided")
        val titleResEmptyState = intent?.extras?.getInt(TITLE_RES_EMPTY_STATE)
                ?: throw IllegalStateException("title empty state res must provided")
        val messageResEmptyState = intent?.extras?.getInt(MESSAGE_RES_EMPTY_STATE)
                ?: throw IllegalStateException("message empty state res must provided")
        // Multiple selection defaults to false and search to true when the extra or the bundle is
        // absent. The filter stays null unless a DateSearchFilter was stored.
        val allowMultipleItems = intent?.extras?.getBoolean(ALLOW_MULTIPLE_ITEMS, false) ?: false
        val searchEnabled = intent?.extras?.getBoolean(SEARCH_ENABLED, true) ?: true
        val filter = intent?.extras?.getSerializable(INCLUDE_DATE_PICKER) as? DateSearchFilter
        // Combines the application's app component with a module holding the launch values, then
        // fills presenter and brandingPresenter on this activity.
        SelectItemComponentImpl.builder().setAppComponent((application as TorriNixApplication).appComponent)
                .setModule(SelectItemPresenterFactory(items, titleRes, titleResEmptyState, messageResEmptyState, allowMultipleItems, searchEnabled,  filter) )
                .build()
                .inject(this)
    }

    /**
     * The cancel path sets no data Intent, so the caller receives RESULT_CANCELED with no extras.
     */
    override fun closeActivity() {
        setResult(Activity.RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    /**
     * Finishing is posted to the handler and delayed by duration milliseconds. A single item and
     * the list of items both travel under the ITEM key, so the caller must read that extra in the
     * form it expects.
     */
    override fun closeActivityWithItem(selectItem: SelectItem, duration: Long) {
        handler.postDelayed({
            val intent = Intent()
            intent.putExtra(ITEM, selectItem)
            setResult(Activity.RESULT_OK, intent)
            supportFinishAfterTransition()
        }, duration)
    }

    override fun closeActivityWithSuccess(items: ArrayList<SelectItem>, duration: Long){
        handler.postDelayed({
            val intent = Intent()
            intent.putParcelableArrayListExtra(ITEM, items)
            setResult(Activity.RESULT_OK, intent)
            supportFinishAfterTransition()
        }, duration)
    }

    /**
     * The date filter uses the separate CUSTOM_DATE key, so a caller can tell it apart from item
     * results.
     */
    override fun closeActivityWithSuccess(filter: DateSearchFilter, duration: Long) {
        handler.postDelayed({
            val intent = Intent()
            intent.putExtra(CUSTOM_DATE, filter)
            setResult(Activity.RESULT_OK, intent)
            supportFinishAfterTransition()
        }, duration)
    }

    override fun watchUiChanges(): Observable<Boolean> {
        return uiChanges.layoutEvents
    }

    override fun searchTextChanges(): Observable<String> {
        return searchSubject
    }

    /**
     * The scroll runs 200 ms later on the RecyclerView's message queue rather than immediately.
     */
    override fun scrollToTop() {
        binding.recyclerView.postDelayed({binding.recyclerView.scrollToPosition(0)}, 200)
    }

    /**
     * Opens the picker with request code 2, which onDateSet routes to
     * presenter.onStartDateChanged.
     */
    override fun setDateFrom(dateTo: Date) {
        showDatePicker(dateTo, "openEndtDatePicker", 2)
    }

    /**
     * Opens the picker with request code 1, which onDateSet routes to presenter.onEndDateChanged.
     */
    override fun setDateTo(dateFrom: Date) {
        showDatePicker(dateFrom, "openStartDatePicker", 1)
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, binding.edtSearch)
    }

    override fun hideSearchBar() {
        binding.layoutNotes.visibility = View.GONE
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Only inflates the layout and wires static pieces here; presenters are attached in onResume.
     * The clear-button click relies on presenter having been injected before any click can occur.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.imgClear.setOnClickListener { presenter.onSearchCleared() }
        setupRecyclerView()
    }

    /**
     * Reverses every registration made in onResume and destroys both presenters. Nulling the
     * adapter listener keeps list taps during pause from reaching a destroyed presenter, so each
     * onResume must rebuild the wiring in full.
     */
    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        brandingPresenter.destroy()
        uiChanges.stopWatching(this@SelectItemActivity)
        binding.edtSearch.removeTextChangedListener(searchWatcher)
        presenter.destroy()
        adapter.listener = null
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    /**
     * The presenter is attached before it becomes the adapter listener and before the text watcher
     * is added, so every click or keystroke it receives arrives after attachView.
     */
    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus.register(this)
        uiChanges.startWatching(this@SelectItemActivity)
        brandingPresenter.attachView(this)
        presenter.attachView(this@SelectItemActivity)
        adapter.listener = presenter
        binding.edtSearch.addTextChangedListener(searchWatcher)
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * The Up arrow is handed to presenter.onClose, but the call still falls through to super and
     * returns its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> presenter.onClose()

        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    /**
     * super is not called, so Back closes the screen only if the presenter chooses to, for example
     * through closeActivity.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Otto delivers this only while the activity is registered on the bus, which is between
     * onResume and onPause.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent) {
        handleUserLoggedOut(event)
    }

    /**
     * These keys are shared by the factories that write the extras, by inject() that reads them,
     * and by the result Intents.
     */
    companion object IntentFactory {
        private val ITEMS = "items"
        private val TITLE_RES = "titleRes"
        private val TITLE_RES_EMPTY_STATE = "titleResEmptyState"
        private val ITEM = "item"
        private val ALLOW_MULTIPLE_ITEMS = "allowMultipleItems"
        private val CUSTOM_DATE = "customDate"
        private val MESSAGE_RES_EMPTY_STATE = "messageResEmptyState"
        private val INCLUDE_DATE_PICKER = "includeDatePicker"
        private val SEARCH_ENABLED = "searchEnabled"

        /**
         * This factory always sets multiple selection to true and stores no date filter, so
         * inject() reads the filter as null.
         */
        fun createIntent(context: Context, items: ArrayList<SelectItem>, titleRes: Int, titleResEmptyState: Int, messageResEmptyState: Int, searchEnabled : Boolean = true): Intent {
            val intent = Intent(context, SelectItemActivity::class.java)
            intent.putExtra(ITEMS, items)
            intent.putExtra(ALLOW_MULTIPLE_ITEMS, true)
            intent.putExtra(TITLE_RES, titleRes)
            intent.putExtra(TITLE_RES_EMPTY_STATE, titleResEmptyState)
            intent.putExtra(MESSAGE_RES_EMPTY_STATE, messageResEmptyState)
            intent.putExtra(SEARCH_ENABLED, searchEnabled)
            return intent
        }

        /**
         * This factory always sets multiple selection to false. A null includeDatePickr is stored
         * as null and read back as null by the safe cast in inject().
         */
        fun createIntentWithDate(context: Context, items: ArrayList<SelectItem>, titleRes: Int, titleResEmptyState: Int, messageResEmptyState: Int, searchEnabled: Boolean = true, includeDatePickr: DateSearchFilter? = null): Intent {
            val intent = Intent(context, SelectItemActivity::class.java)
            intent.putExtra(ITEMS, items)
            intent.putExtra(ALLOW_MULTIPLE_ITEMS, false)
            intent.putExtra(TITLE_RES, titleRes)
            intent.putExtra(TITLE_RES_EMPTY_STATE, titleResEmptyState)
            intent.putExtra(MESSAGE_RES_EMPTY_STATE, messageResEmptyState)
            intent.putExtra(SEARCH_ENABLED, searchEnabled)
            intent.putExtra(INCLUDE_DATE_PICKER, includeDatePickr)
            return intent
        }
    }
}

/*
 * Runs the screen for adding or editing one expense line item. It reads the expense and an
 * optional line item from its launching intent, builds a dependency component from them, and then
 * acts as a passive view that the injected presenter drives. The presenter, event bus
 * registration, adapter click handler, result relay and branding presenter are all attached in
 * onResume and released in onPause, so presenter callbacks and list clicks reach the screen only
 * while it is resumed. Location, category and tax code pickers are separate activities started
 * with distinct request codes, and onActivityResult routes each chosen item back to the matching
 * presenter method. Saving or deleting finishes the screen with the item under "item", plus a
 * deleted flag for deletions.
 */
package au.com.lordaro.torrinix.android.expense.view.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import au.com.lordaro.torrinix.android.ActivityNavigator
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.api.event.LoggedOutEvent
import au.com.lordaro.torrinix.android.branding.presenter.BrandingPresenter
import au.com.lordaro.torrinix.android.branding.view.ActivityResultRelay
import au.com.lordaro.torrinix.android.branding.view.BrandingHelper
import au.com.lordaro.torrinix.android.branding.view.BrandingView
import au.com.lordaro.torrinix.android.expense.injection.ExpenseModule
import au.com.lordaro.torrinix.android.expense.injection.LineItemComponent
import au.com.lordaro.torrinix.android.expense.presenter.AddEditLineItemPresenter
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.view.AddEditLineItemView
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.dialog.AmountDialog
import au.com.lordaro.torrinix.android.view.common.dialog.DatePickerFragment
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemAdapter
import au.com.lordaro.torrinix.android.view.recycleview.ListItemSmoother

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.otto.Subscribe
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.expense.ExpenseCategoryListDto
import com.torrinix.service.expense.LineItemDto
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.TaxCodeListDto

import io.reactivex.Observable

import java.util.Date

class AddEditLineItemActivity : BaseActivity(), BrandingView, AddEditLineItemView, DatePickerFragment.Listener,
        AmountDialog.Listener {
    /**
     * Holds the intent keys, request codes and save menu id; createIntent writes exactly the
     * extras that onCreate reads back.
     */
    companion object IntentFactory {
        private val EXTRA_EXPENSE = "create_expense"
        private val EXTRA_LINE_ITEM = "line_item"
        private val MENU_SAVE = 10
        private val REQUEST_LOCATION = 0
        private val REQUEST_CATEGORY = 1
        private val REQUEST_TAX_CODE = 2

        val expenseExtraKey: String get() = EXTRA_EXPENSE
        val lineItemExtraKey: String get() = EXTRA_LINE_ITEM

        /**
         * The expense extra is always written, while the line item extra is added only when a dto
         * is given, so a null dto makes onCreate read null for the line item.
         */
        fun createIntent(context: Context, expense: CreateEditExpense,
                         dto: LineItemDto? = null): Intent {
            val intent = Intent(context, AddEditLineItemActivity::class.java)
            intent.putExtra(expenseExtraKey, expense)
            if (dto != null) intent.putExtra(lineItemExtraKey, dto)
            return intent
        }
    }

    /**
     * Both presenters are assigned by the inject call at the end of onCreate; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: AddEditLineItemPresenter
    lateinit var mBrandingPresenter: BrandingPresenter
    @BindView(R.id.recyclerView) lateinit var mRecyclerView: RecyclerView
    private val adapter = ItemAdapter()
    /**
     * Set by the presenter through setSaveVisible and read each time onPrepareOptionsMenu rebuilds
     * the save item.
     */
    private var saveVisible: Boolean = false
    /**
     * Bound in onResume and unbound in onPause; its observable is what getResultObservable hands
     * out.
     */
    private val rxHelper = ActivityResultRelay()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_add_edit_line_item)
        ButterKnife.bind(this)

        // Must run after ButterKnife.bind, because mRecyclerView is assigned only by that binding.
        setupRecyclerView()
        var toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val expense: CreateEditExpense? = if (intent.extras != null
                && intent.extras.containsKey(EXTRA_EXPENSE))
            intent.extras.getSerializable(EXTRA_EXPENSE) as CreateEditExpense else null

        // Without an expense the module below cannot be built, so a missing extra fails at once
        // instead of showing an empty form.
        if (expense == null) throw IllegalStateException("Expense should be provided")

        val lineItem: LineItemDto? = if (intent.extras != null
                && intent.extras.containsKey(EXTRA_LINE_ITEM))
            intent.extras.getSerializable(EXTRA_LINE_ITEM) as LineItemDto else null

        // Injection comes last because ExpenseModule is built from both extras; it still happens
        // before onResume, where the presenters are first attached.
        LineItemComponent.builder().appComponent(
                (application as TorriNixApplication).appComponent())
                .expenseModule(ExpenseModule(expense, lineItem))
                .build().inject(this)
    }

    private fun setupRecyclerView() {
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        // A null event is ignored, so only a real logout event shows the toast and logs out.
        if (event == null) return
        // The handler runs on whichever thread posted the event, so the toast is moved to the UI
        // thread while logout() runs on the posting thread.
        runOnUiThread { Toast.makeText(this, R.string.auto_logged_out, Toast.LENGTH_LONG).show() }
        logout()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.getBus().register(this)
        mPresenter.attach(this)
        adapter.setOnItemClick(mPresenter)
        rxHelper.bind(this)
        mBrandingPresenter.attach(this)
    }

    override fun onPause() {
        TorriNixApplication.getBus().unregister(this)
        mPresenter.detach()
        adapter.clearOnItemClick()
        rxHelper.unbind(this)
        mBrandingPresenter.detach()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Removing the item before adding it keeps exactly one save entry, with visibility taken
        // from the current saveVisible; MENU_SAVE is used as the group, id and order.
        menu.removeItem(MENU_SAVE)
        menu.add(MENU_SAVE, MENU_SAVE, MENU_SAVE, R.string.save)
                .setVisible(saveVisible)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_SAVE) {
            mPresenter.save()
            return true
        }
        // Up navigation finishes without calling setResult, so the caller gets RESULT_CANCELED;
        // the call still falls through to super.
        if (item.itemId == android.R.id.home) finish()

        return super.onOptionsItemSelected(item)
    }

    override fun getSmoothCallback(): ListItemSmoother.Callback<BaseItem<*, *>> {
        return adapter
    }

    override fun returnLineItem(lineItem: LineItemDto) {
        val intent = Intent()
        // Callers read the saved or edited item back under the "item" key.
        intent.putExtra("item", lineItem)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun returnDeletedLineItem(lineItem: LineItemDto) {
        val intent = Intent()
        intent.putExtra("item", lineItem)
        // Uses the same "item" key as returnLineItem, and the extra flag lets the caller tell a
        // deletion from a save.
        intent.putExtra("is_item_deleted", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showDeleteConfirmation() {
        // The presenter's delete runs only from the positive button; the negative button has no
        // listener and only dismisses the dialog.
        AlertDialog.Builder(this, R.style.AppTheme_Light_AlertDialog)
                .setTitle(R.string.delete_line_item_title)
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(R.string.yes_delete_line_item,
                        DialogInterface.OnClickListener { _, _ -> mPresenter.delete() })
                .setNegativeButton(R.string.no, null).show()
    }

    override fun setSaveVisible(visible: Boolean) {
        this.saveVisible = visible
        refreshMenu()
    }

    override fun showError(errorMessage: String) {
        AlertDialog.Builder(this, R.style.AppTheme_Light_AlertDialog)
                .setTitle(R.string.invalid_expense)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.ok, null).show()
    }

    override fun setTitle(titleId: Int) {
        // The toolbar is set as the support action bar again, so its title changes along with the
        // window title.
        super.setTitle(titleId)
        var toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(titleId)
    }

    override fun showDatePicker(date: Date) {
        // The dialog id is 0, and onDateSelected ignores the id because this screen has a single
        // date field.
        DatePickerFragment.newInstance(0L, date)
                .show(supportFragmentManager, "fragmentDatePicker")
    }

    override fun onDateSelected(selectedId: Long, newDate: Date) {
        mPresenter.onDateChanged(newDate)
    }

    override fun showLocationPicker(selectedId: Long, list: List<LocationDto>) {
        val items = ArrayList<SelectItem>(list.size)
        // A "not specified" entry with id -1 goes first and is checked when selectedId is 0 or
        // negative; for example, selectedId 7 checks location 7 instead.
        items.add(SelectItem(-1, getString(R.string.not_specified), selectedId <= 0))
        list.forEach { items.add(SelectItem(it.id, it.name, it.id == selectedId)) }

        ActivityNavigator.startForResult(SelectItemActivity.createIntent(
                this, items, R.string.select_location, R.string.empty_state_location_title,
                R.string.empty_state_location_message),
                this, REQUEST_LOCATION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled picker or a missing intent is ignored, so the presenter keeps its earlier
        // selection.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            when(requestCode) {
                REQUEST_LOCATION -> {
                    val selected = intent.getParcelableExtra<SelectItem>("item")
                    // Picking "not specified" passes id -1 to the presenter.
                    mPresenter.onLocationSelected(selected.id, selected.name)
                }
                REQUEST_CATEGORY -> {
                    val selected = intent.getParcelableExtra<SelectItem>("item")
                    mPresenter.onCategorySelected(selected.id, selected.name)
                }
                REQUEST_TAX_CODE -> {
                    val selected = intent.getParcelableExtra<SelectItem>("item")
                    mPresenter.onTaxCodeSelected(selected.id, selected.name)
                }
            }
        }
    }

    /**
     * Unlike locations and tax codes, categories get no "not specified" entry, so one of the
     * listed categories must be chosen; each name is force-unwrapped and throws if null.
     */
    override fun showCategoryPicker(selectedId: Long, list: ExpenseCategoryListDto) {
        val items = ArrayList<SelectItem>(list.size)
        list.forEach { items.add(SelectItem(it.id, it.name!!, it.id == selectedId)) }

        ActivityNavigator.startForResult(SelectItemActivity.createIntent(
                this, items, R.string.select_category, R.string.empty_state_location_title,
                R.string.empty_state_location_message),
                this, REQUEST_CATEGORY)
    }

    override fun showAmountDialog(amount: Double) {
        AmountDialog.newInstance(R.string.amount, amount).show(supportFragmentManager, "enterAmount")
    }

    override fun onAmountEntered(id: Int, amount: String) {
        // The dialog id is ignored because amount is the only value this dialog edits.
        mPresenter.onAmountChanged(parseAmount(amount))
    }

    /**
     * Empty or unparseable text becomes 0.0: "12.50" gives 12.5, while "" and "abc" both give 0.0.
     */
    private fun parseAmount(s: String): Double {
        if (s.isNotEmpty()) {
            try {
                return s.toDouble()
            } catch(e: NumberFormatException) {
            }
        }
        return 0.0
    }

    /**
     * The parameter s is the selected tax code id, and null checks the "not specified" entry.
     */
    override fun showTaxCodePicker(s: String?, list: TaxCodeListDto) {
        val items = ArrayList<SelectItem>()
        items.add(SelectItem(-1, getString(R.string.not_specified), s == null))
        // Tax codes have string ids, so the hash of the id stands in for the numeric item id
        list.forEach {
            // Tax rate is a fraction and the percent label rounds to the nearest whole percent, so
            // 0.1 shows as "10%" and 0.53 as "53%".
            items.add(SelectItem(it.id.hashCode().toLong(), "${it.name} (${Math.round(it.taxRate * 100)}%)", it.id == s))
        }

        // The presenter's onTaxCodeSelected later receives the hashed id and the label built here,
        // which includes the percent suffix.
        ActivityNavigator.startForResult(SelectItemActivity.createIntent(
                this, items, R.string.select_category, R.string.empty_state_location_title,
                R.string.empty_state_location_message),
                this, REQUEST_TAX_CODE)
    }

    override fun hideKeyboard() {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (currentFocus != null)
            (getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager).hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's state goes into the same bundle after the framework has written the view
        // hierarchy state.
        mPresenter.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The presenter restores its state after super, which runs after onCreate has injected the
        // presenter.
        mPresenter.restoreState(savedInstanceState)
    }

    override fun showBranding(branding: BrandingDto) {
        BrandingHelper.applyBranding(this, branding)
    }

    override fun getResultObservable(): Observable<Boolean> = rxHelper.observable()


}

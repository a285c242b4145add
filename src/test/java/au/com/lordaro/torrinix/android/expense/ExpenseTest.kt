/*
 * Exercises expense claims under Robolectric with native graphics against the stub backend. init
 * turns on self-service expenses and seeds two categories and two tax codes for the AU business
 * before any login. The tests log in as the employee or as a manager, whom logInAsManager switches
 * to a manager role and for whom it rebuilds the graph. openTab keeps the main screen's controller
 * in `tab` so that backToTab can pause and resume it. Claim and line item screens are reached
 * through openFromTab or open, and the results of pickers and sub-screens are sent back by hand
 * with receiveResult. Each test ends by checking the backend's stored expenses or request counts.
 */
package au.com.lordaro.torrinix.android.expense

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.expense.view.item.NewAttachmentItem
import au.com.lordaro.torrinix.android.view.common.FullscreenImageActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.dashboard.MainScreenTest
import au.com.lordaro.torrinix.android.di.factories.ExpenseSearchModule
import au.com.lordaro.torrinix.android.expense.view.activity.ExpenseActivity
import au.com.lordaro.torrinix.android.expense.view.activity.LineItemActivity
import au.com.lordaro.torrinix.android.expense.view.activity.SearchExpenseManagerActivity
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.textViews
import au.com.lordaro.torrinix.android.view.common.dialog.DialogCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import stubs.backend.PayrollBackend.Companion.MANAGER_USERNAME
import au.com.lordaro.torrinix.android.restartGraph
import au.com.lordaro.torrinix.android.view.login.EmployerListMapper
import java.time.LocalDate

/** The employee's expense claims, the manager's search and approve, decline, edit and cancel, from the main screen's Expenses tab, against the backend. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpenseTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    /** Lays out the screen's lists, the drawer's aside. */
    private val screens = Screens(backend) { screen ->
        val drawer = screen.findViewById<View>(R.id.navigation_view)?.allViews().orEmpty().toSet()
        screen.window.decorView.allViews().filter { it is RecyclerView && it !in drawer }
    }
    private var shown: Activity? by screens::shown
    private fun waitFor(condition: () -> Boolean) = screens.waitFor(condition = condition)
    /**
     * Three days before today, so every line date lies in the past. Lines store it as the date
     * followed by "T00:00:00", the form that the save test expects back.
     */
    private val day = LocalDate.now().minusDays(3)

    init {
        ShadowChoreographer.setPaused(true)
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeExpensesSelfService", true)
        // Travel (31) carries GST at 0.1 and Meals (32) has no tax code; the codes GST at 0.1 and
        // FRE at 0 give the tax picker its choices.
        backend.addExpenseCategory(PayrollBackend.ExpenseCategory(31, AU_BUSINESS_ID, "Travel", "GST", 0.1f))
        backend.addExpenseCategory(PayrollBackend.ExpenseCategory(32, AU_BUSINESS_ID, "Meals"))
        backend.addTaxCode(PayrollBackend.TaxCode(AU_BUSINESS_ID, "GST", "GST on expenses", 0.1f))
        backend.addTaxCode(PayrollBackend.TaxCode(AU_BUSINESS_ID, "FRE", "GST free", 0f))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theListShowsTheBackendsClaimsWithTheirTotals() {
        // The first claim's total is 120.0 + 30.5 = 150.50, shown as "$150.50" and Pending. The
        // second shows its own total of $42.00 with its decline note and updater.
        backend.addExpense(PayrollBackend.Expense(1, EMPLOYEE_ID, "Conference trip", listOf(
            PayrollBackend.ExpenseLine(11, 31, 120.0, "${day}T00:00:00", "GST"),
            PayrollBackend.ExpenseLine(12, 32, 30.5, "${day}T00:00:00"))))
        backend.addExpense(PayrollBackend.Expense(2, EMPLOYEE_ID, "Taxi", listOf(PayrollBackend.ExpenseLine(13, 31, 42.0, "${day}T00:00:00")),
            status = "Declined", statusNotes = "No receipt", statusUpdatedBy = "Max Manager"))
        app.logIn(EMPLOYEE_USERNAME)

        val home = openTab()

        waitFor { home.texts().contains("Conference trip") && home.texts().contains("Taxi") }
        assertTrue(home.texts().toString(), home.texts().containsAll(listOf("$150.50", "Pending", "$42.00", "Declined", "No receipt", "by Max Manager")))
    }

    @Test
    fun aNewClaimWithTwoLineItemsAndAReceiptReachesTheBackend() {
        // The returned URI is handed back below as the gallery's result data.
        val receipt = MainScreenTest.Gallery.add("receipt.png", Color.GREEN)
        app.logIn(EMPLOYEE_USERNAME)
        val home = openTab()
        val claim = openNewClaim(home)

        // Travel 120.50 with notes and a date, then Meals 30 marked GST free, giving 120.50 +
        // 30.00 = 150.50 as the claim's total.
        addLineItem(claim, "Add expense", "Travel", "120.50", notes = "Airport train", date = day)
        addLineItem(claim, "Add another expense", "Meals", "30", tax = "GST free (0%)")
        type(claim, "Conference trip")
        tapRow(claim, "Add attachment")
        chooseOption(1)  // the gallery (R.array.files_options)
        // Drains the activities started for a result until the chooser appears; the drained ones
        // are dropped.
        val gallery = generateSequence { shadowOf(claim).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_CHOOSER }
        shadowOf(claim).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(receipt))
        // Waits for the attachment and for the total, so the save below carries both.
        waitFor { claim.texts().contains("Add another attachment") && claim.texts().contains("$150.50") }
        shadowOf(claim).clickMenuItem(SAVE)

        waitFor { claim.isFinishing }
        val saved = backend.expensesOf(EMPLOYEE_ID).single()
        assertEquals("Conference trip", saved.description)
        assertEquals(150.5, backend.expenseTotal(saved), 0.001)
        val (travel, meals) = saved.lines
        // The travel line was given no tax pick yet stored GST, the code its category was seeded
        // with; the meals line stored FRE from the "GST free (0%)" choice.
        assertEquals(listOf(31L, 120.5, "GST", "Airport train", "${day}T00:00:00"), listOf(travel.categoryId, travel.amount, travel.taxCode, travel.notes, travel.dateIncurred))
        assertEquals(listOf(32L, 30.0, "FRE"), listOf(meals.categoryId, meals.amount, meals.taxCode))
        val bytes = saved.attachments.single().bytes
        // The uploaded bytes decode to an image that is green at (10, 10), so the picked image
        // itself was sent.
        assertTrue(isGreen(BitmapFactory.decodeByteArray(bytes, 0, bytes.size).getPixel(10, 10)))
    }

    /**
     * A category is picked but no amount is entered, so the save must be refused and the line
     * screen must stay open.
     */
    @Test
    fun aLineItemWithNoAmountIsRefusedWithTheAppsMessage() {
        app.logIn(EMPLOYEE_USERNAME)
        val home = openTab()
        val claim = openNewClaim(home)
        val line = open(claim, LineItemActivity::class.java) { tapRow(claim, "Add expense") }
        pick(line, "Travel") { tapRow(line, "Category") }
        shadowOf(line).clickMenuItem(SAVE)

        waitFor { line.texts().contains("Amount must be greater than zero") }
        assertFalse(line.isFinishing)
    }

    @Test
    fun editingAClaimPutsItAndDeletingItDeletesIt() {
        backend.addExpense(PayrollBackend.Expense(1, EMPLOYEE_ID, "Conference trip", listOf(PayrollBackend.ExpenseLine(11, 31, 120.0, "${day}T00:00:00", "GST"))))
        app.logIn(EMPLOYEE_USERNAME)
        val home = openTab()

        renameTheConferenceTrip(home)
        assertEquals(1, backend.requestCount("PUT api/v2/ess/$EMPLOYEE_ID/expense/1"))
        val saved = backend.expensesOf(EMPLOYEE_ID).single()
        assertEquals("Conference trip, Sydney", saved.description)
        // The line keeps id 11 and amount 120.0, so renaming the claim leaves its lines as they
        // were.
        assertEquals(listOf(11L to 120.0), saved.lines.map { it.id to it.amount })

        deleteClaim(home, "Conference trip, Sydney")
        // The employee's delete removes the claim outright, with one DELETE request.
        assertEquals(1, backend.requestCount("DELETE api/v2/ess/$EMPLOYEE_ID/expense/1"))
        assertTrue(backend.expensesOf(EMPLOYEE_ID).isEmpty())
    }

    @Test
    fun aReceiptTappedOnTheClaimOpensFullScreen() {
        val receipt = MainScreenTest.Gallery.add("receipt.png", Color.GREEN)
        app.logIn(EMPLOYEE_USERNAME)
        val home = openTab()
        val claim = openNewClaim(home)
        tapRow(claim, "Add attachment")
        chooseOption(1)
        val gallery = generateSequence { shadowOf(claim).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_CHOOSER }
        shadowOf(claim).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(receipt))
        waitFor { claim.texts().contains("Add another attachment") }

        // Lays out the list so that the attachment's row has a view holder to click.
        screens.idle()
        val list = claim.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The row is found by item type in the adapter, not by text, because the attachment row is
        // an image.
        val row = (0 until list.adapter!!.itemCount).first { (list.adapter as ItemAdapter).getItem(it) is NewAttachmentItem }
        val image = open(claim, FullscreenImageActivity::class.java) {
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        }
        // The full-screen view is checked by sampling its bitmap, the same test as the one applied
        // to the upload.
        val picture = image.findViewById<ImageView>(R.id.fullscreen_image)!!.drawable as BitmapDrawable
        assertTrue(isGreen(picture.bitmap.getPixel(10, 10)))
    }

    @Test
    fun theManagerApprovesOneClaimAndDeclinesAnotherAndTheEmployeeSeesIt() {
        val home = managersTabWithTwoClaims()

        val approve = openClaim(home, "Conference trip")
        waitFor { approve.findViewById<View>(R.id.expense_approve)?.isShown == true }
        approve.findViewById<View>(R.id.expense_approve)!!.performClick()
        waitFor { approve.isFinishing }
        backToTab()
        val decline = openClaim(home, "Taxi")
        waitFor { decline.findViewById<View>(R.id.expense_decline)?.isShown == true }
        decline.findViewById<View>(R.id.expense_decline)!!.performClick()
        // Lets the decline dialog show before the reason is typed and confirmed.
        screens.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            findViewById<EditText>(R.id.edt_reason)!!.setText("No receipt")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitFor { decline.isFinishing }

        // Claims are sorted by id, so the first status is the approved claim's and the second is
        // the declined one's.
        assertEquals(listOf("Approved", "Declined"), backend.expensesOf(EMPLOYEE_ID).sortedBy { it.id }.map { it.status })
        assertEquals("No receipt", backend.expensesOf(EMPLOYEE_ID).first { it.id == 2L }.statusNotes)

        // Logging in again as the employee shows that both decisions reached the employee's own
        // list.
        app.logIn(EMPLOYEE_USERNAME)
        val mine = openTab()
        waitFor { mine.texts().containsAll(listOf("Conference trip", "Approved", "Taxi", "Declined", "No receipt")) }
    }

    @Test
    fun theManagersStatusFilterNarrowsTheSearch() {
        backend.addExpense(PayrollBackend.Expense(1, EMPLOYEE_ID, "Conference trip", listOf(PayrollBackend.ExpenseLine(11, 31, 120.0, "${day}T00:00:00", "GST"))))
        backend.addExpense(PayrollBackend.Expense(2, EMPLOYEE_ID, "Taxi", listOf(PayrollBackend.ExpenseLine(12, 31, 42.0, "${day}T00:00:00")), status = "Declined"))
        logInAsManager()
        val home = openTab()
        // The search screen opens from the toolbar action, which is tapped only once the menu
        // shows it.
        val search = openFromTab(home, SearchExpenseManagerActivity::class.java, { menuShows(home, SEARCH) }) { shadowOf(home).clickMenuItem(SEARCH) }
        waitFor { search.texts().containsAll(listOf("Conference trip", "Taxi")) }

        // Choosing Declined in the Status picker narrows the results to the claim with that
        // status.
        pick(search, "Declined") { tapRow(search, "Status") }

        waitFor { search.texts().contains("Taxi") && !search.texts().contains("Conference trip") }
    }

    @Test
    fun aPresetPeriodPickedBeforeTheManagersWeekIsKnownIsTaken() {
        logInAsManager()
        val graph = app.appComponent
        // A presenter is built straight from the graph's parts with no screen attached; the test
        // passes as long as the call below returns without throwing.
        val search = ExpenseSearchModule().createPresenter(graph.analytics(), graph.expenseRequestRepository(),
            graph.authRepository(), graph.uiScheduler(), graph.ioScheduler(), app, graph.regionProvider())
        search.setDateFilter(0L, "next month")  // the current user is watched only once a screen attaches
    }

    @Test
    fun theManagerEditsOneClaimAndCancelsAnother() {
        val home = managersTabWithTwoClaims()

        renameTheConferenceTrip(home)
        deleteClaim(home, "Taxi")

        // The manager's edit keeps the claim Pending, and the manager's cancel marks Taxi
        // Cancelled rather than removing it as the employee's delete does.
        assertEquals(listOf("Conference trip, Sydney" to "Pending", "Taxi" to "Cancelled"),
            backend.expensesOf(EMPLOYEE_ID).sortedBy { it.id }.map { it.description to it.status })
    }

    // ---- helpers ----

    /** Opens the claim "Conference trip" from the tab, renames it "Conference trip, Sydney" and saves it; back on the tab. */
    private fun renameTheConferenceTrip(home: DashboardActivity) {
        val edit = openClaim(home, "Conference trip")
        // "Travel" is awaited so that the claim's lines have loaded before the description is
        // replaced.
        waitFor { edit.texts().contains("Travel") }
        type(edit, "Conference trip, Sydney")
        shadowOf(edit).clickMenuItem(SAVE)
        waitFor { edit.isFinishing }
        // Brings the main screen back to resumed, ready for the next claim to be opened from it.
        backToTab()
    }

    /** Opens the claim showing [text] from the tab and deletes it, confirmed. */
    private fun deleteClaim(home: DashboardActivity, text: String) {
        val claim = openClaim(home, text)
        tapRow(claim, "Delete claim")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { claim.isFinishing }
    }

    /** The manager's Expenses tab showing two pending claims of the employee. */
    private fun managersTabWithTwoClaims(): DashboardActivity {
        // Both claims keep the default status, so the manager sees them as pending.
        backend.addExpense(PayrollBackend.Expense(1, EMPLOYEE_ID, "Conference trip", listOf(PayrollBackend.ExpenseLine(11, 31, 120.0, "${day}T00:00:00", "GST"))))
        backend.addExpense(PayrollBackend.Expense(2, EMPLOYEE_ID, "Taxi", listOf(PayrollBackend.ExpenseLine(12, 31, 42.0, "${day}T00:00:00"))))
        logInAsManager()
        val home = openTab()
        waitFor { home.texts().containsAll(listOf("Conference trip", "Taxi")) }
        return home
    }

    /** Logs in, then picks the manager role as the drawer's role list does (NavigationDrawerPresenter.onSelectUser). */
    private fun logInAsManager() {
        app.logIn(MANAGER_USERNAME)
        val users = app.appComponent.authRepository()
        // The user list is mapped with EmployerListMapper, and the first entry with a manager is
        // saved as the current user. blockingGet and blockingAwait wait for the Rx work to finish,
        // and first throws if no manager entry exists.
        users.saveUser(users.userList.flatMap(EmployerListMapper).blockingGet().first { it.manager != null }).blockingAwait()
        // Rebuilds the app graph so that later screens see the saved manager user.
        app.restartGraph()
    }

    /**
     * The controller from the latest openTab; it stays null until a tab is opened, so backToTab
     * must come after openTab.
     */
    private var tab: ActivityController<DashboardActivity>? = null

    /** Back on the main screen from the screen shown over it, as Android pauses it and resumes it. */
    private fun backToTab() {
        // Runs the main screen's onPause and then onResume, as when a screen over it finishes.
        tab!!.pause().resume()
        shown = tab!!.get()
    }

    /** The main screen as the app opens it, then its Expenses tab. */
    private fun openTab(): DashboardActivity {
        // Each call builds a fresh main screen and replaces the controller kept in tab.
        tab = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup()
        val home = tab!!.get()
        shown = home
        waitFor { home.bottomNavigationView.findViewById<View>(R.id.action_expense)?.isShown == true }
        home.bottomNavigationView.findViewById<View>(R.id.action_expense)!!.performClick()
        return home
    }

    /**
     * Does [tap] on the main screen's tab when [ready], again on each new tab the bar puts in its
     * place (see Screens.tapOnTab), until the screen of [type] (or its Add / Edit) starts; opens it.
     */
    private fun <T : Activity> openFromTab(home: DashboardActivity, type: Class<T>, ready: () -> Boolean, tap: () -> Unit): T {
        var intent: Intent? = null
        screens.onEachTab(home, { ready() }, { tap() }) {
            // A found intent is kept (intent ?: ...), so later checks cannot lose it. The class
            // name is matched by prefix, so variants whose names start with the type's name count
            // as well.
            intent = intent ?: generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className?.startsWith(type.name) == true }
            intent != null
        }
        return show(intent!!, type)
    }

    /**
     * True only when the toolbar, its menu and the item all exist and the item is visible.
     */
    private fun menuShows(home: DashboardActivity, id: Int) = home.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(id)?.isVisible == true

    private fun openNewClaim(home: DashboardActivity) = openFromTab(home, ExpenseActivity::class.java, { menuShows(home, ADD) }) { shadowOf(home).clickMenuItem(ADD) }

    private fun openClaim(home: DashboardActivity, text: String) = openFromTab(home, ExpenseActivity::class.java, { home.texts().contains(text) }) { tapRow(home, text) }

    /** Does [action] on [from], then opens the screen of [type] (or its Add / Edit) it starts. */
    private fun <T : Activity> open(from: Activity, type: Class<T>, action: () -> Unit): T {
        action()
        return show(screens.waitForStarted(from) { it.component?.className?.startsWith(type.name) == true }, type)
    }

    private fun <T : Activity> show(intent: Intent, type: Class<T>): T {
        // The class that was actually started is built, looked up by its name. asSubclass throws
        // if that class is not of the asked type.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(type), intent).setup().get()
        shown = screen
        return screen
    }

    /** Adds a line item from the claim's button [button]: category, amount, then what is given; saves it and hands it back. */
    private fun addLineItem(claim: Activity, button: String, category: String, amount: String,
                            tax: String? = null, notes: String? = null, date: LocalDate? = null) {
        val line = open(claim, LineItemActivity::class.java) { tapRow(claim, button) }
        pick(line, category) { tapRow(line, "Category") }
        date?.let {
            tapRow(line, "Date")
            // The latest DialogFragment holds the date picker. Its months count from 0, so
            // monthValue - 1 turns March (3) into 2.
            val picker = (line as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as DatePickerDialog
            picker.updateDate(it.year, it.monthValue - 1, it.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The amount is entered in a dialog that opens from the cell beside the Amount label; the
        // dialog is the latest DialogCallbacks fragment.
        side(line, "Amount", R.id.view_1_wrapper).performClick()
        screens.idle()
        val dialog = (line as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<DialogCallbacks>().last()
        dialog.editText.setText(amount)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The tax code picker opens from the second cell of the tax row, found the same way as the
        // amount cell.
        tax?.let { pick(line, it) { side(line, "Tax code", R.id.view_2_wrapper).performClick() } }
        notes?.let { type(line, it) }
        shadowOf(line).clickMenuItem(SAVE)
        waitFor { line.isFinishing }
        shown = claim
        // The line screen's result code and intent go back to the claim through the start request
        // that opened it.
        val started = generateSequence { shadowOf(claim).nextStartedActivityForResult }.first { it.intent.component == line.componentName }
        shadowOf(claim).receiveResult(started.intent, shadowOf(line).resultCode, shadowOf(line).resultIntent)
        // The claim shows the category once it has taken in the new line.
        waitFor { claim.texts().contains(category) }
    }

    /** Does [action], then picks [name] from the SelectItemActivity it opens. */
    private fun pick(activity: Activity, name: String, action: () -> Unit) {
        action()
        screens.idle()
        // No picker screen is built: the choice is taken from the "items" list in the start intent
        // and returned as the "item" extra.
        val picker = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.component?.className == SelectItemActivity::class.java.name }
        val item = picker.intent.getParcelableArrayListExtra<SelectItem>("items")!!.first { it.name == name }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("item", item))
        screens.idle()
    }

    private fun textView(activity: Activity, text: String): TextView {
        var found: TextView? = null
        // found is assigned inside the check, so the match is returned as soon as the wait ends.
        waitFor { found = activity.textViews().firstOrNull { it.text.toString() == text }; found != null }
        return found!!
    }

    /** Taps the list row that shows [text]. */
    private fun tapRow(activity: Activity, text: String) {
        // Climbs from the text to the ancestor whose parent is the RecyclerView, which is the
        // row's item view; it throws if the text is not in a list.
        generateSequence(textView(activity, text) as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        screens.idle()
    }

    /** The cell [id] of a row whose cell shows [key]. */
    private fun side(activity: Activity, key: String, id: Int): View =
        generateSequence(textView(activity, key) as View) { it.parent as? View }.first { it.id == id }

    private fun type(activity: Activity, text: String) {
        // single() throws unless the list holds exactly one text field, so this works only on
        // screens that have one.
        activity.findViewById<RecyclerView>(R.id.recycler_view)!!.allViews().filterIsInstance<EditText>().single().setText(text)
        screens.idle()
    }

    /** Taps the [index]th choice of the list dialog shown. */
    private fun chooseOption(index: Int) {
        var options: AlertDialog? = null
        // Waits until the latest dialog is an AlertDialog that is showing, so a dialog from
        // earlier in the test is not used.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.also { options = it } != null }
        // The item is clicked with no row view, at position index and with id index.
        options!!.listView.performItemClick(null, index, index.toLong())
        screens.idle()
    }

    /** Whether [pixel] is green (JPEG may shift it a little). */
    private fun isGreen(pixel: Int) = Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60

    private companion object {
        /** The list's add action (ExpenseListFragment.MENU_ADD). */
        const val ADD = 1
        /** The manager's list's search action (ExpenseListFragment.MENU_ACTION_SEARCH). */
        const val SEARCH = 2
        /** The claim's and the line item's save action. */
        const val SAVE = 10
    }
}

package au.com.lordaro.torrinix.android.leave

import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivity
import au.com.lordaro.torrinix.android.leave.view.fragment.AddEditLeaveFragment
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.textViews
import au.com.lordaro.torrinix.android.texts
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.LocalDate

/** The employee's leave screens as a user reaches them (LeaveTest, RateAppTest). */
class LeaveScreens(private val app: Application, private val screens: Screens) {

    private lateinit var list: ActivityController<ProfileDetailActivity>

    /** The main screen, its Profile tab, then the Leave row: the list (profile type 5). */
    fun openList(): ProfileDetailActivity {
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        screens.shown = home
        home.bottomNavigationView.findViewById<View>(R.id.action_profile)!!.performClick()
        screens.waitFor { home.findViewById<View>(R.id.profile_leave_row)?.isShown == true }
        home.findViewById<View>(R.id.profile_leave_row)!!.performClick()
        val intent = screens.waitForStarted(home) { it.component?.className == ProfileDetailActivity::class.java.name }
        list = Robolectric.buildActivity(ProfileDetailActivity::class.java, intent).setup()
        return list.get().also { screens.shown = it }
    }

    /** Back on the list once [form] has closed: it resumes and shows what the backend holds now. */
    fun backToList(form: Activity): ProfileDetailActivity {
        screens.waitFor { form.isFinishing }
        return list.resume().get().also { screens.shown = it }
    }

    /** The list's add action, then the form it opens. */
    fun openAdd(list: Activity): LeaveActivity {
        screens.waitFor { list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ADD)?.isVisible == true }
        shadowOf(list).clickMenuItem(ADD)
        return openForm(list)
    }

    /** The form [from] starts; the list pauses under it, as it does on a device. */
    fun openForm(from: Activity): LeaveActivity {
        val intent = screens.waitForStarted(from) { it.component?.className?.startsWith(LeaveActivity::class.java.name) == true }
        if (from === list.get()) list.pause()
        val type = Class.forName(intent.component!!.className).asSubclass(LeaveActivity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { screens.shown = it; screens.waitFor { it.texts().size > 5 } }
    }

    fun submit(form: Activity) = shadowOf(form).clickMenuItem(SUBMIT)

    /**
     * From the list: add, [category], [first] and [last] day, then submit once the form shows the
     * backend's [estimate]; back on the list once the form has closed.
     */
    fun addRequest(list: Activity, category: String, first: LocalDate, last: LocalDate, estimate: String): ProfileDetailActivity {
        val form = openAdd(list)
        chooseCategory(form, category)
        tap(form, "First day")
        pickDate(form, first)
        tap(form, "Last day")
        pickDate(form, last)
        screens.waitFor { form.texts().contains(estimate) }
        submit(form)
        return backToList(form)
    }

    /** Taps the list row that shows [text]. */
    fun tap(activity: Activity, text: String) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        var view: TextView? = null
        screens.waitFor { view = activity.textViews().firstOrNull { it.text.toString() == text }; view != null }
        generateSequence(view as View) { it.parent as? View }.first { it.parent === list }.performClick()
        screens.idle()
    }

    fun pickDate(activity: LeaveActivity, date: LocalDate) {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AddEditLeaveFragment>().single()
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as DatePickerDialog
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screens.idle()
    }

    /** Taps the Category row, then picks [name] from the SelectItemActivity it opens. */
    fun chooseCategory(activity: Activity, name: String) {
        tap(activity, "Category")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectItemActivity::class.java.name, picker.intent.component?.className)
        val item = picker.intent.getParcelableArrayListExtra<SelectItem>("items")!!.first { it.name == name }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("item", item))
        screens.idle()
    }

    private companion object {
        /** The list's add action (LeaveListFragment.MENU_ACTION_ADD) and the form's submit (LeaveActivity's only item). */
        const val ADD = 1
        const val SUBMIT = 10
    }
}

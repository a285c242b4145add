/*
 * Implements Navigator with explicit Intents and fragment instances that name each screen by its
 * fully qualified class-name string under packageName, never by class reference. Activity-starting
 * methods go through launchActivity, which builds the Intent with buildIntent and hands it, with
 * the calling Activity, to the injected TransitionManager. The methods that return an Intent call
 * buildIntent and stop there. Fragment methods ask the FragmentManager's fragmentFactory to
 * instantiate the class by name. Data reaches each screen as Bundle extras under string keys,
 * which the screen must read with exactly the same spelling and type.
 */
package au.com.lordaro.torrinix.android.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import au.com.lordaro.torrinix.android.TransitionManager
import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.timesheet.view.activity.TimesheetOffLeaveWrapper

import com.torrinix.service.employee.EmployeeDto
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.shift.CurrentShiftDto
import com.torrinix.service.timesheet.PublicHolidayDto
import com.torrinix.service.timesheet.Timesheet

import app.date.toArrayList

import java.util.Date

// Screens are addressed by class name so this module does not depend on them directly.
private const val packageName = "au.com.lordaro.torrinix.android"

class NavigatorImpl(private val activityLauncher: TransitionManager) : Navigator {

    /**
     * All three arguments travel as one TimesheetOffLeaveWrapper under the key "leave", so the
     * receiver finds the wrapper there, not the LeaveRequestDto itself.
     */
    override fun createTimesheetOffLeaveIntent(leave: LeaveRequestDto, publicHolidays: List<PublicHolidayDto>, period: DateRange): Intent {
        val extras = Bundle().apply {
            putSerializable("leave", TimesheetOffLeaveWrapper(leave,
                                                              publicHolidays,
                                                              period))
        }
        return buildIntent("$packageName.timesheet.view.activity.CreateTimesheetOffLeaveActivity",
                           extras)
    }

    /**
     * Builds the Intent by hand with the same setClassName call that buildIntent makes, and always
     * sets "front_cam" to true. The Intent is returned, not started.
     */
    override fun cameraIntent(context: Context): Intent {
        val intent = Intent()
        intent.setClassName(packageName, "$packageName.camera.view.activity.CameraActivity")
        intent.putExtras(Bundle().apply { putBoolean("front_cam", true) })
        return intent
    }

    override fun openShiftList(activity: Activity) =
            launchActivity(activity, "$packageName.shift.view.activity.ShiftListActivity")

    override fun openSettings(activity: Activity) {
        val className = "$packageName.settings.view.activity.SettingsActivity"
        launchActivity(activity, className)
    }

    /**
     * The three clock methods differ only in their target class. Each puts the shift under
     * "extra_current_shift", which compiles only because CurrentShiftDto is Serializable.
     */
    override fun clockOutShiftActivity(activity: Activity, shiftDto: CurrentShiftDto) {
        val extras = Bundle().apply { putSerializable("extra_current_shift", shiftDto) }
        val className = "$packageName.clock.view.activity.ClockOutShiftActivity"
        launchActivity(activity, className, extras)
    }

    override fun clockInShiftActivity(activity: Activity, shiftDto: CurrentShiftDto) {
        val extras = Bundle().apply { putSerializable("extra_current_shift", shiftDto) }
        val className = "$packageName.clock.view.activity.ClockInShiftActivity"
        launchActivity(activity, className, extras)
    }

    override fun clockBreakShiftActivity(activity: Activity, shiftDto: CurrentShiftDto) {
        val extras = Bundle().apply { putSerializable("extra_current_shift", shiftDto) }
        val className = "$packageName.clock.view.activity.ClockBreakShiftActivity"
        launchActivity(activity, className, extras)
    }

    /**
     * The id goes in as a long under "shiftRequestId", so the screen must read it with getLong on
     * that key.
     */
    override fun openShiftActivity(activity: Activity, id: Long) {
        val className = "$packageName.shift.view.activity.ShiftActivity"
        val extras = Bundle().apply { putLong("shiftRequestId", id) }
        launchActivity(activity, className, extras)
    }

    /**
     * Yields null in three cases: a null Intent, no "actions_timesheet" extra, or an extra of
     * another type, where as? returns null instead of throwing ClassCastException.
     */
    override fun getTimesheetActions(intent: Intent?): ActionOnRequest? =
            intent?.getSerializableExtra("actions_timesheet")
                ?.let { it as? ActionOnRequest }

    override fun employeeDetailsFragment(
            fragmentManager: FragmentManager
    ): Fragment {
        val className = "$packageName.employeedetails.view.fragment.EmployeeDetailsFragment"

        // instantiate loads className through the given class loader and returns a new instance
        // that is not yet attached; the caller still has to add it in a fragment transaction. The
        // fragment methods below repeat this with only the class name changed.
        return fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                className)
    }

    override fun rosterListFragment(fragmentManager: FragmentManager): Fragment {
        val className = "$packageName.roster.view.fragment.RosterListFragment"

        return fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                className)
    }

    /**
     * When isManager is omitted it takes its default of false from Navigator, because an override
     * cannot declare a default of its own.
     */
    override fun timesheetsListFragment(fragmentManager: FragmentManager, showTitle: Boolean, isManager: Boolean): Fragment {
        val className =
                "$packageName.timesheet.view.fragment.TimesheetsListFragment"

        val fragment = fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                className)
        val args = Bundle()
        args.putBoolean("showTitle", showTitle)
        // The key is spelled "isMAnager", and the fragment sees the flag only if it reads that
        // exact key.
        args.putBoolean("isMAnager", isManager)
        // Arguments are set on the fresh instance before it is added, because
        // Fragment.setArguments throws IllegalStateException once a fragment is added and its
        // state saved.
        fragment.arguments = args

        return fragment
    }


    override fun unavailabilityListFragment(fragmentManager: FragmentManager): Fragment {
        val className = "$packageName.unavailability.view.fragment.UnavailabilityListFragment"

        return fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                className)
    }

    override fun emergencyContactsFragment(fragmentManager: FragmentManager): Fragment {
        val className =
                "$packageName.emergencycontact.view.fragment.EmergencyContactsFragment"
        return fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                className)
    }

    override fun superDetailsListFragment(fragmentManager: FragmentManager): Fragment {
        val className = "$packageName.superfunds.view.fragment.SuperDetailsListFragment"

        return fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                className)
    }

    override fun kiwiSaverFragment(fragmentManager: FragmentManager): Fragment {
        val className = "$packageName.kiwisaver.view.fragment.KiwiSaverFragment"

        return fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                className)
    }

    /**
     * Add is a nested class, so the name uses its binary form Outer$Add. The dollar sign is
     * escaped so Kotlin does not read it as a template.
     */
    override fun addUnavailabilityIntent(): Intent =
            buildIntent("$packageName.unavailability.view.activity.UnavailabilityActivity\$Add")

    override fun addManagerUnavailabilityIntent(employeeList: List<EmployeeDto>, date: Date?): Intent {
        val bundle = Bundle()
        bundle.putBoolean("extra_is_manager", true)
        // putSerializable needs a Serializable argument, which the List type does not guarantee,
        // so the list is passed through toArrayList first.
        bundle.putSerializable("extra_employee_list", employeeList.toArrayList())
        // With a null date the key is left out entirely, so the screen finds no
        // "extra_default_date" rather than a null entry.
        date?.let {
            bundle.putSerializable("extra_default_date", it)
        }
        return buildIntent("$packageName.unavailability.view.activity.UnavailabilityActivity\$Add", bundle)
    }

    /**
     * Employee and manager edits open the same TimesheetActivity$Edit with the id under
     * "extra_id". This one omits "extra_is_manager", so the receiver falls back to its own
     * default.
     */
    override fun editTimesheetIntent(id: Long): Intent =
            Bundle().also {
                it.putLong("extra_id", id)
            }.let {
                buildIntent("$packageName.timesheet.view.activity.TimesheetActivity\$Edit", it)
            }


    override fun editManagerTimesheetIntent(id: Long): Intent =
            Bundle().also {
                it.putLong("extra_id", id)
                it.putBoolean("extra_is_manager", true)
            }.let {
                buildIntent("$packageName.timesheet.view.activity.TimesheetActivity\$Edit", it)
            }

    /**
     * Unavailability edits key the id as "unavailability_id", not "extra_id" as the timesheet
     * edits do.
     */
    override fun editManagerUnavailabilityIntent(id: Long): Intent =
            Bundle().also {
                it.putLong("unavailability_id", id)
                it.putBoolean("extra_is_manager", true)
            }.let {
                buildIntent("$packageName.unavailability.view.activity.UnavailabilityActivity\$Edit", it)
            }

    override fun addTimesheetIntent(date: Date, timesheet: Timesheet?): Intent =
            Bundle().also {
                it.putSerializable("extra_date", date)
                // A null timesheet is still written, so "extra_timesheet" exists but maps to null.
                // The date in addManagerUnavailabilityIntent is handled differently: its key is
                // skipped when null.
                it.putSerializable("extra_timesheet", timesheet)
            }.let {
                buildIntent("$packageName.timesheet.view.activity.TimesheetActivity\$Add", it)
            }


    override fun editUnavailabilityIntent(id: Long): Intent =
            Bundle().also {
                it.putLong("unavailability_id", id)
            }.let {
                buildIntent("$packageName.unavailability.view.activity.UnavailabilityActivity\$Edit", it)
            }


    /**
     * This is the single path for screens this class starts itself. with makes the built Intent
     * the receiver, and this@NavigatorImpl reaches the launcher field from inside that block.
     */
    private fun launchActivity(
            activity: Activity,
            className: String,
            bundle: Bundle? = null
    ) {
        with(buildIntent(className, bundle)) {
            this@NavigatorImpl.activityLauncher.startActivity(
                    activity,
                    this
            )
        }
    }

    private fun buildIntent(className: String, bundle: Bundle? = null): Intent {
        val intent = Intent()
        // setClassName takes the application package and the full class name, which gives an
        // explicit Intent aimed at one component.
        intent.setClassName(packageName, className)

        // A null bundle adds nothing, so launches without extras still get a valid Intent.
        bundle?.let { intent.putExtras(it) }

        return intent
    }

}

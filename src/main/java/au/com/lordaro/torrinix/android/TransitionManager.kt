package au.com.lordaro.torrinix.android

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Picks animations per started activity class: an "override_animation" extra wins over the map,
 * and unmapped classes get defaultAnimation.
 */
class TransitionManager(

    private val activityAnimations: HashMap<String, ActivityTransition> = HashMap(),

    private val defaultAnimation: ActivityTransition = ActivityTransition.SlideTransition

) {

    init {
        /*
         * Bottom Slide Transitions
         */
        val bottomSlide = ActivityTransition.BottomSlideTransition
        // Keys are binary class names, hence \$ for nested classes; a key that differs from
        // Class.getName misses and falls back to the default. These entries overwrite equal keys
        // in a map passed to the constructor.
        activityAnimations["au.com.lordaro.torrinix.android.timesheet.view.activity.TimesheetActivity\$Add"] = bottomSlide
        activityAnimations["au.com.lordaro.torrinix.android.timesheet.view.activity.CreateTimesheetOffLeaveActivity"] = bottomSlide
        activityAnimations["au.com.lordaro.torrinix.android.expense.view.activity.ExpenseActivity\$Add"] = bottomSlide
        activityAnimations["au.com.lordaro.torrinix.android.unavailability.view.activity.UnavailabilityActivity\$Add"] = bottomSlide
        activityAnimations["au.com.lordaro.torrinix.android.expense.view.activity.LineItemActivity\$Add"] = bottomSlide
        activityAnimations["au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivity\$Add"] = bottomSlide
        activityAnimations["au.com.lordaro.torrinix.android.shift.view.activity.CreateShiftSwapActivity"] = bottomSlide
        activityAnimations["au.com.lordaro.torrinix.android.employeedetails.view.activity.EditEmployeeDetailActivity"] = bottomSlide
        activityAnimations["au.com.lordaro.torrinix.android.settings.view.activity.SettingsActivity"] = bottomSlide
        /*
         * Fade Transitions
         */
        val fade = ActivityTransition.FadeTransition
        activityAnimations["au.com.lordaro.torrinix.android.shift.view.activity.AcceptDeclineShiftsActivity"] = fade
        activityAnimations["au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity"] = fade
    }

    private fun applyIntentOverride(activity: Activity, intent: Intent) {
        // Returns without animating when the intent names no component, as with an implicit
        // intent.
        val animation = intent.extras?.getSerializable("override_animation") as? ActivityTransition
            ?: findAnimation(intent.component?.className ?: return)
        animation.run { activity.overridePendingTransition(enterAnim, exitAnim) }
    }

    private fun applyPopTransition(activity: Activity) {
        // Reads the override from the activity's own launch intent, so one extra controls both
        // directions.
        val transition = activity.intent?.extras?.getSerializable("override_animation") as? ActivityTransition
                ?: run {
                    // Only checks that a component exists; the lookup uses the runtime class name.
                    activity.intent?.component?.className ?: return
                    findAnimation(activity.javaClass.name)
                }
        transition.run { activity.overridePendingTransition(popEnterAnim, popExitAnim) }
    }

    private fun findAnimation(key: String): ActivityTransition {
        return if (key in activityAnimations) activityAnimations[key]!! else defaultAnimation
    }

    fun applyBackTransition(activity: Activity) {
        applyPopTransition(activity)
    }

    /**
     * Apply pop transitions based on activity class name
     */
    fun applyBackTransitionByClass(activity: Activity) {
        // Unlike applyBackTransition, ignores the override extra and uses only the class mapping.
        activity.intent?.component?.className ?: return
        findAnimation(activity.javaClass.name).run {
            activity.overridePendingTransition(popEnterAnim, popExitAnim)
        }
    }

    /**
     * Starts intent using activity context:
     * @param activity the caller starting the intent.
     * @param intent new intent to start.
     */
    fun startActivity(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
        // overridePendingTransition must follow the start call to take effect for that launch.
        applyIntentOverride(activity, intent)
    }

    /**
     * Starts intent using activity context:
     * @param activity the caller starting the intent.
     * @param intent new intent to start.
     * @param requestCode an int that identifies the result when received.
     */
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
        applyIntentOverride(activity, intent)
    }

    /**
     * Starts intent using fragment context:
     * @param fragment the caller starting the intent.
     * @param intent new intent to start.
     * @param requestCode an int that identifies the result when received.
     */
    fun startFragmentForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
        // The animation is applied on the hosting activity, since the override call belongs to
        // Activity.
        applyIntentOverride(fragment.requireActivity(), intent)
    }

}

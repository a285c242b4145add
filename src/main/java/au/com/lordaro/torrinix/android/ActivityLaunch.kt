package au.com.lordaro.torrinix.android

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import au.com.lordaro.torrinix.android.widget.createSafeTransitionParticipants

/**
 * Starts the activity of this intent for a result from [activity], with a scene transition.
 *
 * @param activity the activity that starts the intent.
 * @param requestCode if >=0, this code will be returned in onActivityResult() when
 * the activity exits.
 */
fun Intent.launchWithResult(activity: Activity, requestCode: Int) {
    val participants = createSafeTransitionParticipants(activity)
    // The participants array is spread into the varargs parameter.
    val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *participants)
    activity.startActivityForResult(this, requestCode, transitionActivityOptions.toBundle())
}

/**
 * Starts the activity of this intent for a result from [fragment], with a scene transition.
 *
 * @param fragment the fragment whose activity starts the intent.
 * @param requestCode if >=0, this code will be returned in onActivityResult() when
 * the activity exits.
 */
fun Intent.launchWithResult(fragment: Fragment, requestCode: Int) {
    // requireActivity throws IllegalStateException if the fragment is not attached.
    val activityContext = fragment.requireActivity()
    val participants = createSafeTransitionParticipants(activityContext)
    val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activityContext, *participants)
    // Starting through the activity with the fragment routes the result to the fragment's
    // onActivityResult.
    activityContext.startActivityFromFragment(
        fragment, this, requestCode, transitionActivityOptions.toBundle()
    )
}

/** The same, for callers that hand the intent in. */
@JvmName("launchIntentWithResult")
fun launchWithResult(intent: Intent, activity: Activity, requestCode: Int) = intent.launchWithResult(activity, requestCode)

/** The same from a fragment, whose onActivityResult gets the result. */
@JvmName("launchIntentWithResultFromFragment")
fun launchWithResult(intent: Intent, fragment: Fragment, requestCode: Int) = intent.launchWithResult(fragment, requestCode)

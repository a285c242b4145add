@file:JvmName("TransitionUtils")

package au.com.lordaro.torrinix.android.widget

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.view.View

import androidx.core.util.Pair

/**
 * Field [android.R.id.navigationBarBackground] is introduced in API 21 so annotating by
 * [TargetApi] is inevitable to make static analyser quite, the [activity] will not find the
 * view since it is not existing prior to API 21.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun createSafeTransitionParticipants(
    activity: Activity,
    pairs: List<Pair<View, String>> = listOf()
): Array<Pair<View, String>> {
    // The navigation bar background, when present, takes part in the transition first
    val navigationBar = activity.findViewById<View>(android.R.id.navigationBarBackground)
    val participants = mutableListOf<Pair<View, String>>()
    // The view is null below API 21 or when no navigation bar is shown, and is then left out.
    if (navigationBar != null) {
        participants.add(Pair.create(navigationBar, navigationBar.transitionName))
    }
    // The caller's pairs follow the navigation bar entry, in their given order.
    participants.addAll(pairs)
    return participants.toTypedArray()
}

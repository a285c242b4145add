/*
 * Groups four animation resource ids into fixed singleton variants, one for each way a screen can
 * be animated. The class is Serializable, so a variant can travel in an intent extra and be read
 * back with a type check.
 */
package au.com.lordaro.torrinix.android

import java.io.Serializable

/**
 * TransitionManager applies enterAnim and exitAnim when an activity starts, and popEnterAnim and
 * popExitAnim when it goes back.
 */
sealed class ActivityTransition(
    val enterAnim: Int,
    val exitAnim: Int,
    val popEnterAnim: Int,
    val popExitAnim: Int
) : Serializable {

    object FadeTransition : ActivityTransition(
        R.anim.activity_transition_fade_in,
        R.anim.activity_transition_stay,
        R.anim.activity_transition_stay,
        R.anim.activity_transition_fade_out
    )

    object SlideTransition : ActivityTransition(
        R.anim.activity_transition_slide_in_from_right,
        R.anim.activity_transition_slide_out_to_left,
        R.anim.activity_transition_slide_back_in_from_left,
        R.anim.activity_transition_slide_out_to_right
    )

    object BottomSlideTransition : ActivityTransition(
        R.anim.activity_transition_slide_in_from_bottom,
        R.anim.activity_transition_scale_out_slide_out_to_top,
        R.anim.activity_transition_slide_back_in_from_top,
        R.anim.activity_transition_slide_out_to_bottom
    )

}

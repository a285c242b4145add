package au.com.lordaro.torrinix.android

import android.content.Intent

/**
 * Stores [with] in this intent so that [TransitionManager] uses it instead of the animation
 * mapped to the started activity.
 */
infix fun Intent.overrideAnimation(with: ActivityTransition): Intent = putExtra("override_animation", with)

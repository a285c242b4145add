/*
 * Reuses the PIN entry screen for changing a PIN. It swaps in the change-PIN presenter through its
 * own injector module, and it asks for a session check where the base screen does not. It also
 * replaces the base screen's fade-in success image with a success panel that fades in while its
 * content slides down.
 */
package au.com.lordaro.torrinix.android.user.view.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.DecelerateInterpolator
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.injection.user.ChangePinPresenterFactory
import au.com.lordaro.torrinix.android.injection.user.PinActivityInjector

/**
 * PIN entry screen used when changing the PIN
 */
class ChangePinActivity : EnterPinActivity() {
    /**
     * Builds the same injector as EnterPinActivity.inject, but passes ChangePinPresenterFactory
     * and calls injectChangePin, so the inherited presenter field is filled by a different
     * factory.
     */
    override fun inject() {
        PinActivityInjector
                .builder()
                .setApplicationComponent((application as TorriNixApplication).appComponent)
                .setModule(ChangePinPresenterFactory())
                .build()
                .injectChangePin(this)
    }

    override fun playSuccessAnimation() {
        // The background is made fully transparent before it becomes VISIBLE, so it does not flash
        // at full opacity before the animator starts.
        binding.successLayout.successBackground.alpha = 0.0f
        binding.successLayout.successBackground.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        // For 600 ms with easing that slows toward the end, the background alpha goes from 0 to 1
        // while the content moves from 500 px above its place down to 0.
        animatorSet.duration = 600
        animatorSet.interpolator = DecelerateInterpolator()
        val animators = arrayOf(
                ObjectAnimator.ofFloat(binding.successLayout.successBackground, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(binding.successLayout.successContent, "translationY", -500f, 0.0f)
        )
        animatorSet.playTogether(*animators)
        animatorSet.start()
    }

    override fun shouldCheckSession(): Boolean {
        // Returns true where EnterPinActivity returns false.
        return true
    }

    companion object {
        /**
         * Takes any Context, while EnterPinActivity.newIntent requires an Activity.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ChangePinActivity::class.java)
        }
    }
}

/*
 * Contract for views that can start a ripple animation on demand.
 */
package au.com.lordaro.torrinix.android.view.ripple

interface Rippleable {

    fun ripple()
}

/*
 * Callback invoked with a position once the bottom is reached.
 */
package au.com.lordaro.torrinix.android.adapter

interface BottomReachedListener {
    fun onBottomReached(position: Int)
}

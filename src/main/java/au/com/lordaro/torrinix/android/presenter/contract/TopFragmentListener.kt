/*
 * Callback for a fragment to learn that it has become the top one.
 */
package au.com.lordaro.torrinix.android.presenter.contract

interface TopFragmentListener {
    fun fragmentIsOnTop()
}

package au.com.lordaro.torrinix.android.core.util

import au.com.lordaro.torrinix.android.adapter.Item

/**
 * A view that shows a list of items
 */
interface ListView : BaseView {
    /**
     * Show a simple empty state
     */
    fun showSimpleEmptyState()

    /**
     * Show image empty state
     */
    fun showImageEmptyState()

    /**
     * Hide empty state
     */
    fun hideEmptyState()

    /**
     * Hide error view
     */
    fun hideErrorState()

    /**
     * Show error view
     */
    fun showErrorState()

    /**
     * Hide or show swipe refresh
     */
    fun showSwipeRefresh(show: Boolean)

    /**
     * Each implementing view sets what the returned Int values mean; this interface does not fix
     * it.
     */
    fun updateList(items: List<Item>): List<Int>

    fun showSnackbar(msg: String)
}

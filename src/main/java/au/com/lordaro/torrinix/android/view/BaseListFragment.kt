/*
 * Base fragment for a pull-to-refresh list: onViewCreated binds the recycler, frame, error banner
 * and swipe layout by id, gives the recycler a linear layout manager and a divider, and wires
 * swipes and banner clicks to the overridable onRefresh and onErrorBannerClicked hooks. Subclasses
 * show or hide the spinner through showSwipeRefresh. The lateinit views can only be used after
 * onViewCreated has bound them.
 */
package au.com.lordaro.torrinix.android.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.util.ui.DividerItemDecoration

abstract class BaseListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var frameLayout: FrameLayout
    lateinit var errorView: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    protected lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Does nothing when the fragment has no context, so the list then gets no divider; subclasses
     * can override this to change or drop the divider.
     */
    protected open fun addItemDivider(recyclerView: RecyclerView) {
        context?.let {
            val itemDecoration = DividerItemDecoration(it, R.drawable.divider)
            recyclerView.addItemDecoration(itemDecoration)
        }
    }

    /**
     * The default ids fit the shared layout; subclasses with other ids can override this. Each
     * lookup is forced non-null, so a missing view throws here at once rather than leaving a
     * lateinit field unset.
     */
    open fun bindPullToRefreshViews(
        view: View,
        recycleViewId: Int = R.id.recycler_view,
        frameId: Int = R.id.frame,
        disconnectedId: Int = R.id.disconnected,
        swipeRefreshLayoutId: Int = R.id.swipe_refresh_layout
    ) {
        recyclerView = view.findViewById<RecyclerView>(recycleViewId)!!
        frameLayout = view.findViewById<FrameLayout>(frameId)!!
        errorView = view.findViewById<TextView>(disconnectedId)!!
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(swipeRefreshLayoutId)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener so the swipe layout stops calling back into this fragment once its
        // view is destroyed.
        swipeRefreshLayout.setOnRefreshListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because every step below reads the lateinit views this call assigns.
        bindPullToRefreshViews(view)
        mLinearLayoutManager = LinearLayoutManager(context)

        recyclerView.layoutManager = mLinearLayoutManager

        addItemDivider(recyclerView)

        swipeRefreshLayout.apply {
            isEnabled = true
            setOnRefreshListener(this@BaseListFragment)
            setProgressBackgroundColorSchemeColor(ContextCompat.getColor(view.context, R.color.bg_secondary))
            setColorSchemeColors(
                ContextCompat.getColor(view.context, R.color.primary_text),
                ContextCompat.getColor(view.context, R.color.divider_grey)
            )
        }

        errorView.setOnClickListener {
            onErrorBannerClicked()
        }
    }

    /**
     * Only valid after onViewCreated, since swipeRefreshLayout is lateinit.
     */
    fun showSwipeRefresh(isShown: Boolean) {
        swipeRefreshLayout.isRefreshing = isShown
    }

    /**
     * Empty by default, so a swipe only shows the spinner until a subclass overrides this and
     * calls showSwipeRefresh(false).
     */
    override fun onRefresh() {
        // Override me!
    }

    /**
     * Empty by default, so a tap on the error banner does nothing unless a subclass overrides
     * this.
     */
    open fun onErrorBannerClicked() {
        // Override me!
    }
}

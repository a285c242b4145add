/*
 * Base for list screens built around a swipe-to-refresh container, a recycler view and an error
 * view. Once the view is created, it binds those views, gives the list a vertical linear layout
 * manager and a divider, and registers itself as the refresh listener when pull-to-refresh is
 * enabled. af_ removes that listener again. Subclasses decide whether refreshing is enabled and
 * fill in onRefresh, plus onRetry, which a tap on the error container calls.
 */
package au.com.lordaro.torrinix.android.view

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.util.ui.DividerItemDecoration

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

abstract class PullToRefreshFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_container)
    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.recyclerview)
    internal lateinit var recyclerView: RecyclerView
    @BindView(R.id.error_text)
    internal lateinit var errorView: TextView
    @BindView(R.id.frame_layout)
    internal lateinit var frameLayout: FrameLayout
    protected lateinit var mLinearLayoutManager: LinearLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before any use of the bound views below.
        ButterKnife.bind(this, view)

        mLinearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager  = mLinearLayoutManager
        addDivider(recyclerView)

        if (isPullToRefreshEnabled) {
            swipeRefreshLayout.isEnabled = true
            swipeRefreshLayout.setOnRefreshListener(this)
        } else {
            swipeRefreshLayout.isEnabled = false
        }
    }

    protected open fun addDivider(recyclerView: RecyclerView) {
        // Without a context, no divider is added.
        context?.let {
            recyclerView.a(DividerItemDecoration(it, R.drawable.divider))
        }
    }

    override fun af_() {
        super.af_()
        if (isPullToRefreshEnabled) {
            swipeRefreshLayout.setOnRefreshListener(null)
        }
    }

    /**
     * When pull-to-refresh is off, the spinner state is left unchanged.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (isPullToRefreshEnabled) {
            swipeRefreshLayout.isRefreshing = refreshing
        }
    }

    @OnClick(R.id.error_container)
    fun onClickErrorState() {
        onRetry()
    }

    /**
     * Read in onViewCreated, af_ and setRefreshing, so a subclass override controls all three.
     */
    protected open val isPullToRefreshEnabled = true

    open fun onRetry() {

    }

    override fun onRefresh() {

    }

}

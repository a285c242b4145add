/*
 * Shows the user's bank accounts in a recycler view, with a text empty state, an error view and
 * snackbar messages that the presenter drives through the BankDetailsListView calls. onCreate
 * injects the presenter and analytics through the bank-details component and records the screen
 * view. onResume attaches this fragment to the presenter and routes adapter item events to it,
 * while onPause destroys the presenter and clears that listener, so the presenter only drives the
 * screen while it is resumed. Refresh requests ask the presenter to refetch, and new lists are
 * handed to the adapter to diff.
 */
package au.com.lordaro.torrinix.android.bankdetails.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.bank.BankAccountsScreen
import au.com.lordaro.torrinix.android.bankdetails.di.BankDetailsComponentImpl
import au.com.lordaro.torrinix.android.bankdetails.di.BankDetailsListPresenterFactory
import au.com.lordaro.torrinix.android.bankdetails.list.BankDetailsListView
import au.com.lordaro.torrinix.android.bankdetails.presenter.BankDetailsListBasePresenter
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.ui.EmptyTextStateView
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class BankDetailsListFragment : BaseListFragment(), BankDetailsListView {

  companion object {
    @JvmStatic
    fun newInstance(): BankDetailsListFragment = BankDetailsListFragment()
  }

  @Inject
  lateinit var presenter: BankDetailsListBasePresenter

  @Inject
  lateinit var analytics: AnalyticsTracker

  /**
   * Non-null only while the empty-state view is added to frameLayout; the show and hide methods
   * rely on this to add it at most once and remove it only when present.
   */
  private var mEmptyStateView: EmptyTextStateView? = null

  private val adapter = ItemAdapter()

  override fun hideEmptyState() {
    mEmptyStateView?.let {
      frameLayout.removeView(mEmptyStateView)
      mEmptyStateView = null
    }
  }

  override fun hideErrorState() {
    errorView.visibility = View.GONE
  }

  /**
   * Injection has to run before the analytics call below, because the lateinit field is unset
   * until then.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    BankDetailsComponentImpl.builder()
      .setAppComponent((requireActivity().application as TorriNixApplication).appComponent)
      .setModule(BankDetailsListPresenterFactory())
      .build().inject(this)

    analytics.trackScreen(requireActivity(), BankAccountsScreen)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The title setup needs the host to be an AppCompatActivity with a support action bar,
    // otherwise the cast or the !! throws.
    val parent = inflater.inflate(R.layout.framed_recyclerview, container, false)
    (activity as AppCompatActivity).supportActionBar!!.title = Fonts.getSemiboldTextFromResource(
      R.string.bank_accounts
    )
    return parent
  }

  override fun onPause() {
    super.onPause()
    // The presenter is destroyed on every pause and attached again in onResume, so it must accept
    // repeated destroy/attach cycles on the same instance.
    presenter.destroy()
    adapter.listener = null
  }

  override fun onRefresh() {
    presenter.fetchBankDetails()
  }

  override fun onResume() {
    super.onResume()
    presenter.attachView(this)
    // Item events reach the presenter only between onResume and onPause, matching the window in
    // which it holds this view.
    adapter.listener = presenter
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    recyclerView.adapter = adapter
  }

  override fun showErrorState() {
    errorView.visibility = View.VISIBLE
  }

  /**
   * This screen only uses the text empty state from showSimpleEmptyState.
   */
  override fun showImageEmptyState() {
    // Do nothing
  }

  override fun showSimpleEmptyState() {
    // The null check stops repeated calls from stacking several empty-state views in the frame.
    if (mEmptyStateView == null) {
      val context = requireContext()
      val emptyStateView = EmptyTextStateView(context)
      emptyStateView.setText(R.string.empty_bank_accounts)
      this.mEmptyStateView = emptyStateView
      frameLayout.addView(emptyStateView)
    }
  }

  override fun showSnackbar(message: String) {
    Snackbar.make(
      recyclerView,
      message,
      Snackbar.LENGTH_SHORT
    ).show()
  }

  /**
   * The adapter compares the new list with its current one rather than replacing it outright.
   */
  override fun updateList(list: List<Item>) = adapter.calculateDiff(list)
}

package au.com.lordaro.torrinix.android.payslip.presenter

import android.util.Log
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository
import au.com.lordaro.torrinix.android.payslip.view.PaySlipMapper
import au.com.lordaro.torrinix.android.payslip.view.PaySlipView
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import com.torrinix.service.payslip.PaySlipDto
import i.a.d_2
import i.a.r
import i.a.y.c
import i.a.z.e_2
import i.a.z.j_2
import shared.service.common.error.toFriendlyMessage

class PaySlipListPresenterImpl(
    private val paySlipRepository: PaySlipRepository,
    private val uiScheduler: r,
    private val ioScheduler: r,
    private val analytics: AnalyticsTracker,
    private val layoutManager: PaySlipMapper,
    private val regionRepository: RegionProvider
) : BasePaySlipListPresenter() {

    private fun loadEmployeeDetails() {
        paySlipRepository.fetchPaySlipList()
            .r(uiScheduler)
            .b(object : d_2 {
                override fun d(c: c) {
                    trackDisposable(c)
                }

                // Nothing is done with the result here. The list reaches the view only through
                // watchPaySlips.
                override fun b() {
                }

                override fun a(e: Throwable) {
                    // Errors arriving after the view has detached are dropped.
                    if (!hasView()) {
                        return
                    }
                    onFetchEmployeeDetailsFailed(e)
                }
            })
    }

    private fun onFetchEmployeeDetailsFailed(e: Throwable) {
        Log.e(PaySlipListPresenterImpl::class.java.simpleName, "Failed to fetch new employeeDetails", e)
        view?.showErrorState()
    }

    override fun fetchEmployeeDetails() {
        loadEmployeeDetails()
    }

    override fun attachView(view: PaySlipView) {
        super.attachView(view)
        // Both subscriptions start on every attach and are registered with trackDisposable.
        watchNetworkLoader()
        watchPaySlips()
    }

    private fun watchNetworkLoader() {
        val disposable = paySlipRepository.observeSync()
            .e0(uiScheduler)
            .r0(e_2 { showLoader ->
                view?.showSwipeRefresh(showLoader)
            }, e_2 { e ->
                e.logThrowable("PaySlipListPresenterImpl", "watchNetworkLoader", analytics)
            })
        trackDisposable(disposable)
    }

    private fun watchPaySlips() {
        val disposable = paySlipRepository
            .observePaySlipList()
            .e0(uiScheduler)
            .D(e_2 { wrapper ->
                if (wrapper.hasError()) {
                    // An error wrapper shows the error state here but still continues on to
                    // toPaySlipItems below.
                    onFetchEmployeeDetailsFailed(wrapper.error)
                } else if (wrapper.paySlip.isEmpty()) {
                    view?.showSimpleEmptyState()
                } else {
                    view?.hideEmptyState()
                    view?.hideErrorState()
                }
            })
            .e0(ioScheduler)
            .a0(j_2 {
                // currencyFormat is read again for each emission, not captured once at attach.
                layoutManager.toPaySlipItems(it, regionRepository.currencyFormat)
            })
            .e0(uiScheduler)
            .r0(e_2 { items ->
                view?.updateList(items)
            }, e_2 { e ->
                Log.e(
                    this.javaClass.simpleName,
                    "Failed to listen to unavailbilities, should never happen",
                    e
                )
                // Failures of the stream itself show a snackbar, not the error state used for
                // wrapper errors.
                view?.showSnackbar(e.toFriendlyMessage())
            })
        trackDisposable(disposable)
    }

    override fun onClickLastPaySlip(position: Int, paySlip: PaySlipDto) {
        paySlipRepository
            .downloadPayslip(paySlip.id)
            .v(this.uiScheduler)
            .b(object : ErrorReportingSingleResultObserver<String>(
                "PaySlipListPresenterImpl",
                analytics
            ) {
                override fun a(t: Throwable) {
                    super.a(t)
                    view?.let {
                        it.hideProgressDialog()
                        it.showErrorDialog(
                            R.string.error,
                            R.string.error_downloading_pay_slip
                        )
                    }
                }

                override fun d(d: c) {
                    super.d(d)
                    // Each download overwrites this field, so only the latest download's
                    // disposable is kept.
                    this@PaySlipListPresenterImpl.disposable = d
                    view?.showProgressDialog(
                        R.string.downloading_pay_slip,
                        d
                    )
                }

                override fun c(url: String) {
                    super.c(url)
                    view?.let {
                        it.hideProgressDialog()
                        it.openPdf(url)
                    }
                }
            })
    }

    override fun destroy() {
        // Runs before super.destroy so the dialog is hidden while view can still be set.
        view?.hideProgressDialog()
        super.destroy()
    }
}

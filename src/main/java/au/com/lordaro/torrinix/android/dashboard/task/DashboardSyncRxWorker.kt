package au.com.lordaro.torrinix.android.dashboard.task

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Dependencies are injected at the start of createWork rather than in the constructor, because
 * WorkManager builds the worker itself.
 */
class DashboardSyncRxWorker(appContext: Context, params: WorkerParameters): RxWorker(appContext, params) {
    companion object {
        @Suppress("unused")
        val tag: String
            get() = "DashboardSyncRxWorker"
    }

    /**
     * Stays uninitialised when the application context is not a TorriNixApplication; createWork
     * would then throw UninitializedPropertyAccessException on first use.
     */
    @Inject
    lateinit var dashboardUsecase: DashboardRepository

    /**
    See [super#createWork()] for more info.
     */
    override fun createWork(): Single<Result> {
        (applicationContext as? TorriNixApplication)?.appComponent?.inject(this)
        return dashboardUsecase.refreshDashboard()
            .onErrorComplete()
            .toSingleDefault(true) // we want a Boolean
            .map(SyncDataMapper) // we want the boolean to be converted to Data
            .map(ResultMapper) // we want the Data to be converted to Result
            .subscribeOn(Schedulers.io())
    }

    /**
     * Stores the sync outcome under the key "DashboardSync"; anything reading the worker output
     * must use the same key.
     */
    private object SyncDataMapper : Function<Boolean, Data> {
        override fun apply(t: Boolean): Data {
            return Data.Builder()
                .put("DashboardSync", t)
                .build()
        }
    }

    private object ResultMapper : Function<Data, Result> {
        override fun apply(t: Data): Result {
            return Result.success(t)
        }
    }
}

/*
 * Runs a timesheet sync in the background as a WorkManager RxWorker. createWork injects its
 * dependencies from the application component and reads the force-upload flag that buildInputData
 * stored. It then calls the repository sync on the IO scheduler and turns the returned timesheet
 * list into a success result whose output data holds the list size.
 */
package au.com.lordaro.torrinix.android.timesheet.task

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TimesheetSyncRxWorker(appContext: Context, params: WorkerParameters) : RxWorker(appContext, params) {

    companion object {
        private const val ARG_FORCE_UPLOAD = "param_force_upload"

        fun getWorkerName(): String {
            return TimesheetSyncRxWorker::class.java.simpleName
        }

        fun buildInputData(forceUpload: Boolean): Data {
            return Data.Builder()
                .putBoolean(ARG_FORCE_UPLOAD, forceUpload)
                .build()
        }
    }

    @Inject
    lateinit var mTimesheetRepository: TimesheetRepository

    @Inject
    lateinit var syncService: AnalyticsTracker

    override fun createWork(): Single<ListenableWorker.Result> {
        (applicationContext as? TorriNixApplication)?.appComponent?.inject(this)
        // When no input is present, the sync is not forced.
        val isForceUpdate = inputData.getBoolean(ARG_FORCE_UPLOAD, false)
        return mTimesheetRepository.syncTimesheets(isForceUpdate)
            .map(WorkDataMapper)
            .map(ResultMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The TimesheetSync output key holds only the count; for example, three synced timesheets give
     * 3.
     */
    private object WorkDataMapper : io.reactivex.functions.Function<List<Timesheet>, Data> {
        override fun apply(data: List<Timesheet>): Data {
            return workDataOf("TimesheetSync" to data.size)
        }
    }

    private object ResultMapper : io.reactivex.functions.Function<Data, ListenableWorker.Result> {
        override fun apply(data: Data): ListenableWorker.Result {
            return ListenableWorker.Result.success(data)
        }
    }
}

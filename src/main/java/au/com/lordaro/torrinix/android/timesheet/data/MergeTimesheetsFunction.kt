package au.com.lordaro.torrinix.android.timesheet.data

import app.date.toArrayList
import app.date.toEndDay
import au.com.lordaro.torrinix.android.timesheet.accessmap.TimesheetCalculator
import com.torrinix.service.timesheet.ListTimesheet
import com.torrinix.service.timesheet.Timesheet
import java.util.Date

internal class MergeTimesheetsFunction(
    private val repository: TimesheetRepositoryImpl,
    val startDate: Date,
    private val endDate: Date
) :
    (ListTimesheet, ListTimesheet) -> ListTimesheet {

    override fun invoke(current: ListTimesheet, newListTimesheet: ListTimesheet): ListTimesheet {
        // Extended to the end of the last day, so timesheets starting later that day count as
        // inside the refreshed range.
        val dateEnd = endDate.toEndDay()

        // find list of timesheet which are within date range outside of refresh data, these are
        // timesheet we do not want to over written, these must be kept from the current one
        val currentNotToOverWrite = mutableListOf<Timesheet>()
        for(ts in current.timesheetList){
            // Also kept, even inside the range: unsynched entries, entries with a sync error, and
            // ids the repository created.
            if((ts.startDate < startDate  || ts.startDate > dateEnd) ||
                !ts.synched || ts.syncError != null || repository.createdTimesheetIds.contains(ts.id)) {
                currentNotToOverWrite.add(ts)
            }
        }
        val mergedArrayList = currentNotToOverWrite.toArrayList()
        val newNotDeleted = mutableListOf<Timesheet>()
        for(ts in newListTimesheet.timesheetList) {
            // Server entries whose ids the repository has deleted are skipped, so they are not
            // added back.
            if(!repository.deletedTimesheetIds.contains(ts.id)) newNotDeleted.add(ts)
        }

        for (newTimesheet in newNotDeleted) {
            var added = false
            for (i in mergedArrayList.indices) {
                val merged = mergedArrayList[i]
                if (newTimesheet.id == merged.id) {
                    // The server copy replaces the errored entry but keeps its syncError, so the
                    // failure is still reported.
                    if (TimesheetCalculator.hasSyncError(merged)) {
                        mergedArrayList.removeAt(i)
                        mergedArrayList.add(i, newTimesheet.copy(synched = true, syncError = merged.syncError))
                    }
                    else if(TimesheetCalculator.isSynched(merged)) {
                        //if the merged one has already synced, the server object takes over
                        mergedArrayList.removeAt(i)
                        mergedArrayList.add(i, newTimesheet)
                    }
                    // An entry that is neither errored nor synched stays, and the server copy is
                    // dropped.
                    added = true
                    break
                }
            }

            if (!added) {
                mergedArrayList.add(newTimesheet)
            }
        }

        // The sort runs before the cut to 500. Synched entries come first, then those nearest the
        // refreshed range, so these survive the cut.
        val comparator = DateProximityComparator(SyncedFirstComparator(), this, dateEnd)
        val sortedList = mergedArrayList.sortedWith(comparator)

        // keep at most 500 timesheets in the local cache
        val merged = sortedList.subList(0, sortedList.size.coerceAtMost(500))
        return newListTimesheet.copy(timesheetList = merged)
    }
}

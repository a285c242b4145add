package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData
import au.com.lordaro.torrinix.android.view.recycleview.TripleKeyValueItem

/**
 * Three key/value pairs in one row, kept in the order given, full width.
 */
class TimeTimesheetTripleKeyValueItem(tag: String, keyValueData1: KeyValueData,
                                      keyValueData2: KeyValueData, keyValueData3: KeyValueData) :
        TripleKeyValueItem(tag, keyValueData1, keyValueData2, keyValueData3, fullWidth = true)

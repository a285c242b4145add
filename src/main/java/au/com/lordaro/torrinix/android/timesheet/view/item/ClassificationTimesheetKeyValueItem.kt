/*
 * A key/value row for a timesheet classification, always created with its image shown.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class ClassificationTimesheetKeyValueItem(tag: String, key: String, value: String?)
    : KeyValueItem(tag, key, value, showImage = true)

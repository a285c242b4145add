package au.com.lordaro.torrinix.android.timesheet.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter
import au.com.lordaro.torrinix.android.R

/** The period lengths of the timesheet lists, each shown in [layoutId]'s txt_spinner. */
class PeriodSpinnerAdapter(context: Context, layoutId: Int, lengths: Array<String>) :
    ArrayAdapter<String>(context, layoutId, R.id.txt_spinner, lengths)

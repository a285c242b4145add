/*
 * Room converter that stores a list of TimesheetBreakDto as one Gson JSON string column and parses
 * it back.
 */
package au.com.lordaro.torrinix.android.timesheet.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrinix.service.timesheet.TimesheetBreakDto

class BreakConverter {
	private val gson = Gson()

	@TypeConverter
	fun fromJson(data: String?): List<TimesheetBreakDto> {
		// A null column reads back as an empty list rather than null.
		return if (data == null)
			emptyList()
		else {
			val listType = object : TypeToken<List<TimesheetBreakDto>>() {}.type
			return gson.fromJson<List<TimesheetBreakDto>>(data, listType)
		}
	}

	@TypeConverter
	fun toJson(someObjects: List<TimesheetBreakDto>): String {
		return gson.toJson(someObjects)
	}
}

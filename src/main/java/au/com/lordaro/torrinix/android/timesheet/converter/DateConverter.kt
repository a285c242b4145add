/*
 * Room converters that store a Date as epoch milliseconds, with null kept as null, and store a
 * list of Long values as Gson JSON text.
 */
package au.com.lordaro.torrinix.android.timesheet.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections
import java.util.Date

class DateConverter {

	private val gson = Gson()

	@TypeConverter
	fun toLong(date: Date?): Long? {
		return date?.time
	}

	@TypeConverter
	fun toDate(millisSinceEpoch: Long?): Date? {
		return if (millisSinceEpoch != null) Date(millisSinceEpoch) else null
	}

	@TypeConverter
	fun toJson(list: List<Long>): String {
		return gson.toJson(list)
	}

	@TypeConverter
	fun fromJson(data: String?): List<Long> {
		// A null column gives an immutable empty list, not null.
		if (data == null) return Collections.emptyList()
		val listType = object : TypeToken<List<Long>>() {}.type
		return gson.fromJson<List<Long>>(data, listType)
	}
}

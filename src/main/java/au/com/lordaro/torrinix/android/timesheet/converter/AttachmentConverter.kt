/*
 * Room type converter that stores an AttachmentDto as a Gson JSON string column and parses it
 * back. A null value maps to null in both directions.
 */
package au.com.lordaro.torrinix.android.timesheet.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrinix.service.attachment.AttachmentDto

class AttachmentConverter {
	private val gson = Gson()

	@TypeConverter
	fun fromJson(jsonString: String?): AttachmentDto? {
		return if (jsonString == null)
			null
		else {
			val resultType = object : TypeToken<AttachmentDto>() {}.getType()
			gson.fromJson<AttachmentDto>(jsonString, resultType)
		}
	}

	@TypeConverter
	fun toJson(value: AttachmentDto?): String? {
		return if (value != null) gson.toJson(value) else null
	}
}

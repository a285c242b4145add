/*
 * Builds the ClockInDto for a clock action from ClockActionData, copying most fields unchanged,
 * passing the image path through FileEncoder and turning the coordinates into strings.
 */
package au.com.lordaro.torrinix.android.shift.leave

import app.date.FileEncoder
import au.com.lordaro.torrinix.android.shift.model.ClockActionData
import com.torrinix.service.clockin.ClockInDto
import java.io.IOException

@Throws(IOException::class)
fun ClockActionData.toClockInDto(): ClockInDto {

    // A null pathImage, latitude or longitude stays null in the DTO.
    return ClockInDto(
        base64Image = pathImage?.let { FileEncoder.encodeFileToBase64(it) },
        locationId = locationId,
        recordedTimeUtc = recordedTimeUtc,
        workTypeId = workTypeId,
        classificationId = classificationId,
        latitude = latitude?.toString(),
        longitude = longitude?.toString(),
        isAdminInitiated = IsAdminInitiated,
        note = note,
        utcOffset = utcOffset,
        shiftConditionIds = shiftConditionIds,
    )

}

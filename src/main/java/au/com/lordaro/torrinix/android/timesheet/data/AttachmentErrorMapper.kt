/*
 * Turns any failure to read an attachment into a wrapper holding null, so the save flow continues
 * without one.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.timesheet.data.AttachmentApi.AttachmentWrapper
import io.reactivex.functions.Function

internal object AttachmentErrorMapper :
	Function<Throwable, AttachmentWrapper> {
	override fun apply(throwable: Throwable): AttachmentWrapper {
		return AttachmentWrapper(null)
	}
}

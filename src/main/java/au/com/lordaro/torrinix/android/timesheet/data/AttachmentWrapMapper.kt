/*
 * Wraps a read attachment in an AttachmentWrapper, the same type the error mapper yields with
 * null, so both outcomes share one stream type.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.timesheet.data.AttachmentApi.Attachment
import au.com.lordaro.torrinix.android.timesheet.data.AttachmentApi.AttachmentWrapper
import io.reactivex.functions.Function

internal object AttachmentWrapMapper :
	Function<Attachment, AttachmentWrapper> {
	override fun apply(attachment: Attachment): AttachmentWrapper {
		return AttachmentWrapper(attachment)
	}
}

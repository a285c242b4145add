/*
 * Wraps an attachment that was obtained successfully in an AttachmentWrapper, matching WrapError
 * so both outcomes share one type.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import io.reactivex.functions.Function

internal object WrapSuccess : Function<AttachmentApi.Attachment, AttachmentApi.AttachmentWrapper> {

    @Throws(Exception::class)
    override fun apply(it: AttachmentApi.Attachment): AttachmentApi.AttachmentWrapper {
        return AttachmentApi.AttachmentWrapper(it)
    }


}

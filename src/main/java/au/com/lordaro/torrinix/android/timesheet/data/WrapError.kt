/*
 * Error handler that absorbs any Throwable and emits an AttachmentWrapper holding null, so a
 * failed attachment step does not fail the stream.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import io.reactivex.functions.Function

internal object WrapError : Function<Throwable, AttachmentApi.AttachmentWrapper> {

    @Throws(Exception::class)
    override fun apply(it: Throwable): AttachmentApi.AttachmentWrapper {
        return AttachmentApi.AttachmentWrapper(null)
    }

}

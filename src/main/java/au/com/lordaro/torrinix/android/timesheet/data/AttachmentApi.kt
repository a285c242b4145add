/*
 * Declares loading, saving and deleting an attachment as Rx streams keyed by a nullable id, along
 * with the stored Attachment (Base64 data and name) and a nullable wrapper.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import io.reactivex.Completable
import io.reactivex.Single

interface AttachmentApi {
    fun getAttachment(id: String?): Single<Attachment>
    fun saveAttachment(id: String?): Completable
    fun deleteAttachment(id: String?): Completable

    data class Attachment(val data: String, val name: String)
    data class AttachmentWrapper(val attachment: Attachment? = null) {

        override fun toString(): String {
            return "Wrapper(attachment=$attachment)"
        }
    }
}

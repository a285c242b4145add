/*
 * Keeps file attachments in SettingsStore under a key built from the hash code of the file path
 * passed as id. Saving reads the file as Base64 and stores it with the file's name. Loading and
 * deleting use the same key, and each stream is subscribed on ioScheduler.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import app.date.FileEncoder
import app.error.AppException
import au.com.lordaro.torrinix.android.storage.SettingsStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File

class AttachmentRepository(
        private val repository: SettingsStore,
        private val ioScheduler: Scheduler
) : AttachmentApi {

    override fun getAttachment(id: String?): Single<AttachmentApi.Attachment> = (
            if (id == null) {
                Single.error(AppException("No Attachment found"))
            } else {
                // An empty store result becomes the same "No Attachment found" error, and
                // singleOrError fails if more than one value is emitted.
                repository.observe(AttachmentApi.Attachment::class.java, buildAttachmentKey(id))
                        .switchIfEmpty(Observable.error(AppException("No Attachment found")))
                        .singleOrError()
            }
            ).subscribeOn(ioScheduler)


    override fun saveAttachment(id: String?): Completable = (
            if (id == null) {
                Completable.error(AppException("No Attachment found"))
            } else {
                // This runs when saveAttachment is called, not on subscription. Any exception here
                // turns into the Base64 error below.
                val data: String? = try {
                    FileEncoder.encodeFileToBase64(id)
                } catch (e: Exception) {
                    null
                }
                val name = File(id).name
                if (data == null) {
                    Completable.error(AppException("Image could not get converted to base64"))
                } else {
                    repository.persist(AttachmentApi.Attachment(data, name), buildAttachmentKey(id)).ignoreElement()
                }
            }
            ).subscribeOn(ioScheduler)

    override fun deleteAttachment(id: String?): Completable = (
            if (id == null) {
                // A null id completes at once, whereas get and save fail on null.
                Completable.complete()
            } else {
                repository.removeCompletable(buildAttachmentKey(id))
            }
            ).subscribeOn(ioScheduler)

    private fun buildAttachmentKey(id: String) = "Attachment_${id.hashCode()}"
}

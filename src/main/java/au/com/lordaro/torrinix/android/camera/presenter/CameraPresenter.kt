/*
 * Writes a captured picture's bytes to a new temp file in directory on the I/O scheduler, then
 * remembers the path and previews it on the UI scheduler. The remembered path outlives a detached
 * view. attachView shows it again, take-again deletes the file and clears the path, and done hands
 * the path to returnResult. Write failures and camera errors both reach the error dialog, with the
 * exception's message or, if that is null, its toString.
 */
package au.com.lordaro.torrinix.android.camera.presenter

import au.com.lordaro.torrinix.android.camera.view.CameraContract
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * Takes a picture through the camera view, keeps it in a file under [directory] and hands that
 * file's path back when the user is done with it.
 */
class CameraPresenter(
    private val directory: File,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    private var view: CameraContract? = null
    private val disposables = CompositeDisposable()
    private var picturePath: String? = null

    fun attachView(view: CameraContract) {
        this.view = view
        picturePath?.let { view.showPreview(it) }
    }

    fun destroy() {
        // clear, unlike dispose, leaves the container usable, so writes still work after a later
        // attachView.
        disposables.clear()
        view = null
    }

    fun onTakePictureClicked() {
        view?.startCamera()
    }

    fun onCameraError(error: Throwable) {
        view?.showErrorDialog(error.message ?: error.toString())
    }

    fun onPictureTaken(data: ByteArray) {
        disposables.add(Single.fromCallable {
            File.createTempFile("clock_", ".jpg", directory).apply { writeBytes(data) }.absolutePath
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ path ->
                picturePath = path
                view?.showPreview(path)
            }, { onCameraError(it) }))
    }

    fun onTakeAgainClicked() {
        picturePath?.let { File(it).delete() }
        picturePath = null
        view?.resetPreview()
    }

    fun onDoneClicked() {
        picturePath?.let { view?.returnResult(it) }
    }

    fun onBackPressed() {
        view?.cancelAndFinish()
    }

    fun onHomePressed() = onBackPressed()
}

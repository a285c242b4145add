package au.com.lordaro.torrinix.android.camera.view

/**
 * What CameraPresenter asks of the camera screen.
 */
interface CameraContract {
    fun returnResult(path: String)
    fun resetPreview()
    fun isFrontCamera(): Boolean
    fun showErrorDialog(message: String)
    fun showPreview(path: String)
    fun startCamera()
    fun cancelAndFinish()
}

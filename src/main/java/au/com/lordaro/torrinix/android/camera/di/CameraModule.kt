/*
 * Creates the camera presenter from a picture directory and the I/O and UI schedulers, passing
 * them on unchanged; it keeps no state.
 */
package au.com.lordaro.torrinix.android.camera.di

import au.com.lordaro.torrinix.android.camera.presenter.CameraPresenter
import io.reactivex.Scheduler
import java.io.File

class CameraModule {

    fun providePresenter(directory: File, ioScheduler: Scheduler, uiScheduler: Scheduler) =
        CameraPresenter(directory, ioScheduler, uiScheduler)
}

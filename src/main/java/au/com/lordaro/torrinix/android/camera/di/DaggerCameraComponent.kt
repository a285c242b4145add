/*
 * Sets the camera activity's presenter from the app component's schedulers and the activity's own
 * cache directory. A caller gets a Builder from builder(), sets the app component (the module is
 * optional), calls build, then calls inject with the activity.
 */
package au.com.lordaro.torrinix.android.camera.di

import au.com.lordaro.torrinix.android.camera.view.activity.CameraActivity
import au.com.lordaro.torrinix.android.di.AppComponent

/**
 * The camera screen's component: its presenter, from CameraModule and the app's schedulers, keeps
 * pictures in the app's cache.
 */
class DaggerCameraComponent private constructor(
    private val appComponent: AppComponent,
    private val cameraModule: CameraModule
) {

    fun inject(instance: CameraActivity) {
        // Each call assigns a new presenter and replaces any that was set before.
        instance.cameraPresenter = cameraModule.providePresenter(
            instance.cacheDir, appComponent.ioScheduler(), appComponent.uiScheduler())
    }

    class Builder {
        private var appComponent: AppComponent? = null
        private var cameraModule: CameraModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun cameraModule(cameraModule: CameraModule) = apply { this.cameraModule = cameraModule }

        /**
         * checkNotNull throws IllegalStateException when appComponent was never set; a missing
         * module is replaced by a new CameraModule.
         */
        fun build() = DaggerCameraComponent(checkNotNull(appComponent), cameraModule ?: CameraModule())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

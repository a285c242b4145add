/*
 * Shows a live camera view, takes a picture, lets the user review it and hands the picture's file
 * path back to the calling activity. User actions (shutter, again, done, back, home) and the
 * picture-taken callback are forwarded to the injected CameraPresenter, while the CameraContract
 * overrides switch the screen between live camera and preview or finish with or without a result.
 * onResume attaches the view and starts the camera only once CAMERA permission is held; otherwise
 * it shows a rationale dialog or requests the permission with request code 1. onPause stops the
 * camera and calls destroy on the presenter, so each resume attaches it again.
 */
package au.com.lordaro.torrinix.android.camera.view.activity

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.app.Dialog
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.camera.R
import au.com.lordaro.torrinix.android.camera.di.CameraModule
import au.com.lordaro.torrinix.android.camera.di.DaggerCameraComponent
import au.com.lordaro.torrinix.android.camera.presenter.CameraPresenter
import au.com.lordaro.torrinix.android.camera.view.CameraContract
import au.com.lordaro.torrinix.android.util.Dialogs as GeneralUtil
import com.google.android.cameraview.CameraView
import java.io.File

class CameraActivity : AppCompatActivity(), CameraContract {

    /**
     * Set by the Dagger inject call in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraPresenter: CameraPresenter

    /**
     * Kept as a field so onDestroy can remove the same instance that onCreate added.
     */
    lateinit var cameraCallback: CameraView.Callback

    /**
     * These lazy lookups must not be read before setContentView in onCreate, or findViewById finds
     * nothing and the non-null cast fails.
     */
    val cameraView: CameraView by lazy { findViewById<CameraView>(R.id.camera) }
    val previewImage: ImageView by lazy { findViewById<ImageView>(R.id.img_preview) }
    val previewContainer: View by lazy { findViewById<View>(R.id.preview) }
    val takePictureButton: View by lazy { findViewById<View>(R.id.take_picture) }

    /**
     * The visibility check means a second call while the button is already hidden does nothing;
     * the button only becomes GONE after the 150 ms shrink, so it stays laid out while it scales
     * down.
     */
    private fun hideTakePictureButton() {
        if (takePictureButton.visibility == View.VISIBLE) {
            takePictureButton.animate()
                .scaleX(0f).scaleY(0f)
                .setDuration(150L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        takePictureButton.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) = Unit
                })
        }
    }

    /**
     * Starting from scale 0 makes the button grow from nothing. setListener(null) clears the hide
     * listener still attached to the view's shared animator; otherwise its onAnimationEnd would
     * set the button GONE again when this show animation ends.
     */
    private fun showTakePictureButton() {
        if (takePictureButton.visibility != View.VISIBLE) {
            takePictureButton.scaleX = 0f
            takePictureButton.scaleY = 0f
            takePictureButton.visibility = View.VISIBLE
            takePictureButton.animate()
                .scaleX(1f).scaleY(1f)
                .setDuration(150L)
                .setListener(null)
        }
    }

    /**
     * The caller reads the file path from the "path" extra of a RESULT_OK intent.
     */
    override fun returnResult(path: String) {
        val intent = Intent()
        intent.putExtra("path", path)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun resetPreview() {
        previewContainer.visibility = View.GONE
        showTakePictureButton()
    }

    override fun isFrontCamera(): Boolean = cameraView.facing == CameraView.FACING_FRONT

    override fun showErrorDialog(message: String) {
        GeneralUtil.showAlertDialog(
            message = message,
            context = this
        ).show()
    }

    /**
     * fit() waits until previewImage is measured, then scales and crops the file's image to fill
     * its bounds.
     */
    override fun showPreview(path: String) {
        previewContainer.visibility = View.VISIBLE
        hideTakePictureButton()

        with(TorriNixApplication.picasso.load(File(path))) {
            fit()
            centerCrop()
            into(previewImage)
        }
    }

    /**
     * This captures a still picture; the bytes arrive later through cameraCallback.onPictureTaken.
     * Only exceptions thrown synchronously by takePicture reach onCameraError.
     */
    override fun startCamera() {
        try {
            cameraView.takePicture()
        } catch (e: Exception) {
            cameraPresenter.onCameraError(e)
        }
    }

    /**
     * super is not called, so the activity only closes if the presenter calls back into
     * returnResult or cancelAndFinish.
     */
    override fun onBackPressed() {
        cameraPresenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        val intent = intent
        val extras = intent.extras
        // Missing extras, or a missing or false "front_cam" flag, both give the back camera.
        cameraView.facing = if (extras?.getBoolean("front_cam") == true) {
            CameraView.FACING_FRONT
        } else {
            CameraView.FACING_BACK
        }

        // Injection has to come before the callback and click listeners below, because they all
        // call cameraPresenter.
        val builder = DaggerCameraComponent.builder()
        builder.appComponent((application as TorriNixApplication).appComponent)
        builder.cameraModule(CameraModule())
        builder.build().inject(this)

        cameraCallback = object : CameraView.Callback() {
            override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
                cameraPresenter.onPictureTaken(data)
            }
        }

        cameraView.addCallback(cameraCallback)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // This is the same view as takePictureButton, looked up again by id.
        findViewById<View>(R.id.take_picture).setOnClickListener { cameraPresenter.onTakePictureClicked() }
        findViewById<View>(R.id.txt_again).setOnClickListener { cameraPresenter.onTakeAgainClicked() }
        findViewById<View>(R.id.txt_done).setOnClickListener { cameraPresenter.onDoneClicked() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.camera, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraView.removeCallback(cameraCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A camera switch is consumed here; a home press is passed to the presenter and then also
        // falls through to the default handling.
        when (item.itemId) {
            R.id.switch_camera -> {
                cameraView.facing = if (cameraView.facing == CameraView.FACING_FRONT) {
                    CameraView.FACING_BACK
                } else {
                    CameraView.FACING_FRONT
                }
                return true
            }
            android.R.id.home -> {
                cameraPresenter.onHomePressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The camera is released on every pause; onResume starts it again once permission is
     * confirmed.
     */
    override fun onPause() {
        cameraView.stop()
        super.onPause()
        cameraPresenter.destroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 is the one used in onResume and passed to PermissionRationaleDialog. When the
        // request is interrupted the arrays come back empty, which takes the else branch and
        // cancels.
        when (requestCode) {
            // camera permission request
            1 -> if (permissions.size == 1 && grantResults.size == 1) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.camera_permission_not_granted,
                        Toast.LENGTH_LONG).show()
                    cancelAndFinish()
                }
            } else {
                cancelAndFinish()
            }
        }
    }

    /**
     * When the permission is granted from the system dialog, the activity resumes again, so this
     * method runs a second time and starts the camera then.
     */
    override fun onResume() {
        super.onResume()
        cameraPresenter.attachView(this)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            cameraView.start()
            // Handler() binds to the main thread's looper here; one second after start, the
            // preview is hidden and the shutter button shown again.
            Handler().postDelayed({ resetPreview() }, 1000)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            PermissionRationaleDialog.newInstance(R.string.camera_permission_confirmation,
                arrayOf(Manifest.permission.CAMERA), 1,
                R.string.camera_permission_not_granted)
                .show(supportFragmentManager, "dialog")
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        }
    }

    /**
     * Toolbar up navigation goes through the same presenter back handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Used when permission is refused or the request is interrupted, and by the presenter; the
     * caller then gets RESULT_CANCELED with no intent.
     */
    override fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Its message, permissions and request code live in fragment arguments, so the dialog can be
     * rebuilt after the fragment is recreated.
     */
    class PermissionRationaleDialog : DialogFragment() {

        /**
         * Cancelling closes the camera screen without asking again.
         */
        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            activity?.finish()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Arguments are only present when the dialog is built through newInstance.
            val args = checkNotNull(arguments) { throw IllegalArgumentException("You must provide some arguments") }
            return GeneralUtil.createThemedBuilder(requireActivity())
                .setMessage(args.getInt(ARG_MESSAGE))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val permissions = checkNotNull(args.getStringArray(ARG_PERMISSIONS)) {
                        throw IllegalArgumentException()
                    }
                    // The outcome is delivered to CameraActivity.onRequestPermissionsResult with
                    // the stored request code.
                    ActivityCompat.requestPermissions(requireActivity(), permissions, args.getInt(ARG_REQUEST_CODE))
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> activity?.finish() }
                .create()
        }

        companion object {

            private const val ARG_MESSAGE = "message"
            private const val ARG_PERMISSIONS = "permissions"
            private const val ARG_REQUEST_CODE = "request_code"
            private const val ARG_NOT_GRANTED_MESSAGE = "not_granted_message"

            /**
             * Builds the dialog with its arguments already in place; message and notGrantedMessage
             * are string resource ids.
             */
            fun newInstance(
                message: Int,
                permissions: Array<String>,
                requestCode: Int,
                notGrantedMessage: Int
            ): PermissionRationaleDialog {
                val dialog = PermissionRationaleDialog()
                val args = Bundle()
                args.putInt(ARG_MESSAGE, message)
                args.putStringArray(ARG_PERMISSIONS, permissions)
                args.putInt(ARG_REQUEST_CODE, requestCode)
                args.putInt(ARG_NOT_GRANTED_MESSAGE, notGrantedMessage)
                dialog.arguments = args
                return dialog
            }
        }
    }
}

/*
 * Shows one image full screen, growing from where its thumbnail sat on the caller's screen and
 * shrinking back on Back or a tap. The companion `open` writes the thumbnail's screen bounds into
 * the intent. A local path starts the activity at once, while a URL is prefetched with Picasso and
 * started only on success. On first creation `onCreate` waits for the first pre-draw, derives
 * offset and scale from those bounds, and runs `animateIn`; `animateOut` plays the same values in
 * reverse. The logout event arrives only while registered on the bus between `onResume` and
 * `onPause`.
 */
package au.com.lordaro.torrinix.android.view.common

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.events.common.Attachment
import au.com.lordaro.torrinix.android.binding.FullscreenImageBinding
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import com.squareup.otto.Subscribe
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File
import java.lang.ref.WeakReference

/**
 * Screen position and size of the image as drawn in the thumbnail; absent extras read as 0.
 */
private const val EXTRA_LEFT = "left"
private const val EXTRA_TOP = "top"
private const val EXTRA_WIDTH = "width"
private const val EXTRA_HEIGHT = "height"

private const val EXTRA_IMAGE_PATH = "image_path"
private const val EXTRA_IMAGE_URL = "image_url"

/**
 * Shared by the enter and exit animations and by the pre-Jelly Bean delayed end action.
 */
private const val STARTING_TRANSITION_DURATION = 400L

class FullscreenImageActivity : BaseActivity() {

  private var top = 0
  private var left = 0
  private var width = 0
  private var height = 0
  /**
   * Set once in the first pre-draw and read by both animations; after recreation they keep these
   * defaults.
   */
  private var deltaX = 0
  private var deltaY = 0
  private var scaleX = 0f
  private var scaleY = 0f
  private var backgroundDrawable: ColorDrawable? = null

  private lateinit var binding: FullscreenImageBinding

  override fun inject() {
    torriNixApp.getAppComponent().inject(this)
  }

  @SuppressLint("ObjectAnimatorBinding")
  fun animateIn() {
    val image = binding.fullscreenImage

    // A top-left pivot lets scale plus translation place the image's top-left corner exactly on
    // the thumbnail's.
    image.pivotX = 0f
    image.pivotY = 0f

    // Starts at the thumbnail's geometry, then animates to scale 1 and zero translation.
    image.scaleX = scaleX
    image.scaleY = scaleY
    image.translationX = deltaX.toFloat()
    image.translationY = deltaY.toFloat()

    val interpolator = DecelerateInterpolator()
    image.animate().setDuration(STARTING_TRANSITION_DURATION).scaleX(1f).scaleY(1f)
        .translationX(0f).translationY(0f).apply {
          setInterpolator(interpolator)
        }

    // The black backdrop fades from transparent to opaque over the same duration.
    val bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255).apply {
      duration = STARTING_TRANSITION_DURATION
    }
    bgAnim.start()
  }

  @SuppressLint("ObjectAnimatorBinding")
  fun animateOut(endAction: Runnable) {
    val interpolator = AccelerateInterpolator()

    binding.fullscreenImage.animate()
        .setDuration(STARTING_TRANSITION_DURATION)
        .scaleX(scaleX)
        .scaleY(scaleY)
        .translationX(deltaX.toFloat())
        .translationY(deltaY.toFloat())
        .apply {
          setInterpolator(interpolator)

          // `withEndAction` exists from Jelly Bean on; older versions post `endAction` after the
          // animation's duration instead.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            withEndAction(endAction)
          } else {
            Handler(Looper.getMainLooper()).postDelayed(endAction, STARTING_TRANSITION_DURATION)
          }
        }

    // With a single value the animator runs from the current alpha down to 0.
    ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0).apply {
      duration = STARTING_TRANSITION_DURATION
    }.start()
  }


  override fun onBackPressed() {
    // Finishes only after the shrink back to the thumbnail has played.
    animateOut(Runnable {
          finish()
          overridePendingTransition(0, 0)
        })
  }

  override fun onCreate(savedInstanceStat: Bundle?) {
    super.onCreate(savedInstanceStat)

    binding = FullscreenImageBinding.inflate(layoutInflater)
    setContentView(binding.rootView)

    // Any call through `open` puts a path or URL extra, so extras exist on that route.
    val bundle: Bundle = intent.extras ?: throw RuntimeException("no extra provided")
    top = bundle.getInt(EXTRA_TOP)
    left = bundle.getInt(EXTRA_LEFT)
    width = bundle.getInt(EXTRA_WIDTH)
    height = bundle.getInt(EXTRA_HEIGHT)

    val imagePath: String? = bundle.getString(EXTRA_IMAGE_PATH)
    val imageUrl: String? = bundle.getString(EXTRA_IMAGE_URL)

    // A local path wins over a URL; with neither, the view gets no image.
    if (imagePath != null) {
      binding.fullscreenImage.setImageURI(Uri.fromFile(File(imagePath)))
    } else if (imageUrl != null) {
      Picasso.get().load(imageUrl).into(binding.fullscreenImage)
    }

    backgroundDrawable = ColorDrawable(Color.BLACK)
    binding.container.apply {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        background = backgroundDrawable
      } else {
        setBackgroundDrawable(backgroundDrawable)
      }
    }

    // Only on first creation; a recreated activity shows the image without the enter animation.
    if (savedInstanceStat == null) {
      binding.fullscreenImage.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
          // Removed first so the measurement and animation happen once, on the first frame.
          binding.fullscreenImage.viewTreeObserver.removeOnPreDrawListener(this)
          // These are the full-screen image's drawn bounds inside its own view, measured the same
          // way as the thumbnail's; they are all 0 if no drawable is set yet.
          val (thumbLeft, thumbTop, thumbWidth, thumbHeight) = getThumbBounds(binding.fullscreenImage)

          val r = Rect()
          // The visible frame's top is added because the extras are screen coordinates, while the
          // bounds above are relative to the view.
          val decorTop = window.decorView.getWindowVisibleDisplayFrame(r).let { r.top }
          val topOffset = thumbTop + decorTop

          binding.fullscreenImage.layoutParams.let {
            // Shrinks the view to the drawn image's size before the transforms are applied.
            it.width = thumbWidth
            it.height = thumbHeight
            binding.fullscreenImage.layoutParams = it
          }

          IntArray(2).apply {
            binding.fullscreenImage.getLocationOnScreen(this)

            // Example: thumbnail at left 40, top 300, size 200×150, and full image at thumbLeft 0,
            // topOffset 400, size 1080×810. This gives deltaX 40, deltaY −100, and both scales
            // 200/1080 ≈ 0.185.
            deltaX = left - thumbLeft
            deltaY = top - topOffset
            scaleX = width.toFloat() / thumbWidth
            scaleY = height.toFloat() / thumbHeight

            animateIn()
          }
          return true
        }
      })
    }

    // A tap on the image behaves like Back.
    binding.fullscreenImage.setOnClickListener { onBackPressed() }
    analytics.trackScreen(this, Attachment)
  }

  override fun onPause() {
    super.onPause()
    TorriNixApplication.getEventBus().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    TorriNixApplication.getEventBus().register(this)
  }

  /**
   * Reachable only while registered, between onResume and onPause. A null event is ignored.
   */
  @Subscribe
  fun userLoggedOut(event: LoggedOutEvent?) {
    event ?: return
    runOnUiThread {
      Toast.makeText(this@FullscreenImageActivity, R.string.auto_logged_out,
          Toast.LENGTH_LONG).show()
    }
    restartActivity()
  }

  /**
   * Holds the activity weakly so a pending fetch does not keep it alive; if it has been collected,
   * both callbacks do nothing.
   */
  class ImageLoadCallback constructor(private val intent: Intent, activity: Activity) : Callback {

    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    override fun onSuccess() {
      // Starts the prepared intent only after the prefetch completes.
      activityRef.get()?.startActivity(intent)
    }

    override fun onError(e: Exception) {
      activityRef.get()?.let { activity ->
        Toast.makeText(activity, R.string.error_loading_image, Toast.LENGTH_LONG).show()
      }
    }
  }

  companion object {

    fun open(view: ImageView?, imagePath: String, activity: Activity) {
      Intent(activity, FullscreenImageActivity::class.java).apply {
        // Suppresses the system animation because the activity runs its own transition.
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        // With a null view the bounds extras are never put, so `onCreate` reads zeros.
        view?.let {
          IntArray(2).apply {
            it.getLocationOnScreen(this)
            val bounds = getThumbBounds((view))
            // The view's screen position plus the image's inset within it. For example, a view at
            // (100, 500) with inset (0, 25) gives left 100 and top 525.
            putExtra(EXTRA_LEFT, get(0) + bounds[0])
            putExtra(EXTRA_TOP, get(1) + bounds[1])
            putExtra(EXTRA_WIDTH, bounds[2])
            putExtra(EXTRA_HEIGHT, bounds[3])
          }
        }

        // Only an http or https prefix counts as a URL; every other string is treated as a file
        // path.
        if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
          putExtra(EXTRA_IMAGE_URL, imagePath)
          Picasso.get().load(imagePath).fetch(ImageLoadCallback(this, activity))
        } else {
          putExtra(EXTRA_IMAGE_PATH, imagePath)
          activity.startActivity(this)
        }
      }
    }

    /**
     * Returns [left, top, width, height] of the drawn image inside the view, or all zeros when the
     * view or its drawable is null. The size comes from the image matrix scale times the intrinsic
     * size, and the offsets assume the image is centered. Example: a 400×300 drawable at scale 0.5
     * in a 300×200 view gives 200×150 at left 50, top 25.
     */
    fun getThumbBounds(thumbView: ImageView?) = IntArray(4).apply {
      if (thumbView?.drawable == null) return@apply

      // Index 0 is the matrix's X scale entry, the counterpart of `MSCALE_Y` below.
      val matrixValues = FloatArray(9).apply(thumbView.imageMatrix::getValues)
      val scaleX = matrixValues[0]
      val scaleY = matrixValues[Matrix.MSCALE_Y]

      val drawable = thumbView.drawable
      val drawableWidth = drawable.intrinsicWidth
      val drawableHeight = drawable.intrinsicHeight

      val width = Math.round(drawableWidth * scaleX)
      val height = Math.round(drawableHeight * scaleY)

      this[2] = width
      this[3] = height

      val padding = (thumbView.height - height) / 2
      this[0] = (thumbView.width - width) / 2
      this[1] = padding
    }
  }
}

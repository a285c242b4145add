package au.com.lordaro.torrinix.android.view.login

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.PayrollBackend
import java.io.File

/**
 * The README's start command (`mvn -o -B -q test -Dtest=StartApp`): the backend replacement on a
 * free localhost port, the app pointed at it through its own setting, and the manifest's launcher
 * activity started as Android starts it; prints the screen's visible texts and saves a screenshot.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = PayrollBackend().start()
        try {
            val app = appAt(backend)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
                .setup().get()
            ShadowLooper.idleMainLooper()

            val root = activity.window.decorView
            val texts = mutableListOf<String>()
            collectTexts(root, texts)
            activity.findViewById<Toolbar>(R.id.toolbar)?.menu?.let { menu ->
                for (i in 0 until menu.size()) menu.getItem(i).takeIf { it.isVisible }?.let { texts += "[menu] ${it.title}" }
            }
            val png = File("target/start-screen.png").absoluteFile
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

            println("TorriNix started: ${launch.component!!.className}, backend at ${backend.baseUrl}")
            texts.forEach { println("  $it") }
            println("Screenshot: $png")
            assertTrue(texts.any { it.contains(app.getString(R.string.log_in_forgot_password)) })
        } finally {
            backend.stop()
        }
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is EditText) texts += "[field] ${view.text.ifEmpty { view.hint ?: "" }}"
        else if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}

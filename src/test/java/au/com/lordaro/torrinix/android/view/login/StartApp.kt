package au.com.lordaro.torrinix.android.view.login

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.OnAndroidVm
import au.com.lordaro.torrinix.android.type
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.user.view.activity.EnterPinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.PayrollBackend
import java.io.File
import java.time.Duration
import java.time.LocalDate

/**
 * The README's start command (`mvn -o -B -q test -Dtest=StartApp`): the backend replacement on a
 * free localhost port, the app pointed at it through its own setting, and the manifest's launcher
 * activity started as Android starts it; prints the screen's visible texts and saves a screenshot.
 *
 * With `-Dlogin=<username>` (a login of PayrollBackend; `-Dpassword=` if not its password) the
 * log-in form is filled in and sent, and the app is followed to what it shows next: after a first
 * log-in, the PIN screen. With `-Dpin=1234` as well, the PIN is typed on the keypad twice (a new
 * PIN), biometrics declined, and the home screen shown. The backend holds a next shift and a leave
 * balance for the employee, so the home screen has something to show.
 */
@RunWith(AppTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @ClassRule
        @JvmField
        val onAndroidVm = OnAndroidVm()
    }

    @Test
    fun start() {
        val login = System.getProperty("login")?.takeIf { it.isNotBlank() }
        val password = System.getProperty("password")?.takeIf { it.isNotBlank() } ?: PayrollBackend.PASSWORD
        val pin = System.getProperty("pin")?.takeIf { it.isNotBlank() }
        // The main screen re-applies its branding on every layout of its toolbar, so frames that
        // run by themselves never let the main looper idle: frames run here as step() advances.
        ShadowChoreographer.setPaused(true)
        val backend = PayrollBackend().start()
        try {
            val day = LocalDate.now().plusDays(1)
            backend.addShift(PayrollBackend.Shift(1, PayrollBackend.EMPLOYEE_ID, "${day}T09:00:00", "${day}T17:30:00", "Front counter"))
            backend.addLeaveBalance(PayrollBackend.LeaveBalance(PayrollBackend.EMPLOYEE_ID, 7, "Annual Leave", 38.5f))
            backend.setFeature(PayrollBackend.AU_BUSINESS_ID, "allowEmployeeLeaveSelfService", true)
            backend.setFeature(PayrollBackend.AU_BUSINESS_ID, "allowEmployeeRosteringSelfService", true)

            val app = appAt(backend)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            var shown: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
                .setup().get()
            step()
            println("TorriNix started: ${launch.component!!.className}, backend at ${backend.baseUrl}")

            if (login != null) {
                shown.findViewById<EditText>(R.id.log_in_email)!!.setText(login)
                shown.findViewById<EditText>(R.id.log_in_password)!!.setText(password)
                step()
                shown.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(Menu.FIRST, 0)
                val main = started(app, DashboardActivity::class.java)
                println("Logged in as $login: ${main.component!!.className}")
                val home = Robolectric.buildActivity(DashboardActivity::class.java, main).setup()
                // the main screen's BaseActivity asks for the PIN of the new session
                val pinScreen = Robolectric.buildActivity(EnterPinActivity::class.java, started(app, EnterPinActivity::class.java))
                home.pause()
                shown = pinScreen.setup().get()
                step()
                if (pin != null) {
                    pinScreen.get().type(pin)
                    pinScreen.get().type(pin)
                    var offer: AlertDialog? = null
                    waitFor("the biometric offer") { offer = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }; offer != null }
                    offer!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
                    waitFor("the PIN screen closes") { pinScreen.get().isFinishing }
                    pinScreen.pause().stop().destroy()
                    println("PIN $pin created")
                    shown = home.resume().get()
                    waitFor("the home summary") { texts(shown).any { it.contains(PayrollBackend.AU_BUSINESS_NAME) || it.contains("Annual Leave") } }
                    repeat(25) { step() }
                }
            }

            val texts = texts(shown)
            val root = shown.window.decorView
            val png = File("target/start-screen.png").absoluteFile
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

            println("Shown: ${shown.javaClass.name}")
            texts.forEach { println("  $it") }
            println("Screenshot: $png")
            when {
                login == null -> assertTrue(texts.any { it.contains(app.getString(R.string.log_in_forgot_password)) })
                pin == null -> assertEquals(EnterPinActivity::class.java, shown.javaClass)
                else -> assertEquals(DashboardActivity::class.java, shown.javaClass)
            }
        } finally {
            backend.stop()
        }
    }

    /** The next activity the app starts of [type] (others it starts meanwhile are passed over). */
    private fun started(app: Application, type: Class<*>): Intent {
        var found: Intent? = null
        waitFor("${type.simpleName} to be started") {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { if (found == null && it.component?.className == type.name) found = it }
            found != null
        }
        return found!!
    }

    private fun EnterPinActivity.type(digits: String) = type(digits, ::step)

    private fun step() {
        ShadowLooper.idleMainLooper()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            step()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        activity.findViewById<Toolbar>(R.id.toolbar)?.menu?.let { menu ->
            for (i in 0 until menu.size()) menu.getItem(i).takeIf { it.isVisible }?.let { texts += "[menu] ${it.title}" }
        }
        return texts
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is EditText) texts += "[field] ${view.text.ifEmpty { view.hint ?: "" }}"
        else if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}

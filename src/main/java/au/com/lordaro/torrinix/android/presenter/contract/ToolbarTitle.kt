/*
 * Sets an activity's toolbar title from a string resource, styled semibold. It uses the centered
 * toolbar TextView when the layout has one, and falls back to the support action bar title when it
 * does not.
 */
package au.com.lordaro.torrinix.android.presenter.contract

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.util.Fonts

fun AppCompatActivity.setToolbarTitle(title: Int) {
    val text = Fonts.getSemiboldTextFromResource(title)
    // This is nullable so that layouts without the centered view fall through to the action bar.
    // If neither exists, nothing is set.
    val toolbarText : TextView? = findViewById(R.id.txt_toolbar_centered)
    toolbarText?.let {
        it.text = text
    } ?: supportActionBar?.setTitle(text)
}

/** The same, for callers that hand the activity in. */
@JvmName("setActivityToolbarTitle")
fun setToolbarTitle(activity: AppCompatActivity, title: Int) = activity.setToolbarTitle(title)

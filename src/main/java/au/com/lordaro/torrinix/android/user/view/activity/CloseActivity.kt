package au.com.lordaro.torrinix.android.user.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Finishes itself immediately; started on a cleared task to close the app.
 */
class CloseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing else is left on the cleared task, so finishing here leaves it empty.
        finish()
    }
}

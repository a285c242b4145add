/*
 * Checks an EditText's full text against the shared email pattern whenever the field loses focus.
 * A match clears the field's error and a mismatch sets it.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.view.View
import android.widget.EditText
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import java.lang.ref.WeakReference

/**
 * Validates the email address when focus is lost
 */
class EmailFocusListener(emailField: EditText) : View.OnFocusChangeListener {

    /**
     * The weak reference lets the field be collected while the listener still exists. Validation
     * stops once the field is gone.
     */
    private val emailFieldRef: WeakReference<EditText> = WeakReference(emailField)
    private var hadFocus = false

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // hadFocus remembers the previous state, so only a change from focused to unfocused
        // triggers a check. A first callback with false does nothing.
        if (hadFocus && !hasFocus) {
            val emailField = emailFieldRef.get() ?: return
            if (Dialogs.emailPattern.matcher(emailField.text.toString()).matches()) {
                emailField.error = null
            } else {
                emailField.error = Fonts.getRegularText(R.string.invalid_email)
            }
        }
        hadFocus = hasFocus
    }
}

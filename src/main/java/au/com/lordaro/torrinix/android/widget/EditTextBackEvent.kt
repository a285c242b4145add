/*
 * Edit text that notifies one optional listener when the back key is released before the input
 * method handles it, without consuming the event.
 */
package au.com.lordaro.torrinix.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text that reports the IME back key event to a listener.
 */
class EditTextBackEvent(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    private var imeBackListener: OnImeBackListener? = null

    interface OnImeBackListener {
        fun onImeBack()
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_UP is matched, so one back press notifies once.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            imeBackListener?.onImeBack()
        }
        // The super result is returned whether or not the listener ran.
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnEditTextImeBackListener(listener: OnImeBackListener) {
        // A later call replaces the earlier listener.
        imeBackListener = listener
    }
}

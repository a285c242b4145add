/*
 * Phone-style numeric keypad with digit keys, a delete key and an optional extra key, reporting
 * presses to one KeypadListener. Touches are intercepted at the container and mapped to a key by
 * position, while hardware key events are mapped by key code. Both paths end in performKeyAction,
 * which dispatches to the listener, then ripples and vibrates. The extra key is set from XML
 * attributes as either a drawable or text, and can later be replaced by a drawable or hidden.
 */
package au.com.lordaro.torrinix.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Styleable
import au.com.lordaro.torrinix.android.binding.KeypadBinding
import au.com.lordaro.torrinix.android.view.ripple.Rippleable

class Keypad(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var binding: KeypadBinding

    private var extraText: String? = null
    private var extraDrawable: Drawable? = null
    private var listener: KeypadListener? = null
    /**
     * Only onTouchEvent checks this flag; key events from the key listener are still dispatched.
     */
    private var disabled: Boolean = false

    private var vibrator: Vibrator? = null

    init {
        // Attributes are read before the views are set up, because setupViews decides from
        // extraText and extraDrawable which form the extra key takes.
        readAttributes(attrs)
        setupViews()
    }

    /**
     * Feedback only happens when dispatchKey returns true, which it does for any non-null key
     * view. A tap outside every key gives neither ripple nor a 2 ms vibration.
     */
    private fun performKeyAction(targetView: View?) {
        // noinspection SimplifiableIfStatement
        if (dispatchKey(targetView)) {
            if (targetView is Rippleable) {
                targetView.ripple()
            }
            vibrator?.vibrate(2)
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.pairAttrIds)
        extraText = typedArray.getString(1)
        extraDrawable = typedArray.getDrawable(0)
        // The extra key takes either text or a drawable, not both, so layouts declaring both fail
        // during inflation.
        if (extraText != null && extraDrawable != null) {
            throw RuntimeException("Pleas pass either text or drawable for extra")
        }
        typedArray.recycle()
    }

    /**
     * Rows split at 30%, 50% and 70% of the height, and columns at a third and two thirds of the
     * width using Long division. With width 900 and height 1000, a touch at (650, 400) falls in
     * row two and column three, giving key 6. A y at or beyond the height returns null.
     */
    private fun findKeyAt(x: Float, y: Float, width: Long, height: Long): View? {
        var view: View? = null
        if (y < 3.0f * height / 10.0f) {
            if (x < width / 3) {
                view = binding.txtKey1
            } else if (x < 2 * width / 3) {
                view = binding.txtKey2
            } else {
                view = binding.txtKey3
            }
        } else if (y < 1.0f * height / 2.0f) {
            if (x < width / 3) {
                view = binding.txtKey4
            } else if (x < 2 * width / 3) {
                view = binding.txtKey5
            } else {
                view = binding.txtKey6
            }
        } else if (y < 7.0f * height / 10.0f) {
            if (x < width / 3) {
                view = binding.txtKey7
            } else if (x < 2 * width / 3) {
                view = binding.txtKey8
            } else {
                view = binding.txtKey9
            }
        } else if (y < height.toFloat()) {
            if (x < width / 3) {
                view = binding.frameLayoutDelete
            } else if (x < 2 * width / 3) {
                view = binding.txtKey0
            } else {
                view = binding.frameLayoutExtra
            }
        }
        return view
    }

    private fun getPointerIndex(event: MotionEvent): Int {
        // Kotlin applies the infix and and shr left to right, so the index bits are masked and
        // then shifted. For ACTION_POINTER_DOWN of pointer 1 (0x0105) this gives 0x0100 shr 8 = 1.
        return event.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
    }

    private fun dispatchKey(targetView: View?): Boolean {
        targetView?.let {
            when {
                targetView.id == R.id.frame_layout_delete -> listener?.onDelete()
                // A tap on the extra key reaches the listener only when its image is showing; a
                // text-only extra gets feedback but no onExtra call.
                targetView.id == R.id.frame_layout_extra -> {
                    if(binding.imgExtra.visibility == View.VISIBLE) {
                        listener?.onExtra()
                    }
                }
                else -> listener?.onKey2((targetView as TextView).text.toString())
            }
            return true
        }
        return false
    }

    private fun setupViews() {
        binding = KeypadBinding.inflate(LayoutInflater.from(context), this, true)
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        if (extraDrawable != null) {
            binding.imgExtra.visibility = View.VISIBLE
            binding.imgExtra.setImageDrawable(extraDrawable)
        } else if (extraText != null) {
            binding.txtKeyExtra.visibility = View.VISIBLE
            binding.txtKeyExtra.text = extraText
        } else {
            binding.frameLayoutExtra.visibility = View.GONE
        }

        // The view must be able to take focus in touch mode to receive the key events handled
        // below.
        isFocusableInTouchMode = true
        setOnKeyListener { _, keyCode, event ->
            val keyView = if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> binding.frameLayoutDelete
                    KeyEvent.KEYCODE_0 -> binding.txtKey0
                    KeyEvent.KEYCODE_1 -> binding.txtKey1
                    KeyEvent.KEYCODE_2 -> binding.txtKey2
                    KeyEvent.KEYCODE_3 -> binding.txtKey3
                    KeyEvent.KEYCODE_4 -> binding.txtKey4
                    KeyEvent.KEYCODE_5 -> binding.txtKey5
                    KeyEvent.KEYCODE_6 -> binding.txtKey6
                    KeyEvent.KEYCODE_7 -> binding.txtKey7
                    KeyEvent.KEYCODE_8 -> binding.txtKey8
                    KeyEvent.KEYCODE_9 -> binding.txtKey9
                    else -> null
                }
            } else {
                null
            }
            if (keyView != null) {
                performKeyAction(keyView)
                true
            } else {
                false
            }
        }
    }

    fun clearExtra() {
        // Only the drawable is cleared; extraText stays set, but every extra view is hidden.
        extraDrawable = null
        binding.imgExtra.visibility = View.GONE
        binding.txtKeyExtra.visibility = View.GONE
        binding.frameLayoutExtra.visibility = View.GONE
    }

    fun disable() {
        disabled = true
    }

    fun enable() {
        disabled = false
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT
        return BaseInputConnection(this, true)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            // Returning true for these actions routes every gesture to this view's onTouchEvent,
            // so the child key views never get touches themselves.
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_CANCEL -> true
            else -> super.onInterceptTouchEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        val action = event.action and MotionEvent.ACTION_MASK

        // Returning false while disabled leaves the gesture unconsumed.
        if (disabled) {
            return false
        }

        // Only presses fire keys, not moves or releases. POINTER_DOWN lets a second finger press
        // another key while the first is still down.
        if (action == MotionEvent.ACTION_DOWN ||
            action == MotionEvent.ACTION_POINTER_DOWN
        ) {

            val width = width.toLong()
            val height = height.toLong()

            val pointerIndex = getPointerIndex(event)

            val targetView = findKeyAt(event.getX(pointerIndex), event.getY(pointerIndex), width, height)

            performKeyAction(targetView)

        }
        // The event is always consumed while enabled, so later pointer events of the same gesture
        // keep arriving here.
        return true
    }

    /**
     * This switches the extra key to image form, so taps on it reach onExtra again.
     */
    fun setExtraDrawable(resId: Int) {
        extraDrawable = ContextCompat.getDrawable(context, resId)
        binding.imgExtra.visibility = View.VISIBLE
        binding.imgExtra.setImageDrawable(extraDrawable)
        binding.txtKeyExtra.visibility = View.GONE
        binding.frameLayoutExtra.visibility = View.VISIBLE
    }

    fun setOnClickListener(onClickListener: KeypadListener) {
        this.listener = onClickListener
    }

    fun clearListener() {
        listener = null
    }

    interface KeypadListener {

        fun onExtra()

        fun onDelete()

        fun onKey2(key: String)
    }
}

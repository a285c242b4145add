package au.com.lordaro.torrinix.android.util.livedata

/**
 * @param content Wrapped data
 *
 * Wraps a value for LiveData events so that it is consumed only once.
 */
open class Event<out T>(private val content: T) {
  /**
   * Set on the first consume. Every later consume then returns null.
   */
  private var handled = false

  /**
   * @return Content if has not been consumed, null otherwise
   */
  fun consume(): T? {
    if (handled) {
      return null
    }
    handled = true
    return content
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Event<*>) return false

    // Equality includes the handled flag, so a consumed event never equals an unconsumed one with
    // the same content.
    if (content != other.content) return false
    if (handled != other.handled) return false

    return true
  }

  override fun hashCode(): Int {
    var result = content?.hashCode() ?: 0
    result = 31 * result + handled.hashCode()
    return result
  }

}

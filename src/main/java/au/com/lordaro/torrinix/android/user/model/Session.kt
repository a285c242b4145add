/*
 * Holds a session's expiry flag and its created and extended timestamps. Active stamps creation
 * with the current time in milliseconds, Expired starts flagged, and markAsExpired sets the flag
 * later without changing either timestamp. equals and hashCode use all three fields and accept any
 * Session subtype, so subtypes with equal fields compare equal.
 */
package au.com.lordaro.torrinix.android.user.model

open class Session {
    var isExpired: Boolean = false
        internal set
    var timeStampCreated: Long = 0L
        internal set
    /**
     * Unlike the two fields above, this has a public setter.
     */
    var timeStampExtended: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Session) {
            return false
        }

        if (isExpired != other.isExpired) {
            return false
        }
        if (timeStampCreated != other.timeStampCreated) {
            return false
        }

        return timeStampExtended == other.timeStampExtended
    }

    override fun hashCode(): Int {
        var result = isExpired.hashCode()
        result = 31 * result + timeStampCreated.hashCode()
        result = 31 * result + timeStampExtended.hashCode()
        return result
    }

    fun markAsExpired() {
        isExpired = true
    }

    class Expired : Session() {
        init {
            isExpired = true
        }
    }

    class Active : Session() {
        init {
            isExpired = false
            timeStampCreated = System.currentTimeMillis()
        }
    }
}

package au.com.lordaro.torrinix.android.leave.form

/***
 * Listener for clicks on an unavailability request
 *
 */
interface UnavailabilityClickListener {
    /**
     * Called with the clicked row's position and the request id.
     */
    fun onClickUnavailabilityRequest(position: Int, id: Long)
}

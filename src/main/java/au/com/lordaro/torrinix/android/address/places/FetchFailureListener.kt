package au.com.lordaro.torrinix.android.address.places

import au.com.lordaro.torrinix.android.address.model.AddressDetailsResponse

import com.google.android.gms.tasks.OnFailureListener

import io.reactivex.SingleEmitter

// Forwards a failed place lookup to the emitter unless it is already disposed.
internal class FetchFailureListener(
    private val emitter: SingleEmitter<AddressDetailsResponse>
) : OnFailureListener {
    /**
     * Passes the Places task exception through unchanged. Nothing on the fetch path logs it.
     */
    override fun onFailure(exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }
}

package au.com.lordaro.torrinix.android.address.places

import au.com.lordaro.torrinix.android.address.model.SearchAddressResponse

import com.google.android.gms.tasks.OnFailureListener

import io.reactivex.SingleEmitter

// Forwards a failed address search to the emitter unless it is already disposed.
internal class SearchFailureListener(
    private val emitter: SingleEmitter<SearchAddressResponse>
) : OnFailureListener {
    /**
     * Passes the exception through unchanged; searchAddresses logs it in doOnError.
     */
    override fun onFailure(exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }
}

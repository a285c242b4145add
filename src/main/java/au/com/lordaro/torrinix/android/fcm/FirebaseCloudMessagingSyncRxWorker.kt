/*
 * Uploads this device's Firebase messaging token to the Torrinix API in the background, but only
 * when the token has changed since the last successful upload. createWork injects the API, then
 * asks Firebase for the current token. FetchTokenSource compares that token with the one saved in
 * SessionPreferences and emits null when they match. A non-null token is registered with the
 * server and saved locally only after the call completes. The outcome becomes a true/false output
 * flag wrapped in a successful worker Result.
 */
package au.com.lordaro.torrinix.android.fcm

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.util.SessionPreferences
import app.network.api.TorrinixApi
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.torrinix.service.gcm.GCMRegistrationRequestDto
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import javax.inject.Inject

class FirebaseCloudMessagingSyncRxWorker(appContext: Context, params: WorkerParameters) :
    RxWorker(appContext, params) {

    @Inject
    lateinit var torrinixApi: TorrinixApi

    /**
     * torrinixApi is injected on the first line of this method, before the flatMap below uses it.
     */
    override fun createWork(): Single<Result> {
        (applicationContext as? TorriNixApplication)?.appComponent?.inject(this)

        // Example: the saved token is "abc" and Firebase reports "abc", so the token is null and
        // the output is false with no network call. If Firebase reports "xyz", the token is
        // registered, saved, and the output is true.
        return getFirebaseTokenToUpload()
            .flatMap {
                val token = it.token
                // Null here means the current token already matches the saved one, so nothing is
                // uploaded.
                if (token == null) {
                    Single.just(false)
                } else {
                    // doOnError only observes the error. The error still flows downstream and
                    // fails the worker's Single. The token is saved only on completion, so after a
                    // failed upload the old token stays saved and the next run tries again.
                    torrinixApi.registerDeviceToken(GCMRegistrationRequestDto(token))
                        .doOnComplete(SaveFcmTokenAction(token))
                        .doOnError(IgnoreErrorConsumer)
                        .toSingle(TrueCallable)
                        .subscribeOn(Schedulers.io())
                }
            }
            .map(CreateSyncInputDataMapper)
            .map(ToWorkerResultMapper)
            .subscribeOn(Schedulers.io())
    }

    private fun getFirebaseTokenToUpload(): Single<FirebaseTokenToSend> =
        Single.create(FetchTokenSource)

    /**
     * Bridges the Firebase Task callbacks into a Single. Exactly one of the two listeners ends the
     * Single, with the token result or with the failure.
     */
    private object FetchTokenSource : SingleOnSubscribe<FirebaseTokenToSend> {

        override fun subscribe(emitter: SingleEmitter<FirebaseTokenToSend>) {
            FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener(TokenSuccessListener(emitter))
                .addOnFailureListener(TokenFailureListener(emitter))
        }

        private class TokenSuccessListener(private val emitter: SingleEmitter<FirebaseTokenToSend>) :
            OnSuccessListener<InstanceIdResult> {

            override fun onSuccess(result: InstanceIdResult) {
                val token = result.token
                // Only hand out the token when it differs from the one already saved
                val tokenToSend = if (SessionPreferences.getFcmToken() != token) {
                    FirebaseTokenToSend(token)
                } else {
                    FirebaseTokenToSend(null)
                }
                // The Task callback can arrive after the worker's subscription has been disposed,
                // for example when the work is stopped. This check skips emitting in that case.
                if (!emitter.isDisposed) {
                    emitter.onSuccess(tokenToSend)
                }
            }
        }

        private class TokenFailureListener(private val emitter: SingleEmitter<FirebaseTokenToSend>) :
            OnFailureListener {

            override fun onFailure(it: Exception) {
                // Calling onError on a disposed emitter would send the exception to RxJava's
                // global error handler, so this case is skipped.
                if (!emitter.isDisposed) {
                    emitter.onError(it)
                }
            }
        }
    }

    private class SaveFcmTokenAction(private val token: String) : Action {
        @Throws(Exception::class)
        override fun run() {
            SessionPreferences.setFcmToken(token)
        }
    }

    private object TrueCallable : Callable<Boolean> {
        @Throws(Exception::class)
        override fun call(): Boolean {
            return true
        }
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            //ignore
        }
    }

    private object CreateSyncInputDataMapper : Function<Boolean, Data> {
        override fun apply(isTokenSent: Boolean): Data {
            return workDataOf(TOKEN_SENT_KEY to isTokenSent)
        }
    }

    /**
     * Every value that reaches this mapper becomes a success. Failures arrive only as errors from
     * the upstream Single.
     */
    private object ToWorkerResultMapper : Function<Data, ListenableWorker.Result> {
        override fun apply(sendData: Data): ListenableWorker.Result = ListenableWorker.Result.success(
            sendData
        )
    }

    companion object {

        /**
         * Also used as the unique work name in TorriNixFcmListenerService, so only one sync is
         * queued at a time.
         */
        fun getTag() = "FirebaseSyncRxWorker"

        /**
         * Key of the boolean in the worker's output Data: true when a token was uploaded in this
         * run, false when it was unchanged.
         */
        private const val TOKEN_SENT_KEY = "FirebaseSync"
    }
}

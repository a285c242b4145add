package au.com.lordaro.torrinix.android.core.util

import android.os.Bundle
import android.util.Log
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.util.ErrorReportingMaybeObserver
import au.com.lordaro.torrinix.android.util.ErrorReportingObserver
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable

@Suppress("TooManyFunctions")
/**
 * Base presenter class enables polymorphism for presenters
 */
open class BasePresenter<V : BaseView> {

    /**
     * Volatile, so threads other than the one calling attachView or destroy see the latest view.
     */
    @Volatile
    protected var view: V? = null
        /**
         * Only attachView and destroy change the view.
         */
        private set

    private val disposables = CompositeDisposable()

    /**
     * Accepts null and skips disposables that are already disposed.
     */
    protected fun disposeSafely(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * For the sake of consistency please do not use this and
     * use [addToComposite] extension functions instead.
     *
     * If you do have a legitimate use for not calling [addToComposite],
     * for example a long running background operation, please call this explicitly and
     * explain why.
     */
    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * The name most presenters use for [addDisposable].
     */
    protected fun trackDisposable(disposable: Disposable) = addDisposable(disposable)

    /**
     * Adds the subscription of [this] maybe to our composite disposable for future disposal so we don't leak.
     */
    fun <T> Maybe<T>.addToComposite(f: ((Disposable) -> Unit)? = null): Maybe<T> {
        // The disposable is added at subscribe time, so a chain that is built but never subscribed
        // adds nothing. f runs before the add.
        return doOnSubscribe {
            f?.invoke(it)
            it.addToComposite()
        }
    }

    /**
     * Adds the subscription of [this] observable to our composite disposable for future disposal so we don't leak.
     */
    fun <T> Observable<T>.addToComposite(f: ((Disposable) -> Unit)? = null): Observable<T> {
        return doOnSubscribe {
            f?.invoke(it)
            it.addToComposite()
        }
    }

    /**
     * Adds the subscription of [this] single to our composite disposable for future disposal so we don't leak.
     */
    fun <T> Single<T>.addToComposite(f: ((Disposable) -> Unit)? = null): Single<T> {
        return doOnSubscribe {
            f?.invoke(it)
            it.addToComposite()
        }
    }

    /**
     * Adds [this] disposable to our composite disposable for future disposal so we don't leak.
     */
    fun Disposable.addToComposite() {
        addDisposable(this)
    }

    /**
     * Throws IllegalArgumentException when no view is attached, including after destroy.
     */
    fun requireView(): V = requireNotNull(view)

    fun hasView() = view != null

    open fun attachView(view: V) {
        // Attaching over an existing view only logs; the new view still replaces the old one.
        if (this.view != null) {
            Log.e(this::class.java.simpleName, "Previous view is not unattached! previousView = ${this.view}")
        }
        this.view = view
    }

    fun <T : Serializable> BehaviorSubject<T>.setTo(with: T) {
        onNext(with)
    }

    fun <T : Serializable> BehaviorSubject<T>.onChanged(tag: String? = null, with: (T) -> T) {
        synchronized(this) {
            // Throws IllegalStateException if value is null. The block runs while holding this
            // subject's lock, so concurrent onChanged calls on the same subject take turns.
            val current = checkNotNull(value) { "data in onChanged can not be null" }
            tag?.let { Log.d(this::class.java.simpleName, "Data changed in $it") }
            val newValue = with(current)
            onNext(newValue)
        }
    }

    /**
     * Clean all relevant properties, dispose the disposables etc
     */
    open fun destroy() {
        // The view is cleared after this, so hasView() returns false and requireView() throws.
        disposables.clear()
        view = null
    }

    open fun onStop() {

    }

    /**
     * Open like onStop; DashboardPresenter reloads its users here.
     */
    open fun onStart() {

    }

    open fun onRestoreInstanceState(savedInstanceState: Bundle?) {

    }

    open fun onSaveInstanceState(outState: Bundle?) {

    }

    /**
     * The wrapping forms of [addToComposite], for callers that pass the stream in.
     */
    protected fun <T> addToCompositeSingle(single: Single<T>): Single<T> = single.addToComposite()

    protected fun <T> addToCompositeObservable(observable: Observable<T>): Observable<T> = observable.addToComposite()

    protected fun <T> addToCompositeMaybe(maybe: Maybe<T>): Maybe<T> = maybe.addToComposite()

    /**
     * The per-type names of the reporting [subscribe] below, taking only the tracker and the
     * value handler.
     */
    fun <T : Any> Single<T>.subscribeSingle(analyticsTracker: AnalyticsTracker? = null, onSuccess: ((T) -> Unit)? = null) =
        subscribe(analyticsTracker, onSuccess = onSuccess)

    fun <T : Any> Observable<T>.subscribeObservable(analyticsTracker: AnalyticsTracker? = null, onNext: ((T) -> Unit)? = null) =
        subscribe(analyticsTracker, onNext = onNext)

    fun <T : Any> Maybe<T>.subscribeMaybe(analyticsTracker: AnalyticsTracker? = null, onSuccess: ((T) -> Unit)? = null) =
        subscribe(analyticsTracker, onSuccess = onSuccess)

    /**
     * Subscribe and handle all results, errors, completion handling etc
     */
    fun <T : Any> Maybe<T>.subscribe(analyticsTracker: AnalyticsTracker? = null, onError: ((Throwable) -> Unit)? = null,
                               onComplete: (() -> Unit)? = null, onSuccess: ((T) -> Unit)? = null) {
        subscribe(CallbackMaybeObserver(onSuccess, onComplete, onError,
            javaClass.simpleName, analyticsTracker))
    }

    /**
     * Subscribe and handle all results, errors, completion handling etc
     */
    fun <T : Any> Observable<T>.subscribe(analyticsTracker: AnalyticsTracker? = null, onComplete: (() -> Unit)? = null,
                                    onError: ((Throwable) -> Unit)? = null, onNext: ((T) -> Unit)? = null) {
        subscribe(CallbackObservableObserver(onNext, onComplete, onError,
            javaClass.simpleName, analyticsTracker))
    }

    /**
     * Subscribe and handle all results, errors, completion handling etc
     */
    fun <T : Any> Single<T>.subscribe(analyticsTracker: AnalyticsTracker? = null, onError: ((Throwable) -> Unit)? = null,
                                onSuccess: ((T) -> Unit)? = null) {
        subscribe(CallbackSingleObserver(onSuccess, onError,
            javaClass.simpleName, analyticsTracker))
    }

    /**
     * Adds optional callbacks on top of the reporting observer. The base handling always runs
     * first, then the callback, if one was given.
     */
    private class CallbackMaybeObserver<T>(
        private val successHandler: ((T) -> Unit)?,
        private val completeHandler: (() -> Unit)?,
        private val errorHandler: ((Throwable) -> Unit)?,
        simpleName: String,
        analyticsTracker: AnalyticsTracker?
    ) : ErrorReportingMaybeObserver<Any>(simpleName, analyticsTracker) {

        override fun onComplete() {
            super.onComplete()
            completeHandler?.invoke()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            errorHandler?.invoke(e)
        }

        /**
         * The superclass passes Any, and the cast to T is erased. A value of the wrong type fails
         * inside the handler, not on this line.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(t: Any) {
            super.onSuccess(t)
            successHandler?.invoke(t as T)
        }
    }

    private class CallbackObservableObserver<T>(
        private val nextHandler: ((T) -> Unit)?,
        private val completeHandler: (() -> Unit)?,
        private val errorHandler: ((Throwable) -> Unit)?,
        simpleName: String,
        analyticsTracker: AnalyticsTracker?
    ) : ErrorReportingObserver<Any>(simpleName, analyticsTracker) {

        override fun onComplete() {
            super.onComplete()
            completeHandler?.invoke()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            errorHandler?.invoke(e)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onNext(t: Any) {
            super.onNext(t)
            nextHandler?.invoke(t as T)
        }
    }

    private class CallbackSingleObserver<T>(
        private val successHandler: ((T) -> Unit)?,
        private val errorHandler: ((Throwable) -> Unit)?,
        simpleName: String,
        analyticsTracker: AnalyticsTracker?
    ) : ErrorReportingSingleResultObserver<Any>(simpleName, analyticsTracker) {

        override fun onError(e: Throwable) {
            super.onError(e)
            errorHandler?.invoke(e)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(t: Any) {
            super.onSuccess(t)
            successHandler?.invoke(t as T)
        }
    }
}

/*
 * Bridges RxJava and LiveData. onChanged replaces a BehaviorSubject's value with a transform of
 * its current one, and toLiveData converts an Observable through a Flowable.
 */
package au.com.lordaro.torrinix.android.util.livedata

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable

fun <T : Serializable> BehaviorSubject<T>.onChanged(tag: String? = null,
                                                    transform: (data: T) -> T) {
  // Locking on the subject makes read, transform and emit one step against other onChanged calls
  // on it.
  synchronized(this) {
    // Throws when the subject holds no value yet.
    val currentData = value ?: throw IllegalStateException("data in onChanged can not be null")
    if (tag != null) {
      Log.d(this@onChanged.javaClass.simpleName, "Data changed in $tag")
    }
    onNext(transform(currentData))
  }
}

fun <T> Observable<T>.toLiveData(backpressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST): LiveData<T> {
  // With LATEST, only the newest item is kept while downstream lags.
  val flowable = this.toFlowable(backpressureStrategy)
  return flowable.toLiveData()
}

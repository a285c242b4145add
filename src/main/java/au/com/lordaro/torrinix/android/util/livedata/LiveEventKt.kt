/*
 * Pairs LiveData with one-shot Event values. postEvent wraps and posts a new event.
 * observeIfNotConsumed calls the block only on an event's first consume and registers nothing when
 * owner is null.
 */
package au.com.lordaro.torrinix.android.util.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun LiveData<UnitEvent>.observeIfNotConsumed(owner: LifecycleOwner?, observingBlock: () -> Unit) {
  this.observe(owner ?: return, Observer { it.consume()?.let { observingBlock.invoke() } })
}

fun <T : Any> LiveData<Event<T>>.observeIfNotConsumed(owner: LifecycleOwner?,
                                                      observingBlock: (value: T) -> Unit) {
  this.observe(owner ?: return, Observer { it.consume()?.let { value -> observingBlock.invoke(value) } })
}

/**
 * postValue dispatches on the main thread, and posts made before that dispatch keep only the last
 * value.
 */
fun MutableLiveData<UnitEvent>.postEvent() = this.postValue(UnitEvent())

fun <T : Any> MutableLiveData<Event<T>>.postEvent(value: T) = this.postValue(Event(value))

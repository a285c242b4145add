package au.com.lordaro.torrinix.android.network.adapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

final class CallExecuteObservable<T> extends Observable<Response<T>> {

  private final Call<T> call;

  CallExecuteObservable(Call<T> call) {
    this.call = call;
  }

  @Override
  protected void subscribeActual(Observer<? super Response<T>> observer) {
    // Clone the call for each new observer.
    Call<T> call = this.call.clone();
    // The disposable wraps this clone. It is handed over before the blocking execute() so the
    // observer can cancel that call.
    observer.onSubscribe(new CallDisposable(call));

    boolean terminated = false;
    try {
      Response<T> response = call.execute();
      // call.isCanceled() is checked before each step, so nothing further is delivered once it is true.
      if (!call.isCanceled()) {
        observer.onNext(response);
      }
      if (!call.isCanceled()) {
        // Set before onComplete(), so an exception thrown from onComplete() goes to RxJavaPlugins.onError rather than to
        // observer.onError after onComplete().
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      Exceptions.throwIfFatal(t);
      if (terminated) {
        RxJavaPlugins.onError(t);
      } else if (!call.isCanceled()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }
  }

  private static final class CallDisposable implements Disposable {

    private final Call<?> call;

    CallDisposable(Call<?> call) {
      this.call = call;
    }

    @Override public void dispose() {
      call.cancel();
    }

    @Override public boolean isDisposed() {
      return call.isCanceled();
    }
  }
}

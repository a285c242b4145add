package au.com.lordaro.torrinix.android.network.adapter;

import retrofit2.HttpException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

/** Emits response bodies and turns unsuccessful responses into an {@link HttpException}. */
final class HttpErrorObservable<T> extends Observable<T> {

  private final Observable<Response<T>> upstream;

  HttpErrorObservable(Observable<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    upstream.subscribe(new ResponseObserver<>(observer));
  }

  private static class ResponseObserver<R> implements Observer<Response<R>> {

    private final Observer<? super R> downstream;
    /**
     * Set once an unsuccessful response has been sent to downstream as an HttpException. After
     * that, upstream's onError() and onComplete() are kept from reaching downstream.
     */
    private boolean failed;

    ResponseObserver(Observer<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override public void onSubscribe(Disposable disposable) {
      downstream.onSubscribe(disposable);
    }

    @Override public void onNext(Response<R> response) {
      if (response.isSuccessful()) {
        // Only a successful response reaches downstream.e, and it is unwrapped to its body.
        downstream.onNext(response.body());
      } else {
        failed = true;
        Throwable t = new HttpException(response);
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          // If downstream.onError itself throws, both throwables go to RxJavaPlugins.onError together instead of
          // being thrown back into upstream.
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }

    @Override public void onError(Throwable throwable) {
      if (!failed) {
        downstream.onError(throwable);
      } else {
        // Reached only when upstream calls a() after an HttpException was already delivered.
        AssertionError broken =
            new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(throwable);
        RxJavaPlugins.onError(broken);
      }
    }

    @Override public void onComplete() {
      if (!failed) {
        downstream.onComplete();
      }
    }
  }
}

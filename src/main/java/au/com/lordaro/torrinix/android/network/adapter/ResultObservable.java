package au.com.lordaro.torrinix.android.network.adapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

final class ResultObservable<T> extends Observable<Result<T>> {
  private final Observable<Response<T>> upstream;

  ResultObservable(Observable<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override
  protected void subscribeActual(Observer<? super Result<T>> observer) {
    upstream.subscribe(new ResultObserver<>(observer));
  }

  private static class ResultObserver<R> implements Observer<Response<R>> {
    private final Observer<? super Result<R>> downstream;

    ResultObserver(Observer<? super Result<R>> downstream) {
      this.downstream = downstream;
    }

    /**
     * Every response, successful or not, is wrapped as a value.
     */
    @Override public void onNext(Response<R> response) {
      downstream.onNext(Result.response(response));
    }

    @Override public void onError(Throwable throwable) {
      try {
        // The upstream throwable becomes a value followed by onComplete(). If delivering that value throws,
        // the new throwable goes to downstream.onError instead and onComplete() is skipped.
        downstream.onNext(Result.error(throwable));
      } catch (Throwable t) {
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          // If downstream.onError also throws, both are combined and handed to RxJavaPlugins.onError.
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
        return;
      }
      downstream.onComplete();
    }

    @Override public void onComplete() {
      downstream.onComplete();
    }

    @Override public void onSubscribe(Disposable disposable) {
      downstream.onSubscribe(disposable);
    }
  }
}

package au.com.lordaro.torrinix.android.network.adapter;

import i.a.o;
import i.a.q;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import retrofit2.Response;

final class ResultObservable<T> extends o<Result<T>> {
  private final o<Response<T>> upstream;

  ResultObservable(o<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override
  protected void t0(q<? super Result<T>> observer) {
    upstream.c(new ResultObserver<>(observer));
  }

  private static class ResultObserver<R> implements q<Response<R>> {
    private final q<? super Result<R>> downstream;

    ResultObserver(q<? super Result<R>> downstream) {
      this.downstream = downstream;
    }

    /**
     * Every response, successful or not, is wrapped as a value.
     */
    @Override public void e(Response<R> response) {
      downstream.e(Result.response(response));
    }

    @Override public void a(Throwable throwable) {
      try {
        // The upstream throwable becomes a value followed by b(). If delivering that value throws,
        // the new throwable goes to downstream.a instead and b() is skipped.
        downstream.e(Result.error(throwable));
      } catch (Throwable t) {
        try {
          downstream.a(t);
        } catch (Throwable inner) {
          Exceptions.b(inner);
          // If downstream.a also throws, both are combined and handed to i.a.d0.a.q.
          i.a.d0.a.q(new CompositeException(t, inner));
        }
        return;
      }
      downstream.b();
    }

    @Override public void b() {
      downstream.b();
    }

    @Override public void d(i.a.y.c disposable) {
      downstream.d(disposable);
    }
  }
}

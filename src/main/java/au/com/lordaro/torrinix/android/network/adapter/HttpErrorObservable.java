package au.com.lordaro.torrinix.android.network.adapter;

import com.torrinix.service.error.HttpException;

import i.a.o;
import i.a.q;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import retrofit2.Response;

/** Emits response bodies and turns unsuccessful responses into an {@link HttpException}. */
final class HttpErrorObservable<T> extends o<T> {

  private final o<Response<T>> upstream;

  HttpErrorObservable(o<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override
  protected void t0(q<? super T> observer) {
    upstream.c(new ResponseObserver<>(observer));
  }

  private static class ResponseObserver<R> implements q<Response<R>> {

    private final q<? super R> downstream;
    /**
     * Set once an unsuccessful response has been sent to downstream as an HttpException. After
     * that, upstream's a() and b() are kept from reaching downstream.
     */
    private boolean failed;

    ResponseObserver(q<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override public void d(i.a.y.c disposable) {
      downstream.d(disposable);
    }

    @Override public void e(Response<R> response) {
      if (response.isSuccessful()) {
        // Only a successful response reaches downstream.e, and it is unwrapped to its body.
        downstream.e(response.body());
      } else {
        failed = true;
        Throwable t = new HttpException(response);
        try {
          downstream.a(t);
        } catch (Throwable inner) {
          // If downstream.a itself throws, both throwables go to i.a.d0.a.q together instead of
          // being thrown back into upstream.
          Exceptions.b(inner);
          i.a.d0.a.q(new CompositeException(t, inner));
        }
      }
    }

    @Override public void a(Throwable throwable) {
      if (!failed) {
        downstream.a(throwable);
      } else {
        // Reached only when upstream calls a() after an HttpException was already delivered.
        AssertionError broken =
            new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(throwable);
        i.a.d0.a.q(broken);
      }
    }

    @Override public void b() {
      if (!failed) {
        downstream.b();
      }
    }
  }
}

package au.com.lordaro.torrinix.android.network.adapter;

import i.a.o;
import i.a.q;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import retrofit2.Call;
import retrofit2.Response;

final class CallExecuteObservable<T> extends o<Response<T>> {

  private final Call<T> call;

  CallExecuteObservable(Call<T> call) {
    this.call = call;
  }

  @Override
  protected void t0(q<? super Response<T>> observer) {
    // Clone the call for each new observer.
    Call<T> call = this.call.clone();
    // The disposable wraps this clone. It is handed over before the blocking execute() so the
    // observer can cancel that call.
    observer.d(new CallDisposable(call));

    boolean terminated = false;
    try {
      Response<T> response = call.execute();
      // call.k() is checked before each step, so nothing further is delivered once it is true.
      if (!call.k()) {
        observer.e(response);
      }
      if (!call.k()) {
        // Set before b(), so an exception thrown from b() goes to i.a.d0.a.q rather than to
        // observer.a after b().
        terminated = true;
        observer.b();
      }
    } catch (Throwable t) {
      Exceptions.b(t);
      if (terminated) {
        i.a.d0.a.q(t);
      } else if (!call.k()) {
        try {
          observer.a(t);
        } catch (Throwable inner) {
          Exceptions.b(inner);
          i.a.d0.a.q(new CompositeException(t, inner));
        }
      }
    }
  }

  private static final class CallDisposable implements i.a.y.c {

    private final Call<?> call;

    CallDisposable(Call<?> call) {
      this.call = call;
    }

    @Override public void dispose() {
      call.cancel();
    }

    @Override public boolean g() {
      return call.k();
    }
  }
}

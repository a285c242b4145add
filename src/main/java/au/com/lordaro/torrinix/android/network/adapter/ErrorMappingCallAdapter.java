package au.com.lordaro.torrinix.android.network.adapter;

import com.torrinix.service.error.ServiceErrorConverter;

import i.a.b;
import i.a.f_2;
import i.a.o;
import i.a.s;
import i.a.w;
import i.a.z.j_2;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Ensures errors coming out of the RxCallAdapter are handled by the ServiceErrorConverter
 */
public class ErrorMappingCallAdapter implements CallAdapter<Object, Object> {

  private final ServiceErrorConverter errorConverter;
  private final RxCallAdapter delegate;

  public ErrorMappingCallAdapter(ServiceErrorConverter errorConverter,
      RxCallAdapter delegate) {
    this.errorConverter = errorConverter;
    this.delegate = delegate;
  }

  @Override public Type responseType() {
    return delegate.responseType();
  }

  /**
   * The delegate's return value is wrapped according to its type. Anything that is not an s, b or
   * o is returned unchanged.
   */
  @Override public Object adapt(Call<Object> call) {
    Object objectResult = delegate.adapt(call);

    // s is tested before b and o. Only the first matching branch applies.
    if (objectResult instanceof s) {
      s<Object> rxSingle = ((s) objectResult).w(new
          j_2<Throwable, w>() {
            @Override
            public w apply(Throwable throwable) throws Exception {
              // The converter's result replaces the original throwable. The original is not passed
              // on alongside it.
              return s.k(errorConverter.convert(throwable));
            }
          });

      objectResult = rxSingle;
    } else if (objectResult instanceof b) {
      b
          completable = ((b) objectResult)
          .u(new
              j_2<Throwable, f_2>() {
                @Override
                public f_2 apply(Throwable throwable) throws Exception {
                  return b.p(errorConverter.convert(throwable));
                }
              });

      objectResult = completable;
    } else if (objectResult instanceof o) {
      o<Object>
          observable = ((o) objectResult)
          .h0(new
              j_2<Throwable, o<?>>() {
                @Override
                public o<?> apply(Throwable throwable) throws Exception {
                  // Every throwable reaching h0 goes through errorConverter.convert, and its
                  // result is given to o.J.
                  return o.J(errorConverter.convert(throwable));
                }
              });

      objectResult = observable;
    }

    return objectResult;
  }
}

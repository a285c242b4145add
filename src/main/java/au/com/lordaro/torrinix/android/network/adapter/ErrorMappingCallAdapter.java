/*
 * Wraps an RxCallAdapter so that errors from the Single, Completable or Observable it builds reach
 * subscribers only after passing through ServiceErrorConverter.convert. adapt first lets the
 * delegate create the reactive value, then checks its runtime class and attaches
 * onErrorResumeNext, which replaces the failure with a new error holding the converted throwable.
 * responseType comes straight from the delegate, so Retrofit decodes bodies the same way with or
 * without this wrapper.
 */
package au.com.lordaro.torrinix.android.network.adapter;

import com.torrinix.service.error.ServiceErrorConverter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Ensures errors coming out of the RxCallAdapter are handled by the ServiceErrorConverter
 */
public class ErrorMappingCallAdapter implements CallAdapter<Object, Object> {

  private final ServiceErrorConverter errorConverter;
  /**
   * Builds the actual reactive value; this class only changes how that value reports errors.
   */
  private final RxCallAdapter delegate;

  public ErrorMappingCallAdapter(ServiceErrorConverter errorConverter,
      RxCallAdapter delegate) {
    this.errorConverter = errorConverter;
    this.delegate = delegate;
  }

  @Override public Type responseType() {
    return delegate.responseType();
  }

  @Override public Object adapt(Call<Object> call) {
    Object objectResult = delegate.adapt(call);

    // Values and completion pass through untouched; only the error path is replaced.
    if (objectResult instanceof Single) {
      Single<Object> rxSingle = ((Single) objectResult).onErrorResumeNext(new
          Function<Throwable, SingleSource>() {
            @Override
            public SingleSource apply(Throwable throwable) throws Exception {
              return Single.error(errorConverter.convert(throwable));
            }
          });

      objectResult = rxSingle;
    } else if (objectResult instanceof Completable) {
      Completable
          completable = ((Completable) objectResult)
          .onErrorResumeNext(new
              Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                  return Completable.error(errorConverter.convert(throwable));
                }
              });

      objectResult = completable;
    } else if (objectResult instanceof Observable) {
      Observable<Object>
          observable = ((Observable) objectResult)
          .onErrorResumeNext(new
              Function<Throwable, Observable<?>>() {
                @Override
                public Observable<?> apply(Throwable throwable) throws Exception {
                  return Observable.error(errorConverter.convert(throwable));
                }
              });

      objectResult = observable;
    }

    // Any other result, such as the Flowable or Maybe the delegate returns when those flags are
    // set, falls through here unchanged, so its errors are not converted.
    return objectResult;
  }
}

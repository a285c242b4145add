package au.com.lordaro.torrinix.android.network.adapter;

import com.torrinix.service.error.ServiceErrorConverter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Hands Retrofit an {@link RxCallAdapter} for each Rx return type of the app's API interfaces,
 * wrapped in an {@link ErrorMappingCallAdapter}, so that every failure reaches the caller as the
 * exception the {@link ServiceErrorConverter} makes of it. Other return types (Call) are left to
 * Retrofit's own adapters.
 */
public final class ErrorMappingCallAdapterFactory extends CallAdapter.Factory {

  private final ServiceErrorConverter errorConverter;
  private final Scheduler scheduler;

  public ErrorMappingCallAdapterFactory(ServiceErrorConverter errorConverter, Scheduler scheduler) {
    this.errorConverter = errorConverter;
    this.scheduler = scheduler;
  }

  @Override
  public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    Class<?> rawType = getRawType(returnType);
    if (rawType == Completable.class) {
      return new ErrorMappingCallAdapter(errorConverter,
          new RxCallAdapter(Void.class, scheduler, false, true, false, false, false, true));
    }
    boolean isFlowable = rawType == Flowable.class;
    boolean isSingle = rawType == Single.class;
    boolean isMaybe = rawType == Maybe.class;
    if (rawType != Observable.class && !isFlowable && !isSingle && !isMaybe) {
      return null;
    }
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized");
    }
    Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
    Class<?> rawObservableType = getRawType(observableType);
    boolean isResult = rawObservableType == Result.class;
    boolean isBody = !isResult && rawObservableType != Response.class;
    Type responseType = isBody
        ? observableType
        : getParameterUpperBound(0, (ParameterizedType) observableType);
    return new ErrorMappingCallAdapter(errorConverter, new RxCallAdapter(responseType, scheduler,
        isResult, isBody, isFlowable, isSingle, isMaybe, false));
  }
}

/*
 * Can only be built through two static factories, each of which throws NullPointerException on a
 * null argument and passes null for the other constructor argument.
 */
package au.com.lordaro.torrinix.android.network.adapter;

import java.util.Objects;

import retrofit2.Response;

public final class Result<T> {
  public static <T> Result<T> response(Response<T> response) {
    Objects.requireNonNull(response, "response == null");
    return new Result<>(response, null);
  }

  public static <T> Result<T> error(Throwable error) {
    Objects.requireNonNull(error, "error == null");
    return new Result<>(null, error);
  }


  private Result(Response<T> response, Throwable error) {

  }
}

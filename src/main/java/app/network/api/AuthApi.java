package app.network.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.torrinix.service.authentication.LoginResponseDto;

import io.reactivex.Single;


/**
 * API for the Authentication stuff
 */
public interface AuthApi {
    /**
     * Login to the app to obtain an access token
     *
     * @param username the user name
     * @param password a password
     * @return the login response
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Single<LoginResponseDto> login(@Field("username") String username,
                              @Field("password") String password,
                              @Field("grant_type") String grantType);

    /**
     * Refresh the authentication token
     *
     * @param refreshToken refresh token to be used to get a new token
     * @param clientId     our clientId
     * @param clientSecret our client secret
     * @param grantType    the grant type
     * @return a new login response
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<LoginResponseDto> refreshToken(@Field("refresh_token") String refreshToken,
                                       @Field("client_id") String clientId,
                                       @Field("client_secret") String clientSecret,
                                       @Field("grant_type") String grantType);

    /**
     * Login to the app to obtain an access token
     *
     * @param username the user name
     * @param password a password
     * @return A {@link d_2} of login response
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<LoginResponseDto> loginCall(@Field("username") String username,
                                    @Field("password") String password,
                                    @Field("grant_type") String grantType);

    /**
     * Request to reset a user's password.
     *
     * @param emailAddress user name of the user requesting a password reset.
     * @return a void response
     */
    @FormUrlEncoded
    @POST("api/v2/ess/security/forgottenPassword")
    Call<Void> requestPasswordReset(@Field("username") String emailAddress);
}

package app.network.api;

import com.torrinix.service.authentication.LoginResponseDto;

import i.a.s;

import retrofit2.d_2;
import retrofit2.z.c;
import retrofit2.z.e_2;
import retrofit2.z.o;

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
    @e_2
    @o("oauth/token")
    s<LoginResponseDto> login(@c("username") String username,
                              @c("password") String password,
                              @c("grant_type") String grantType);

    /**
     * Refresh the authentication token
     *
     * @param refreshToken refresh token to be used to get a new token
     * @param clientId     our clientId
     * @param clientSecret our client secret
     * @param grantType    the grant type
     * @return a new login response
     */
    @e_2
    @o("oauth/token")
    d_2<LoginResponseDto> refreshToken(@c("refresh_token") String refreshToken,
                                       @c("client_id") String clientId,
                                       @c("client_secret") String clientSecret,
                                       @c("grant_type") String grantType);

    /**
     * Login to the app to obtain an access token
     *
     * @param username the user name
     * @param password a password
     * @return A {@link d_2} of login response
     */
    @e_2
    @o("oauth/token")
    d_2<LoginResponseDto> loginCall(@c("username") String username,
                                    @c("password") String password,
                                    @c("grant_type") String grantType);

    /**
     * Request to reset a user's password.
     *
     * @param emailAddress user name of the user requesting a password reset.
     * @return a void response
     */
    @e_2
    @o("api/v2/ess/security/forgottenPassword")
    d_2<Void> requestPasswordReset(@c("username") String emailAddress);
}

/*
 * Implements UserService by handing login straight to AuthApi, adding the fixed argument
 * "password" after the given username and password.
 */
package com.torrinix.service.user

import app.network.api.AuthApi
import com.torrinix.service.authentication.LoginResponseDto
import io.reactivex.Single

class UserServiceImpl(private val mTorriNixAPI: AuthApi) : UserService {

    override fun login(username: String, password: String): Single<LoginResponseDto> {
        return mTorriNixAPI.login(username, password, "password")
    }
}

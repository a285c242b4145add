package com.torrinix.service.user

import app.network.api.AuthApi
import com.torrinix.service.authentication.LoginResponseDto
import i.a.s

class UserServiceImpl(private val mTorriNixAPI: AuthApi) : UserService {

    override fun register(username: String, password: String): s<LoginResponseDto> {
        // Returns the login call's result as is, with the fixed third argument "password".
        return mTorriNixAPI.login(username, password, "password")
    }
}

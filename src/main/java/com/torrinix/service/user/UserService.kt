/*
 * Contract for logging in with a username and password, answering with one LoginResponseDto.
 */
package com.torrinix.service.user

import com.torrinix.service.authentication.LoginResponseDto
import io.reactivex.Single

interface UserService {
    fun login(username: String, password: String): Single<LoginResponseDto>
}

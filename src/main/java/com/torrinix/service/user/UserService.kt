package com.torrinix.service.user

import com.torrinix.service.authentication.LoginResponseDto
import i.a.s

interface UserService {
    /**
     * Takes plain credentials; UserServiceImpl forwards both strings unchanged.
     */
    fun register(username: String, password: String): s<LoginResponseDto>
}

/*
 * Login token response; Gson maps its snake_case JSON keys onto these properties via
 * @SerializedName, and expiresIn defaults to zero.
 */
package com.torrinix.service.authentication

import com.google.gson.annotations.SerializedName

data class LoginResponseDto(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("expires_in") val expiresIn: Long = 0,
    @SerializedName("refresh_token") val refreshToken: String,
)

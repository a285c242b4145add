/*
 * Carries a push registration token; platform defaults to Android but can be reassigned.
 */
package com.torrinix.service.gcm

class GCMRegistrationRequestDto(
    var token: String
) {
    var platform = "Android"
}

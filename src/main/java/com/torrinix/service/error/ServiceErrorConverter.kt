/*
 * Contract for turning any Throwable into the app's AppException type.
 */
package com.torrinix.service.error

import app.error.AppException

interface ServiceErrorConverter {
    fun convert(throwable: Throwable): AppException
}

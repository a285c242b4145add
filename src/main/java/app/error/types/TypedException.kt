/*
 * Open AppException subclass that the exceptions in this package extend, passing all four
 * AppException constructors straight through.
 */
package app.error.types

import app.error.AppException

open class TypedException : AppException {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}

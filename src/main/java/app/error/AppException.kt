/*
 * Base Throwable for app errors, offering no-argument, message, message-and-cause and cause-only
 * constructors.
 */
package app.error

open class AppException : Throwable {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}

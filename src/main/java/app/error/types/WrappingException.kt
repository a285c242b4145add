/*
 * Open TypedException base requiring a cause, with or without a message.
 */
package app.error.types

open class WrappingException : TypedException {
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}

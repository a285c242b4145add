/*
 * TypedException built either empty or with both message and cause.
 */
package app.error.types

class DefaultException : TypedException {
    constructor() : super()
    constructor(message: String, cause: Throwable) : super(message, cause)
}

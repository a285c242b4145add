/*
 * TypedException that always carries both a message and a cause.
 */
package app.error.types

class ContextualException(message: String, cause: Throwable) : TypedException(message, cause)

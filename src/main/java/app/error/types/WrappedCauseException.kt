/*
 * WrappingException built from a single throwable passed on as cause.
 */
package app.error.types

class WrappedCauseException(throwable: Throwable) : WrappingException(throwable)

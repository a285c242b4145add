/*
 * TypedException taking only a cause, whose text Throwable reuses as message.
 */
package app.error.types

class CauseOnlyException(cause: Throwable) : TypedException(cause)

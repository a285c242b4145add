/*
 * Raised by parseOrThrow when a date string is blank or unparseable.
 */
package app.error

class DateParseException(message: String) : AppException(message)

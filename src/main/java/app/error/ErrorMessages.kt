/*
 * Gives a throwable's own message, or a generic apology when it has none.
 */
package app.error

private const val ERR_MSG_DEFAULT = "Sorry, something went wrong. Please try again later"

fun Throwable.toFriendlyMessage(): String {
    return message ?: ERR_MSG_DEFAULT
}

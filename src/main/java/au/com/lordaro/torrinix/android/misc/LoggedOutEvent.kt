/*
 * An empty class with no fields or methods, carrying no data.
 */
package au.com.lordaro.torrinix.android.misc

class LoggedOutEvent

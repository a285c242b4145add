/*
 * Declares an empty singleton object with no members or state.
 */
package au.com.lordaro.torrinix.android.api.responses

object CurrentShiftHelper

/*
 * Reads and writes session state in the app's default SharedPreferences: the base URL, the user
 * name, the auth token parts, the selected employee and manager ids, the FCM token and the
 * timesheet settings. Every accessor looks up the preferences through
 * TorriNixApplication.instance, so that instance must exist before any call. Writes use
 * Editor.apply(), which updates memory at once and saves to disk in the background, so a read
 * right after a write sees the new value. The token expiry is stored as an absolute epoch time in
 * milliseconds.
 */
package au.com.lordaro.torrinix.android.util

import android.preference.PreferenceManager
import android.text.TextUtils
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.misc.Placeholder
import au.com.lordaro.torrinix.android.network.AuthToken
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.user.model.UserDto
import app.datetime.parseOrThrow
import app.error.DateParseException
import java.util.Calendar
import java.util.Date

object SessionPreferences {
    
    /**
     * clearPreferences never removes this key, so the chosen environment outlives a cleared
     * session.
     */
    private const val KEY_BASE_URL = "baseTorriNixUrl"
    private const val KEY_CURRENT_USER = "currentUser"
    private const val KEY_ACCESS_TOKEN = "accessToken"
    private const val KEY_TOKEN_TYPE = "tokenType"
    private const val KEY_TOKEN_EXPIRY = "tokenExpiry"
    private const val KEY_SELECTED_EMPLOYEE = "selectedEmployee"
    private const val KEY_SELECTED_MANAGER = "selectedManager"
    private const val KEY_REFRESH_TOKEN = "refreshToken"
    private const val KEY_FCM_TOKEN = "fcmTokenSentToServer"
    private const val KEY_TIMESHEET_PERIOD_END = "timesheetEntryPeriodEnd"
    private const val KEY_TIMESHEET_DISPLAY_LENGTH = "timesheetDisplayLength"

    // remove all session info
    @JvmStatic
    fun clearPreferences() {
        // Removes every session key except KEY_BASE_URL, all in one batched edit.
        PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance).edit().apply {
            remove(KEY_CURRENT_USER)
            remove(KEY_ACCESS_TOKEN)
            remove(KEY_TOKEN_TYPE)
            remove(KEY_TOKEN_EXPIRY)
            remove(KEY_REFRESH_TOKEN)
            remove(KEY_SELECTED_EMPLOYEE)
            remove(KEY_SELECTED_MANAGER)
            remove(KEY_FCM_TOKEN)
            remove(KEY_TIMESHEET_PERIOD_END)
            remove(KEY_TIMESHEET_DISPLAY_LENGTH)
            apply()
        }
    }
    
    fun getAuthToken(): AuthToken? {
        return PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance).let { preferences ->
            val accessToken = preferences.getString(KEY_ACCESS_TOKEN, null)
            val tokenType = preferences.getString(KEY_TOKEN_TYPE, null)
            // Defaults to -1 when no expiry has been saved.
            val expiry = preferences.getLong(KEY_TOKEN_EXPIRY, -1)
            val refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null)
            // Returns no token when either the access token or the token type is missing or empty.
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(tokenType)) null
            else AuthToken(tokenType, accessToken!!, expiry, refreshToken!!)
        }
    }

    /**
     * Returns null until a URL has been stored, and EnvironmentResolver.getBaseUrl then falls back
     * to production.
     */
    fun getBaseUrl(): String? {
        return PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance)
                .getString(KEY_BASE_URL, null)
    }

    /**
     * Reads the user string that saveAuthToken stores alongside the token.
     */
    fun getUserName(): String? {
        return PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance)
                .getString(KEY_CURRENT_USER, null)
    }

    fun getFcmToken(): String? =
        PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance)
            .getString(KEY_FCM_TOKEN, null)

    /**
     * A stored -1 marks a missing id and is turned back into null. Because saveSelectedUser writes
     * -1 for whichever side is absent, an employee-only selection reads back as (id, null).
     */
    fun getSelectedUser(): CurrentUser {
        PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance).let { preferences ->
            val selectedEmployee = preferences.getLong(KEY_SELECTED_EMPLOYEE, -1).let {
                if (it == -1L) null
                else it
            }
            val selectedManager = preferences.getLong(KEY_SELECTED_MANAGER, -1).let {
                if (it == -1L) null
                else it
            }
            return CurrentUser(selectedEmployee, selectedManager)
        }
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    fun getTimesheetDisplayLength(): Int {
        return PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance)
            .getInt(KEY_TIMESHEET_DISPLAY_LENGTH, 0)
    }

    /**
     * If the stored string fails parseOrThrow with a DateParseException, the stack trace is
     * printed and the default below is returned instead. The same default applies when nothing is
     * stored.
     */
    fun getTimesheetEntryPeriodEnd(): Date {
        PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance).let { preferences ->
            preferences.getString(KEY_TIMESHEET_PERIOD_END, null)?.let {
                try {
                    return it.parseOrThrow()
                } catch (ex: DateParseException) {
                    ex.printStackTrace()
                }
            }

            // The default is midnight on the Sunday of the current Calendar week. Which Sunday
            // that is depends on the locale's first day of the week.
            val calendar = Calendar.getInstance()
            // clear all time fields
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)
            // day of week to Sunday
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            return calendar.time
        }

    }
    
    /**
     * user is stored under the key that getUserName reads back.
     */
    fun saveAuthToken(user: String, accessToken: String, tokenType: String, expiresInSeconds: Long, refreshToken: String) {
        PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance)
                .edit().apply {
                    putString(KEY_CURRENT_USER, user)
                    putString(KEY_ACCESS_TOKEN, accessToken)
                    putString(KEY_TOKEN_TYPE, tokenType)
                    // The relative lifetime becomes an absolute time. For example,
                    // expiresInSeconds 3600 stores now plus 3,600,000 ms.
                    putLong(KEY_TOKEN_EXPIRY, System.currentTimeMillis() + expiresInSeconds * 1000)
                    putString(KEY_REFRESH_TOKEN, refreshToken)
                    apply()
                }
    }

    /**
     * Stores the FCM token sent to the server, or removes it when null or empty.
     */
    fun setFcmToken(token: String?) {
        // The lambda form of apply only stages the edits. The trailing no-argument apply() is
        // Editor.apply, which actually saves them.
        PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance)
            .edit()
            .apply {
                // Null or empty input removes the key, so getFcmToken returns null afterwards.
                if (!token.isNullOrEmpty()) {
                    putString(KEY_FCM_TOKEN, token)
                } else {
                    remove(KEY_FCM_TOKEN)
                }
            }
            .apply()
    }

    fun saveSelectedUser(userDto: UserDto) {
        // At least one of employer or manager must be present, otherwise an
        // IllegalArgumentException is thrown.
        if (userDto.employer == null && userDto.manager == null) {
            throw IllegalArgumentException("either provide an employer or a manager")
        }
        PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance)
                .edit()
                .apply {
                    // A missing side is written as -1, which getSelectedUser maps back to null.
                    putLong(KEY_SELECTED_EMPLOYEE, userDto.employer?.id ?: -1)
                    putLong(KEY_SELECTED_MANAGER, userDto.manager?.id ?: -1)
                    apply()    
                }
    }

    fun setTimesheetDisplayLength(timesheetDisplayLength: Int) {
        PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance)
            .edit()
            .apply {
                putInt(KEY_TIMESHEET_DISPLAY_LENGTH, timesheetDisplayLength)
                apply()
            }
    }

    // Posts an event on the bus when the stored value changes.
    fun setTimesheetEntryPeriodEnd(timesheetEntryPeriodEnd: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(TorriNixApplication.instance)

        // Reads the previous value before overwriting it. The "" default makes any non-empty first
        // value count as a change.
        val oldDayOfWeek: String = preferences.getString(KEY_TIMESHEET_PERIOD_END, "")!!

        preferences.edit().apply {
            putString(KEY_TIMESHEET_PERIOD_END, timesheetEntryPeriodEnd)
            apply()
        }

        // The comparison ignores case, so replacing "SUNDAY" with "sunday" posts no event. The
        // event is posted only after the new value has been written.
        if (!oldDayOfWeek.equals(timesheetEntryPeriodEnd, ignoreCase = true)) {
            TorriNixApplication.bus.post(Placeholder())
        }
    }
}

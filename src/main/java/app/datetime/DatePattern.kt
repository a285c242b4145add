/*
 * Lists the SimpleDateFormat pattern strings the date helpers format and parse with; the string,
 * not the constant, goes into the formatter cache key.
 */
package app.datetime

enum class DatePattern(val pattern: String) {

    REQUEST_YYYY_MM_DD(pattern = "yyyy-MM-dd"),

    DEFAULT_DATE_TIME(pattern = "MMM d, yyyy h:mm aa"),
    DEFAULT_DATE(pattern = "MMM d, yyyy"),
    DEFAULT_DATE_WITH_DAY_OF_WEEK(pattern = "EEE, MMM d, yyyy"),
    DATE_SHORT(pattern = "MMM d"),
    YYYY(pattern = "yyyy"),
    EEEE_d_MMMM(pattern = "EEEE d MMMM"),
    DEFAULT_TIME(pattern = "h:mm aa"),
    DEFAULT_TIME_SHORT(pattern = "h:mmaa"),
    HH_MM(pattern = "HH:mm"),
    MMM_D_HH_MM(pattern = "MMM d, HH:mm"),
    ISO_8601(pattern = "yyyy-MM-dd'T'HH:mm:ss"),
    /**
     * Same string as ISO_8601, so both share cached formatters.
     */
    UTC_DATE_TIME(pattern = "yyyy-MM-dd'T'HH:mm:ss"),
    NOTE_DATE_TIME(pattern = "MMM d, h:mm aa")

}

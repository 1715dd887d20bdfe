/*
 * Formats and parses date strings with SimpleDateFormat, creating a new formatter on every call,
 * so no formatter is shared between threads. changeDateFormat and timeInMsToDateFormat render with
 * the "in" locale, while convertToDate parses with the device locale.
 */
package com.cyrezo.smartcam.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtils {

    const val D = "d"
    const val D_MMMM = "d MMMM"
    const val D_MMMM_YYYY = "d MMMM yyyy"
    const val YYYY_MM_DD = "yyyy-MM-dd"
    const val HH_MM = "HH:mm"

    const val UTC = "UTC"

    /**
     * Gives whole hours of the standard offset and ignores daylight saving. For example,
     * 25,200,000 ms gives "+7", 19,800,000 ms truncates to "+5", and -18,000,000 ms gives "-5".
     */
    val timeZoneOffset: String
        get() {
            val timeZone = TimeZone.getDefault()
            val offsetInMillis = timeZone.rawOffset
            return "%+d".format(TimeUnit.HOURS.convert(offsetInMillis.toLong(), TimeUnit.MILLISECONDS))
        }

    /**
     * The optional zone applies only to parsing the input, and the output is rendered in the
     * device default zone. Any failure, such as an unparseable string or a bad pattern, returns
     * "-" instead of throwing.
     */
    fun changeDateFormat(date: String, oldFormat: String, newFormat: String, timeZone: String? = null): String {
        val oldSdf = SimpleDateFormat(oldFormat, Locale("in"))
        val newSdf = SimpleDateFormat(newFormat, Locale("in"))

        return try {
            timeZone?.let {
                oldSdf.timeZone = TimeZone.getTimeZone(timeZone)
            }

            newSdf.format(oldSdf.parse(date) ?: Date())
        } catch (e: Exception) {
            "-"
        }
    }

    /**
     * The output uses the device default time zone.
     */
    fun timeInMsToDateFormat(timeInMillisecond: Long, format: String): String {
        val formatter = SimpleDateFormat(format, Locale("in"))
        return formatter.format(timeInMillisecond)
    }

    /**
     * Returns null when the text does not match yyyy-MM-dd'T'HH:mm:ss; without a zone argument the
     * text is read as device-local time.
     */
    fun convertToDate(alarmDate: String, timeZone: String? = null): Date? {
        var date: Date? = null
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

            timeZone?.let {
                formatter.timeZone = TimeZone.getTimeZone(timeZone)
            }
            date = formatter.parse(alarmDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }
}

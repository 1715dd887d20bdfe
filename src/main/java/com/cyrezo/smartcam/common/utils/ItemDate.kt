/*
 * Wraps an optional Date as an Item and derives display strings from it, formatting the date again
 * against the current clock on every read. Only strDate and isValid accept a null date; every
 * other getter expects isValid() to be true.
 */
package com.cyrezo.smartcam.common.utils

import com.cyrezo.smartcam.common.domain.model.Item

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ItemDate(private val date: Date?): Item() {
    override val strDate: String
        get() = if (date == null) "" else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)

    fun isValid(): Boolean = date != null

    /**
     * Compares day-month-year strings, so any time on the same local calendar day counts as today.
     */
    val isToday: Boolean
        get() = SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(date) == SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(System.currentTimeMillis())

    val isYesterday: Boolean
        get() = SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(date) == SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.timeInMillis)

    val day: String
        get() = SimpleDateFormat("dd", Locale.getDefault()).format(date)

    val dayName: String
        get() {
            val today = Calendar.getInstance()
            val date = Calendar.getInstance().apply { time = date!! }

            val format = SimpleDateFormat("yyyy-MM-dd", Locale("in"))
            val todayDate = format.format(Date())
            val itemDateText = format.format(date.time)

            if (itemDateText == todayDate) {
                return "Today"
            }


            var result: String
            var day: Int
            var isDone = false

            // Step back one day at a time; stop once more than one day has been counted
            day = 0
            // Example: if it is now 08:00 and the item is at 23:00 yesterday, one step gives 08:00
            // yesterday, which is not after 23:00, so day is 1 and the result is "Yesterday". An
            // item at 07:00 yesterday needs a second step, so day becomes 2 and the weekday name
            // is used. A future item leaves day at 0.
            while (today.after(date) && !isDone) {
                today.add(Calendar.DAY_OF_YEAR, -1)
                day++
                if (day > 1) isDone = true
            }
            result =
            if (day == 1) "Yesterday"
            else SimpleDateFormat("EEEE", Locale("in")).format(date.time)

            return result
        }

    val month: String
        get() = SimpleDateFormat("MMMM", Locale("in")).format(date)

    val year: String
        get() = SimpleDateFormat("yyyy", Locale("in")).format(date)
}

/*
 * Holds one schedule entry's display fields and turns its selected day names into a day-mask
 * string ordered by DAYS.
 */
package com.cyrezo.tuya.domain.model

import com.cyrezo.tuya.data.DAYS
import com.cyrezo.tuya.data.DAY_ON

data class TuyaScheduleListItem (
    var deviceName:String ="",
    var timerId : String? = "",
    var time:String ="",
    var days: List<String> = listOf(),
    var isStatusOn: Boolean? = null,
    var isEnable: Boolean = false,
) {
    // One character per entry of DAYS: "1" if the day is selected, "0" otherwise
    fun getDayLoops(): String {
        val loops = StringBuilder()
        // Names in days that are absent from DAYS are ignored. For example, with seven DAYS
        // entries and only the second selected, the result is "0", then DAY_ON, then "00000".
        DAYS.forEach { day ->
            if (days.contains(day)){
                loops.append(DAY_ON)
            }else{
                loops.append("0")
            }
        }

        return loops.toString()
    }
}

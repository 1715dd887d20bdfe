/*
 * Names the two kinds of schedule condition: recurring and status.
 */
package com.cyrezo.tuya.domain.model

enum class ScheduleConditionType {
    RECURRING, STATUS
}

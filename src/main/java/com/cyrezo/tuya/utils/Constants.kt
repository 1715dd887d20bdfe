/*
 * Holds the shared compile-time constants: string data-point IDs, selectable option strings,
 * numeric message codes, channel counts, connection and device error codes, operation result
 * flags, PTZ direction codes and intent extra keys. Because they are `const val`, each use site
 * gets the literal value inlined, so changing one here needs the users recompiled.
 */
package com.cyrezo.tuya.utils

object Constants {

    //define data point
    const val DPID_PTZ = "119"
    const val DPID_PTZ_STOP = "116"
    const val DPID_NIGHTVISION_MODE = "124"
    const val DPID_BASIC_IR_NIGHTVISION = "108"
    const val DPID_BASIC_INDICATOR = "101"
    const val DPID_SD_FORMAT_STATUS = "117"
    const val DPID_SD_STATUS = "110"
    const val DPID_SD_STORAGE = "109"
    const val DPID_SD_FORMAT = "111"
    const val DPID_FLIP = "103"
    const val DPID_BASIC_PRIVATE_MODE = "105"
    const val DPID_SD_RECORD_MODE = "151"
    const val DPID_SD_CARD_RECORD_SWITCH = "150"
    const val DPID_ZOOM_CONTROL = "zoom_control"
    const val DPID_MOTION_SENSITIVITY = "106"
    const val DP_MEMORY_POINT_SET = "memory_point_set"
    const val DP_CRUISE_SWITCH = "cruise_switch"
    const val DP_CRUISE_STATUS = "cruise_status"
    const val DP_CRUISE_TIME_MODE = "cruise_time_mode"
    const val DP_CRUISE_TIME = "cruise_time"
    const val DP_CRUISE_MODE = "cruise_mode"
    const val DPID_MOTION_TRACKING = "161"
    const val DPID_MOTION_SWITCH = "134"
    const val DPID_HUMAN_BODY_FILTERING = "170"

    //define value
    const val IR_NIGHTVISION_AUTO = "Auto@0"
    const val IR_NIGHTVISION_ON = "ON@2"
    const val IR_NIGHTVISION_OFF = "OFF@1"
    const val NIGHTVISION_MODE_AUTO = "Auto@auto"
    const val NIGHTVISION_MODE_COLOR_MODE = "Color Mode@color_mode"
    const val NIGHTVISION_MODE_IR_MODE = "IR Mode@ir_mode"
    const val MOTION_SENSITIVITY_LEVEL_0 = "Rendah@0"
    const val MOTION_SENSITIVITY_LEVEL_1 = "Medium@1"
    const val MOTION_SENSITIVITY_LEVEL_2 = "Tinggi@2"
    const val RECORDING_MODE_MOTION_DETECTION = "Ketika Terdeteksi Gerakan@1"
    const val RECORDING_MODE_NON_STOP = "Non-Stop@2"
    /**
     * The MSG_ codes run from 1 to 10 with no repeats, so each message can be told apart by its
     * value alone.
     */
    const val MSG_CONNECT = 1
    const val MSG_PREVIEW = 2
    const val MSG_SET_CLARITY = 3
    const val MSG_VIDEO_RECORD_BEGIN = 4
    const val MSG_VIDEO_RECORD_OVER = 5
    const val MSG_SCREENSHOT = 6
    const val MSG_MUTE = 7
    const val MSG_TALK_BACK_BEGIN = 8
    const val MSG_TALK_BACK_OVER = 9
    const val MSG_DATA_DATE_BY_DAY = 10

    const val CHANNEL_4 = 4
    const val CHANNEL_9 = 9
    const val CHANNEL_16 = 16

    /**
     * The connection, offline and link-closed codes are all negative, so they cannot collide with
     * the result flags 0 and 1 defined below.
     */
    const val CONNECTION_CANCELED = -10004
    const val CONNECTION_TIME_OUT = -10003

    const val DEVICE_OFFLINE = -10006

    const val LINK_CLOSED_BY_DEVICE = -12

    const val ARG1_OPERATE_SUCCESS = 0
    const val ARG1_OPERATE_FAIL = 1

    /**
     * Directions are strings, not integers, which matches the string type of the data-point
     * constants above.
     */
    const val PTZ_UP = "0"
    const val PTZ_RIGHT = "2"
    const val PTZ_DOWN = "4"
    const val PTZ_LEFT = "6"

    const val EXTRA_SENSOR_NAME = "deviceName"
    const val EXTRA_DEVICE_ID = "deviceId"
    const val EXTRA_DP_ID = "dp_id"
}

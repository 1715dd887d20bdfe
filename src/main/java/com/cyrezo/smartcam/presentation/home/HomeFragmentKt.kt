package com.cyrezo.smartcam.presentation.home

const val ACTION_REFRESH_HOME = "com.cyrezo.smartcam.ACTION_REFRESH_HOME"
const val ACTION_STOP_REFRESH_HOME = "com.cyrezo.smartcam.ACTION_STOP_REFRESH_HOME"

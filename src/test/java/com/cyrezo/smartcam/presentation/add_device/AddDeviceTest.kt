package com.cyrezo.smartcam.presentation.add_device

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.AppRule
import com.cyrezo.smartcam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {
    @get:Rule val host = AppRule()

    @Test
    fun ezvizTakesSerialAndVerifyCodeToItsPairingScreen() {
        val activity = host.launch(Intent(host.app, AddDeviceActivity::class.java)) as AppCompatActivity
        host.settle(500)
        val list = activity.findViewById<RecyclerView>(R.id.brand_list)!!
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.brand_card)!!.performClick()
        host.settle(500)
        activity.findViewById<View>(R.id.btnOkInputsn)!!.performClick()
        activity.findViewById<EditText>(R.id.et_serial)!!.setText("E12345678")
        activity.findViewById<EditText>(R.id.et_verify_code)!!.setText("ABCDEF")
        activity.findViewById<View>(R.id.btnOkInputsn)!!.performClick()
        host.settle(500)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.cyrezo.ezviz.presentation.connect_device.ConnectDeviceActivity", started.component!!.className)
        assertEquals("E12345678", started.getStringExtra("serialNumber"))
    }
}

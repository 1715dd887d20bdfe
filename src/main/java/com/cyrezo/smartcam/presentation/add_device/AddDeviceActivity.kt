/*
 * Runs the add-device screen, driven by two flows from AddDeviceViewModel that are collected in
 * onCreate. addEvent opens a connect-device activity, passing the serial and verify code as
 * extras, and a RESULT_OK from it closes this screen too. showFlashMenu decides whether the scan
 * menu is shown, and the flash item flips the view model's isFlashOn.
 */
package com.cyrezo.smartcam.presentation.add_device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.databinding.ActivityAddDeviceBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

class AddDeviceActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddDeviceBinding
    private val viewModel by viewModel<AddDeviceViewModel>()

    /**
     * This is a field initializer because a result launcher must be registered before the activity
     * is started. Any result other than RESULT_OK leaves this screen open.
     */
    private val addEzvizRequest: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            title = "Tambah Perangkat"
            setDisplayHomeAsUpEnabled(true)
        }

        // Collection runs only while the lifecycle is at least STARTED.
        viewModel.addEvent
            .onEach { handleUiEvents(it) }
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)

        // Each emission only rebuilds the menu, and onCreateOptionsMenu then reads the current
        // value.
        viewModel.showFlashMenu
            .onEach { invalidateOptionsMenu() }
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }

    private fun handleUiEvents(uiEvent: AddDeviceEvent) {
        if (uiEvent is AddDeviceEvent.NavigateToAddEzviz) {
            // The target is named only by a class-name string, so it is resolved only when
            // launched.
            val intent = Intent()
                .setClassName(packageName, "com.cyrezo.ezviz.presentation.connect_device.ConnectDeviceActivity")
            intent.putExtra("serialNumber", uiEvent.serial)
            intent.putExtra("verifyCode", uiEvent.verify)

            addEzvizRequest.launch(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When this is false nothing is inflated, so the flash button and its handler below cannot
        // be reached.
        if (viewModel.showFlashMenu.value) {
            menuInflater.inflate(R.menu.menu_scan, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        if (item.itemId == R.id.btn_flash) {
            // The icon follows the new value: off becomes on and shows ic_flash_on.
            viewModel.isFlashOn.let {
                it.value = !it.value
                item.icon = ContextCompat.getDrawable(
                    this,
                    if (it.value) R.drawable.ic_flash_on else R.drawable.ic_flash_off
                )
            }
        }

        return super.onOptionsItemSelected(item)
    }
}

/*
 * Hosts the gallery navigation graph and passes three launch extras into it. The content view must
 * be set before the nav host fragment can be found.
 */
package com.cyrezo.tuya.presentation.player

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.Navigation

import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityGalleryDetailTuyaBinding

class GalleryDetailTuyaActivity : AppCompatActivity() {
    private lateinit var binding: ActivityGalleryDetailTuyaBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryDetailTuyaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mediaType = intent.getIntExtra("MEDIA_TYPE", 0)
        val mediaPath = intent.getStringExtra("GALLERY_MEDIA_PATH")
        val mediaDate = intent.getStringExtra("GALLERY_MEDIA_DATE")

        val args = bundleOf(
            "MEDIA_TYPE" to mediaType,
            "GALLERY_MEDIA_PATH" to mediaPath,
            "GALLERY_MEDIA_DATE" to mediaDate
        )

        // The bundle becomes the start destination's arguments. MEDIA_TYPE defaults to 0, and a
        // missing path or date arrives as null.
        Navigation.findNavController(this, R.id.nav_host_fragment).setGraph(R.navigation.nav_gallery_tuya, args)
    }
}

/*
 * Binds the gallery list to GalleryViewModel. LiveData sets the title and reacts to the permission
 * state, while galleryDataFetch, collected only while the activity is started, drives the spinner,
 * the adapter's data and the empty text. Every reload goes through showGallery, which replaces the
 * adapter and asks the view model to load. The back stack listener hides the list and its menu
 * while a detail is on top.
 */
package com.cyrezo.smartcam.presentation.account.gallery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.domain.model.GalleryItem
import com.cyrezo.smartcam.common.presentation.gallery_detail.GalleryDetailFragment
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.smartcam.databinding.FragmentGalleryListBinding
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The gallery screen the Account menu opens. Once storage permission is granted it lists the
 * photos (Photos/\*.jpg) or, after the menu switches, the videos (Videos/\*.mp4) under the app's
 * external files dir. A long press starts selection mode; a tap opens GalleryDetailFragment on top
 * of the list, and coming back reloads the list.
 */
class GalleryActivity : AppCompatActivity() {

    private lateinit var binding: FragmentGalleryListBinding
    private val viewModel: GalleryViewModel by viewModel()
    private lateinit var galleryAdapter: GalleryListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentGalleryListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Date rows take the whole width, media rows one cell each.
        binding.rvGallery.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply {
            // Example with SPAN_COUNT 3: a date row returns 3 and fills a row alone, while each
            // media item returns 1, so media sit three to a row under each date.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (galleryAdapter.getItemViewType(position) == GalleryListAdapter.TYPE_DATE) SPAN_COUNT else 1
            }
        }
        binding.tvCancel.setOnClickListener { setSelectionMode(false) }
        binding.tvDelete.setOnClickListener {
            // Only the adapter's selected items are deleted from disk; showGallery then swaps in a
            // fresh adapter, which leaves selection mode, and reloads.
            galleryAdapter.getSelectedData().forEach { File(it.path).delete() }
            showGallery()
        }
        supportFragmentManager.addOnBackStackChangedListener {
            val onList = supportFragmentManager.backStackEntryCount == 0
            // replace on android.R.id.content swaps fragments only, and the list came from
            // setContentView, so it is hidden here to keep it from showing under the detail.
            binding.root.visibility = if (onList) View.VISIBLE else View.GONE
            if (onList) showGallery() else invalidateOptionsMenu()
        }

        viewModel.title.observe(this) { title = it }
        viewModel.permissionResult.observe(this) { viewModel.permissionRequested(it) }
        viewModel.state.observe(this) {
            when (it) {
                is GalleryUIState.PermissionGranted -> showGallery()
                is GalleryUIState.ShowPermissionDeniedDialog -> showPermissionDeniedDialog()
                else -> binding.tvNoItem.visibility = View.VISIBLE
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.galleryDataFetch.collect {
                    binding.progressbar.visibility = if (it is GalleryUIState.ShowLoading) View.VISIBLE else View.GONE
                    if (it is GalleryUIState.ShowGalleryData) galleryAdapter.galleryData = it.data
                    // The empty text is untouched while loading; after that it hides only for a
                    // non-empty ShowGalleryData. Example: ShowLoading followed by ShowGalleryData
                    // with no items turns the spinner on, then off, and shows the empty text.
                    if (it !is GalleryUIState.ShowLoading) binding.tvNoItem.visibility =
                        if (it is GalleryUIState.ShowGalleryData && it.data.isNotEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
        viewModel.requestPermission()
    }

    /**
     * A new adapter for the current photo/video choice, out of selection mode, then the files.
     */
    private fun showGallery() {
        // A fresh adapter drops any selection from the previous list or media type. The first
        // callback turns selection mode on and the second opens the detail.
        galleryAdapter = GalleryListAdapter(viewModel.isVideo, { setSelectionMode(true) }, ::openDetail)
        binding.rvGallery.adapter = galleryAdapter
        binding.cvActionMode.visibility = View.GONE
        viewModel.setTitle(getString(if (viewModel.isVideo) R.string.gallery_video else R.string.gallery_photo))
        invalidateOptionsMenu()
        viewModel.loadData()
    }

    private fun setSelectionMode(isOn: Boolean) {
        // Turning off clears every selection first. Turning on keeps existing selections, which
        // menu_select_all relies on when it selects all right after.
        if (!isOn) galleryAdapter.selectAllData(false)
        galleryAdapter.isSelectionMode = isOn
        binding.cvActionMode.visibility = if (isOn) View.VISIBLE else View.GONE
    }

    private fun openDetail(item: GalleryItem) {
        // MEDIA_TYPE is 1 for videos and 0 for photos; the path and date come from the tapped item
        // and travel as the fragment's arguments.
        val args = bundleOf(
            "MEDIA_TYPE" to if (viewModel.isVideo) 1 else 0,
            "GALLERY_MEDIA_PATH" to item.path,
            "GALLERY_MEDIA_DATE" to item.strDate
        )
        // addToBackStack lets back pop the detail, bringing the count to zero so the back stack
        // listener shows and reloads the list.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, GalleryDetailFragment::class.java, args)
            .addToBackStack(null)
            .commit()
    }

    private fun showPermissionDeniedDialog() {
        CustomDialog.Builder(this)
            .setMessage("Izin penyimpanan ditolak. Aktifkan izin di Pengaturan untuk membuka galeri.")
            .setNegativeButton("Batal") { finish() }
            .setPositiveButton("Pengaturan") {
                // The package URI opens this app's own settings page. Both buttons finish the
                // activity, so it is not left open without permission.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                finish()
            }
            .build()
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The list's menu shows once the list does; the detail on top brings its own.
        if (::galleryAdapter.isInitialized && supportFragmentManager.backStackEntryCount == 0) {
            menuInflater.inflate(R.menu.menu_gallery, menu)
        }
        // Returning true keeps the menu shown even when nothing was inflated, which is the case
        // before permission and while a detail is on top.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_photo, R.id.menu_video -> {
                viewModel.isVideo = item.itemId == R.id.menu_video
                showGallery()
            }
            R.id.menu_select_all -> {
                setSelectionMode(true)
                galleryAdapter.selectAllData(true)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}

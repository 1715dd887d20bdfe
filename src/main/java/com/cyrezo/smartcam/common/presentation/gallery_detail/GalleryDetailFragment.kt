/*
 * Shows one saved gallery item, a photo or a video, with sharing, deletion and a full-screen view.
 * The fragment arguments give the media type, path and date to GalleryDetailViewModel, which then
 * emits the item through showMedia; a Video is played with ExoPlayer and a Photo is drawn by
 * Glide. The share buttons call into the view model, which signals through startActivity, and the
 * fragment answers by installing the launch lambda in intentData. A single back-press callback
 * serves both video full screen and photo fit-to-screen, so both modes add and remove the same
 * instance, and its handler undoes whichever mode is active.
 */
package com.cyrezo.smartcam.common.presentation.gallery_detail

import android.content.ActivityNotFoundException
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.bumptech.glide.Glide
import com.cyrezo.smartcam.common.R
import com.cyrezo.smartcam.common.databinding.FragmentGalleryDetailBinding
import com.cyrezo.smartcam.common.domain.model.GalleryMediaData
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File

class GalleryDetailFragment : Fragment() {

    /**
     * Assigned in onCreateView, so every access must happen after the view is inflated.
     */
    private lateinit var binding: FragmentGalleryDetailBinding
    private val viewModel by viewModel<GalleryDetailViewModel>()
    /**
     * Built on first access, which needs an attached context; only the Video branch of
     * initObserver and the isVideo-guarded lifecycle hooks touch it.
     */
    private val player by lazy { SimpleExoPlayer.Builder(requireContext()).build() }
    /**
     * Mirrors the player controller's full-screen state so the back callback knows whether to
     * force portrait again.
     */
    private var isFullScreen = false
    /**
     * True while the photo is shown on black with the close button; onImageClick and the back
     * callback read it.
     */
    private var isImageFitToScreen = false

    /**
     * Keeps the flag and the visibility of the close button and overlay in step; callers handle
     * colours and the back callback themselves.
     */
    private fun setImageFitToScreen(value: Boolean) {
        isImageFitToScreen = value
        binding.closeViewimage.visibility = if (value) View.VISIBLE else View.GONE
        binding.rlGalleryDummy.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGalleryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    private fun initObserver() {
        // On each signal it installs the lambda the view model calls with an intent and an app
        // label; if no app can handle the intent, the user sees a toast instead of a crash.
        viewModel.startActivity.observe(viewLifecycleOwner) {
            viewModel.intentData = { intent, chooserTitle ->
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        requireContext(),
                        "You do not have $chooserTitle installed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Reported back after every launch attempt, including one that ended in the
            // not-installed toast; not for the false it posts, which would post it again.
            if (it) viewModel.onActivityStarted()
        }
        // Collection is cancelled when the view drops below STARTED and starts again when it
        // returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showMedia.collect {
                    when (it) {
                        is GalleryMediaData.Video -> {
                            Timber.d("GalleryMediaData video -> ${it.uri}")

                            // Removes the bottom-to-top constraint so the container wraps the
                            // player instead of stretching to the view it was tied to.
                            binding.galleryContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                            }

                            binding.vdDetailGvideo.player = player
                            // Entering full screen registers the shared back callback for the
                            // view's lifetime and forces landscape; leaving removes it and forces
                            // portrait, which is the orientation change onConfigurationChanged
                            // reacts to.
                            binding.vdDetailGvideo.setControllerOnFullScreenModeChangedListener { isFS ->
                                isFullScreen = isFS
                                requireActivity().apply {
                                    if (isFS) {
                                        requireActivity().onBackPressedDispatcher.addCallback(
                                            viewLifecycleOwner,
                                            onBackPressedCallback
                                        )
                                        requestedOrientation =
                                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                    } else {
                                        onBackPressedCallback.remove()
                                        requestedOrientation =
                                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                    }
                                }
                            }

                            // The media item must be set and prepared before play() has anything
                            // to start.
                            player.setMediaItem(MediaItem.fromUri(it.uri))
                            player.prepare()
                            player.play()
                        }
                        is GalleryMediaData.Photo -> {
                            Timber.d("GalleryMediaData photo -> ${it.data}")

                            Glide.with(requireContext())
                                .asBitmap()
                                .load(it.data)
                                .into(binding.imgDetailGphoto)
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        setHasOptionsMenu(true)
        arguments?.let {
            // A MEDIA_TYPE of 1 means video; any other value means photo, and so does a missing
            // key, because getInt returns 0.
            viewModel.isVideo = it.getInt("MEDIA_TYPE") == 1
            // Exactly one of the two views is visible at any time.
            binding.vdDetailGvideo.visibility = if (viewModel.isVideo) View.VISIBLE else View.GONE
            binding.imgDetailGphoto.visibility = if (viewModel.isVideo) View.GONE else View.VISIBLE
            // These can be null when the keys are absent.
            viewModel.path = it.getString("GALLERY_MEDIA_PATH")
            viewModel.mediaDate = it.getString("GALLERY_MEDIA_DATE")
        }

        binding.closeViewimage.setOnClickListener { onCloseImageClick() }
        binding.imgDetailGphoto.setOnClickListener { onImageClick() }

        binding.shareWhatsapp.setOnClickListener {
            // The package name picks the target app, and the label is what the not-installed toast
            // shows.
            viewModel.shareToMessagingApp("com.whatsapp", "Whatsapp")
        }
        binding.shareTelegram.setOnClickListener {
            viewModel.shareToMessagingApp("org.telegram.messenger", "Telegram")
        }
        binding.shareLine.setOnClickListener {
            viewModel.shareToMessagingApp("jp.naver.line.android", "Line")
        }
        binding.shareEmail.setOnClickListener {
            viewModel.shareToEmail()
        }

        // Must stay after the arguments block, because isVideo is only set there.
        activity?.title =
            getString(if (viewModel.isVideo) R.string.gallery_video else R.string.gallery_photo)
        // Runs before initObserver begins collecting, so the item reaches the screen only if
        // showMedia keeps its value for a collector that arrives late.
        viewModel.getMedia()
    }

    /**
     * The button with no action only closes the dialog; the other deletes the file and then
     * navigates back, so the screen does not keep showing the removed item.
     */
    private fun showDeleteDialog() {
        val file = File(viewModel.path.orEmpty())

        CustomDialog.Builder(requireContext())
            .setMessage(resources.getString(if (viewModel.isVideo) R.string.desc_hapus_video else R.string.desc_hapus_foto))
            .setPositiveButton(
                buttonText = "Batal"
            )
            .setNegativeButton(
                buttonText = "Hapus",
                action = {
                    file.delete()
                    requireActivity().onBackPressed()
                }
            )
            .build().show()
    }

    /**
     * Created enabled and added only while full-screen video or fit-to-screen photo is active; it
     * removes itself after one press, so the next back press leaves the screen normally.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isFullScreen)
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // onCloseImageClick also removes this callback; the remove() below covers the video
            // path.
            if (isImageFitToScreen)
                onCloseImageClick()
            remove()
        }
    }

    /**
     * The guard stops a second tap from registering the callback again while the photo is already
     * on black.
     */
    private fun onImageClick() {
        if (!isImageFitToScreen) {
            setImageFitToScreen(true)
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
            (activity as AppCompatActivity).supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            )
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            requireActivity().window.statusBarColor =
                ContextCompat.getColor(requireContext(), R.color.black)
        }
    }

    /**
     * Reverses onImageClick (red action bar and status bar, white background) and drops the
     * callback; it is reached from the close button or from the back callback.
     */
    private fun onCloseImageClick() {
        setImageFitToScreen(false)
        (activity as AppCompatActivity).supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_red
                )
            )
        )
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.white
            )
        )
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.primary_red)
        onBackPressedCallback.remove()
    }

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so the prepared media and the playback position stay available
        // for resume.
        if (viewModel.isVideo)
            player.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once released the player cannot be used again; this runs in onDestroy, when the fragment
        // itself goes away.
        if (viewModel.isVideo) {
            player.stop()
            player.release()
        }
    }

    /**
     * Called only when the activity handles configuration changes itself; landscape makes the
     * video fill the screen with no action bar.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (viewModel.isVideo) {
            // Checks the orientation of the screen for landscape and portrait and set Fullscreen for landscape
            val attrs: WindowManager.LayoutParams = requireActivity().window.attributes

            binding.vdDetailGvideo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    (activity as AppCompatActivity).supportActionBar?.hide()
                    // Sets the fullscreen bit and leaves the other window flags untouched.
                    attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT
                } else {
                    (activity as AppCompatActivity).supportActionBar?.show()
                    // Clears only the fullscreen bit; for example, flags that hold FULLSCREEN plus
                    // one other bit keep just the other bit.
                    attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                    // MATCH_CONSTRAINT lets the view's constraints decide its height, instead of
                    // filling the parent.
                    height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                }
            }

            // The edited attributes must be written back before the window applies the flag
            // change.
            requireActivity().window.attributes = attrs
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_detail_gallery, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the delete item is handled here; every other item falls through to the default
        // handling.
        return if (item.itemId == R.id.delete) {
            showDeleteDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}

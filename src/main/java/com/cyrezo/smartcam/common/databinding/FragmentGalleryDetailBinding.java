/*
 * Binds the fragment_gallery_detail layout to typed references. These cover a zoomable PhotoView,
 * a StyledPlayerView, a close button, four share ImageButtons with their label, and layout
 * helpers. Both inflate overloads end in bind, which resolves the eleven children in a fixed order
 * and throws on the first one missing. Otherwise bind builds the instance through the private
 * constructor, so the image view and the video view must both exist for any binding to succeed.
 */
package com.cyrezo.smartcam.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.cyrezo.smartcam.common.R;

public final class FragmentGalleryDetailBinding implements ViewBinding {
  /**
   * Distinct from galleryContent, which is a ConstraintLayout found among the root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeViewimage;

  @NonNull
  public final ConstraintLayout galleryContent;

  @NonNull
  public final PhotoView imgDetailGphoto;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View rlGalleryDummy;

  @NonNull
  public final ImageButton shareEmail;

  @NonNull
  public final ImageButton shareLine;

  @NonNull
  public final ImageButton shareTelegram;

  @NonNull
  public final ImageButton shareWhatsapp;

  @NonNull
  public final TextView shareon;

  /**
   * A Space bound like the others; a missing spacer_gallery fails the whole bind.
   */
  @NonNull
  public final Space spacerGallery;

  @NonNull
  public final StyledPlayerView vdDetailGvideo;

  private FragmentGalleryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeViewimage, @NonNull ConstraintLayout galleryContent,
      @NonNull PhotoView imgDetailGphoto, @NonNull View rlGalleryDummy,
      @NonNull ImageButton shareEmail, @NonNull ImageButton shareLine,
      @NonNull ImageButton shareTelegram, @NonNull ImageButton shareWhatsapp,
      @NonNull TextView shareon, @NonNull Space spacerGallery,
      @NonNull StyledPlayerView vdDetailGvideo) {
    this.rootView = rootView;
    this.closeViewimage = closeViewimage;
    this.galleryContent = galleryContent;
    this.imgDetailGphoto = imgDetailGphoto;
    this.rlGalleryDummy = rlGalleryDummy;
    this.shareEmail = shareEmail;
    this.shareLine = shareLine;
    this.shareTelegram = shareTelegram;
    this.shareWhatsapp = shareWhatsapp;
    this.shareon = shareon;
    this.spacerGallery = spacerGallery;
    this.vdDetailGvideo = vdDetailGvideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without parent-derived layout params,
    // and it stays unattached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so attachToParent true with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = R.id.close_viewimage;
      // The lookup walks the root's children and their descendants, never the root itself. If the
      // root is not a ViewGroup, every lookup returns null and close_viewimage is reported.
      Button closeViewimage = ViewBindings.findChildViewById(rootView, id);
      if (closeViewimage == null) {
        break missingId;
      }

      id = R.id.gallery_content;
      ConstraintLayout galleryContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryContent == null) {
        break missingId;
      }

      id = R.id.img_detail_gphoto;
      PhotoView imgDetailGphoto = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailGphoto == null) {
        break missingId;
      }

      id = R.id.rl_gallery_dummy;
      View rlGalleryDummy = ViewBindings.findChildViewById(rootView, id);
      if (rlGalleryDummy == null) {
        break missingId;
      }

      id = R.id.share_email;
      ImageButton shareEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareEmail == null) {
        break missingId;
      }

      id = R.id.share_line;
      ImageButton shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
        break missingId;
      }

      id = R.id.share_telegram;
      ImageButton shareTelegram = ViewBindings.findChildViewById(rootView, id);
      if (shareTelegram == null) {
        break missingId;
      }

      id = R.id.share_whatsapp;
      ImageButton shareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsapp == null) {
        break missingId;
      }

      id = R.id.shareon;
      TextView shareon = ViewBindings.findChildViewById(rootView, id);
      if (shareon == null) {
        break missingId;
      }

      id = R.id.spacer_gallery;
      Space spacerGallery = ViewBindings.findChildViewById(rootView, id);
      if (spacerGallery == null) {
        break missingId;
      }

      id = R.id.vd_detail_gvideo;
      // The player view is checked last, so a layout lacking both it and a share button reports
      // the share button's ID.
      StyledPlayerView vdDetailGvideo = ViewBindings.findChildViewById(rootView, id);
      if (vdDetailGvideo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all lookups succeed; a wrong root type then
      // throws ClassCastException.
      return new FragmentGalleryDetailBinding((ConstraintLayout) rootView, closeViewimage,
          galleryContent, imgDetailGphoto, rlGalleryDummy, shareEmail, shareLine, shareTelegram,
          shareWhatsapp, shareon, spacerGallery, vdDetailGvideo);
    }
    // getResourceName gives a package:type/entry name, so a missing vd_detail_gvideo yields a
    // message ending in id/vd_detail_gvideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

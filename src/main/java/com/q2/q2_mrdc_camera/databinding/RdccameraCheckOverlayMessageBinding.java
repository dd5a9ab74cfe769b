/*
 * Binds the overlay message layout's image and text views; ActivityRdccameraBinding.bind calls
 * this bind with the included group's view. bind checks the image first, then the text, and
 * returns a binding only when both are found.
 */
package com.q2.q2_mrdc_camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q2.q2_mrdc_camera.R;

/**
 * View binding for R.layout.rdccamera_check_overlay_message, which activity_rdccamera includes.
 */
public final class RdccameraCheckOverlayMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraNotificationImageView;

  @NonNull
  public final TextView checkOverlayMessage;

  private RdccameraCheckOverlayMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraNotificationImageView, @NonNull TextView checkOverlayMessage) {
    this.rootView = rootView;
    this.cameraNotificationImageView = cameraNotificationImageView;
    this.checkOverlayMessage = checkOverlayMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RdccameraCheckOverlayMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the message after the block names whichever view was
    // absent, e.g. check_overlay_message when only the image is present.
    missingId: {
      id = R.id.camera_notification_image_view;
      ImageView cameraNotificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraNotificationImageView == null) {
        break missingId;
      }

      id = R.id.check_overlay_message;
      TextView checkOverlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkOverlayMessage == null) {
        break missingId;
      }

      // The given root must itself be a LinearLayout, the included layout's top view; otherwise
      // the cast throws even though both children were found.
      return new RdccameraCheckOverlayMessageBinding((LinearLayout) rootView,
          cameraNotificationImageView, checkOverlayMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

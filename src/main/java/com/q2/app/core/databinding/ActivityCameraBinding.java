/*
 * Holds typed references to the views of the activity_camera layout: a LinearLayout root and
 * fourteen required children, one of them a SurfaceView. inflate creates the layout and sends its
 * root to bind. bind finds each child by id in a set order and either returns a binding with all
 * fields filled or throws, naming the first id it could not find. Fields are final, so a binding
 * always points at the same views.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q2.app.core.R;
import com.q2.app.core.views.Q2WrappedTextView;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraNotificationImageView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final ConstraintLayout endorsementMessageContainer;

  @NonNull
  public final Q2WrappedTextView endorsementMessageTextView;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final View nonNativeBottomCameraBorder;

  @NonNull
  public final View nonNativeLeftCameraBorder;

  @NonNull
  public final View nonNativeRightCameraBorder;

  @NonNull
  public final View nonNativeTopCameraBorder;

  @NonNull
  public final TextView overlayText;

  @NonNull
  public final ImageView regMarkLeft;

  @NonNull
  public final ImageView regMarkRight;

  /**
   * Looked up last in bind, so it is reported as missing only when every other child was found.
   */
  @NonNull
  public final SurfaceView surface;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ActivityCameraBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraNotificationImageView, @NonNull Button cancelButton,
      @NonNull Button captureButton, @NonNull ConstraintLayout endorsementMessageContainer,
      @NonNull Q2WrappedTextView endorsementMessageTextView, @NonNull TextView helpText,
      @NonNull View nonNativeBottomCameraBorder, @NonNull View nonNativeLeftCameraBorder,
      @NonNull View nonNativeRightCameraBorder, @NonNull View nonNativeTopCameraBorder,
      @NonNull TextView overlayText, @NonNull ImageView regMarkLeft,
      @NonNull ImageView regMarkRight, @NonNull SurfaceView surface) {
    this.rootView = rootView;
    this.cameraNotificationImageView = cameraNotificationImageView;
    this.cancelButton = cancelButton;
    this.captureButton = captureButton;
    this.endorsementMessageContainer = endorsementMessageContainer;
    this.endorsementMessageTextView = endorsementMessageTextView;
    this.helpText = helpText;
    this.nonNativeBottomCameraBorder = nonNativeBottomCameraBorder;
    this.nonNativeLeftCameraBorder = nonNativeLeftCameraBorder;
    this.nonNativeRightCameraBorder = nonNativeRightCameraBorder;
    this.nonNativeTopCameraBorder = nonNativeTopCameraBorder;
    this.overlayText = overlayText;
    this.regMarkLeft = regMarkLeft;
    this.regMarkRight = regMarkRight;
    this.surface = surface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the result is the layout root, not parent, while
    // parent still shapes the layout params. Attachment follows by hand when requested.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attachment happens first, a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the failing lookup. For example, if the SurfaceView
    // is absent, the message names surface.
    missingId: {
      id = R.id.camera_notification_ImageView;
      ImageView cameraNotificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraNotificationImageView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.captureButton;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.endorsement_message_Container;
      ConstraintLayout endorsementMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (endorsementMessageContainer == null) {
        break missingId;
      }

      id = R.id.endorsement_message_TextView;
      Q2WrappedTextView endorsementMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (endorsementMessageTextView == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.non_native_bottom_camera_border;
      View nonNativeBottomCameraBorder = ViewBindings.findChildViewById(rootView, id);
      if (nonNativeBottomCameraBorder == null) {
        break missingId;
      }

      id = R.id.non_native_left_camera_border;
      View nonNativeLeftCameraBorder = ViewBindings.findChildViewById(rootView, id);
      if (nonNativeLeftCameraBorder == null) {
        break missingId;
      }

      id = R.id.non_native_right_camera_border;
      View nonNativeRightCameraBorder = ViewBindings.findChildViewById(rootView, id);
      if (nonNativeRightCameraBorder == null) {
        break missingId;
      }

      id = R.id.non_native_top_camera_border;
      View nonNativeTopCameraBorder = ViewBindings.findChildViewById(rootView, id);
      if (nonNativeTopCameraBorder == null) {
        break missingId;
      }

      id = R.id.overlayText;
      TextView overlayText = ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }

      id = R.id.regMarkLeft;
      ImageView regMarkLeft = ViewBindings.findChildViewById(rootView, id);
      if (regMarkLeft == null) {
        break missingId;
      }

      id = R.id.regMarkRight;
      ImageView regMarkRight = ViewBindings.findChildViewById(rootView, id);
      if (regMarkRight == null) {
        break missingId;
      }

      id = R.id.surface;
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      // Only reached once all fourteen lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityCameraBinding((LinearLayout) rootView, cameraNotificationImageView,
          cancelButton, captureButton, endorsementMessageContainer, endorsementMessageTextView,
          helpText, nonNativeBottomCameraBorder, nonNativeLeftCameraBorder,
          nonNativeRightCameraBorder, nonNativeTopCameraBorder, overlayText, regMarkLeft,
          regMarkRight, surface);
    }
    // Converts the numeric id to its package:type/entry name, so the error points to the absent
    // layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

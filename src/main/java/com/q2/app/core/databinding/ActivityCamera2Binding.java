/*
 * Holds typed references to the views of the activity_camera2 layout: a LinearLayout root plus
 * fourteen required children. inflate builds the layout and passes its root to bind. bind looks up
 * each child by id in a fixed order and, if all are found, returns a binding whose final fields
 * point at them. Otherwise it throws, naming the first id that was not found. Callers then reach
 * the children through the public fields and the root through getRoot.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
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
import com.q2.app.core.views.Camera2PreviewView;
import com.q2.app.core.views.Q2WrappedTextView;

public final class ActivityCamera2Binding implements ViewBinding {
  /**
   * This is the same object that was given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout element with this id must be a Camera2PreviewView. bind assigns the found view to
   * this type, so any other class would throw ClassCastException.
   */
  @NonNull
  public final Camera2PreviewView camera2Preview;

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

  /**
   * The four border fields are typed as plain View, so any View subclass in the layout satisfies
   * them.
   */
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCamera2Binding(@NonNull LinearLayout rootView,
      @NonNull Camera2PreviewView camera2Preview, @NonNull ImageView cameraNotificationImageView,
      @NonNull Button cancelButton, @NonNull Button captureButton,
      @NonNull ConstraintLayout endorsementMessageContainer,
      @NonNull Q2WrappedTextView endorsementMessageTextView, @NonNull TextView helpText,
      @NonNull View nonNativeBottomCameraBorder, @NonNull View nonNativeLeftCameraBorder,
      @NonNull View nonNativeRightCameraBorder, @NonNull View nonNativeTopCameraBorder,
      @NonNull TextView overlayText, @NonNull ImageView regMarkLeft,
      @NonNull ImageView regMarkRight) {
    this.rootView = rootView;
    this.camera2Preview = camera2Preview;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamera2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamera2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent. parent still supplies the layout params, and attachment is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_camera2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCamera2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands at the error code with id still holding the failed
    // lookup. For example, if cancelButton and helpText are both absent, only cancelButton is
    // reported.
    missingId: {
      id = R.id.camera2Preview;
      Camera2PreviewView camera2Preview = ViewBindings.findChildViewById(rootView, id);
      if (camera2Preview == null) {
        break missingId;
      }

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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityCamera2Binding((LinearLayout) rootView, camera2Preview,
          cameraNotificationImageView, cancelButton, captureButton, endorsementMessageContainer,
          endorsementMessageTextView, helpText, nonNativeBottomCameraBorder,
          nonNativeLeftCameraBorder, nonNativeRightCameraBorder, nonNativeTopCameraBorder,
          overlayText, regMarkLeft, regMarkRight);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

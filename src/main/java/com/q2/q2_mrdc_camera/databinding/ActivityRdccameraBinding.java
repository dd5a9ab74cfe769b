/*
 * Binds the camera screen's layout to typed fields. inflate builds the layout without a parent and
 * hands its root to bind, which looks up each required child by id in a fixed order. The included
 * overlay group is bound in turn through RdccameraCheckOverlayMessageBinding, so a view missing
 * inside it surfaces from that class's bind. All five child views must exist, or binding throws
 * with the missing id's resource name.
 */
package com.q2.q2_mrdc_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q2.q2_mrdc_camera.R;
import com.q2.q2_mrdc_camera.widgets.TapToFocusPreviewView;

/**
 * View binding for R.layout.activity_rdccamera. The overlay message group is an included layout,
 * so its field is that layout's binding.
 */
public final class ActivityRdccameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button rdccameraCameraCancelButton;

  @NonNull
  public final RdccameraCheckOverlayMessageBinding rdccameraCameraCheckOverlayMessageGroup;

  @NonNull
  public final TextView rdccameraCameraHeaderText;

  @NonNull
  public final Button rdccameraCameraHelpButton;

  @NonNull
  public final TapToFocusPreviewView rdccameraCameraTapToFocusPreviewView;

  private ActivityRdccameraBinding(@NonNull FrameLayout rootView,
      @NonNull Button rdccameraCameraCancelButton,
      @NonNull RdccameraCheckOverlayMessageBinding rdccameraCameraCheckOverlayMessageGroup,
      @NonNull TextView rdccameraCameraHeaderText, @NonNull Button rdccameraCameraHelpButton,
      @NonNull TapToFocusPreviewView rdccameraCameraTapToFocusPreviewView) {
    this.rootView = rootView;
    this.rdccameraCameraCancelButton = rdccameraCameraCancelButton;
    this.rdccameraCameraCheckOverlayMessageGroup = rdccameraCameraCheckOverlayMessageGroup;
    this.rdccameraCameraHeaderText = rdccameraCameraHeaderText;
    this.rdccameraCameraHelpButton = rdccameraCameraHelpButton;
    this.rdccameraCameraTapToFocusPreviewView = rdccameraCameraTapToFocusPreviewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRdccameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives back a detached root with no parent layout
    // params; the caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_rdccamera, null, false));
  }

  @NonNull
  public static ActivityRdccameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with id still naming it.
    int id;
    // If the cancel button exists but the overlay group does not, the break comes at the second
    // check, and the thrown message names rdccamera_camera_check_overlay_message_group.
    missingId: {
      id = R.id.rdccamera_camera_cancel_button;
      Button rdccameraCameraCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (rdccameraCameraCancelButton == null) {
        break missingId;
      }

      id = R.id.rdccamera_camera_check_overlay_message_group;
      View rdccameraCameraCheckOverlayMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdccameraCameraCheckOverlayMessageGroup == null) {
        break missingId;
      }
      // Binding the included layout here means its two views are checked before the header text is
      // looked up; a failure there throws from the nested bind, not through this block's break.
      RdccameraCheckOverlayMessageBinding binding_rdccameraCameraCheckOverlayMessageGroup =
          RdccameraCheckOverlayMessageBinding.bind(rdccameraCameraCheckOverlayMessageGroup);

      id = R.id.rdccamera_camera_header_text;
      TextView rdccameraCameraHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (rdccameraCameraHeaderText == null) {
        break missingId;
      }

      id = R.id.rdccamera_camera_help_button;
      Button rdccameraCameraHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (rdccameraCameraHelpButton == null) {
        break missingId;
      }

      id = R.id.rdccamera_camera_tap_to_focus_preview_view;
      TapToFocusPreviewView rdccameraCameraTapToFocusPreviewView =
          ViewBindings.findChildViewById(rootView, id);
      if (rdccameraCameraTapToFocusPreviewView == null) {
        break missingId;
      }

      // The cast requires activity_rdccamera's top view to be a FrameLayout; any other root throws
      // ClassCastException even after all lookups succeed.
      return new ActivityRdccameraBinding((FrameLayout) rootView, rdccameraCameraCancelButton,
          binding_rdccameraCameraCheckOverlayMessageGroup, rdccameraCameraHeaderText,
          rdccameraCameraHelpButton, rdccameraCameraTapToFocusPreviewView);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name text
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

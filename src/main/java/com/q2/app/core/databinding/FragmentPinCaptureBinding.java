/*
 * Gathers the views of the fragment_pin_capture layout into one object, with a final field for
 * each view, so callers reach them without searching the tree again. Either inflate overload
 * builds the tree and hands it to bind. bind looks up every child by id and passes them to the
 * private constructor, and it can also be called on a tree that was inflated elsewhere. Nothing is
 * shared between instances and no field changes after construction, so a binding stays tied to the
 * one tree it was built from.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;
import com.q2.app.core.views.Q2EditText;
import com.q2.app.core.views.Q2TextView;

import androidx.viewbinding.ViewBindings;

/**
 * None of the public fields is null once an instance exists, because bind throws before it reaches
 * the constructor if any lookup fails.
 */
public final class FragmentPinCaptureBinding {
  /**
   * Top of the inflated tree; it is the same object that the public layout field holds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final ImageView closeButtonIcon;

  @NonNull
  public final Q2EditText code1;

  @NonNull
  public final Q2EditText code2;

  @NonNull
  public final Q2EditText code3;

  @NonNull
  public final Q2EditText code4;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Q2TextView errorView;

  @NonNull
  public final LinearLayout firstset;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Q2TextView headerText;

  /**
   * Not found by id: bind casts the root itself into this field, so layout and rootView refer to
   * one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final Q2TextView msg;

  @NonNull
  public final LinearLayout overlay;

  @NonNull
  public final Q2TextView title;

  private FragmentPinCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeButton, @NonNull ImageView closeButtonIcon,
      @NonNull Q2EditText code1, @NonNull Q2EditText code2, @NonNull Q2EditText code3,
      @NonNull Q2EditText code4, @NonNull LinearLayout content, @NonNull Q2TextView errorView,
      @NonNull LinearLayout firstset, @NonNull RelativeLayout header,
      @NonNull Q2TextView headerText, @NonNull RelativeLayout layout, @NonNull Q2TextView msg,
      @NonNull LinearLayout overlay, @NonNull Q2TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonIcon = closeButtonIcon;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.content = content;
    this.errorView = errorView;
    this.firstset = firstset;
    this.header = header;
    this.headerText = headerText;
    this.layout = layout;
    this.msg = msg;
    this.overlay = overlay;
    this.title = title;
  }

  /**
   * Returns the root typed as a plain View by delegating to getRoot_2, so both methods return the
   * same object.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params for the root from, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentPinCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here, but with attach set to false. The inflater can then build the
    // root's layout params from the parent, while the adding is left to the next step, so bind
    // always runs on the same root whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_pin_capture, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the fixed order below, and the first one missing decides the reported
   * id. For example, if both code2 and msg are absent, the message names code2, because its check
   * comes first.
   */
  @NonNull
  public static FragmentPinCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id whose
      // lookup returned null.
      id = R.id.closeButton;
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeButtonIcon;
      ImageView closeButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonIcon == null) {
        break missingId;
      }

      id = R.id.code1;
      Q2EditText code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      Q2EditText code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      Q2EditText code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      Q2EditText code4 = ViewBindings.findChildViewById(rootView, id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorView;
      Q2TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.firstset;
      LinearLayout firstset = ViewBindings.findChildViewById(rootView, id);
      if (firstset == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerText;
      Q2TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, not with the
      // missing-view message, and msg, overlay and title are then never checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.msg;
      Q2TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.overlay;
      LinearLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.title;
      Q2TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPinCaptureBinding((RelativeLayout) rootView, closeButton, closeButtonIcon,
          code1, code2, code3, code4, content, errorView, firstset, header, headerText, layout, msg,
          overlay, title);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

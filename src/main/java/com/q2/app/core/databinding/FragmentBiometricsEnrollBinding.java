/*
 * Binds the views of the biometrics enrollment fragment layout to typed fields. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up each required
 * child by id and stops with the name of the first one missing; otherwise it hands them all to the
 * private constructor. layout and the view returned by getRoot are the same RelativeLayout object.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;
import com.q2.app.core.views.Q2Button;
import com.q2.app.core.views.Q2TextView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and only bind calls it, so an instance exists only when every listed
 * view was found.
 */
public final class FragmentBiometricsEnrollBinding {
  @NonNull
  public final Q2Button cancelButton;

  @NonNull
  public final Q2Button enrollButton;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Q2TextView headerText;

  @NonNull
  public final Q2TextView heading1;

  @NonNull
  public final Q2TextView heading2;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the same object that
   * getRootLayout returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final Q2TextView paragraph1;

  @NonNull
  public final Q2TextView paragraph2;

  @NonNull
  public final ScrollView scrolller;

  @NonNull
  private final RelativeLayout rootView;

  private FragmentBiometricsEnrollBinding(@NonNull RelativeLayout rootView,
      @NonNull Q2Button cancelButton, @NonNull Q2Button enrollButton, @NonNull LinearLayout footer,
      @NonNull RelativeLayout header, @NonNull Q2TextView headerText,
      @NonNull Q2TextView heading1, @NonNull Q2TextView heading2, @NonNull RelativeLayout layout,
      @NonNull Q2TextView paragraph1, @NonNull Q2TextView paragraph2,
      @NonNull ScrollView scrolller) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enrollButton = enrollButton;
    this.footer = footer;
    this.header = header;
    this.headerText = headerText;
    this.heading1 = heading1;
    this.heading2 = heading2;
    this.layout = layout;
    this.paragraph1 = paragraph1;
    this.paragraph2 = paragraph2;
    this.scrolller = scrolller;
  }

  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout so both accessors return the same root; the View return type
    // suits callers that need no layout-specific calls.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricsEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricsEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. parent still lets the inflater build
    // layout params for the root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_biometrics_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the fields refer to the same tree
    // either way.
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricsEnrollBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the error path after it; the return at its
    // end is the only normal exit.
    missingId: {
      id = R.id.cancelButton;
      Q2Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.enrollButton;
      Q2Button enrollButton = ViewBindings.findChildViewById(rootView, id);
      if (enrollButton == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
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

      id = R.id.heading1;
      Q2TextView heading1 = ViewBindings.findChildViewById(rootView, id);
      if (heading1 == null) {
        break missingId;
      }

      id = R.id.heading2;
      Q2TextView heading2 = ViewBindings.findChildViewById(rootView, id);
      if (heading2 == null) {
        break missingId;
      }

      // Casts the root instead of searching a child, so this throws ClassCastException if the view
      // given to bind is not a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.paragraph1;
      Q2TextView paragraph1 = ViewBindings.findChildViewById(rootView, id);
      if (paragraph1 == null) {
        break missingId;
      }

      id = R.id.paragraph2;
      Q2TextView paragraph2 = ViewBindings.findChildViewById(rootView, id);
      if (paragraph2 == null) {
        break missingId;
      }

      id = R.id.scrolller;
      ScrollView scrolller = ViewBindings.findChildViewById(rootView, id);
      if (scrolller == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned non-null views.
      return new FragmentBiometricsEnrollBinding((RelativeLayout) rootView, cancelButton,
          enrollButton, footer, header, headerText, heading1, heading2, layout, paragraph1,
          paragraph2, scrolller);
    }
    // id still holds the failing lookup's id. Lookups run in field order, so if heading1 and
    // paragraph2 are both missing only heading1 is named; getResourceName turns the int into its
    // qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

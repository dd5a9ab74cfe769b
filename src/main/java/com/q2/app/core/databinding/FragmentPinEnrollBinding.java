/*
 * Gathers the views of the fragment_pin_enroll layout into one object: two buttons, six text
 * views, a footer, a header, a scroll view and the RelativeLayout root. inflate builds the tree
 * and passes it to bind, which looks up each child by id and hands them to the private
 * constructor. Every child except featureContentWrapper is required, and a missing one stops
 * binding with a NullPointerException that names its id. featureContentWrapper may be absent from
 * the tree, so it is the one field that can hold null.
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

public final class FragmentPinEnrollBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Q2Button cancelButton;

  @NonNull
  public final Q2Button createButton;

  /**
   * Null when the inflated tree has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout featureContentWrapper;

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

  @NonNull
  public final Q2TextView heading3;

  /**
   * Not looked up: bind stores the root itself here, so layout and rootView are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final Q2TextView paragraph1;

  @NonNull
  public final Q2TextView paragraph2;

  @NonNull
  public final Q2TextView paragraph3;

  @NonNull
  public final ScrollView scrolller;

  private FragmentPinEnrollBinding(@NonNull RelativeLayout rootView,
      @NonNull Q2Button cancelButton, @NonNull Q2Button createButton,
      @Nullable LinearLayout featureContentWrapper, @NonNull LinearLayout footer,
      @NonNull RelativeLayout header, @NonNull Q2TextView headerText,
      @NonNull Q2TextView heading1, @NonNull Q2TextView heading2, @NonNull Q2TextView heading3,
      @NonNull RelativeLayout layout, @NonNull Q2TextView paragraph1, @NonNull Q2TextView paragraph2,
      @NonNull Q2TextView paragraph3, @NonNull ScrollView scrolller) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.createButton = createButton;
    this.featureContentWrapper = featureContentWrapper;
    this.footer = footer;
    this.header = header;
    this.headerText = headerText;
    this.heading1 = heading1;
    this.heading2 = heading2;
    this.heading3 = heading3;
    this.layout = layout;
    this.paragraph1 = paragraph1;
    this.paragraph2 = paragraph2;
    this.paragraph3 = paragraph3;
    this.scrolller = scrolller;
  }

  /**
   * Delegates to getRoot_2, so both methods return the same root, typed either as View or as
   * RelativeLayout.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static FragmentPinEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are created for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater size the root for that
    // parent; the attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_pin_enroll, parent, false);
    // attachToParent true with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides which id is reported. For example, if both footer and
   * scrolller are missing, footer is named, because its check runs first.
   */
  @NonNull
  public static FragmentPinEnrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each required lookup so that a break leaves it pointing at the missing
      // view.
      id = R.id.cancelButton;
      Q2Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.createButton;
      Q2Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // Looked up without assigning id and without a null check, so its absence never raises the
      // exception. id still holds createButton's id here, which does no harm because footer's id
      // replaces it before the next possible break.
      LinearLayout featureContentWrapper = ViewBindings.findChildViewById(rootView, R.id.featureContentWrapper);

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

      id = R.id.heading3;
      Q2TextView heading3 = ViewBindings.findChildViewById(rootView, id);
      if (heading3 == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, before the paragraph and scroll
      // view checks run.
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

      id = R.id.paragraph3;
      Q2TextView paragraph3 = ViewBindings.findChildViewById(rootView, id);
      if (paragraph3 == null) {
        break missingId;
      }

      id = R.id.scrolller;
      ScrollView scrolller = ViewBindings.findChildViewById(rootView, id);
      if (scrolller == null) {
        break missingId;
      }

      return new FragmentPinEnrollBinding((RelativeLayout) rootView, cancelButton, createButton,
          featureContentWrapper, footer, header, headerText, heading1, heading2, heading3, layout,
          paragraph1, paragraph2, paragraph3, scrolller);
    }
    // The numeric id is resolved to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gathers the two required children of the fragment_security_block layout, an ImageButton and a
 * WebView, under a ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * finds both views by id and hands them to the private constructor, or throws a
 * NullPointerException naming the first one missing.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSecurityBlockBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton securityBlockCloseButton;

  @NonNull
  public final WebView securityBlockWebView;

  private FragmentSecurityBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton securityBlockCloseButton, @NonNull WebView securityBlockWebView) {
    this.rootView = rootView;
    this.securityBlockCloseButton = securityBlockCloseButton;
    this.securityBlockWebView = securityBlockWebView;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  /**
   * Same object that getRoot returns, but typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attach false the root is added below, and
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_security_block, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both lookups succeed before the root is cast, so a root that is not a ConstraintLayout raises
   * ClassCastException only after both children are found.
   */
  @NonNull
  public static FragmentSecurityBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The close button is checked first, so when both children are missing the message names it.
      id = R.id.security_block_close_button;
      ImageButton securityBlockCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (securityBlockCloseButton == null) {
        break missingId;
      }

      id = R.id.security_block_web_view;
      WebView securityBlockWebView = ViewBindings.findChildViewById(rootView, id);
      if (securityBlockWebView == null) {
        break missingId;
      }

      return new FragmentSecurityBlockBinding((ConstraintLayout) rootView, securityBlockCloseButton,
          securityBlockWebView);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the header_mrdc_deposit_list layout, whose only exposed view is its LinearLayout root, so
 * bind performs no id lookups. inflate builds the tree and passes it to bind, which casts the root
 * and calls the private constructor.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;

public final class HeaderMrdcDepositListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  private HeaderMrdcDepositListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static HeaderMrdcDepositListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMrdcDepositListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_mrdc_deposit_list, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, bind only rejects a null argument and casts it. A root of another
   * type fails with ClassCastException.
   */
  @NonNull
  public static HeaderMrdcDepositListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is passed twice below, so layout and rootView refer to one LinearLayout.
    LinearLayout layout = (LinearLayout) rootView;

    return new HeaderMrdcDepositListBinding((LinearLayout) rootView, layout);
  }
}

/*
 * Gathers the four text views of the item_mrdc_account_list layout together with its
 * RelativeLayout root. inflate builds the tree and passes it to bind, which looks up each text
 * view by id in a fixed order and then calls the private constructor. A missing one stops binding
 * with a NullPointerException that names its id. The layout field is the root itself rather than a
 * looked-up child.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;
import com.q2.app.core.views.Q2TextView;

import androidx.viewbinding.ViewBindings;

public final class ItemMrdcAccountListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Q2TextView accountItemBalanceTextView;

  @NonNull
  public final Q2TextView accountItemNumberTextView;

  @NonNull
  public final Q2TextView accountItemTextView;

  @NonNull
  public final Q2TextView availableBalanceTitleTextView;

  /**
   * Set from the root by a cast in bind, so it is the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout layout;

  private ItemMrdcAccountListBinding(@NonNull RelativeLayout rootView,
      @NonNull Q2TextView accountItemBalanceTextView,
      @NonNull Q2TextView accountItemNumberTextView, @NonNull Q2TextView accountItemTextView,
      @NonNull Q2TextView availableBalanceTitleTextView, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.accountItemBalanceTextView = accountItemBalanceTextView;
    this.accountItemNumberTextView = accountItemNumberTextView;
    this.accountItemTextView = accountItemTextView;
    this.availableBalanceTitleTextView = availableBalanceTitleTextView;
    this.layout = layout;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  /**
   * Returns the root as RelativeLayout; getRoot gives the same object typed as View.
   */
  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ItemMrdcAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMrdcAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; adding to it happens below, and only on request.
    View root = inflater.inflate(R.layout.item_mrdc_account_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports the first missing child in check order. For example, if both accountItemNumberTextView
   * and availableBalanceTitleTextView are absent, the message names accountItemNumberTextView.
   */
  @NonNull
  public static ItemMrdcAccountListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves it holding the id that failed.
      id = R.id.accountItemBalanceTextView;
      Q2TextView accountItemBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountItemBalanceTextView == null) {
        break missingId;
      }

      id = R.id.accountItemNumberTextView;
      Q2TextView accountItemNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountItemNumberTextView == null) {
        break missingId;
      }

      id = R.id.accountItemTextView;
      Q2TextView accountItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountItemTextView == null) {
        break missingId;
      }

      id = R.id.availableBalanceTitleTextView;
      Q2TextView availableBalanceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceTitleTextView == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so with a root of the wrong type the missing-view
      // checks still run first, and only then is a ClassCastException raised.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new ItemMrdcAccountListBinding((RelativeLayout) rootView, accountItemBalanceTextView,
          accountItemNumberTextView, accountItemTextView, availableBalanceTitleTextView, layout);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

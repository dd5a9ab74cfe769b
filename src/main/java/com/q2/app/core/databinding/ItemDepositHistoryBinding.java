/*
 * Gathers the views of the item_deposit_history layout: six TextViews, one plain View and the
 * RelativeLayout root. inflate builds the tree and passes it to bind, which looks up each child by
 * id in a fixed order and then calls the private constructor. A missing child stops binding with a
 * NullPointerException that names its id. itemBackground is the root itself, not a child, so it
 * needs no lookup.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDepositHistoryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountNameTextView;

  @NonNull
  public final TextView depositAmountTextView;

  @NonNull
  public final TextView depositCheckNumberTextView;

  @NonNull
  public final TextView depositConfirmationNumberTextView;

  @NonNull
  public final TextView depositDateTextView;

  /**
   * Typed as plain View, so any kind of view under this id is accepted.
   */
  @NonNull
  public final View footerView;

  /**
   * Holds the root, the same object as rootView, and is set by a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout itemBackground;

  @NonNull
  public final TextView usernameTextView;

  private ItemDepositHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountNameTextView, @NonNull TextView depositAmountTextView,
      @NonNull TextView depositCheckNumberTextView,
      @NonNull TextView depositConfirmationNumberTextView, @NonNull TextView depositDateTextView,
      @NonNull View footerView, @NonNull RelativeLayout itemBackground,
      @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.accountNameTextView = accountNameTextView;
    this.depositAmountTextView = depositAmountTextView;
    this.depositCheckNumberTextView = depositCheckNumberTextView;
    this.depositConfirmationNumberTextView = depositConfirmationNumberTextView;
    this.depositDateTextView = depositDateTextView;
    this.footerView = footerView;
    this.itemBackground = itemBackground;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  /**
   * Returns the root as RelativeLayout; getRoot returns this same object as View.
   */
  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ItemDepositHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater build the root's layout params for it
    // without adding it yet.
    View root = inflater.inflate(R.layout.item_deposit_history, parent, false);
    // A null parent combined with attachToParent true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in the order below, and the first that finds nothing is reported. For example,
   * if both depositDateTextView and usernameTextView are missing, the message names
   * depositDateTextView.
   */
  @NonNull
  public static ItemDepositHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the child that
      // was not found.
      id = R.id.accountNameTextView;
      TextView accountNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextView == null) {
        break missingId;
      }

      id = R.id.depositAmountTextView;
      TextView depositAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (depositAmountTextView == null) {
        break missingId;
      }

      id = R.id.depositCheckNumberTextView;
      TextView depositCheckNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (depositCheckNumberTextView == null) {
        break missingId;
      }

      id = R.id.depositConfirmationNumberTextView;
      TextView depositConfirmationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (depositConfirmationNumberTextView == null) {
        break missingId;
      }

      id = R.id.depositDateTextView;
      TextView depositDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (depositDateTextView == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before usernameTextView is ever checked.
      RelativeLayout itemBackground = (RelativeLayout) rootView;

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      return new ItemDepositHistoryBinding((RelativeLayout) rootView, accountNameTextView,
          depositAmountTextView, depositCheckNumberTextView, depositConfirmationNumberTextView,
          depositDateTextView, footerView, itemBackground, usernameTextView);
    }
    // Resolves the numeric id to its resource name so the message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

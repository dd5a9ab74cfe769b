/*
 * Binds the views of the deposit history right drawer layout to typed fields: tabs, a search bar,
 * the history list, a loading spinner and empty-state text. inflate creates the tree from the
 * layout resource and hands the root to bind. bind finds each required child by id, throws naming
 * the first one absent, and otherwise builds the binding through the private constructor.
 * rightRailBackground and the root returned by getRoot are the same ConstraintLayout object.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

/**
 * bind is the only caller of the private constructor, so each instance holds every view listed
 * below.
 */
public final class FragmentDepositHistoryRightDrawerBinding {
  @NonNull
  public final TabLayout checkDepositTabs;

  @NonNull
  public final FrameLayout checkHistoryContainer;

  /**
   * Typed as plain View, so the lookup in bind accepts any widget class that carries this id.
   */
  @NonNull
  public final View depositCheckHistoryContentDivider;

  @NonNull
  public final RecyclerView depositCheckHistoryRecyclerView;

  /**
   * Its resource id is deposit_history_load_spinner, unlike the camelCase ids of the other fields.
   * A rename of either the field or the id must be matched in bind.
   */
  @NonNull
  public final SpinKitView depositHistoryLoadSpinner;

  @NonNull
  public final TextView noDepositHistoryTextView;

  /**
   * Filled with the root view itself rather than a looked-up child, so it and getRootLayout refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout rightRailBackground;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final EditText searchBarDepositHistory;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentDepositHistoryRightDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout checkDepositTabs, @NonNull FrameLayout checkHistoryContainer,
      @NonNull View depositCheckHistoryContentDivider,
      @NonNull RecyclerView depositCheckHistoryRecyclerView,
      @NonNull SpinKitView depositHistoryLoadSpinner, @NonNull TextView noDepositHistoryTextView,
      @NonNull ConstraintLayout rightRailBackground, @NonNull LinearLayout searchBarContainer,
      @NonNull EditText searchBarDepositHistory) {
    this.rootView = rootView;
    this.checkDepositTabs = checkDepositTabs;
    this.checkHistoryContainer = checkHistoryContainer;
    this.depositCheckHistoryContentDivider = depositCheckHistoryContentDivider;
    this.depositCheckHistoryRecyclerView = depositCheckHistoryRecyclerView;
    this.depositHistoryLoadSpinner = depositHistoryLoadSpinner;
    this.noDepositHistoryTextView = noDepositHistoryTextView;
    this.rightRailBackground = rightRailBackground;
    this.searchBarContainer = searchBarContainer;
    this.searchBarDepositHistory = searchBarDepositHistory;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View for callers that need only the base
    // class.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositHistoryRightDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositHistoryRightDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root, not the parent, is returned. When attaching is
    // requested, the addView below does it after inflation.
    View root = inflater.inflate(R.layout.fragment_deposit_history_right_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositHistoryRightDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block into the exception path; only the return at
    // its end exits normally.
    missingId: {
      id = R.id.checkDepositTabs;
      TabLayout checkDepositTabs = ViewBindings.findChildViewById(rootView, id);
      if (checkDepositTabs == null) {
        break missingId;
      }

      id = R.id.checkHistoryContainer;
      FrameLayout checkHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkHistoryContainer == null) {
        break missingId;
      }

      id = R.id.depositCheckHistoryContentDivider;
      View depositCheckHistoryContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (depositCheckHistoryContentDivider == null) {
        break missingId;
      }

      id = R.id.depositCheckHistoryRecyclerView;
      RecyclerView depositCheckHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (depositCheckHistoryRecyclerView == null) {
        break missingId;
      }

      // This lookup uses the underscore-style id, which is the one to check if the spinner is
      // reported missing.
      id = R.id.deposit_history_load_spinner;
      SpinKitView depositHistoryLoadSpinner = ViewBindings.findChildViewById(rootView, id);
      if (depositHistoryLoadSpinner == null) {
        break missingId;
      }

      id = R.id.noDepositHistoryTextView;
      TextView noDepositHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDepositHistoryTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout rightRailBackground = (ConstraintLayout) rootView;

      id = R.id.searchBarContainer;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.searchBarDepositHistory;
      EditText searchBarDepositHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDepositHistory == null) {
        break missingId;
      }

      // Reached only when all eight child lookups found their views.
      return new FragmentDepositHistoryRightDrawerBinding((ConstraintLayout) rootView,
          checkDepositTabs, checkHistoryContainer, depositCheckHistoryContentDivider,
          depositCheckHistoryRecyclerView, depositHistoryLoadSpinner, noDepositHistoryTextView,
          rightRailBackground, searchBarContainer, searchBarDepositHistory);
    }
    // id holds the id of the lookup that failed. Because lookups run in order, if both the spinner
    // and the search bar are missing, the message names only the spinner's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

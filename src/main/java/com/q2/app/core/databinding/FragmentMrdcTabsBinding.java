/*
 * Binds the fragment_mrdc_tabs layout: inflate creates the tree and passes it to bind, which finds
 * each required child by id and builds an immutable binding holding them. The root must be a
 * RelativeLayout; it is stored both as the private root and as pushSettingsBackground. A missing
 * view ends bind with a NullPointerException naming the first absent id in lookup order.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMrdcTabsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView mrdcDepositCloseButton;

  @NonNull
  public final TextView mrdcDepositTitle;

  @NonNull
  public final RelativeLayout mrdcHeader;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mrdcHeaderBoarder;

  @NonNull
  public final TabLayout mrdcTabLayout;

  @NonNull
  public final ViewPager mrdcViewPager;

  /**
   * The root view itself, not a child; it is the same object getRootView returns.
   */
  @NonNull
  public final RelativeLayout pushSettingsBackground;

  private FragmentMrdcTabsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView mrdcDepositCloseButton, @NonNull TextView mrdcDepositTitle,
      @NonNull RelativeLayout mrdcHeader, @NonNull View mrdcHeaderBoarder,
      @NonNull TabLayout mrdcTabLayout, @NonNull ViewPager mrdcViewPager,
      @NonNull RelativeLayout pushSettingsBackground) {
    this.rootView = rootView;
    this.container = container;
    this.mrdcDepositCloseButton = mrdcDepositCloseButton;
    this.mrdcDepositTitle = mrdcDepositTitle;
    this.mrdcHeader = mrdcHeader;
    this.mrdcHeaderBoarder = mrdcHeaderBoarder;
    this.mrdcTabLayout = mrdcTabLayout;
    this.mrdcViewPager = mrdcViewPager;
    this.pushSettingsBackground = pushSettingsBackground;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentMrdcTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMrdcTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // while parent still supplies layout parameters. attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_mrdc_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMrdcTabsBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the exception below. Because id holds the last id tried,
    // it is the one that was not found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mrdc_deposit_close_button;
      ImageView mrdcDepositCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mrdcDepositCloseButton == null) {
        break missingId;
      }

      id = R.id.mrdc_deposit_title;
      TextView mrdcDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (mrdcDepositTitle == null) {
        break missingId;
      }

      id = R.id.mrdc_header;
      RelativeLayout mrdcHeader = ViewBindings.findChildViewById(rootView, id);
      if (mrdcHeader == null) {
        break missingId;
      }

      id = R.id.mrdc_header_boarder;
      View mrdcHeaderBoarder = ViewBindings.findChildViewById(rootView, id);
      if (mrdcHeaderBoarder == null) {
        break missingId;
      }

      id = R.id.mrdc_tab_layout;
      TabLayout mrdcTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrdcTabLayout == null) {
        break missingId;
      }

      id = R.id.mrdc_view_pager;
      ViewPager mrdcViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mrdcViewPager == null) {
        break missingId;
      }

      // Cast instead of looked up because this view is the root. A root that is not a
      // RelativeLayout throws ClassCastException here, after all seven child lookups have passed.
      RelativeLayout pushSettingsBackground = (RelativeLayout) rootView;

      return new FragmentMrdcTabsBinding((RelativeLayout) rootView, container,
          mrdcDepositCloseButton, mrdcDepositTitle, mrdcHeader, mrdcHeaderBoarder, mrdcTabLayout,
          mrdcViewPager, pushSettingsBackground);
    }
    // Converts the missing int id to its resource name for the message. For example, a bind that
    // fails at mrdc_tab_layout reports that entry and none of the ids checked before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

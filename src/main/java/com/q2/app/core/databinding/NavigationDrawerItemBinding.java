/*
 * Gives typed access to one navigation drawer row from the navigation_drawer_item layout: its
 * text, badge, icon, indicator and two inner layouts. Each inflate call expands a fresh copy of
 * the layout and binds it, so a binding made per row refers only to that row's views. bind
 * resolves six children by id and throws, naming the first one missing, before any binding exists.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ctrlplusz.anytextview.AnyTextView;
import com.q2.app.core.R;
import com.q2.app.core.views.NativeMenuRelativeLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders; updating a row means setting properties on these views, not
 * replacing the fields.
 */
public final class NavigationDrawerItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drawerItemBadge;

  @NonNull
  public final AnyTextView drawerItemIcon;

  @NonNull
  public final AnyTextView drawerItemIndicator;

  @NonNull
  public final TextView drawerItemText;

  @NonNull
  public final NativeMenuRelativeLayout mainLayout;

  /**
   * A descendant found by the id relativeLayout, not the root: findChildViewById skips the root,
   * so this field and getRoot return different views even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  private NavigationDrawerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drawerItemBadge, @NonNull AnyTextView drawerItemIcon,
      @NonNull AnyTextView drawerItemIndicator, @NonNull TextView drawerItemText,
      @NonNull NativeMenuRelativeLayout mainLayout, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.drawerItemBadge = drawerItemBadge;
    this.drawerItemIcon = drawerItemIcon;
    this.drawerItemIndicator = drawerItemIndicator;
    this.drawerItemText = drawerItemText;
    this.mainLayout = mainLayout;
    this.relativeLayout = relativeLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the row is added to parent before bind checks it, so a failed bind
   * leaves the row attached; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static NavigationDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Six lookups run in field order; a root with none of these ids reports drawer_item_badge, the
    // first one checked.
    missingId: {
      id = R.id.drawer_item_badge;
      TextView drawerItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemBadge == null) {
        break missingId;
      }

      id = R.id.drawer_item_icon;
      AnyTextView drawerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemIcon == null) {
        break missingId;
      }

      id = R.id.drawer_item_indicator;
      AnyTextView drawerItemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemIndicator == null) {
        break missingId;
      }

      id = R.id.drawer_item_text;
      TextView drawerItemText = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      NativeMenuRelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException only once every child has been found.
      return new NavigationDrawerItemBinding((RelativeLayout) rootView, drawerItemBadge,
          drawerItemIcon, drawerItemIndicator, drawerItemText, mainLayout, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

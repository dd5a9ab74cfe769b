/*
 * Holds typed references to the views of the login_main layout, so callers can reach them without
 * repeated lookups. Either inflate method expands the layout and hands its root to bind. bind
 * looks up each required child by id and stops at the first one it cannot find, throwing with that
 * id's resource name. If every lookup succeeds, bind builds the binding through the private
 * constructor. The fields are final and set once, so a binding refers to the view tree it was
 * bound to, and binding another tree gives a new object.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;
import com.q2.app.core.ui.FlowLayout;
import com.q2.app.core.views.LoginView;
import com.q2.app.core.views.PinCodeView;
import com.q2.q2_ui_components.widgets.q2quickview.Q2QuickView;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null once an instance exists, because bind only reaches the
 * constructor after each lookup has succeeded.
 */
public final class LoginMainBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as
   * loginMainBackground, since bind casts the root to fill both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button developerSettingsButton;

  @NonNull
  public final LinearLayout developerSettingsLayout;

  @NonNull
  public final Button developerSettingsResetButton;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup; the same holds for
   * statusBarFillerView.
   */
  @NonNull
  public final View keyboardFillerView;

  @NonNull
  public final LinearLayout loginMainAlternateLoginArea;

  /**
   * Not found by id: bind stores the root view here, so anything done to this field is done to the
   * screen's root.
   */
  @NonNull
  public final RelativeLayout loginMainBackground;

  @NonNull
  public final ImageView loginMainBackgroundImageView;

  @NonNull
  public final LinearLayout loginMainBody;

  @NonNull
  public final Button loginMainBtnSignIn;

  @NonNull
  public final FlowLayout loginMainDynamicContentContainer;

  @NonNull
  public final LinearLayout loginMainDynamicLogos;

  @NonNull
  public final TextView loginMainErrorLogin;

  @NonNull
  public final LinearLayout loginMainFooter;

  @NonNull
  public final TextView loginMainFooterText;

  @NonNull
  public final LinearLayout loginMainHeaderBorder;

  @NonNull
  public final LinearLayout loginMainLayout;

  @NonNull
  public final LoginView loginMainLoginStandardControls;

  @NonNull
  public final ImageView loginMainLogo;

  @NonNull
  public final LinearLayout loginMainLogoWrapper;

  @NonNull
  public final PinCodeView loginMainPin;

  @NonNull
  public final LinearLayout loginMainPinButton;

  @NonNull
  public final TextView loginMainPinButtonText;

  @NonNull
  public final Q2QuickView loginMainQvView;

  @NonNull
  public final ScrollView loginMainScrollView;

  @NonNull
  public final LinearLayout loginMainSecondaryContentContainer;

  @NonNull
  public final LinearLayout loginMainTouchIdButton;

  @NonNull
  public final TextView loginMainTouchIdButtonText;

  /**
   * Like keyboardFillerView, a plain View; it is the last view checked in bind, so it is reported
   * only when every other view is present.
   */
  @NonNull
  public final View statusBarFillerView;

  /**
   * Private so that instances come only from bind, which calls it after every lookup has
   * succeeded; the arguments follow bind's lookup order, and the cast root is passed twice, as
   * rootView and as loginMainBackground.
   */
  private LoginMainBinding(@NonNull RelativeLayout rootView,
      @NonNull Button developerSettingsButton, @NonNull LinearLayout developerSettingsLayout,
      @NonNull Button developerSettingsResetButton, @NonNull View keyboardFillerView,
      @NonNull LinearLayout loginMainAlternateLoginArea,
      @NonNull RelativeLayout loginMainBackground,
      @NonNull ImageView loginMainBackgroundImageView, @NonNull LinearLayout loginMainBody,
      @NonNull Button loginMainBtnSignIn,
      @NonNull FlowLayout loginMainDynamicContentContainer,
      @NonNull LinearLayout loginMainDynamicLogos, @NonNull TextView loginMainErrorLogin,
      @NonNull LinearLayout loginMainFooter, @NonNull TextView loginMainFooterText,
      @NonNull LinearLayout loginMainHeaderBorder, @NonNull LinearLayout loginMainLayout,
      @NonNull LoginView loginMainLoginStandardControls, @NonNull ImageView loginMainLogo,
      @NonNull LinearLayout loginMainLogoWrapper, @NonNull PinCodeView loginMainPin,
      @NonNull LinearLayout loginMainPinButton, @NonNull TextView loginMainPinButtonText,
      @NonNull Q2QuickView loginMainQvView, @NonNull ScrollView loginMainScrollView,
      @NonNull LinearLayout loginMainSecondaryContentContainer,
      @NonNull LinearLayout loginMainTouchIdButton, @NonNull TextView loginMainTouchIdButtonText,
      @NonNull View statusBarFillerView) {
    this.rootView = rootView;
    this.developerSettingsButton = developerSettingsButton;
    this.developerSettingsLayout = developerSettingsLayout;
    this.developerSettingsResetButton = developerSettingsResetButton;
    this.keyboardFillerView = keyboardFillerView;
    this.loginMainAlternateLoginArea = loginMainAlternateLoginArea;
    this.loginMainBackground = loginMainBackground;
    this.loginMainBackgroundImageView = loginMainBackgroundImageView;
    this.loginMainBody = loginMainBody;
    this.loginMainBtnSignIn = loginMainBtnSignIn;
    this.loginMainDynamicContentContainer = loginMainDynamicContentContainer;
    this.loginMainDynamicLogos = loginMainDynamicLogos;
    this.loginMainErrorLogin = loginMainErrorLogin;
    this.loginMainFooter = loginMainFooter;
    this.loginMainFooterText = loginMainFooterText;
    this.loginMainHeaderBorder = loginMainHeaderBorder;
    this.loginMainLayout = loginMainLayout;
    this.loginMainLoginStandardControls = loginMainLoginStandardControls;
    this.loginMainLogo = loginMainLogo;
    this.loginMainLogoWrapper = loginMainLogoWrapper;
    this.loginMainPin = loginMainPin;
    this.loginMainPinButton = loginMainPinButton;
    this.loginMainPinButtonText = loginMainPinButtonText;
    this.loginMainQvView = loginMainQvView;
    this.loginMainScrollView = loginMainScrollView;
    this.loginMainSecondaryContentContainer = loginMainSecondaryContentContainer;
    this.loginMainTouchIdButton = loginMainTouchIdButton;
    this.loginMainTouchIdButtonText = loginMainTouchIdButtonText;
    this.statusBarFillerView = statusBarFillerView;
  }

  /**
   * Returns the layout's top view, the one to place on screen or to add to a parent when inflate
   * was called without attaching.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static LoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called without a
   * check.
   */
  @NonNull
  public static LoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching: parent is given only so the root's layout
    // params are built for it, and returning the root rather than parent is what lets bind receive
    // the layout's own top view.
    View root = inflater.inflate(R.layout.login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries the expected ids, not only one from inflate; the root must
   * be a RelativeLayout or the casts below throw ClassCastException.
   * ViewBindings.findChildViewById searches the root's descendants but not the root itself.
   */
  @NonNull
  public static LoginMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The checks run in a fixed order, and when several views are missing only the first in this
    // order is reported. For example, if every view up to login_main_alternate_login_area is found
    // but login_main_background_image_view is not, id holds R.id.login_main_background_image_view
    // when the block is left.
    missingId: {
      id = R.id.developer_settings_button;
      // The result type is inferred from the variable, so a view with this id but an incompatible
      // class fails with ClassCastException rather than the missing-view exception.
      Button developerSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (developerSettingsButton == null) {
        break missingId;
      }

      id = R.id.developer_settings_layout;
      LinearLayout developerSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (developerSettingsLayout == null) {
        break missingId;
      }

      id = R.id.developer_settings_reset_button;
      Button developerSettingsResetButton = ViewBindings.findChildViewById(rootView, id);
      if (developerSettingsResetButton == null) {
        break missingId;
      }

      id = R.id.keyboard_filler_view;
      View keyboardFillerView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardFillerView == null) {
        break missingId;
      }

      id = R.id.login_main_alternate_login_area;
      LinearLayout loginMainAlternateLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (loginMainAlternateLoginArea == null) {
        break missingId;
      }

      // The background is the root itself, so there is no lookup and nothing to report; id keeps
      // the previous value until the next step overwrites it.
      RelativeLayout loginMainBackground = (RelativeLayout) rootView;

      id = R.id.login_main_background_image_view;
      ImageView loginMainBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginMainBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.login_main_body;
      LinearLayout loginMainBody = ViewBindings.findChildViewById(rootView, id);
      if (loginMainBody == null) {
        break missingId;
      }

      id = R.id.login_main_btn_sign_in;
      Button loginMainBtnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (loginMainBtnSignIn == null) {
        break missingId;
      }

      id = R.id.login_main_dynamic_content_container;
      FlowLayout loginMainDynamicContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginMainDynamicContentContainer == null) {
        break missingId;
      }

      id = R.id.login_main_dynamic_logos;
      LinearLayout loginMainDynamicLogos = ViewBindings.findChildViewById(rootView, id);
      if (loginMainDynamicLogos == null) {
        break missingId;
      }

      id = R.id.login_main_error_login;
      TextView loginMainErrorLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginMainErrorLogin == null) {
        break missingId;
      }

      id = R.id.login_main_footer;
      LinearLayout loginMainFooter = ViewBindings.findChildViewById(rootView, id);
      if (loginMainFooter == null) {
        break missingId;
      }

      id = R.id.login_main_footer_text;
      TextView loginMainFooterText = ViewBindings.findChildViewById(rootView, id);
      if (loginMainFooterText == null) {
        break missingId;
      }

      id = R.id.login_main_header_border;
      LinearLayout loginMainHeaderBorder = ViewBindings.findChildViewById(rootView, id);
      if (loginMainHeaderBorder == null) {
        break missingId;
      }

      id = R.id.login_main_layout;
      LinearLayout loginMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginMainLayout == null) {
        break missingId;
      }

      id = R.id.login_main_login_standard_controls;
      LoginView loginMainLoginStandardControls = ViewBindings.findChildViewById(rootView, id);
      if (loginMainLoginStandardControls == null) {
        break missingId;
      }

      id = R.id.login_main_logo;
      ImageView loginMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginMainLogo == null) {
        break missingId;
      }

      id = R.id.login_main_logo_wrapper;
      LinearLayout loginMainLogoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginMainLogoWrapper == null) {
        break missingId;
      }

      id = R.id.login_main_pin;
      PinCodeView loginMainPin = ViewBindings.findChildViewById(rootView, id);
      if (loginMainPin == null) {
        break missingId;
      }

      id = R.id.login_main_pin_button;
      LinearLayout loginMainPinButton = ViewBindings.findChildViewById(rootView, id);
      if (loginMainPinButton == null) {
        break missingId;
      }

      id = R.id.login_main_pin_button_text;
      TextView loginMainPinButtonText = ViewBindings.findChildViewById(rootView, id);
      if (loginMainPinButtonText == null) {
        break missingId;
      }

      id = R.id.login_main_qv_view;
      Q2QuickView loginMainQvView = ViewBindings.findChildViewById(rootView, id);
      if (loginMainQvView == null) {
        break missingId;
      }

      id = R.id.login_main_scroll_view;
      ScrollView loginMainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginMainScrollView == null) {
        break missingId;
      }

      id = R.id.login_main_secondary_content_container;
      LinearLayout loginMainSecondaryContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginMainSecondaryContentContainer == null) {
        break missingId;
      }

      id = R.id.login_main_touch_id_button;
      LinearLayout loginMainTouchIdButton = ViewBindings.findChildViewById(rootView, id);
      if (loginMainTouchIdButton == null) {
        break missingId;
      }

      id = R.id.login_main_touch_id_button_text;
      TextView loginMainTouchIdButtonText = ViewBindings.findChildViewById(rootView, id);
      if (loginMainTouchIdButtonText == null) {
        break missingId;
      }

      id = R.id.status_bar_filler_view;
      View statusBarFillerView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarFillerView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the same root cast fills both rootView and
      // loginMainBackground.
      return new LoginMainBinding((RelativeLayout) rootView, developerSettingsButton,
          developerSettingsLayout, developerSettingsResetButton, keyboardFillerView,
          loginMainAlternateLoginArea, loginMainBackground, loginMainBackgroundImageView,
          loginMainBody, loginMainBtnSignIn, loginMainDynamicContentContainer,
          loginMainDynamicLogos, loginMainErrorLogin, loginMainFooter, loginMainFooterText,
          loginMainHeaderBorder, loginMainLayout, loginMainLoginStandardControls, loginMainLogo,
          loginMainLogoWrapper, loginMainPin, loginMainPinButton, loginMainPinButtonText,
          loginMainQvView, loginMainScrollView, loginMainSecondaryContentContainer,
          loginMainTouchIdButton, loginMainTouchIdButtonText, statusBarFillerView);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the message names the view, such as login_main_body, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout lacks a view this binding requires, and no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

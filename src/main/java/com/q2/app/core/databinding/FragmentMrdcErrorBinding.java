/*
 * Binds the views of the fragment_mrdc_error layout into typed final fields, so callers reach each
 * child without their own lookups. Callers either use inflate, which inflates the layout and
 * passes its root to bind, or call bind directly on a tree that is already inflated. bind finds
 * every child by id in a fixed order and passes them all to the private constructor, so an
 * instance exists only when every view was found. The first id that is not found ends the search
 * with a NullPointerException naming that id. The root must be a ScrollView, and it is exposed
 * both through getRootView and as the layout field.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.ybq.android.spinkit.SpinKitView;
import com.q2.app.core.R;
import com.q2.app.core.views.Q2Button;
import com.q2.app.core.views.Q2TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per view. Every field is final and set once by the private constructor, so a
 * binding never changes after bind returns and stays tied to that one inflated tree.
 */
public final class FragmentMrdcErrorBinding {
  /**
   * The inflated root, kept private and reached through getRootView; it is the same object as the
   * public layout field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Q2TextView accountText;

  @NonNull
  public final Q2TextView amountText;

  @NonNull
  public final Q2Button backButton;

  @NonNull
  public final Q2TextView depositProcessing;

  @NonNull
  public final LinearLayout errorArea;

  @NonNull
  public final Q2Button errorCloseButton;

  @NonNull
  public final Q2Button errorReturnToAccountsButton;

  @NonNull
  public final Q2TextView errorText1;

  @NonNull
  public final Q2TextView errorText2;

  @NonNull
  public final Q2TextView errorText3;

  @NonNull
  public final LinearLayout errorTextContainer1;

  @NonNull
  public final LinearLayout errorTextContainer2;

  @NonNull
  public final LinearLayout errorTextContainer3;

  @NonNull
  public final Q2TextView errorTextFromFi;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewErrorIcon;

  @NonNull
  public final ImageView imageViewWarnIcon;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is always the
   * object getRootView returns.
   */
  @NonNull
  public final ScrollView layout;

  @NonNull
  public final Q2Button makeAnotherButton;

  @NonNull
  public final Q2Button proceedButton;

  @NonNull
  public final SpinKitView proceedSpinner;

  @NonNull
  public final Q2TextView q2TextView;

  @NonNull
  public final Q2TextView rdcErrorTitle;

  @NonNull
  public final Q2Button returnAccountsButton;

  @NonNull
  public final LinearLayout successArea;

  @NonNull
  public final Q2TextView successTextFromFi;

  @NonNull
  public final Q2TextView warnText1;

  @NonNull
  public final Q2TextView warnText2;

  @NonNull
  public final Q2TextView warnText3;

  @NonNull
  public final LinearLayout warnTextContainer1;

  @NonNull
  public final LinearLayout warnTextContainer2;

  @NonNull
  public final LinearLayout warnTextContainer3;

  @NonNull
  public final LinearLayout warningArea;

  @NonNull
  public final Q2TextView warningTextFromFi;

  /**
   * Private so that only bind creates instances, after it has checked every view. Parameters come
   * in field order and are stored as given, with no checks of their own.
   */
  private FragmentMrdcErrorBinding(@NonNull ScrollView rootView, @NonNull Q2TextView accountText,
      @NonNull Q2TextView amountText, @NonNull Q2Button backButton,
      @NonNull Q2TextView depositProcessing, @NonNull LinearLayout errorArea,
      @NonNull Q2Button errorCloseButton, @NonNull Q2Button errorReturnToAccountsButton,
      @NonNull Q2TextView errorText1, @NonNull Q2TextView errorText2, @NonNull Q2TextView errorText3,
      @NonNull LinearLayout errorTextContainer1, @NonNull LinearLayout errorTextContainer2,
      @NonNull LinearLayout errorTextContainer3, @NonNull Q2TextView errorTextFromFi,
      @NonNull ImageView imageView3, @NonNull ImageView imageViewErrorIcon,
      @NonNull ImageView imageViewWarnIcon, @NonNull ScrollView layout,
      @NonNull Q2Button makeAnotherButton, @NonNull Q2Button proceedButton,
      @NonNull SpinKitView proceedSpinner, @NonNull Q2TextView q2TextView,
      @NonNull Q2TextView rdcErrorTitle, @NonNull Q2Button returnAccountsButton,
      @NonNull LinearLayout successArea, @NonNull Q2TextView successTextFromFi,
      @NonNull Q2TextView warnText1, @NonNull Q2TextView warnText2,
      @NonNull Q2TextView warnText3, @NonNull LinearLayout warnTextContainer1,
      @NonNull LinearLayout warnTextContainer2, @NonNull LinearLayout warnTextContainer3,
      @NonNull LinearLayout warningArea, @NonNull Q2TextView warningTextFromFi) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.amountText = amountText;
    this.backButton = backButton;
    this.depositProcessing = depositProcessing;
    this.errorArea = errorArea;
    this.errorCloseButton = errorCloseButton;
    this.errorReturnToAccountsButton = errorReturnToAccountsButton;
    this.errorText1 = errorText1;
    this.errorText2 = errorText2;
    this.errorText3 = errorText3;
    this.errorTextContainer1 = errorTextContainer1;
    this.errorTextContainer2 = errorTextContainer2;
    this.errorTextContainer3 = errorTextContainer3;
    this.errorTextFromFi = errorTextFromFi;
    this.imageView3 = imageView3;
    this.imageViewErrorIcon = imageViewErrorIcon;
    this.imageViewWarnIcon = imageViewWarnIcon;
    this.layout = layout;
    this.makeAnotherButton = makeAnotherButton;
    this.proceedButton = proceedButton;
    this.proceedSpinner = proceedSpinner;
    this.q2TextView = q2TextView;
    this.rdcErrorTitle = rdcErrorTitle;
    this.returnAccountsButton = returnAccountsButton;
    this.successArea = successArea;
    this.successTextFromFi = successTextFromFi;
    this.warnText1 = warnText1;
    this.warnText2 = warnText2;
    this.warnText3 = warnText3;
    this.warnTextContainer1 = warnTextContainer1;
    this.warnTextContainer2 = warnTextContainer2;
    this.warnTextContainer3 = warnTextContainer3;
    this.warningArea = warningArea;
    this.warningTextFromFi = warningTextFromFi;
  }

  /**
   * Returns the same object as getRootView, typed as plain View for callers that need only a View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container. For example,
   * inflate(inflater) behaves exactly like inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentMrdcErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMrdcErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here while parent is still passed. The inflater can then build
    // layout parameters from parent but still returns the layout's own root rather than parent.
    // Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_mrdc_error, parent, false);
    // parent must be non-null whenever attachToParent is true; with a null parent, addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing, root is already added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Does not inflate anything; it works on any tree that already exists, such as a fragment's
   * view. Required ids are searched in the order listed, and the first one not found stops the
   * search.
   */
  @NonNull
  public static FragmentMrdcErrorBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds exactly the id of the view that was not
    // found.
    int id;
    // Labeled block used as a forward jump. Any break skips the return and falls through to the
    // exception below; only a run where every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.accountText;
      // findChildViewById returns null instead of throwing when no view has the id, which is why
      // each result is checked. The result type comes from the declared local, so a view of
      // another class under this id fails with ClassCastException, not null.
      Q2TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.amountText;
      Q2TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.backButton;
      Q2Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.depositProcessing;
      Q2TextView depositProcessing = ViewBindings.findChildViewById(rootView, id);
      if (depositProcessing == null) {
        break missingId;
      }

      id = R.id.errorArea;
      LinearLayout errorArea = ViewBindings.findChildViewById(rootView, id);
      if (errorArea == null) {
        break missingId;
      }

      id = R.id.errorCloseButton;
      Q2Button errorCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (errorCloseButton == null) {
        break missingId;
      }

      id = R.id.errorReturnToAccountsButton;
      Q2Button errorReturnToAccountsButton = ViewBindings.findChildViewById(rootView, id);
      if (errorReturnToAccountsButton == null) {
        break missingId;
      }

      id = R.id.errorText1;
      Q2TextView errorText1 = ViewBindings.findChildViewById(rootView, id);
      if (errorText1 == null) {
        break missingId;
      }

      id = R.id.errorText2;
      Q2TextView errorText2 = ViewBindings.findChildViewById(rootView, id);
      if (errorText2 == null) {
        break missingId;
      }

      id = R.id.errorText3;
      Q2TextView errorText3 = ViewBindings.findChildViewById(rootView, id);
      if (errorText3 == null) {
        break missingId;
      }

      id = R.id.errorTextContainer1;
      LinearLayout errorTextContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (errorTextContainer1 == null) {
        break missingId;
      }

      id = R.id.errorTextContainer2;
      LinearLayout errorTextContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (errorTextContainer2 == null) {
        break missingId;
      }

      id = R.id.errorTextContainer3;
      LinearLayout errorTextContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (errorTextContainer3 == null) {
        break missingId;
      }

      id = R.id.errorTextFromFi;
      Q2TextView errorTextFromFi = ViewBindings.findChildViewById(rootView, id);
      if (errorTextFromFi == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageViewErrorIcon;
      ImageView imageViewErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewErrorIcon == null) {
        break missingId;
      }

      id = R.id.imageViewWarnIcon;
      ImageView imageViewWarnIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWarnIcon == null) {
        break missingId;
      }

      // Cast rather than searched, because this view is the root itself. If the root is not a
      // ScrollView, this throws ClassCastException even though the earlier lookups succeeded.
      ScrollView layout = (ScrollView) rootView;

      id = R.id.makeAnotherButton;
      Q2Button makeAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (makeAnotherButton == null) {
        break missingId;
      }

      id = R.id.proceedButton;
      Q2Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.proceedSpinner;
      SpinKitView proceedSpinner = ViewBindings.findChildViewById(rootView, id);
      if (proceedSpinner == null) {
        break missingId;
      }

      id = R.id.q2TextView;
      Q2TextView q2TextView = ViewBindings.findChildViewById(rootView, id);
      if (q2TextView == null) {
        break missingId;
      }

      id = R.id.rdcErrorTitle;
      Q2TextView rdcErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (rdcErrorTitle == null) {
        break missingId;
      }

      id = R.id.returnAccountsButton;
      Q2Button returnAccountsButton = ViewBindings.findChildViewById(rootView, id);
      if (returnAccountsButton == null) {
        break missingId;
      }

      id = R.id.successArea;
      LinearLayout successArea = ViewBindings.findChildViewById(rootView, id);
      if (successArea == null) {
        break missingId;
      }

      id = R.id.successTextFromFi;
      Q2TextView successTextFromFi = ViewBindings.findChildViewById(rootView, id);
      if (successTextFromFi == null) {
        break missingId;
      }

      id = R.id.warnText1;
      Q2TextView warnText1 = ViewBindings.findChildViewById(rootView, id);
      if (warnText1 == null) {
        break missingId;
      }

      id = R.id.warnText2;
      Q2TextView warnText2 = ViewBindings.findChildViewById(rootView, id);
      if (warnText2 == null) {
        break missingId;
      }

      id = R.id.warnText3;
      Q2TextView warnText3 = ViewBindings.findChildViewById(rootView, id);
      if (warnText3 == null) {
        break missingId;
      }

      id = R.id.warnTextContainer1;
      LinearLayout warnTextContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (warnTextContainer1 == null) {
        break missingId;
      }

      id = R.id.warnTextContainer2;
      LinearLayout warnTextContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (warnTextContainer2 == null) {
        break missingId;
      }

      id = R.id.warnTextContainer3;
      LinearLayout warnTextContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (warnTextContainer3 == null) {
        break missingId;
      }

      id = R.id.warningArea;
      LinearLayout warningArea = ViewBindings.findChildViewById(rootView, id);
      if (warningArea == null) {
        break missingId;
      }

      id = R.id.warningTextFromFi;
      Q2TextView warningTextFromFi = ViewBindings.findChildViewById(rootView, id);
      if (warningTextFromFi == null) {
        break missingId;
      }

      // Reached only when every required lookup found a view. rootView is cast again for the
      // private root field, so the root field and layout hold the same ScrollView.
      return new FragmentMrdcErrorBinding((ScrollView) rootView, accountText, amountText, backButton,
          depositProcessing, errorArea, errorCloseButton, errorReturnToAccountsButton, errorText1,
          errorText2, errorText3, errorTextContainer1, errorTextContainer2, errorTextContainer3,
          errorTextFromFi, imageView3, imageViewErrorIcon, imageViewWarnIcon, layout,
          makeAnotherButton, proceedButton, proceedSpinner, q2TextView, rdcErrorTitle,
          returnAccountsButton, successArea, successTextFromFi, warnText1, warnText2, warnText3,
          warnTextContainer1, warnTextContainer2, warnTextContainer3, warningArea,
          warningTextFromFi);
    }
    // getResourceName turns the int id into its full resource name, of the form package:id/entry.
    // The message then shows which id was absent instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never hold a partly filled binding.
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

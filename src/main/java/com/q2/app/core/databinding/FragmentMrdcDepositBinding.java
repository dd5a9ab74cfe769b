/*
 * Gives typed access to the views of the fragment_mrdc_deposit layout, so callers read fields
 * instead of repeating ID lookups. Either inflate overload creates the layout's root view and
 * passes it to bind. bind looks up each required child by resource ID in a fixed order and, only
 * when every lookup succeeds, calls the private constructor, which stores each view in a final
 * field. If a view is absent, the lookups stop at the first missing ID and a NullPointerException
 * naming that ID is thrown. The root is kept in a private field, returned by getRoot, and also
 * stored as mainArea.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.ybq.android.spinkit.SpinKitView;
import com.q2.app.core.R;
import com.q2.app.core.views.Q2Button;
import com.q2.app.core.views.Q2EditText;
import com.q2.app.core.views.Q2TextView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from this class's static factories. Every
 * field is final and assigned once, so a binding always points at the views it was built from and
 * never at views inflated later.
 */
public final class FragmentMrdcDepositBinding {

  @NonNull
  public final RelativeLayout accountDisplayTextContainer;

  @NonNull
  public final RelativeLayout accountSelection;

  @NonNull
  public final RelativeLayout accountSelectionContainer;

  @NonNull
  public final Q2TextView accountSelectionText;

  @NonNull
  public final ImageView amountErrorIcon;

  /**
   * Typed as Q2EditText rather than a text view, so callers can use the editing methods of that
   * class directly on the amount field.
   */
  @NonNull
  public final Q2EditText amountSelectionText;

  @NonNull
  public final Q2TextView amountTextView;

  @NonNull
  public final LinearLayout backCheck;

  @NonNull
  public final ImageView backCheckIcon;

  @NonNull
  public final ImageView backCheckImage;

  @NonNull
  public final Q2TextView backCheckText;

  /**
   * Declared as a plain View, so only View methods are available here without a cast; the same
   * holds for frontImageErrorHighlight and errorMessageAnchor.
   */
  @NonNull
  public final View backImageErrorHighlight;

  @NonNull
  public final ImageView backImageErrorIcon;

  @NonNull
  public final ImageView caretDownImage;

  @NonNull
  public final Q2TextView depositAmountLimit;

  @NonNull
  public final Q2TextView depositCountLimit;

  @NonNull
  public final Q2TextView depositItemLimit;

  @NonNull
  public final Q2TextView depositToTextView;

  @NonNull
  public final View errorMessageAnchor;

  @NonNull
  public final LinearLayout frontCheck;

  @NonNull
  public final ImageView frontCheckIcon;

  @NonNull
  public final ImageView frontCheckImage;

  @NonNull
  public final Q2TextView frontCheckText;

  @NonNull
  public final View frontImageErrorHighlight;

  @NonNull
  public final ImageView frontImageErrorIcon;

  @NonNull
  public final ImageView headerBorder;

  @NonNull
  public final LinearLayout imageCaptureContainer;

  @NonNull
  public final LinearLayout limitInsert;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout mRDCQuickTipContainer;

  /**
   * Not found through a child lookup: bind sets it to the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainArea;

  @NonNull
  public final RelativeLayout mrdcAmountErrorMessageContainer;

  @NonNull
  public final Q2TextView mrdcAmountErrorMessageText;

  @NonNull
  public final RelativeLayout mrdcAmountInput;

  @NonNull
  public final ScrollView scrollArea;

  @NonNull
  public final Q2TextView selectedAccountBalanceTextView;

  /**
   * One of two SpinKitView fields; this one and submitSpinner come from separate IDs and are
   * separate views.
   */
  @NonNull
  public final SpinKitView spinKitView;

  @NonNull
  public final Q2Button submitButton;

  @NonNull
  public final SpinKitView submitSpinner;

  @NonNull
  public final RelativeLayout tipArea;

  @NonNull
  public final Q2TextView tipCloser;

  @NonNull
  public final Q2TextView tipText;

  /**
   * Private and reached only through getRoot; bind fills it with the root cast to RelativeLayout,
   * so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Stores each argument without checking it; the null checks happen in bind. Many parameters
   * share a type, such as the RelativeLayouts and Q2TextViews, so swapping two of them in the call
   * from bind would still compile but would wire fields to the wrong views. The parameter order
   * must therefore match that call exactly.
   */
  private FragmentMrdcDepositBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountDisplayTextContainer, @NonNull RelativeLayout accountSelection,
      @NonNull RelativeLayout accountSelectionContainer, @NonNull Q2TextView accountSelectionText,
      @NonNull ImageView amountErrorIcon, @NonNull Q2EditText amountSelectionText,
      @NonNull Q2TextView amountTextView, @NonNull LinearLayout backCheck,
      @NonNull ImageView backCheckIcon, @NonNull ImageView backCheckImage,
      @NonNull Q2TextView backCheckText, @NonNull View backImageErrorHighlight,
      @NonNull ImageView backImageErrorIcon, @NonNull ImageView caretDownImage,
      @NonNull Q2TextView depositAmountLimit, @NonNull Q2TextView depositCountLimit,
      @NonNull Q2TextView depositItemLimit, @NonNull Q2TextView depositToTextView,
      @NonNull View errorMessageAnchor, @NonNull LinearLayout frontCheck,
      @NonNull ImageView frontCheckIcon, @NonNull ImageView frontCheckImage,
      @NonNull Q2TextView frontCheckText, @NonNull View frontImageErrorHighlight,
      @NonNull ImageView frontImageErrorIcon, @NonNull ImageView headerBorder,
      @NonNull LinearLayout imageCaptureContainer, @NonNull LinearLayout limitInsert,
      @NonNull LinearLayout loading, @NonNull LinearLayout mRDCQuickTipContainer,
      @NonNull RelativeLayout mainArea, @NonNull RelativeLayout mrdcAmountErrorMessageContainer,
      @NonNull Q2TextView mrdcAmountErrorMessageText, @NonNull RelativeLayout mrdcAmountInput,
      @NonNull ScrollView scrollArea, @NonNull Q2TextView selectedAccountBalanceTextView,
      @NonNull SpinKitView spinKitView, @NonNull Q2Button submitButton,
      @NonNull SpinKitView submitSpinner, @NonNull RelativeLayout tipArea,
      @NonNull Q2TextView tipCloser, @NonNull Q2TextView tipText) {
    this.rootView = rootView;
    this.accountDisplayTextContainer = accountDisplayTextContainer;
    this.accountSelection = accountSelection;
    this.accountSelectionContainer = accountSelectionContainer;
    this.accountSelectionText = accountSelectionText;
    this.amountErrorIcon = amountErrorIcon;
    this.amountSelectionText = amountSelectionText;
    this.amountTextView = amountTextView;
    this.backCheck = backCheck;
    this.backCheckIcon = backCheckIcon;
    this.backCheckImage = backCheckImage;
    this.backCheckText = backCheckText;
    this.backImageErrorHighlight = backImageErrorHighlight;
    this.backImageErrorIcon = backImageErrorIcon;
    this.caretDownImage = caretDownImage;
    this.depositAmountLimit = depositAmountLimit;
    this.depositCountLimit = depositCountLimit;
    this.depositItemLimit = depositItemLimit;
    this.depositToTextView = depositToTextView;
    this.errorMessageAnchor = errorMessageAnchor;
    this.frontCheck = frontCheck;
    this.frontCheckIcon = frontCheckIcon;
    this.frontCheckImage = frontCheckImage;
    this.frontCheckText = frontCheckText;
    this.frontImageErrorHighlight = frontImageErrorHighlight;
    this.frontImageErrorIcon = frontImageErrorIcon;
    this.headerBorder = headerBorder;
    this.imageCaptureContainer = imageCaptureContainer;
    this.limitInsert = limitInsert;
    this.loading = loading;
    this.mRDCQuickTipContainer = mRDCQuickTipContainer;
    this.mainArea = mainArea;
    this.mrdcAmountErrorMessageContainer = mrdcAmountErrorMessageContainer;
    this.mrdcAmountErrorMessageText = mrdcAmountErrorMessageText;
    this.mrdcAmountInput = mrdcAmountInput;
    this.scrollArea = scrollArea;
    this.selectedAccountBalanceTextView = selectedAccountBalanceTextView;
    this.spinKitView = spinKitView;
    this.submitButton = submitButton;
    this.submitSpinner = submitSpinner;
    this.tipArea = tipArea;
    this.tipCloser = tipCloser;
    this.tipText = tipText;
  }

  /**
   * Returns the top-level RelativeLayout of the inflated layout, which the caller places on
   * screen; every other field is that view or a descendant of it.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent to resolve its layout
   * parameters against, and the result is not attached anywhere.
   */
  @NonNull
  public static FragmentMrdcDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent: with a null parent and true, parent.addView throws
   * a NullPointerException before any binding is built.
   */
  @NonNull
  public static FragmentMrdcDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is wanted, because
    // LayoutInflater returns the parent rather than the layout root when it attaches. Passing
    // parent still lets the inflater build layout parameters for the root from the parent's type.
    View root = inflater.inflate(R.layout.fragment_mrdc_deposit, parent, false);
    if (attachToParent) {
      // Attaching happens here, before binding, so the views are already in the parent when bind
      // runs; bind searches only below root, so attachment does not affect which views it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a RelativeLayout. A missing child
   * produces a NullPointerException. A root of another type produces a ClassCastException at the
   * mainArea cast, but only after the lookups above it succeed, so a missing early view is
   * reported first.
   */
  @NonNull
  public static FragmentMrdcDepositBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block turns into an error message.
    int id;
    // Each break leaves this block and skips the return at its end, so falling out of the block
    // always means a view was missing. For example, if backCheck is absent, id stays
    // R.id.backCheck and none of the later lookups run.
    missingId: {
      id = R.id.accountDisplayTextContainer;
      // findChildViewById returns a generic type, so assigning it to RelativeLayout is an
      // unchecked cast. If the layout declares a different view type for this ID, the assignment
      // throws a ClassCastException instead of returning null.
      RelativeLayout accountDisplayTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayTextContainer == null) {
        break missingId;
      }

      id = R.id.accountSelection;
      RelativeLayout accountSelection = ViewBindings.findChildViewById(rootView, id);
      if (accountSelection == null) {
        break missingId;
      }

      id = R.id.accountSelectionContainer;
      RelativeLayout accountSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectionContainer == null) {
        break missingId;
      }

      id = R.id.accountSelectionText;
      Q2TextView accountSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectionText == null) {
        break missingId;
      }

      id = R.id.amountErrorIcon;
      ImageView amountErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (amountErrorIcon == null) {
        break missingId;
      }

      id = R.id.amountSelectionText;
      Q2EditText amountSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (amountSelectionText == null) {
        break missingId;
      }

      // The R.id constant must match the android:id in the layout, not the field name. This ID is
      // amount_textView while the field is amountTextView, so renaming either one means updating
      // this lookup by hand.
      id = R.id.amount_textView;
      Q2TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.backCheck;
      LinearLayout backCheck = ViewBindings.findChildViewById(rootView, id);
      if (backCheck == null) {
        break missingId;
      }

      id = R.id.backCheckIcon;
      ImageView backCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (backCheckIcon == null) {
        break missingId;
      }

      id = R.id.backCheckImage;
      ImageView backCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (backCheckImage == null) {
        break missingId;
      }

      id = R.id.backCheckText;
      Q2TextView backCheckText = ViewBindings.findChildViewById(rootView, id);
      if (backCheckText == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type at this ID passes the type check; only a
      // missing ID fails.
      id = R.id.back_image_error_highlight;
      View backImageErrorHighlight = ViewBindings.findChildViewById(rootView, id);
      if (backImageErrorHighlight == null) {
        break missingId;
      }

      id = R.id.back_image_error_icon;
      ImageView backImageErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (backImageErrorIcon == null) {
        break missingId;
      }

      id = R.id.caretDownImage;
      ImageView caretDownImage = ViewBindings.findChildViewById(rootView, id);
      if (caretDownImage == null) {
        break missingId;
      }

      id = R.id.deposit_amount_limit;
      Q2TextView depositAmountLimit = ViewBindings.findChildViewById(rootView, id);
      if (depositAmountLimit == null) {
        break missingId;
      }

      id = R.id.deposit_count_limit;
      Q2TextView depositCountLimit = ViewBindings.findChildViewById(rootView, id);
      if (depositCountLimit == null) {
        break missingId;
      }

      id = R.id.deposit_item_limit;
      Q2TextView depositItemLimit = ViewBindings.findChildViewById(rootView, id);
      if (depositItemLimit == null) {
        break missingId;
      }

      id = R.id.depositTo_textView;
      Q2TextView depositToTextView = ViewBindings.findChildViewById(rootView, id);
      if (depositToTextView == null) {
        break missingId;
      }

      id = R.id.error_message_anchor;
      View errorMessageAnchor = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageAnchor == null) {
        break missingId;
      }

      id = R.id.frontCheck;
      LinearLayout frontCheck = ViewBindings.findChildViewById(rootView, id);
      if (frontCheck == null) {
        break missingId;
      }

      id = R.id.frontCheckIcon;
      ImageView frontCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (frontCheckIcon == null) {
        break missingId;
      }

      id = R.id.frontCheckImage;
      ImageView frontCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (frontCheckImage == null) {
        break missingId;
      }

      id = R.id.frontCheckText;
      Q2TextView frontCheckText = ViewBindings.findChildViewById(rootView, id);
      if (frontCheckText == null) {
        break missingId;
      }

      id = R.id.front_image_error_highlight;
      View frontImageErrorHighlight = ViewBindings.findChildViewById(rootView, id);
      if (frontImageErrorHighlight == null) {
        break missingId;
      }

      id = R.id.front_image_error_icon;
      ImageView frontImageErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (frontImageErrorIcon == null) {
        break missingId;
      }

      id = R.id.headerBorder;
      ImageView headerBorder = ViewBindings.findChildViewById(rootView, id);
      if (headerBorder == null) {
        break missingId;
      }

      id = R.id.image_capture_container;
      LinearLayout imageCaptureContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureContainer == null) {
        break missingId;
      }

      id = R.id.limitInsert;
      LinearLayout limitInsert = ViewBindings.findChildViewById(rootView, id);
      if (limitInsert == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mRDC_quickTipContainer;
      LinearLayout mRDCQuickTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (mRDCQuickTipContainer == null) {
        break missingId;
      }

      // Casts the root instead of searching for it, so mainArea and rootView are the same object.
      // A root that is not a RelativeLayout fails here with a ClassCastException, not through the
      // missing-ID path.
      RelativeLayout mainArea = (RelativeLayout) rootView;

      id = R.id.mrdc_amount_error_message_container;
      RelativeLayout mrdcAmountErrorMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mrdcAmountErrorMessageContainer == null) {
        break missingId;
      }

      id = R.id.mrdc_amount_error_message_text;
      Q2TextView mrdcAmountErrorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (mrdcAmountErrorMessageText == null) {
        break missingId;
      }

      id = R.id.mrdc_amount_input;
      RelativeLayout mrdcAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (mrdcAmountInput == null) {
        break missingId;
      }

      id = R.id.scrollArea;
      ScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = R.id.selectedAccountBalanceTextView;
      Q2TextView selectedAccountBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedAccountBalanceTextView == null) {
        break missingId;
      }

      // The first of the two spinners; it is looked up separately from submitSpinner below, and
      // both must be present.
      id = R.id.spinKitView;
      SpinKitView spinKitView = ViewBindings.findChildViewById(rootView, id);
      if (spinKitView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Q2Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Like every lookup here, a missing submitSpinner ends the search; even the last views in
      // the list are required.
      id = R.id.submitSpinner;
      SpinKitView submitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (submitSpinner == null) {
        break missingId;
      }

      id = R.id.tipArea;
      RelativeLayout tipArea = ViewBindings.findChildViewById(rootView, id);
      if (tipArea == null) {
        break missingId;
      }

      id = R.id.tipCloser;
      Q2TextView tipCloser = ViewBindings.findChildViewById(rootView, id);
      if (tipCloser == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every local is non-null and the constructor call below is
      // reached.
      id = R.id.tipText;
      Q2TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Casts rootView again for the private root field; mainArea already holds the same object.
      // The argument order mirrors the constructor's parameter list one for one.
      return new FragmentMrdcDepositBinding((RelativeLayout) rootView, accountDisplayTextContainer,
          accountSelection, accountSelectionContainer, accountSelectionText, amountErrorIcon,
          amountSelectionText, amountTextView, backCheck, backCheckIcon, backCheckImage,
          backCheckText, backImageErrorHighlight, backImageErrorIcon, caretDownImage,
          depositAmountLimit, depositCountLimit, depositItemLimit, depositToTextView,
          errorMessageAnchor, frontCheck, frontCheckIcon, frontCheckImage, frontCheckText,
          frontImageErrorHighlight, frontImageErrorIcon, headerBorder, imageCaptureContainer,
          limitInsert, loading, mRDCQuickTipContainer, mainArea, mrdcAmountErrorMessageContainer,
          mrdcAmountErrorMessageText, mrdcAmountInput, scrollArea, selectedAccountBalanceTextView,
          spinKitView, submitButton, submitSpinner, tipArea, tipCloser, tipText);
    }
    // Runs only after a break, with id holding the failed ID. getResourceName turns it into the
    // package:type/entry form, for example a package name followed by id/tipText, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller either gets a binding with every
    // field non-null or no binding at all, which keeps the NonNull annotations on the fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

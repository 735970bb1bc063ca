/*
 * Binds the wallet payment dialog layout, whose root is a ScrollView, to fields for its buttons,
 * five text inputs, images, containers, help-center link, timer and balance texts. bind looks the
 * children up one by one in a fixed order and throws on the first missing ID, so a binding either
 * has every field set or is never created. One child is an included layout; its view is handed to
 * its own binding's bind and the result is stored in place of the raw view. Inflate methods only
 * load the layout and delegate to bind.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alreto.ado.R;

public final class FragmentFragDialogNipRequestWalletBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which narrows the return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnPayWithWallet;

  @NonNull
  public final MaterialButton btnPrevious;

  /**
   * Each of the five EditText fields is a separate view with its own ID; bind resolves them in the
   * order five, four, one, three, two.
   */
  @NonNull
  public final EditText editTextFive;

  @NonNull
  public final EditText editTextFour;

  @NonNull
  public final EditText editTextOne;

  @NonNull
  public final EditText editTextThree;

  @NonNull
  public final EditText editTextTwo;

  @NonNull
  public final FrameLayout frameAdult;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageButton imgCloseStatus;

  /**
   * Holds the included layout's binding, not a View, so its children are reached through this
   * object and its root through its getRoot.
   */
  @NonNull
  public final LytTermsConditionsNoticePrivacy2Binding includeTyCNP;

  @NonNull
  public final LinearLayout layoutInformation;

  @NonNull
  public final LinearLayout linearLayoutInput;

  @NonNull
  public final LinearLayout linearLayoutNip;

  @NonNull
  public final ConstraintLayout lytRedirectHelpCenter;

  @NonNull
  public final TextView textLinkHelpCenter;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView txtInitialBalance;

  @NonNull
  public final TextView txtNipReset;

  @NonNull
  public final TextView txtPurchaseTotal;

  @NonNull
  public final TextView txtsaldoFinal;

  @NonNull
  public final TextView txtsaldoFinalDiff;

  /**
   * Private so that only bind, after every lookup has passed, can build an instance; the parameter
   * order must match the argument order in bind.
   */
  private FragmentFragDialogNipRequestWalletBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnPayWithWallet, @NonNull MaterialButton btnPrevious,
      @NonNull EditText editTextFive, @NonNull EditText editTextFour, @NonNull EditText editTextOne,
      @NonNull EditText editTextThree, @NonNull EditText editTextTwo,
      @NonNull FrameLayout frameAdult, @NonNull ImageView imageView5,
      @NonNull ImageView imgBackground, @NonNull ImageButton imgCloseStatus,
      @NonNull LytTermsConditionsNoticePrivacy2Binding includeTyCNP,
      @NonNull LinearLayout layoutInformation, @NonNull LinearLayout linearLayoutInput,
      @NonNull LinearLayout linearLayoutNip, @NonNull ConstraintLayout lytRedirectHelpCenter,
      @NonNull TextView textLinkHelpCenter, @NonNull TextView tvTimer,
      @NonNull TextView txtInitialBalance, @NonNull TextView txtNipReset,
      @NonNull TextView txtPurchaseTotal, @NonNull TextView txtsaldoFinal,
      @NonNull TextView txtsaldoFinalDiff) {
    this.rootView = rootView;
    this.btnPayWithWallet = btnPayWithWallet;
    this.btnPrevious = btnPrevious;
    this.editTextFive = editTextFive;
    this.editTextFour = editTextFour;
    this.editTextOne = editTextOne;
    this.editTextThree = editTextThree;
    this.editTextTwo = editTextTwo;
    this.frameAdult = frameAdult;
    this.imageView5 = imageView5;
    this.imgBackground = imgBackground;
    this.imgCloseStatus = imgCloseStatus;
    this.includeTyCNP = includeTyCNP;
    this.layoutInformation = layoutInformation;
    this.linearLayoutInput = linearLayoutInput;
    this.linearLayoutNip = linearLayoutNip;
    this.lytRedirectHelpCenter = lytRedirectHelpCenter;
    this.textLinkHelpCenter = textLinkHelpCenter;
    this.tvTimer = tvTimer;
    this.txtInitialBalance = txtInitialBalance;
    this.txtNipReset = txtNipReset;
    this.txtPurchaseTotal = txtPurchaseTotal;
    this.txtsaldoFinal = txtsaldoFinal;
    this.txtsaldoFinalDiff = txtsaldoFinalDiff;
  }

  /**
   * Callers use this ScrollView as the dialog's content view; it is the same object passed to
   * bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFragDialogNipRequestWalletBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFragDialogNipRequestWalletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself rather than the parent, which bind needs; the
    // parent still supplies layout params. attachToParent true requires a non-null parent,
    // otherwise addView throws.
    View root = inflater.inflate(R.layout.fragment_frag_dialog_nip_request_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFragDialogNipRequestWalletBinding bind(@NonNull View rootView) {
    // id records the ID being checked; when a lookup returns null the break leaves it pointing at
    // that view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first absence, so if both btnPrevious and
      // tv_timer are missing the error names btnPrevious only.
      id = R.id.btnPayWithWallet;
      MaterialButton btnPayWithWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWithWallet == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.editTextFive;
      EditText editTextFive = ViewBindings.findChildViewById(rootView, id);
      if (editTextFive == null) {
        break missingId;
      }

      id = R.id.editTextFour;
      EditText editTextFour = ViewBindings.findChildViewById(rootView, id);
      if (editTextFour == null) {
        break missingId;
      }

      id = R.id.editTextOne;
      EditText editTextOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextOne == null) {
        break missingId;
      }

      id = R.id.editTextThree;
      EditText editTextThree = ViewBindings.findChildViewById(rootView, id);
      if (editTextThree == null) {
        break missingId;
      }

      id = R.id.editTextTwo;
      EditText editTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTwo == null) {
        break missingId;
      }

      id = R.id.frameAdult;
      FrameLayout frameAdult = ViewBindings.findChildViewById(rootView, id);
      if (frameAdult == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgCloseStatus;
      ImageButton imgCloseStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseStatus == null) {
        break missingId;
      }

      id = R.id.includeTyCNP;
      // Kept as a plain View because only the included layout's root is needed to build its own
      // binding.
      View includeTyCNP = ViewBindings.findChildViewById(rootView, id);
      if (includeTyCNP == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so any exception it throws for its
      // own children propagates unchanged and is raised before later IDs in this layout are
      // checked.
      LytTermsConditionsNoticePrivacy2Binding binding_includeTyCNP = LytTermsConditionsNoticePrivacy2Binding.bind(includeTyCNP);

      // The resource ID uses underscores while the field uses camel case; the mapping is only by
      // position in the constructor call.
      id = R.id.layout_information;
      LinearLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.linearLayoutInput;
      LinearLayout linearLayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInput == null) {
        break missingId;
      }

      id = R.id.linearLayoutNip;
      LinearLayout linearLayoutNip = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNip == null) {
        break missingId;
      }

      // The help-center container is a ConstraintLayout; a view with this ID of another type would
      // fail the assignment with ClassCastException.
      id = R.id.lyt_redirect_help_center;
      ConstraintLayout lytRedirectHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (lytRedirectHelpCenter == null) {
        break missingId;
      }

      id = R.id.textLinkHelpCenter;
      TextView textLinkHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (textLinkHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.txtInitialBalance;
      TextView txtInitialBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtInitialBalance == null) {
        break missingId;
      }

      id = R.id.txtNipReset;
      TextView txtNipReset = ViewBindings.findChildViewById(rootView, id);
      if (txtNipReset == null) {
        break missingId;
      }

      id = R.id.txtPurchaseTotal;
      TextView txtPurchaseTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchaseTotal == null) {
        break missingId;
      }

      id = R.id.txtsaldoFinal;
      TextView txtsaldoFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtsaldoFinal == null) {
        break missingId;
      }

      // The _diff ID maps to the txtsaldoFinalDiff field, not to txtsaldoFinal; the two are
      // distinct views.
      id = R.id.txtsaldoFinal_diff;
      TextView txtsaldoFinalDiff = ViewBindings.findChildViewById(rootView, id);
      if (txtsaldoFinalDiff == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the layout
      // root is not a ScrollView.
      return new FragmentFragDialogNipRequestWalletBinding((ScrollView) rootView, btnPayWithWallet,
          btnPrevious, editTextFive, editTextFour, editTextOne, editTextThree, editTextTwo,
          frameAdult, imageView5, imgBackground, imgCloseStatus, binding_includeTyCNP,
          layoutInformation, linearLayoutInput, linearLayoutNip, lytRedirectHelpCenter,
          textLinkHelpCenter, tvTimer, txtInitialBalance, txtNipReset, txtPurchaseTotal,
          txtsaldoFinal, txtsaldoFinalDiff);
    }
    // getResourceName gives the package:id/name form so the exception identifies the view by name,
    // not by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

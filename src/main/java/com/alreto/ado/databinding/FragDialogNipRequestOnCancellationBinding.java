/*
 * Binds the views of the frag_dialog_nip_request_on_cancellation layout, rooted in a ScrollView,
 * to typed public fields. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up each required child id in a set order and calls the private constructor only when
 * all of them are found. Two included layouts are resolved into their own binding objects, the
 * cash-in one before the terms one. The first absent id ends bind with a NullPointerException
 * naming it, so a built instance has no null field.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

/**
 * One instance corresponds to one inflated tree; the final fields are set once by the private
 * constructor and cannot be repointed if the layout is inflated again.
 */
public final class FragDialogNipRequestOnCancellationBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts its argument to that class; callers read it only
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as a plain Button, whereas btnConfirmCancellation is a MaterialButton. Each field
   * type must be the layout view's class or a superclass of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button btnBackConfirmation;

  @NonNull
  public final MaterialButton btnConfirmCancellation;

  /**
   * The five EditText fields carry no index or collection tying them together. bind looks them up
   * in the order Five, Four, One, Three, Two, which only affects which id an error reports.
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
  public final FrameLayout frameAssistances;

  @NonNull
  public final FrameLayout frameInapam;

  @NonNull
  public final FrameLayout frameKids;

  @NonNull
  public final ImageView imgBackground;

  /**
   * A nested binding, not a View, created from the view under R.id.includeItemCashInInfo; the
   * views inside the include are reached through its own fields.
   */
  @NonNull
  public final LytCashinInfoBinding includeItemCashInInfo;

  /**
   * Typed LytTermsConditionsNoticePrivacyCancelBinding, so it is not interchangeable with the
   * includeTyCNP field of FragDialogNipRequestBinding despite the shared name.
   */
  @NonNull
  public final LytTermsConditionsNoticePrivacyCancelBinding includeTyCNP;

  @NonNull
  public final LinearLayout layoutInformation;

  /**
   * Required like every other field: dropping R.id.lineSeparator from the layout makes bind throw
   * rather than leave this field null.
   */
  @NonNull
  public final ImageView lineSeparator;

  @NonNull
  public final LinearLayout linearLayoutInput;

  @NonNull
  public final LinearLayout linearLayoutNip;

  @NonNull
  public final ConstraintLayout lytRedirectHelpCenter;

  @NonNull
  public final TextView textLinkHelpCenter;

  @NonNull
  public final TextView txtBalanceAdultTickets;

  @NonNull
  public final TextView txtBalanceAsistancesTickets;

  @NonNull
  public final TextView txtBalanceInapamTickets;

  @NonNull
  public final TextView txtBalanceKidsTickets;

  @NonNull
  public final TextView txtFinalBalance;

  @NonNull
  public final TextView txtInitialBalance;

  @NonNull
  public final TextView txtNipResetConfirm;

  /**
   * Performs no checks of its own; it relies on bind having rejected every null before the call.
   */
  private FragDialogNipRequestOnCancellationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBackConfirmation, @NonNull MaterialButton btnConfirmCancellation,
      @NonNull EditText editTextFive, @NonNull EditText editTextFour, @NonNull EditText editTextOne,
      @NonNull EditText editTextThree, @NonNull EditText editTextTwo,
      @NonNull FrameLayout frameAdult, @NonNull FrameLayout frameAssistances,
      @NonNull FrameLayout frameInapam, @NonNull FrameLayout frameKids,
      @NonNull ImageView imgBackground, @NonNull LytCashinInfoBinding includeItemCashInInfo,
      @NonNull LytTermsConditionsNoticePrivacyCancelBinding includeTyCNP,
      @NonNull LinearLayout layoutInformation, @NonNull ImageView lineSeparator,
      @NonNull LinearLayout linearLayoutInput, @NonNull LinearLayout linearLayoutNip,
      @NonNull ConstraintLayout lytRedirectHelpCenter, @NonNull TextView textLinkHelpCenter,
      @NonNull TextView txtBalanceAdultTickets, @NonNull TextView txtBalanceAsistancesTickets,
      @NonNull TextView txtBalanceInapamTickets, @NonNull TextView txtBalanceKidsTickets,
      @NonNull TextView txtFinalBalance, @NonNull TextView txtInitialBalance,
      @NonNull TextView txtNipResetConfirm) {
    this.rootView = rootView;
    this.btnBackConfirmation = btnBackConfirmation;
    this.btnConfirmCancellation = btnConfirmCancellation;
    this.editTextFive = editTextFive;
    this.editTextFour = editTextFour;
    this.editTextOne = editTextOne;
    this.editTextThree = editTextThree;
    this.editTextTwo = editTextTwo;
    this.frameAdult = frameAdult;
    this.frameAssistances = frameAssistances;
    this.frameInapam = frameInapam;
    this.frameKids = frameKids;
    this.imgBackground = imgBackground;
    this.includeItemCashInInfo = includeItemCashInInfo;
    this.includeTyCNP = includeTyCNP;
    this.layoutInformation = layoutInformation;
    this.lineSeparator = lineSeparator;
    this.linearLayoutInput = linearLayoutInput;
    this.linearLayoutNip = linearLayoutNip;
    this.lytRedirectHelpCenter = lytRedirectHelpCenter;
    this.textLinkHelpCenter = textLinkHelpCenter;
    this.txtBalanceAdultTickets = txtBalanceAdultTickets;
    this.txtBalanceAsistancesTickets = txtBalanceAsistancesTickets;
    this.txtBalanceInapamTickets = txtBalanceInapamTickets;
    this.txtBalanceKidsTickets = txtBalanceKidsTickets;
    this.txtFinalBalance = txtFinalBalance;
    this.txtInitialBalance = txtInitialBalance;
    this.txtNipResetConfirm = txtNipResetConfirm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call, the one bind received.
    return rootView;
  }

  @NonNull
  public static FragDialogNipRequestOnCancellationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent and the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDialogNipRequestOnCancellationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call because with true the inflater would return the
    // parent, while bind needs the layout root. parent is still passed so the root's layout
    // parameters are generated. Passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_dialog_nip_request_on_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDialogNipRequestOnCancellationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // The id variable is written before each search, so after a break it names the child that was
    // absent; searches stop at the first miss. If btnBackConfirmation and txtNipResetConfirm are
    // both gone, only btnBackConfirmation's id appears in the message.
    missingId: {
      id = R.id.btnBackConfirmation;
      // findChildViewById yields null when no descendant of rootView has the id. The value is then
      // cast to Button, so a view that is not a Button under this id gives ClassCastException
      // instead.
      Button btnBackConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (btnBackConfirmation == null) {
        break missingId;
      }

      id = R.id.btnConfirmCancellation;
      MaterialButton btnConfirmCancellation = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancellation == null) {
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

      id = R.id.frameAssistances;
      FrameLayout frameAssistances = ViewBindings.findChildViewById(rootView, id);
      if (frameAssistances == null) {
        break missingId;
      }

      id = R.id.frameInapam;
      FrameLayout frameInapam = ViewBindings.findChildViewById(rootView, id);
      if (frameInapam == null) {
        break missingId;
      }

      id = R.id.frameKids;
      FrameLayout frameKids = ViewBindings.findChildViewById(rootView, id);
      if (frameKids == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.includeItemCashInInfo;
      View includeItemCashInInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeItemCashInInfo == null) {
        break missingId;
      }
      // The cash-in include is bound as soon as its view is found. If this nested bind throws, the
      // exception leaves the method directly, and R.id.includeTyCNP and all later ids are never
      // searched.
      LytCashinInfoBinding binding_includeItemCashInInfo = LytCashinInfoBinding.bind(includeItemCashInInfo);

      id = R.id.includeTyCNP;
      View includeTyCNP = ViewBindings.findChildViewById(rootView, id);
      if (includeTyCNP == null) {
        break missingId;
      }
      // Bound with the Cancel variant's bind to match the field type declared above; its
      // exceptions propagate the same way as the cash-in include's.
      LytTermsConditionsNoticePrivacyCancelBinding binding_includeTyCNP = LytTermsConditionsNoticePrivacyCancelBinding.bind(includeTyCNP);

      id = R.id.layout_information;
      LinearLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.lineSeparator;
      ImageView lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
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

      id = R.id.txtBalanceAdultTickets;
      TextView txtBalanceAdultTickets = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceAdultTickets == null) {
        break missingId;
      }

      id = R.id.txtBalanceAsistancesTickets;
      TextView txtBalanceAsistancesTickets = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceAsistancesTickets == null) {
        break missingId;
      }

      id = R.id.txtBalanceInapamTickets;
      TextView txtBalanceInapamTickets = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceInapamTickets == null) {
        break missingId;
      }

      id = R.id.txtBalanceKidsTickets;
      TextView txtBalanceKidsTickets = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceKidsTickets == null) {
        break missingId;
      }

      id = R.id.txtFinalBalance;
      TextView txtFinalBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalBalance == null) {
        break missingId;
      }

      id = R.id.txtInitialBalance;
      TextView txtInitialBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtInitialBalance == null) {
        break missingId;
      }

      id = R.id.txtNipResetConfirm;
      TextView txtNipResetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtNipResetConfirm == null) {
        break missingId;
      }

      // All children exist at this point, yet the cast still requires the view passed to bind to
      // be a ScrollView; any other root class throws ClassCastException here.
      return new FragDialogNipRequestOnCancellationBinding((ScrollView) rootView,
          btnBackConfirmation, btnConfirmCancellation, editTextFive, editTextFour, editTextOne,
          editTextThree, editTextTwo, frameAdult, frameAssistances, frameInapam, frameKids,
          imgBackground, binding_includeItemCashInInfo, binding_includeTyCNP, layoutInformation,
          lineSeparator, linearLayoutInput, linearLayoutNip, lytRedirectHelpCenter,
          textLinkHelpCenter, txtBalanceAdultTickets, txtBalanceAsistancesTickets,
          txtBalanceInapamTickets, txtBalanceKidsTickets, txtFinalBalance, txtInitialBalance,
          txtNipResetConfirm);
    }
    // Runs only after a break; getResourceName expands the integer id into its package:type/entry
    // form so the message identifies the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw means no partly populated binding ever leaves bind or either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

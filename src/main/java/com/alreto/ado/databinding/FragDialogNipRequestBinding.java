/*
 * Binds the views of the frag_dialog_nip_request layout, whose root is a ScrollView, to typed
 * public fields so callers can reach them without doing their own lookups. Either inflate overload
 * inflates the layout and hands its root to bind. bind searches for every required child id in a
 * fixed order and calls the private constructor only if all of them are present. Nested layouts
 * are held as their own binding objects rather than as views. A missing child stops bind with a
 * NullPointerException naming the first absent id, so a built instance has a non-null reference in
 * every field.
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

/**
 * Instances exist only through bind, because the constructor is private. The fields are final, so
 * each binding reflects one inflated tree and must be rebuilt after the layout is inflated again.
 */
public final class FragDialogNipRequestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its static type is ScrollView because bind
   * casts the root it receives to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnPayWithWallet;

  @NonNull
  public final MaterialButton btnPrevious;

  /**
   * The five EditText fields are independent references with no collection or index linking them;
   * any code that walks them as a sequence decides that order itself.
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
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageButton imgCloseStatus;

  /**
   * Holds a nested binding built from the view found under R.id.includeTyCNP, not a View; the
   * views inside the include are reached through this object's own fields.
   */
  @NonNull
  public final LytTermsConditionsNoticePrivacyBinding includeTyCNP;

  /**
   * Filled from R.id.layout_information, so the layout id and the field name differ in form;
   * lytRedirectHelpCenter likewise comes from R.id.lyt_redirect_help_center.
   */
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
  public final TextView txtInitialBalance;

  @NonNull
  public final TextView txtNipReset;

  @NonNull
  public final TextView txtamountAdult;

  @NonNull
  public final TextView txtamountInapam;

  @NonNull
  public final TextView txtamountKids;

  @NonNull
  public final TextView txtamountPending;

  @NonNull
  public final TextView txtasistances;

  @NonNull
  public final TextView txtsaldoFinal;

  /**
   * Only stores its arguments; bind is its one caller and has already checked each view for null
   * before calling it.
   */
  private FragDialogNipRequestBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnPayWithWallet, @NonNull MaterialButton btnPrevious,
      @NonNull EditText editTextFive, @NonNull EditText editTextFour, @NonNull EditText editTextOne,
      @NonNull EditText editTextThree, @NonNull EditText editTextTwo,
      @NonNull FrameLayout frameAdult, @NonNull FrameLayout frameAssistances,
      @NonNull FrameLayout frameInapam, @NonNull FrameLayout frameKids,
      @NonNull ImageView imageView5, @NonNull ImageView imgBackground,
      @NonNull ImageButton imgCloseStatus,
      @NonNull LytTermsConditionsNoticePrivacyBinding includeTyCNP,
      @NonNull LinearLayout layoutInformation, @NonNull LinearLayout linearLayoutInput,
      @NonNull LinearLayout linearLayoutNip, @NonNull ConstraintLayout lytRedirectHelpCenter,
      @NonNull TextView textLinkHelpCenter, @NonNull TextView txtInitialBalance,
      @NonNull TextView txtNipReset, @NonNull TextView txtamountAdult,
      @NonNull TextView txtamountInapam, @NonNull TextView txtamountKids,
      @NonNull TextView txtamountPending, @NonNull TextView txtasistances,
      @NonNull TextView txtsaldoFinal) {
    this.rootView = rootView;
    this.btnPayWithWallet = btnPayWithWallet;
    this.btnPrevious = btnPrevious;
    this.editTextFive = editTextFive;
    this.editTextFour = editTextFour;
    this.editTextOne = editTextOne;
    this.editTextThree = editTextThree;
    this.editTextTwo = editTextTwo;
    this.frameAdult = frameAdult;
    this.frameAssistances = frameAssistances;
    this.frameInapam = frameInapam;
    this.frameKids = frameKids;
    this.imageView5 = imageView5;
    this.imgBackground = imgBackground;
    this.imgCloseStatus = imgCloseStatus;
    this.includeTyCNP = includeTyCNP;
    this.layoutInformation = layoutInformation;
    this.linearLayoutInput = linearLayoutInput;
    this.linearLayoutNip = linearLayoutNip;
    this.lytRedirectHelpCenter = lytRedirectHelpCenter;
    this.textLinkHelpCenter = textLinkHelpCenter;
    this.txtInitialBalance = txtInitialBalance;
    this.txtNipReset = txtNipReset;
    this.txtamountAdult = txtamountAdult;
    this.txtamountInapam = txtamountInapam;
    this.txtamountKids = txtamountKids;
    this.txtamountPending = txtamountPending;
    this.txtasistances = txtasistances;
    this.txtsaldoFinal = txtsaldoFinal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDialogNipRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is inflated without layout parameters from any
    // parent and is left detached; the caller places getRoot() into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDialogNipRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but false keeps the
    // inflater from attaching. Attaching there would make the inflater return the parent instead
    // of the layout root that bind expects. With attachToParent true, parent must be non-null or
    // addView below throws.
    View root = inflater.inflate(R.layout.frag_dialog_nip_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDialogNipRequestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // Each lookup assigns id first, so at a break it still holds the failing id; lookups run top
    // to bottom and stop at the first miss. For example, if editTextTwo and editTextFive are both
    // absent, the message names editTextFive, since it is searched before editTextTwo.
    missingId: {
      id = R.id.btnPayWithWallet;
      // findChildViewById returns null when no view below rootView carries the id. The result is
      // cast to the declared type, so a view of an incompatible class under this id throws
      // ClassCastException here instead of reaching the missing-view message.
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
      View includeTyCNP = ViewBindings.findChildViewById(rootView, id);
      if (includeTyCNP == null) {
        break missingId;
      }
      // The include is bound only after its view is found; an exception from this nested bind
      // leaves the method at once, and the lookups after it do not run.
      LytTermsConditionsNoticePrivacyBinding binding_includeTyCNP = LytTermsConditionsNoticePrivacyBinding.bind(includeTyCNP);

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

      id = R.id.txtamountAdult;
      TextView txtamountAdult = ViewBindings.findChildViewById(rootView, id);
      if (txtamountAdult == null) {
        break missingId;
      }

      id = R.id.txtamountInapam;
      TextView txtamountInapam = ViewBindings.findChildViewById(rootView, id);
      if (txtamountInapam == null) {
        break missingId;
      }

      id = R.id.txtamountKids;
      TextView txtamountKids = ViewBindings.findChildViewById(rootView, id);
      if (txtamountKids == null) {
        break missingId;
      }

      id = R.id.txtamountPending;
      TextView txtamountPending = ViewBindings.findChildViewById(rootView, id);
      if (txtamountPending == null) {
        break missingId;
      }

      id = R.id.txtasistances;
      TextView txtasistances = ViewBindings.findChildViewById(rootView, id);
      if (txtasistances == null) {
        break missingId;
      }

      id = R.id.txtsaldoFinal;
      TextView txtsaldoFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtsaldoFinal == null) {
        break missingId;
      }

      // Every child is present here, but the cast still needs the root handed to bind to be a
      // ScrollView; any other root class throws ClassCastException at this point.
      return new FragDialogNipRequestBinding((ScrollView) rootView, btnPayWithWallet, btnPrevious,
          editTextFive, editTextFour, editTextOne, editTextThree, editTextTwo, frameAdult,
          frameAssistances, frameInapam, frameKids, imageView5, imgBackground, imgCloseStatus,
          binding_includeTyCNP, layoutInformation, linearLayoutInput, linearLayoutNip,
          lytRedirectHelpCenter, textLinkHelpCenter, txtInitialBalance, txtNipReset, txtamountAdult,
          txtamountInapam, txtamountKids, txtamountPending, txtasistances, txtsaldoFinal);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

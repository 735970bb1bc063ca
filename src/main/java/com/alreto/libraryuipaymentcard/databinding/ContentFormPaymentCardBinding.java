/*
 * Binds the card form layout: bind finds all seven child views by id and builds one object holding
 * them. PaymentCardActivity reads the fields and shows errors through it. The phone and mail
 * fields are made visible only when the validation response asks for them.
 */
package com.alreto.libraryuipaymentcard.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.libraryuipaymentcard.R;

/**
 * Binding for content_form_payment_card: the card's number, holder, expiry (MM/AA) and security
 * code, the holder's phone and mail (shown when the bank asks for them) and the error line.
 */
public final class ContentFormPaymentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The security code, which PaymentCardActivity accepts only as 3 or 4 digits.
   */
  @NonNull
  public final EditText etCardCvv;

  @NonNull
  public final EditText etCardEmail;

  /**
   * Read as two digits, a slash and two digits; the parts before and after the slash become month
   * and year.
   */
  @NonNull
  public final EditText etCardExpiration;

  @NonNull
  public final EditText etCardHolder;

  /**
   * Accepted only as 15 or 16 digits; the card type is also worked out from this number.
   */
  @NonNull
  public final EditText etCardNumber;

  /**
   * Sent as t_phone, even empty, on every validation request.
   */
  @NonNull
  public final EditText etCardPhone;

  /**
   * Shared by local checks, server messages and network failures, and hidden again at each valid
   * submit.
   */
  @NonNull
  public final TextView tvCardError;

  private ContentFormPaymentCardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCardCvv, @NonNull EditText etCardEmail,
      @NonNull EditText etCardExpiration, @NonNull EditText etCardHolder,
      @NonNull EditText etCardNumber, @NonNull EditText etCardPhone,
      @NonNull TextView tvCardError) {
    this.rootView = rootView;
    this.etCardCvv = etCardCvv;
    this.etCardEmail = etCardEmail;
    this.etCardExpiration = etCardExpiration;
    this.etCardHolder = etCardHolder;
    this.etCardNumber = etCardNumber;
    this.etCardPhone = etCardPhone;
    this.tvCardError = tvCardError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the ids in a fixed order, setting id before each lookup so the exception names the first
   * missing view. The root is cast to LinearLayout, so it must be one.
   */
  @NonNull
  public static ContentFormPaymentCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_card_cvv;
      EditText etCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (etCardCvv == null) {
        break missingId;
      }

      id = R.id.et_card_email;
      EditText etCardEmail = ViewBindings.findChildViewById(rootView, id);
      if (etCardEmail == null) {
        break missingId;
      }

      id = R.id.et_card_expiration;
      EditText etCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (etCardExpiration == null) {
        break missingId;
      }

      id = R.id.et_card_holder;
      EditText etCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (etCardHolder == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_card_phone;
      EditText etCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCardPhone == null) {
        break missingId;
      }

      id = R.id.tv_card_error;
      TextView tvCardError = ViewBindings.findChildViewById(rootView, id);
      if (tvCardError == null) {
        break missingId;
      }

      return new ContentFormPaymentCardBinding((LinearLayout) rootView, etCardCvv, etCardEmail,
          etCardExpiration, etCardHolder, etCardNumber, etCardPhone, tvCardError);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}

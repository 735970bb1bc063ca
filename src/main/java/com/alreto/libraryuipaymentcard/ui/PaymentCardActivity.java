/*
 * Keeps its pay state outside the activity. SingletonHelper holds the payment id and the
 * failed-try count; App's validation singleton holds the confirmation flag and the validation
 * data. pay builds a Bundle of card fields and asks the presenter to validate.
 * responsePaymentValid then either reveals phone and mail, starts a 3DS step for a result, or asks
 * for the sale. onActivityResult turns the 3DS outcome into the sale or a failed try.
 * responseConfirmedSale and failedTry are the two ways the screen ends.
 */
package com.alreto.libraryuipaymentcard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alreto.ado.Factory.PaymentCardFactory;
import com.alreto.ado.Factory.payment.PaymentFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.payment.PaymentCardInterface;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.config.bines.BinBean;
import com.alreto.ado.ModelBeans.countries.CountryBean;
import com.alreto.ado.ModelBeans.payment.PaymentCardMain;
import com.alreto.ado.Presenters.payment.PaymentCardPresenter;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.core.rules.UtilsRules;
import com.alreto.ado.core.utils.enums.ECardType;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.thankyou.ActThankYouPayment;
import com.alreto.ado.views.activities.thankyou.ActThankYouPaymentAfiliado;
import com.alreto.libraryuipaymentcard.R;
import com.alreto.libraryuipaymentcard.databinding.ContentFormPaymentCardBinding;
import com.alreto.libraryuipaymentcard.databinding.ContentPaymentCardBinding;
import com.alreto.libraryutils.base.BaseProcessPaymentCompactActivity;

import java.util.List;

/**
 * The card library's payment screen, started by ActPaymentMethods for a result with the remaining
 * time ("TIME_TIMER") and the purchase (EXTRA_ARG_PURCHASE_DETAIL, Gson JSON). The form takes the
 * card's number, holder, expiry and security code and pays through PaymentCardPresenter:
 * validation, then the bank's 3DS step (Act3DSecure) when it asks for one, then the sale. A paid
 * sale opens the thank-you screen, as ActPaymentCard does, and closes this one with RESULT_OK; a
 * failed try shows the error, and at the third failed try (counted in SingletonHelper, as
 * ActPaymentCard does) accepting the error closes the screen with
 * REMOVE_CREDIT_DEBIT_PAYMENT_OPTION set, so the caller drops card payment.
 */
public class PaymentCardActivity extends BaseProcessPaymentCompactActivity implements PaymentCardInterface.ViewI {
    public static final String EXTRA_ARG_PURCHASE_DETAIL = "EXTRA_ARG_PURCHASE_DETAIL";
    public static final String REMOVE_CREDIT_DEBIT_PAYMENT_OPTION = "REMOVE_CREDIT_DEBIT_PAYMENT_OPTION";
    /**
     * The number of failed tries at which accepting the error closes the screen. The count is kept
     * in SingletonHelper, so it carries across openings of this activity.
     */
    private static final int CREDIT_DEBIT_PAYMENT_OPTION_TRIES_COUNTER = 3;
    /**
     * Request code shared by both 3DS intents, so onActivityResult handles them alike.
     */
    private static final int REQUEST_3DS = 1;

    private ContentPaymentCardBinding binding;
    private PaymentCardPresenter presenter;
    private PurchaseDetailBean purchaseDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentPaymentCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Gson returns null for a missing extra; the total line is then left as laid out.
        purchaseDetail = new Gson().fromJson(
                getIntent().getStringExtra(EXTRA_ARG_PURCHASE_DETAIL), PurchaseDetailBean.class);
        if (purchaseDetail != null) {
            binding.iContentCollapsingToolbar.tvTotal.setText(
                    getString(R.string.payment_card_total, UtilsMoney.currencyFormat(purchaseDetail.getTotal())));
        }
        setContentTimer(R.id.iTimer);
        presenter = new PaymentCardPresenter(this);
        binding.mbContinue.setOnClickListener(v -> pay());
    }

    private static String text(android.widget.EditText field) {
        // Trims spaces around the entry so they do not break the format checks in pay.
        return field.getText().toString().trim();
    }

    /** Sends the typed card to validation, or says what is missing. */
    private void pay() {
        ContentFormPaymentCardBinding form = binding.iContentFormPaymentCard;
        String number = text(form.etCardNumber);
        String expiration = text(form.etCardExpiration);
        String cvv = text(form.etCardCvv);
        // Checks format only: 15 or 16 digits, a non-empty holder, two digits, a slash and two
        // digits, and a 3- or 4-digit code. Any miss shows the incomplete message and sends
        // nothing.
        if (!number.matches("\\d{15,16}") || text(form.etCardHolder).isEmpty()
                || !expiration.matches("\\d{2}/\\d{2}") || !cvv.matches("\\d{3,4}")) {
            showError(getString(R.string.payment_card_incomplete));
            return;
        }
        // One detected card type drives the type name, the Amex flag and the payment id set below.
        ECardType cardType = UtilsRules.validationCard(number);
        Bundle card = new Bundle();
        card.putString("t_numero", number);
        // For 08/27 this gives t_mes 08 and t_ano 27; the regex above guarantees the slash sits at
        // index 2.
        card.putString("t_mes", expiration.substring(0, 2));
        card.putString("t_ano", expiration.substring(3));
        card.putString("t_cvv", cvv);
        card.putString("t_nombre", text(form.etCardHolder));
        card.putString("t_phone", text(form.etCardPhone));
        card.putString("t_email", text(form.etCardEmail));
        card.putString("t_type_card", PaymentFactory.detectTypeCard(cardType));
        card.putBoolean("isAmex", cardType == ECardType.AMERICAN_EXPRESS);
        form.tvCardError.setVisibility(View.GONE);
        SingletonHelper.setIdPayment(PaymentFactory.detectPaymentMethod(cardType));
        // Cleared before each request, because responsePaymentValid drops any answer while the
        // flag is set.
        App.getSingletonValidation().setEsConfirmacion(false);
        showProgress(R.string.payment_card_processing);
        presenter.requestPaymentValid(card);
    }

    /** Routes the validation as ActPaymentCard does: holder data, 3DS, or straight to the sale. */
    @Override
    public void responsePaymentValid(String responseBody) {
        if (App.getSingletonValidation().isEsConfirmacion()) {
            return;
        }
        JsonObject response = JsonParser.parseString(responseBody).getAsJsonObject();
        JsonObject header = response.getAsJsonObject("encabezado");
        // This header code asks for the holder's phone and mail. The two fields appear, the
        // server's message shows, and the user sends the card again.
        if ("01CPAE003".equals(header.get("codigo").getAsString())) {
            dismissProgress();
            binding.iContentFormPaymentCard.etCardPhone.setVisibility(View.VISIBLE);
            binding.iContentFormPaymentCard.etCardEmail.setVisibility(View.VISIBLE);
            showError(header.get("mensaje").getAsString());
            return;
        }
        JsonObject content = response.getAsJsonObject("contenido");
        PaymentCardFactory.setValidationDataDefault(content);
        // xml or strXmlParameters content sends the whole body to the 3DS screen. html content
        // goes to the Amex form with its challenge flag. Neither means no 3DS, and the sale is
        // requested at once.
        if (content.has("xml") || content.has("strXmlParameters")) {
            startActivityForResult(PaymentCardFactory.createIntent3DS(this, responseBody), REQUEST_3DS);
        } else if (content.has("html")) {
            startActivityForResult(PaymentCardFactory.createIntent3DSAmex(this,
                    content.get("html").getAsString(), content.get("conDesafio").getAsBoolean()), REQUEST_3DS);
        } else {
            PaymentCardFactory.setValidationDataDefaultNot3DS(content);
            presenter.requestConfirmationSale();
        }
    }

    /** The 3DS step's outcome: "0" goes on to the sale, any other code is a failed try. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_3DS) {
            return;
        }
        // A cancelled step or missing data only hides the progress; no try is counted and the form
        // stays open.
        if (resultCode != RESULT_OK || data == null) {
            dismissProgress();
            return;
        }
        String code = data.getStringExtra("RESULT_CONSULTATION");
        if ("0".equals(code)) {
            presenter.requestConfirmationSale();
            return;
        }
        String message = getString(R.string.frag_payment_card_tdc_invalid);
        String body = data.getStringExtra("RESULT_CONSULTATION_RESPONSE_BODY_JSON");
        // A JSON body supplies its header message, any other non-null body is shown as is, and
        // null keeps the default text.
        if (body != null && body.trim().startsWith("{")) {
            message = JsonParser.parseString(body).getAsJsonObject()
                    .getAsJsonObject("encabezado").get("mensaje").getAsString();
        } else if (body != null) {
            message = body;
        }
        // The 3DS result code becomes the dialog title.
        failedTry(code, message);
    }

    @Override
    public void responseConfirmedSale(PaymentCardMain responseConfirmedSale) {
        dismissProgress();
        // Roles 1 and 2 go to the affiliate thank-you screen, which gets only the operation
        // number, the total and the trip calendar.
        boolean affiliate = App.mPreferences.getRol() == 1 || App.mPreferences.getRol() == 2;
        Intent thankYou = new Intent(this, affiliate ? ActThankYouPaymentAfiliado.class : ActThankYouPayment.class);
        thankYou.putExtra("NUMBER_OPERATION", responseConfirmedSale.getNumeroOperacion());
        thankYou.putExtra("TOTAL_AMOUNT", responseConfirmedSale.getImporteTotal());
        thankYou.putExtra("CALENDAR_TRAVEL", PaymentFactory.createCalendarTravels(
                responseConfirmedSale.getCorridaIda(), responseConfirmedSale.getCorridaRegreso()));
        if (!affiliate) {
            // The user name comes from the first ticket of the outbound trip, and only when that
            // trip has tickets.
            if (responseConfirmedSale.getCorridaIda() != null && !responseConfirmedSale.getCorridaIda().getBoletos().isEmpty()) {
                thankYou.putExtra("USER_NAME", responseConfirmedSale.getCorridaIda().getBoletos().get(0).getNombrePasajero());
            }
            thankYou.putExtra("USER_EMAILL", App.mPreferences.getMail());
            thankYou.putExtra("PURCHASE_DETAIL", purchaseDetail);
        }
        startActivity(thankYou);
        Intent result = new Intent();
        // RESULT_OK with the flag false tells the caller the sale went through, along with its
        // number and total.
        result.putExtra(REMOVE_CREDIT_DEBIT_PAYMENT_OPTION, false);
        result.putExtra("NUMBER_OPERATION", responseConfirmedSale.getNumeroOperacion());
        result.putExtra("TOTAL_AMOUNT", responseConfirmedSale.getImporteTotal());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onError(String title, String message) {
        // Every presenter error counts as a failed try, and its title becomes the dialog's.
        failedTry(title, message);
    }

    /** Counts the failed try and shows its error; at the limit, accepting drops card payment. */
    private void failedTry(String title, String message) {
        dismissProgress();
        App.getSingletonValidation().setEsConfirmacion(false);
        // Clears the validation state so the next pay starts from nothing.
        App.getSingletonValidation().cleanAll();
        // With two earlier failures this one makes 3, which reaches the limit, so accepting closes
        // the screen with the remove flag true. Below the limit, accepting only closes the dialog
        // and the form stays open.
        int tries = SingletonHelper.getCreditDebitPaymentOptionTries() + 1;
        SingletonHelper.setCreditDebitPaymentOptionTries(tries);
        showError(message);
        // Not cancelable, so the limit check runs only through the accept button.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.frag_dialog_message_accept, (dialog, which) -> {
                    if (tries >= CREDIT_DEBIT_PAYMENT_OPTION_TRIES_COUNTER) {
                        setResult(RESULT_OK, new Intent().putExtra(REMOVE_CREDIT_DEBIT_PAYMENT_OPTION, true));
                        finish();
                    }
                })
                .show();
    }

    private void showError(String message) {
        binding.iContentFormPaymentCard.tvCardError.setText(message);
        binding.iContentFormPaymentCard.tvCardError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworKFailure(int errorType) {
        dismissProgress();
        // errorType is a string resource id. Network failures show inline and do not count as
        // tries.
        showError(getString(errorType));
    }

    @Override
    public void message(int messageResId, boolean showTimer) {
        // The timer flag is not used here; the message is shown in the form's error line.
        showError(getString(messageResId));
    }

    @Override
    public void responseCountries(List<CountryBean> countryBeans) {
    }

    @Override
    public void responseBines(List<BinBean> binBeanList) {
    }
}

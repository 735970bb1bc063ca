/*
 * Drives the PayPal billing-agreement steps one at a time against the test server, each step
 * reporting through an Answer that records whichever callback arrives. run() starts one step with
 * a fresh Answer and spins the main looper until a value lands, so the steps chain strictly in
 * order. validate() must come first, because it sets the transaction ID and yields the access
 * token every later step passes, and createToken() must come before approval, agreement creation
 * and payment. The two tests split on whether the server approves the token before the agreement
 * is asked for.
 */
package com.alreto.ado.Utils.paypal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alreto.ado.Factory.payment.PaypalConfirmationBody;
import com.alreto.ado.Factory.payment.PaypalValidationBody;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.PaypalInterface;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.payment.PaymentPaypalBean;
import com.alreto.ado.ModelBeans.payment.PaypalConfirmationBean;
import com.alreto.ado.Presenters.payment.PaymentPaypalPresenter;
import com.alreto.ado.StandInTest;
import com.alreto.ado.Utils.paypal.entities.PaypalGetBillingAgreementResponse.Payer.PayerInfo;
import com.alreto.ado.Utils.paypal.entities.PaypalGetFinancingOptionsResponse.FinancingOptions.QualifyingFinancingOptions;
import com.alreto.ado.Utils.paypal.entities.PaypalPaymentResponse;
import com.alreto.ado.Utils.paypal.helpers.PaypalInstallmentOption;
import com.alreto.ado.core.utils.UtilsSecurity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;

/** The PayPal steps as ActPaymentPaypal chains them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaypalStepsTest extends StandInTest {

    /** Every PayPal task's callback and the screen's side of the presenter: keeps the answer. */
    private static class Answer implements PaypalInterface.ViewI, WSPaypalCancelBillingAgreement.Callback,
            WSPaypalCreateBillingAgreement.Callback, WSPaypalCreateBillingAgreementToken.Callback,
            WSPaypalGetBillingAgreementInfo.Callback, WSPaypalGetBillingAgreementTokenInfo.Callback,
            WSPaypalGetFinancingOptions.Callback, WSPaypalMakePayment.Callback {
        /**
         * Stays null until a success, failure or error callback fills it; run() waits for a
         * non-null value, so the progress callbacks below, which leave it alone, never end a wait.
         */
        Object value;

        public void onPrexEcute() {}
        public void onPreExecute() {}
        public void onPostExecute() {}
        public void onSuccess() { value = "cancelado"; }
        /**
         * Two-string successes keep both values in order; createToken uses element 0, and the
         * token-info step yields the pair asserted in the first test, whose second element is
         * passed on to the payment.
         */
        public void onSuccess(String first, String second) { value = new String[]{first, second}; }
        public void onSuccess(String id, PayerInfo payer, String merchantEmail) { value = new Object[]{id, payer, merchantEmail}; }
        public void onSuccess(List<QualifyingFinancingOptions> options) { value = options; }
        public void onSuccess(PaypalPaymentResponse response) { value = response; }
        /**
         * Failures are stored as "fallo " plus the code, which is the exact text the tests
         * compare, e.g. "fallo PENDING".
         */
        public void onFail(String errorCode) { value = "fallo " + errorCode; }
        public void responseValidation(PaymentPaypalBean bean) { value = bean; }
        public void responseConfirmation(PaypalConfirmationBean bean) { value = bean; }
        public void message(int messageRes, boolean showDialog) {}
        public void onNetworKFailure(int requestCodeAPI) { value = requestCodeAPI; }
        public void onError(String title, String message) { value = message; }
    }

    /**
     * The value is cast to whatever the caller assigns it to, so a mismatch shows up as a
     * ClassCastException at the call site; a step whose callback never fills the value fails in
     * await after ten seconds.
     */
    @SuppressWarnings("unchecked")
    private static <T> T run(Consumer<Answer> start) {
        Answer answer = new Answer();
        start.accept(answer);
        await(() -> answer.value != null);
        return (T) answer.value;
    }

    /** The app server's validation, both calls, as the screen makes them; returns the PayPal access token. */
    private static String validate(String purchase) {
        SingletonHelper.setTransactionID(purchase);
        PaypalValidationBody body = new PaypalValidationBody(null);
        PaymentPaypalBean bean = run(answer -> new PaymentPaypalPresenter(answer).requestValidation(body));
        // The second validation sees this cmid because its lambda captures the same body object
        // that the first call used.
        body.setCmid("cmid-" + purchase);
        run(answer -> new PaymentPaypalPresenter(answer).requestValidation(body));
        // Only the first answer's access token is decrypted; the second call's answer is dropped.
        return UtilsSecurity.decryptAESM("AES_KEY_PLACEHOLDER", bean.getAccessToken());
    }

    private static String createToken(String accessToken) {
        String[] token = run(answer -> {
            WSPaypalCreateBillingAgreementToken task = new WSPaypalCreateBillingAgreementToken(answer);
            task.setPackageName("com.alreto.ado");
            task.execute(accessToken);
        });
        // The token arrives through the two-string success, and its first element is the
        // billing-agreement token.
        return token[0];
    }

    private static Object confirm(String billingAgreementId, PaypalInstallmentOption option) {
        PurchaseDetailBean purchase = new PurchaseDetailBean();
        purchase.setSubtotal(1000f);
        purchase.setTotal(1160f);
        // The cmid is rebuilt from the transaction ID that validate() stored, so confirm refers to
        // the purchase validated earlier in the same test.
        PaypalConfirmationBody body = new PaypalConfirmationBody(purchase, "cmid-" + SingletonHelper.getTransactionID(), billingAgreementId);
        body.setPaymentOption(option);
        return run(answer -> new PaymentPaypalPresenter(answer).requestConfirmation(body));
    }

    @Test
    public void anAgreementTheBuyerApprovedPaysInMonthsUntilCancelled() {
        String accessToken = validate("70001");
        String token = createToken(accessToken);
        // The server marks the token approved, as the buyer would on PayPal's page; without this
        // the token-info and agreement steps fail, as the second test shows.
        server.paypal().approveBillingAgreementToken(token);
        String[] tokenInfo = run(answer -> new WSPaypalGetBillingAgreementTokenInfo(answer).execute(accessToken, token));
        assertArrayEquals(new String[]{"MX", "MERCHADO01"}, tokenInfo);
        // The three-value success yields the agreement id first and the payer second, and the
        // payer's e-mail is then read from PayerInfo.
        Object[] agreement = run(answer -> new WSPaypalCreateBillingAgreement(answer).execute(accessToken, token));
        String baId = (String) agreement[0];
        PayerInfo payer = (PayerInfo) agreement[1];
        assertEquals("carla.nunez@correo.test", payer.getEmail());

        // The amount is passed with a thousands separator. Option 1 is the three-month term:
        // 1160.00 / 3 = 386.666…, which rounds to 386.67.
        List<QualifyingFinancingOptions> options = run(answer -> new WSPaypalGetFinancingOptions(accessToken, "1,160.00", baId, answer).execute());
        assertEquals(3, options.size());
        assertEquals(3, options.get(1).getCreditFinancing().getTerm());
        assertEquals("386.67", options.get(1).getMonthlyPayment().getValue());
        PaypalPaymentResponse payment = run(answer -> {
            // The total of 1160.00 is the subtotal of 1000.00 plus 160.00; the merchant value
            // comes from the token info, and the term and monthly amount come from option 1.
            WSPaypalMakePayment task = new WSPaypalMakePayment("cmid-70001", tokenInfo[1], baId, "1160.00", "1000.00",
                    "160.00", "F-1", "carla.nunez@correo.test", payer, "MX", "3", "386.67", "MXN");
            task.setCallback(answer);
            task.execute();
        });
        assertEquals("approved", payment.getState());
        // The app server's confirmation uses six months, 1160 / 6 = 193.33 after rounding, and the
        // sale number equals the transaction ID set by validate("70001").
        PaypalConfirmationBean sale = (PaypalConfirmationBean) confirm(baId, new PaypalInstallmentOption(6, "193.33", "MXN"));
        assertEquals("70001", sale.getNumeroOperacion());
        assertEquals("1160.00", sale.getImporteTotal());

        assertEquals("cancelado", run(answer -> new WSPaypalCancelBillingAgreement(answer).execute(accessToken, baId)));
        // After cancelling, the agreement info's first value holds the state CANCELLED, and a
        // financing query on the same agreement then fails.
        Object[] cancelled = run(answer -> new WSPaypalGetBillingAgreementInfo(answer).execute(accessToken, baId));
        assertEquals("CANCELLED", cancelled[0]);
        assertEquals("fallo AGREEMENT_NOT_ACTIVE", run(answer -> new WSPaypalGetFinancingOptions(accessToken, "1,160.00", baId, answer).execute()));
    }

    @Test
    public void withoutTheBuyersApprovalThereIsNoAgreementAndThePaymentIsRefused() {
        String accessToken = validate("70002");
        String token = createToken(accessToken);
        assertEquals("fallo PENDING", run(answer -> new WSPaypalGetBillingAgreementTokenInfo(answer).execute(accessToken, token)));
        assertEquals("fallo TOKEN_NOT_APPROVED", run(answer -> new WSPaypalCreateBillingAgreement(answer).execute(accessToken, token)));
        // Confirming with an empty agreement id and no installment option ends in onError, and its
        // message is what confirm returns.
        assertEquals("Tu cuenta de PayPal no ha aprobado el pago", confirm("", null));
    }
}

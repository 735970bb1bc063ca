package com.alreto.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for PayPal, an outside payment provider that cannot be had here, and for the app
 * server's PayPal side (part of StandInServer). It is not PayPal: a plain replacement with
 * in-memory state that lets the app's PayPal steps run. Under /paypal/ it answers the app's
 * PayPal REST calls, each with an access token the app server handed out: billing agreement
 * tokens (created PENDING), billing agreements (only from a token the buyer approved; read,
 * cancelled), the financing options (months) for an amount, and payments charged to an ACTIVE
 * agreement. Nothing is approved on its own: the buyer's approval on PayPal's page is a test's
 * call to approveBillingAgreementToken. The app server's side: the validation (the PayPal access
 * token, AES-encrypted, for the purchase; then the device's data-collector id) and the
 * confirmation (charges the purchase to the buyer's agreement). Buyer, merchant and terms come
 * from the data file's "paypal".
 */
public class PaypalDesk {
    /** The passphrase the app decrypts the access token with (UtilsSecurity.decryptAESM). */
    private static final String PASSPHRASE = "AES_KEY_PLACEHOLDER";

    private final JsonObject buyer;
    private final JsonObject merchant;
    private final JsonArray terms;
    private final Set<String> accessTokens = new HashSet<>();
    /** Per purchase (idTransaccion): its access token and, once sent, the device's cmid. */
    private final Map<String, String[]> validations = new HashMap<>();
    private final Map<String, JsonObject> agreementTokens = new HashMap<>();
    private final Map<String, JsonObject> agreements = new HashMap<>();
    /** Payments by invoice number: an invoice is paid once. */
    private final Map<String, JsonObject> payments = new HashMap<>();

    PaypalDesk(JsonObject data) {
        buyer = data.getAsJsonObject("comprador");
        merchant = data.getAsJsonObject("comercio");
        terms = data.getAsJsonArray("plazos");
    }

    /**
     * The buyer approves the billing agreement token on PayPal's page (a test's own call); returns
     * the address PayPal then sends the browser to, the app's return_url.
     */
    public synchronized String approveBillingAgreementToken(String token) {
        JsonObject agreementToken = agreementTokens.get(token);
        if (agreementToken == null || !"PENDING".equals(agreementToken.get("state").getAsString())) {
            throw new IllegalArgumentException("No pending billing agreement token " + token);
        }
        agreementToken.addProperty("state", "APPROVED");
        agreementToken.add("payer", payer());
        return agreementToken.remove("return_url").getAsString();
    }

    /** Handles the calls under /paypal/, answering PayPal's errors as {"name","message"}. */
    synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            JsonObject body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                status = 201;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !accessTokens.contains(authorization.replace("Bearer ", ""))) {
                throw new StandInServer.Failure(401, "AUTHENTICATION_FAILURE", "El token de acceso no es válido");
            }
            answer = route(exchange, exchange.getRequestURI().getPath().substring("/paypal/".length()), body);
        } catch (StandInServer.Failure failure) {
            status = failure.status;
            answer = new JsonObject();
            answer.addProperty("name", failure.code);
            answer.addProperty("message", failure.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
            answer.addProperty("name", "MALFORMED_REQUEST");
            answer.addProperty("message", String.valueOf(e.getMessage()));
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(HttpExchange exchange, String path, JsonObject body) {
        String[] parts = path.split("/");
        if (path.equals("v1/billing-agreements/agreement-tokens") && body != null) {
            return createAgreementToken(exchange.getRequestHeaders().getFirst("Host"), body);
        }
        if (path.startsWith("v1/billing-agreements/agreement-tokens/") && body == null) {
            return found(agreementTokens, parts[3]);
        }
        if (path.equals("v1/billing-agreements/agreements") && body != null) {
            return createAgreement(body.get("token_id").getAsString());
        }
        if (path.startsWith("v1/billing-agreements/agreements/") && parts.length == 4 && body == null) {
            return found(agreements, parts[3]);
        }
        if (path.startsWith("v1/billing-agreements/agreements/") && path.endsWith("/cancel") && body != null) {
            activeAgreement(parts[3]).addProperty("state", "CANCELLED");
            return new JsonObject();
        }
        if (path.equals("v1/credit/calculated-financing-options") && body != null) {
            return financingOptions(body);
        }
        if (path.equals("v1/payments/payment") && body != null) {
            return payment(body, exchange.getRequestHeaders().getFirst("PayPal-Client-Metadata-Id"));
        }
        throw new StandInServer.Failure(404, "RESOURCE_NOT_FOUND", "No existe " + path);
    }

    private static JsonObject found(Map<String, JsonObject> store, String id) {
        JsonObject item = store.get(id);
        if (item == null) {
            throw new StandInServer.Failure(404, "RESOURCE_NOT_FOUND", "No existe " + id);
        }
        return item;
    }

    private static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 17).toUpperCase();
    }

    private JsonObject payer() {
        JsonObject payer = new JsonObject();
        payer.add("payer_info", buyer.deepCopy());
        return payer;
    }

    private JsonObject merchant() {
        JsonObject payee = new JsonObject();
        payee.add("payee_info", merchant.deepCopy());
        return payee;
    }

    /** A token for the buyer to approve on PayPal's page (the approval URL), PENDING until then. */
    private JsonObject createAgreementToken(String host, JsonObject body) {
        String id = newId("BA-");
        JsonObject agreementToken = new JsonObject();
        agreementToken.addProperty("token_id", id);
        agreementToken.add("return_url", body.getAsJsonObject("plan").getAsJsonObject("merchant_preferences").get("return_url"));
        agreementToken.addProperty("state", "PENDING");
        agreementToken.add("merchant", merchant());
        agreementTokens.put(id, agreementToken);
        JsonObject link = new JsonObject();
        link.addProperty("href", "http://" + host + "/paypal/checkoutnow?ba_token=" + id);
        link.addProperty("rel", "approval_url");
        JsonArray links = new JsonArray();
        links.add(link);
        JsonObject answer = new JsonObject();
        answer.addProperty("token_id", id);
        answer.add("links", links);
        return answer;
    }

    /** An ACTIVE agreement from a token the buyer approved; each token makes one agreement. */
    private JsonObject createAgreement(String tokenId) {
        JsonObject agreementToken = found(agreementTokens, tokenId);
        if (!"APPROVED".equals(agreementToken.get("state").getAsString())) {
            throw new StandInServer.Failure(422, "TOKEN_NOT_APPROVED", "El comprador no ha aprobado el acuerdo");
        }
        agreementToken.addProperty("state", "USED");
        JsonObject agreement = new JsonObject();
        agreement.addProperty("id", newId("B-"));
        agreement.addProperty("state", "ACTIVE");
        agreement.add("payer", agreementToken.get("payer"));
        agreement.add("merchant", merchant());
        agreements.put(agreement.get("id").getAsString(), agreement);
        return agreement;
    }

    private JsonObject activeAgreement(String id) {
        JsonObject agreement = agreements.get(id);
        if (agreement == null || !"ACTIVE".equals(agreement.get("state").getAsString())) {
            throw new StandInServer.Failure(422, "AGREEMENT_NOT_ACTIVE", "El acuerdo de PayPal no está activo");
        }
        return agreement;
    }

    private static BigDecimal money(String value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    /** The terms (months) an amount can be paid in: one payment, and each term whose minimum it reaches. */
    private JsonArray optionsFor(BigDecimal amount) {
        JsonArray options = new JsonArray();
        options.add(option(amount, 1));
        for (JsonElement term : terms) {
            if (amount.compareTo(term.getAsJsonObject().get("montoMinimo").getAsBigDecimal()) >= 0) {
                options.add(option(amount, term.getAsJsonObject().get("plazo").getAsInt()));
            }
        }
        return options;
    }

    private static JsonObject option(BigDecimal amount, int term) {
        JsonObject credit = new JsonObject();
        credit.addProperty("term", term);
        JsonObject monthly = new JsonObject();
        monthly.addProperty("value", amount.divide(BigDecimal.valueOf(term), 2, RoundingMode.HALF_UP).toPlainString());
        monthly.addProperty("currency_code", "MXN");
        JsonObject option = new JsonObject();
        option.add("credit_financing", credit);
        option.add("monthly_payment", monthly);
        return option;
    }

    private JsonObject financingOptions(JsonObject body) {
        activeAgreement(body.getAsJsonObject("funding_instrument").getAsJsonObject("billing_agreement")
                .get("billing_agreement_id").getAsString());
        BigDecimal amount = money(body.getAsJsonObject("transaction_amount").get("value").getAsString());
        if (amount.signum() <= 0) {
            throw new StandInServer.Failure(422, "INVALID_AMOUNT", "El monto debe ser mayor que cero");
        }
        JsonObject financing = new JsonObject();
        financing.add("qualifying_financing_options", optionsFor(amount));
        JsonArray list = new JsonArray();
        list.add(financing);
        JsonObject answer = new JsonObject();
        answer.add("financing_options", list);
        return answer;
    }

    /**
     * Charges the total to an ACTIVE agreement for the merchant, in a term offered for the total,
     * once per invoice; the payment is approved and its sale completed.
     */
    private JsonObject charge(String agreementId, String merchantId, BigDecimal total, int term, String invoice) {
        activeAgreement(agreementId);
        if (!merchant.get("merchant_id").getAsString().equals(merchantId)) {
            throw new StandInServer.Failure(422, "PAYEE_ACCOUNT_INVALID", "El comercio no existe");
        }
        if (invoice == null || payments.containsKey(invoice)) {
            throw new StandInServer.Failure(422, "DUPLICATE_INVOICE_ID", "La compra ya se pagó o no tiene folio");
        }
        boolean offered = false;
        for (JsonElement option : optionsFor(total)) {
            offered |= option.getAsJsonObject().getAsJsonObject("credit_financing").get("term").getAsInt() == term;
        }
        if (!offered) {
            throw new StandInServer.Failure(422, "INSTALLMENT_NOT_OFFERED", "El plazo no está disponible para este monto");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("id", newId("PAYID-"));
        payment.addProperty("state", "approved");
        payment.addProperty("sale_id", newId(""));
        payment.addProperty("billing_agreement_id", agreementId);
        payment.addProperty("total", total.toPlainString());
        payment.addProperty("term", term);
        payments.put(invoice, payment);
        return payment;
    }

    private JsonObject payment(JsonObject body, String clientMetadataId) {
        if (clientMetadataId == null || clientMetadataId.isEmpty()) {
            throw new StandInServer.Failure(400, "VALIDATION_ERROR", "Falta el identificador del dispositivo");
        }
        JsonObject billing = body.getAsJsonObject("payer").getAsJsonArray("funding_instruments").get(0)
                .getAsJsonObject().getAsJsonObject("billing");
        JsonObject transaction = body.getAsJsonArray("transactions").get(0).getAsJsonObject();
        JsonObject amount = transaction.getAsJsonObject("amount");
        BigDecimal total = money(amount.get("total").getAsString());
        BigDecimal parts = money(amount.getAsJsonObject("details").get("subtotal").getAsString())
                .add(money(amount.getAsJsonObject("details").get("tax").getAsString()));
        if (total.compareTo(parts) != 0) {
            throw new StandInServer.Failure(422, "TRANSACTION_AMOUNT_MISMATCH", "El total no es el subtotal más impuestos");
        }
        return charge(billing.get("billing_agreement_id").getAsString(),
                transaction.getAsJsonObject("payee").get("merchant_id").getAsString(), total,
                billing.getAsJsonObject("selected_installment_option").get("term").getAsInt(),
                transaction.get("invoice_number").getAsString());
    }

    private static String encrypt(String text) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(PASSPHRASE.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String purchase(JsonObject body) {
        if (body.get("idTransaccion") == null || body.get("idTransaccion").isJsonNull()) {
            throw new StandInServer.Failure(400, "01PAYE001", "No hay una compra en curso");
        }
        return body.get("idTransaccion").getAsString();
    }

    /**
     * The app server's validation: the first call (no cmid) hands out a PayPal access token for the
     * purchase; the second keeps the device's data-collector id (cmid) for it.
     */
    synchronized JsonObject validation(JsonObject body) {
        String purchase = purchase(body);
        String[] validation = validations.get(purchase);
        if (!body.has("cmid")) {
            validation = new String[]{UUID.randomUUID().toString(), null};
            accessTokens.add(validation[0]);
            validations.put(purchase, validation);
        } else if (validation == null) {
            throw new StandInServer.Failure(400, "01PAYE002", "Primero solicita el acceso a PayPal");
        } else {
            validation[1] = body.get("cmid").getAsString();
        }
        JsonObject content = new JsonObject();
        content.addProperty("accessToken", encrypt(validation[0]));
        return content;
    }

    /**
     * The app server's confirmation: charges the purchase's total to the buyer's billing agreement,
     * in the months chosen, from the device that was validated for the purchase.
     */
    synchronized JsonObject confirmation(JsonObject body) {
        String purchase = purchase(body);
        String[] validation = validations.get(purchase);
        String cmid = body.has("cmid") ? body.get("cmid").getAsString() : null;
        if (validation == null || validation[1] == null || !validation[1].equals(cmid)) {
            throw new StandInServer.Failure(400, "01PAYE003", "La compra no se validó con PayPal desde este dispositivo");
        }
        String agreementId = body.has("billingAgreementId") ? body.get("billingAgreementId").getAsString() : "";
        JsonObject agreement = agreements.get(agreementId);
        if (agreement == null || !"ACTIVE".equals(agreement.get("state").getAsString())) {
            throw new StandInServer.Failure(402, "01PAYE004", "Tu cuenta de PayPal no ha aprobado el pago");
        }
        int term = body.has("opcionPago") ? body.getAsJsonObject("opcionPago").get("term").getAsInt() : 1;
        BigDecimal total = money(body.get("total").getAsString());
        JsonObject payment = charge(agreementId, merchant.get("merchant_id").getAsString(), total, term, purchase);
        JsonObject content = new JsonObject();
        content.addProperty("numeroOperacion", purchase);
        content.addProperty("numeroAutorizacion", payment.get("sale_id").getAsString());
        content.addProperty("importeTotal", total.toPlainString());
        return content;
    }
}

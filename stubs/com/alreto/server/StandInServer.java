package com.alreto.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's servers, which cannot be had here: a small HTTP server on this machine
 * (localhost) with an in-memory store seeded from stubs/server-data.json. It answers the app's
 * calls in the envelope the app reads ({"encabezado":{"codigo","mensaje"},"contenido"}, or
 * "message" for notices) and checks what it is sent. Mail it would send to a customer (a sign-up's
 * verification code, a new password) is printed and kept for lastMailTo. Each completed sale (card,
 * PayPal, Mercado Pago, wallet, affiliate account) becomes the buyer's trip (TripsDesk.sold). Runs and seats are
 * RunsDesk's; PayPal and the app server's PayPal side are PaypalDesk's; Mercado Pago's checkout
 * references MercadoPagoDesk's. It also stands for the AWS service that takes the Salesforce
 * marketing pushes (/aws/salesforce/push), kept for salesforcePushes. Start:
 * StandInServer.start(port), or run main.
 */
public class StandInServer {
    public static final int DEFAULT_PORT = 8089;
    private static final String OK = "000";

    private final HttpServer server;
    private final JsonObject config;
    private final Map<String, JsonObject> affiliates = new HashMap<>();
    private final Map<String, JsonObject> wallets = new HashMap<>();
    private final Map<String, JsonObject> customers = new HashMap<>();
    private final JsonArray socialCodes;
    private final JsonArray customerPermissions;
    private final JsonArray countries;
    private final JsonObject places;
    private final RunsDesk runs;
    private final CouponDesk coupons;
    private final PaypalDesk paypal;
    private final JsonArray salesforcePushes = new JsonArray();
    private final MercadoPagoDesk mercadoPago;
    private final WalletDesk wallet;
    private final PaymentsDesk payments;
    private final CardDesk card;
    private final TripsDesk trips;
    private final CancellationDesk cancellations;
    private final Map<String, String> customerSessions = new HashMap<>();
    private final Map<String, String> verificationCodes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<Integer, String> keys = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StandInServer(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        config = data.getAsJsonObject("config");
        for (JsonElement affiliate : data.getAsJsonArray("affiliates")) {
            affiliates.put(affiliate.getAsJsonObject().get("usuario").getAsString(), affiliate.getAsJsonObject());
        }
        for (JsonElement wallet : data.getAsJsonArray("wallets")) {
            wallets.put(wallet.getAsJsonObject().get("idWallet").getAsString(), wallet.getAsJsonObject());
        }
        for (JsonElement customer : data.getAsJsonArray("customers")) {
            customers.put(customer.getAsJsonObject().get("usuario").getAsString(), customer.getAsJsonObject());
        }
        socialCodes = data.getAsJsonArray("socialCodes");
        customerPermissions = data.getAsJsonArray("customerPermissions");
        countries = data.getAsJsonArray("countries");
        places = data.getAsJsonObject("places");
        trips = new TripsDesk(data);
        runs = new RunsDesk(data, trips);
        coupons = new CouponDesk(data.getAsJsonArray("cupones"), runs);
        paypal = new PaypalDesk(data.getAsJsonObject("paypal"));
        wallet = new WalletDesk(wallets, this::mail);
        cancellations = new CancellationDesk(trips, wallet, wallets);
        mercadoPago = new MercadoPagoDesk("http://localhost:" + port + "/mercadoPago/checkout/");
        payments = new PaymentsDesk(data.getAsJsonArray("pagos"), this::mail);
        card = new CardDesk(data.getAsJsonObject("tarjetas"), "http://localhost:" + port + "/");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/paypal/", paypal::handle);
        server.createContext("/api/jsonws/", trips::article);
        server.createContext("/descargaBoleto", trips::download);
        server.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, System.getProperty("standin.data", "stubs/server-data.json"));
    }

    /** The PayPal stand-in, where a test approves a billing agreement token as the buyer. */
    public PaypalDesk paypal() {
        return paypal;
    }

    /** The card and transfer side, where a test approves a card charge as the bank. */
    public CardDesk card() {
        return card;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in server on http://localhost:" + (args.length > 0 ? args[0] : DEFAULT_PORT) + "/");
    }

    /** Raised by a handler to answer with an error envelope. */
    static class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            JsonObject body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            answer = route(exchange.getRequestURI().getPath(), body,
                    authorization == null ? "" : authorization.replace("Bearer ", ""));
        } catch (Failure failure) {
            status = failure.status;
            answer = envelope(failure.code, failure.getMessage(), null);
        } catch (RuntimeException e) {
            status = 400;
            answer = envelope("400", "Solicitud no válida: " + e.getMessage(), null);
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String path, JsonObject body, String token) {
        switch (path) {
            case "/configuracion":
                return envelope(OK, "OK", config);
            case "/codigoCifrado":
                return encryptionKey();
            case "/afiliados/login":
                return loginAffiliate(body);
            case "/afiliados/cambioContrasenia":
                return changeAffiliatePassword(body);
            case "/afiliados/logout":
                sessions.values().removeIf(user -> user.equals(body.get("usuario").getAsString()));
                return envelope(OK, "Sesión cerrada", null);
            case "/afiliados/saldo":
                return affiliateBalance(body, token);
            case "/afiliados/validarPago":
                return validateAffiliatePayment(body);
            case "/wallet/saldo":
                return walletBalance(body);
            case "/wallet/validarNip":
                return wallet.validateNip(body);
            case "/wallet/venta":
                JsonObject walletSale = wallet.confirmSale(body);
                trips.sold(wallet.sale(walletSale.getAsJsonObject("result").get("numeroOperacion").getAsString()), body, "Monedero");
                return walletSale;
            case "/wallet/venta/estatus":
                return wallet.saleStatus(body);
            case "/wallet/recuperarNip":
                return wallet.recoverNip(body);
            case "/wallet/historial":
                return wallet.history(body);
            case "/wallet/cancelacion":
                return cancellations.cancel(body);
            case "/wallet/cancelacion/estatus":
                return cancellations.status(body);
            case "/usuarios/login":
                return loginCustomer(body);
            case "/usuarios/loginRedSocial":
                return loginSocialNetwork(body);
            case "/usuarios/logout":
                return logoutCustomer(body);
            case "/usuarios/datosCliente":
                return clientData(body, token);
            case "/origenes":
                return envelope(OK, "OK", placesOf(routeEnds(0, null)));
            case "/destinos":
                return destinations(body);
            case "/paises":
                return envelope(OK, "OK", countries);
            case "/usuarios/cambioContrasenia":
                return changeCustomerPassword(body, token);
            case "/usuarios/pasajeros":
                return envelope(OK, "OK", passengers(sessionCustomer(token, "idUsuario", body.get("idUsuario").getAsString())));
            case "/usuarios/pasajeros/operaciones":
                return passengerOperations(body, token);
            case "/usuarios/favoritos":
                return envelope(OK, "OK", favorites(sessionCustomer(token, "idUsuario", body.get("idUsuario").getAsString())));
            case "/usuarios/favoritos/operaciones":
                return favoriteOperations(body, token);
            case "/usuarios/perfil":
                return profile(body, token);
            case "/usuarios/promociones":
                sessionCustomer(token, "idUsuario", body.get("idUsuario").getAsString()).add("promociones", body.get("promociones"));
                return envelope(OK, "Preferencia guardada", null);
            case "/usuarios/codigoVerificacion":
                return verificationCode(body);
            case "/usuarios/registro":
                return registerCustomer(body);
            case "/usuarios/recuperarContrasenia":
                return restorePassword(body);
            case "/aws/salesforce/push":
                salesforcePushes.add(body);
                JsonObject event = new JsonObject();
                event.addProperty("eventInstanceId", UUID.randomUUID().toString());
                return event;
            case "/corridas":
                return envelope(OK, "OK", runs.search(body));
            case "/corridas/asientos":
                return envelope(OK, "OK", runs.seats(body));
            case "/corridas/bloquearAsientos":
                return envelope(OK, "Asientos bloqueados", runs.lock(body));
            case "/corridas/boletosParaCupon":
                return envelope(OK, "OK", runs.ticketsForCoupon(body));
            case "/cupones/aplicar":
                return envelope(OK, "Cupón aplicado", coupons.apply(body));
            case "/corridas/desbloquearAsientos":
                return envelope(OK, runs.unlock(body) + " asientos liberados", null);
            case "/pagos/paypal/validacion":
                return envelope(OK, "OK", paypal.validation(body));
            case "/pagos/paypal/confirmacion":
                return envelope(OK, "Pago realizado", trips.sold(paypal.confirmation(body), body, "PayPal"));
            case "/mercadoPago/referencia":
                return envelope(OK, "OK", new JsonPrimitive(mercadoPago.reference(body)));
            case "/mercadoPago/validarPago":
                return envelope(OK, "Pago aprobado", trips.sold(mercadoPago.validate(body), body, "Mercado Pago"));
            case "/pagos/metodos":
                return envelope(OK, "OK", payments.offered(body));
            case "/pagos/efectivo/reservacion":
                return envelope(OK, "Compra reservada", payments.reserve(body));
            case "/pagos/tarjeta/bines":
                return envelope(OK, "OK", card.bins(body));
            case "/pagos/tarjeta/validacion":
                return card.validate(body);
            case "/pagos/tarjeta/consulta":
                return card.consult(body);
            case "/pagos/tarjeta/confirmacion":
                return envelope(OK, "Venta confirmada", trips.sold(card.confirm(body), body, "Tarjeta de crédito o débito"));
            case "/pagos/transferencia/referencia":
                return envelope(OK, "OK", card.transferReference(body));
            case "/usuarios/viajes":
                return envelope(OK, "OK", trips.travels(sessionCustomer(token, "idUsuario", body.get("idUsuario").getAsString()).get("usuario").getAsString(), body));
            case "/viajes/detalle":
                return envelope(OK, "OK", trips.detail(body));
            case "/boletos/detalle":
                return envelope(OK, "OK", trips.ticket(body));
            case "/boletos/venta":
                return envelope(OK, "OK", trips.sale(body));
            case "/boletos/politicas":
                return envelope(OK, "OK", trips.policies(body));
            case "/boletos/cancelacion/transaccion":
                return envelope(OK, "OK", cancellations.transaction(body));
            case "/viajes/seguimiento":
                return envelope(OK, "OK", trips.follow(body));
            case "/usuarios/favoritos/alta":
                return envelope(OK, "Ruta guardada en tus favoritos", trips.addFavorite(sessionCustomer(token, "idUsuario", body.get("idUsuario").getAsString()), body));
            default:
                throw new Failure(404, "404", "No existe " + path);
        }
    }

    static JsonObject envelope(String code, String message, JsonElement content) {
        JsonObject header = new JsonObject();
        header.addProperty("codigo", code);
        header.addProperty("mensaje", message);
        JsonObject envelope = new JsonObject();
        envelope.add("encabezado", header);
        if (content != null) {
            envelope.add("contenido", content);
        }
        return envelope;
    }

    /** A one-time AES key ("valor") and the number that names it ("codigo"). */
    private JsonObject encryptionKey() {
        int code = 1000 + random.nextInt(9000);
        while (keys.containsKey(code)) {
            code = 1000 + random.nextInt(9000);
        }
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        keys.put(code, key);
        JsonObject content = new JsonObject();
        content.addProperty("codigo", String.valueOf(code));
        content.addProperty("valor", key);
        return envelope(OK, "OK", content);
    }

    /** Decrypts what the app encrypted with UtilsSecurity.encryptAES under the key. */
    static String decryptAES(String cipherText, String key) {
        return decryptAES(cipherText, key, "01AFVE005", "No se pudo descifrar la contraseña");
    }

    /** Decrypts what the app encrypted with UtilsSecurity.encryptAES; what can't be decrypted fails with the code and message. */
    static String decryptAES(String cipherText, String key, String failureCode, String failureMessage) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Failure(400, failureCode, failureMessage);
        }
    }

    private String takeKey(JsonObject body) {
        String key = keys.remove(body.get("llave").getAsInt());
        if (key == null) {
            throw new Failure(400, "01AFVE005", "La llave de cifrado no es válida");
        }
        return key;
    }

    private JsonObject checkAffiliate(String user, String password) {
        JsonObject affiliate = affiliates.get(user);
        if (affiliate == null || !affiliate.get("contrasenia").getAsString().equals(password)) {
            throw new Failure(401, "01AFVE004", "Usuario o contraseña incorrectos");
        }
        return affiliate;
    }

    private JsonObject loginAffiliate(JsonObject body) {
        String key = takeKey(body);
        JsonObject affiliate = checkAffiliate(body.get("usuario").getAsString(),
                decryptAES(body.get("contrasenia").getAsString(), key));
        switch (affiliate.get("estado").getAsString()) {
            case "antiguo":
                return envelope("01USRA013", affiliate.get("nombre").getAsString()
                        + ", tu cuenta es del sistema anterior: regístrate de nuevo", null);
            case "cambiar":
                return envelope("01AFVE002", "Debes cambiar tu contraseña", null);
            case "vencido":
                JsonObject notice = new JsonObject();
                notice.addProperty("message", "01AFVE008|Tu contraseña ha vencido. Cámbiala para entrar.");
                return notice;
            default:
                break;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, affiliate.get("usuario").getAsString());
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"id", "numeroCuenta", "nombre", "apellidos", "correo", "idCuentaAfiliacion", "idPuntoVenta"}) {
            profile.add(field, affiliate.get(field));
        }
        profile.addProperty("saldo", String.format(java.util.Locale.US, "$ %.2f", affiliate.get("saldo").getAsDouble()));
        JsonObject password = new JsonObject();
        password.addProperty("fechaVencimiento", "2027-06-30");
        password.add("mensajeVencimiento", affiliate.get("mensajeVencimiento"));
        JsonObject content = new JsonObject();
        content.addProperty("aToken", token);
        content.addProperty("idSesion", token.substring(0, 8));
        content.add("rol", affiliate.get("rol"));
        content.add("perfil", profile);
        content.add("contrasenia", password);
        content.add("permisos", affiliate.get("permisos") == null ? new JsonArray() : affiliate.get("permisos"));
        return envelope(OK, "OK", content);
    }

    private JsonObject changeAffiliatePassword(JsonObject body) {
        String key = takeKey(body);
        JsonObject affiliate = checkAffiliate(body.get("usuario").getAsString(),
                decryptAES(body.get("contraseniaActual").getAsString(), key));
        String newPassword = decryptAES(body.get("contraseniaNueva").getAsString(), key);
        if (!newPassword.equals(decryptAES(body.get("contraseniaConfirmacion").getAsString(), key))) {
            throw new Failure(400, "01AFVE006", "La confirmación no coincide con la nueva contraseña");
        }
        if (newPassword.equals(affiliate.get("contrasenia").getAsString())) {
            throw new Failure(400, "01AFVE007", "La nueva contraseña debe ser distinta de la actual");
        }
        affiliate.addProperty("contrasenia", newPassword);
        affiliate.addProperty("estado", "activo");
        return envelope(OK, "Contraseña actualizada", null);
    }

    private JsonObject affiliateByAccount(long account) {
        for (JsonObject affiliate : affiliates.values()) {
            if (affiliate.get("numeroCuenta").getAsLong() == account) {
                return affiliate;
            }
        }
        throw new Failure(404, "01AFVE010", "La cuenta de afiliado no existe");
    }

    private static String amount(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    /** The balance of the session's affiliate's account, as a plain decimal; a closed session's token is refused. */
    private JsonObject affiliateBalance(JsonObject body, String token) {
        JsonObject affiliate = affiliateByAccount(body.get("numeroCuenta").getAsLong());
        if (!affiliate.get("usuario").getAsString().equals(sessions.get(token))) {
            throw new Failure(403, "01USRA007", "Los datos solicitados no corresponden a tu sesión");
        }
        JsonObject content = new JsonObject();
        content.addProperty("saldo", amount(affiliate.get("saldo").getAsDouble()));
        return envelope(OK, "OK", content);
    }

    /** Charges a purchase to the affiliate's account when its balance covers it. */
    private JsonObject validateAffiliatePayment(JsonObject body) {
        JsonObject affiliate = affiliateByAccount(body.get("numeCuentaAfiliado").getAsLong());
        if (!affiliate.get("id").getAsString().equals(body.get("idUsuarioAfiliado").getAsString())) {
            throw new Failure(403, "01AFVE011", "El usuario no pertenece a la cuenta de afiliado");
        }
        double total = Double.parseDouble(body.get("importeTotal").getAsString());
        double balance = affiliate.get("saldo").getAsDouble();
        if (total <= 0) {
            throw new Failure(400, "01AFVE012", "El importe de la compra no es válido");
        }
        if (total > balance) {
            throw new Failure(400, "01AFVE013", "La cuenta tiene poco saldo para esta compra");
        }
        affiliate.addProperty("saldo", balance - total);
        JsonObject content = new JsonObject();
        content.addProperty("numeroOperacion", String.valueOf(100000 + random.nextInt(900000)));
        content.addProperty("numeroAutorizacion", String.valueOf(100000 + random.nextInt(900000)));
        content.addProperty("importeTotal", amount(total));
        content.add("corridaIda", new JsonObject());
        trips.sold(content, body, "Cuenta de afiliado");
        return envelope(OK, "OK", content);
    }

    /** The wallet's balance, in the English envelope ("result") that the wallet API uses. */
    private JsonObject walletBalance(JsonObject body) {
        JsonObject wallet = wallets.get(body.get("idWallet").getAsString());
        if (wallet == null) {
            throw new Failure(404, "01MONE001", "El monedero no existe");
        }
        JsonObject result = new JsonObject();
        result.add("idWallet", wallet.get("idWallet"));
        result.add("walletBalance", wallet.get("saldo"));
        result.add("walletBalanceExpiration", wallet.get("vencimiento"));
        result.addProperty("statusWallet", "ACTIVO");
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /** The last mail the stand-in sent to this address, or null. */
    /** The Salesforce pushes received (the AWS service's), oldest first. */
    public synchronized JsonArray salesforcePushes() {
        return salesforcePushes.deepCopy();
    }

    /** Whether a seat of a run on a date ("dd/MM/yyyy") is locked now. */
    public synchronized boolean isSeatLocked(String idCorrida, String date, int seat) {
        return runs.isLocked(idCorrida, date, seat);
    }

    /** Approves the Mercado Pago payment of a checkout reference (the last part of its address). */
    public synchronized void payReference(String id) {
        mercadoPago.pay(id);
    }

    public synchronized String lastMailTo(String email) {
        return outbox.get(email);
    }

    private void mail(String email, String text) {
        outbox.put(email, text);
        System.out.println("[stand-in mail to " + email + "] " + text);
    }

    private JsonObject customer(JsonObject body, String field) {
        JsonObject customer = customers.get(body.get(field).getAsString());
        if (customer == null) {
            throw new Failure(404, "01USRA002", "El correo electrónico no existe en el registro. Intenta con uno más.");
        }
        return customer;
    }

    /** Opens a customer's session: the access token names the user in later calls. */
    private JsonObject openSession(JsonObject customer) {
        String token = UUID.randomUUID().toString();
        String session = token.substring(0, 8);
        sessions.put(token, customer.get("usuario").getAsString());
        customerSessions.put(session, token);
        JsonObject content = new JsonObject();
        content.add("idUsuario", customer.get("idUsuario"));
        content.addProperty("idSesion", session);
        content.addProperty("rToken", UUID.randomUUID().toString());
        content.addProperty("aToken", token);
        content.add("permisos", customerPermissions);
        content.add("idMonedero", customer.get("idMonedero"));
        return envelope(OK, "OK", content);
    }

    /** A customer of the old system is told so by name (also when the app syncs the account). */
    private JsonObject loginCustomer(JsonObject body) {
        JsonObject customer = customer(body, "usuario");
        if ("antiguo".equals(customer.get("estado").getAsString())) {
            return envelope("01USRA013", customer.get("nombre").getAsString(), null);
        }
        if (!customer.get("contrasenia").getAsString().equals(body.get("contrasenia").getAsString())) {
            throw new Failure(401, "01USRA004", "El usuario y contraseña son incorrectos. Por favor, ingresa los datos una vez más.");
        }
        return openSession(customer);
    }

    /** The code the sign-in service returned for a social network account; each code works once. */
    private JsonObject loginSocialNetwork(JsonObject body) {
        for (JsonElement element : socialCodes) {
            JsonObject social = element.getAsJsonObject();
            if (social.get("codigo").getAsString().equals(body.get("cToken").getAsString())
                    && social.get("grupo").getAsString().equals(body.get("grupo").getAsString())) {
                socialCodes.remove(element);
                return openSession(customers.get(social.get("usuario").getAsString()));
            }
        }
        throw new Failure(401, "01USRA005", "No pudimos validar tu cuenta de " + body.get("grupo").getAsString());
    }

    private JsonObject logoutCustomer(JsonObject body) {
        String token = customerSessions.remove(body.get("idSesion").getAsString());
        if (token == null) {
            throw new Failure(401, "01USRA006", "La sesión ya no existe");
        }
        sessions.remove(token);
        return envelope(OK, "Sesión cerrada", null);
    }

    /** The profile of the session's customer; an e-mail, when sent, must be that customer's. */
    private JsonObject clientData(JsonObject body, String token) {
        String email = body.get("clientEmail").getAsString();
        JsonObject content = sessionCustomer(token, "usuario", email.isEmpty() ? null : email).deepCopy();
        content.remove("contrasenia");
        content.remove("estado");
        content.add("correo", content.remove("usuario"));
        return envelope(OK, "OK", content);
    }

    private JsonObject place(String kind, int id) {
        for (JsonElement place : places.getAsJsonArray(kind)) {
            if (place.getAsJsonObject().get("id").getAsInt() == id) {
                return place.getAsJsonObject();
            }
        }
        throw new Failure(404, "01BUSE001", "El lugar no existe");
    }

    /** A place as the search reads it: id, name, type, priority and the place that holds it. */
    private JsonObject searchPlace(String kind, int id) {
        JsonObject place = place(kind, id);
        JsonObject bean = new JsonObject();
        bean.add("id", place.get("id"));
        bean.add("name", place.get("name"));
        bean.addProperty("priority", place.has("priority") ? place.get("priority").getAsInt() : 0);
        switch (kind) {
            case "terminales":
                bean.addProperty("type", "TERMINAL");
                bean.add("preview", searchPlace("poblaciones", place.get("poblacion").getAsInt()));
                break;
            case "poblaciones":
                bean.addProperty("type", "POPULATION");
                bean.add("preview", searchPlace("estados", place.get("estado").getAsInt()));
                break;
            default:
                bean.addProperty("type", "STATE");
                break;
        }
        return bean;
    }

    /** The terminals at one end (0 origin, 1 destination) of the routes that leave from the given terminals. */
    private Set<Integer> routeEnds(int end, Set<Integer> from) {
        Set<Integer> terminals = new TreeSet<>();
        for (JsonElement route : places.getAsJsonArray("rutas")) {
            if (from == null || from.contains(route.getAsJsonArray().get(0).getAsInt())) {
                terminals.add(route.getAsJsonArray().get(end).getAsInt());
            }
        }
        return terminals;
    }

    /** The given terminals with their towns and states, each once. */
    private JsonArray placesOf(Set<Integer> terminals) {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        for (int terminal : terminals) {
            JsonObject bean = searchPlace("terminales", terminal);
            JsonObject town = bean.getAsJsonObject("preview");
            all.put("E" + town.getAsJsonObject("preview").get("id"), town.getAsJsonObject("preview"));
            all.put("P" + town.get("id"), town);
            all.put("T" + terminal, bean);
        }
        JsonArray list = new JsonArray();
        all.values().forEach(list::add);
        return list;
    }

    /** Where the routes go from a terminal, or from any terminal of a town. */
    private JsonObject destinations(JsonObject body) {
        Set<Integer> from = new TreeSet<>();
        if (body.has("idTerminal")) {
            from.add(body.get("idTerminal").getAsInt());
        } else {
            int town = body.get("idPoblacion").getAsInt();
            for (JsonElement terminal : places.getAsJsonArray("terminales")) {
                if (terminal.getAsJsonObject().get("poblacion").getAsInt() == town) {
                    from.add(terminal.getAsJsonObject().get("id").getAsInt());
                }
            }
        }
        return envelope(OK, "OK", placesOf(routeEnds(1, from)));
    }

    /** The session's customer, who must be the one the request names (field = value), unless value is null. */
    private JsonObject sessionCustomer(String token, String field, String value) {
        JsonObject customer = customers.get(sessions.getOrDefault(token, ""));
        if (customer == null || value != null && !customer.get(field).getAsString().equals(value)) {
            throw new Failure(403, "01USRA007", "Los datos solicitados no corresponden a tu sesión");
        }
        return customer;
    }

    /** The session's customer sets a new password after giving the current one. */
    private JsonObject changeCustomerPassword(JsonObject body, String token) {
        JsonObject customer = sessionCustomer(token, "usuario", body.get("usuario").getAsString());
        if (!customer.get("contrasenia").getAsString().equals(body.get("contraseniaActual").getAsString())) {
            throw new Failure(401, "01USRA010", "La contraseña actual no es correcta");
        }
        String newPassword = body.get("contraseniaNueva").getAsString();
        if (!newPassword.equals(body.get("contraseniaConfirmacion").getAsString())) {
            throw new Failure(400, "01USRA011", "La confirmación no coincide con la nueva contraseña");
        }
        customer.addProperty("contrasenia", newPassword);
        return envelope(OK, "Tu contraseña se actualizó", null);
    }

    private static JsonArray passengers(JsonObject customer) {
        if (!customer.has("pasajeros")) {
            customer.add("pasajeros", new JsonArray());
        }
        return customer.getAsJsonArray("pasajeros");
    }

    private static JsonArray list(JsonObject body, String name) {
        return body.has(name) ? body.getAsJsonArray(name) : new JsonArray();
    }

    /** Adds (with a new id), changes and deletes (by id) the session customer's saved passengers. */
    private JsonObject passengerOperations(JsonObject body, String token) {
        JsonArray saved = passengers(sessionCustomer(token, "idUsuario", body.get("idUsuario").getAsString()));
        for (JsonElement element : list(body, "insertar")) {
            JsonObject passenger = element.getAsJsonObject();
            if (!passenger.has("nombre") || passenger.get("nombre").getAsString().trim().isEmpty()) {
                throw new Failure(400, "01PASE001", "El nombre del pasajero es obligatorio");
            }
            int id = 1;
            for (JsonElement other : saved) {
                id = Math.max(id, other.getAsJsonObject().get("idPasajero").getAsInt() + 1);
            }
            passenger.addProperty("idPasajero", id);
            saved.add(passenger);
        }
        for (JsonElement element : list(body, "actualizar")) {
            savedItem(saved, "idPasajero", element).add("nombre", element.getAsJsonObject().get("nombre"));
            savedItem(saved, "idPasajero", element).add("apellidos", element.getAsJsonObject().get("apellidos"));
        }
        for (JsonElement element : list(body, "eliminar")) {
            saved.remove(savedItem(saved, "idPasajero", element));
        }
        return envelope(OK, "Tus pasajeros se actualizaron", null);
    }

    /** The saved item (passenger or favourite) with the id the request names. */
    private static JsonObject savedItem(JsonArray saved, String idField, JsonElement wanted) {
        for (JsonElement item : saved) {
            if (item.getAsJsonObject().get(idField).equals(wanted.getAsJsonObject().get(idField))) {
                return item.getAsJsonObject();
            }
        }
        throw new Failure(404, "01USRA012", "El elemento ya no existe");
    }

    private static JsonArray favorites(JsonObject customer) {
        if (!customer.has("favoritos")) {
            customer.add("favoritos", new JsonArray());
        }
        return customer.getAsJsonArray("favoritos");
    }

    /** Renames ("actualizar", by id) and deletes ("eliminar", by id) the session customer's favourites. */
    private JsonObject favoriteOperations(JsonObject body, String token) {
        JsonArray saved = favorites(sessionCustomer(token, "idUsuario", body.get("idUsuario").getAsString()));
        for (JsonElement element : list(body, "actualizar")) {
            savedItem(saved, "idFavorito", element).add("alias", element.getAsJsonObject().get("alias"));
        }
        for (JsonElement element : list(body, "eliminar")) {
            saved.remove(savedItem(saved, "idFavorito", element));
        }
        return envelope(OK, "Tus favoritos se actualizaron", null);
    }

    /** "actualizar" keeps the profile fields sent; "eliminar" deletes the account and its sessions. */
    private JsonObject profile(JsonObject body, String token) {
        JsonObject customer = sessionCustomer(token, "idUsuario", body.get("idUsuario").getAsString());
        if ("eliminar".equals(body.get("operacion").getAsString())) {
            String user = customer.get("usuario").getAsString();
            customers.remove(user);
            sessions.values().removeIf(user::equals);
            return envelope(OK, "Cuenta eliminada", null);
        }
        for (String field : new String[]{"nombre", "apellidos", "genero", "celular", "codigoPais", "fechaNacimiento", "cp", "newsletter"}) {
            if (body.has(field)) {
                customer.add(field, body.get(field));
            }
        }
        return envelope(OK, "Tus datos se actualizaron", null);
    }

    /** Sends a sign-up code to a new e-mail; an account of the old system is named instead. */
    private JsonObject verificationCode(JsonObject body) {
        String email = body.get("usuario").getAsString();
        JsonObject customer = customers.get(email);
        if (customer != null && "antiguo".equals(customer.get("estado").getAsString())) {
            return envelope("01USRA013", customer.get("nombre").getAsString(), null);
        }
        if (customer != null) {
            throw new Failure(409, "01USRA008", "Ya existe una cuenta con este correo electrónico");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        verificationCodes.put(email, code);
        mail(email, "Tu código de verificación es " + code);
        return envelope(OK, "Te enviamos un código a " + email, null);
    }

    /** Creates the account only with the code sent to its e-mail. */
    private JsonObject registerCustomer(JsonObject body) {
        String email = body.get("usuario").getAsString();
        String code = verificationCodes.get(email);
        if (code == null || !code.equals(body.get("codigoVerificacion").getAsString())) {
            throw new Failure(400, "01USRA009", "El código de verificación no es válido");
        }
        verificationCodes.remove(email);
        JsonObject customer = new JsonObject();
        customer.addProperty("usuario", email);
        customer.add("contrasenia", body.get("contrasenia"));
        customer.addProperty("estado", "activo");
        customer.addProperty("idUsuario", "C-" + (1001 + customers.size()));
        customer.add("nombre", body.get("nombre"));
        customer.add("apellidos", body.get("apellidos"));
        customer.add("newsletter", body.get("newsletter"));
        customers.put(email, customer);
        return envelope(OK, "Cuenta creada", null);
    }

    /** Sets a new password for a known e-mail and mails it. */
    private JsonObject restorePassword(JsonObject body) {
        JsonObject customer = customer(body, "usuario");
        String password = "Ado" + (10000 + random.nextInt(90000)) + "x";
        customer.addProperty("contrasenia", password);
        mail(customer.get("usuario").getAsString(), "Tu nueva contraseña es " + password);
        return envelope(OK, "Te enviamos una nueva contraseña", null);
    }
}

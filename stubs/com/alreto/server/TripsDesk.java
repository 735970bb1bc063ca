package com.alreto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's sold trips (part of StandInServer), from the data file's "viajes" and the sales
 * made since: each names its buyer, its run ("corridas") and how many days from today it departs,
 * at the run's time (or "minutos" from the stand-in's start, its own departure time). A
 * customer's next or previous trips; a ticket's detail, a sale's tickets, their travel policies, the policy articles, for the operation number with the e-mail
 * of its buyer only; whether a run can be followed on its way; and a trip's route saved among the
 * customer's favourites; the PDF of a sale's tickets (descargaBoleto).
 */
class TripsDesk {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    static final String NOT_FOUND = "01GRLE023";

    private final JsonArray trips;
    private final JsonArray runs;
    private final JsonArray terminals;
    private final String linkKey;
    /** When this stand-in started: a trip seeded with "minutos" departs that many minutes from it. */
    private final LocalDateTime started = LocalDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.MINUTES);
    private final java.security.SecureRandom random = new java.security.SecureRandom();

    TripsDesk(JsonObject data) {
        linkKey = data.get("claveLigaBoleto").getAsString();
        trips = data.getAsJsonArray("viajes");
        runs = data.getAsJsonArray("corridas");
        terminals = data.getAsJsonObject("places").getAsJsonArray("terminales");
    }

    private JsonObject run(String idCorrida) {
        for (JsonElement element : runs) {
            if (element.getAsJsonObject().get("idCorrida").getAsString().equals(idCorrida)) {
                return element.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, "01CORE001", "La corrida no existe");
    }

    private String terminalName(int id) {
        for (JsonElement element : terminals) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    LocalDateTime departure(JsonObject trip) {
        if (trip.has("minutos")) {
            return started.plusMinutes(trip.get("minutos").getAsInt());
        }
        return LocalDate.now().plusDays(trip.get("dias").getAsInt())
                .atTime(LocalTime.parse(run(trip.get("idCorrida").getAsString()).get("salida").getAsString()));
    }

    /** A trip as the lists show it: route, departure, status, amount and its tickets. */
    private JsonObject travel(JsonObject trip) {
        JsonObject run = run(trip.get("idCorrida").getAsString());
        int origin = run.getAsJsonArray("ruta").get(0).getAsInt();
        int destination = run.getAsJsonArray("ruta").get(1).getAsInt();
        double total = 0;
        for (JsonElement passenger : trip.getAsJsonArray("pasajeros")) {
            total += passenger.getAsJsonObject().get("importe").getAsDouble();
        }
        JsonObject travel = new JsonObject();
        travel.add("numeroOperacion", trip.get("numeroOperacion"));
        travel.add("idCorrida", trip.get("idCorrida"));
        travel.add("idMarca", run.get("idMarca"));
        travel.add("idClaseServicio", run.get("idClaseServicio"));
        travel.add("tipoServicio", run.get("servicio"));
        travel.addProperty("idOrigenTerminal", origin);
        travel.addProperty("idDestinoTerminal", destination);
        travel.addProperty("nombreOrigen", terminalName(origin));
        travel.addProperty("nombreDestino", terminalName(destination));
        travel.addProperty("fecHorSal", departure(trip).format(DATE_TIME));
        travel.add("estatusOperacion", trip.get("estatusOperacion"));
        travel.add("formaPago", trip.get("formaPago"));
        travel.addProperty("importeTotal", total);
        travel.addProperty("cantidadBoletos", trip.getAsJsonArray("pasajeros").size());
        travel.add("pasajeros", trip.get("pasajeros"));
        return travel;
    }

    /** How long a run takes, from its departure to its arrival (the next day when it arrives earlier in the day). */
    private static java.time.Duration takes(JsonObject run) {
        java.time.Duration takes = java.time.Duration.between(LocalTime.parse(run.get("salida").getAsString()), LocalTime.parse(run.get("llegada").getAsString()));
        return takes.isNegative() || takes.isZero() ? takes.plusDays(1) : takes;
    }

    /** The customer's trips still to arrive (type 1, soonest first) or arrived (type 2, latest first). */
    JsonArray travels(String email, JsonObject body) {
        boolean next = body.get("tipo").getAsInt() == 1;
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : trips) {
            JsonObject trip = element.getAsJsonObject();
            if (trip.get("usuario").getAsString().equalsIgnoreCase(email) && departure(trip).plus(takes(run(trip.get("idCorrida").getAsString()))).isAfter(now) == next) {
                found.add(trip);
            }
        }
        found.sort(Comparator.comparing(this::departure));
        if (!next) {
            java.util.Collections.reverse(found);
        }
        if (next && found.isEmpty()) {
            throw new StandInServer.Failure(404, NOT_FOUND, "No se encontraron viajes próximos");
        }
        JsonArray answer = new JsonArray();
        found.forEach(trip -> answer.add(travel(trip)));
        return answer;
    }

    /**
     * The detail of an operation's run: route, departure and arrival, how it was paid and its
     * passengers. A trip paid by the customer carries the payment's name; one with none was
     * bought at the ticket office.
     */
    JsonObject detail(JsonObject body) {
        for (JsonElement element : trips) {
            JsonObject trip = element.getAsJsonObject();
            if (trip.get("numeroOperacion").getAsString().equals(body.get("numeroOperacion").getAsString())
                    && trip.get("idCorrida").getAsString().equals(body.get("idCorrida").getAsString())) {
                JsonObject travel = travel(trip);
                JsonObject run = run(trip.get("idCorrida").getAsString());
                LocalDateTime departure = departure(trip);
                LocalDateTime arrival = departure.toLocalDate().atTime(LocalTime.parse(run.get("llegada").getAsString()));
                JsonObject detail = new JsonObject();
                detail.add("nombreOrigen", travel.get("nombreOrigen"));
                detail.add("nombreDestino", travel.get("nombreDestino"));
                detail.add("idOrigen", travel.get("idOrigenTerminal"));
                detail.add("idDestino", travel.get("idDestinoTerminal"));
                detail.add("idMarca", travel.get("idMarca"));
                detail.add("idClaseServicio", travel.get("idClaseServicio"));
                detail.addProperty("fecHorSal", departure.format(DATE_TIME));
                detail.addProperty("fecHorLle", (arrival.isBefore(departure) ? arrival.plusDays(1) : arrival).format(DATE_TIME));
                if (trip.has("formaPago")) {
                    detail.addProperty("idTipoPago", 1);
                    detail.add("metodoPago", trip.get("formaPago"));
                }
                detail.add("pasajeros", trip.get("pasajeros"));
                return detail;
            }
        }
        throw new StandInServer.Failure(404, NOT_FOUND, "No se encontró el viaje de la operación " + body.get("numeroOperacion").getAsString());
    }

    /**
     * A completed sale becomes its buyer's trip, one for each leg of the request's purchase order
     * that names its tickets (none without one): the sale's operation number, the buyer's e-mail, the run, its date, and
     * each passenger's name, seat, ticket folio and amount. A leg the sale does not answer yet is
     * added to it as sold (the run with a folio for each passenger). A sale is made a trip once.
     */
    JsonObject sold(JsonObject sale, JsonObject request, String payment) {
        JsonObject order = request.has("ordenCompra") && request.get("ordenCompra").isJsonObject() ? request.getAsJsonObject("ordenCompra") : new JsonObject();
        for (JsonElement known : trips) {
            if (known.getAsJsonObject().get("numeroOperacion").equals(sale.get("numeroOperacion"))) {
                return sale;
            }
        }
        for (String leg : new String[]{"corridaIda", "corridaRegreso"}) {
            if (!order.has(leg) || !order.get(leg).isJsonObject() || !order.getAsJsonObject(leg).has("boletos")) {
                continue;
            }
            JsonObject run = order.getAsJsonObject(leg);
            JsonArray tickets = run.getAsJsonArray("boletos");
            JsonArray passengers = new JsonArray();
            JsonObject soldRun = run.deepCopy();
            soldRun.add("boletos", new JsonArray());
            for (JsonElement element : tickets) {
                JsonObject ticket = element.getAsJsonObject();
                JsonObject passenger = new JsonObject();
                passenger.add("nombre", ticket.get("nombrePasajero"));
                passenger.addProperty("asiento", ticket.get("asiento").getAsInt());
                passenger.addProperty("folioBoleto", String.valueOf(10000000 + random.nextInt(90000000)));
                passenger.add("tipoBoleto", ticket.get("idTipoBoleto"));
                passenger.addProperty("estatusBoleto", "Pagado");
                passenger.addProperty("importe", ticket.get("total").getAsDouble());
                passengers.add(passenger);
                JsonObject soldTicket = new JsonObject();
                soldTicket.add("nombrePasajero", passenger.get("nombre"));
                soldTicket.add("asiento", passenger.get("asiento"));
                soldTicket.add("folioBoleto", passenger.get("folioBoleto"));
                soldRun.getAsJsonArray("boletos").add(soldTicket);
            }
            if (!sale.has(leg) || !sale.get(leg).isJsonObject() || sale.getAsJsonObject(leg).size() == 0) {
                sale.add(leg, soldRun);
            }
            JsonObject trip = new JsonObject();
            trip.add("numeroOperacion", sale.get("numeroOperacion"));
            trip.add("usuario", request.has("correoElectronico") ? request.get("correoElectronico") : request.get("correo"));
            trip.add("idCorrida", run.get("idCorrida"));
            trip.addProperty("dias", java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(),
                    LocalDate.parse(run.get("fechaCorrida").getAsString(), DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
            trip.addProperty("estatusOperacion", "Pagado");
            trip.addProperty("formaPago", payment);
            trip.add("pasajeros", passengers);
            trips.add(trip);
        }
        return sale;
    }

    /** The purchase order of an operation number, only for the e-mail it was bought with. */
    JsonObject ticket(JsonObject body) {
        String operation = body.get("numeroOperacion").getAsString();
        String email = body.get("correoElectronico").getAsString();
        for (JsonElement element : trips) {
            JsonObject trip = element.getAsJsonObject();
            if (trip.get("numeroOperacion").getAsString().equals(operation)
                    && trip.get("usuario").getAsString().equalsIgnoreCase(email.trim())) {
                JsonObject outbound = travel(trip);
                outbound.add("descFormaPago", outbound.remove("formaPago"));
                JsonObject order = new JsonObject();
                order.add("corridaIda", outbound);
                JsonObject ticket = new JsonObject();
                ticket.add("ordenCompra", order);
                return ticket;
            }
        }
        throw new StandInServer.Failure(404, NOT_FOUND,
                "El correo electrónico o folio no coinciden con el registrado en la compra, intenta una vez más.");
    }

    /**
     * "100" when the run leaves at that date and time (its own time, or a sold trip's on it) within
     * the next day or is on its way; else "101".
     */
    JsonObject follow(JsonObject body) {
        JsonObject run = run(body.get("idTrip").getAsString());
        JsonObject answer = new JsonObject();
        String status = "101";
        if (!body.get("dateTrip").getAsString().isEmpty()) {
            LocalDateTime leaves = LocalDate.parse(body.get("dateTrip").getAsString()).atTime(LocalTime.parse(body.get("timeTrip").getAsString()));
            boolean runs = leaves.toLocalTime().equals(LocalTime.parse(run.get("salida").getAsString()));
            for (JsonElement trip : trips) {
                runs |= trip.getAsJsonObject().get("idCorrida").equals(run.get("idCorrida")) && departure(trip.getAsJsonObject()).equals(leaves);
            }
            LocalDateTime now = LocalDateTime.now();
            status = runs && leaves.isBefore(now.plusDays(1)) && leaves.plus(takes(run)).isAfter(now) ? "100" : "101";
        }
        answer.addProperty("estatus", status);
        return answer;
    }

    /** Saves a route (brand, origin and destination terminals) among the customer's favourites; answers them all. */
    JsonArray addFavorite(JsonObject customer, JsonObject body) {
        if (!customer.has("favoritos")) {
            customer.add("favoritos", new JsonArray());
        }
        JsonArray saved = customer.getAsJsonArray("favoritos");
        int next = 1;
        for (JsonElement element : saved) {
            JsonObject favorite = element.getAsJsonObject();
            if (favorite.get("idOrigen").getAsInt() == body.get("idOrigen").getAsInt()
                    && favorite.get("idDestino").getAsInt() == body.get("idDestino").getAsInt()
                    && favorite.get("idMarca").getAsInt() == body.get("idMarca").getAsInt()) {
                throw new StandInServer.Failure(409, "01FAVE001", "Esta ruta ya está en tus favoritos");
            }
            next = Math.max(next, favorite.get("idFavorito").getAsInt() + 1);
        }
        JsonObject favorite = new JsonObject();
        favorite.addProperty("idFavorito", next);
        for (String field : new String[]{"idOrigen", "idDestino", "idMarca", "alias"}) {
            favorite.add(field, body.get(field));
        }
        favorite.addProperty("nombreOrigen", terminalName(body.get("idOrigen").getAsInt()));
        favorite.addProperty("nombreDestino", terminalName(body.get("idDestino").getAsInt()));
        saved.add(favorite);
        return saved;
    }

    /** An operation's trips (each leg of a round trip), only for the e-mail it was bought with. */
    private List<JsonObject> legs(String operation, String email) {
        List<JsonObject> legs = new ArrayList<>();
        for (JsonElement element : trips) {
            JsonObject trip = element.getAsJsonObject();
            if (trip.get("numeroOperacion").getAsString().equals(operation)
                    && trip.get("usuario").getAsString().equalsIgnoreCase(email.trim())) {
                legs.add(trip);
            }
        }
        if (legs.isEmpty()) {
            throw new StandInServer.Failure(404, NOT_FOUND, "El correo electrónico o folio no coinciden con el registrado en la compra");
        }
        return legs;
    }

    /** A sale by operation number and its buyer's e-mail: each leg's trip with its tickets. */
    JsonObject sale(JsonObject body) {
        JsonArray travels = new JsonArray();
        for (JsonObject trip : legs(body.get("numeroOperacion").getAsString(), body.get("correoElectronico").getAsString())) {
            JsonObject travel = new JsonObject();
            travel.add("boletos", trip.get("pasajeros"));
            travels.add(travel);
        }
        JsonObject sale = new JsonObject();
        sale.add("viajes", travels);
        return sale;
    }

    /** Each folio's restrictions: "01" departed or leaving within two hours, "02" cancelled ticket, else "99" (none). */
    JsonObject policies(JsonObject body) {
        JsonArray tickets = new JsonArray();
        for (JsonElement requested : body.getAsJsonArray("foliosBoleto")) {
            String folio = requested.getAsJsonObject().get("folioBoleto").getAsString();
            JsonObject restriction = new JsonObject();
            restriction.addProperty("tipoRestriccion", restriction(folio));
            JsonArray restrictions = new JsonArray();
            restrictions.add(restriction);
            JsonObject ticket = new JsonObject();
            ticket.addProperty("folioBoleto", folio);
            ticket.add("restriccion", restrictions);
            // What a cancellation returns: the amount paid, as value and VAT (16 %); no travel assistance
            double paid = passenger(folio).get("importe").getAsDouble();
            ticket.addProperty("valorFormaPagoTransf", String.format(java.util.Locale.US, "%.2f", paid / 1.16));
            ticket.addProperty("valorIVAFormaPagoTransf", String.format(java.util.Locale.US, "%.2f", paid - Math.round(paid / 1.16 * 100) / 100.0));
            ticket.addProperty("folioAsistencia", "");
            ticket.addProperty("precioTotalAsistencia", "0");
            tickets.add(ticket);
        }
        JsonObject answer = new JsonObject();
        answer.add("boletos", tickets);
        return answer;
    }

    /** The trip a ticket's folio belongs to. */
    JsonObject tripOf(String folio) {
        for (JsonElement element : trips) {
            for (JsonElement passenger : element.getAsJsonObject().getAsJsonArray("pasajeros")) {
                if (passenger.getAsJsonObject().get("folioBoleto").getAsString().equals(folio)) {
                    return element.getAsJsonObject();
                }
            }
        }
        throw new StandInServer.Failure(404, NOT_FOUND, "El boleto " + folio + " no existe");
    }

    JsonObject passenger(String folio) {
        for (JsonElement passenger : tripOf(folio).getAsJsonArray("pasajeros")) {
            if (passenger.getAsJsonObject().get("folioBoleto").getAsString().equals(folio)) {
                return passenger.getAsJsonObject();
            }
        }
        throw new IllegalStateException(folio);
    }

    /** A ticket's restriction: "02" cancelled, "01" departed or leaving within two hours, else "99" (none). */
    String restriction(String folio) {
        return "Cancelado".equalsIgnoreCase(passenger(folio).get("estatusBoleto").getAsString()) ? "02"
                : departure(tripOf(folio)).isBefore(LocalDateTime.now().plusHours(2)) ? "01" : "99";
    }

    /**
     * Liferay's JSON web services (/api/jsonws/invoke) for the policy articles: get-article-by-url-title
     * answers the article, whose articleId is its address on this content server.
     */
    void article(HttpExchange exchange) throws IOException {
        JsonArray commands = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray answer = new JsonArray();
        for (JsonElement command : commands) {
            JsonObject params = command.getAsJsonObject().getAsJsonObject("/journal.journalarticle/get-article-by-url-title");
            JsonObject article = new JsonObject();
            String urlTitle = params.get("urlTitle").getAsString();
            article.addProperty("urlTitle", urlTitle);
            article.addProperty("articleId", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/contenido/" + urlTitle);
            answer.add(article);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The tickets of a sale as a PDF, at the address the app opens (descargaBoleto): its operation
     * number, plain or AES-encrypted with the link key, and its buyer's e-mail: every leg's
     * tickets, or those idBoletos chooses when given.
     */
    void download(HttpExchange exchange) throws IOException {
        java.util.Map<String, String> query = new java.util.HashMap<>();
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        int status = 200;
        byte[] bytes;
        try {
            String operation = query.get("numeroOperacion");
            if (!operation.matches("\\d+")) {
                operation = StandInServer.decryptAES(operation, linkKey, NOT_FOUND, "Liga de boleto no válida");
            }
            List<String> chosen = query.containsKey("idBoletos") ? java.util.Arrays.asList(query.get("idBoletos").split(",")) : null;
            StringBuilder text = new StringBuilder("Compra " + operation);
            for (JsonObject trip : legs(operation, query.getOrDefault("correoElectronico", ""))) {
                for (JsonElement passenger : trip.getAsJsonArray("pasajeros")) {
                    String folio = passenger.getAsJsonObject().get("folioBoleto").getAsString();
                    if (chosen == null || chosen.contains(folio)) {
                        text.append(" / ").append(folio).append(" asiento ").append(passenger.getAsJsonObject().get("asiento").getAsInt());
                    }
                }
            }
            bytes = pdf(text.toString());
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        } catch (StandInServer.Failure failure) {
            status = failure.status;
            bytes = failure.getMessage().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A one-page PDF showing the line of text. */
    private static byte[] pdf(String line) {
        String stream = "BT /F1 10 Tf 40 800 Td (" + line.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

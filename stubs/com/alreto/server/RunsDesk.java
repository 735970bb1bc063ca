package com.alreto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in's runs and seats (part of StandInServer): the runs of a route on a date from the
 * data file's "corridas" (each runs every day), the seat map of a run on a date with the seats
 * already taken (the data file's, the sold trips' and the locked ones), and the lock and unlock of seats. A locked seat is taken for every other buyer
 * until it is unlocked.
 */
class RunsDesk {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String[] PASSENGER_TYPES = {"Adulto", "Niño", "INAPAM"};

    private final JsonObject places;
    private final JsonObject bus;
    private final JsonArray runs;
    /** The sold trips (TripsDesk's): their seats are taken on their run's date. */
    private final JsonArray trips;
    private final TripsDesk tripsDesk;
    /** Locked seats of a run on a date ("idCorrida|dd/MM/yyyy"), by seat, with their ticket id. */
    private final Map<String, Map<Integer, String>> locks = new HashMap<>();
    /** Where each locked ticket id is: its run and date, its seat, and the ticket as locked. */
    private final Map<String, Object[]> lockedTickets = new HashMap<>();

    RunsDesk(JsonObject data, TripsDesk tripsDesk) {
        this.tripsDesk = tripsDesk;
        places = data.getAsJsonObject("places");
        bus = data.getAsJsonObject("autobus");
        runs = data.getAsJsonArray("corridas");
        trips = data.getAsJsonArray("viajes");
    }

    /** The terminals a search id names: a terminal, every terminal of a town, or of a state. */
    private Set<Integer> terminalsOf(int id) {
        Set<Integer> terminals = new HashSet<>();
        for (JsonElement element : places.getAsJsonArray("terminales")) {
            JsonObject terminal = element.getAsJsonObject();
            int town = terminal.get("poblacion").getAsInt();
            if (terminal.get("id").getAsInt() == id || town == id || stateOf(town) == id) {
                terminals.add(terminal.get("id").getAsInt());
            }
        }
        return terminals;
    }

    private int stateOf(int town) {
        for (JsonElement element : places.getAsJsonArray("poblaciones")) {
            if (element.getAsJsonObject().get("id").getAsInt() == town) {
                return element.getAsJsonObject().get("estado").getAsInt();
            }
        }
        return -1;
    }

    private String terminalName(int id) {
        for (JsonElement element : places.getAsJsonArray("terminales")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private JsonObject run(String idCorrida) {
        for (JsonElement element : runs) {
            if (element.getAsJsonObject().get("idCorrida").getAsString().equals(idCorrida)) {
                return element.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, "01CORE001", "La corrida no existe");
    }

    private static LocalDate day(String date) {
        return LocalDate.parse(date.split(" ")[0], DAY);
    }

    /** Seats that can't be sold on the run's date: the data file's taken ones, the sold ones (but cancelled tickets) and the locked ones. */
    private Set<Integer> takenSeats(JsonObject run, String date) {
        Set<Integer> taken = new HashSet<>();
        run.getAsJsonArray("ocupados").forEach(seat -> taken.add(seat.getAsInt()));
        for (JsonElement element : trips) {
            JsonObject trip = element.getAsJsonObject();
            if (trip.get("idCorrida").getAsString().equals(run.get("idCorrida").getAsString())
                    && tripsDesk.departure(trip).format(DAY).equals(date)) {
                for (JsonElement passenger : trip.getAsJsonArray("pasajeros")) {
                    if (!"Cancelado".equalsIgnoreCase(passenger.getAsJsonObject().get("estatusBoleto").getAsString())) {
                        taken.add(passenger.getAsJsonObject().get("asiento").getAsInt());
                    }
                }
            }
        }
        taken.addAll(locks.getOrDefault(run.get("idCorrida").getAsString() + "|" + date, new HashMap<>()).keySet());
        return taken;
    }

    private int seatCount() {
        return bus.get("filas").getAsInt() * (bus.get("columnas").getAsInt() - 1);
    }

    /** The runs from an origin to a destination (terminal, town or state ids) on a date, by departure. */
    JsonArray search(JsonObject body) {
        Set<Integer> from = terminalsOf(body.get("idOrigen").getAsInt());
        Set<Integer> to = terminalsOf(body.get("idDestino").getAsInt());
        LocalDate date = day(body.get("fecha").getAsString());
        JsonArray found = new JsonArray();
        for (JsonElement element : runs) {
            JsonObject run = element.getAsJsonObject();
            int origin = run.getAsJsonArray("ruta").get(0).getAsInt();
            int destination = run.getAsJsonArray("ruta").get(1).getAsInt();
            if (!from.contains(origin) || !to.contains(destination)) {
                continue;
            }
            LocalTime departure = LocalTime.parse(run.get("salida").getAsString());
            LocalTime arrival = LocalTime.parse(run.get("llegada").getAsString());
            JsonObject bean = new JsonObject();
            bean.add("idCorrida", run.get("idCorrida"));
            bean.addProperty("fechaCorrida", date.format(DAY));
            bean.addProperty("horaCorrida", departure.toString());
            bean.addProperty("fechaLlegada", (arrival.isBefore(departure) ? date.plusDays(1) : date).format(DAY));
            bean.addProperty("horaLlegada", arrival.toString());
            bean.addProperty("fecHorSal", departure.toString());
            bean.addProperty("fecHorLlegada", bean.get("fechaLlegada").getAsString() + " " + arrival);
            bean.addProperty("horaDisponibilidad", LocalTime.now().withNano(0).toString());
            bean.add("idMarca", run.get("idMarca"));
            bean.add("marca", run.get("marca"));
            bean.add("idClaseServicio", run.get("idClaseServicio"));
            bean.add("servicio", run.get("servicio"));
            bean.addProperty("idOrigenTerminal", origin);
            bean.addProperty("idDestinoTerminal", destination);
            bean.addProperty("nombreOrigen", terminalName(origin));
            bean.addProperty("nombreDestino", terminalName(destination));
            bean.addProperty("asientosDisponibles", seatCount() - takenSeats(run, date.format(DAY)).size());
            bean.addProperty("precio", run.getAsJsonObject("tarifas").getAsJsonArray("Adulto").get(0).getAsJsonObject().get("total").getAsFloat());
            bean.addProperty("indExcepcionIVA", false);
            found.add(bean);
        }
        return found;
    }

    /**
     * The seat map of a run on a date: the bus's cells (an aisle cell has no seat), each seat free
     * ("DP") or taken ("OC"); and the fares of each passenger type with the seats left at each.
     */
    JsonObject seats(JsonObject body) {
        JsonObject run = run(body.get("idCorrida").getAsString());
        String date = day(body.get("fechaCorrida").getAsString()).format(DAY);
        Set<Integer> taken = takenSeats(run, date);
        int rows = bus.get("filas").getAsInt();
        int aisle = bus.get("pasillo").getAsInt();
        JsonArray cells = new JsonArray();
        for (int row = 0; row < rows; row++) {
            int seat = row * (bus.get("columnas").getAsInt() - 1);
            for (int column = 0; column < bus.get("columnas").getAsInt(); column++) {
                JsonObject cell = new JsonObject();
                cell.addProperty("fila", row);
                cell.addProperty("columna", column);
                if (column == aisle) {
                    cell.addProperty("tipo", "PASILLO");
                    cell.addProperty("estatus", "");
                } else {
                    seat++;
                    cell.addProperty("tipo", "ASIENTO");
                    cell.addProperty("asiento", seat);
                    cell.addProperty("estatus", taken.contains(seat) ? "OC" : "DP");
                }
                cells.add(cell);
            }
        }
        JsonObject autobus = new JsonObject();
        autobus.addProperty("filas", rows);
        autobus.add("estructura", cells);

        int free = seatCount() - taken.size();
        JsonArray passengers = new JsonArray();
        for (int type = 0; type < PASSENGER_TYPES.length; type++) {
            JsonArray prices = new JsonArray();
            for (JsonElement element : run.getAsJsonObject("tarifas").getAsJsonArray(PASSENGER_TYPES[type])) {
                JsonObject fare = element.getAsJsonObject();
                float total = fare.get("total").getAsFloat();
                float noTax = Math.round(total / 1.16f * 100) / 100f;
                JsonObject price = new JsonObject();
                price.add("nombre", fare.get("nombre"));
                price.add("descripcion", fare.get("nombre"));
                price.addProperty("total", total);
                price.addProperty("precioSinIVA", noTax);
                price.addProperty("iva", Math.round((total - noTax) * 100) / 100f);
                price.addProperty("tarifaPV", total);
                price.addProperty("availableSeats", fare.has("cupo") ? Math.min(fare.get("cupo").getAsInt(), free) : free);
                price.add("idPromocion", fare.get("idPromocion"));
                price.add("idTipoBoleto", fare.get("idTipoBoleto"));
                prices.add(price);
            }
            JsonObject passenger = new JsonObject();
            passenger.addProperty("nombre", PASSENGER_TYPES[type]);
            passenger.addProperty("idTipoPasajero", type + 1);
            passenger.add("precios", prices);
            passengers.add(passenger);
        }
        JsonObject tickets = new JsonObject();
        tickets.add("pasajeros", passengers);

        JsonObject map = new JsonObject();
        map.add("autobus", autobus);
        map.add("boletos", tickets);
        map.addProperty("indExcepcionIVA", false);
        return map;
    }

    /**
     * Locks the seats of the request's tickets, all or none. When none of them is free the answer
     * is "01ASIE001" (the seat is no longer available); when only some are, "1000".
     */
    JsonObject lock(JsonObject body) {
        JsonObject run = run(body.get("idCorrida").getAsString());
        String date = day(body.get("fechaCorrida").getAsString()).format(DAY);
        Set<Integer> taken = takenSeats(run, date);
        JsonArray tickets = body.getAsJsonArray("boletos");
        int refused = 0;
        for (JsonElement ticket : tickets) {
            int seat = ticket.getAsJsonObject().get("asiento").getAsInt();
            if (seat < 1 || seat > seatCount() || taken.contains(seat)) {
                refused++;
            }
        }
        if (tickets.size() == 0 || refused == tickets.size()) {
            throw new StandInServer.Failure(409, "01ASIE001", "El asiento seleccionado ya no está disponible");
        }
        if (refused > 0) {
            throw new StandInServer.Failure(409, "1000", "No fue posible bloquear todos los asientos");
        }
        String key = run.get("idCorrida").getAsString() + "|" + date;
        JsonArray locked = new JsonArray();
        for (JsonElement element : tickets) {
            JsonObject ticket = element.getAsJsonObject();
            int seat = ticket.get("asiento").getAsInt();
            String id = UUID.randomUUID().toString();
            locks.computeIfAbsent(key, k -> new HashMap<>()).put(seat, id);
            JsonObject lockedTicket = ticket.deepCopy();
            lockedTicket.addProperty("idBoletoBloqueado", id);
            lockedTickets.put(id, new Object[]{key, seat, lockedTicket});
            locked.add(lockedTicket);
        }
        JsonObject content = new JsonObject();
        content.addProperty("numeroOperacion", String.valueOf(100000000L + Math.abs(UUID.randomUUID().getMostSignificantBits() % 900000000L)));
        content.add("idCorrida", run.get("idCorrida"));
        content.addProperty("fechaCorrida", date);
        content.add("boletosBloqueados", locked);
        return content;
    }

    /** Frees the seats of the given locked tickets; an id that holds no seat is passed over. */
    int unlock(JsonObject body) {
        int freed = 0;
        for (JsonElement element : body.getAsJsonArray("boletos")) {
            Object[] where = lockedTickets.remove(element.getAsJsonObject().get("idBoletoBloqueado").getAsString());
            if (where != null && locks.get((String) where[0]).remove((Integer) where[1]) != null) {
                freed++;
            }
        }
        return freed;
    }

    /**
     * The given locked tickets (comma-separated ids), each with whether a coupon code can apply
     * to it: only a ticket at a fare without a promotion. An id that holds no seat is refused.
     */
    JsonArray ticketsForCoupon(JsonObject body) {
        JsonArray tickets = new JsonArray();
        for (String id : body.get("idsBoletos").getAsString().split(",")) {
            Object[] where = lockedTickets.get(id.trim());
            if (where == null) {
                throw new StandInServer.Failure(404, "01CUPE001", "El boleto no está apartado");
            }
            JsonObject ticket = new JsonObject();
            ticket.addProperty("idBoletoBloqueado", id.trim());
            ticket.addProperty("aplicaCodigo", ((JsonObject) where[2]).get("idPromocion").getAsInt() == 0);
            tickets.add(ticket);
        }
        return tickets;
    }

    /** A locked ticket as it was locked (seat, passenger type, fare, prices), or null when the id holds no seat. */
    JsonObject lockedTicket(String id) {
        Object[] where = lockedTickets.get(id);
        return where == null ? null : (JsonObject) where[2];
    }

    /** Whether a seat of a run on a date is locked now (for tests and the start's report). */
    boolean isLocked(String idCorrida, String date, int seat) {
        return locks.getOrDefault(idCorrida + "|" + date, new HashMap<>()).containsKey(seat);
    }
}

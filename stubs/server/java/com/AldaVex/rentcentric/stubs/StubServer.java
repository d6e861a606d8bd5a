// Stand-in for the rental backend (…/CarShareSelfServiceApi/api/), which can't be had here. A small HTTP server on the
// JDK's own HttpServer that serves each path of Network/APIs.java: its data lives in memory, seeded from
// stubs/data/seed.json, and every answer is computed from the request and that data, in the JSON keys of the app's
// models. The app talks to it when started with -Drentcentric.api.url=<baseUrl()> (see Network/RetrofitFactory).
// Alone: java ... com.AldaVex.rentcentric.stubs.StubServer [port]; from tests: StubServer.start(0), baseUrl(), stop().
package com.AldaVex.rentcentric.stubs;

import com.AldaVex.rentcentric.Models.Requests.*;
import com.AldaVex.rentcentric.Models.Responses.*;
import com.AldaVex.rentcentric.Models.Responses.CreateReservation.CreateReservationResponse;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.GetActiveReservationsResponse;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.ReservationList;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.AvailableVehiclesWithRateDto;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.GetLocationsByAvailableVehicles;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.LocationDto;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Vehicle;
import com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse.GetQuoteCalculateResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.GetAvailableVehicleTypesCategoriesResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.ListAvailableVehicleTypesAndRatesDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    // The server's date-time form; requests may also carry the app's display form "MMM d, yyyy HH:mm"
    static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter[] READ = {
            new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("M/d/yyyy h:mm a").toFormatter(Locale.US),
            new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("MMM d, yyyy H:mm").toFormatter(Locale.US)};

    private interface Api { Ok call(Req r); }
    private record Route(String method, Class<?> reply, boolean auth, Api api) {}
    private record Ok(Object result, String text) {}
    private static final class Req { Map<String, String> query; byte[] body; String type; Integer customer; }
    // Wrong input: answered with State false and this Description
    private static final class Fail extends RuntimeException { Fail(String m) { super(m); } }

    private static final class Booking {
        int id, customer, vehicle, location, rate, rentalId;
        String number, raNumber, notes;
        LocalDateTime start, end;
        JsonArray misc;
        JsonObject request;
        // The sides of the "StartRental" and "EndRental" photo inspections
        JsonObject inspections = new JsonObject();
        boolean cancelled, ended;
        double total;
        boolean active() { return !cancelled && !ended; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Integer, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Booking> bookings = new LinkedHashMap<>();
    // Uploads, reported damages and problems, inspections, signatures and password resets, by id
    private final Map<Integer, JsonObject> records = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> vehicleStates = new HashMap<>();
    private int nextId = 2000;

    private StubServer(int port) throws IOException {
        seed = JsonParser.parseString(Files.readString(Paths.get("stubs", "data", "seed.json"))).getAsJsonObject();
        for (JsonObject c : list("Customers")) customers.put(num(c, "CustomerId"), c.deepCopy());

        on("POST", "Customer/CustomerLogin", LoginResponse.class, false, this::login);
        on("POST", "Customer/QuickCustomerRegistration", QuickCustomerRegistrationResponse.class, false, this::register);
        on("GET", "Customer/GetCustomer", GetCustomerResponse.class, true, this::getCustomer);
        on("POST", "Customer/UpdateCustomer", UpdateCustomerResponse.class, true, this::updateCustomer);
        on("POST", "Customer/AddCustomerCreditCard", GetCustomerCreditCardResponse.class, true, this::addCard);
        on("POST", "Customer/CustomerChangePassword", ChangeCustomerPasswordResponse.class, true, this::changePassword);
        on("GET", "Customer/CustomerForgetPassword", CustomerForgetPasswordResponse.class, false, this::forgetPassword);
        on("POST", "Uploader/UploadCustomerScannedFile", UploadCustomerScannedFileResponse.class, true, r ->
                ok(store("CustomerScannedFile", me(r, qnum(r, "CustomerId")), part(r)), "The file has been uploaded"));
        on("GET", "SelfService/GetRegistrationPolices", SelfServiceGetRegistrationPolicesResponse.class, false, r ->
                ok(seed.get("RegistrationPolicy"), ""));
        on("GET", "SelfService/GetMemberShipPackage", GetMembershipTypesResponse.class, false, r -> {
            location(qnum(r, "locationId"));
            return ok(seed.get("MembershipTypes"), "");
        });
        on("GET", "Setting/GetCountries", GetCountriesResponse.class, false, r ->
                ok(picks(GetCountriesResponse.Country.class, list("Countries")), ""));
        on("GET", "Setting/GetPayMethods", GetPayMethodsResponse.class, false, r ->
                ok(picks(GetPayMethodsResponse.PayMethod.class, list("PayMethods")), ""));
        on("GET", "Rate/GetInsuranceTypes", GetInsuranceTypesResponse.class, false, r ->
                ok(picks(GetInsuranceTypesResponse.InsuranceType.class, list("InsuranceTypes")), ""));
        on("GET", "Setting/GetCurrencySymbol", GetCurrencySymbolResponse.class, false, r ->
                ok(str(location(qnum(r, "locationId")), "CurrencySymbol"), ""));
        on("GET", "Setting/GetLocationCurrentDateTime", GetLocationCurrentDateTimeResponse.class, false, r ->
                ok(SERVER.format(now(location(qnum(r, "locationId")))), ""));
        on("GET", "Location/GetParentLocations", MainLocationsResponse.class, false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject l : list("Locations")) a.add(pick(MainLocation.class, locationDto(l)));
            return ok(a, "");
        });
        on("POST", "VehicleType/GetAvailableVehicleTypesCategories", GetAvailableVehicleTypesCategoriesResponse.class, false, this::categories);
        on("POST", "Vehicle/GetLocationsByAvailableVehicles", GetLocationsByAvailableVehicles.class, false, this::locations);
        on("POST", "Quote/GetQuoteCalculate", GetQuoteCalculateResponse.class, false, this::quote);
        on("POST", "Vehicle/GetVehicleCalendar", GetVehicleCalendarResponse.class, false, this::vehicleCalendar);
        on("POST", "Reservation/CreateReservation", CreateReservationResponse.class, true, this::createReservation);
        on("POST", "Reservation/GetReservations", GetReservationsResponse.class, true, r ->
                ok(bookings(me(r, num(body(r, GetReservationsRequest.class), "CustomerId")), false, Reservation.class), ""));
        on("GET", "Reservation/GetActiveReservation", GetActiveReservationsResponse.class, true, this::activeReservations);
        on("POST", "Rental/GetRentals", GetRentalsResponse.class, true, r ->
                ok(bookings(me(r, num(body(r, GetRentalsRequest.class), "CustomerId")), true, Rental.class), ""));
        on("POST", "Reservation/CancelReservation", CancelReservationResponse.class, true, this::cancelReservation);
        on("POST", "Reservation/UpdateReservation", UpdateReservationResponse.class, true, this::updateReservation);
        on("POST", "Rental/UpdateRental", UpdateAgreementResponse.class, true, this::updateRental);
        on("GET", "Rental/CheckIfRentalCanStart", CheckIfRentalCanStartResponse.class, true, r ->
                ok(null, canStart(mine(r, qnum(r, "reservationId"), false))));
        on("POST", "Rental/StartRental", StartRentalResponse.class, true, this::startRental);
        on("POST", "Rental/EndRental", EndRentalResponse.class, true, this::endRental);
        on("POST", "GpsControl/SetImmobilizerOn", LockVehicleResponse.class, true, r -> command(r, "Immobilizer", "On", "The immobilizer is switched on"));
        on("POST", "GpsControl/SetImmobilizerOff", UnLockVehicleResponse.class, true, r -> command(r, "Immobilizer", "Off", "The immobilizer is switched off"));
        on("POST", "GpsControl/RemoteStartVehicle", RemoteStartVehicleResponse.class, true, r -> command(r, "Engine", "Running", "The engine has been started"));
        on("GET", "Damage/GetDamageSectionList", GetDamageSectionListResponse.class, true, r -> {
            location(qnum(r, "locationId"));
            if (qnum(r, "VehicleId") != null && qnum(r, "VehicleId") != 0) find("Vehicles", "VehicleId", qnum(r, "VehicleId"), "Vehicle");
            return ok(picks(GetDamageSectionListResponse.DamageSection.class, list("DamageSections")), "");
        });
        on("POST", "Damage/GetDamageLocationsList", GetDamageLocationsListResponse.class, true, r -> ok(children(
                num(body(r, GetDamageLocationsListRequest.class), "DamageSectionId"), "DamageSections", "DamageSectionId",
                "DamageLocations", "DamageLocationId", GetDamageLocationsListResponse.DamageLocation.class), ""));
        on("POST", "Damage/GetDamageConditionsList", GetDamageConditionsListResponse.class, true, r -> ok(children(
                num(body(r, GetDamageConditionsListRequest.class), "DamageLocationId"), "DamageLocations", "DamageLocationId",
                "DamageConditions", "DamageConditionId", GetDamageConditionsListResponse.DamageCondition.class), ""));
        on("POST", "Damage/GetSeveritysList", GetSeveritysListResponse.class, true, r -> ok(children(
                num(body(r, GetSeveritysListRequest.class), "DamageConditionId"), "DamageConditions", "DamageConditionId",
                "DamageSeverities", "SeverityId", GetSeveritysListResponse.Severity.class), ""));
        on("POST", "Damage/AddReportedDamage", AddReportedDamageResponse.class, true, this::addReportedDamage);
        on("POST", "Uploader/UploadVehicleReportedDamageFile", UploadVehicleReportedDamageFileResponse.class, true, this::uploadDamageFile);
        on("POST", "SaveReportedDamages", SaveReportedDamagesResponse.class, true, this::saveReportedProblem);
        on("POST", "Damage/SaveInspectionDamage", SaveInspectionDamageResponse.class, true, this::saveInspection);
        on("POST", "SaveDamageSignature", SaveDamageSignatureResponse.class, true, r ->
                ok(store("Signature", r.customer, raw(r)), "The signature has been saved"));

        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on the given port (0 = a free one), reading stubs/data/seed.json from the working directory. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The value for the system property rentcentric.api.url, e.g. http://localhost:8080/ */
    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Rental API stand-in at " + server.baseUrl() + " (start the app with -Drentcentric.api.url=" + server.baseUrl() + ")");
    }

    // ---- HTTP

    private void on(String method, String path, Class<?> reply, boolean auth, Api api) {
        routes.put(path, new Route(method, reply, auth, api));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        // Each of the app's three base URLs ends in one of these roots; what follows is the APIs.java path
        String path = ex.getRequestURI().getPath().replaceFirst("^/(CarShareSelfServiceApi/api|CarShareSelfService\\.svc|mobileservice\\.svc)/", "").trim();
        Route route = routes.get(path);
        int status = 200;
        String out, type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/VehicleTypeInfo/")) {
                type = "text/html; charset=utf-8";
                out = info(type(Integer.valueOf(path.substring(17))));
            } else if (route == null) {
                status = 404;
                out = "{\"Message\":\"No HTTP resource was found that matches the request URI.\"}";
            } else if (!route.method.equals(ex.getRequestMethod())) {
                status = 405;
                out = "{\"Message\":\"The requested resource does not support http method '" + ex.getRequestMethod() + "'.\"}";
            } else {
                Req r = new Req();
                r.query = query(ex.getRequestURI().getRawQuery());
                r.body = ex.getRequestBody().readAllBytes();
                r.type = ex.getRequestHeaders().getFirst("Content-Type");
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                r.customer = auth != null && auth.regionMatches(true, 0, "bearer ", 0, 7) ? tokens.get(auth.substring(7).trim()) : null;
                JsonObject reply;
                try {
                    if (route.auth && r.customer == null) throw new Fail("Authorization has been denied for this request. Please sign in.");
                    Ok ok = route.api.call(r);
                    reply = obj(route.reply, "State", true, "Description", ok.text, "Result", ok.result);
                } catch (RuntimeException e) {
                    if (!(e instanceof Fail)) e.printStackTrace();
                    reply = obj(route.reply, "State", false, "Description", e instanceof Fail ? e.getMessage() : "Invalid request: " + e.getMessage());
                }
                out = gson.toJson(reply);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            status = path.startsWith("/VehicleTypeInfo/") ? 404 : 500;
            out = String.valueOf(t.getMessage());
        }
        byte[] bytes = out.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Map<String, String> query(String raw) {
        // Query names are matched without regard to case, as the backend's model binding does
        Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), UTF_8), URLDecoder.decode(p.substring(i + 1), UTF_8));
        }
        return m;
    }

    // The single part named "file" of a multipart/form-data body
    private static JsonObject part(Req r) {
        String s = new String(r.body, ISO_8859_1), type = r.type == null ? "" : r.type;
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) throw new Fail("A multipart/form-data body with a file is required");
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        // Only the part that follows the body's first boundary is looked at, so the file must come
        // first, while multipart/form-data lets it stand anywhere among the parts.
        int start = s.indexOf(boundary), head = start < 0 ? -1 : s.indexOf("\r\n\r\n", start), end = head < 0 ? -1 : s.indexOf("\r\n" + boundary, head);
        if (end < 0 || !s.substring(start, head).contains("name=\"file\"")) throw new Fail("The request has no file");
        if (end == head + 4) throw new Fail("The file is empty");
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(s.substring(start, head));
        JsonObject f = new JsonObject();
        f.addProperty("FileName", name.find() ? name.group(1) : "file");
        f.addProperty("File", Base64.getEncoder().encodeToString(Arrays.copyOfRange(r.body, head + 4, end)));
        return f;
    }

    // ---- JSON in the app's keys

    private static Ok ok(Object result, String text) {
        return new Ok(result, text);
    }

    // An object of the given model's keys; a key the model does not have is a fault of this stand-in
    private JsonObject obj(Class<?> model, Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        JsonObject back = pick(model, o);
        for (String k : o.keySet()) if (!back.has(k)) throw new AssertionError(model.getName() + " has no JSON key " + k);
        return o;
    }

    // Only the keys the model has
    private JsonObject pick(Class<?> model, JsonElement o) {
        return gson.toJsonTree(gson.fromJson(o, model)).getAsJsonObject();
    }

    private JsonArray picks(Class<?> model, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(pick(model, o));
        return a;
    }

    // The request body read through the app's request model
    private JsonObject body(Req r, Class<?> model) {
        return pick(model, raw(r));
    }

    private static JsonObject raw(Req r) {
        String s = new String(r.body, UTF_8).trim();
        if (s.isEmpty()) throw new Fail("The request body is empty");
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer num(JsonObject o, String k) {
        String s = str(o, k);
        return s == null || s.isEmpty() ? null : Integer.valueOf(s);
    }

    private static double dbl(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static Integer qnum(Req r, String k) {
        String v = r.query.get(k);
        return v == null || v.isEmpty() ? null : Integer.valueOf(v);
    }

    private static String required(String v, String what) {
        if (v == null || v.trim().isEmpty()) throw new Fail(what + " is required");
        return v.trim();
    }

    private static int number(String v, String what) {
        try {
            return Integer.parseInt(required(v, what));
        } catch (NumberFormatException e) {
            throw new Fail(what + " is not a number");
        }
    }

    private static LocalDateTime when(String s, String what) {
        for (DateTimeFormatter f : READ) {
            try {
                return LocalDateTime.parse(required(s, what), f);
            } catch (DateTimeParseException ignored) {
            }
        }
        throw new Fail(what + " '" + s + "' is not a date and time like 05/31/2025 09:30 AM");
    }

    // Pick-up and drop-off of a request; no drop-off means one day
    private static LocalDateTime[] window(JsonObject b) {
        LocalDateTime s = when(str(b, "PickUpDateTime"), "The pick-up time");
        String d = str(b, "DropOffDateTime");
        LocalDateTime e = d == null || d.trim().isEmpty() ? s.plusDays(1) : when(d, "The drop-off time");
        if (!s.isBefore(e)) throw new Fail("The drop-off time must be after the pick-up time");
        return new LocalDateTime[]{s, e};
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- Seed data

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String list, String key, Object id, String what) {
        for (JsonObject o : list(list)) if (id != null && String.valueOf(id).equalsIgnoreCase(str(o, key))) return o;
        throw new Fail(what + " " + id + " was not found");
    }

    // No location (a guest's 0) means the main one
    private JsonObject location(Integer id) {
        return id == null || id == 0 ? list("Locations").get(0) : find("Locations", "LocationId", id, "Location");
    }

    private JsonObject type(Integer id) {
        return find("VehicleTypes", "VehicleTypeId", id, "Vehicle type");
    }

    private static LocalDateTime now(JsonObject location) {
        return LocalDateTime.now(ZoneId.of(str(location, "TimeZone"))).withSecond(0).withNano(0);
    }

    private JsonObject locationDto(JsonObject location) {
        JsonObject o = location.deepCopy();
        o.addProperty("LocationCurrentDateTime", SERVER.format(now(location)));
        return pick(LocationDto.class, o);
    }

    private JsonObject vehicle(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("VehicleCalendar", calendar(num(v, "VehicleId")));
        return pick(Vehicle.class, o);
    }

    private JsonObject vehicleType(JsonObject t, Class<?> model, int location) {
        JsonObject o = t.deepCopy();
        o.addProperty("LocationId", location);
        o.addProperty("CurrentLocationId", location);
        o.addProperty("Code", baseUrl() + "VehicleTypeInfo/" + num(t, "VehicleTypeId"));
        return pick(model, o);
    }

    // The personal rate when none is asked for
    private JsonObject rate(JsonObject type, Integer id) {
        for (JsonElement e : type.getAsJsonArray("Rates")) {
            JsonObject r = e.getAsJsonObject();
            if (id == null || id == 0 ? !bool(r, "IsCompanyRate") : id.equals(num(r, "RateId"))) return r;
        }
        throw new Fail("Rate " + id + " is not a rate of " + str(type, "VehicleTypeName"));
    }

    private String info(JsonObject t) {
        StringBuilder h = new StringBuilder("<html><body><h2>" + str(t, "VehicleTypeName") + "</h2><p>" + str(t, "Memo")
                + "</p><p>Minimum age: " + str(t, "MinimumAge") + "</p><table><tr><th>Rate</th><th>Day</th><th>Week</th><th>Month</th></tr>");
        for (JsonElement e : t.getAsJsonArray("Rates")) {
            JsonObject r = e.getAsJsonObject();
            h.append("<tr><td>").append(bool(r, "IsCompanyRate") ? "Business" : "Personal").append("</td><td>").append(money(dbl(r, "DailyRate")))
                    .append("</td><td>").append(money(dbl(r, "WeeklyRate"))).append("</td><td>").append(money(dbl(r, "MonthlyRate"))).append("</td></tr>");
        }
        return h.append("</table><p>Plus ").append(str(t, "TaxPercent")).append("% tax.</p></body></html>").toString();
    }

    // ---- Availability, calendar and prices

    private boolean isFree(int vehicle, LocalDateTime s, LocalDateTime e, Booking except) {
        for (Booking b : bookings.values())
            if (b != except && b.active() && b.vehicle == vehicle && b.start.isBefore(e) && s.isBefore(b.end)) return false;
        return true;
    }

    private List<JsonObject> free(int location, int type, LocalDateTime s, LocalDateTime e) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : list("Vehicles"))
            if (num(v, "LocationId") == location && num(v, "VehicleTypeId") == type && isFree(num(v, "VehicleId"), s, e, null)) l.add(v);
        return l;
    }

    private String calendar(int vehicle) {
        StringBuilder h = new StringBuilder();
        bookings.values().stream().filter(b -> b.active() && b.vehicle == vehicle).sorted(Comparator.comparing(b -> b.start)).forEach(b ->
                h.append("<tr><td>").append(SERVER.format(b.start)).append("</td><td>").append(SERVER.format(b.end)).append("</td></tr>"));
        return h.length() == 0 ? "<p>No bookings: free at any time.</p>" : "<table><tr><th>Booked from</th><th>to</th></tr>" + h + "</table>";
    }

    // A quote with the keys of the app's QuoteCalculate / quote Result: whole days, priced by month, week and day
    // (a cheaper bigger unit wins), plus the chosen misc charges, plus the vehicle type's tax
    private JsonObject quote(JsonObject type, JsonObject rate, LocalDateTime s, LocalDateTime e, JsonArray misc) {
        long days = Math.max(1, (Duration.between(s, e).toMinutes() + 1439) / 1440), rest = days % 30;
        double d = dbl(rate, "DailyRate"), w = dbl(rate, "WeeklyRate"), m = dbl(rate, "MonthlyRate"), tax = dbl(type, "TaxPercent");
        double time = round(days / 30 * m + Math.min(rest / 7 * w + Math.min(rest % 7 * d, w), m)), extra = 0;
        JsonArray rows = new JsonArray(), options = new JsonArray();
        rows.add(row("Time (" + days + (days == 1 ? " day)" : " days)"), time, tax));
        if (misc != null) for (JsonElement id : misc) {
            if (id.getAsInt() == 0) continue;
            JsonObject c = find("MiscCharges", "OptionId", id.getAsInt(), "Misc charge").deepCopy();
            extra += dbl(c, "Amount");
            rows.add(row(str(c, "OptionDescription"), dbl(c, "Amount"), tax));
            c.addProperty("OptionType", "MiscCharge");
            c.addProperty("OptionTotalAmount", money(dbl(c, "Amount")));
            options.add(c);
        }
        double net = time + extra, taxes = round(net * tax / 100), total = round(net + taxes);
        JsonObject charge = new JsonObject();
        charge.addProperty("SubTotal", time);
        charge.addProperty("TotalTimeAndMileage", time);
        charge.addProperty("TotalMischarges", extra);
        charge.addProperty("TotalInsurances", 0);
        charge.addProperty("NetTotal", net);
        charge.addProperty("TotalTaxes", taxes);
        charge.addProperty("TotalAmount", total);
        charge.addProperty("TotalBalance", total);
        charge.add("QuoteCalculateOptions", options);
        JsonObject q = rate.deepCopy();
        q.addProperty("IncludedMileage", dbl(rate, "IncludedMileage") * days);
        for (String k : new String[]{"Hourly", "Daily", "Weekly", "Monthly"})
            q.addProperty(k + "RateWithTaxes", round(dbl(rate, k + "Rate") * (1 + tax / 100)));
        q.add("QuoteCalculateCharge", charge);
        q.add("ChargeSummaryDTO", rows);
        return q;
    }

    private static JsonObject row(String charge, double amount, double taxPercent) {
        JsonObject o = new JsonObject();
        double tax = round(amount * taxPercent / 100);
        o.addProperty("Charge", charge);
        o.addProperty("Rate", money(amount));
        o.addProperty("Tax", money(tax));
        o.addProperty("Total", money(amount + tax));
        return o;
    }

    private double total(Booking b) {
        JsonObject type = type(num(find("Vehicles", "VehicleId", b.vehicle, "Vehicle"), "VehicleTypeId"));
        return dbl(quote(type, rate(type, b.rate), b.start, b.end, b.misc).getAsJsonObject("QuoteCalculateCharge"), "TotalAmount");
    }

    // ---- Customers

    private int me(Req r, Integer asked) {
        if (asked != null && asked != 0 && !asked.equals(r.customer)) throw new Fail("Customer " + asked + " is not the signed-in customer");
        return r.customer;
    }

    private JsonObject byEmail(String mail) {
        for (JsonObject c : customers.values()) if (str(c, "Email").equalsIgnoreCase(mail)) return c;
        return null;
    }

    private int store(String kind, int customer, JsonObject data) {
        JsonObject o = data.deepCopy();
        o.addProperty("Kind", kind);
        o.addProperty("CustomerId", customer);
        records.put(nextId, o);
        return nextId++;
    }

    /** Signs a customer in as CustomerLogin does and gives the bearer token (e.g. for tests that start signed in). */
    public synchronized String signIn(String email, String password) {
        JsonObject c = byEmail(email);
        if (c == null || !Objects.equals(str(c, "Password"), password)) throw new Fail("The e-mail or password is incorrect");
        String token = UUID.randomUUID().toString();
        tokens.put(token, num(c, "CustomerId"));
        return token;
    }

    private Ok login(Req r) {
        JsonObject b = body(r, LoginRequest.class);
        String mail = required(str(b, "Email"), "The e-mail"), token = signIn(mail, str(b, "Password"));
        JsonObject o = byEmail(mail).deepCopy();
        o.addProperty("Token", token);
        return ok(pick(LoginResponse.Result.class, o), "Signed in as " + mail);
    }

    private Ok register(Req r) {
        JsonObject b = body(r, QuickCustomerRegistrationRequest.class), c = new JsonObject();
        String mail = required(str(b, "Email"), "The e-mail"), password = required(str(b, "Password"), "The password");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("The e-mail address is not valid");
        if (password.length() < 6) throw new Fail("The password must have at least 6 characters");
        if (byEmail(mail) != null) throw new Fail("The e-mail " + mail + " is already registered");
        c.addProperty("CustomerId", nextId);
        c.addProperty("Email", mail);
        c.addProperty("Password", password);
        c.addProperty("IsOptIn", bool(b, "IsOptIn"));
        c.addProperty("FirstName", "");
        c.addProperty("LastName", "");
        c.add("LocationId", location(null).get("LocationId"));
        c.addProperty("IsDirectBill", false);
        c.addProperty("IsCompany", false);
        c.addProperty("IsRegistrationCompleted", false);
        customers.put(nextId++, c);
        return ok(c.get("CustomerId"), "Your account has been created");
    }

    private Ok getCustomer(Req r) {
        JsonObject c = customers.get(me(r, qnum(r, "customerId")));
        JsonArray cards = c.getAsJsonArray("CustomerCreditCards");
        // No card at all is sent as no list
        return ok(obj(GetCustomerResponse.Result.class, "CustomerInfo", pick(GetCustomerResponse.CustomerInfo.class, c),
                "CustomerCreditCards", cards == null || cards.size() == 0 ? null : cards), "");
    }

    private Ok updateCustomer(Req r) {
        JsonObject b = body(r, UpdateCustomerRequest.class), c = customers.get(me(r, num(b, "CustomerId")));
        for (String k : new String[]{"CountryCode", "LicenseCountryCode", "NationalityCountryCode"})
            if (str(b, k) != null) find("Countries", "CountryCode", str(b, k), "Country");
        if (num(b, "InsuranceTypeId") != null) find("InsuranceTypes", "InsuranceTypeId", num(b, "InsuranceTypeId"), "Insurance type");
        if (num(b, "LocationId") != null) location(num(b, "LocationId"));
        for (String k : new String[]{"FirstName", "LastName", "Address", "City", "LicenseNumber"})
            if (b.has(k)) required(str(b, k), k);
        JsonElement scans = b.remove("CustomerScannedIDs");
        if (scans != null) for (JsonElement s : scans.getAsJsonArray()) store("CustomerScannedID", r.customer, s.getAsJsonObject());
        b.remove("CustomerId");
        b.remove("CVV");
        if (Objects.equals(num(b, "LocationId"), 0)) b.remove("LocationId");
        for (String k : b.keySet()) c.add(k, b.get(k));
        return ok(null, "Your profile has been updated");
    }

    private Ok addCard(Req r) {
        JsonObject b = body(r, AddCustomerCreditCardRequest.class), c = customers.get(me(r, num(b, "CustomerId")));
        required(str(b, "CardHolder"), "The name on the card");
        String number = required(str(b, "CreditCardNumber"), "The card number").replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}")) throw new Fail("The card number is not valid");
        int month = number(str(b, "CCExpiryMonth"), "The expiry month"), year = number(str(b, "CCExpiryYear"), "The expiry year");
        if (month < 1 || month > 12) throw new Fail("The expiry month is not valid");
        if (YearMonth.of(year < 100 ? year + 2000 : year, month).isBefore(YearMonth.now())) throw new Fail("The card has expired");
        JsonObject method = find("PayMethods", "PayMethodId", b.has("PayMethod") ? num(b.getAsJsonObject("PayMethod"), "PayMethodId") : null, "Pay method");
        if (!c.has("CustomerCreditCards")) c.add("CustomerCreditCards", new JsonArray());
        JsonArray cards = c.getAsJsonArray("CustomerCreditCards");
        boolean primary = bool(b, "IsPrimary") || cards.size() == 0;
        if (primary) for (JsonElement e : cards) e.getAsJsonObject().addProperty("IsPrimary", false);
        String last = number.substring(number.length() - 4);
        cards.add(obj(CustomerCreditCard.class, "CCType", str(method, "PayMethod"), "CreditCardNumber", "*".repeat(number.length() - 4) + last,
                "IsActive", bool(b, "IsActive"), "IsPrimary", primary));
        return ok(null, "Your " + str(method, "PayMethod") + " card ending in " + last + " has been added");
    }

    private Ok changePassword(Req r) {
        JsonObject b = body(r, ChangeCustomerPasswordRequest.class), c = customers.get(me(r, num(b, "CustomerId")));
        if (!Objects.equals(str(c, "Password"), str(b, "OldPassword"))) throw new Fail("The current password is incorrect");
        String password = required(str(b, "NewPassword"), "The new password");
        if (password.length() < 6) throw new Fail("The password must have at least 6 characters");
        c.addProperty("Password", password);
        return ok(null, "Your password has been changed");
    }

    private Ok forgetPassword(Req r) {
        String mail = required(r.query.get("email"), "The e-mail");
        JsonObject c = byEmail(mail);
        if (c == null) throw new Fail("No account is registered with " + mail);
        store("PasswordReset", num(c, "CustomerId"), new JsonObject());
        return ok(null, "A link to reset your password has been sent to " + mail);
    }

    // ---- Search and price

    private Ok categories(Req r) {
        JsonObject b = body(r, GetAvailableVehicleTypesCategoriesRequest.class), loc = location(num(b, "LocationId"));
        LocalDateTime[] w = window(b);
        int at = num(loc, "LocationId");
        JsonArray out = new JsonArray();
        for (JsonObject cat : list("Categories")) {
            JsonArray types = new JsonArray();
            for (JsonObject t : list("VehicleTypes")) {
                if (!num(t, "CategoryId").equals(num(cat, "CategoryID")) || free(at, num(t, "VehicleTypeId"), w[0], w[1]).isEmpty()) continue;
                JsonArray quotes = new JsonArray();
                for (JsonElement rate : t.getAsJsonArray("Rates"))
                    quotes.add(pick(com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.QuoteCalculate.class, quote(t, rate.getAsJsonObject(), w[0], w[1], null)));
                types.add(obj(ListAvailableVehicleTypesAndRatesDTO.class, "VehicleType",
                        vehicleType(t, com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.VehicleType.class, at), "QuoteCalculates", quotes));
            }
            if (types.size() > 0) out.add(obj(com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.Result.class, "CategoryID", cat.get("CategoryID"),
                    "Image", str(cat, "Image"), "Description", str(cat, "Description"), "LocationEmail", str(loc, "LocationEmail"),
                    "ListAvailableVehicleTypesAndRatesDTO", types));
        }
        return ok(out, out.size() == 0 ? "Nothing is free at " + str(loc, "LocationName") + " in that window" : "");
    }

    // Locations with free vehicles (of the asked type or category, if any), nearest first from CurrentLocation
    private Ok locations(Req r) {
        JsonObject b = body(r, GetLocationsByAvailableVehiclesRequest.class), here = b.getAsJsonObject("CurrentLocation");
        LocalDateTime[] w = window(b);
        Integer typeId = num(b, "VehicleTypeId"), categoryId = num(b, "CategoryId"), locationId = num(b, "LocationId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject loc : list("Locations")) {
            int at = num(loc, "LocationId");
            if (locationId != null && locationId != 0 && locationId != at) continue;
            JsonArray groups = new JsonArray();
            for (JsonObject t : list("VehicleTypes")) {
                if (typeId != null && typeId != 0 && !typeId.equals(num(t, "VehicleTypeId"))) continue;
                if (categoryId != null && categoryId != 0 && !categoryId.equals(num(t, "CategoryId"))) continue;
                List<JsonObject> free = free(at, num(t, "VehicleTypeId"), w[0], w[1]);
                if (free.isEmpty()) continue;
                JsonArray vehicles = new JsonArray(), quotes = new JsonArray();
                for (JsonObject v : free) vehicles.add(vehicle(v));
                for (JsonElement rate : t.getAsJsonArray("Rates"))
                    quotes.add(pick(com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.QuoteCalculate.class, quote(t, rate.getAsJsonObject(), w[0], w[1], null)));
                groups.add(obj(AvailableVehiclesWithRateDto.class, "VehicleType",
                        vehicleType(t, com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.VehicleType.class, at), "Vehicles", vehicles, "QuoteCalculates", quotes));
            }
            JsonObject point = loc.getAsJsonObject("LocationPoint");
            if (groups.size() > 0) out.add(obj(com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Result.class,
                    "LocationDto", locationDto(loc), "AvailableVehiclesWithRateDto", groups, "Distance", here == null ? null
                            : km(dbl(here, "Latitude"), dbl(here, "Longitude"), dbl(point, "Latitude"), dbl(point, "Longitude"))));
        }
        out.sort(Comparator.comparingDouble(o -> dbl(o, "Distance")));
        return ok(out, out.isEmpty() ? "No vehicles are free in that window" : "");
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return Math.round(12742 * Math.asin(Math.sqrt(a)) * 10) / 10.0;
    }

    private Ok quote(Req r) {
        JsonObject b = body(r, GetQuoteCalculateRequest.class);
        LocalDateTime[] w = window(b);
        location(num(b, "LocationId"));
        Integer vehicle = num(b, "VehicleId");
        JsonObject type = type(vehicle != null && vehicle != 0 ? num(find("Vehicles", "VehicleId", vehicle, "Vehicle"), "VehicleTypeId") : num(b, "VehicleTypeId"));
        JsonObject q = quote(type, rate(type, num(b, "RateId")), w[0], w[1], b.getAsJsonArray("MiscChargeIdList"));
        return ok(pick(com.AldaVex.rentcentric.Models.Responses.GetQuoteCalculateResponse.Result.class, q), "");
    }

    private Ok vehicleCalendar(Req r) {
        JsonObject b = body(r, GetVehicleCalendarRequest.class), v = find("Vehicles", "VehicleId", num(b, "VehicleId"), "Vehicle");
        LocalDateTime[] w = window(b);
        JsonObject type = type(num(v, "VehicleTypeId")), q = quote(type, rate(type, num(b, "RateId")), w[0], w[1], null);
        return ok(obj(GetVehicleCalendarResponse.Result.class, "VehicleCalendar", calendar(num(v, "VehicleId")),
                "TotalAmount", dbl(q.getAsJsonObject("QuoteCalculateCharge"), "TotalAmount"), "KmIncluded", dbl(q, "IncludedMileage")), "");
    }

    // ---- Reservations and rentals

    private Booking mine(Req r, Integer id, boolean rental) {
        for (Booking b : bookings.values())
            if (id != null && id != 0 && (rental ? b.rentalId : b.id) == id && b.customer == r.customer) return b;
        throw new Fail((rental ? "Rental " : "Reservation ") + id + " was not found");
    }

    private Ok createReservation(Req r) {
        JsonObject b = body(r, CreateReservationRequest.class), loc = location(num(b, "LocationId"));
        LocalDateTime[] w = window(b);
        if (w[0].isBefore(now(loc).minusHours(1))) throw new Fail("The pick-up time is in the past");
        Integer vehicleId = num(b, "VehicleId");
        JsonObject v;
        if (vehicleId != null && vehicleId != 0) {
            v = find("Vehicles", "VehicleId", vehicleId, "Vehicle");
            if (!isFree(vehicleId, w[0], w[1], null)) throw new Fail(str(v, "VehicleName") + " is booked in that window");
        } else {
            JsonObject t = type(num(b, "VehicleTypeId"));
            List<JsonObject> free = free(num(loc, "LocationId"), num(t, "VehicleTypeId"), w[0], w[1]);
            if (free.isEmpty()) throw new Fail("No " + str(t, "VehicleTypeName") + " is free at " + str(loc, "LocationName") + " in that window");
            v = free.get(0);
        }
        if (bool(b, "isDeliveryAddress")) {
            required(str(b, "DliveryPAddress"), "The delivery address");
            required(str(b, "PCity"), "The delivery city");
        }
        Booking k = new Booking();
        k.id = nextId++;
        k.number = "R" + k.id;
        k.customer = r.customer;
        k.vehicle = num(v, "VehicleId");
        k.location = num(v, "LocationId");
        k.rate = num(rate(type(num(v, "VehicleTypeId")), num(b, "RateId")), "RateId");
        k.start = w[0];
        k.end = w[1];
        k.misc = b.getAsJsonArray("MiscChargeIdList");
        k.notes = str(b, "CustomerNotes");
        k.request = b;
        k.total = total(k);
        bookings.put(k.id, k);
        return ok(obj(com.AldaVex.rentcentric.Models.Responses.CreateReservation.Result.class, "ResNumber", k.number, "TotalAmount", k.total),
                "Reservation " + k.number + " is confirmed");
    }

    // A booking in the keys of the app's Reservation, ReservationList or Rental
    private JsonObject booking(Booking k, Class<?> model) {
        JsonObject v = find("Vehicles", "VehicleId", k.vehicle, "Vehicle"), t = type(num(v, "VehicleTypeId")), loc = location(k.location);
        JsonObject o = new JsonObject(), at = locationDto(loc);
        o.addProperty("ReservationId", k.id);
        o.addProperty("ReservationNumber", k.number);
        o.addProperty("RentalId", k.rentalId);
        o.addProperty("RANumber", k.raNumber);
        o.addProperty("IsConfirmed", true);
        o.addProperty("IsCancelled", k.cancelled);
        o.addProperty("IsCheckedOut", k.rentalId != 0);
        o.addProperty("PickUpDateTime", SERVER.format(k.start));
        o.addProperty("DropOffDateTime", SERVER.format(k.end));
        o.addProperty("PickupDate", DATE.format(k.start));
        o.addProperty("PickupTime", TIME.format(k.start));
        o.addProperty("DropOffDate", DATE.format(k.end));
        o.addProperty("DropOffTime", TIME.format(k.end));
        o.add("Vehicle", vehicle(v));
        o.add("VehicleType", vehicleType(t, com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.VehicleType.class, k.location));
        o.add("Location", at);
        o.add("PickUpLocation", at);
        o.add("DropOffLocation", at);
        o.addProperty("CurrencyCode", str(loc, "CurrencyCode"));
        o.addProperty("TotalAmount", k.total);
        o.addProperty("CustomerNotes", k.notes);
        o.add("QuoteCalculateDTO", quote(t, rate(t, k.rate), k.start, k.end, k.misc));
        return pick(model, o);
    }

    private JsonArray bookings(int customer, boolean endedRentals, Class<?> model) {
        JsonArray a = new JsonArray();
        for (Booking b : bookings.values())
            if (b.customer == customer && (!endedRentals || b.ended)) a.add(booking(b, model));
        return a;
    }

    private Ok activeReservations(Req r) {
        int customer = me(r, qnum(r, "customerId"));
        JsonArray list = new JsonArray();
        int running = 0;
        for (Booking b : bookings.values()) {
            if (b.customer != customer || !b.active()) continue;
            list.add(booking(b, ReservationList.class));
            if (b.rentalId != 0) running = b.rentalId;
        }
        return ok(obj(com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.Result.class, "ReservationList", list, "RentalId", running), "");
    }

    private Ok cancelReservation(Req r) {
        JsonObject b = body(r, CancelReservationRequest.class);
        Booking k = mine(r, num(b, "ReservationID"), false);
        if (k.cancelled) throw new Fail("Reservation " + k.number + " is already cancelled");
        if (k.rentalId != 0) throw new Fail("The rental of reservation " + k.number + " has already started");
        k.cancelled = true;
        k.request.add("CancellationReason", b.get("CancellationReason"));
        return ok(null, "Reservation " + k.number + " has been cancelled");
    }

    private Ok updateReservation(Req r) {
        JsonObject b = body(r, UpdateReservationRequest.class);
        Booking k = mine(r, num(b, "ReservationId"), false);
        if (!k.active() || k.rentalId != 0) throw new Fail("Reservation " + k.number + " can no longer be changed");
        LocalDateTime[] w = window(b);
        if (!isFree(k.vehicle, w[0], w[1], k)) throw new Fail("The vehicle is booked in that window");
        k.start = w[0];
        k.end = w[1];
        k.total = total(k);
        return ok(null, "Reservation " + k.number + " now runs from " + SERVER.format(k.start) + " to " + SERVER.format(k.end) + ", total " + money(k.total));
    }

    private Ok updateRental(Req r) {
        JsonObject b = body(r, UpdateAgreementRequest.class);
        Booking k = mine(r, num(b, "RentalId"), true);
        if (k.ended) throw new Fail("Rental " + k.raNumber + " has ended");
        LocalDateTime end = when(str(b, "DropOffDateTime"), "The drop-off time");
        if (!end.isAfter(k.start) || end.isBefore(now(location(k.location)))) throw new Fail("The new drop-off time must be in the future");
        if (!isFree(k.vehicle, k.start, end, k)) throw new Fail("The vehicle is booked before that time");
        k.end = end;
        k.total = total(k);
        return ok(null, "Rental " + k.raNumber + " now ends " + SERVER.format(k.end) + ", total " + money(k.total));
    }

    // A reservation's rental can start from an hour before its pick-up time until its drop-off time
    private String canStart(Booking k) {
        if (k.cancelled) throw new Fail("Reservation " + k.number + " is cancelled");
        if (k.rentalId != 0) throw new Fail("The rental of reservation " + k.number + " has already started");
        LocalDateTime now = now(location(k.location));
        if (now.isBefore(k.start.minusHours(1))) throw new Fail("Your rental can start from " + SERVER.format(k.start.minusHours(1)));
        if (!now.isBefore(k.end)) throw new Fail("Reservation " + k.number + " has expired");
        return "Your rental can start";
    }

    private Ok startRental(Req r) {
        Booking k = mine(r, num(body(r, StartRentalRequest.class), "ReservationId"), false);
        canStart(k);
        k.start = now(location(k.location));
        k.rentalId = nextId++;
        k.raNumber = "RA" + k.rentalId;
        return ok(null, "Rental " + k.raNumber + " has started");
    }

    // Returned late, the rental is charged up to now; returned early, as booked
    private Ok endRental(Req r) {
        JsonObject b = body(r, EndRentalRequest.class);
        Booking k = mine(r, num(b, "RentalId"), true);
        if (k.ended) throw new Fail("Rental " + k.raNumber + " has already ended");
        LocalDateTime now = now(location(k.location));
        boolean late = now.isAfter(k.end);
        k.end = now;
        if (late) k.total = total(k);
        k.ended = true;
        k.request.add("EndRental", b);
        return ok(null, "Rental " + k.raNumber + " has ended, total " + money(k.total));
    }

    private Ok command(Req r, String what, String state, String text) {
        Integer vehicle = qnum(r, "vehicleId");
        Booking k = bookings.values().stream().filter(b -> b.customer == r.customer && b.active() && vehicle != null && b.vehicle == vehicle)
                .findFirst().orElseThrow(() -> new Fail("Vehicle " + vehicle + " is not in one of your trips"));
        LocalDateTime now = now(location(k.location));
        if (k.rentalId == 0 && now.isBefore(k.start.minusHours(1))) throw new Fail("Your trip has not started yet");
        JsonObject s = vehicleStates.computeIfAbsent(vehicle, x -> new JsonObject());
        s.addProperty(what, state);
        s.addProperty("Changed", SERVER.format(now));
        return ok(null, text);
    }

    // ---- Damages and problems

    // The entries of a damage list under the chosen parent entry
    private JsonArray children(Integer parent, String parentList, String parentKey, String list, String key, Class<?> model) {
        JsonArray kids = find(parentList, parentKey, parent, "Damage entry").getAsJsonArray("Children");
        List<JsonObject> l = list(list);
        l.removeIf(o -> !kids.contains(o.get(key)));
        return picks(model, l);
    }

    private void under(String parentList, String parentKey, Integer parent, Integer child, String what) {
        if (child == null || !find(parentList, parentKey, parent, "Damage entry").getAsJsonArray("Children").contains(new JsonPrimitive(child)))
            throw new Fail(what + " " + child + " does not belong to the chosen entry");
    }

    private Ok addReportedDamage(Req r) {
        JsonObject b = body(r, AddReportedDamageRequest.class);
        under("DamageSections", "DamageSectionId", num(b, "DamageSectionId"), num(b, "DamageLocationId"), "Damage location");
        under("DamageLocations", "DamageLocationId", num(b, "DamageLocationId"), num(b, "DamageConditionId"), "Damage condition");
        under("DamageConditions", "DamageConditionId", num(b, "DamageConditionId"), num(b, "SeverityId"), "Severity");
        find("Vehicles", "VehicleId", num(b, "VehicleId"), "Vehicle");
        int id = store("ReportedDamage", r.customer, b);
        return ok(obj(AddReportedDamageResponse.Result.class, "ReportedDamageId", id), "The damage has been reported");
    }

    private Ok uploadDamageFile(Req r) {
        Integer id = qnum(r, "reportedDamageId");
        JsonObject d = records.get(id);
        if (d == null || !"ReportedDamage".equals(str(d, "Kind")) || !r.customer.equals(num(d, "CustomerId")))
            throw new Fail("Reported damage " + id + " was not found");
        if (!d.has("Files")) d.add("Files", new JsonArray());
        d.getAsJsonArray("Files").add(part(r));
        return ok(null, "The photo has been uploaded");
    }

    private Ok saveInspection(Req r) {
        JsonObject b = body(r, SaveInspectionDamageRequest.class);
        Booking k = mine(r, num(b, "ReservationId"), false);
        String type = required(str(b, "InspectionType"), "The inspection type");
        k.inspections.add(type, b.has("Sides") ? b.getAsJsonArray("Sides") : new JsonArray());
        int damaged = 0;
        for (JsonElement e : k.inspections.getAsJsonArray(type)) if (num(e.getAsJsonObject(), "ReportedDamageId") != null) damaged++;
        return ok(null, "The " + type + " inspection of " + k.number + " holds the sides " + inspectedSides(k.id, type)
                + ", " + damaged + " of them with a reported damage");
    }

    /** The sides that the reservation's last "StartRental" or "EndRental" inspection holds. */
    public synchronized List<String> inspectedSides(int reservationId, String inspection) {
        List<String> l = new ArrayList<>();
        Booking k = bookings.get(reservationId);
        if (k != null && k.inspections.has(inspection))
            for (JsonElement e : k.inspections.getAsJsonArray(inspection)) l.add(str(e.getAsJsonObject(), "Side"));
        return l;
    }

    private Ok saveReportedProblem(Req r) {
        JsonObject b = body(r, SaveReportedDamagesRequest.class);
        me(r, num(b, "CustomerID"));
        required(str(b, "Details"), "The details");
        if (num(b, "ReservationID") != null && num(b, "ReservationID") != 0) mine(r, num(b, "ReservationID"), false);
        int id = store("ReportedProblem", r.customer, b);
        return ok(id, "Thank you, your report " + id + " has been received");
    }
}

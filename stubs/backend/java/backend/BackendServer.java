/*
 * Stand-in for the program's REST back end (the API under base_api_url and the CMS under
 * base_cms_url), which can't be had here: a small working server on the JDK's HTTP server and gson.
 */
package backend;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the program's REST back end: the API part (accounts, /Token, the user, tickets, city
 * card checks, streets, media) under {@code /api} and the content part (configuration, news, events,
 * messages, benefits ...) under {@code /cms}, at the URLs that
 * {@code com.velrotix.metrocity.utils.UrlsConsts} builds. Paths are matched case-insensitively.
 * <p>
 * Content is read at each start from a data folder holding one JSON file a collection (the one
 * shipped is stubs/backend/data); in those files "{media}", "{cms}" and "{api}" become this server's
 * URLs and "{today+N}" the date N days from today. Accounts, tokens, one-time codes, tickets,
 * uploaded images, coupons and push registrations are kept by the instance.
 * <p>
 * Tests start it in-process, as often as they like in one JVM (each start reloads the data, and
 * {@link #stop()} frees the port):
 * <pre>
 *   BackendServer server = BackendServer.start(8480, Paths.get("stubs/backend/data"));
 *   try { ... } finally { server.stop(); }
 * </pre>
 * Standalone, from the project folder after {@code mvn test-compile} (exec.args must not be given to a
 * run of the build's phases, whose own exec step would take it):
 * {@code mvn -q exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test -Dexec.args=stubs/backend/data}
 * or {@code java -cp target/test-classes:<gson jar> backend.BackendServer stubs/backend/data [port]}.
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String JSON = "application/json; charset=utf-8";
    private static final long TOKEN_SECONDS = 14 * 24 * 3600, OTP_SECONDS = 600;

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final Path dataDir;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonElement> data = new HashMap<>();
    /** By user name: {username, password, profile (a UserModel)}. */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    /** Each {owner, ticket (a TicketRes)}; owner is null for a ticket sent without login. */
    private final List<JsonObject> tickets = new ArrayList<>();
    /** Each {owner, benefit, CouponNumber, RealizationDate, ExpirationDate}. */
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private final Map<String, JsonObject> pushRegistrations = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Registrations waiting for a payment that the stand-in billing page never takes. */
    private final Map<String, JsonObject> pendingPayments = new HashMap<>();

    private record Session(String user, Instant expires) {}

    private record Otp(String code, Instant expires) {}

    private record Reply(int status, String type, byte[] body, String location) {}

    private BackendServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            load();
        } catch (IOException | RuntimeException e) {
            server.stop(0);
            pool.shutdownNow();
            throw e;
        }
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendServer start(int port, Path dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** e.g. http://127.0.0.1:8480 */
    public String url() {
        return base;
    }

    /** The one-time code last sent to a user (by user name or id number), or null. */
    public synchronized String lastOtp(String user) {
        JsonObject account = accountOf(user);
        Otp otp = account == null ? null : otps.get(s(account, "username"));
        return otp == null ? null : otp.code();
    }

    /** The profile (UserModel) of an account, or null. */
    public synchronized JsonObject account(String username) {
        JsonObject account = accounts.get(username);
        return account == null ? null : account.getAsJsonObject("profile").deepCopy();
    }

    /** Every ticket (TicketRes) held, in the order received. */
    public synchronized List<JsonObject> tickets() {
        List<JsonObject> list = new ArrayList<>();
        tickets.forEach(t -> list.add(t.getAsJsonObject("ticket").deepCopy()));
        return list;
    }

    /** The requests (TicketReq) of the tickets sent to this instance, in the order received. */
    public synchronized List<JsonObject> ticketRequests() {
        List<JsonObject> list = new ArrayList<>();
        tickets.stream().filter(t -> t.has("request")).forEach(t -> list.add(t.getAsJsonObject("request").deepCopy()));
        return list;
    }

    /** The department's side: sets a ticket's status. */
    public synchronized void setTicketStatus(String uniqueId, String status) {
        ticket("uniqueId", uniqueId).addProperty("status", status);
    }

    /** Coupons taken, in order: {owner (user name or "device:" + id), benefit, CouponNumber, ...}. */
    public synchronized List<JsonObject> withdrawals() {
        List<JsonObject> list = new ArrayList<>();
        withdrawals.forEach(w -> list.add(w.deepCopy()));
        return list;
    }

    /** Push registrations (NotificationVM2 plus the "user" it came from), one per user and device. */
    public synchronized List<JsonObject> pushRegistrations() {
        List<JsonObject> list = new ArrayList<>();
        pushRegistrations.values().forEach(p -> list.add(p.deepCopy()));
        return list;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: backend.BackendServer <data folder> [port]");
            System.exit(2);
        }
        BackendServer s = start(args.length > 1 ? Integer.parseInt(args[1]) : 8480, Paths.get(args[0]));
        System.out.println("Back-end stand-in on " + s.base + " (/api, /cms), data from " + s.dataDir);
        Thread.currentThread().join();
    }

    private void load() throws IOException {
        Pattern today = Pattern.compile("\\{today([+-]\\d+)?\\}");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path f : files) {
                String text = Files.readString(f).replace("{media}", base + "/api/media")
                        .replace("{cms}", base + "/cms").replace("{api}", base + "/api");
                text = today.matcher(text).replaceAll(m ->
                        LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString());
                data.put(f.getFileName().toString().replace(".json", ""), JsonParser.parseString(text));
            }
        }
        list("accounts").forEach(a -> accounts.put(s(a.getAsJsonObject(), "username"), a.getAsJsonObject()));
        list("tickets").forEach(t -> tickets.add(t.getAsJsonObject()));
        list("withdrawals").forEach(w -> withdrawals.add(w.getAsJsonObject()));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                reply = route(r);
            }
        } catch (IllegalArgumentException | JsonParseException | DateTimeParseException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, e.toString());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        if (reply.location() != null) {
            ex.getResponseHeaders().set("Location", reply.location());
        }
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    private Reply route(Req r) throws IOException {
        String user = user(r);
        // API
        if (r.is("POST", "api/token")) return token(form(new String(r.body, UTF_8), false));
        if (r.is("POST", "api/account")) return newAccount(r.json());
        if (r.is("POST", "api/account/logout")) {
            tokens.remove(bearer(r));
            return api(true);
        }
        if (r.is("PUT", "api/[^/]+/account")) return user == null ? unauthorized() : updateAccount(user, r.json());
        if (r.is("GET", "api/[^/]+/user")) return user == null ? unauthorized() : api(accounts.get(user).get("profile"));
        if (r.is("POST", "api/[^/]+/user/notification_token")) return registerPush(user, r.json());
        if (r.is("POST", "api/[^/]+/account/resetpasswordsendcode")) return sendCode(s(r.json(), "UserID"));
        if (r.is("POST", "api/[^/]+/account/resetpassword")) return resetPassword(r.json());
        if (r.is("GET", "api/[^/]+/resident/[^/]+")) return resident(r.seg(3)) != null ? api(true) : error(404, "Not a resident.");
        if (r.is("GET", "api/[^/]+/physicalcard/[^/]+")) return api(bool(resident(r.seg(3)), "physicalCard"));
        if (r.is("GET", "api/[^/]+/citycardtype/[^/]+/[^/]+")) return cardTypes(r.seg(4));
        if (r.is("GET", "api/[^/]+/ticket/all")) return user == null ? unauthorized() : api(ticketsOf(user));
        if (r.is("POST", "api/[^/]+(/.+)?/ticket")) return newTicket(user, r.json());
        if (r.is("GET", "api/[^/]+/ticket/[^/]+")) {
            JsonObject t = ticket("uniqueId", r.seg(3));
            return t == null ? error(404, "No such ticket.") : api(t);
        }
        if (r.is("GET", "api/[^/]+/provider/ticket/[^/]+/status")) {
            JsonObject t = ticket("providerTicketID", r.seg(4));
            return t == null ? error(404, "No such ticket.") : api(s(t, "status"));
        }
        if (r.is("GET", "api/[^/]+/neighborhood")) return neighborhoodByStreet(r.q("streetId"), r.q("houseNumber"));
        if (r.is("GET", "api/street/[^/]+/localized")) return json(200, obj("he", streets("name"), "en", streets("en"), "ar", streets("ar")));
        if (r.is("GET", "api/street/[^/]+")) return json(200, streets("name"));
        if (r.is("GET", "api/[^/]+/street")) return nearestStreet(r.q("latitude"), r.q("longtitude"));
        if (r.is("POST", "api/media")) return upload(r);
        if (r.is("GET", "api/media/[^/]+")) return file("media", r.seg(2));
        if (r.is("GET", "api/payment/[^/]+")) return paymentPage(r.seg(2));
        if (r.is("GET", "api/payment/[^/]+/pay") && pendingPayments.containsKey(r.seg(2))) {
            // Stand-in billing: no payment is ever taken, so every attempt answers unpaid.
            String message = URLEncoder.encode("The payment was declined.", UTF_8).replace("+", "%20");
            return new Reply(302, JSON, new byte[0], "metro.jlm://payment/failure?errorMessage=" + message);
        }
        // CMS
        if (r.is("GET", "cms/mobile/heirarchicconfiguration")) return cms(data.get("configuration"));
        if (r.is("GET", "cms/mobile/promoteditems")) return node("promotedItems", r.q("promotedFoldersOverviewId"));
        if (r.is("GET", "cms/mobile/events")) return events(r.q("nodeId"), r.q("month"), r.q("year"));
        if (r.is("GET", "cms/mobile/futureevents")) return events(r.q("nodeId"), null, null);
        if (r.is("GET", "cms/mobile/news")) return node("news", r.q("nodeId"));
        if (r.is("GET", "cms/mobile/aggregatednews")) {
            JsonArray channels = new JsonArray(), items = new JsonArray();
            for (JsonElement n : map("news").asMap().values()) {
                channels.addAll(arr(n.getAsJsonObject(), "Channels"));
                items.addAll(arr(n.getAsJsonObject(), "Items"));
            }
            return cms(obj("Channels", channels, "Items", items));
        }
        if (r.is("GET", "cms/mobile/phonebook")) {
            JsonElement items = map("phonebook").get(r.q("nodeId"));
            return items == null ? error(404, "No such node.") : cms(obj("Items", items));
        }
        if (r.is("GET", "cms/mobile/messages")) return messages(r.q("nodeId"), split(r.q("interests")), split(r.q("neighborhoods")));
        if (r.is("GET", "cms/mobile/layers")) return node("mapLayers", r.q("nodeId"));
        if (r.is("GET", "cms/mobile/beaches")) return node("beaches", r.q("beachesOverviewId"));
        if (r.is("GET", "cms/mobile/interests")) return cms(list("hobbies"));
        if (r.is("GET", "cms/mobile/neighborhoods")) return cms(list("neighborhoods"));
        if (r.is("GET", "cms/mobile/businesses")) return cms(list("businesses"));
        if (r.is("GET", "cms/mobile/burstingad")) {
            // the ad offered to this device, else the one for every device ("*")
            JsonElement ad = map("burstingAd").get(first(r.q("deviceIdentifier"), "*"));
            return cms(ad != null ? ad : map("burstingAd").get("*"));
        }
        if (r.is("GET", "cms/benefit/benefits")) return benefits(r.q("benefitIds"), r.q("benefitsNodeId"));
        if (r.is("GET", "cms/benefit/benefitcouponwithdrawals")) return user == null ? unauthorized() : cms(withdrawalsOf(user));
        if (r.is("POST", "cms/benefit/benefitwithdrawal")) return redeem(user, r.json());
        if (r.is("POST", "cms/benefit/registrationbenefit")) return registrationBenefit(r.json());
        if (r.is("GET", "cms/pages/[^/]+")) return file("pages", r.seg(2));
        return error(404, "No such resource.");
    }

    // ---- accounts

    private Reply token(Map<String, String> f) {
        JsonObject account = accounts.get(f.get("username"));
        if (!"password".equals(f.get("grant_type")) || account == null || !s(account, "password").equals(f.get("password"))) {
            return json(400, obj("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
        }
        String token = newId();
        tokens.put(token, new Session(f.get("username"), Instant.now().plusSeconds(TOKEN_SECONDS)));
        return json(200, obj("access_token", token, "token_type", "bearer", "expires_in", TOKEN_SECONDS));
    }

    private String bearer(Req r) {
        String auth = r.headers.getFirst("Authorization");
        return auth == null ? null : auth.replaceFirst("(?i)^bearer\\s+", "").trim();
    }

    private String user(Req r) {
        Session session = tokens.get(bearer(r));
        if (session != null && session.expires().isBefore(Instant.now())) {
            tokens.remove(bearer(r));
            return null;
        }
        return session == null || !accounts.containsKey(session.user()) ? null : session.user();
    }

    private JsonObject accountOf(String nameOrId) {
        JsonObject account = nameOrId == null ? null : accounts.get(nameOrId);
        for (JsonObject a : accounts.values()) {
            if (account == null && nameOrId != null && nameOrId.equals(s(a.getAsJsonObject("profile"), "id"))) account = a;
        }
        return account;
    }

    private Reply newAccount(JsonObject m) {
        String username = s(m, "username"), password = s(m, "password"), id = first(s(m, "personalIdentificationNumber"), username);
        Map<String, List<String>> invalid = new LinkedHashMap<>();
        if (blank(username)) invalid.put("username", List.of("The user name is required."));
        if (blank(password)) invalid.put("password", List.of("The password is required."));
        else if (s(m, "confirmPassword") != null && !password.equals(s(m, "confirmPassword"))) {
            invalid.put("confirmPassword", List.of("The passwords do not match."));
        }
        if (!invalid.isEmpty()) return json(400, obj("modelState", invalid));
        if (accounts.containsKey(username) || accountOf(id) != null) return error(409, "This user is already registered.");

        JsonObject card = child(m, "cityCardRegistrationModel"), resident = resident(id);
        if (card == null && bool(resident, "physicalCard")) {
            card = obj("scopeId", s(m, "scopeId"), "typeId", get(resident, "cardType"), "isCityCardExist", true, "files", new JsonArray());
        }
        JsonObject type = card == null ? null : find(list("cityCardTypes"), "id", s(card, "typeId"));
        if (type != null && num(type, "Price", 0) > 0 && blank(s(card, "paymentId"))) {
            String payment = newId();
            pendingPayments.put(payment, m);
            return new Reply(411, JSON, GSON.toJson(base + "/api/payment/" + payment).getBytes(UTF_8), null);
        }
        JsonObject profile = profile(m, id, type == null ? null : card, type);
        accounts.put(username, obj("username", username, "password", password, "profile", profile));
        attachTickets(username, arr(m, "tickets"));
        return api(profile);
    }

    /** The UserModel of a new account, from its RegisterModel. */
    private JsonObject profile(JsonObject m, String id, JsonObject card, JsonObject type) {
        JsonObject address = child(m, "fullAddress"), street = find(list("streets"), "id", s(address, "StreetCode"));
        String house = first(s(m, "houseNumber"), s(address, "HouseNumber")), image = s(m, "imageName");
        JsonObject neighborhood = street == null ? null : neighborhoodOf(street, house);
        JsonArray interests = new JsonArray();
        for (JsonElement c : arr(m, "campaigns")) {
            JsonObject hobby = find(list("hobbies"), "NodeId", c.getAsString());
            if (hobby != null) interests.add(keyValue(hobby));
        }
        JsonObject p = obj("id", id, "phoneNumber", first(s(m, "phoneNumber"), s(m, "mobilePhoneNumber")), "email", s(m, "email"),
                "firstName", s(m, "firstname"), "lastName", s(m, "lastname"), "childrenAmount", (int) num(m, "childs", 0),
                "houseNumber", house, "street", street == null ? null : streetVM(street, "name"),
                "neighborhood", neighborhood == null ? null : keyValue(neighborhood), "interests", interests,
                "photoUrl", first(s(m, "imageUrl"), image == null ? null : base + "/api/media/" + image));
        if (card != null) {
            String validThru = stamp(LocalDate.now().plusYears(1).atStartOfDay());
            JsonObject c = card.deepCopy();
            c.addProperty("typeName", s(type, "typeName"));
            c.addProperty("validThru", validThru);
            p.add("cityCard", c);
            p.addProperty("cardId", "C-" + (1001 + accounts.size()));
            p.addProperty("cardValidity", validThru);
        }
        return p;
    }

    /** The app updates an account only to attach the tickets sent before login. */
    private Reply updateAccount(String user, JsonObject m) {
        attachTickets(user, arr(m, "Tickets"));
        return api(accounts.get(user).get("profile"));
    }

    /** Tickets sent before login become the user's. */
    private void attachTickets(String user, JsonArray ids) {
        for (JsonElement id : ids) {
            for (JsonObject t : tickets) {
                if (get(t, "owner") == null && id.getAsString().equals(s(t.getAsJsonObject("ticket"), "uniqueId"))) t.addProperty("owner", user);
            }
        }
    }

    /**
     * With a user's token, a registration that carries a neighbourhood makes it, the quarter, street and
     * interests the account's own (one sent at login from a device with no details yet changes nothing).
     */
    private Reply registerPush(String user, JsonObject m) {
        String device = first(s(m, "DeviceId"), s(m, "token"));
        if (blank(device)) return error(400, "A device id or push token is required.");
        JsonObject registration = m.deepCopy();
        registration.addProperty("user", user);
        pushRegistrations.put(user + "|" + device, registration);
        JsonObject n = child(m, "neighborhood"), q = child(m, "Quarter");
        if (user != null && n != null && !blank(s(n, "Name"))) {
            JsonObject profile = accounts.get(user).getAsJsonObject("profile");
            JsonArray interests = new JsonArray();
            arr(m, "interests").forEach(i -> interests.add(keyValue(i.getAsJsonObject())));
            profile.add("neighborhood", keyValue(n));
            profile.add("quarter", q == null || blank(s(q, "Name")) ? null : obj("id", s(q, "NodeId"), "name", s(q, "Name")));
            profile.add("street", child(m, "street"));
            profile.add("interests", interests);
        }
        return api(true);
    }

    private Reply sendCode(String userId) {
        JsonObject account = accountOf(userId);
        if (account == null) return api("");
        String code = String.format("%06d", random.nextInt(1_000_000)), name = s(account, "username");
        otps.put(name, new Otp(code, Instant.now().plusSeconds(OTP_SECONDS)));
        // A text message can't be sent from here: the code is printed (and kept for lastOtp).
        System.out.println("One-time code for " + name + ": " + code);
        String phone = first(s(account.getAsJsonObject("profile"), "phoneNumber"), "");
        return api("A code was sent to ***" + phone.substring(Math.max(0, phone.length() - 4)));
    }

    private Reply resetPassword(JsonObject m) {
        JsonObject account = accountOf(s(m, "UserID"));
        Otp otp = account == null ? null : otps.get(s(account, "username"));
        if (otp == null || otp.expires().isBefore(Instant.now()) || !otp.code().equals(s(m, "OtpCode"))) {
            return error(400, "The code is wrong or has expired.");
        }
        String password = s(m, "NewPassword");
        if (blank(password) || !password.equals(s(m, "ConfirmedPassword"))) return error(400, "The passwords do not match.");
        account.addProperty("password", password);
        otps.remove(s(account, "username"));
        return api(true);
    }

    private JsonObject resident(String id) {
        return find(list("residents"), "id", id);
    }

    private Reply cardTypes(String birthDate) {
        LocalDate birth = null;
        for (String f : List.of("uuuuMMdd", "ddMMuuuu")) {
            try {
                if (birth == null) birth = LocalDate.parse(birthDate, DateTimeFormatter.ofPattern(f).withResolverStyle(ResolverStyle.STRICT));
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        if (birth == null) return error(400, "The birth date is not valid.");
        int age = Period.between(birth, LocalDate.now()).getYears();
        JsonArray types = new JsonArray();
        for (JsonElement t : list("cityCardTypes")) {
            if (age >= num(t.getAsJsonObject(), "MinAge", 0) && age <= num(t.getAsJsonObject(), "MaxAge", 999)) types.add(t);
        }
        return api(types);
    }

    private Reply paymentPage(String payment) {
        JsonObject m = pendingPayments.get(payment);
        if (m == null) return error(404, "No such payment.");
        JsonObject type = find(list("cityCardTypes"), "id", s(child(m, "cityCardRegistrationModel"), "typeId"));
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>"
                + "<h1>City card: " + s(type, "typeName") + "</h1><p>Price: " + s(type, "Price") + "</p>"
                + "<a href=\"" + payment + "/pay\">Pay</a></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(UTF_8), null);
    }

    // ---- tickets

    private Reply newTicket(String user, JsonObject m) {
        String n = "" + (1000 + tickets.size()), now = stamp(LocalDateTime.now()), id = UUID.randomUUID().toString();
        JsonObject t = obj("uniqueId", id, "crmcTicketID", n, "providerTicketID", "P-" + n, "dbId", n,
                "dateCreated", now, "dateUpdated", now, "subject", s(m, "Subject"),
                "content", s(m, "Content"), "street", s(m, "Street"), "houseNumber", s(m, "HouseNumber"),
                "departmentName", s(map("ticketTypes"), s(m, "Type")), "imageName", first(s(m, "ImageName"), s(m, "ImageId")),
                "status", "Open");
        tickets.add(obj("owner", user, "ticket", t, "request", m));
        return json(200, obj("uniqueId", id));
    }

    private JsonObject ticket(String key, String value) {
        for (JsonObject t : tickets) {
            if (value.equals(s(t.getAsJsonObject("ticket"), key))) return t.getAsJsonObject("ticket");
        }
        return null;
    }

    private JsonArray ticketsOf(String user) {
        JsonArray list = new JsonArray();
        tickets.stream().filter(t -> user.equals(s(t, "owner"))).forEach(t -> list.add(t.get("ticket")));
        return list;
    }

    // ---- streets and neighbourhoods

    private JsonArray streets(String language) {
        JsonArray list = new JsonArray();
        list("streets").forEach(s -> list.add(streetVM(s.getAsJsonObject(), language)));
        return list;
    }

    private static JsonObject streetVM(JsonObject street, String language) {
        return obj("providerId", s(street, "providerId"), "id", s(street, "id"), "name", first(s(street, language), s(street, "name")));
    }

    /** The neighbourhood of a house: each street lists neighbourhoods by house numbers up to a bound. */
    private JsonObject neighborhoodOf(JsonObject street, String house) {
        Matcher digits = Pattern.compile("\\d+").matcher(house == null ? "" : house);
        int number = digits.find() ? Integer.parseInt(digits.group()) : 0;
        for (JsonElement part : arr(street, "Neighborhoods")) {
            if (number <= num(part.getAsJsonObject(), "UpTo", Integer.MAX_VALUE)) {
                return find(list("neighborhoods"), "ProviderId", s(part.getAsJsonObject(), "ProviderId"));
            }
        }
        return null;
    }

    private Reply neighborhoodByStreet(String streetId, String house) {
        JsonObject street = find(list("streets"), "providerId", streetId);
        JsonObject n = street == null ? null : neighborhoodOf(street, house);
        if (n == null) return error(404, "No neighbourhood found for this address.");
        return json(200, obj("id", s(n, "ProviderId"), "name", s(n, "Name")));
    }

    /** The street whose line (From-To) passes nearest, and the house number along it. */
    private Reply nearestStreet(String latitude, String longitude) {
        if (latitude == null || longitude == null) return error(400, "latitude and longtitude are required.");
        double y = Double.parseDouble(latitude), x = Double.parseDouble(longitude), best = Double.MAX_VALUE, along = 0;
        JsonObject nearest = null;
        for (JsonElement e : list("streets")) {
            JsonArray a = arr(e.getAsJsonObject(), "From"), b = arr(e.getAsJsonObject(), "To");
            double ay = a.get(0).getAsDouble(), ax = a.get(1).getAsDouble(), dy = b.get(0).getAsDouble() - ay, dx = b.get(1).getAsDouble() - ax;
            double t = Math.max(0, Math.min(1, ((y - ay) * dy + (x - ax) * dx) / (dy * dy + dx * dx)));
            double d = Math.hypot(y - ay - t * dy, x - ax - t * dx);
            if (d < best) {
                best = d;
                along = t;
                nearest = e.getAsJsonObject();
            }
        }
        if (nearest == null) return error(404, "No street found.");
        String name = s(nearest, "name"), house = "" + (1 + Math.round(along * (num(nearest, "Houses", 1) - 1)));
        return json(200, obj("street", name, "houseNumber", house));
    }

    // ---- media and pages

    private Reply upload(Req r) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(first(r.headers.getFirst("Content-Type"), ""));
        if (!boundary.find()) return error(400, "A multipart body is expected.");
        // ISO-8859-1 maps each byte to one char, so the parts can be cut as text and turned back to bytes.
        for (String part : new String(r.body, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).matches("(?is).*name=\"image1\".*")) continue;
            Matcher ext = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})\"").matcher(part.substring(0, end));
            String name = newId() + (ext.find() ? ext.group(1).toLowerCase(Locale.ROOT) : ".jpg"), url = base + "/api/media/" + name;
            uploads.put(name, part.substring(end + 4, part.length() - 2).getBytes(ISO_8859_1));
            JsonArray list = new JsonArray();
            list.add(obj("Name", name, "Url", url));
            return json(200, list);
        }
        return error(400, "The image1 part is missing.");
    }

    /** An uploaded image, or a file of the data folder's media or pages folder. */
    private Reply file(String folder, String name) throws IOException {
        byte[] bytes = folder.equals("media") ? uploads.get(name) : null;
        Path dir = dataDir.resolve(folder), path = dir.resolve(name).normalize();
        if (bytes == null && path.startsWith(dir) && Files.isRegularFile(path)) bytes = Files.readAllBytes(path);
        if (bytes == null) return error(404, "No such file.");
        String n = name.toLowerCase(Locale.ROOT);
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".html") ? "text/html; charset=utf-8"
                : n.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        return new Reply(200, type, bytes, null);
    }

    // ---- content

    private Reply node(String collection, String id) {
        JsonElement content = id == null ? null : map(collection).get(id);
        return content == null ? error(404, "No such node.") : cms(content);
    }

    /** A month's events, or (no month) those from today on. */
    private Reply events(String node, String month, String year) {
        JsonElement all = node == null ? null : map("events").get(node);
        if (all == null) return error(404, "No such node.");
        JsonArray list = new JsonArray();
        for (JsonElement e : all.getAsJsonArray()) {
            LocalDateTime start = LocalDateTime.parse(s(e.getAsJsonObject(), "Starts"), STAMP);
            if (month == null ? !start.toLocalDate().isBefore(LocalDate.now())
                    : start.getMonthValue() == Integer.parseInt(month) && start.getYear() == Integer.parseInt(year)) list.add(e);
        }
        return cms(list);
    }

    /** A message aimed at interests or neighbourhoods goes only to those asking with one of them. */
    private Reply messages(String node, Set<String> interests, Set<String> neighborhoods) {
        JsonElement all = node == null ? null : map("messages").get(node);
        if (all == null) return error(404, "No such node.");
        JsonArray list = new JsonArray();
        for (JsonElement e : all.getAsJsonArray()) {
            if (aimedAt(e.getAsJsonObject(), "Interests", interests) && aimedAt(e.getAsJsonObject(), "Neighborhoods", neighborhoods)) list.add(e);
        }
        return cms(list);
    }

    private static boolean aimedAt(JsonObject message, String key, Set<String> asked) {
        Set<String> aims = new HashSet<>();
        arr(message, key).forEach(a -> aims.add(a.getAsString()));
        return aims.isEmpty() || !Collections.disjoint(aims, asked);
    }

    private List<JsonObject> allBenefits() {
        List<JsonObject> list = new ArrayList<>();
        map("benefits").asMap().values().forEach(n -> arr(n.getAsJsonObject(), "Benefits").forEach(b -> list.add(b.getAsJsonObject())));
        return list;
    }

    private JsonObject benefit(String id) {
        return allBenefits().stream().filter(b -> s(b, "Id").equals(id)).findFirst().orElse(null);
    }

    /** By ids (the wish list), by benefits node, or, when no node is given, every node's. */
    private Reply benefits(String ids, String node) {
        if (ids != null) {
            JsonArray list = new JsonArray();
            allBenefits().stream().filter(b -> split(ids).contains(s(b, "Id"))).forEach(list::add);
            return cms(list);
        }
        if (node != null && node.matches("\\d+")) return node("benefits", node);
        JsonArray benefits = new JsonArray(), categories = new JsonArray();
        allBenefits().forEach(benefits::add);
        map("benefits").asMap().values().forEach(n -> categories.addAll(arr(n.getAsJsonObject(), "Categories")));
        return cms(obj("Benefits", benefits, "Categories", categories));
    }

    private JsonArray withdrawalsOf(String owner) {
        Map<String, JsonObject> byBenefit = new LinkedHashMap<>();
        for (JsonObject w : withdrawals) {
            JsonObject b = owner.equals(s(w, "owner")) ? benefit(s(w, "benefit")) : null;
            if (b == null) continue;
            byBenefit.computeIfAbsent(s(b, "Id"), k -> obj("Benefit", b, "CouponWithdrawals", new JsonArray()))
                    .getAsJsonArray("CouponWithdrawals").add(obj("CouponNumber", s(w, "CouponNumber"),
                            "RealizationDate", s(w, "RealizationDate"), "ExpirationDate", s(w, "ExpirationDate")));
        }
        JsonArray list = new JsonArray();
        byBenefit.values().forEach(list::add);
        return list;
    }

    /** Redeems coupons of a benefit for the user (or, without login, for the device). */
    private Reply redeem(String user, JsonObject m) {
        String owner = user != null ? user : blank(s(m, "DeviceIdentifier")) ? null : "device:" + s(m, "DeviceIdentifier");
        if (owner == null) return unauthorized();
        JsonObject b = benefit(s(m, "BenefitNodeId"));
        if (b == null) return cmsFailed("No such benefit.");
        LocalDateTime now = LocalDateTime.now();
        if (!bool(b, "IsAvailable") || !bool(b, "IsAllocateCoupons")) return cmsFailed("This benefit has no coupons.");
        if (now.isAfter(LocalDateTime.parse(s(b, "ValidThru"), STAMP))) return cmsFailed("This benefit has expired.");
        int amount = Math.max(1, (int) num(m, "CouponsAmount", 1)), limit = (int) num(b, "CouponPerUser", 0);
        long taken = withdrawals.stream().filter(w -> owner.equals(s(w, "owner")) && s(b, "Id").equals(s(w, "benefit"))).count();
        if (limit > 0 && taken + amount > limit) return cmsFailed("No coupons left for you.");
        double hours = num(b, "HoursToRealize", 0);
        String expires = hours > 0 ? stamp(now.plusMinutes((long) (hours * 60))) : s(b, "ValidThru");
        JsonArray codes = new JsonArray();
        for (int i = 0; i < amount; i++) {
            String code = newId().substring(0, 8).toUpperCase(Locale.ROOT);
            withdrawals.add(obj("owner", owner, "benefit", s(b, "Id"), "CouponNumber", code, "RealizationDate", stamp(now), "ExpirationDate", expires));
            codes.add(code);
        }
        return cms(codes);
    }

    /** The first rule whose card type and children (where given) fit; an empty text when none does. */
    private Reply registrationBenefit(JsonObject m) {
        for (JsonElement e : list("registrationBenefits")) {
            JsonObject rule = e.getAsJsonObject();
            if ((get(rule, "CityCardType") == null || s(rule, "CityCardType").equals(s(m, "CityCardType")))
                    && (get(rule, "HasKids") == null || bool(rule, "HasKids") == bool(m, "hasKids"))) return cms(s(rule, "Text"));
        }
        return cms("");
    }

    // ---- replies and helpers

    private static Reply json(int status, Object body) {
        return new Reply(status, JSON, GSON.toJson(body).getBytes(UTF_8), null);
    }

    /** The content service's envelope. */
    private static Reply cms(Object body) {
        return json(200, obj("Body", body, "Succeeded", true, "HttpStatusCode", 200));
    }

    private static Reply cmsFailed(String error) {
        JsonArray errors = new JsonArray();
        errors.add(error);
        return json(200, obj("Succeeded", false, "Errors", errors, "HttpStatusCode", 200));
    }

    /** The API's envelope. */
    private static Reply api(Object body) {
        return json(200, obj("body", body, "succeeded", true, "httpStatusCode", 200));
    }

    private static Reply error(int status, String message) {
        return json(status, obj("message", message));
    }

    private static Reply unauthorized() {
        return error(401, "Authorization has been denied for this request.");
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static JsonObject keyValue(JsonObject o) {
        return obj("NodeId", get(o, "NodeId"), "Name", s(o, "Name"));
    }

    private JsonArray list(String collection) {
        return data.get(collection).getAsJsonArray();
    }

    private JsonObject map(String collection) {
        return data.get(collection).getAsJsonObject();
    }

    /** A member by name, ignoring case (the app's models differ in casing); null for JSON null. */
    private static JsonElement get(JsonObject o, String key) {
        if (o != null && key != null) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) return e.getValue();
            }
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String key, double otherwise) {
        JsonElement e = get(o, key);
        return e == null || !e.isJsonPrimitive() ? otherwise : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static JsonObject child(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String first(String a, String b) {
        return blank(a) ? b : a;
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static Set<String> split(String s) {
        return s == null ? Set.of() : new HashSet<>(Arrays.asList(s.split(",")));
    }

    private static String stamp(LocalDateTime t) {
        return STAMP.format(t);
    }

    private String newId() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static Map<String, String> form(String text, boolean lowerKeys) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(lowerKeys ? pair.substring(0, i).toLowerCase(Locale.ROOT) : pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return map;
    }

    private static final class Req {
        final String method, path;
        final List<String> segs;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            segs = Arrays.stream(ex.getRequestURI().getRawPath().split("/")).filter(s -> !s.isEmpty())
                    .map(s -> URLDecoder.decode(s, UTF_8)).toList();
            path = String.join("/", segs).toLowerCase(Locale.ROOT);
            String q = ex.getRequestURI().getRawQuery();
            query = form(q == null ? "" : q, true);
            headers = ex.getRequestHeaders();
            body = ex.getRequestBody().readAllBytes();
        }

        boolean is(String m, String regex) {
            return method.equals(m) && path.matches(regex);
        }

        String seg(int i) {
            return segs.get(i);
        }

        String q(String key) {
            return query.get(key.toLowerCase(Locale.ROOT));
        }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(new String(body, UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }
}

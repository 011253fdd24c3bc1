/*
 * Replacement server for the app's three backends (content site, restaurant system, member system), which can't be
 * had here. One small HTTP server on 127.0.0.1 answers every ApiInterface call the app makes, under /content/
 * (ApiClient.getClient), /restaurant/ (getClient_2) and /member/ (getClient_3), and serves placeholder images under
 * /images/<name>. Its data is loaded at start from stubs/data/backend.json (system property gulfhotel.stubdata) and
 * kept in memory, so every instance starts from the file again. Every answer is computed from that data and the
 * request. The card payment (pay) goes through the billing field, which always answers "unpaid" unless a test
 * replaces it.
 *
 * Run: java -cp <classes>:<gson jar> stubserver.StubServer [port]   (default port 8080, 0 = any free port)
 */
package stubserver;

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
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** The card billing service behind "pay". Returns true when the card was charged. */
    public interface Billing {
        boolean charge(String cardNumber, String cvv, String total);
    }

    /** Always unpaid; only a test may replace it. */
    public volatile Billing billing = (card, cvv, total) -> false;

    static final String OK = "Successful";
    static final String FAILED = "Failed";
    static final String RENEWAL_FORMAT = "yyyy-MM-dd hh:mm:ss";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9._-]+");
    private static final String[] PROFILE_FIELDS = {"title", "first_name", "last_name", "email", "mobile",
            "nationality", "country", "notification", "address", "company", "position", "birthday_year",
            "birthday_month", "birthday_day", "wedding_anni_year", "wedding_anni_month", "wedding_anni_day"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject db;
    private final Path imagesDir;
    private final Map<String, byte[]> uploads = new HashMap<>();

    private StubServer(HttpServer http, ExecutorService executor, JsonObject db, Path imagesDir) {
        this.http = http;
        this.executor = executor;
        this.db = db;
        this.imagesDir = imagesDir;
    }

    /** Loads the data file and listens on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        Path data = Paths.get(System.getProperty("gulfhotel.stubdata", "stubs/data/backend.json")).toAbsolutePath();
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            JsonObject db = JsonParser.parseReader(reader).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, executor, db, data.getParent().resolve("images"));
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening on " + server.baseUrl()
                + " (content/, restaurant/, member/, images/); stop with Ctrl+C");
    }

    // ---------------------------------------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                serveImage(ex, path.substring("/images/".length()));
                return;
            }
            Request req = Request.parse(ex);
            String[] seg = path.split("/");
            JsonObject answer;
            synchronized (this) {
                answer = route(seg.length > 1 ? seg[1] : "", seg.length > 2 ? seg[2] : "",
                        seg.length > 3 ? seg[3] : "", req);
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        GSON.toJson(obj("error", "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(absolute(answer)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(name);
        }
        Path file = imagesDir.resolve(name);
        if (bytes == null && SAFE_NAME.matcher(name).matches() && Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
        }
        send(ex, bytes == null ? 404 : 200, name.endsWith(".jpg") ? "image/jpeg" : "image/png",
                bytes == null ? new byte[0] : bytes);
    }

    /** Turns every string starting with "images/" into an absolute URL on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), absolute(en.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(absolute(x));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("images/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e;
    }

    // ---------------------------------------------------------------------------------------------- routing

    private JsonObject route(String client, String name, String arg, Request q) {
        switch (client + "/" + name) {
            // client 1: content site
            case "content/ticker-json": return ticker();
            case "content/event-json": return events();
            case "content/events-details-json": return eventDetail(arg);
            case "content/special-offers-json": return offers();
            case "content/special-offers-details-json": return offerDetail(arg);
            case "content/spa-page-content-json":
                return obj("data", pick(content().getAsJsonObject("spa"), "id", "title", "top_info",
                        "top_info_more_information", "package_details", "package_features", "rooms_images"));
            case "content/vip-club-content-json":
                return obj("success", "1", "data", pick(content().getAsJsonObject("club"), "id", "title", "title_2",
                        "top_info", "top_info_more_information", "room_detail", "benefits_of_a_prestige_card_holder",
                        "rooms_images"));
            case "content/contactus-json": return contactUs(q);
            // client 2: restaurant system
            case "restaurant/typeListOnline": return restaurantTypes();
            case "restaurant/browseRestaurantOnline": return restaurantsOfType(q.get("type"));
            case "restaurant/listRestaurantCategoriesOnline": return categories(q);
            case "restaurant/browseDishes": return dishes(q);
            case "restaurant/addTableBooking": return addBooking(q);
            case "restaurant/getTableBooking": return bookings(q);
            // client 3: member system
            case "member/login": return login(q);
            case "member/customer_profile": return customerProfile(arg);
            case "member/check_email": return checkEmail(q.get("email"));
            case "member/register_meta_data": return metadata();
            case "member/membership_types": return membershipTypes(q.get("supplementary"));
            case "member/register_prestige": return register(q);
            case "member/update_profile": return updateProfile(q);
            case "member/forgot_password": return forgotPassword(q.get("email"));
            case "member/reset_password": return resetPassword(q);
            case "member/account_history": return accountHistory(q.get("customer_id"));
            case "member/add_customer_payment": return addCustomerPayment(q);
            case "member/pay": return pay(q);
            case "member/get_voucher": return getVoucher(q.get("imei"));
            case "member/claim_voucher": return claimVoucher(q);
            default: return null;
        }
    }

    // ---------------------------------------------------------------------------------------------- content site

    private JsonObject content() {
        return db.getAsJsonObject("content");
    }

    private JsonObject ticker() {
        return obj("success", "1", "nodes", picks(list(content(), "ticker"), "start_date", "end_date"));
    }

    private JsonObject events() {
        JsonObject nodes = new JsonObject();
        for (String group : new String[]{"upcoming", "regular"}) {
            nodes.add(group, picks(list(content().getAsJsonObject("events"), group), "id", "title", "event_where",
                    "event_flyer"));
        }
        return obj("nodes", nodes);
    }

    private JsonObject eventDetail(String id) {
        JsonObject found = new JsonObject();
        for (String group : new String[]{"upcoming", "regular"}) {
            JsonObject e = find(list(content().getAsJsonObject("events"), group), "id", id);
            if (e != null) found = e;
        }
        return obj("data", pick(found, "id", "title", "event_when", "event_where", "event_what", "event_reservation",
                "event_email", "event_flyer", "event_body", "restaurant_additional_info", "event_date",
                "event_end_date", "event_regular_event", "event_header"));
    }

    private JsonObject offers() {
        return obj("offers", picks(list(content(), "offers"), "id", "title", "offer_discount", "image"));
    }

    private JsonObject offerDetail(String id) {
        JsonObject o = find(list(content(), "offers"), "id", id);
        return obj("data", pick(o == null ? new JsonObject() : o, "id", "title", "offer_type", "offer_discount",
                "offer_stay", "offer_included", "offer_conditions", "offer_booking_url", "offer_detail",
                "offer_flyer", "offer_header"));
    }

    private JsonObject contactUs(Request q) {
        if (!str(content(), "api_key").equals(q.get("key"))) return obj("success", "0", "message", "Invalid API key");
        String missing = q.firstBlank("first_name", "last_name", "email", "telephone", "comments");
        if (missing != null) return obj("success", "0", "message", "Please enter " + missing.replace('_', ' '));
        JsonObject msg = q.fields("first_name", "last_name", "email", "telephone", "subject", "inquiry_type",
                "contacted", "comments");
        msg.addProperty("received", format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        arr(db, "contact_messages").add(msg);
        return obj("success", "1", "message", "Thank you for contacting us, " + q.get("first_name")
                + ". We will get back to you soon.");
    }

    // ---------------------------------------------------------------------------------------------- restaurant system

    private JsonObject restaurantTypes() {
        return obj("status", OK, "result", picks(list(db, "restaurant_types"), "id", "name"));
    }

    private JsonObject restaurantsOfType(String type) {
        JsonArray restaurants = new JsonArray();
        for (JsonObject r : list(db, "restaurants")) {
            if (r.getAsJsonArray("types").contains(new JsonPrimitive(String.valueOf(type)))) {
                restaurants.add(restaurantJson(r));
            }
        }
        boolean known = find(list(db, "restaurant_types"), "id", type) != null;
        JsonArray result = new JsonArray();
        if (restaurants.size() > 0) result.add(obj("restaurants", restaurants));
        return obj("status", known ? OK : FAILED, "result", result);
    }

    private static JsonObject restaurantJson(JsonObject r) {
        return pick(r, "id", "name", "name_ar", "logo", "cuisine", "phone", "description", "dress_code", "trip_advisor",
                "vidoes", "facebook", "instagram", "youtube", "pinterest", "slider_images", "opening_hours");
    }

    private JsonObject categories(Request q) {
        String lang = q.get("lang") == null ? "en" : q.get("lang");
        String restaurantId = q.get("restaurant_id");
        String parent = blank(q.get("parent_id")) ? "" : q.get("parent_id");
        JsonArray result = new JsonArray();
        boolean parentOk = parent.isEmpty() || categoryOf(restaurantId, parent) != null;
        if (find(list(db, "restaurants"), "id", restaurantId) == null || !parentOk
                || !(lang.equals("en") || lang.equals("ar"))) {
            return obj("status", FAILED, "result", result);
        }
        for (JsonObject c : list(db, "menu_categories")) {
            if (str(c, "restaurant_id").equals(restaurantId) && str(c, "parent_id").equals(parent)) {
                result.add(obj("id", str(c, "id"), "name", str(c, lang.equals("ar") ? "name_ar" : "name")));
            }
        }
        return obj("status", OK, "result", result);
    }

    private JsonObject categoryOf(String restaurantId, String categoryId) {
        JsonObject c = find(list(db, "menu_categories"), "id", categoryId);
        return c != null && str(c, "restaurant_id").equals(restaurantId) ? c : null;
    }

    private JsonObject dishes(Request q) {
        String lang = q.get("lang") == null ? "en" : q.get("lang");
        String restaurantId = q.get("restaurant_id");
        String categoryId = q.get("category_id");
        String keyword = q.get("keyword");
        JsonArray result = new JsonArray();
        boolean byKeyword = !blank(keyword);
        if (find(list(db, "restaurants"), "id", restaurantId) == null || !(lang.equals("en") || lang.equals("ar"))
                || (!byKeyword && (blank(categoryId) || categoryOf(restaurantId, categoryId) == null))) {
            return obj("status", FAILED, "result", result);
        }
        boolean ar = lang.equals("ar");
        for (JsonObject d : list(db, "dishes")) {
            if (!str(d, "restaurant_id").equals(restaurantId)) continue;
            boolean match;
            if (byKeyword) {
                String k = keyword.trim().toLowerCase(Locale.ROOT);
                match = (str(d, "name") + "\n" + str(d, "name_ar") + "\n" + str(d, "description") + "\n"
                        + str(d, "description_ar")).toLowerCase(Locale.ROOT).contains(k);
            } else {
                match = str(d, "category_id").equals(categoryId);
            }
            if (match) {
                JsonArray filters = new JsonArray();
                for (JsonElement fid : d.getAsJsonArray("filters")) {
                    JsonObject f = find(list(db, "filters"), "filter_id", fid.getAsString());
                    if (f != null) filters.add(pick(f, "filter_id", "filter_name", "filter_name_ar"));
                }
                JsonObject dish = obj("id", str(d, "id"), "name", str(d, ar ? "name_ar" : "name"),
                        "price", str(d, ar ? "price_ar" : "price"), "price_number", str(d, "price_number"),
                        "main_image", str(d, "main_image"), "gallery", d.getAsJsonArray("gallery").deepCopy(),
                        "filters", filters, "description", str(d, ar ? "description_ar" : "description"));
                result.add(dish);
            }
        }
        return obj("status", result.size() > 0 ? OK : FAILED, "result", result);
    }

    private JsonObject addBooking(Request q) {
        JsonObject restaurant = find(list(db, "restaurants"), "id", q.get("restaurant_id"));
        String error = q.firstBlank("restaurant_id", "number_guest", "date_booking", "booking_time", "first_name",
                "last_name", "email", "mobile");
        if (error == null && restaurant == null) error = "restaurant_id";
        if (error == null && !(num(q.get("number_guest")) >= 1 && num(q.get("number_guest")) <= 15)) {
            error = "number_guest";
        }
        if (error == null && parse(q.get("date_booking"), "yyyy-MM-dd") == null) error = "date_booking";
        if (error != null) {
            return obj("status", FAILED, "result", obj("message_en", "Invalid or missing " + error.replace('_', ' '),
                    "message_ar", "بيانات غير صحيحة", "referenece_number", 0));
        }
        int ref = nextNumber(list(db, "table_bookings"), "referenece_number", 5001);
        JsonObject booking = q.fields("restaurant_id", "number_guest", "date_booking", "booking_time",
                "booking_notes", "first_name", "last_name", "email", "mobile");
        booking.addProperty("referenece_number", ref);
        arr(db, "table_bookings").add(booking);
        return obj("status", OK, "result", obj(
                "message_en", "Your table at " + str(restaurant, "name") + " is booked. Reference " + ref + ".",
                "message_ar", "تم حجز طاولتك في " + str(restaurant, "name_ar") + ". رقم المرجع " + ref + ".",
                "referenece_number", ref));
    }

    private JsonObject bookings(Request q) {
        JsonObject member = find(list(db, "members"), "id", q.get("customer_id"));
        JsonArray out = new JsonArray();
        if (member == null) return obj("result", obj("res", "0", "bookings", out));
        boolean ar = "ar".equals(q.get("lang"));
        for (JsonObject b : list(db, "table_bookings")) {
            if (str(b, "email").equalsIgnoreCase(str(member, "email"))) {
                JsonObject r = find(list(db, "restaurants"), "id", str(b, "restaurant_id"));
                out.add(obj("logo", str(r, "logo"), "date_booking", str(b, "date_booking"),
                        "restaurant", str(r, ar ? "name_ar" : "name"), "number_guest", str(b, "number_guest"),
                        "booking_time", str(b, "booking_time")));
            }
        }
        return obj("result", obj("res", "1", "bookings", out));
    }

    // ---------------------------------------------------------------------------------------------- member system

    private JsonObject memberByEmail(String email) {
        for (JsonObject m : list(db, "members")) {
            if (email != null && str(m, "email").equalsIgnoreCase(email.trim())) return m;
        }
        return null;
    }

    private JsonObject subType(String id) {
        for (JsonObject t : list(db, "membership_types")) {
            JsonObject st = find(list(t, "sub_types"), "id", id);
            if (st != null) {
                st = st.deepCopy();
                st.addProperty("supplementary", str(t, "supplementary"));
                return st;
            }
        }
        return null;
    }

    /** The Profile shape; works for an empty member too (all strings "", placeholder images). */
    private JsonObject profile(JsonObject m) {
        JsonObject p = m.has("id") ? pick(m, "id") : new JsonObject();
        for (String f : PROFILE_FIELDS) p.addProperty(f, str(m, f));
        p.addProperty("picture", orElse(str(m, "picture"), "images/avatar.png"));
        JsonObject club = m.has("club") ? m.getAsJsonObject("club") : new JsonObject();
        JsonObject sub = subType(str(club, "sub_type_id"));
        sub = sub == null ? new JsonObject() : sub;
        JsonObject subDetails = obj("supplementary", orElse(str(club, "supplementary"), "No"),
                "image", orElse(str(sub, "image"), "images/card_silver.png"), "qrcode", "images/qrcode.png",
                "name", str(sub, "name"), "price", str(sub, "price"));
        JsonArray orders = new JsonArray();
        for (JsonObject owner : list(db, "members")) {
            if (m.has("id") && (str(owner, "id").equals(str(m, "id")) || str(owner, "parent_id").equals(str(m, "id")))) {
                for (JsonObject o : list(owner.getAsJsonObject("club"), "payment_orders")) {
                    if (!o.get("paid").getAsBoolean()) {
                        orders.add(pick(o, "id", "amount", "is_supplementary", "new_renew"));
                    }
                }
            }
        }
        p.add("customer_club_details", obj("card_number", str(club, "card_number"), "status", str(club, "status"),
                "next_renewal_date", str(club, "next_renewal_date"), "sub_details", subDetails,
                "payment_order", orders));
        return p;
    }

    private JsonObject login(Request q) {
        JsonObject m = memberByEmail(q.get("email"));
        if (m == null || blank(q.get("password")) || !str(m, "password").equals(q.get("password"))) {
            return obj("res", "0");
        }
        return obj("res", "1", "profile", profile(m));
    }

    private JsonObject customerProfile(String id) {
        JsonObject m = find(list(db, "members"), "id", id);
        return m == null ? obj("res", "0", "profile", profile(new JsonObject())) : obj("res", "1", "profile", profile(m));
    }

    private JsonObject checkEmail(String email) {
        if (blank(email) || !EMAIL.matcher(email.trim()).matches()) {
            return obj("res", "0", "msg", "Please enter a valid email");
        }
        if (memberByEmail(email) != null) return obj("res", "0", "msg", "This email is already registered");
        return obj("res", "1", "msg", "Email is available");
    }

    private JsonObject metadata() {
        JsonObject out = obj("res", "1");
        pick(db.getAsJsonObject("register_meta"), "titles", "notification_types", "nationalities", "countries")
                .entrySet().forEach(en -> out.add(en.getKey(), en.getValue()));
        return out;
    }

    private JsonObject membershipTypes(String supplementary) {
        String flag = "YES".equalsIgnoreCase(supplementary) ? "YES" : "NO";
        JsonArray types = new JsonArray();
        for (JsonObject t : list(db, "membership_types")) {
            if (str(t, "supplementary").equals(flag)) {
                types.add(obj("sub_types", picks(list(t, "sub_types"), "id", "name", "price", "image")));
            }
        }
        return obj("res", "1", "membership_types", types);
    }

    /** Checks the profile fields of a register/update; returns an error or null. */
    private String profileError(Request q, JsonObject self) {
        String missing = q.firstBlank("first_name", "last_name", "email", "mobile", "address");
        if (missing != null) return missing;
        JsonObject other = memberByEmail(q.get("email"));
        return !EMAIL.matcher(q.get("email").trim()).matches() || (other != null && other != self) ? "email" : null;
    }

    private String storePicture(Request q) {
        byte[] data = q.files.get("picture");
        if (data == null || data.length == 0) return null;
        boolean jpeg = data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
        String name = "upload-" + (uploads.size() + 1) + (jpeg ? ".jpg" : ".png");
        uploads.put(name, data);
        return "images/" + name;
    }

    private JsonObject register(Request q) {
        boolean supplementary = "Yes".equalsIgnoreCase(q.get("is_supplementary"));
        JsonObject parent = supplementary ? find(list(db, "members"), "id", q.get("parent_id")) : null;
        JsonObject sub = subType(q.get("club_sub_type_id"));
        if (profileError(q, null) != null || blank(q.get("password"))
                || !q.get("password").equals(q.get("password_confirmation")) || sub == null
                || !str(sub, "supplementary").equals(supplementary ? "YES" : "NO")
                || (supplementary && (parent == null || !str(parent, "parent_id").isEmpty()))) {
            return obj("result", "failed");
        }
        String id = String.valueOf(nextNumber(list(db, "members"), "id", 1));
        JsonObject m = q.fields(PROFILE_FIELDS);
        m.addProperty("email", q.get("email").trim());
        m.addProperty("id", id);
        m.addProperty("password", q.get("password"));
        m.addProperty("parent_id", supplementary ? str(parent, "id") : "");
        String picture = storePicture(q);
        m.addProperty("picture", picture == null ? "" : picture);
        int orderId = nextOrderId();
        String amount = String.format(Locale.ROOT, "%.3f", num(str(sub, "price")));
        JsonArray orders = new JsonArray();
        orders.add(obj("id", String.valueOf(orderId), "amount", amount, "is_supplementary", supplementary ? "YES" : "NO",
                "new_renew", "NEW", "paid", false));
        m.add("club", obj("card_number", String.format(Locale.ROOT, "7001 0000 %04d", Integer.parseInt(id)),
                "status", "Pending", "next_renewal_date", format(new Date(), RENEWAL_FORMAT),
                "sub_type_id", sub.get("id").getAsInt(), "supplementary", supplementary ? "Yes" : "No",
                "payment_orders", orders));
        arr(db, "members").add(m);
        return obj("result", "success", "response", obj("profile", profile(m),
                "payment_order", obj("id", String.valueOf(orderId), "amount", amount)));
    }

    private int nextOrderId() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : list(db, "members")) all.addAll(list(m.getAsJsonObject("club"), "payment_orders"));
        return nextNumber(all, "id", 901);
    }

    private JsonObject updateProfile(Request q) {
        JsonObject m = find(list(db, "members"), "id", q.get("customer_id"));
        if (m == null || profileError(q, m) != null) return obj("res", "0");
        for (String f : PROFILE_FIELDS) {
            if (q.get(f) != null) m.addProperty(f, f.equals("email") ? q.get(f).trim() : q.get(f));
        }
        String picture = storePicture(q);
        if (picture != null) m.addProperty("picture", picture);
        return obj("res", "1");
    }

    private JsonObject forgotPassword(String email) {
        if (blank(email)) return obj("res", "0", "msg", "Please enter your email address");
        JsonObject m = memberByEmail(email);
        if (m == null) return obj("res", "0", "msg", "No account is registered with " + email.trim());
        m.addProperty("reset_requested", format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        return obj("res", "1", "msg", "Password reset instructions have been sent to " + str(m, "email"));
    }

    private JsonObject resetPassword(Request q) {
        JsonObject m = find(list(db, "members"), "id", q.get("customer_id"));
        if (m == null) return obj("res", "0", "msg", "Customer not found");
        if (blank(q.get("password"))) return obj("res", "0", "msg", "Please enter a new password");
        m.addProperty("password", q.get("password"));
        m.remove("reset_requested");
        return obj("res", "1", "msg", "Password changed successfully");
    }

    private JsonObject accountHistory(String customerId) {
        JsonArray payments = new JsonArray();
        if (find(list(db, "members"), "id", customerId) == null) return obj("res", "0", "payments", payments);
        List<JsonObject> all = list(db, "member_payments");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i), "customer_id").equals(customerId)) {
                payments.add(pick(all.get(i), "reference_number", "amount", "time", "restaurant", "date"));
            }
        }
        return obj("res", "1", "payments", payments);
    }

    private JsonObject addCustomerPayment(Request q) {
        JsonObject outlet = find(list(db, "outlets"), "restaurant_id", q.get("restaurant_id"));
        double amount = num(q.get("amount"));
        String msg = null;
        if (find(list(db, "members"), "id", q.get("customer_id")) == null) {
            msg = "Customer not found";
        } else if (outlet == null) {
            msg = "Unknown outlet";
        } else if (blank(q.get("receipt_no"))) {
            msg = "Please enter the receipt number";
        } else if (!(amount > 0)) {
            msg = "Please enter a valid amount";
        } else if (!str(outlet, "pin").equals(q.get("pin_code"))) {
            msg = "Invalid PIN";
        }
        if (msg != null) return obj("res", "0", "reference_number", "", "msg", msg);
        String ref = "PY" + nextNumber(list(db, "member_payments"), "reference_number", 10001);
        Date now = new Date();
        arr(db, "member_payments").add(obj("customer_id", q.get("customer_id"), "reference_number", ref,
                "receipt_no", q.get("receipt_no").trim(), "amount", String.format(Locale.ROOT, "%.3f", amount),
                "restaurant", str(outlet, "name"), "date", format(now, "MMMM dd,yyyy"), "time", format(now, "hh:mm a")));
        return obj("res", "1", "reference_number", ref, "msg", "Payment recorded at " + str(outlet, "name"));
    }

    private JsonObject pay(Request q) {
        List<JsonObject> orders = new ArrayList<>();
        List<JsonObject> owners = new ArrayList<>();
        double sum = 0;
        for (String id : String.valueOf(q.get("order_id")).split(",")) {
            JsonObject found = null;
            for (JsonObject m : list(db, "members")) {
                JsonObject o = find(list(m.getAsJsonObject("club"), "payment_orders"), "id", id.trim());
                if (o != null && !o.get("paid").getAsBoolean() && !orders.contains(o)) {
                    found = o;
                    if (!owners.contains(m)) owners.add(m);
                }
            }
            if (found == null) return obj("result", "failed");
            orders.add(found);
            sum += num(str(found, "amount"));
        }
        if (blank(q.get("card_number")) || blank(q.get("cvv")) || Math.abs(num(q.get("total")) - sum) > 0.0005
                || !billing.charge(q.get("card_number"), q.get("cvv"), q.get("total"))) {
            return obj("result", "failed");
        }
        for (JsonObject o : orders) o.addProperty("paid", true);
        for (JsonObject m : owners) {
            JsonObject club = m.getAsJsonObject("club");
            Date current = parse(str(club, "next_renewal_date"), RENEWAL_FORMAT);
            Calendar next = Calendar.getInstance();
            if (current != null && current.after(next.getTime())) next.setTime(current);
            next.add(Calendar.YEAR, 1);
            club.addProperty("status", "Active");
            club.addProperty("next_renewal_date", format(next.getTime(), RENEWAL_FORMAT));
        }
        return obj("result", "success");
    }

    private JsonObject voucherJson(JsonObject v) {
        JsonObject settings = db.getAsJsonObject("voucher_settings");
        JsonObject out = v == null ? new JsonObject() : obj("id", str(v, "id"));
        out.addProperty("status", v == null ? "0" : str(v, "status"));
        out.addProperty("offer", str(settings, "offer"));
        out.addProperty("code", str(settings, "code"));
        out.addProperty("reference_number", v == null ? "" : str(v, "reference_number"));
        return out;
    }

    private JsonObject getVoucher(String imei) {
        if (blank(imei)) { // no device id: nothing to offer (status "1" hides the gift)
            JsonObject none = voucherJson(null);
            none.addProperty("status", "1");
            return obj("msg", "Device id is required", "res", "0", "voucher", none);
        }
        JsonObject v = find(list(db, "vouchers"), "imei", imei.trim());
        if (v != null) return obj("msg", "Voucher found", "res", "1", "voucher", voucherJson(v));
        v = obj("id", String.valueOf(nextNumber(list(db, "vouchers"), "id", 1)), "imei", imei.trim(), "status", "0",
                "reference_number", "");
        arr(db, "vouchers").add(v);
        return obj("msg", "Voucher issued", "res", "1", "voucher", voucherJson(v));
    }

    private JsonObject claimVoucher(Request q) {
        JsonObject v = find(list(db, "vouchers"), "id", q.get("voucher_id"));
        if (v == null) return obj("msg", "Voucher not found", "res", "0", "voucher", voucherJson(null));
        if (str(v, "status").equals("1")) {
            JsonObject out = voucherJson(v);
            out.addProperty("status", "0");
            return obj("msg", "This voucher has already been claimed", "res", "0", "voucher", out);
        }
        if (!str(db.getAsJsonObject("voucher_settings"), "pin").equals(q.get("pin_code"))) {
            return obj("msg", "Invalid PIN, please ask our staff", "res", "0", "voucher", voucherJson(v));
        }
        String ref = "GV" + nextNumber(list(db, "vouchers"), "reference_number", 1001);
        v.addProperty("status", "1");
        v.addProperty("reference_number", ref);
        v.addProperty("claimed", format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        return obj("msg", "Voucher verified. Your reference number is " + ref, "res", "1", "voucher", voucherJson(v));
    }

    // ---------------------------------------------------------------------------------------------- JSON helpers

    /** Builds an object from key/value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? "" : v.toString());
            }
        }
        return o;
    }

    /** Copies the keys (deeply) from src; a missing or null key becomes "". */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement v = src == null ? null : src.get(k);
            o.add(k, v == null || v.isJsonNull() ? new JsonPrimitive("") : v.deepCopy());
        }
        return o;
    }

    static JsonArray picks(List<JsonObject> items, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(pick(o, keys));
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject o : items) {
            if (value != null && o.has(key) && str(o, key).equals(value.trim())) return o;
        }
        return null;
    }

    /** One more than the largest number found in key (digits only), or first when there is none. */
    static int nextNumber(List<JsonObject> items, String key, int first) {
        int max = first - 1;
        for (JsonObject o : items) {
            String digits = str(o, key).replaceAll("\\D", "");
            if (!digits.isEmpty()) max = Math.max(max, Integer.parseInt(digits));
        }
        return max + 1;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String orElse(String s, String fallback) {
        return blank(s) ? fallback : s;
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(d);
    }

    static Date parse(String s, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setLenient(false);
        try {
            return s == null ? null : f.parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------- request bodies

    /** The fields of a form-urlencoded or multipart/form-data body. */
    static final class Request {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

        String get(String name) {
            return fields.get(name);
        }

        /** The first of the names whose value is missing or blank, or null. */
        String firstBlank(String... names) {
            for (String n : names) {
                if (blank(get(n))) return n;
            }
            return null;
        }

        /** The given fields that were sent, as a JSON object. */
        JsonObject fields(String... names) {
            JsonObject o = new JsonObject();
            for (String n : names) o.addProperty(n, get(n) == null ? "" : get(n));
            return o;
        }

        static Request parse(HttpExchange ex) throws IOException {
            Request r = new Request();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (b.find()) r.parseMultipart(body, b.group(1));
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    r.fields.put(k, v);
                }
            }
            return r;
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break; // closing delimiter
                }
                start += 2; // CRLF after the delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headerEnd < 0 || next < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataEnd = Math.max(headerEnd + 4, next - 2); // drop the CRLF before the next delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, dataEnd);
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                        String disposition = line.substring(line.indexOf(':') + 1);
                        Matcher n = NAME.matcher(disposition);
                        if (n.find() && disposition.contains("filename=")) {
                            files.put(n.group(1), data);
                        } else if (n.find(0)) {
                            fields.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                        }
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}

// Stands in for the shop backend that app.weldenex.api.ApiService calls and for the reverse geocoder that AddressJob calls.
package app.weldenex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A JDK HttpServer on 127.0.0.1 that answers the paths of ApiService under /api/ and the geocoder
 * path /reverse. Its state lives in memory, seeded from shop-backend.json (stubs/backend-data);
 * every answer is computed from the request and that state. JSON keys are the field names of the
 * app's models. Guests are known by instance_uuid (addresses, baskets, favourites, notifications);
 * a user is known by the bearer token that a verification issued (orders, wallet, profile).
 */
public class ShopBackend {

    /** An order as the server keeps it; fields are public for tests. */
    public static class Order {
        public int id, userId, marketId, deliveryTimeId, promoPercent;
        public String instanceUuid, status, paymentMethod, alternative, createdAt;
        public long walletPaid;
        public Map<Integer, Integer> lines = new LinkedHashMap<>();
        public Map<String, Object> address;
        public Map<String, String> review;
    }

    static class User {
        int id, avatarVersion;
        String name, mobile, email, pendingMobile, code, codeFor, instance;
        byte[] avatar;
    }

    static class Loc {
        int id, type;
        String uuid, title, address;
        double lat, lon;
    }

    /** An answer other than 200, with its JSON body. */
    static class Fail extends RuntimeException {
        final int code;
        final Object body;

        Fail(int code, Object body) {
            super(String.valueOf(code));
            this.code = code;
            this.body = body;
        }
    }

    class Req {
        String method, path, lang, token;
        int status = 200;
        Matcher match;
        final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String opt(String key) {
            String v = form.containsKey(key) ? form.get(key) : query.get(key);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String need(String key) {
            String v = opt(key);
            if (v == null) throw invalid(key, "The " + key.replace('_', ' ') + " field is required.");
            return v;
        }

        int needInt(String key) {
            double d = needDouble(key);
            if (d != Math.rint(d)) throw invalid(key, "The " + key.replace('_', ' ') + " must be a whole number.");
            return (int) d;
        }

        int optInt(String key, int otherwise) {
            return opt(key) == null ? otherwise : needInt(key);
        }

        double needDouble(String key) {
            try {
                return Double.parseDouble(need(key));
            } catch (NumberFormatException e) {
                throw invalid(key, "The " + key.replace('_', ' ') + " must be a number.");
            }
        }

        int id() {
            return Integer.parseInt(match.group(1));
        }
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final String currency;
    private final Map<Integer, JsonObject> markets = new LinkedHashMap<>(), products = new LinkedHashMap<>();
    private final Map<Integer, Integer> parentOf = new HashMap<>();
    private final Map<String, Pattern> patterns = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private int nextId = 1;

    private final Map<String, Map<String, String>> registrations = new LinkedHashMap<>();
    private final List<Loc> locations = new ArrayList<>();
    private final Map<String, LinkedHashMap<Integer, Integer>> baskets = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> favorites = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, Object>> notes = new ArrayList<>(), txns = new ArrayList<>(), deposits = new ArrayList<>();
    private final List<Map<String, String>> enquiries = new ArrayList<>();
    private final Map<String, String> lastCodes = new HashMap<>();

    private ShopBackend(JsonObject data) {
        this.data = data;
        this.currency = data.get("currency").getAsString();
        for (JsonElement e : data.getAsJsonArray("markets")) {
            JsonObject mk = e.getAsJsonObject();
            int mid = mk.get("id").getAsInt();
            markets.put(mid, mk);
            for (JsonElement c : mk.getAsJsonArray("categories")) {
                int top = c.getAsJsonObject().get("id").getAsInt();
                parentOf.put(top, top);
                for (JsonElement child : c.getAsJsonObject().getAsJsonArray("children"))
                    parentOf.put(child.getAsJsonObject().get("id").getAsInt(), top);
            }
            for (JsonElement p : mk.getAsJsonArray("products")) {
                p.getAsJsonObject().addProperty("market", mid);
                products.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
            }
        }
        for (JsonElement e : data.getAsJsonArray("customers")) {
            User u = new User();
            u.id = nextId++;
            u.name = str(e.getAsJsonObject(), "name");
            u.mobile = str(e.getAsJsonObject(), "mobile");
            users.add(u);
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("transactions")) {
                transaction(null, u.id, t.getAsJsonArray().get(0).getAsLong(), t.getAsJsonArray().get(2).getAsString(), t.getAsJsonArray().get(3).getAsString());
                txns.get(txns.size() - 1).put("created_at", t.getAsJsonArray().get(1).getAsString());
            }
        }
    }

    // Life cycle ///////////////////////////////////////////////////////////////////////////////

    public static ShopBackend start() {
        return start(0);
    }

    public static ShopBackend start(int port) {
        try (InputStream in = ShopBackend.class.getResourceAsStream("/shop-backend.json")) {
            if (in == null) throw new IllegalStateException("shop-backend.json is not on the class path");
            ShopBackend b = new ShopBackend(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class));
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/", b::handle);
            b.executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "shop-backend");
                t.setDaemon(true);
                return t;
            });
            b.server.setExecutor(b.executor);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public String geocoderUrl() {
        return "http://127.0.0.1:" + port() + "/reverse";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ShopBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ShopBackend serving " + b.baseUrl() + " and " + b.geocoderUrl());
        System.out.println("App settings: -Dweldenex.server.url=" + b.baseUrl() + " -Dweldenex.geocoder.url=" + b.geocoderUrl());
        Thread.currentThread().join();
    }

    // State for tests //////////////////////////////////////////////////////////////////////////

    public synchronized Map<String, String> registration(String instanceUuid) {
        Map<String, String> r = registrations.get(instanceUuid);
        return r == null ? null : new LinkedHashMap<>(r);
    }

    /** Product id to quantity in the basket of this instance for this market. */
    public synchronized Map<Integer, Integer> basket(String instanceUuid, int marketId) {
        Map<Integer, Integer> b = baskets.get(instanceUuid + "|" + marketId);
        return b == null ? new LinkedHashMap<Integer, Integer>() : new LinkedHashMap<>(b);
    }

    /** The saved addresses of this instance, each as id, title, address and location type id. */
    public synchronized List<Map<String, Object>> savedLocations(String instanceUuid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Loc l : locations) if (l.uuid.equals(instanceUuid)) list.add(m("id", l.id, "title", l.title, "address", l.address, "type", l.type));
        return list;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized Map<String, String> review(int orderId) {
        Order o = order(orderId);
        return o == null || o.review == null ? null : new LinkedHashMap<>(o.review);
    }

    /** The notifications of this instance, newest first, as the app lists them. */
    public synchronized List<Map<String, Object>> notificationsOf(String instanceUuid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : notes) if (n.get("uuid").equals(instanceUuid)) list.add(0, new LinkedHashMap<>(n));
        return list;
    }

    public synchronized List<Map<String, Object>> depositRequests() {
        return new ArrayList<>(deposits);
    }

    public synchronized List<Map<String, String>> enquiries() {
        return new ArrayList<>(enquiries);
    }

    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** What the server keeps of the user with this mobile (name, email, avatar bytes), or null. */
    public synchronized Map<String, Object> accountOf(String mobile) {
        User u = byMobile(mobile);
        return u == null ? null : m("name", u.name, "email", u.email, "avatar", u.avatar);
    }

    /** Ends a session on the server's side, as an expiry would. */
    public synchronized void revoke(String token) {
        tokens.remove(token);
    }

    /** What the shop's staff would do: moves an order on, which also notifies its instance. */
    /** For tests that start logged in: the user with this mobile (made when new) and a token for it. */
    public synchronized String tokenFor(String mobile, String name) {
        User u = byMobile(mobile);
        if (u == null) {
            u = new User();
            u.id = nextId++;
            u.name = name;
            u.mobile = mobile;
            users.add(u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    public synchronized void setOrderStatus(int orderId, String status) {
        setStatus(order(orderId), status);
    }

    // HTTP //////////////////////////////////////////////////////////////////////////////////////

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        try {
            Req r = parse(ex);
            if (path.startsWith("/images/")) {
                out = PNG;
                type = "image/png";
            } else {
                Object body;
                synchronized (this) {
                    if (path.equals("/reverse")) body = reverse(r);
                    else if (path.startsWith("/api/")) body = route(r);
                    else throw fail(404, "Not found");
                }
                code = r.status;
                out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = gson.toJson(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = gson.toJson(m("message", "Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[ShopBackend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String p = ex.getRequestURI().getPath();
        r.path = p.startsWith("/api/") ? p.substring(5) : p;
        decode(ex.getRequestURI().getRawQuery(), r.query);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded"))
            decode(new String(body.toByteArray(), StandardCharsets.UTF_8), r.form);
        else if (type.startsWith("multipart/"))
            multipart(body.toByteArray(), type, r);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        String lang = ex.getRequestHeaders().getFirst("Accept-Language");
        r.lang = lang == null || lang.length() < 2 ? "en" : lang.substring(0, 2).toLowerCase(Locale.ROOT);
        return r;
    }

    private static void decode(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) r.files.put(name.group(1), bytes);
            else r.form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private boolean on(Req r, String method, String regex) {
        Pattern p = patterns.get(regex);
        if (p == null) patterns.put(regex, p = Pattern.compile(regex));
        Matcher mt = p.matcher(r.path);
        if (!r.method.equals(method) || !mt.matches()) return false;
        r.match = mt;
        return true;
    }

    private Object route(Req r) {
        if (on(r, "POST", "v1/registrations")) return register(r, true);
        if (on(r, "POST", "v1/registrations/update")) return register(r, false);
        if (on(r, "GET", "v1/basics")) return basics(r);
        if (on(r, "GET", "v1/locations")) return locations(r);
        if (on(r, "POST", "v1/locations")) return addLocation(r);
        if (on(r, "DELETE", "v1/locations/(\\d+)")) return removeLocation(r);
        if (on(r, "GET", "v1/markets")) return markets(r);
        if (on(r, "GET", "v1/markets/(\\d+)/show")) return m("data", market(r, market(r.id()), true));
        if (on(r, "GET", "v1/products")) return products(r);
        if (on(r, "GET", "v1/products/(\\d+)/similar")) return similar(r);
        if (on(r, "POST", "v1/products/(\\d+)/reactions")) return react(r);
        if (on(r, "POST", "v1/basket-items")) return addBasketItem(r);
        if (on(r, "GET", "v1/basket-items")) return basketItems(r);
        if (on(r, "GET", "v1/baskets")) return baskets(r);
        if (on(r, "POST", "v1/orders")) return makeOrder(r);
        if (on(r, "GET", "v1/orders")) return listOrders(r);
        if (on(r, "GET", "v1/orders/(\\d+)")) return m("data", order(r, myOrder(r)));
        if (on(r, "POST", "v1/orders/(\\d+)/update")) return updateTime(r);
        if (on(r, "POST", "v1/orders/(\\d+)/cancel")) return cancel(r);
        if (on(r, "POST", "v1/orders/(\\d+)/duplicate")) return duplicate(r);
        if (on(r, "POST", "v1/orders/(\\d+)/reviews")) return review(r);
        if (on(r, "POST", "v1/orders/(\\d+)/products")) return addOrderItem(r);
        if (on(r, "POST", "v1/users")) return signUp(r, true);
        if (on(r, "POST", "v1/users/login")) return signUp(r, false);
        if (on(r, "POST", "v1/users/(\\d+)/verifications")) return verify(r);
        if (on(r, "POST", "v1/verifications/users/(\\d+)/resend")) return resend(r);
        if (on(r, "POST", "v1/verifications/reset-username")) return resetMobile(r);
        if (on(r, "POST", "v1/user/update-username")) return updateMobile(r);
        if (on(r, "GET", "v1/user/profile")) return account(r, user(r));
        if (on(r, "POST", "v1/user/update")) return updateUser(r);
        if (on(r, "POST", "v1/user/logout")) return logout(r);
        if (on(r, "GET", "v1/wallet-transactions")) return wallet(r);
        if (on(r, "POST", "v1/deposit-requests")) return deposit(r);
        if (on(r, "GET", "v1/notifications")) return notifications(r);
        if (on(r, "POST", "v1/notifications/(\\d+)/delete")) return deleteNotification(r);
        if (on(r, "POST", "v1/notifications/clear-all")) return clearNotifications(r);
        if (on(r, "GET", "v1/image-notifications/(\\d+)")) return imageNotification(r);
        if (on(r, "POST", "v1/enquiries")) return enquiry(r);
        throw fail(404, "No such path: " + r.method + " " + r.path);
    }

    // Registrations, basics, enquiries ///////////////////////////////////////////////////////////

    private Object register(Req r, boolean full) {
        String uuid = r.need("instance_uuid");
        if (full) r.need("os");
        String lang = r.opt("lang"), notifiable = r.opt("is_notifiable");
        if (lang != null && !Arrays.asList("ar", "en", "ku").contains(lang))
            throw invalid("lang", "The language must be ar, en or ku.");
        if (notifiable != null && !notifiable.matches("[01]"))
            throw invalid("is_notifiable", "The is notifiable field must be 0 or 1.");
        Map<String, String> reg = registrations.get(uuid);
        if (reg == null) {
            registrations.put(uuid, reg = new LinkedHashMap<>());
            reg.put("created_at", now());
            for (JsonElement e : data.getAsJsonArray("image_notifications")) {
                JsonObject n = e.getAsJsonObject();
                notify(uuid, "general_image", tr(n.get("title"), lang == null ? "en" : lang),
                        m("image_notification", m("id", n.get("id").getAsInt())));
            }
        }
        reg.putAll(r.form);
        reg.put("updated_at", now());
        return success(full ? "The device is registered." : "The settings are saved.");
    }

    private Object basics(Req r) {
        JsonObject about = data.getAsJsonObject("about");
        Map<String, Object> statuses = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("order_status").entrySet())
            statuses.put(e.getKey(), tr(e.getValue(), r.lang));
        List<Object> slides = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("home_slides")) {
            JsonObject s = e.getAsJsonObject();
            slides.add(m("id", s.get("id").getAsInt(), "action_type", m("id", s.get("action").getAsString()),
                    "value", s.get("value").getAsString(), "image", image(s.get("image").getAsString())));
        }
        JsonObject comments = data.getAsJsonObject("review_comments");
        return m("enums", m("order_status", statuses,
                        "payment_methods", names(data.getAsJsonObject("payment_methods"), r),
                        "product_unavailable_alternative", names(data.getAsJsonObject("product_unavailable_alternative"), r),
                        "delivery_review_comments", idNames(comments.get("delivery"), r),
                        "product_review_comments", idNames(comments.get("product"), r)),
                "about_app", m("about_us", tr(about.get("about_us"), r.lang), "terms", tr(about.get("terms"), r.lang),
                        "help_text", tr(about.get("help_text"), r.lang), "enquiry_phone", str(about, "enquiry_phone"),
                        "enquiry_whats", str(about, "enquiry_whats"), "enquiry_email", str(about, "enquiry_email"),
                        "contacts", gson.fromJson(data.get("contacts"), List.class)),
                "location_types", idNames(data.get("location_types"), r),
                "restrictions", gson.fromJson(data.get("restrictions"), Map.class),
                "currency", currency,
                "home_slides", slides);
    }

    private Object enquiry(Req r) {
        Map<String, String> e = new LinkedHashMap<>();
        for (String k : Arrays.asList("name", "phone", "message")) e.put(k, r.need(k));
        e.put("created_at", now());
        enquiries.add(e);
        return success("Thank you, " + e.get("name") + ". We will answer soon.");
    }

    // Addresses, markets, geocoder ///////////////////////////////////////////////////////////////

    private Object locations(Req r) {
        String uuid = r.need("instance_uuid");
        List<Object> list = new ArrayList<>();
        for (Loc l : locations) if (l.uuid.equals(uuid)) list.add(location(r, l));
        return m("data", list);
    }

    private Map<String, Object> location(Req r, Loc l) {
        return m("id", l.id, "title", l.title, "address", l.address, "latitude", String.valueOf(l.lat),
                "longitude", String.valueOf(l.lon), "location_type_id", l.type, "location_type", locationType(r, l.type));
    }

    private Object locationType(Req r, int type) {
        for (Object t : idNames(data.get("location_types"), r))
            if (((Map<?, ?>) t).get("id").equals(type)) return t;
        return null;
    }

    private Object addLocation(Req r) {
        Loc l = new Loc();
        l.uuid = r.need("instance_uuid");
        l.lat = r.needDouble("latitude");
        l.lon = r.needDouble("longitude");
        l.title = r.need("title");
        l.type = r.needInt("location_type_id");
        if (locationType(r, l.type) == null) throw invalid("location_type_id", "The location type is not known.");
        l.address = r.opt("address") != null ? r.opt("address") : str(nearestPlace(l.lat, l.lon), "name");
        l.id = nextId++;
        locations.add(l);
        return m("data", location(r, l), "message", ok("The address is saved."));
    }

    private Object removeLocation(Req r) {
        Loc l = loc(r.id(), r.need("instance_uuid"));
        locations.remove(l);
        return success("The address is deleted.");
    }

    private Loc loc(int id, String uuid) {
        for (Loc l : locations) if (l.id == id && (uuid == null || l.uuid.equals(uuid))) return l;
        throw fail(404, "The address was not found.");
    }

    private Object markets(Req r) {
        double lat, lon;
        if (r.opt("location_id") != null) {
            Loc l = loc(r.needInt("location_id"), null);
            lat = l.lat;
            lon = l.lon;
        } else {
            lat = r.needDouble("latitude");
            lon = r.needDouble("longitude");
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject mk : markets.values()) if (delivers(mk, lat, lon)) near.add(mk);
        near.sort((a, b) -> Double.compare(km(a, lat, lon), km(b, lat, lon)));
        List<Object> list = new ArrayList<>(), special = new ArrayList<>();
        for (JsonObject mk : near) {
            list.add(market(r, mk, false));
            if (mk.get("special").getAsBoolean()) special.add(market(r, mk, false));
        }
        return m("data", list, "special", special, "warning_queries", new ArrayList<>());
    }

    private JsonObject market(int id) {
        JsonObject mk = markets.get(id);
        if (mk == null) throw fail(404, "The market was not found.");
        return mk;
    }

    private Map<String, Object> market(Req r, JsonObject mk, boolean details) {
        Map<String, Object> o = m("id", mk.get("id").getAsInt(), "name", tr(mk.get("name"), r.lang),
                "is_open", mk.get("is_open").getAsBoolean(), "logo", image(str(mk, "logo")), "cover", image(str(mk, "cover")),
                "latitude", String.valueOf(mk.get("lat").getAsDouble()), "longitude", String.valueOf(mk.get("lon").getAsDouble()),
                "shipping", shipping(mk, 0), "delivery_times", deliveryTimes(r));
        if (!details) return o;
        List<Object> cats = new ArrayList<>();
        for (JsonElement e : mk.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            cats.add(m("id", id, "name", tr(c.get("name"), r.lang), "icon", image("category-" + id),
                    "children", idNames(c.get("children"), r)));
        }
        o.put("categories", cats);
        return o;
    }

    private boolean delivers(JsonObject mk, double lat, double lon) {
        return km(mk, lat, lon) <= mk.get("radius_km").getAsDouble();
    }

    private static double km(JsonObject o, double lat, double lon) {
        double la = o.get("lat").getAsDouble(), lo = o.get("lon").getAsDouble();
        double dLat = Math.toRadians(lat - la), dLon = Math.toRadians(lon - lo);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(la)) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private JsonObject nearestPlace(double lat, double lon) {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("places"))
            if (best == null || km(e.getAsJsonObject(), lat, lon) < km(best, lat, lon)) best = e.getAsJsonObject();
        return best;
    }

    /** Nominatim's reverse lookup, answered with the nearest known place. */
    private Object reverse(Req r) {
        // Answers any coordinates with the nearest seeded place, however far away it is, and
        // ignores every query parameter except lat and lon. Nominatim's reverse lookup also
        // honours zoom, which sets the level of detail, and gives an error object where no place
        // is near.
        JsonObject p = nearestPlace(r.needDouble("lat"), r.needDouble("lon"));
        // Only lat, lon, display_name and three address keys are returned. Nominatim's reverse
        // answer also carries fields such as place_id, osm_type, osm_id and boundingbox.
        return m("lat", String.valueOf(p.get("lat").getAsDouble()), "lon", String.valueOf(p.get("lon").getAsDouble()),
                "display_name", str(p, "name"),
                "address", m("suburb", str(p, "suburb"), "city", str(p, "city"), "country", str(p, "country")));
    }

    // Delivery times: a slot's id is yyMMdd * 100 + the slot's id in the data ////////////////////

    private List<LocalDate> days() {
        List<LocalDate> days = new ArrayList<>();
        for (int d = 0; d < data.getAsJsonObject("delivery").get("days").getAsInt(); d++)
            days.add(LocalDate.now().plusDays(d));
        return days;
    }

    private List<JsonObject> slots(LocalDate day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("delivery").getAsJsonArray("slots")) {
            LocalTime start = LocalTime.parse(str(e.getAsJsonObject(), "start_at"));
            if (day.isAfter(LocalDate.now()) || start.isAfter(LocalTime.now().plusHours(1))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static int slotId(LocalDate day, JsonObject slot) {
        return ((day.getYear() % 100) * 10000 + day.getMonthValue() * 100 + day.getDayOfMonth()) * 100 + slot.get("id").getAsInt();
    }

    private Map<String, Object> deliveryTimes(Req r) {
        List<Object> days = new ArrayList<>();
        String earliest = null;
        for (LocalDate day : days()) {
            List<Object> times = new ArrayList<>();
            for (JsonObject s : slots(day)) {
                times.add(slot(r, day, s));
                if (earliest == null) earliest = dayName(r, day) + " " + str(s, "start_at") + " - " + str(s, "end_at");
            }
            if (!times.isEmpty()) days.add(m("day", dayName(r, day), "times", times));
        }
        return m("earliest", earliest, "times", days);
    }

    private Map<String, Object> slot(Req r, LocalDate day, JsonObject s) {
        long cost = s.get("cost").getAsLong();
        return m("id", slotId(day, s), "date", day.toString(), "short_date", String.valueOf(day.getDayOfMonth()),
                "time_range", str(s, "start_at") + " - " + str(s, "end_at"), "start_at", str(s, "start_at"),
                "end_at", str(s, "end_at"), "cost", m("value", cost, "text", money(cost)),
                "day", m("name", dayName(r, day), "date", day.toString()));
    }

    /** The slot's JSON for an id that is on offer now, or a 422. */
    private Map<String, Object> offeredSlot(Req r, int id) {
        for (LocalDate day : days())
            for (JsonObject s : slots(day))
                if (slotId(day, s) == id) return slot(r, day, s);
        throw invalid("delivery_time_id", "The delivery time is not available.");
    }

    /** The slot's JSON for any id that was once offered (orders keep theirs). */
    private Map<String, Object> anySlot(Req r, int id) {
        int ymd = id / 100;
        LocalDate day = LocalDate.of(2000 + ymd / 10000, ymd / 100 % 100, ymd % 100);
        for (JsonElement e : data.getAsJsonObject("delivery").getAsJsonArray("slots"))
            if (e.getAsJsonObject().get("id").getAsInt() == id % 100) return slot(r, day, e.getAsJsonObject());
        return null;
    }

    private static String dayName(Req r, LocalDate day) {
        return day.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale(r.lang.equals("ku") ? "ckb" : r.lang));
    }

    // Products, favourites //////////////////////////////////////////////////////////////////////

    private JsonObject product(int id) {
        JsonObject p = products.get(id);
        if (p == null) throw fail(404, "The product was not found.");
        return p;
    }

    private static long finalPrice(JsonObject p) {
        long price = p.get("price").getAsLong();
        return price - price * num(p, "discount") / 100;
    }

    private Map<String, Object> product(Req r, JsonObject p, String uuid) {
        int id = p.get("id").getAsInt(), mid = p.get("market").getAsInt(), discount = num(p, "discount");
        Integer qty = baskets.containsKey(uuid + "|" + mid) ? baskets.get(uuid + "|" + mid).get(id) : null;
        Object properties = p.has("properties") ? gson.fromJson(p.get("properties"), List.class) : new ArrayList<>();
        return m("id", id, "market_id", mid, "category_id", p.get("category").getAsInt(),
                "title", tr(p.get("title"), r.lang), "description", p.has("description") ? str(p, "description") : tr(p.get("title"), r.lang),
                "sku", sku(p), "price", p.get("price").getAsLong(), "final_price", money(finalPrice(p)),
                "discount", discount(discount), "unit", m("desc", str(p, "unit")),
                "image", image("product-" + id), "is_out_of_stock", outOfStock(p), "quantity", qty == null ? 0 : qty,
                "basket", qty == null ? null : m("quantity", qty),
                "properties", properties, "share_url", "http://127.0.0.1:" + port() + "/share/products/" + id,
                "user_reactions", m("favorite", favorites(uuid).contains(id)));
    }

    private static Map<String, Object> discount(int rate) {
        return m("exist", rate > 0, "rate", rate, "rate_formatted", rate + "%");
    }

    private static String sku(JsonObject p) {
        return p.has("sku") ? str(p, "sku") : String.format(Locale.ROOT, "6260001%06d", p.get("id").getAsInt());
    }

    private static boolean outOfStock(JsonObject p) {
        return p.has("out_of_stock") && p.get("out_of_stock").getAsBoolean();
    }

    private Set<Integer> favorites(String uuid) {
        Set<Integer> set = favorites.get(uuid);
        if (set == null) favorites.put(uuid, set = new HashSet<>());
        return set;
    }

    private Object products(Req r) {
        String uuid = r.opt("instance_uuid") == null ? "" : r.opt("instance_uuid");
        Integer mid = r.opt("market_id") == null ? null : r.needInt("market_id");
        Integer cat = r.opt("category_id") == null ? null : r.needInt("category_id");
        if (mid != null) market(mid);
        String term = r.opt("term") == null ? null : r.opt("term").toLowerCase(Locale.ROOT), sku = r.opt("sku");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            int c = p.get("category").getAsInt();
            if (mid != null && p.get("market").getAsInt() != mid) continue;
            if (cat != null && c != cat && parentOf.get(c).intValue() != cat) continue;
            if ("1".equals(r.opt("in_favorites")) && !favorites(uuid).contains(p.get("id").getAsInt())) continue;
            if ("1".equals(r.opt("has_discount")) && num(p, "discount") == 0) continue;
            if (term != null && !(texts(p.get("title")) + " " + (p.has("description") ? str(p, "description") : "")).toLowerCase(Locale.ROOT).contains(term)) continue;
            if (sku != null && !sku.equals(sku(p))) continue;
            list.add(p);
        }
        return page(r, "v1/products", list, p -> product(r, p, uuid));
    }

    private Object similar(Req r) {
        JsonObject p = product(r.id());
        String uuid = r.opt("instance_uuid") == null ? "" : r.opt("instance_uuid");
        List<Object> similar = new ArrayList<>(), suggested = new ArrayList<>();
        for (JsonObject o : products.values()) {
            if (o == p || o.get("market").getAsInt() != p.get("market").getAsInt()) continue;
            int c = o.get("category").getAsInt(), pc = p.get("category").getAsInt();
            if (c == pc) similar.add(product(r, o, uuid));
            else if (parentOf.get(c).equals(parentOf.get(pc)) || num(o, "discount") > 0) suggested.add(product(r, o, uuid));
        }
        return m("data", m("similar", similar, "suggested", suggested.subList(0, Math.min(6, suggested.size()))));
    }

    private Object react(Req r) {
        int id = product(r.id()).get("id").getAsInt();
        String uuid = r.need("instance_uuid");
        if (!"favorite".equals(r.need("reaction_type"))) throw invalid("reaction_type", "Only the favorite reaction is known.");
        String status = r.need("reaction_status");
        if (!status.matches("[01]")) throw invalid("reaction_status", "The reaction status must be 0 or 1.");
        if (status.equals("1")) favorites(uuid).add(id);
        else favorites(uuid).remove(id);
        return success(status.equals("1") ? "Added to your favourites." : "Removed from your favourites.");
    }

    // Baskets ///////////////////////////////////////////////////////////////////////////////////

    private LinkedHashMap<Integer, Integer> basketOf(String uuid, int marketId) {
        LinkedHashMap<Integer, Integer> b = baskets.get(uuid + "|" + marketId);
        if (b == null) baskets.put(uuid + "|" + marketId, b = new LinkedHashMap<>());
        return b;
    }

    /** Checks a line change against the market and sets it on the given lines (0 removes). */
    private void setLine(Req r, Map<Integer, Integer> lines, int marketId) {
        JsonObject p = product(r.needInt("product_id"));
        int qty = r.needInt("quantity");
        if (p.get("market").getAsInt() != marketId) throw invalid("product_id", "The product is not sold in this market.");
        if (qty < 0) throw invalid("quantity", "The quantity can not be negative.");
        if (qty > 0 && outOfStock(p)) throw invalid("product_id", "The product is out of stock.");
        if (qty == 0) lines.remove(p.get("id").getAsInt());
        else lines.put(p.get("id").getAsInt(), qty);
    }

    private Object addBasketItem(Req r) {
        String uuid = r.need("instance_uuid");
        JsonObject mk = market(r.needInt("market_id"));
        Map<Integer, Integer> lines = basketOf(uuid, mk.get("id").getAsInt());
        setLine(r, lines, mk.get("id").getAsInt());
        long total = new Totals(lines, mk, 0, 0, 0).after();
        return m("data", m("basket", m("total_items", lines.size(), "total_price", total, "total_price_formatted", money(total))),
                "message", ok("The basket is updated."));
    }

    private Map<String, Object> line(Req r, int productId, int qty) {
        JsonObject p = product(productId);
        long fin = finalPrice(p);
        return m("id", productId, "product_id", productId, "title", tr(p.get("title"), r.lang), "image", image("product-" + productId),
                "unit", m("desc", str(p, "unit")), "discount", discount(num(p, "discount")),
                "price", m("price", p.get("price").getAsLong(), "final_price", fin, "total_final_price", money(fin * qty)),
                "quantity", qty, "is_deleted", false, "is_out_of_stock", outOfStock(p));
    }

    private Object basketItems(Req r) {
        String uuid = r.need("instance_uuid");
        JsonObject mk = market(r.needInt("market_id"));
        Map<Integer, Integer> lines = basketOf(uuid, mk.get("id").getAsInt());
        if (lines.isEmpty()) return m("data", new ArrayList<>());
        List<Object> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : lines.entrySet()) items.add(line(r, e.getKey(), e.getValue()));
        long total = new Totals(lines, mk, 0, 0, 0).after();
        return m("data", m("market_id", mk.get("id").getAsInt(), "items", items, "total_price", total,
                "total_price_formatted", money(total), "shipping", shipping(mk, total)));
    }

    private Object baskets(Req r) {
        String uuid = r.need("instance_uuid");
        List<Object> list = new ArrayList<>();
        for (JsonObject mk : markets.values()) {
            Map<Integer, Integer> lines = baskets.get(uuid + "|" + mk.get("id").getAsInt());
            if (lines == null || lines.isEmpty()) continue;
            long total = new Totals(lines, mk, 0, 0, 0).after();
            list.add(m("market", market(r, mk, false), "basket", m("total_price", total, "total_price_formatted", money(total),
                    "counts", m("count_products", lines.size(), "count_deleted_products", 0)), "shipping", shipping(mk, total)));
        }
        return m("data", list);
    }

    private Map<String, Object> shipping(JsonObject mk, long amount) {
        long free = mk.get("free_above").getAsLong();
        return m("cost", money(mk.get("shipping_cost").getAsLong()), "is_free", amount >= free,
                "remaining_for_free", money(Math.max(0, free - amount)));
    }

    /** The prices of some lines in a market, the way an order is charged. */
    private class Totals {
        long before, discount, cobone, shipping, vat, fin, wallet, cash;
        final int promo, vatPercent = data.get("vat_percent").getAsInt();

        Totals(Map<Integer, Integer> lines, JsonObject mk, int promo, long slotCost, long walletAvailable) {
            this.promo = promo;
            for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
                JsonObject p = product(e.getKey());
                before += p.get("price").getAsLong() * e.getValue();
                discount += (p.get("price").getAsLong() - finalPrice(p)) * e.getValue();
            }
            cobone = after() * promo / 100;
            shipping = (after() >= mk.get("free_above").getAsLong() ? 0 : mk.get("shipping_cost").getAsLong()) + slotCost;
            vat = (after() - cobone) * vatPercent / 100;
            fin = after() - cobone + shipping + vat;
            wallet = Math.max(0, Math.min(walletAvailable, fin));
            cash = fin - wallet;
        }

        long after() {
            return before - discount;
        }

        Map<String, Object> json() {
            return m("order_price_before_discount", money(before), "discount_amount", money(discount),
                    "order_price_after_discount", money(after()), "cobone_reward", promo + "%", "cobone_discount_amount", money(cobone),
                    "shipping_costs", money(shipping), "vat_percent", vatPercent + "%", "vat_amount", money(vat),
                    "final_price", money(fin), "wallet_payment", money(wallet), "cash_payment", money(cash));
        }
    }

    // Orders ////////////////////////////////////////////////////////////////////////////////////

    private Object makeOrder(Req r) {
        User u = user(r);
        String uuid = r.need("instance_uuid");
        JsonObject mk = market(r.needInt("market_id"));
        int mid = mk.get("id").getAsInt();
        Map<Integer, Integer> lines = basketOf(uuid, mid);
        if (lines.isEmpty()) throw invalid("market_id", "The basket of this market is empty.");
        if (!mk.get("is_open").getAsBoolean()) throw invalid("market_id", "The market is closed now.");
        Map<String, Object> address = shippingAddress(r, uuid, mk);
        int slotId = r.needInt("delivery_time_id");
        Map<String, Object> slot = offeredSlot(r, slotId);
        String pay = r.need("payment_method_id"), alt = r.opt("product_alt_id") == null ? "remove" : r.opt("product_alt_id");
        if (!data.getAsJsonObject("payment_methods").has(pay)) throw invalid("payment_method_id", "The payment method is not known.");
        if (!data.getAsJsonObject("product_unavailable_alternative").has(alt))
            throw invalid("product_alt_id", "The alternative is not known.");
        int promo = promo(r.opt("promocode_id"));
        long slotCost = ((Number) ((Map<?, ?>) slot.get("cost")).get("value")).longValue();
        Totals t = new Totals(lines, mk, promo, slotCost, pay.equals("wallet") ? balance(u.id) : 0);
        Map<String, Object> answer = m("prices", t.json(), "delivery", m("time", m("day", ((Map<?, ?>) slot.get("day")).get("name"),
                "range", slot.get("time_range"), "date", slot.get("date")), "shipping_address", address));
        if (!"1".equals(r.opt("confirm"))) return m("data", answer, "message", ok("Check the order, then confirm it."));
        Order o = new Order();
        o.id = nextId++;
        o.userId = u.id;
        o.instanceUuid = uuid;
        o.marketId = mid;
        o.lines.putAll(lines);
        o.address = address;
        o.deliveryTimeId = slotId;
        o.paymentMethod = pay;
        o.alternative = alt;
        o.promoPercent = promo;
        o.walletPaid = t.wallet;
        o.createdAt = now();
        orders.add(o);
        lines.clear();
        if (t.wallet > 0) transaction(o.instanceUuid, u.id, -t.wallet, "Payment of order #" + o.id, tr(mk.get("name"), "en"));
        setStatus(o, "pending");
        answer.put("order_id", o.id);
        return m("data", answer, "message", ok("Order #" + o.id + " is placed."));
    }

    private int promo(String code) {
        if (code == null) return 0;
        for (JsonElement e : data.getAsJsonArray("promocodes"))
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) return e.getAsJsonObject().get("percent").getAsInt();
        throw invalid("promocode_id", "The promo code is not valid.");
    }

    /** A saved address id of this instance, or "latitude,longitude" of the device. */
    private Map<String, Object> shippingAddress(Req r, String uuid, JsonObject mk) {
        String v = r.need("shipping_address_id");
        Map<String, Object> a;
        double lat, lon;
        try {
            if (v.contains(",")) {
                lat = Double.parseDouble(v.substring(0, v.indexOf(',')).trim());
                lon = Double.parseDouble(v.substring(v.indexOf(',') + 1).trim());
                a = m("title", "Current location", "desc", str(nearestPlace(lat, lon), "name"));
            } else {
                Loc l = loc(Integer.parseInt(v), uuid);
                lat = l.lat;
                lon = l.lon;
                a = m("id", l.id, "title", l.title, "desc", l.address);
            }
        } catch (NumberFormatException | Fail e) {
            throw invalid("shipping_address_id", "The shipping address is not known.");
        }
        if (!delivers(mk, lat, lon)) throw invalid("shipping_address_id", "The market does not deliver to this address.");
        a.put("latitude", String.valueOf(lat));
        a.put("longitude", String.valueOf(lon));
        return a;
    }

    private Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    private Order myOrder(Req r) {
        User u = user(r);
        Order o = order(r.id());
        if (o == null || o.userId != u.id) throw fail(404, "The order was not found.");
        if (r.opt("instance_uuid") != null) u.instance = r.opt("instance_uuid");
        return o;
    }

    private Order pendingOrder(Req r) {
        Order o = myOrder(r);
        if (!o.status.equals("pending")) throw invalid("order", "Only a pending order can be changed.");
        return o;
    }

    private Map<String, Object> order(Req r, Order o) {
        JsonObject mk = markets.get(o.marketId);
        Totals t = new Totals(o.lines, mk, o.promoPercent, costOf(anySlot(r, o.deliveryTimeId)), o.walletPaid);
        List<Object> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : o.lines.entrySet()) items.add(line(r, e.getKey(), e.getValue()));
        Map<String, Object> reviews = null;
        if (o.review != null) {
            Map<String, String> delivery = new LinkedHashMap<>(), prods = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : o.review.entrySet())
                (e.getKey().startsWith("product") ? prods : delivery).put(e.getKey(), e.getValue());
            reviews = m("delivery", delivery, "products", prods);
        }
        return m("id", o.id, "title", tr(mk.get("name"), r.lang) + " #" + o.id, "created_at", o.createdAt,
                "status", m("id", o.status, "desc", tr(data.getAsJsonObject("order_status").get(o.status), r.lang)),
                "market", market(r, mk, false), "items", items, "prices", t.json(), "delivery_time", anySlot(r, o.deliveryTimeId),
                "shipping_address", o.address, "count_deleted", 0, "reviews", reviews,
                "payment_method", m("id", o.paymentMethod, "desc", tr(data.getAsJsonObject("payment_methods").get(o.paymentMethod), r.lang)));
    }

    private static long costOf(Map<String, Object> slot) {
        return slot == null ? 0 : ((Number) ((Map<?, ?>) slot.get("cost")).get("value")).longValue();
    }

    private Object listOrders(Req r) {
        User u = user(r);
        String status = r.opt("status_id");
        List<Order> mine = new ArrayList<>();
        for (Order o : orders)
            if (o.userId == u.id && (status == null || status.equals("-1") || status.equals(o.status))) mine.add(0, o);
        return page(r, "v1/orders", mine, o -> order(r, o));
    }

    private Object updateTime(Req r) {
        Order o = pendingOrder(r);
        int id = r.needInt("delivery_time_id");
        offeredSlot(r, id);
        o.deliveryTimeId = id;
        return success("The delivery time of order #" + o.id + " is changed.");
    }

    private Object cancel(Req r) {
        Order o = pendingOrder(r);
        setStatus(o, "canceled");
        return success("Order #" + o.id + " is canceled.");
    }

    private Object duplicate(Req r) {
        Order o = myOrder(r);
        User u = user(r);
        Map<Integer, Integer> lines = basketOf(u.instance != null ? u.instance : o.instanceUuid, o.marketId);
        int added = 0;
        for (Map.Entry<Integer, Integer> e : o.lines.entrySet())
            if (!outOfStock(product(e.getKey()))) {
                lines.put(e.getKey(), e.getValue());
                added++;
            }
        if (added == 0) throw invalid("order", "None of the products of this order is in stock.");
        return m("data", m("market_id", o.marketId), "message", ok("The products of order #" + o.id + " are in your basket again."));
    }

    private Object review(Req r) {
        Order o = myOrder(r);
        if (!o.status.equals("delivered")) throw invalid("order", "Only a delivered order can be rated.");
        if (o.review != null) throw invalid("order", "This order is rated already.");
        int rate = r.needInt("rate");
        if (rate < 1 || rate > 5) throw invalid("rate", "The rate must be between 1 and 5.");
        o.review = new LinkedHashMap<>(r.form);
        o.review.remove("instance_uuid");
        o.review.remove("order");
        return success("Thank you for rating order #" + o.id + ".");
    }

    private Object addOrderItem(Req r) {
        Order o = pendingOrder(r);
        Map<Integer, Integer> lines = new LinkedHashMap<>(o.lines);
        setLine(r, lines, o.marketId);
        if (lines.isEmpty()) throw invalid("quantity", "An order needs at least one product; cancel it instead.");
        o.lines = lines;
        Totals t = new Totals(lines, markets.get(o.marketId), o.promoPercent, costOf(anySlot(r, o.deliveryTimeId)), o.walletPaid);
        return m("data", m("basket", m("total_items", lines.size(), "total_price", t.fin, "total_price_formatted", money(t.fin))),
                "message", ok("Order #" + o.id + " is updated."));
    }

    private void setStatus(Order o, String status) {
        if (o == null || !data.getAsJsonObject("order_status").has(status)) throw new IllegalArgumentException(status);
        boolean refund = o.walletPaid > 0 && (status.equals("canceled") || status.equals("rejected"))
                && !(o.status != null && (o.status.equals("canceled") || o.status.equals("rejected")));
        o.status = status;
        if (refund) transaction(o.instanceUuid, o.userId, o.walletPaid, "Refund of order #" + o.id, tr(markets.get(o.marketId).get("name"), "en"));
        Map<String, String> reg = registrations.get(o.instanceUuid);
        String lang = reg != null && reg.get("lang") != null ? reg.get("lang") : "en";
        notify(o.instanceUuid, "order_status", "#" + o.id + ": " + tr(data.getAsJsonObject("order_status").get(status), lang),
                m("order", m("id", o.id, "status", status)));
    }

    // Users, verification, profile ////////////////////////////////////////////////////////////////

    private User user(Req r) {
        Integer id = r.token == null ? null : tokens.get(r.token);
        if (id == null) throw new Fail(401, m("message", "Unauthenticated."));
        for (User u : users) if (u.id == id) return u;
        throw new Fail(401, m("message", "Unauthenticated."));
    }

    private User byMobile(String mobile) {
        for (User u : users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    private String mobile(Req r) {
        String mobile = r.need("username");
        if (!mobile.matches("\\+?[0-9]{7,15}")) throw invalid("username", "The mobile number is not valid.");
        return mobile;
    }

    private void issueCode(User u, String mobile) {
        u.code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        u.codeFor = mobile;
        lastCodes.put(mobile, u.code);
        System.out.println("[ShopBackend] verification code for " + mobile + ": " + u.code);
    }

    private Object signUp(Req r, boolean create) {
        String mobile = mobile(r);
        User u = byMobile(mobile);
        if (create) {
            String name = r.need("name");
            if (u != null) throw invalid("username", "This mobile number is registered already.");
            u = new User();
            u.id = nextId++;
            u.name = name;
            u.mobile = mobile;
            u.instance = r.opt("instance_uuid");
            users.add(u);
            long credit = data.get("signup_credit").getAsLong();
            if (credit > 0) transaction(u.instance, u.id, credit, "Welcome gift", "Weldenex");
            r.status = 201;
        } else if (u == null) {
            throw invalid("username", "This mobile number is not registered.");
        }
        issueCode(u, mobile);
        return m("data", m("id", u.id, "name", u.name, "username", u.mobile, "user", m("id", String.valueOf(u.id))),
                "message", ok("A verification code is sent to " + mobile + "."));
    }

    private User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        throw fail(404, "The user was not found.");
    }

    private Object verify(Req r) {
        User u = userById(r.id());
        if (!r.need("verification_code").equals(u.code) || !u.mobile.equals(u.codeFor))
            throw invalid("verification_code", "The verification code is wrong.");
        u.code = null;
        if (r.opt("instance_uuid") != null) u.instance = r.opt("instance_uuid");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        Map<String, Object> answer = account(r, u);
        answer.put("tokens", m("access_token", token, "accessToken", token, "token_type", "Bearer"));
        answer.put("message", ok("Welcome, " + u.name + "."));
        return answer;
    }

    private Object resend(Req r) {
        User u = userById(r.id());
        issueCode(u, u.mobile);
        return success("A new verification code is sent to " + u.mobile + ".");
    }

    private Object resetMobile(Req r) {
        User u = user(r);
        String mobile = mobile(r);
        if (!mobile.equals(u.pendingMobile)) throw invalid("username", "No change to this mobile number is waiting.");
        issueCode(u, mobile);
        return success("A new verification code is sent to " + mobile + ".");
    }

    private Object updateMobile(Req r) {
        User u = user(r);
        if (u.pendingMobile == null || !r.need("verification_code").equals(u.code) || !u.pendingMobile.equals(u.codeFor))
            throw invalid("verification_code", "The verification code is wrong.");
        u.mobile = u.pendingMobile;
        u.pendingMobile = null;
        u.code = null;
        Map<String, Object> answer = account(r, u);
        answer.put("message", ok("Your mobile number is changed."));
        return answer;
    }

    private Object updateUser(Req r) {
        User u = user(r);
        String name = r.need("name"), mobile = mobile(r), email = r.opt("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+")) throw invalid("email", "The email is not valid.");
        User other = byMobile(mobile);
        if (other != null && other != u) throw invalid("username", "This mobile number is registered already.");
        u.name = name;
        u.email = email;
        if (r.files.containsKey("avatar")) {
            u.avatar = r.files.get("avatar");
            u.avatarVersion++;
        }
        if (mobile.equals(u.mobile)) return success("Your account is updated.");
        u.pendingMobile = mobile;
        issueCode(u, mobile);
        r.status = 202;
        return success("A verification code is sent to " + mobile + ".");
    }

    private Map<String, Object> account(Req r, User u) {
        if (r.opt("instance_uuid") != null) u.instance = r.opt("instance_uuid");
        long spent = 0;
        for (Order o : orders)
            if (o.userId == u.id && !o.status.equals("canceled") && !o.status.equals("rejected"))
                spent += new Totals(o.lines, markets.get(o.marketId), o.promoPercent, 0, 0).fin;
        int unread = 0;
        for (Map<String, Object> n : notes) if (n.get("uuid").equals(u.instance) && n.get("is_read").equals(false)) unread++;
        Map<String, Object> user = m("id", u.id, "name", u.name, "username", u.mobile, "email", u.email,
                "avatar", image(u.avatar == null ? "avatar" : "avatar-" + u.id + "-" + u.avatarVersion),
                "gifts", m("points", String.valueOf(spent / data.get("gift_points_per").getAsLong()),
                        "url", "http://127.0.0.1:" + port() + "/invite/" + u.id),
                "balance", m("value", String.valueOf(balance(u.id)), "formatted", money(balance(u.id))));
        return m("data", user, "unread_notifications_count", unread);
    }

    private Object logout(Req r) {
        user(r);
        tokens.remove(r.token);
        return success("You are logged out.");
    }

    // Wallet, deposits ////////////////////////////////////////////////////////////////////////

    /** Records a wallet transaction, and notifies the instance it was made from, if one is known. */
    private void transaction(String uuid, int userId, long amount, String description, String sub) {
        int id = nextId++;
        String signed = (amount > 0 ? "+" : "") + money(amount);
        if (uuid != null) notify(uuid, "wallet_transaction", description + ": " + signed, m("transaction", m("id", id)));
        txns.add(m("id", id, "user_id", userId, "value", amount, "amount", signed,
                "created_at", now(), "description", description, "sub_description", sub));
    }

    private long balance(int userId) {
        long sum = 0;
        for (Map<String, Object> t : txns) if (t.get("user_id").equals(userId)) sum += (Long) t.get("value");
        return sum;
    }

    private Object wallet(Req r) {
        User u = user(r);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> t : txns) if (t.get("user_id").equals(u.id)) mine.add(0, t);
        Map<String, Object> answer = page(r, "v1/wallet-transactions", mine, t -> t);
        answer.put("balance", m("value", String.valueOf(balance(u.id)), "formatted", money(balance(u.id))));
        return answer;
    }

    private Object deposit(Req r) {
        User u = user(r);
        for (Map<String, Object> d : deposits)
            if (d.get("user_id").equals(u.id) && d.get("status").equals("pending"))
                throw fail(422, "A deposit request of yours is waiting already.");
        deposits.add(m("id", nextId++, "user_id", u.id, "mobile", u.mobile, "status", "pending", "created_at", now()));
        return success("Your deposit request is sent; we will call you at " + u.mobile + ".");
    }

    // Notifications ///////////////////////////////////////////////////////////////////////////

    private void notify(String uuid, String key, String text, Object payload) {
        notes.add(m("id", nextId++, "uuid", uuid, "key", key, "text", text, "created_at", now(), "is_read", false, "data", payload));
    }

    private Object notifications(Req r) {
        String uuid = r.need("instance_uuid");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> n : notes) if (n.get("uuid").equals(uuid)) mine.add(0, n);
        Map<String, Object> answer = page(r, "v1/notifications", mine, n -> {
            Map<String, Object> o = new LinkedHashMap<>(n);
            o.remove("uuid");
            n.put("is_read", true);
            return o;
        });
        int unread = 0;
        for (Map<String, Object> n : mine) if (n.get("is_read").equals(false)) unread++;
        answer.put("unread_notifications_count", unread);
        return answer;
    }

    private Object deleteNotification(Req r) {
        String uuid = r.need("instance_uuid");
        for (Map<String, Object> n : notes)
            if (n.get("id").equals(r.id()) && n.get("uuid").equals(uuid)) {
                notes.remove(n);
                return success("The notification is deleted.");
            }
        throw fail(404, "The notification was not found.");
    }

    private Object clearNotifications(Req r) {
        String uuid = r.need("instance_uuid");
        int before = notes.size();
        notes.removeIf(n -> n.get("uuid").equals(uuid));
        return success((before - notes.size()) + " notifications are deleted.");
    }

    private Object imageNotification(Req r) {
        for (JsonElement e : data.getAsJsonArray("image_notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsInt() == r.id())
                return m("data", m("id", r.id(), "title", tr(n.get("title"), r.lang), "description", tr(n.get("description"), r.lang),
                        "url", str(n, "url"), "image", image(str(n, "image"))));
        }
        throw fail(404, "The notification was not found.");
    }

    // Helpers ///////////////////////////////////////////////////////////////////////////////////

    private <T> Map<String, Object> page(Req r, String path, List<T> all, Function<T, Object> render) {
        int per = Math.max(1, Math.min(100, r.optInt("perpage", 20))), page = Math.max(1, r.optInt("page", 1));
        int last = Math.max(1, (all.size() + per - 1) / per);
        int from = Math.min(all.size(), (page - 1) * per), to = Math.min(all.size(), page * per);
        List<Object> list = new ArrayList<>();
        for (T t : all.subList(from, to)) list.add(render.apply(t));
        return m("data", list,
                "links", m("first", link(r, path, 1), "last", link(r, path, last),
                        "prev", page > 1 ? link(r, path, page - 1) : null, "next", page < last ? link(r, path, page + 1) : null),
                "meta", m("current_page", page, "last_page", last, "per_page", per, "total", all.size(),
                        "from", from + 1, "to", to, "path", baseUrl() + path));
    }

    private String link(Req r, String path, int page) {
        Map<String, String> q = new LinkedHashMap<>(r.query);
        q.put("page", String.valueOf(page));
        StringBuilder s = new StringBuilder(baseUrl()).append(path);
        try {
            for (Map.Entry<String, String> e : q.entrySet())
                s.append(s.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return s.toString();
    }

    private Map<String, Object> image(String name) {
        String base = "http://127.0.0.1:" + port() + "/images/" + name;
        return m("file_name", name + ".png", "conversions", m("small", m("url", base + "-small.png"),
                "medium", m("url", base + "-medium.png"), "large", m("url", base + "-large.png")));
    }

    private Map<String, Object> names(JsonObject o, Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) out.put(e.getKey(), tr(e.getValue(), r.lang));
        return out;
    }

    private List<Object> idNames(JsonElement list, Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray())
            out.add(m("id", e.getAsJsonObject().get("id").getAsInt(), "name", tr(e.getAsJsonObject().get("name"), r.lang)));
        return out;
    }

    /** A text of the data: a plain string, or {en, ar, ku} picked by language (English otherwise). */
    private static String tr(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return o.has(lang) ? o.get(lang).getAsString() : o.get("en").getAsString();
    }

    /** Every language's text of a translated value, or the plain text. */
    private static String texts(JsonElement e) {
        if (!e.isJsonObject()) return e.getAsString();
        StringBuilder all = new StringBuilder();
        for (Map.Entry<String, JsonElement> t : e.getAsJsonObject().entrySet()) all.append(t.getValue().getAsString()).append(' ');
        return all.toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private String money(long amount) {
        return String.format(Locale.US, "%,d %s", amount, currency);
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(String text) {
        return m("type", "success", "text", text);
    }

    private static Map<String, Object> success(String text) {
        return m("message", ok(text));
    }

    private static Fail fail(int code, String message) {
        return new Fail(code, m("message", message, "error", message));
    }

    private static Fail invalid(String field, String message) {
        return new Fail(422, m("message", "The given data was invalid.", "errors", m(field, Collections.singletonList(message))));
    }
}

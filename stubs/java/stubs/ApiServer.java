// A stand-in for the app's matrimonial web API (com.calverex.utils.WebService), for runs and tests
// on this machine. It serves every endpoint the app calls under /matrimonial/Api/ from the seed
// JSON on the class path (/seed/lookups.json, /seed/members.json) and keeps all changes in memory.
// Start: ApiServer.start(0).baseUrl() in tests, or `java stubs.ApiServer [port]` (default 8080).
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    private static final String PREFIX = "/matrimonial/Api/";
    private static final int PAGE_SIZE = 10;
    private static final Pattern SLOT = Pattern.compile("\\{(\\w+)(?:\\|(.*))?\\}", Pattern.DOTALL);
    private static final Gson GSON = new Gson();

    /** One member: the profile JSON the app reads, plus what the server keeps beside it. */
    private static final class Member {
        int id;
        JsonObject profile;
        String email, password;
        boolean premium;
        List<String> followed, shortList, interest, ignored;
        JsonArray gallery;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject lookups;   // endpoint name (e.g. "get_city") -> array of rows
    private final JsonObject template;  // one member's profile with {slot|default} placeholders
    private final TreeMap<Integer, Member> members = new TreeMap<>();
    private volatile boolean verbose;

    private ApiServer(int port) throws IOException {
        lookups = readSeed("lookups");
        JsonObject seed = readSeed("members");
        template = seed.getAsJsonObject("template");
        for (JsonElement row : seed.getAsJsonArray("members")) {
            addMember(row.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The Retrofit base URL, e.g. http://127.0.0.1:8080/matrimonial/Api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        System.out.println("Matrimonial API stand-in serving at " + server.baseUrl());
        System.out.println("Use it with -Dapi.base.url=" + server.baseUrl());
    }

    // ------------------------------------------------------------------ seed

    private static JsonObject readSeed(String name) {
        String path = "/seed/" + name + ".json";
        try (InputStream in = ApiServer.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("seed file not on the class path: " + path);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    /** Builds a member from a seed or registration row: the template with its slots filled. */
    private Member addMember(JsonObject row) {
        Member m = new Member();
        m.id = row.get("id").getAsInt();
        m.email = row.get("email").getAsString();
        m.password = row.get("password").getAsString();
        m.premium = row.has("premium") && row.get("premium").getAsBoolean();
        m.followed = ids(row.get("followed"));
        m.shortList = ids(row.get("short_list"));
        m.interest = ids(row.get("interest"));
        m.ignored = ids(row.get("ignored"));
        m.gallery = row.has("gallery") ? row.getAsJsonArray("gallery") : new JsonArray();

        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                values.put(e.getKey(), e.getValue().getAsString());
            }
        }
        values.put("member_id", String.valueOf(m.id));
        values.putIfAbsent("member_profile_id", String.format("MAT%04d", m.id));
        values.put("age", age(values.get("date_of_birth")));
        values.putIfAbsent("image", "profile_" + m.id + ".jpg");
        values.putIfAbsent("thumb", "thumb_" + m.id + ".jpg");
        String city = name("get_city", CITY_ID, "city_name", values.get("city"));
        values.put("city_name", city);
        if (!city.isEmpty()) {
            values.putIfAbsent("area", city + ", " + name("get_state", "state_id", "state_name", values.get("state")));
        }
        m.profile = fill(template, values, !"true".equals(values.get("blank"))).getAsJsonObject();
        if (values.get("image").isEmpty()) { // no photo: no profile_image rows
            m.profile.add("profile_image", new JsonArray());
        }
        members.put(m.id, m);
        return m;
    }

    /** Deep copy of a template element, replacing "{slot}" / "{slot|default}" strings. */
    private static JsonElement fill(JsonElement t, Map<String, String> values, boolean defaults) {
        if (t.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) {
                out.add(e.getKey(), fill(e.getValue(), values, defaults));
            }
            return out;
        }
        if (t.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) {
                out.add(fill(e, values, defaults));
            }
            return out;
        }
        if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isString()) {
            Matcher s = SLOT.matcher(t.getAsString());
            if (s.matches()) {
                String v = values.get(s.group(1));
                return new JsonPrimitive(v != null ? v : defaults && s.group(2) != null ? s.group(2) : "");
            }
        }
        return t.deepCopy();
    }

    /** Whole years since a yyyy-MM-dd date, as text; "" when there is no usable date. */
    private static String age(String dob) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(dob), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A list of member ids from a JSON array (numbers or numeric strings); null for anything else. */
    private static List<String> ids(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new ArrayList<>();
        }
        if (!e.isJsonArray()) {
            return null;
        }
        LinkedHashSet<String> out = new LinkedHashSet<>();
        for (JsonElement id : e.getAsJsonArray()) {
            if (!id.isJsonPrimitive()) {
                return null;
            }
            try {
                out.add(String.valueOf(Integer.parseInt(id.getAsString().trim())));
            } catch (NumberFormatException ex) {
                return null;
            }
        }
        return new ArrayList<>(out);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Object[] reply;
            if (!path.startsWith(PREFIX)) {
                reply = new Object[]{404, error("no such path: " + path)};
            } else {
                String[] seg = path.substring(PREFIX.length()).split("/");
                synchronized (this) {
                    reply = route(ex.getRequestMethod(), seg, ex);
                }
            }
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply[0]);
            }
            send(ex, (Integer) reply[0], (JsonElement) reply[1]);
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static Object[] ok(JsonElement body) {
        return new Object[]{200, body};
    }

    private Object[] route(String method, String[] seg, HttpExchange ex) throws IOException {
        String name = seg[0];
        int params = seg.length - 1;
        boolean post = name.equals("registration") || name.equals("login") || name.equals("change_password")
                || name.equals("update_followed") || name.equals("update_shortlist");
        boolean lookup = lookups.has(name);
        int wanted = post ? 1 : lookup ? 0 : name.equals("view_all_members") ? 2 : 1;
        boolean known = post || lookup || name.equals("view_all_members") || name.equals("total_members")
                || name.equals("get_user_detail_by_id") || name.equals("get_cityname_from_id")
                || name.equals("get_cities_by_state") || name.equals("get_gallery_image_by_user")
                || name.equals("get_interestlist_by_user") || name.equals("get_followedlist_by_user")
                || name.equals("get_shortlist_by_user") || name.equals("get_ignoredlist_by_user");
        if (!known || params != wanted) {
            return new Object[]{404, error("no such endpoint: " + String.join("/", seg))};
        }
        if (!method.equals(post ? "POST" : "GET")) {
            return new Object[]{405, error(name + " takes " + (post ? "POST" : "GET"))};
        }
        if (post) {
            // seg[1] is the app's key ("com.matrimonial"); any value is accepted.
            return ok(post(name, form(ex)));
        }
        if (lookup) {
            return ok(lookups.get(name).deepCopy());
        }
        int[] n = new int[params];
        for (int i = 0; i < params; i++) {
            try {
                n[i] = Integer.parseInt(seg[i + 1]);
            } catch (NumberFormatException e) {
                return new Object[]{400, error("not a number: " + seg[i + 1])};
            }
        }
        switch (name) {
            case "view_all_members":
                return ok(page(n[0], n[1]));
            case "total_members":
                return ok(new JsonPrimitive(listed(n[0]).size()));
            case "get_user_detail_by_id":
                return ok(profiles(List.of(String.valueOf(n[0]))));
            case "get_cityname_from_id":
                return ok(rows("get_city", CITY_ID, n[0]));
            case "get_cities_by_state":
                return ok(rows("get_city", CITY_STATE_ID, n[0]));
            case "get_gallery_image_by_user":
                return ok(gallery(members.get(n[0])));
            default: { // the four member lists
                Member m = members.get(n[0]);
                if (m == null) {
                    return ok(new JsonArray());
                }
                List<String> list = name.startsWith("get_interest") ? m.interest
                        : name.startsWith("get_followed") ? m.followed
                        : name.startsWith("get_shortlist") ? m.shortList : m.ignored;
                return ok(profiles(list));
            }
        }
    }

    /** application/x-www-form-urlencoded body -> map (Retrofit's @Field encoding, UTF-8). */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> out = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return out;
    }

    // ------------------------------------------------------------------ members

    /** Members of a type in id order: 2 = premium only, anything else = all. */
    private List<Member> listed(int type) {
        List<Member> out = new ArrayList<>();
        for (Member m : members.values()) {
            if (type != 2 || m.premium) {
                out.add(m);
            }
        }
        return out;
    }

    /** The app sends a row offset (0, 10, 20, ...), not a page number. */
    private JsonArray page(int type, int offset) {
        List<Member> all = listed(type);
        JsonArray out = new JsonArray();
        for (int i = Math.max(offset, 0); i < all.size() && i < offset + PAGE_SIZE; i++) {
            out.add(all.get(i).profile.deepCopy());
        }
        return out;
    }

    /** Profiles of the given ids, in that order; ids of no member are left out. */
    private JsonArray profiles(List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            Member m = members.get(Integer.parseInt(id));
            if (m != null) {
                out.add(m.profile.deepCopy());
            }
        }
        return out;
    }

    /** Rows of a lookup list whose int field equals value. */
    private JsonArray rows(String list, String field, int value) {
        JsonArray out = new JsonArray();
        for (JsonElement row : lookups.getAsJsonArray(list)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && v.getAsInt() == value) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    /** The name of a lookup row by its id, or "" when there is none. */
    private String name(String list, String idField, String nameField, String id) {
        try {
            JsonArray found = rows(list, idField, Integer.parseInt(id));
            return found.size() > 0 ? found.get(0).getAsJsonObject().get(nameField).getAsString() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private boolean hasRow(String list, String field, String value) {
        try {
            return rows(list, field, Integer.parseInt(value)).size() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Member byEmail(String email) {
        for (Member m : members.values()) {
            if (m.email.equalsIgnoreCase(email.trim())) {
                return m;
            }
        }
        return null;
    }

    private Member byId(String id) {
        try {
            return members.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ POST endpoints

    private JsonObject post(String name, Map<String, String> f) {
        switch (name) {
            case "login": {
                Member m = byEmail(f.getOrDefault("email", ""));
                if (m == null || !m.password.equals(f.getOrDefault("password", ""))) {
                    return answer(false, "Invalid email or password", null);
                }
                return answer(true, "Login successful", m);
            }
            case "registration":
                return register(f);
            case "change_password": {
                Member m = byId(f.getOrDefault("member_id", ""));
                String password = f.getOrDefault("password", "");
                if (m == null) {
                    return answer(false, "Unknown member", null);
                }
                if (password.isEmpty()) {
                    return answer(false, "Password must not be empty", m);
                }
                m.password = password;
                return answer(true, "Password changed", m);
            }
            default: { // update_followed, update_shortlist
                boolean follow = name.equals("update_followed");
                Member m = byId(f.getOrDefault("member_id", ""));
                String sent = f.getOrDefault(follow ? "followed" : "short_list", "");
                List<String> list;
                try {
                    JsonElement parsed = JsonParser.parseString(sent);
                    list = parsed.isJsonArray() ? ids(parsed) : null;
                } catch (RuntimeException e) {
                    list = null;
                }
                if (m == null) {
                    return answer(false, "Unknown member", null);
                }
                if (list == null) {
                    return answer(false, "Expected a JSON array of member ids, got: " + sent, m);
                }
                if (follow) {
                    m.followed = list;
                } else {
                    m.shortList = list;
                }
                return answer(true, follow ? "Followed list updated" : "Shortlist updated", m);
            }
        }
    }

    private JsonObject register(Map<String, String> f) {
        for (String k : new String[]{"first_name", "last_name", "email", "password", "date_of_birth", "gender", "on_behalf", "mobile"}) {
            if (f.getOrDefault(k, "").trim().isEmpty()) {
                return answer(false, "Missing " + k, null);
            }
        }
        if (!f.get("email").contains("@")) {
            return answer(false, "Invalid email", null);
        }
        if (byEmail(f.get("email")) != null) {
            return answer(false, "Email already registered", null);
        }
        if (age(f.get("date_of_birth")).isEmpty()) {
            return answer(false, "date_of_birth must be yyyy-MM-dd", null);
        }
        if (!hasRow("get_genders", GENDER_ID, f.get("gender")) || !hasRow("get_behalf_of", ON_BEHALF_ID, f.get("on_behalf"))) {
            return answer(false, "Unknown gender or on_behalf", null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", members.isEmpty() ? 1 : members.lastKey() + 1);
        for (String k : new String[]{"first_name", "last_name", "email", "password", "date_of_birth", "gender", "on_behalf", "mobile"}) {
            row.addProperty(k, f.get(k).trim());
        }
        // Everything the form does not ask for starts blank, and there is no profile photo.
        row.addProperty("blank", true);
        row.addProperty("image", "");
        row.addProperty("thumb", "");
        return answer(true, "Registration successful", addMember(row));
    }

    // ------------------------------------------------------------------ model-specific shapes

    // Keys of the lookup rows (City, Gender, OnBehalf models) used for filtering and checks.
    private static final String CITY_ID = "city_id";
    private static final String CITY_STATE_ID = "state_id";
    private static final String GENDER_ID = "gender_id";
    private static final String ON_BEHALF_ID = "behalf_id";

    /** LoginData: {"ok": bool, "data": {"member_id": int}}; "data" only when ok. The reason is only logged. */
    private JsonObject answer(boolean ok, String reason, Member m) {
        if (verbose) {
            System.out.println("  " + (ok ? "ok: " : "refused: ") + reason);
        }
        JsonObject o = new JsonObject();
        o.addProperty("ok", ok);
        if (ok) {
            JsonObject data = new JsonObject();
            data.addProperty("member_id", m.id);
            o.add("data", data);
        }
        return o;
    }

    /** Gallery: [{"gallery": [GalleryData, ...]}], or [] for an unknown member. */
    private static JsonArray gallery(Member m) {
        JsonArray out = new JsonArray();
        if (m != null) {
            JsonObject g = new JsonObject();
            g.add("gallery", m.gallery.deepCopy());
            out.add(g);
        }
        return out;
    }
}

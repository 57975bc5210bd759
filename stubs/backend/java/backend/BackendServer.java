/*
 * Stand-in for the college messaging REST backend described in the shared contract
 * (shared/API.md). It keeps everything in memory, starts from the seed data in seed.json
 * (classpath resource /seed.json) and exists only for running and testing the app here.
 * It is not the real server.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final String PREFIX = "/api/college/web/";
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneOffset.UTC);
    private static final String[] TABLES = {"users", "groups", "staff", "students", "templates", "messages"};
    /** The record kinds served as lists: path -> table, and table -> fields besides "id". */
    private static final Map<String, String> LIST_PATHS =
            Map.of("group", "groups", "student", "students", "staff", "staff", "template", "templates");
    private static final Map<String, String[]> FIELDS = Map.of(
            "groups", new String[] {"groupName"},
            "students", new String[] {"studentName", "rollNumber", "mobileNumber1", "mobileNumber2",
                    "mobileNumber3", "groupId"},
            "staff", new String[] {"staffName", "mobileNumber"},
            "templates", new String[] {"type", "message"});
    private static final Set<String> TOKEN_PATHS = Set.of("authentication/logout", "user/changepassword",
            "user/updatedevicetoken", "settings", "message/allmessages", "message/sendmessage",
            "message/sendgroupmessage", "message/sendmessagestaff", "message/sendmessageall",
            "group", "student", "staff", "template");

    private final SecureRandom random = new SecureRandom();
    /** table name -> (id -> record); records are JSON objects with string fields. */
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    /** access token -> user id. */
    private final Map<String, String> tokens = new HashMap<>();
    private String syncDate;
    private HttpServer server;

    public BackendServer() {
        reset();
    }

    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized void reset() {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the classpath");
            seed = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tables.clear();
        tokens.clear();
        for (String table : TABLES) {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            if (seed.has(table)) {
                for (JsonElement e : seed.getAsJsonArray(table)) rows.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
            tables.put(table, rows);
        }
        touch();
    }

    public synchronized String deviceTokenOf(String username) {
        JsonObject user = userNamed(username);
        return user == null || !user.has("deviceToken") ? null : str(user, "deviceToken");
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        port = new BackendServer().start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            answer = handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), body);
        } catch (ApiError e) {
            status = e.code;
            answer = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(500, "Internal error: " + e);
        }
        byte[] bytes = answer.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        return wrap("error", inner).toString();
    }

    /** {key: value} */
    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return params;
    }

    private static JsonObject parseBody(String raw) {
        if (raw.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(raw);
            if (parsed.isJsonObject()) return parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            // falls through to the error below
        }
        throw new ApiError(400, "Body is not a JSON object");
    }

    // ---- routing (under the server's lock) ----

    private synchronized String handle(String method, String path, Map<String, String> params, String rawBody) {
        if (!path.startsWith(PREFIX)) throw new ApiError(404, "Not found");
        String p = path.substring(PREFIX.length());
        JsonObject body = parseBody(rawBody);
        String call = method + " " + p;
        if (call.equals("POST authentication/login")) return login(body).toString();
        if (call.equals("POST user/resetpassword")) return resetPassword(body).toString();
        if (!TOKEN_PATHS.contains(p)) throw new ApiError(404, "Not found");
        String token = params.get("accessToken");
        if (token == null || !tokens.containsKey(token)) throw new ApiError(401, "Invalid access token");
        JsonObject user = tables.get("users").get(tokens.get(token));
        return route(call, p, user, token, params.get("id"), body).toString();
    }

    private JsonObject route(String call, String p, JsonObject user, String token, String id, JsonObject body) {
        switch (call) {
            case "GET authentication/logout":
                tokens.remove(token);
                return new JsonObject();
            case "POST user/changepassword":
                if (!str(user, "password").equals(str(body, "oldPassword"))) {
                    throw new ApiError(400, "Old password is incorrect");
                }
                if (str(body, "newPassword").isEmpty()) throw new ApiError(400, "New password required");
                user.addProperty("password", str(body, "newPassword"));
                return new JsonObject();
            case "POST user/updatedevicetoken":
                user.addProperty("deviceToken", str(body, "deviceToken"));
                return new JsonObject();
            case "GET settings": // syncDate: the time of the last change to the data
                return wrap("success", obj("id", "1", "syncDate", syncDate, "invoiceSyncDate", "", "areaSyncDate", "",
                        "customerSyncDate", "", "itemSyncDate", "", "offerSyncDate", ""));
            case "GET message/allmessages":
                return allMessages(user);
            case "POST message/sendmessage":
            case "POST message/sendgroupmessage":
            case "POST message/sendmessagestaff":
            case "POST message/sendmessageall":
                return send(call.substring("POST message/".length()), user, body);
            default:
                String table = LIST_PATHS.get(p);
                String method = call.substring(0, call.indexOf(' '));
                if (table == null || (p.equals("group") && !method.equals("GET"))) throw new ApiError(404, "Not found");
                return list(method, table, id, body);
        }
    }

    // ---- users ----

    private JsonObject login(JsonObject body) {
        JsonObject user = userNamed(str(body, "username"));
        if (user == null || !str(user, "password").equals(str(body, "password"))) {
            throw new ApiError(400, "Invalid username or password");
        }
        String token = new BigInteger(192, random).toString(36);
        tokens.put(token, str(user, "id"));
        if (!str(body, "deviceToken").isEmpty()) user.addProperty("deviceToken", str(body, "deviceToken"));
        return obj("id", str(user, "id"), "username", str(user, "username"), "userType", str(user, "userType"),
                "fullName", str(user, "fullName"), "accessToken", token);
    }

    private JsonObject resetPassword(JsonObject body) {
        JsonObject user = userNamed(str(body, "username"));
        if (user == null) throw new ApiError(404, "User not found");
        String password = String.format("%06d", random.nextInt(1_000_000));
        user.addProperty("password", password);
        System.out.println("SMS to " + str(user, "username") + ": your new password is " + password);
        return new JsonObject();
    }

    private JsonObject userNamed(String username) {
        for (JsonObject user : tables.get("users").values()) {
            if (str(user, "username").equals(username)) return user;
        }
        return null;
    }

    // ---- groups, students, staff, templates ----

    private JsonObject list(String method, String table, String id, JsonObject body) {
        Map<String, JsonObject> rows = tables.get(table);
        JsonObject row;
        switch (method) {
            case "GET":
                JsonArray results = new JsonArray();
                for (JsonObject r : rows.values()) results.add(view(table, r));
                return wrap("results", results);
            case "POST":
                row = obj("id", nextId());
                for (String field : FIELDS.get(table)) row.addProperty(field, str(body, field));
                rows.put(str(row, "id"), row);
                touch();
                return view(table, row);
            case "PUT":
                row = find(table, id);
                for (String field : FIELDS.get(table)) {
                    if (body.has(field)) row.addProperty(field, str(body, field));
                }
                touch();
                return view(table, row);
            case "DELETE":
                find(table, id);
                rows.remove(id);
                touch();
                return new JsonObject();
            default:
                throw new ApiError(404, "Not found");
        }
    }

    /** A fresh copy of a record with every field a string; students get groupName. */
    private JsonObject view(String table, JsonObject row) {
        JsonObject out = obj("id", str(row, "id"));
        for (String field : FIELDS.get(table)) out.addProperty(field, str(row, field));
        if (table.equals("students")) {
            JsonObject group = tables.get("groups").get(str(row, "groupId"));
            out.addProperty("groupName", group == null ? "" : str(group, "groupName"));
        }
        return out;
    }

    private JsonObject find(String table, String id) {
        JsonObject row = id == null ? null : tables.get(table).get(id);
        if (row == null) throw new ApiError(404, "Not found");
        return row;
    }

    // ---- messages ----

    /**
     * Stores one message per receiver. Receivers are {kind, id, name}, kind being the receiver's table
     * ("students", "staff", "groups") or the pseudo-group "allStaff" / "all"; all are checked before storing.
     */
    private JsonObject send(String call, JsonObject user, JsonObject body) {
        String text = str(body, "text");
        if (text.trim().isEmpty()) throw new ApiError(400, "Message text required");
        List<String[]> receivers = new ArrayList<>();
        if (call.equals("sendmessage")) {
            addReceivers(receivers, body, "students", "students", "studentName");
            addReceivers(receivers, body, "staffs", "staff", "staffName");
        } else if (call.equals("sendgroupmessage")) {
            addReceivers(receivers, body, "groups", "groups", "groupName");
        } else {
            receivers.add(call.equals("sendmessagestaff") ? new String[] {"allStaff", "-1", "Staff"}
                    : new String[] {"all", "0", "All"});
        }
        String now = TIME.format(Instant.now());
        for (String[] r : receivers) {
            JsonObject m = obj("id", nextId(), "messageText", text, "messageTime", now,
                    "senderId", str(user, "id"), "senderName", str(user, "fullName"),
                    "receiverKind", r[0], "receiverId", r[1], "receiverName", r[2]);
            m.addProperty("isGroupMessage", !r[0].equals("students") && !r[0].equals("staff"));
            tables.get("messages").put(str(m, "id"), m);
        }
        if (!receivers.isEmpty()) touch();
        return new JsonObject();
    }

    /** Adds a receiver for each id in body[key] (a list), each looked up in table (404 if unknown). */
    private void addReceivers(List<String[]> receivers, JsonObject body, String key, String table, String nameField) {
        JsonElement ids = body.get(key);
        if (ids == null || ids.isJsonNull()) return;
        if (!ids.isJsonArray()) throw new ApiError(400, key + " must be a list of ids");
        for (JsonElement e : ids.getAsJsonArray()) {
            String id = e.isJsonPrimitive() ? e.getAsString() : "";
            receivers.add(new String[] {table, id, str(find(table, id), nameField)});
        }
    }

    private JsonObject allMessages(JsonObject user) {
        String userType = str(user, "userType");
        String username = str(user, "username");
        Set<String> reaching = new HashSet<>(); // "kind:receiverId" of the receivers that reach this user
        if (userType.equals("PARENT")) {
            reaching.add("all:0");
            for (JsonObject s : tables.get("students").values()) {
                if (List.of(str(s, "mobileNumber1"), str(s, "mobileNumber2"), str(s, "mobileNumber3")).contains(username)) {
                    reaching.add("students:" + str(s, "id"));
                    reaching.add("groups:" + str(s, "groupId"));
                }
            }
        } else if (userType.equals("STAFF")) {
            reaching.add("all:0");
            reaching.add("allStaff:-1");
            for (JsonObject s : tables.get("staff").values()) {
                if (username.equals(str(s, "mobileNumber"))) reaching.add("staff:" + str(s, "id"));
            }
        }
        JsonArray results = new JsonArray();
        for (JsonObject m : tables.get("messages").values()) {
            boolean sent = str(m, "senderId").equals(str(user, "id"));
            if (!sent && !reaching.contains(str(m, "receiverKind") + ":" + str(m, "receiverId"))) continue;
            JsonObject out = m.deepCopy();
            out.remove("receiverKind");
            out.addProperty("isSentMessage", sent);
            results.add(out);
        }
        return wrap("results", results);
    }

    // ---- small helpers ----

    /** The next integer above the highest id in any table: one sequence for all records. */
    private String nextId() {
        int max = 0;
        for (Map<String, JsonObject> rows : tables.values()) {
            for (String id : rows.keySet()) {
                if (id.matches("\\d{1,9}")) max = Math.max(max, Integer.parseInt(id));
            }
        }
        return String.valueOf(max + 1);
    }

    private void touch() {
        syncDate = TIME.format(Instant.now());
    }

    /** The field as a string; "" when absent, null or not a plain value. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** A JSON object of string values from key, value, key, value... */
    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    /** Answered as {"error": {"code", "message"}} with code as the HTTP status. */
    private static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}

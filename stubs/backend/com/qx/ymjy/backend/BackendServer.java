package com.qx.ymjy.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend server, which cannot be had: a small working replacement on
 * 127.0.0.1 serving every path the app calls under /api/. Its records live in one seed file,
 * stubs/backend/data.json: "collections" holds the records and "routes" maps each path to one
 * generic action over a collection (get, list, find, add, edit, delete, set, toggle); the few
 * actions no generic one expresses are written below. Answers use the app's envelope
 * {"code":0,"msg":...,"data":...}; a refused request answers a non-zero code with a message.
 */
public class BackendServer {
    private static final String SEED = "stubs/backend/data.json";
    private static BackendServer instance;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private JsonObject routes;
    private JsonObject db;
    /** Each login's token and the member it belongs to. */
    private final Map<String, Integer> tokens = new HashMap<>();
    /** The last SMS code made for each phone: the stand-in prints it instead of sending it. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Each path asked for, with the token header its last request carried (null: none). */
    private final Map<String, String> tokensSeen = new HashMap<>();

    /** An action that no generic one expresses; each area of the app keeps its own in one file. */
    interface Action {
        JsonElement run(BackendServer server, JsonObject route, Map<String, String> params, Integer member)
                throws Refusal;
    }

    private static final Map<String, Action> ACTIONS = new HashMap<>();

    static {
        HomeActions.register(ACTIONS);
        AccountActions.register(ACTIONS);
        CourseActions.register(ACTIONS);
        ShopActions.register(ACTIONS);
        StudyActions.register(ACTIONS);
        HomeworkActions.register(ACTIONS);
        BookingActions.register(ACTIONS);
        MineActions.register(ACTIONS);
        OrderActions.register(ACTIONS);
    }

    /** A request refused with a code and a message. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once per process and returns it. */
    public static synchronized BackendServer start() throws IOException {
        if (instance == null) {
            instance = new BackendServer();
        }
        return instance;
    }

    /** The address the app's base-URL setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Goes back to the seed records; logins and codes are forgotten. */
    public synchronized void reset() throws IOException {
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        routes = seed.getAsJsonObject("routes");
        db = seed.getAsJsonObject("collections");
        tokens.clear();
        codes.clear();
        tokensSeen.clear();
    }

    /** The stored records of a collection, as they stand now. */
    public synchronized JsonElement collection(String name) {
        return db.get(name);
    }

    /** Each path asked for since the last reset, with the token header its last request carried. */
    public synchronized Map<String, String> tokensSeen() {
        return new HashMap<>(tokensSeen);
    }

    /** The last SMS code made for a phone. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/uploads/")) {
            byte[] body = uploads.get(path);
            // Files the seed records name are kept beside the seed file, under stubs/backend/uploads.
            if (body == null && Files.isRegularFile(Paths.get("stubs/backend" + path))) {
                body = Files.readAllBytes(Paths.get("stubs/backend" + path));
            }
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
            return;
        }
        JsonObject answer = new JsonObject();
        try {
            String name = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
            Map<String, String> params = readParams(ex);
            String token = ex.getRequestHeaders().getFirst("token");
            JsonElement data;
            synchronized (this) {
                tokensSeen.put(name, token);
                data = handle(name, params, token);
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "操作成功");
            answer.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Refusal r) {
            answer.addProperty("code", r.code);
            answer.addProperty("msg", r.getMessage());
            answer.add("data", JsonNull.INSTANCE);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement handle(String name, Map<String, String> params, String token) throws Refusal {
        JsonObject route = routes.has(name) ? routes.getAsJsonObject(name) : null;
        if (route == null) {
            throw new Refusal(404, "接口不存在: " + name);
        }
        Integer member = token == null ? null : tokens.get(token);
        if (route.has("auth") && route.get("auth").getAsBoolean() && member == null) {
            throw new Refusal(401, "请登录后操作");
        }
        if (route.has("required")) {
            for (JsonElement field : route.getAsJsonArray("required")) {
                String value = params.get(field.getAsString());
                if (value == null || value.trim().isEmpty()) {
                    throw new Refusal(1, "缺少参数: " + field.getAsString());
                }
            }
        }
        String action = route.get("action").getAsString();
        String coll = route.has("collection") ? route.get("collection").getAsString() : null;
        switch (action) {
            case "get":
                return db.get(coll);
            case "list":
                return list(route, coll, params, member);
            case "find":
                return find(coll, params.get(key(route)), member);
            case "add":
                return add(route, coll, params, member);
            case "edit":
                return edit(coll, params, member);
            case "delete":
                return delete(coll, params, member);
            case "set":
                return set(route, coll, params, member);
            case "toggle":
                return toggle(coll, params, member);
            default:
                return custom(action, route, params, token, member);
        }
    }

    private String key(JsonObject route) {
        return route.has("key") ? route.get("key").getAsString() : "id";
    }

    JsonArray records(String coll) {
        return db.getAsJsonArray(coll);
    }

    /** Records that the filters of the route let through, paged by page and list_rows. */
    private JsonElement list(JsonObject route, String coll, Map<String, String> params, Integer member) {
        JsonArray found = new JsonArray();
        for (JsonElement e : records(coll)) {
            JsonObject r = e.getAsJsonObject();
            if (!owned(r, member) || !matches(route, r, params)) continue;
            found.add(r);
        }
        String shape = route.has("shape") ? route.get("shape").getAsString() : "array";
        if (shape.equals("array")) {
            return found;
        }
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
        int rows = params.containsKey("list_rows") ? Integer.parseInt(params.get("list_rows"))
                : params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 10;
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
            pageItems.add(found.get(i));
        }
        JsonObject paged = new JsonObject();
        paged.addProperty("total", found.size());
        paged.addProperty("per_page", rows);
        paged.addProperty("current_page", page);
        paged.addProperty("last_page", Math.max(1, (found.size() + rows - 1) / rows));
        paged.add(shape.equals("page") ? "data" : shape, pageItems);
        return paged;
    }

    /**
     * A filter {"param": "all"} keeps records whose field of that name equals the request's value;
     * the value given as "all" (or none sent) keeps every record.
     */
    private boolean matches(JsonObject route, JsonObject r, Map<String, String> params) {
        if (!route.has("filter")) return true;
        for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("filter").entrySet()) {
            String value = params.get(f.getKey());
            String all = f.getValue().isJsonNull() ? null : f.getValue().getAsString();
            if (value == null || value.isEmpty() || value.equals(all)) continue;
            if (f.getKey().equals("keyword")) {
                if (!r.toString().contains(value)) return false;
                continue;
            }
            JsonElement field = r.get(f.getKey());
            if (field == null || !field.isJsonPrimitive() || !field.getAsString().equals(value)) return false;
        }
        return true;
    }

    /** Records with a member_id belong to that member; the others are everybody's. */
    boolean owned(JsonObject r, Integer member) {
        return !r.has("member_id") || (member != null && r.get("member_id").getAsInt() == member);
    }

    JsonObject find(String coll, String id, Integer member) throws Refusal {
        if (id != null) {
            for (JsonElement e : records(coll)) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("id").getAsString().equals(id) && owned(r, member)) return r;
            }
        }
        throw new Refusal(1, "记录不存在");
    }

    JsonObject add(JsonObject route, String coll, Map<String, String> params, Integer member) {
        JsonObject r = route.has("defaults") ? route.getAsJsonObject("defaults").deepCopy() : new JsonObject();
        int next = 1;
        for (JsonElement e : records(coll)) next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
        params.forEach((k, v) -> r.add(k, value(v)));
        r.addProperty("id", next);
        if (member != null) r.addProperty("member_id", member);
        r.addProperty("create_time", System.currentTimeMillis() / 1000);
        records(coll).add(r);
        return r;
    }

    JsonObject edit(String coll, Map<String, String> params, Integer member) throws Refusal {
        JsonObject r = find(coll, params.get("id"), member);
        params.forEach((k, v) -> {
            if (!k.equals("id")) r.add(k, value(v));
        });
        return r;
    }

    private JsonElement delete(String coll, Map<String, String> params, Integer member) throws Refusal {
        records(coll).remove(find(coll, params.get("id"), member));
        return null;
    }

    /** Sets the route's field to its value on the record the request names (cancel, confirm, receive...). */
    private JsonObject set(JsonObject route, String coll, Map<String, String> params, Integer member) throws Refusal {
        JsonObject r = find(coll, params.get(key(route)), member);
        for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("set").entrySet()) {
            r.add(f.getKey(), f.getValue());
        }
        return r;
    }

    /** Adds the favourite the request names, or removes it when it is there: {"status": 1 or 0}. */
    private JsonObject toggle(String coll, Map<String, String> params, Integer member) {
        JsonObject answer = new JsonObject();
        for (JsonElement e : records(coll)) {
            JsonObject r = e.getAsJsonObject();
            if (owned(r, member) && r.get("type").getAsString().equals(params.get("type"))
                    && r.get("collect_id").getAsString().equals(params.get("id"))) {
                records(coll).remove(r);
                answer.addProperty("status", 0);
                return answer;
            }
        }
        JsonObject r = new JsonObject();
        r.add("type", value(params.get("type")));
        r.add("collect_id", value(params.get("id")));
        r.addProperty("member_id", member);
        records(coll).add(r);
        answer.addProperty("status", 1);
        return answer;
    }

    /** The actions that no generic one expresses. */
    private JsonElement custom(String action, JsonObject route, Map<String, String> params, String token,
                               Integer member) throws Refusal {
        switch (action) {
            case "sendCode": {
                String code = String.valueOf(1000 + random.nextInt(9000));
                codes.put(params.get("mobile"), code);
                System.out.println("[backend] SMS code for " + params.get("mobile") + ": " + code);
                // The account screens compare what is typed with the code they are sent back.
                JsonObject data = new JsonObject();
                data.addProperty("code", Integer.parseInt(code));
                return data;
            }
            case "mobileLogin": {
                String mobile = params.get("mobile");
                if (!codes.containsKey(mobile) || !codes.get(mobile).equals(params.get("code"))) {
                    throw new Refusal(1, "验证码错误");
                }
                codes.remove(mobile);
                JsonObject user = null;
                for (JsonElement e : records("members")) {
                    if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) user = e.getAsJsonObject();
                }
                if (user == null) {
                    Map<String, String> fields = new HashMap<>();
                    fields.put("mobile", mobile);
                    fields.put("name", "用户" + mobile.substring(mobile.length() - 4));
                    fields.put("nickname", fields.get("name"));
                    fields.put("score", "0");
                    fields.put("total_score", "0");
                    user = add(new JsonObject(), "members", fields, null);
                }
                String newToken = "tk" + Long.toHexString(random.nextLong());
                tokens.put(newToken, user.get("id").getAsInt());
                JsonObject userinfo = user.deepCopy();
                userinfo.addProperty("token", newToken);
                JsonObject data = new JsonObject();
                data.add("user_info", userinfo);
                return data;
            }
            case "logout":
                tokens.remove(token);
                return null;
            case "upload": {
                String name = "/uploads/" + System.nanoTime() + "-" + params.get("file");
                uploads.put(name, params.getOrDefault("file_bytes", "").getBytes(StandardCharsets.ISO_8859_1));
                JsonObject data = new JsonObject();
                data.addProperty("url", name);
                data.addProperty("full_url", url() + name.substring(1));
                return data;
            }
            case "noticeMark": {
                JsonObject data = db.getAsJsonObject("notice_mark").deepCopy();
                int newMark = data.get("new_mark").getAsInt();
                String old = params.get("old_mark");
                data.addProperty("has_new", old == null || Integer.parseInt(old) < newMark ? 1 : 0);
                return data;
            }
            default:
                if (!ACTIONS.containsKey(action)) throw new Refusal(500, "未知操作: " + action);
                return ACTIONS.get(action).run(this, route, params, member);
        }
    }

    /** Numbers stay numbers, so records read the same whether seeded or added. */
    JsonElement value(String v) {
        if (v != null && v.matches("-?\\d{1,9}")) return new JsonPrimitive(Integer.parseInt(v));
        return new JsonPrimitive(v == null ? "" : v);
    }

    /** Reads a form, JSON or multipart body (a file part gives its name and its bytes) and the query. */
    private Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) readForm(query, params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type == null || body.length == 0) {
            return params;
        }
        if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            // Latin-1 keeps one char a byte, so a file part's bytes come back whole (as name_bytes).
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
                int nameAt = part.indexOf("name=\"");
                if (nameAt < 0) continue;
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                int fileAt = part.indexOf("filename=\"");
                int bodyAt = part.indexOf("\r\n\r\n");
                String content = part.substring(bodyAt + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
                if (fileAt >= 0) params.put(name + "_bytes", content);
                params.put(name, utf8(fileAt >= 0 ? part.substring(fileAt + 10, part.indexOf('"', fileAt + 10)) : content));
            }
        } else {
            readForm(text, params);
        }
        return params;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private void readForm(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(k, v);
        }
    }

    private byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

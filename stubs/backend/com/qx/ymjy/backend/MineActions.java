package com.qx.ymjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * The backend stand-in's own actions for the mine side of the app, registered by name: children
 * and addresses saved with their derived fields, the points log, the daily sign-in, the notices'
 * unread counts and reading, and the favourites (toggle and list).
 */
class MineActions {

    static void register(Map<String, BackendServer.Action> actions) {
        // Child/add and Child/edit: the record also carries the sex as text, as the order screens show it.
        actions.put("childSave", (s, route, params, member) -> {
            JsonObject r = save(s, route, params, member);
            r.addProperty("sex_text", "1".equals(params.get("sex")) ? "男" : "女");
            return r;
        });
        // member_address/add and /edit: is_default 1 makes this the member's only default address.
        actions.put("addressSave", (s, route, params, member) -> {
            JsonObject r = save(s, route, params, member);
            boolean isDefault = "1".equals(params.get("is_default"));
            if (isDefault) {
                for (JsonElement e : s.records(coll(route))) {
                    if (s.owned(e.getAsJsonObject(), member)) e.getAsJsonObject().addProperty("is_default_bool", false);
                }
            }
            r.addProperty("is_default_bool", isDefault);
            return r;
        });
        // member_score_log/index: the member's balance and total, and a page of the member's log.
        actions.put("scoreLog", (s, route, params, member) -> {
            JsonObject user = s.find("members", String.valueOf(member), member);
            JsonObject info = new JsonObject();
            info.add("score", user.get("score"));
            info.add("total_score", user.get("total_score"));
            JsonObject data = new JsonObject();
            data.add("info", info);
            JsonArray newestFirst = new JsonArray();
            JsonArray log = mine(s, coll(route), member);
            for (int i = log.size() - 1; i >= 0; i--) newestFirst.add(log.get(i));
            data.add("list", page(newestFirst, params));
            return data;
        });
        // sign_in/sign: once a day; the configured points, plus the cycle bonus on its day.
        actions.put("signIn", (s, route, params, member) -> {
            String today = LocalDate.now().toString();
            int days = 1;
            for (JsonElement e : mine(s, "sign_ins", member)) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("date").getAsString().equals(today)) throw new BackendServer.Refusal(1, "今日已签到");
                if (r.get("date").getAsString().equals(LocalDate.now().minusDays(1).toString())) {
                    days = r.get("days").getAsInt() + 1;
                }
            }
            JsonObject config = s.collection("sign_in_config").getAsJsonObject();
            int points = config.get("sign_in_score").getAsInt();
            for (JsonElement e : config.getAsJsonArray("sign_in_cycle")) {
                if (e.getAsJsonObject().get("sign_in_number").getAsInt() == days) {
                    points += e.getAsJsonObject().get("score").getAsInt();
                }
            }
            JsonObject user = s.find("members", String.valueOf(member), member);
            int before = number(user, "score");
            user.addProperty("score", before + points);
            user.addProperty("total_score", number(user, "total_score") + points);
            JsonObject sign = new JsonObject();
            sign.addProperty("member_id", member);
            sign.addProperty("date", today);
            sign.addProperty("days", days);
            s.records("sign_ins").add(sign);
            JsonObject log = new JsonObject();
            log.addProperty("member_id", member);
            log.addProperty("type_text", "签到");
            log.addProperty("before", before);
            log.addProperty("after", before + points);
            log.addProperty("score", points);
            log.addProperty("create_time", System.currentTimeMillis() / 1000);
            s.records("score_logs").add(log);
            return sign;
        });
        // sign_in/config: the configured points and cycle, and the days signed in a row up to today.
        actions.put("signConfig", (s, route, params, member) -> {
            JsonObject data = s.collection("sign_in_config").getAsJsonObject().deepCopy();
            int days = 0;
            for (JsonElement e : mine(s, "sign_ins", member)) {
                if (e.getAsJsonObject().get("date").getAsString().equals(LocalDate.now().toString())) {
                    days = e.getAsJsonObject().get("days").getAsInt();
                }
            }
            data.addProperty("today_sign", days);
            return data;
        });
        // Notice/new: the unread notices and announcements of the member (none when logged out).
        actions.put("noticeNew", (s, route, params, member) -> {
            int notice = 0;
            int announcement = 0;
            for (JsonElement e : mine(s, coll(route), member)) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("read_time").getAsInt() > 0) continue;
                if (r.get("is_notice").getAsBoolean()) notice++;
                else announcement++;
            }
            JsonObject unread = new JsonObject();
            unread.addProperty("notice", notice);
            unread.addProperty("announcement", announcement);
            JsonObject data = new JsonObject();
            data.add("unread", unread);
            return data;
        });
        // Notice/details (the one named) and Notice/readAll (no id: all of the member's) mark read.
        actions.put("noticeRead", (s, route, params, member) -> {
            int now = (int) (System.currentTimeMillis() / 1000);
            if (params.containsKey("id")) {
                JsonObject r = s.find(coll(route), params.get("id"), member);
                r.addProperty("read_time", now);
                return r;
            }
            for (JsonElement e : mine(s, coll(route), member)) {
                if (e.getAsJsonObject().get("read_time").getAsInt() == 0) e.getAsJsonObject().addProperty("read_time", now);
            }
            return null;
        });
        // Collect/collect: adds the favourite (type, id) or removes it when it is there.
        actions.put("collect", (s, route, params, member) -> {
            JsonObject found = favourite(s, params.get("type"), params.get("id"), member);
            if (found != null) {
                s.records(coll(route)).remove(found);
            } else {
                Map<String, String> fields = new java.util.HashMap<>();
                fields.put("type", params.get("type"));
                fields.put("collect_id", params.get("id"));
                s.add(new JsonObject(), coll(route), fields, member);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_collect", found == null);
            return data;
        });
        // Collect: a page of the member's favourites of one type, each with the record it names
        // (from the collection the route's "sources" gives for that type) as collect_data.
        actions.put("collectList", (s, route, params, member) -> {
            String source = route.getAsJsonObject("sources").get(params.get("type")).getAsString();
            JsonArray found = new JsonArray();
            for (JsonElement e : mine(s, coll(route), member)) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("type").getAsString().equals(params.get("type"))) continue;
                for (JsonElement d : s.records(source)) {
                    if (d.getAsJsonObject().get("id").getAsString().equals(r.get("collect_id").getAsString())) {
                        JsonObject row = r.deepCopy();
                        row.add("collect_data", d);
                        found.add(row);
                    }
                }
            }
            return page(found, params);
        });
    }

    /**
     * Whether the member has the record of that type (1 goods, 2 course, 3 doctor, 4 HZ teacher,
     * 5 PD teacher, 7 live course) and id among the favourites, for the detail screens' is_collect.
     */
    static boolean isCollected(BackendServer s, int type, String id, Integer member) {
        return favourite(s, String.valueOf(type), id, member) != null;
    }

    private static JsonObject favourite(BackendServer s, String type, String id, Integer member) {
        for (JsonElement e : mine(s, "collects", member)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("type").getAsString().equals(type) && r.get("collect_id").getAsString().equals(id)) return r;
        }
        return null;
    }

    private static int number(JsonObject r, String field) {
        return r.has(field) ? r.get(field).getAsInt() : 0;
    }

    private static String coll(JsonObject route) {
        return route.get("collection").getAsString();
    }

    /** Edits the record the request names, or adds one when it names none. */
    private static JsonObject save(BackendServer s, JsonObject route, Map<String, String> params, Integer member)
            throws BackendServer.Refusal {
        return params.containsKey("id") ? s.edit(coll(route), params, member) : s.add(route, coll(route), params, member);
    }

    /** The records of a collection that the member owns. */
    private static JsonArray mine(BackendServer s, String coll, Integer member) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.records(coll)) {
            if (s.owned(e.getAsJsonObject(), member)) found.add(e);
        }
        return found;
    }

    /** One page ({"data": [...]}) by page and list_rows, as the generic list's "page" shape. */
    private static JsonObject page(JsonArray all, Map<String, String> params) {
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
        int rows = params.containsKey("list_rows") ? Integer.parseInt(params.get("list_rows")) : 10;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) items.add(all.get(i));
        JsonObject paged = new JsonObject();
        paged.addProperty("total", all.size());
        paged.addProperty("current_page", page);
        paged.add("data", items);
        return paged;
    }
}

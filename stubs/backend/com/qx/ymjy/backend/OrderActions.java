package com.qx.ymjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's own actions for the appointment orders side of the app, registered by
 * name: the order lists and details of the parent who placed them or of the teacher they name (a
 * teacher record's account_id is the member it logs in as), the steps a route allows from the
 * states it names (cancel, confirm, class over, refund, comment) and the change of accompany
 * teacher.
 */
class OrderActions {

    /** Accompany order states that hold the teacher's months. */
    private static final int[] ACCOMPANY_HOLDING = {1, 3, 5, 7};

    static void register(Map<String, BackendServer.Action> actions) {
        actions.put("orderList", OrderActions::orderList);
        actions.put("orderFind", (s, route, p, member) -> order(s, route, p.get("id"), member, null));
        actions.put("orderStep", OrderActions::orderStep);
        actions.put("helpConfirm", OrderActions::helpConfirm);
        actions.put("orderRefund", OrderActions::orderRefund);
        actions.put("orderComment", OrderActions::orderComment);
        actions.put("changeList", OrderActions::changeList);
        actions.put("changeTeacher", OrderActions::changeTeacher);
    }

    /**
     * A page of the member's orders of the route's collection, newest first, in the status asked
     * for (0 or none: all); with type "teacher", the orders naming the member's teacher records.
     */
    private static JsonElement orderList(BackendServer s, JsonObject route, Map<String, String> p, Integer member) {
        boolean teacher = "teacher".equals(p.get("type"));
        String status = p.getOrDefault("status", "0");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.records(route.get("collection").getAsString())) {
            JsonObject o = e.getAsJsonObject();
            if (!(teacher ? teaches(s, o, member) : s.owned(o, member))) continue;
            if (status.equals("0") || status.equals(o.get("status").getAsString())) found.add(0, o);
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("create_time").getAsLong()).reversed());
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int rows = Integer.parseInt(p.getOrDefault("list_rows", "10"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) items.add(found.get(i));
        JsonObject paged = new JsonObject();
        paged.addProperty("total", found.size());
        paged.add("data", items);
        return paged;
    }

    /**
     * The order of that id that the member placed, or that names one of its teacher records; with
     * by "teacher" (or "parent") only that side may have it. States outside from are refused.
     */
    private static JsonObject order(BackendServer s, JsonObject route, String id, Integer member, String by)
            throws BackendServer.Refusal {
        for (JsonElement e : s.records(route.get("collection").getAsString())) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("id").getAsString().equals(id)) continue;
            boolean parent = o.get("member_id").getAsInt() == member;
            boolean teacher = teaches(s, o, member);
            if (!(by == null ? parent || teacher : by.equals("teacher") ? teacher : parent)) break;
            if (route.has("from") && !route.getAsJsonArray("from").contains(o.get("status"))) {
                throw new BackendServer.Refusal(1, "订单状态不可操作");
            }
            return o;
        }
        throw new BackendServer.Refusal(1, "记录不存在");
    }

    private static boolean teaches(BackendServer s, JsonObject order, Integer member) {
        for (JsonElement e : s.records("teachers")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").equals(order.get("teacher_id"))) return t.has("account_id") && t.get("account_id").getAsInt() == member;
        }
        return false;
    }

    /** Sets the route's fields on the order (by the route's side), stamping the time it names. */
    private static JsonElement orderStep(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject o = order(s, route, p.get("id"), member, route.has("by") ? route.get("by").getAsString() : "parent");
        route.getAsJsonObject("set").entrySet().forEach(f -> o.add(f.getKey(), f.getValue()));
        if (route.has("stamp")) o.addProperty(route.get("stamp").getAsString(), now());
        return null;
    }

    /** help_order/confirm: the teacher accepts (action 1, then it awaits payment) or refuses (2). */
    private static JsonElement helpConfirm(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject answers = route.getAsJsonObject("answers");
        if (!answers.has(p.get("action"))) throw new BackendServer.Refusal(1, "参数错误: action");
        order(s, route, p.get("id"), member, "teacher").add("status", answers.get(p.get("action")));
        return null;
    }

    /** The parent asks for a refund of a paid order with one of the listed reasons; it awaits review. */
    private static JsonElement orderRefund(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject o = order(s, route, p.get("id"), member, "parent");
        JsonObject reason = s.find("refund_reasons", p.get("reason"), member);
        o.addProperty("refund_status", 2);
        o.addProperty("refund_status_text", "退款审核中");
        o.add("refund_reason", reason.get("value"));
        o.addProperty("refund_remark", p.getOrDefault("remark", ""));
        return null;
    }

    /** The parent rates the class: the order is done and the teacher's comments show it first. */
    private static JsonElement orderComment(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject o = order(s, route, p.get("id"), member, "parent");
        JsonObject m = s.find("members", String.valueOf(member), member);
        JsonObject who = new JsonObject();
        who.add("name", m.get("name"));
        who.addProperty("full_avatar", "");
        JsonObject c = new JsonObject();
        c.add("member", who);
        c.add("score", s.value(p.get("score")));
        c.addProperty("content", p.get("content"));
        c.addProperty("create_time_text", now().substring(0, 10));
        JsonObject teacher = s.find("teachers", o.get("teacher_id").getAsString(), member);
        if (!teacher.has("comment")) teacher.add("comment", new JsonObject());
        JsonObject comments = teacher.getAsJsonObject("comment");
        JsonArray list = new JsonArray();
        list.add(c);
        if (comments.has("data")) list.addAll(comments.getAsJsonArray("data"));
        comments.add("data", list);
        o.add("comment", c);
        route.getAsJsonObject("set").entrySet().forEach(f -> o.add(f.getKey(), f.getValue()));
        return null;
    }

    /** Teacher/changeList: the other accompany teachers free in every month of the member's order. */
    private static JsonElement changeList(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject o = order(s, route, p.get("accompany_order_id"), member, "parent");
        JsonArray free = new JsonArray();
        for (JsonElement e : s.records("teachers")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("type").getAsInt() == 3 && !t.get("id").equals(o.get("teacher_id")) && free(s, o, t)) free.add(t);
        }
        JsonObject paged = new JsonObject();
        paged.addProperty("total", free.size());
        paged.add("data", free);
        return paged;
    }

    /** accompany_order/change: the order goes on with another accompany teacher free in its months. */
    private static JsonElement changeTeacher(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject o = order(s, route, p.get("id"), member, "parent");
        JsonObject t = s.find("teachers", p.get("teacher_id"), member);
        if (t.get("type").getAsInt() != 3 || !free(s, o, t)) throw new BackendServer.Refusal(1, "该老师已被预约");
        JsonObject brief = new JsonObject();
        for (String k : new String[]{"id", "name", "avatar", "full_avatar", "full_background_pic", "cost", "teaching_age",
                "teaching_duration", "specialty_text", "level_text", "type_text", "status_text", "class_address_type_text"}) {
            if (t.has(k)) brief.add(k, t.get(k));
        }
        o.add("teacher_id", t.get("id"));
        o.add("teacher", brief);
        return null;
    }

    /** Whether no other open accompany order holds the teacher in a month of the order. */
    private static boolean free(BackendServer s, JsonObject order, JsonObject teacher) {
        for (JsonElement e : s.records("accompany_orders")) {
            JsonObject other = e.getAsJsonObject();
            if (other == order || !other.get("teacher_id").equals(teacher.get("id"))) continue;
            if (Arrays.stream(ACCOMPANY_HOLDING).noneMatch(h -> h == other.get("status").getAsInt())) continue;
            for (String ym : other.get("ym").getAsString().split(",")) {
                if (Arrays.asList(order.get("ym").getAsString().split(",")).contains(ym)) return false;
            }
        }
        return true;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}

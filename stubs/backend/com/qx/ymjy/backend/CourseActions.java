package com.qx.ymjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's own actions for the course side of the app, registered by name: the
 * course lists and detail with the member's bought and favourite state, course order totals,
 * orders and their payment, cancel, receipt, refunds and tool deliveries.
 */
class CourseActions {

    static void register(Map<String, BackendServer.Action> actions) {
        actions.put("courseGroups", CourseActions::courseGroups);
        actions.put("courseList", CourseActions::courseList);
        actions.put("courseDetails", CourseActions::courseDetails);
        actions.put("coursePreAdd", (s, route, p, member) -> quote(s, p, member));
        actions.put("courseOrderAdd", CourseActions::orderAdd);
        actions.put("courseOrderPay", CourseActions::orderPay);
        actions.put("courseOrderCancel", CourseActions::orderCancel);
        actions.put("courseOrderDetails", CourseActions::orderDetails);
        actions.put("courseOrderReceive", CourseActions::orderReceive);
        actions.put("courseOrderRefund", CourseActions::orderRefund);
        actions.put("courseToolDelivery", CourseActions::toolDelivery);
    }


    private static String day(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    private static JsonObject page(JsonArray found, Map<String, String> p) {
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        int rows = p.containsKey("list_rows") ? Integer.parseInt(p.get("list_rows")) : 10;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) items.add(found.get(i));
        JsonObject paged = new JsonObject();
        paged.addProperty("total", found.size());
        paged.addProperty("current_page", page);
        paged.add("data", items);
        return paged;
    }

    /** The member's paid, not refunded order of that course, or null. */
    static JsonObject boughtOrder(BackendServer s, String courseId, Integer member) {
        if (member == null) return null;
        for (JsonElement e : s.records("course_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (s.owned(o, member) && o.get("course_id").getAsString().equals(courseId)
                    && o.get("status").getAsInt() == 2 && o.get("refund_status").getAsInt() != 4) return o;
        }
        return null;
    }

    private static JsonObject withBuy(BackendServer s, JsonObject course, Integer member) {
        JsonObject c = course.deepCopy();
        c.addProperty("is_buy", boughtOrder(s, c.get("id").getAsString(), member) != null);
        return c;
    }

    /** Course/indexGroupList: each course category (type 3) that has courses, with them. */
    private static JsonElement courseGroups(BackendServer s, JsonObject route, Map<String, String> p, Integer member) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : s.records("categories")) {
            JsonObject cate = e.getAsJsonObject();
            if (cate.get("type").getAsInt() != 3) continue;
            JsonArray list = new JsonArray();
            for (JsonElement c : s.records("courses")) {
                if (c.getAsJsonObject().get("category_id").getAsInt() == cate.get("id").getAsInt()) {
                    list.add(withBuy(s, c.getAsJsonObject(), member));
                }
            }
            if (list.size() == 0) continue;
            JsonObject group = new JsonObject();
            group.add("name", cate.get("name"));
            group.add("description", cate.get("description"));
            group.add("list", list);
            groups.add(group);
        }
        return groups;
    }

    /** Course/index: a page of the courses of a category (and a course type, when sent). */
    private static JsonElement courseList(BackendServer s, JsonObject route, Map<String, String> p, Integer member) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.records("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (p.containsKey("category_id") && !c.get("category_id").getAsString().equals(p.get("category_id"))) continue;
            if (p.containsKey("type") && !c.get("type").getAsString().equals(p.get("type"))) continue;
            found.add(withBuy(s, c, member));
        }
        return page(found, p);
    }

    /**
     * Course/details: the course with is_buy, is_overdue ("1" once the bought time has run out),
     * is_collect and, with with_chapter, its chapters each holding its lessons as children.
     */
    private static JsonElement courseDetails(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject c = withBuy(s, s.find("courses", p.get("id"), member), member);
        JsonObject bought = boughtOrder(s, p.get("id"), member);
        long now = System.currentTimeMillis() / 1000;
        c.addProperty("is_overdue", bought != null
                && bought.getAsJsonObject("schedule").get("expire_to").getAsLong() < now ? "1" : "0");
        int collectType = c.get("type").getAsInt() == 1 ? 2 : 7;
        c.addProperty("is_collect", member != null && MineActions.isCollected(s, collectType, p.get("id"), member));
        if ("1".equals(p.get("with_chapter"))) {
            JsonArray chapters = new JsonArray();
            for (JsonElement e : s.records("chapters")) {
                JsonObject ch = e.getAsJsonObject();
                if (!ch.get("course_id").getAsString().equals(p.get("id")) || ch.get("parent_id").getAsInt() != 0) continue;
                JsonObject chapter = ch.deepCopy();
                JsonArray children = new JsonArray();
                for (JsonElement l : s.records("chapters")) {
                    if (l.getAsJsonObject().get("parent_id").getAsInt() == ch.get("id").getAsInt()) children.add(l);
                }
                chapter.add("children", children);
                chapters.add(chapter);
            }
            c.add("chapters", chapters);
        }
        return c;
    }

    /**
     * course_order/preAdd: the totals of the course with the tools of training_info, the chosen
     * coupon and, with use_score 1, the member's points: course and tools amounts, freight (the
     * highest of the tools), coupon and points deductions and what is left to pay. Points are worth
     * 1/score_to_amount yuan each and pay at most course_score_ratio percent of the amount after
     * the coupon. An unpaid order of the same course must be paid (or cancelled) first.
     */
    private static JsonObject quote(BackendServer s, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject course = s.find("courses", p.get("course_id"), member);
        for (JsonElement e : s.records("course_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (s.owned(o, member) && o.get("course_id").getAsString().equals(p.get("course_id"))
                    && o.get("status").getAsInt() == 1) {
                throw new BackendServer.Refusal(1, "您有该课程的待支付订单，请先完成支付");
            }
        }
        BigDecimal current = course.get("buy_type").getAsInt() == 2 ? BigDecimal.ZERO.setScale(2)
                : Orders.money(course.get("current_price"));
        BigDecimal training = BigDecimal.ZERO.setScale(2);
        BigDecimal freight = BigDecimal.ZERO.setScale(2);
        JsonArray tools = new JsonArray();
        if (p.containsKey("training_info")) {
            for (JsonElement e : JsonParser.parseString(p.get("training_info")).getAsJsonArray()) {
                JsonObject info = e.getAsJsonObject();
                JsonObject tool = s.find("trainings", info.get("training_id").getAsString(), member);
                int number = info.get("number").getAsInt();
                training = training.add(Orders.money(tool.get("real_price")).multiply(BigDecimal.valueOf(number)));
                freight = freight.max(Orders.money(tool.get("freight")));
                JsonObject line = new JsonObject();
                line.add("tool", tool);
                line.addProperty("number", number);
                tools.add(line);
            }
        }
        BigDecimal amount = current.add(training);
        BigDecimal coupon = Orders.coupon(s, p.get("coupon_ticket_id"), member, amount);
        int points = Orders.points(s, member, amount.subtract(coupon), "course_score_ratio");
        BigDecimal scoreAmount = Orders.pointsAmount(s, points);
        boolean useScore = "1".equals(p.get("use_score"));
        BigDecimal total = amount.add(freight).subtract(coupon).subtract(useScore ? scoreAmount : BigDecimal.ZERO);
        long expireTo = System.currentTimeMillis() / 1000 + course.get("valid_days").getAsLong() * 86400;
        JsonObject q = new JsonObject();
        q.addProperty("current_amount", current.toPlainString());
        q.addProperty("training_amount", training.toPlainString());
        q.addProperty("freight_amount", freight.toPlainString());
        q.addProperty("coupon_amount", coupon.toPlainString());
        q.addProperty("use_score", points);
        q.addProperty("score_amount", scoreAmount.toPlainString());
        q.addProperty("total_amount", total.toPlainString());
        q.addProperty("expire_to", expireTo);
        q.addProperty("expire_to_text", day(expireTo, "yyyy-MM-dd"));
        q.add("tools", tools);
        return q;
    }

    /**
     * course_order/add: places the order from the same totals as preAdd. With nothing to pay (a
     * free course) it is paid at once, otherwise it waits half an hour for payment; tools are
     * shipped to the member's address. A coupon used is spent and points used are taken.
     * Answers {id} as text.
     */
    private static JsonElement orderAdd(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject q = quote(s, p, member);
        JsonObject course = s.find("courses", p.get("course_id"), member);
        JsonArray tools = q.getAsJsonArray("tools");
        if (tools.size() > 0 && p.get("address_id") == null) throw new BackendServer.Refusal(1, "请选择收货地址");
        JsonObject address = tools.size() > 0 ? s.find("addresses", p.get("address_id"), member) : null;
        int itemId = 1;
        for (JsonElement e : s.records("course_orders")) {
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("items")) {
                itemId = Math.max(itemId, i.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("remark", p.get("remark") == null ? "" : p.get("remark"));
        JsonObject order = s.add(route, "course_orders", fields, member);
        int orderId = order.get("id").getAsInt();
        long now = System.currentTimeMillis() / 1000;
        boolean paid = new BigDecimal(q.get("total_amount").getAsString()).signum() == 0;
        order.addProperty("order_no", "C" + now + orderId);
        order.add("course_id", course.get("id"));
        order.add("type", course.get("type"));
        order.add("buy_type", course.get("buy_type"));
        order.addProperty("status", paid ? 2 : 1);
        order.addProperty("refund_status", 0);
        order.addProperty("can_refund", false);
        if (!paid) order.addProperty("pay_expire_to", String.valueOf(now + 1800));
        order.addProperty("pay_time_text", paid ? day(now, "yyyy-MM-dd HH:mm") : "");
        order.addProperty("close_time_text", "");
        for (String key : new String[]{"current_amount", "training_amount", "freight_amount", "coupon_amount",
                "score_amount", "total_amount"}) {
            order.add(key, q.get(key));
        }
        // Points count only when used.
        if (!"1".equals(p.get("use_score"))) order.addProperty("score_amount", "0.00");
        order.addProperty("get_score", String.valueOf(new BigDecimal(q.get("total_amount").getAsString()).intValue()));
        JsonObject shown = new JsonObject();
        for (String key : new String[]{"title", "description", "full_cover_image"}) shown.add(key, course.get(key));
        order.add("course", shown);
        order.add("course_detail", shown.deepCopy());
        JsonObject schedule = new JsonObject();
        schedule.add("expire_to", q.get("expire_to"));
        schedule.add("expire_to_text", q.get("expire_to_text"));
        order.add("schedule", schedule);
        JsonArray items = new JsonArray();
        JsonArray details = new JsonArray();
        for (JsonElement e : tools) {
            JsonObject tool = e.getAsJsonObject().getAsJsonObject("tool");
            JsonObject item = new JsonObject();
            item.addProperty("id", itemId++);
            item.addProperty("order_id", orderId);
            item.add("training_id", tool.get("id"));
            item.add("number", e.getAsJsonObject().get("number"));
            item.addProperty("state", paid ? 2 : 1);
            item.addProperty("delivery_state", 1);
            item.addProperty("state_text", "待发货");
            JsonObject goods = new JsonObject();
            for (String key : new String[]{"title", "description", "full_cover_image", "real_price"}) goods.add(key, tool.get(key));
            goods.add("product_image", tool.get("full_cover_image"));
            item.add("goods_info", goods);
            items.add(item);
            JsonObject detail = new JsonObject();
            detail.addProperty("number", e.getAsJsonObject().get("number").getAsString());
            details.add(detail);
        }
        order.add("items", items);
        if (items.size() > 0) {
            JsonObject trainingOrder = new JsonObject();
            trainingOrder.add("training_details", details);
            order.add("training_order", trainingOrder);
            JsonObject shipTo = new JsonObject();
            for (String key : new String[]{"name", "mobile", "area", "address"}) shipTo.add(key, address.get(key));
            order.add("address", shipTo);
        }
        if (p.get("coupon_ticket_id") != null) {
            s.find("member_coupon_ticket", p.get("coupon_ticket_id"), member).addProperty("status", 3);
        }
        if ("1".equals(p.get("use_score"))) {
            JsonObject m = s.find("members", String.valueOf(member), member);
            m.addProperty("score", m.get("score").getAsInt() - q.get("use_score").getAsInt());
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(orderId));
        return data;
    }

    /**
     * course_order/pay: the payment parameters of an unpaid order for the chosen method, which the
     * order keeps as pay_type; the order stays unpaid, as no payment service is behind them.
     */
    private static JsonElement orderPay(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject order = s.find("course_orders", p.get("id"), member);
        if (order.get("status").getAsInt() != 1) throw new BackendServer.Refusal(1, "订单状态不可支付");
        order.add("pay_type", s.value(p.get("type")));
        return Orders.payParams(order, p.get("type"));
    }

    /** course_order/cancel: an unpaid order becomes cancelled (status 3). */
    private static JsonElement orderCancel(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject order = s.find("course_orders", p.get("id"), member);
        if (order.get("status").getAsInt() != 1) throw new BackendServer.Refusal(1, "订单状态不可取消");
        order.addProperty("status", 3);
        order.remove("pay_expire_to");
        order.addProperty("close_time_text", day(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm"));
        return null;
    }

    /** course_order/newDetails: {order, items} of the order named by order_id. */
    private static JsonElement orderDetails(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject order = s.find("course_orders", p.get("order_id"), member);
        JsonObject data = new JsonObject();
        data.add("order", order);
        data.add("items", order.get("items"));
        return data;
    }

    /** course_order/receive: the shipped tools of a paid order become received. */
    private static JsonElement orderReceive(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject order = s.find("course_orders", p.get("id"), member);
        boolean any = false;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("delivery_state").getAsInt() != 2) continue;
            item.addProperty("delivery_state", 3);
            item.addProperty("state_text", "已收货");
            any = true;
        }
        if (!any) throw new BackendServer.Refusal(1, "没有待收货的教具");
        return null;
    }

    /**
     * course_order/refundOneItem: puts one tool of a paid order (one in state 2) under refund
     * review (state 3), or without item_id the whole order (refund_status 2), with the reason and
     * remark.
     */
    private static JsonElement orderRefund(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject order = s.find("course_orders", p.get("order_id"), member);
        if (order.get("status").getAsInt() != 2) throw new BackendServer.Refusal(1, "订单不可退款");
        JsonObject target = order;
        if (p.containsKey("item_id")) {
            target = null;
            for (JsonElement e : order.getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("item_id"))) target = e.getAsJsonObject();
            }
            if (target == null || target.get("state").getAsInt() != 2) throw new BackendServer.Refusal(1, "该教具不可退款");
            target.addProperty("state", 3);
        } else {
            order.addProperty("refund_status", 2);
            order.addProperty("can_refund", false);
        }
        target.add("refund_reason", s.value(p.get("reason")));
        target.add("refund_remark", s.value(p.get("remark")));
        return null;
    }

    /**
     * course_order/getTrainingDetail: the delivery of each item of one tool of an order, its state
     * being the delivery state (1 not shipped, 2 shipped, 3 received).
     */
    private static JsonElement toolDelivery(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject order = s.find("course_orders", p.get("order_id"), member);
        JsonArray rows = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.get("training_id").getAsString().equals(p.get("training_id"))) continue;
            JsonObject row = item.deepCopy();
            row.add("state", item.get("delivery_state"));
            rows.add(row);
        }
        return rows;
    }
}

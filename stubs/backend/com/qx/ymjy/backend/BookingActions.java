package com.qx.ymjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's own actions for the booking side of the app, registered by name: teacher
 * and degree details with the days, time slots and months still free, the four booking adds
 * (mutual-help request, accompany-study, love-degree and expert orders) and their payment
 * parameters.
 */
class BookingActions {

    /** Order states that hold a teacher's slot or month, or a degree place. */
    private static final int[] HELP_HOLDING = {1, 2, 3};
    private static final int[] ACCOMPANY_HOLDING = {1, 3, 5, 7};
    private static final int[] DEGREE_HOLDING = {1, 2};

    static void register(Map<String, BackendServer.Action> actions) {
        actions.put("teacherDetails", BookingActions::teacherDetails);
        actions.put("doctorDetails", BookingActions::doctorDetails);
        actions.put("degreeDetails", BookingActions::degreeDetails);
        actions.put("helpOrderAdd", BookingActions::helpOrderAdd);
        actions.put("accompanyOrderAdd", BookingActions::accompanyOrderAdd);
        actions.put("degreeOrderAdd", BookingActions::degreeOrderAdd);
        actions.put("doctorOrderAdd", BookingActions::doctorOrderAdd);
        actions.put("bookingPay", BookingActions::bookingPay);
        actions.put("myCourses", BookingActions::myCourses);
        actions.put("courseLessons", BookingActions::courseLessons);
    }

    /** study/myCourseList: a page of the courses the member has paid for, of the category asked for. */
    private static JsonElement myCourses(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonArray found = new JsonArray();
        for (JsonElement e : all(s, "course_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!s.owned(o, member) || o.get("status").getAsInt() != 2 || o.get("refund_status").getAsInt() == 4) continue;
            JsonObject c = s.find("courses", o.get("course_id").getAsString(), member);
            if (!c.get("category_id").getAsString().equals(p.get("category_id"))) continue;
            JsonObject row = new JsonObject();
            row.add("course_id", c.get("id"));
            row.add("course_title", c.get("title"));
            for (String k : new String[]{"description", "cover_image", "current_price"}) row.add(k, c.get(k));
            found.add(row);
        }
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
     * Course/detailsNew: the course with its lessons, each with the member's learn_state (5 once
     * studied, else 1).
     */
    private static JsonElement courseLessons(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject c = s.find("courses", p.get("id"), member).deepCopy();
        JsonArray lessons = new JsonArray();
        for (JsonElement e : all(s, "chapters")) {
            JsonObject ch = e.getAsJsonObject();
            if (!ch.get("course_id").getAsString().equals(p.get("id")) || ch.get("parent_id").getAsInt() == 0) continue;
            JsonObject lesson = new JsonObject();
            for (String k : new String[]{"id", "title", "description"}) lesson.add(k, ch.get(k));
            int state = 1;
            for (JsonElement r : all(s, "study_records")) {
                JsonObject rec = r.getAsJsonObject();
                if (s.owned(rec, member) && rec.has("member_id") && rec.get("chapter_id").getAsInt() == ch.get("id").getAsInt()
                        && rec.get("state").getAsInt() == 5) state = 5;
            }
            lesson.addProperty("learn_state", state);
            lessons.add(lesson);
        }
        c.add("chapters", lessons);
        return c;
    }

    /** Doctor/details: the expert and whether the member keeps it as a favourite. */
    private static JsonElement doctorDetails(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject d = s.find("doctors", p.get("id"), member).deepCopy();
        d.addProperty("is_collect", member != null && MineActions.isCollected(s, 3, p.get("id"), member));
        return d;
    }

    /**
     * Teacher/details: the teacher, whether the member keeps it as a favourite, and for a
     * mutual-help teacher (type 5) the next three days with its time slots, a slot taken by a
     * pending request not selectable; for an accompany teacher the next six months by year, a
     * month taken by an open order not selectable.
     */
    private static JsonElement teacherDetails(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject t = s.find("teachers", p.get("id"), member).deepCopy();
        boolean help = t.get("type").getAsInt() == 5;
        t.addProperty("is_collect", member != null && MineActions.isCollected(s, help ? 4 : 5, p.get("id"), member));
        if (help) {
            JsonArray days = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                String date = LocalDate.now().plusDays(i).toString();
                JsonArray times = new JsonArray();
                for (JsonElement e : t.getAsJsonArray("time_slots")) {
                    JsonObject slot = e.getAsJsonObject().deepCopy();
                    String time = slot.get("time_duration").getAsString();
                    if (helpSlotTaken(s, t.get("id").getAsInt(), date, time)) slot.addProperty("is_can_select", false);
                    slot.addProperty("is_choose", false);
                    times.add(slot);
                }
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                day.add("time_list", times);
                days.add(day);
            }
            t.add("date_options", days);
        } else {
            JsonArray years = new JsonArray();
            for (YearMonth ym : nextMonths()) {
                JsonObject month = new JsonObject();
                month.addProperty("month", ym.getMonthValue());
                month.addProperty("ym", code(ym));
                month.addProperty("is_can_select",
                        taken(s, "accompany_orders", "teacher_id", t.get("id").getAsString(), code(ym), ACCOMPANY_HOLDING) == 0);
                month.addProperty("is_choose", false);
                yearOf(years, ym.getYear()).getAsJsonArray("months").add(month);
            }
            t.add("selected", years);
        }
        return t;
    }

    /** degree/details: the degree and, for each of the next six months, the places still free. */
    private static JsonElement degreeDetails(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject d = s.find("degrees", p.get("id"), member).deepCopy();
        JsonArray years = new JsonArray();
        for (YearMonth ym : nextMonths()) {
            int free = Math.max(0, d.get("places").getAsInt()
                    - taken(s, "degree_orders", "degree_id", d.get("id").getAsString(), code(ym), DEGREE_HOLDING));
            JsonObject month = new JsonObject();
            month.addProperty("ym", Integer.parseInt(code(ym)));
            month.addProperty("month", ym.getMonthValue());
            month.addProperty("number", free);
            month.addProperty("number_text", free == 0 ? "已满" : "剩余" + free + "个");
            month.addProperty("is_choose", false);
            yearOf(years, ym.getYear()).getAsJsonArray("months").add(month);
        }
        d.add("degree_number", years);
        return d;
    }

    /**
     * help_order/add (JSON): a mutual-help request awaiting the teacher (status 1), its slots
     * grouped by day, the chosen courses and chapters, the place of the class and the price of the
     * slots less the coupon, which is spent. A slot taken meanwhile is refused.
     */
    private static JsonElement helpOrderAdd(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject teacher = s.find("teachers", p.get("teacher_id"), member);
        JsonArray slots = JsonParser.parseString(p.get("time_period")).getAsJsonArray();
        if (slots.size() == 0) throw new BackendServer.Refusal(1, "请选择预约时间段");
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonElement e : slots) {
            String date = e.getAsJsonObject().get("date").getAsString();
            String time = e.getAsJsonObject().get("time").getAsString();
            if (helpSlotTaken(s, teacher.get("id").getAsInt(), date, time)) {
                throw new BackendServer.Refusal(1, date + " " + time + " 已被预约");
            }
            byDay.computeIfAbsent(date, k -> new JsonArray()).add(time);
        }
        JsonArray period = new JsonArray();
        byDay.forEach((date, times) -> {
            JsonObject day = new JsonObject();
            day.addProperty("date", date);
            day.add("time", times);
            period.add(day);
        });
        JsonArray courses = new JsonArray();
        for (JsonElement e : JsonParser.parseString(p.get("course_info")).getAsJsonArray()) {
            JsonObject chosen = e.getAsJsonObject();
            JsonObject course = s.find("courses", chosen.get("course_id").getAsString(), member);
            JsonObject info = new JsonObject();
            info.addProperty("course_id", course.get("id").getAsInt());
            info.add("title", course.get("title"));
            info.add("full_cover_image", course.get("full_cover_image"));
            info.add("current_price", course.get("current_price"));
            JsonArray chapters = new JsonArray();
            for (String id : chosen.get("chapter_id").getAsString().split(",")) {
                JsonObject chapter = new JsonObject();
                chapter.add("id", s.value(id));
                chapter.add("title", s.find("chapters", id, member).get("title"));
                chapters.add(chapter);
            }
            info.add("chapters", chapters);
            courses.add(info);
        }
        int place = Integer.parseInt(p.get("class_address_type"));
        JsonObject address = new JsonObject();
        if (place == 1) {
            JsonObject a = s.find("addresses", p.get("address_id"), member);
            for (String k : new String[]{"name", "mobile", "area", "address"}) address.add(k, a.get(k));
        } else if (place == 2) {
            for (String k : new String[]{"name", "mobile", "area", "address"}) address.add(k, teacher.get(k));
        } else {
            JsonObject o = s.collection("organization_info").getAsJsonObject();
            address.add("name", o.get("organization_short_name"));
            address.add("mobile", o.get("organization_telephone_number"));
            address.addProperty("area", "");
            address.add("address", o.get("organization_address"));
        }
        BigDecimal amount = Orders.money(teacher.get("cost")).multiply(BigDecimal.valueOf(slots.size()));
        Map<String, String> fields = new HashMap<>();
        for (String k : new String[]{"teacher_id", "class_address_type", "class_type", "address_id", "remark"}) {
            if (p.containsKey(k)) fields.put(k, p.get(k));
        }
        JsonObject order = newOrder(s, route, fields, member, amount, p.get("coupon_ticket_id"));
        order.addProperty("status", 1);
        order.addProperty("refund_status", 0);
        order.addProperty("refund_status_text", "");
        order.addProperty("start_time", LocalDate.parse(period.get(0).getAsJsonObject().get("date").getAsString())
                .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
        order.add("teacher", brief(teacher));
        order.add("time_period", period);
        order.add("course_info", courses);
        order.add("address", address);
        JsonObject who = new JsonObject();
        JsonObject m = s.find("members", String.valueOf(member), member);
        who.add("name", m.has("name") ? m.get("name") : m.get("nickname"));
        who.add("mobile", m.get("mobile"));
        order.add("member", who);
        return order;
    }

    /**
     * accompany_order/add: an unpaid accompany-study order (status 1) for the chosen months, the
     * child and, when chosen, a degree; the teacher's monthly cost (and the degree's price) times
     * the months, less the coupon. A month the teacher is taken is refused.
     */
    private static JsonElement accompanyOrderAdd(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject teacher = s.find("teachers", p.get("teacher_id"), member);
        String[] months = p.get("ym").split(",");
        for (String ym : months) {
            if (taken(s, "accompany_orders", "teacher_id", p.get("teacher_id"), ym, ACCOMPANY_HOLDING) > 0) {
                throw new BackendServer.Refusal(1, ym + " 该老师已被预约");
            }
        }
        JsonObject degree = p.containsKey("degree_id") ? s.find("degrees", p.get("degree_id"), member) : null;
        BigDecimal monthly = Orders.money(teacher.get("cost")).add(degree == null ? BigDecimal.ZERO : Orders.money(degree.get("price")));
        BigDecimal amount = monthly.multiply(BigDecimal.valueOf(months.length));
        Map<String, String> fields = new HashMap<>();
        for (String k : new String[]{"teacher_id", "degree_id", "child_id", "parent_name", "mobile"}) {
            if (p.containsKey(k)) fields.put(k, p.get(k));
        }
        JsonObject order = newOrder(s, route, fields, member, amount, p.get("coupon_ticket_id"));
        order.addProperty("ym", p.get("ym"));
        order.addProperty("status", 1);
        order.addProperty("refund_status", 0);
        order.addProperty("refund_status_text", "");
        order.addProperty("end_date", month(months[months.length - 1]).atEndOfMonth().toString());
        child(s, order, p.get("child_id"), member);
        if (degree != null) {
            JsonObject d = new JsonObject();
            d.add("school_name", degree.get("school_name"));
            d.add("grade_text", degree.get("grade_text"));
            order.add("degree", d);
        }
        order.add("teacher", brief(teacher));
        return order;
    }

    /**
     * degree_order/add: an unpaid love-degree order (status 1) for the chosen months and child,
     * with the accompany teacher when one is chosen; the degree's monthly price (and the teacher's
     * cost) times the months. A month with no place left is refused.
     */
    private static JsonElement degreeOrderAdd(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject degree = s.find("degrees", p.get("degree_id"), member);
        String[] months = p.get("ym").split(",");
        for (String ym : months) {
            if (taken(s, "degree_orders", "degree_id", p.get("degree_id"), ym, DEGREE_HOLDING) >= degree.get("places").getAsInt()) {
                throw new BackendServer.Refusal(1, ym + " 学位已满");
            }
        }
        JsonObject teacher = p.containsKey("teacher_id") ? s.find("teachers", p.get("teacher_id"), member) : null;
        BigDecimal monthly = Orders.money(degree.get("price")).add(teacher == null ? BigDecimal.ZERO : Orders.money(teacher.get("cost")));
        Map<String, String> fields = new HashMap<>();
        for (String k : new String[]{"degree_id", "teacher_id", "child_id", "parent_name", "mobile"}) {
            if (p.containsKey(k)) fields.put(k, p.get(k));
        }
        JsonObject order = newOrder(s, route, fields, member,
                monthly.multiply(BigDecimal.valueOf(months.length)), p.get("coupon_ticket_id"));
        order.addProperty("ym", p.get("ym"));
        order.addProperty("status", 1);
        order.add("price", degree.get("price"));
        child(s, order, p.get("child_id"), member);
        JsonObject d = new JsonObject();
        d.add("school_name", degree.get("school_name"));
        d.add("grade_text", degree.get("grade_text"));
        order.add("degree", d);
        if (teacher != null) {
            JsonObject info = new JsonObject();
            info.add("teacher", brief(teacher));
            order.add("accompany_order_info", info);
        }
        return order;
    }

    /** doctor_order/add: an expert appointment awaiting the consultation (status 1). */
    private static JsonElement doctorOrderAdd(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject doctor = s.find("doctors", p.get("doctor_id"), member);
        JsonObject order = s.add(route, route.get("collection").getAsString(), p, member);
        order.addProperty("status", 1);
        order.addProperty("child_sex_text", "1".equals(p.get("child_sex")) ? "男" : "女");
        order.addProperty("order_no", orderNo(order));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"name", "full_avatar", "job_title", "cost", "specialty_text"}) d.add(k, doctor.get(k));
        order.add("doctor", d);
        return order;
    }

    /**
     * The payment parameters of an order in the route's payable state for the chosen method; the
     * order stays unpaid, as no payment service is behind them.
     */
    private static JsonElement bookingPay(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject order = s.find(route.get("collection").getAsString(), p.get("id"), member);
        if (order.get("status").getAsInt() != route.get("payable").getAsInt()) {
            throw new BackendServer.Refusal(1, "订单状态不可支付");
        }
        return Orders.payParams(order, p.get("type"));
    }

    /** Adds the order with its number, times and total, spending the member's coupon if one is given. */
    private static JsonObject newOrder(BackendServer s, JsonObject route, Map<String, String> fields, Integer member,
                                       BigDecimal amount, String couponId) throws BackendServer.Refusal {
        BigDecimal off = Orders.coupon(s, couponId, member, amount);
        JsonObject held = couponId == null ? null : s.find("member_coupon_ticket", couponId, member);
        if (held != null) fields.put("coupon_ticket_id", couponId);
        JsonObject order = s.add(route, route.get("collection").getAsString(), fields, member);
        if (held != null) held.addProperty("status", 3);
        long now = order.get("create_time").getAsLong();
        order.addProperty("order_no", orderNo(order));
        order.addProperty("expire_time", now + 30 * 60);
        order.addProperty("pay_time", 0);
        order.addProperty("pay_time_text", "");
        order.addProperty("close_time_text", "");
        order.addProperty("coupon_amount", off.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        order.addProperty("total_amount", amount.subtract(off).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return order;
    }

    private static String orderNo(JsonObject order) {
        return "BK" + order.get("create_time").getAsLong() + order.get("id").getAsInt();
    }

    /** The child's name, sex and birthday copied onto the order. */
    private static void child(BackendServer s, JsonObject order, String childId, Integer member) throws BackendServer.Refusal {
        JsonObject c = s.find("children", childId, member);
        order.add("child_name", c.get("name"));
        order.add("child_sex", c.get("sex"));
        order.add("child_sex_text", c.get("sex_text"));
        order.add("child_birthday", c.get("birthday"));
    }

    /** The teacher as orders carry it. */
    private static JsonObject brief(JsonObject t) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "name", "avatar", "full_avatar", "full_background_pic", "cost", "teaching_age",
                "teaching_duration", "specialty_text", "level_text", "type_text", "status_text", "teacher_date",
                "class_address_type_text"}) {
            if (t.has(k)) b.add(k, t.get(k));
        }
        return b;
    }

    private static boolean helpSlotTaken(BackendServer s, int teacher, String date, String time) {
        for (JsonElement e : all(s, "help_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("teacher_id").getAsInt() != teacher || !holding(o, HELP_HOLDING)) continue;
            for (JsonElement d : o.getAsJsonArray("time_period")) {
                if (d.getAsJsonObject().get("date").getAsString().equals(date)
                        && d.getAsJsonObject().getAsJsonArray("time").contains(new com.google.gson.JsonPrimitive(time))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** How many orders in a holding state of the collection name the record and the month "yyyyMM". */
    private static int taken(BackendServer s, String coll, String field, String id, String ym, int[] states) {
        int n = 0;
        for (JsonElement e : all(s, coll)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has(field) || !o.get(field).getAsString().equals(id) || !holding(o, states)) continue;
            for (String m : o.get("ym").getAsString().split(",")) {
                if (m.equals(ym)) n++;
            }
        }
        return n;
    }

    private static boolean holding(JsonObject order, int[] states) {
        for (int st : states) {
            if (order.get("status").getAsInt() == st) return true;
        }
        return false;
    }

    private static JsonArray all(BackendServer s, String coll) {
        JsonArray records = s.records(coll);
        return records == null ? new JsonArray() : records;
    }

    /** The six months after this one. */
    private static YearMonth[] nextMonths() {
        YearMonth[] months = new YearMonth[6];
        for (int i = 0; i < 6; i++) months[i] = YearMonth.now().plusMonths(i + 1);
        return months;
    }

    private static String code(YearMonth ym) {
        return String.format("%d%02d", ym.getYear(), ym.getMonthValue());
    }

    private static YearMonth month(String code) {
        return YearMonth.of(Integer.parseInt(code.substring(0, 4)), Integer.parseInt(code.substring(4)));
    }

    /** The entry of that year in the list, added with no months when missing. */
    private static JsonObject yearOf(JsonArray years, int year) {
        for (JsonElement e : years) {
            if (e.getAsJsonObject().get("year").getAsInt() == year) return e.getAsJsonObject();
        }
        JsonObject y = new JsonObject();
        y.addProperty("year", year);
        y.add("months", new JsonArray());
        years.add(y);
        return y;
    }

}

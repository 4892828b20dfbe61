package com.qx.ymjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's own actions for the shop side of the app, registered by name: the goods
 * detail, the cart, goods order totals and orders, refunds and reviews, and the coupon centre.
 */
class ShopActions {

    private static final String[] STATUS_TEXT = {"", "待支付", "待发货", "待收货", "待评价", "已完成", "已取消"};

    static void register(Map<String, BackendServer.Action> actions) {
        actions.put("productDetails", ShopActions::productDetails);
        actions.put("cartAdd", ShopActions::cartAdd);
        actions.put("cartNum", ShopActions::cartNum);
        actions.put("cartDelete", ShopActions::cartDelete);
        actions.put("goodsPreAdd", (s, route, p, member) -> quote(s, p, member));
        actions.put("goodsOrderAdd", ShopActions::goodsOrderAdd);
        actions.put("goodsOrderPay", ShopActions::goodsOrderPay);
        actions.put("goodsRefund", ShopActions::goodsRefund);
        actions.put("goodsComment", ShopActions::goodsComment);
        actions.put("couponCentre", ShopActions::couponCentre);
        actions.put("takeCoupon", ShopActions::takeCoupon);
        actions.put("memberCoupons", ShopActions::memberCoupons);
    }

    /** The goods with whether the member has it as a favourite and its latest two comments. */
    private static JsonElement productDetails(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject goods = s.find("goods", p.get("id"), member).deepCopy();
        goods.addProperty("is_collect", member != null && MineActions.isCollected(s, 1, p.get("id"), member));
        JsonArray latest = new JsonArray();
        JsonArray mine = forProduct(s, p.get("id"));
        for (int i = mine.size() - 1; i >= 0 && latest.size() < 2; i--) latest.add(mine.get(i));
        JsonObject comment = new JsonObject();
        comment.addProperty("total", mine.size());
        comment.add("data", latest);
        goods.add("comment", comment);
        return goods;
    }

    private static JsonArray forProduct(BackendServer s, String productId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.records("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsInt() == 1 && c.get("relation_id").getAsString().equals(productId)) found.add(c);
        }
        return found;
    }

    /** The SKU of that id and its goods, as [goods, sku]. */
    private static JsonObject[] sku(BackendServer s, String skuId) throws BackendServer.Refusal {
        for (JsonElement g : s.records("goods")) {
            for (JsonElement k : g.getAsJsonObject().getAsJsonArray("sku_value")) {
                if (k.getAsJsonObject().get("id").getAsString().equals(skuId)) {
                    return new JsonObject[]{g.getAsJsonObject(), k.getAsJsonObject()};
                }
            }
        }
        throw new BackendServer.Refusal(1, "商品规格不存在");
    }

    /** Adds the SKU to the member's cart, or raises the number of the line that holds it already. */
    private static JsonElement cartAdd(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject[] found = sku(s, p.get("product_sku_id"));
        int number = Integer.parseInt(p.get("number"));
        for (JsonElement e : s.records("shop_cart")) {
            JsonObject line = e.getAsJsonObject();
            if (s.owned(line, member) && line.get("product_sku_id").getAsString().equals(p.get("product_sku_id"))) {
                line.addProperty("number", line.get("number").getAsInt() + number);
                return line;
            }
        }
        JsonObject line = s.add(route, "shop_cart", p, member);
        JsonObject product = new JsonObject();
        product.add("title", found[0].get("title"));
        line.add("product", product);
        line.add("product_sku", found[1].deepCopy());
        return line;
    }

    /** total: how many pieces the cart holds; type: how many lines, the number on the badge. */
    private static JsonElement cartNum(BackendServer s, JsonObject route, Map<String, String> p, Integer member) {
        int total = 0;
        int lines = 0;
        for (JsonElement e : s.records("shop_cart")) {
            if (!s.owned(e.getAsJsonObject(), member)) continue;
            total += e.getAsJsonObject().get("number").getAsInt();
            lines++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.addProperty("type", lines);
        return data;
    }

    /** Removes the member's cart lines whose ids are joined by commas in "ids". */
    private static JsonElement cartDelete(BackendServer s, JsonObject route, Map<String, String> p, Integer member) {
        List<String> ids = Arrays.asList(p.get("ids").split(","));
        JsonArray lines = s.records("shop_cart");
        for (int i = lines.size() - 1; i >= 0; i--) {
            JsonObject line = lines.get(i).getAsJsonObject();
            if (s.owned(line, member) && ids.contains(line.get("id").getAsString())) lines.remove(i);
        }
        return null;
    }


    private static JsonObject member(BackendServer s, Integer member) throws BackendServer.Refusal {
        return s.find("members", String.valueOf(member), member);
    }

    /**
     * The totals of the goods in product_info with the chosen coupon and, with use_score 1, the
     * member's points: goods amount, freight (the highest of the goods), coupon and points
     * deductions, and what is left to pay. Points are worth 1/score_to_amount yuan each and may
     * pay at most product_score_ratio percent of the amount after the coupon.
     */
    private static JsonObject quote(BackendServer s, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        BigDecimal amount = BigDecimal.ZERO.setScale(2);
        BigDecimal freight = BigDecimal.ZERO.setScale(2);
        JsonArray items = new JsonArray();
        for (JsonElement e : JsonParser.parseString(p.get("product_info")).getAsJsonArray()) {
            JsonObject info = e.getAsJsonObject();
            JsonObject[] found = sku(s, info.get("product_sku_id").getAsString());
            int number = info.get("number").getAsInt();
            if (number > found[1].get("stock").getAsInt()) {
                throw new BackendServer.Refusal(1, found[0].get("title").getAsString() + " 库存不足");
            }
            BigDecimal line = Orders.money(found[1].get("price")).multiply(BigDecimal.valueOf(number));
            amount = amount.add(line);
            freight = freight.max(Orders.money(found[0].get("freight")));
            JsonObject item = new JsonObject();
            item.add("product_id", found[0].get("id"));
            item.add("price", found[1].get("price"));
            item.addProperty("number", number);
            item.addProperty("total_amount", line.toPlainString());
            JsonObject details = new JsonObject();
            details.add("title", found[0].get("title"));
            details.add("description", found[0].get("description"));
            details.add("image", found[1].get("full_image"));
            details.add("full_image", found[1].get("full_image"));
            details.add("spec", found[1].get("spec"));
            item.add("product_details", details);
            items.add(item);
        }
        BigDecimal coupon = Orders.coupon(s, p.get("coupon_ticket_id"), member, amount);
        int points = Orders.points(s, member, amount.subtract(coupon), "product_score_ratio");
        BigDecimal scoreAmount = Orders.pointsAmount(s, points);
        boolean useScore = "1".equals(p.get("use_score"));
        BigDecimal total = amount.add(freight).subtract(coupon).subtract(useScore ? scoreAmount : BigDecimal.ZERO);
        JsonObject q = new JsonObject();
        q.addProperty("amount", amount.toPlainString());
        q.addProperty("freight_amount", freight.toPlainString());
        q.addProperty("coupon_amount", coupon.toPlainString());
        q.addProperty("use_score", points);
        q.addProperty("score_amount", scoreAmount.toPlainString());
        q.addProperty("total_amount", total.toPlainString());
        q.add("items", items);
        return q;
    }

    private static int nextItemId(BackendServer s) {
        int next = 1;
        for (JsonElement o : s.records("product_order")) {
            for (JsonElement i : o.getAsJsonObject().getAsJsonArray("product_order_item")) {
                next = Math.max(next, i.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        return next;
    }

    /**
     * Places a goods order (待支付, half an hour to pay) from the same totals as preAdd, shipped to
     * the member's address; a coupon used is spent and points used are taken. Answers {id}.
     */
    private static JsonElement goodsOrderAdd(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject q = quote(s, p, member);
        JsonObject address = s.find("addresses", p.get("address_id"), member);
        long now = System.currentTimeMillis() / 1000;
        Map<String, String> fields = new HashMap<>();
        fields.put("remark", p.get("remark") == null ? "" : p.get("remark"));
        int itemId = nextItemId(s);
        JsonObject order = s.add(route, "product_order", fields, member);
        int orderId = order.get("id").getAsInt();
        order.addProperty("order_no", "P" + now + orderId);
        order.addProperty("status", 1);
        order.addProperty("status_text", STATUS_TEXT[1]);
        order.addProperty("expire_time", now + 1800);
        order.addProperty("logistics_order_no", "");
        for (String key : new String[]{"amount", "freight_amount", "coupon_amount", "score_amount", "total_amount"}) {
            order.add(key, q.get(key));
        }
        // Points count only when used.
        if (!"1".equals(p.get("use_score"))) order.addProperty("score_amount", "0.00");
        order.addProperty("get_score", new BigDecimal(q.get("total_amount").getAsString()).intValue());
        JsonObject shipTo = new JsonObject();
        for (String key : new String[]{"name", "mobile", "area", "address"}) shipTo.add(key, address.get(key));
        order.add("address", shipTo);
        for (JsonElement e : q.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("id", itemId++);
            item.addProperty("product_order_id", orderId);
            item.addProperty("delivery_status", 1);
            item.addProperty("delivery_status_text", "未发货");
            item.addProperty("refund_status", 1);
            item.addProperty("refund_status_text", "");
        }
        order.add("product_order_item", q.getAsJsonArray("items"));
        if (p.get("coupon_ticket_id") != null) {
            s.find("member_coupon_ticket", p.get("coupon_ticket_id"), member).addProperty("status", 3);
        }
        if ("1".equals(p.get("use_score"))) {
            JsonObject m = member(s, member);
            m.addProperty("score", m.get("score").getAsInt() - q.get("use_score").getAsInt());
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(orderId));
        return data;
    }

    /**
     * The payment parameters of an unpaid order for the chosen method; the order stays unpaid,
     * as no payment service is behind them.
     */
    private static JsonElement goodsOrderPay(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject order = s.find("product_order", p.get("id"), member);
        if (order.get("status").getAsInt() != 1) throw new BackendServer.Refusal(1, "订单状态不可支付");
        return Orders.payParams(order, p.get("type"));
    }

    private static JsonObject item(JsonObject order, String itemId) throws BackendServer.Refusal {
        for (JsonElement e : order.getAsJsonArray("product_order_item")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(itemId)) return e.getAsJsonObject();
        }
        throw new BackendServer.Refusal(1, "订单商品不存在");
    }

    /** Puts one goods line of an order under refund review with its reason and remark. */
    private static JsonElement goodsRefund(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject line = item(s.find("product_order", p.get("id"), member), p.get("product_order_item_id"));
        line.addProperty("refund_status", 2);
        line.addProperty("refund_status_text", "退款审核中");
        JsonObject detail = new JsonObject();
        detail.add("reason", s.value(p.get("reason")));
        detail.add("remark", s.value(p.get("remark")));
        line.add("refund_detail", detail);
        return null;
    }

    /**
     * Stores one comment per entry of comment_info (score, content, uploaded images) on the goods
     * of that order line, and the order becomes 已完成.
     */
    private static JsonElement goodsComment(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject order = s.find("product_order", p.get("id"), member);
        if (order.get("status").getAsInt() != 4) throw new BackendServer.Refusal(1, "订单不可评价");
        JsonObject author = new JsonObject();
        author.add("name", member(s, member).get("nickname"));
        author.add("full_avatar", member(s, member).get("avatar"));
        for (JsonElement e : JsonParser.parseString(p.get("comment_info")).getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject line = item(order, entry.get("product_order_item_id").getAsString());
            StringBuilder images = new StringBuilder();
            if (entry.has("images")) {
                for (JsonElement img : entry.getAsJsonArray("images")) {
                    if (images.length() > 0) images.append(",");
                    images.append(s.url()).append(img.getAsString().replaceFirst("^/", ""));
                }
            }
            Map<String, String> fields = new HashMap<>();
            fields.put("type", "1");
            fields.put("relation_id", line.get("product_id").getAsString());
            fields.put("product_order_item_id", line.get("id").getAsString());
            fields.put("content", entry.get("content").getAsString());
            fields.put("score", String.valueOf(new BigDecimal(entry.get("score").getAsString()).intValue()));
            fields.put("full_images", images.toString());
            fields.put("create_time_text", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            // Comments are everybody's to read, so they carry the author, not a member_id.
            s.add(route, "comments", fields, null).add("member", author);
        }
        order.addProperty("status", 5);
        order.addProperty("status_text", STATUS_TEXT[5]);
        return null;
    }

    private static JsonObject page(JsonArray found, Map<String, String> p) {
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        int rows = p.containsKey("list_rows") ? Integer.parseInt(p.get("list_rows")) : 10;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) items.add(found.get(i));
        JsonObject paged = new JsonObject();
        paged.addProperty("total", found.size());
        paged.addProperty("per_page", rows);
        paged.addProperty("current_page", page);
        paged.add("data", items);
        return paged;
    }

    /** The coupons on offer; can_take is 0 for one the member holds already. */
    private static JsonElement couponCentre(BackendServer s, JsonObject route, Map<String, String> p, Integer member) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.records("coupon_tickets")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("can_take", held(s, c.get("id").getAsString(), member) ? 0 : 1);
            found.add(c);
        }
        return page(found, p);
    }

    private static boolean held(BackendServer s, String ticketId, Integer member) {
        for (JsonElement e : s.records("member_coupon_ticket")) {
            JsonObject m = e.getAsJsonObject();
            if (member != null && s.owned(m, member) && m.get("coupon_ticket_id").getAsString().equals(ticketId)) return true;
        }
        return false;
    }

    /** Gives the member the coupon on offer with that id (once), usable (status 1). */
    private static JsonElement takeCoupon(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject terms = s.find("coupon_tickets", p.get("id"), member);
        if (held(s, p.get("id"), member)) throw new BackendServer.Refusal(1, "您已领取过该优惠券");
        Map<String, String> fields = new HashMap<>();
        fields.put("status", "1");
        fields.put("type", terms.get("use_type").getAsString());
        fields.put("coupon_ticket_id", p.get("id"));
        s.add(route, "member_coupon_ticket", fields, member).add("coupon_ticket", terms.deepCopy());
        return null;
    }

    /**
     * The member's coupons of a status (1 usable, 3 used or expired) and, when given, of a use
     * type; with an amount, only those whose minimum that amount reaches.
     */
    private static JsonElement memberCoupons(BackendServer s, JsonObject route, Map<String, String> p, Integer member) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.records("member_coupon_ticket")) {
            JsonObject m = e.getAsJsonObject();
            if (!s.owned(m, member)) continue;
            if (p.containsKey("status") && !m.get("status").getAsString().equals(p.get("status"))) continue;
            if (p.containsKey("type") && !m.get("type").getAsString().equals(p.get("type"))) continue;
            if (p.containsKey("amount") && new BigDecimal(p.get("amount"))
                    .compareTo(Orders.money(m.getAsJsonObject("coupon_ticket").get("min_amount"))) < 0) continue;
            found.add(m);
        }
        return page(found, p);
    }
}

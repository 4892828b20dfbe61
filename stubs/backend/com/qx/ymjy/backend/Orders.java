package com.qx.ymjy.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money rules the backend stand-in's order actions share: amounts, the coupon a member holds, the
 * points they may spend, and what a pay request answers.
 */
final class Orders {
    private Orders() {
    }

    /** An amount with two decimals; missing or empty is 0. */
    static BigDecimal money(JsonElement e) {
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? BigDecimal.ZERO.setScale(2)
                : new BigDecimal(e.getAsString()).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * What the member's coupon takes off the amount: a percentage (type 1) or a sum, at most its
     * upper limit and the amount; refused when it is spent or the amount is below its minimum.
     */
    static BigDecimal coupon(BackendServer s, String ticketId, Integer member, BigDecimal amount)
            throws BackendServer.Refusal {
        if (ticketId == null || ticketId.isEmpty()) return BigDecimal.ZERO.setScale(2);
        JsonObject held = s.find("member_coupon_ticket", ticketId, member);
        JsonObject terms = held.getAsJsonObject("coupon_ticket");
        if (held.get("status").getAsInt() != 1 || amount.compareTo(money(terms.get("min_amount"))) < 0) {
            throw new BackendServer.Refusal(1, "该优惠券不可用");
        }
        BigDecimal coupon = terms.get("type").getAsInt() == 1
                ? amount.multiply(money(terms.get("value"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                : money(terms.get("value"));
        BigDecimal limit = money(terms.get("upper_limit"));
        if (limit.signum() > 0) coupon = coupon.min(limit);
        return coupon.min(amount);
    }

    /**
     * The points the member may spend on what is left to pay: at most the share the score config's
     * ratio (ratioKey, percent) allows, at score_to_amount points a yuan.
     */
    static int points(BackendServer s, Integer member, BigDecimal left, String ratioKey) throws BackendServer.Refusal {
        JsonObject config = s.collection("score_config").getAsJsonObject();
        BigDecimal payable = left.multiply(new BigDecimal(config.get(ratioKey).getAsString()))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
        return Math.min(s.find("members", String.valueOf(member), member).get("score").getAsInt(),
                payable.multiply(perYuan(s)).intValue());
    }

    /** What the points are worth in yuan. */
    static BigDecimal pointsAmount(BackendServer s, int points) {
        return BigDecimal.valueOf(points).divide(perYuan(s), 2, RoundingMode.DOWN);
    }

    private static BigDecimal perYuan(BackendServer s) {
        return new BigDecimal(s.collection("score_config").getAsJsonObject().get("score_to_amount").getAsString());
    }

    /**
     * A pay request's answer for the order: Alipay's order string, or WeChat's pay request. No
     * payment service is behind them, so the order stays unpaid.
     */
    static JsonObject payParams(JsonObject order, String type) {
        JsonObject data = new JsonObject();
        if ("alipay".equals(type)) {
            // A real Alipay order string is signed and carries app_id and biz_content; this one
            // has neither.
            data.addProperty("pay_params", "out_trade_no=" + order.get("order_no").getAsString()
                    + "&total_amount=" + order.get("total_amount").getAsString());
        } else {
            // WeChat's real pay request also has package and a computed sign; here package is
            // absent and sign fixed.
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "stand-in");
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", order.get("order_no").getAsString());
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "stand-in");
            data.add("pay_params", wx);
        }
        return data;
    }
}

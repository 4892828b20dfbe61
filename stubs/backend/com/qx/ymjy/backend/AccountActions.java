package com.qx.ymjy.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The backend stand-in's own actions for the account side of the app, registered by name: the
 * member's profile with its counts, its update, and the password and phone changes checked
 * against the SMS codes the stand-in made.
 */
class AccountActions {

    static void register(Map<String, BackendServer.Action> actions) {
        // Member/getUserInfo: the member's record with its avatar's address, gender as text, the
        // usable coupons and cart lines counted, and the live account only when asked for (made
        // and stored on the member's first ask).
        actions.put("userInfo", (s, route, params, member) -> {
            JsonObject user = s.find("members", String.valueOf(member), member);
            if ("1".equals(params.get("with_pelvador_info")) && !user.has("pelvador")) {
                JsonObject live = new JsonObject();
                live.addProperty("third_user_id", "ymjy_" + member);
                live.addProperty("pass", "live-pass-" + Long.toHexString(System.nanoTime()));
                user.add("pelvador", live);
            }
            JsonObject info = user.deepCopy();
            String avatar = info.has("avatar") ? info.get("avatar").getAsString() : "";
            info.addProperty("full_avatar", avatar.isEmpty() || avatar.startsWith("http") ? avatar
                    : s.url() + avatar.replaceFirst("^/", ""));
            int gender = info.has("gender") ? info.get("gender").getAsInt() : 0;
            info.addProperty("gender_text", gender == 1 ? "男" : gender == 2 ? "女" : "未知");
            info.addProperty("coupon_ticket_number", count(s, "member_coupon_ticket", member, "status", "1"));
            info.addProperty("shop_cart_number", count(s, "shop_cart", member, null, null));
            if (!"1".equals(params.get("with_pelvador_info"))) info.remove("pelvador");
            JsonObject data = new JsonObject();
            data.add("user_info", info);
            return data;
        });
        // Member/updateUserInfo: the fields sent are stored on the member.
        actions.put("updateUserInfo", (s, route, params, member) -> {
            JsonObject user = s.find("members", String.valueOf(member), member);
            params.forEach((k, v) -> user.add(k, s.value(v)));
            return null;
        });
        // Member/reset: the logged-in member's new password, with the code sent to the member's
        // own phone.
        actions.put("setPassword", (s, route, params, member) -> {
            JsonObject user = s.find("members", String.valueOf(member), member);
            if (!user.get("mobile").getAsString().equals(params.get("mobile"))) {
                throw new BackendServer.Refusal(1, "手机号不正确");
            }
            checkCode(s, params.get("mobile"), params.get("code"));
            user.addProperty("password", params.get("password"));
            return null;
        });
        // Common/forget: the code sent to the phone sets a new password on its member.
        actions.put("forget", (s, route, params, member) -> {
            checkCode(s, params.get("mobile"), params.get("code"));
            byMobile(s, params.get("mobile")).addProperty("password", params.get("password"));
            return null;
        });
        // Common/changeMobile: the codes of the member's own phone and of the new one move the
        // member to the new phone, if no other member has it.
        actions.put("changeMobile", (s, route, params, member) -> {
            JsonObject user = s.find("members", String.valueOf(member), member);
            if (!user.get("mobile").getAsString().equals(params.get("old_mobile"))) {
                throw new BackendServer.Refusal(1, "原手机号不正确");
            }
            checkCode(s, params.get("old_mobile"), params.get("old_code"));
            checkCode(s, params.get("new_mobile"), params.get("new_code"));
            for (JsonElement e : s.records("members")) {
                if (e.getAsJsonObject().get("mobile").getAsString().equals(params.get("new_mobile"))) {
                    throw new BackendServer.Refusal(1, "该手机号已注册");
                }
            }
            user.addProperty("mobile", params.get("new_mobile"));
            return null;
        });
    }

    private static void checkCode(BackendServer s, String mobile, String code) throws BackendServer.Refusal {
        if (s.lastCode(mobile) == null || !s.lastCode(mobile).equals(code)) {
            throw new BackendServer.Refusal(1, "验证码错误");
        }
    }

    private static JsonObject byMobile(BackendServer s, String mobile) throws BackendServer.Refusal {
        for (JsonElement e : s.records("members")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return e.getAsJsonObject();
        }
        throw new BackendServer.Refusal(1, "该手机号未注册");
    }

    /** The member's records in a collection, those whose field has the value when one is given. */
    private static int count(BackendServer s, String coll, Integer member, String field, String value) {
        int n = 0;
        for (JsonElement e : s.records(coll)) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("member_id") && s.owned(r, member)
                    && (field == null || r.get(field).getAsString().equals(value))) n++;
        }
        return n;
    }
}

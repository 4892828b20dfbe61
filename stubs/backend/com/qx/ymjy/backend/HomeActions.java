package com.qx.ymjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The backend stand-in's own actions for the home side of the app, registered by name: the home
 * page put together from the shared collections, the search over them, the parent questionnaire
 * count and the assessment result.
 */
class HomeActions {

    static void register(Map<String, BackendServer.Action> actions) {
        actions.put("home", HomeActions::home);
        actions.put("search", HomeActions::search);
        actions.put("subjectCount", HomeActions::subjectCount);
        actions.put("assessResult", HomeActions::assessResult);
    }

    /** Free courses (buy_type 2), recommended ones, the four appointment lists and, when logged in, the study line. */
    private static JsonElement home(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        JsonObject data = new JsonObject();
        data.add("free", where(s, "courses", "buy_type", "2"));
        data.add("recommend", where(s, "courses", "is_recommend", "1"));
        data.add("hu_zhu", listOf(where(s, "teachers", "type", "5")));
        data.add("pei_du", listOf(where(s, "teachers", "type", "3")));
        data.add("ai_xin", listOf(where(s, "degrees", null, null)));
        data.add("zhuan_jia", listOf(where(s, "doctors", null, null)));
        if (member != null) {
            JsonObject user = s.find("members", String.valueOf(member), member);
            JsonObject info = new JsonObject();
            info.add("full_avatar", user.get("avatar"));
            info.addProperty("learn_days", user.has("learn_days") ? user.get("learn_days").getAsInt() : 0);
            if (user.has("last_learn_id")) {
                JsonObject last = new JsonObject();
                last.add("title", s.find("courses", user.get("last_learn_id").getAsString(), member).get("title"));
                info.add("last_learn", last);
            }
            data.add("info", info);
        }
        return data;
    }

    /** Courses (live and recorded), goods, teachers and experts whose title or name holds the keyword. */
    private static JsonElement search(BackendServer s, JsonObject route, Map<String, String> p, Integer member) {
        String keyword = p.getOrDefault("keyword", "");
        JsonObject data = new JsonObject();
        data.add("live_course_list", named(where(s, "courses", "type", "2"), "title", keyword));
        data.add("video_course_list", named(where(s, "courses", "type", "1"), "title", keyword));
        data.add("product_list", named(where(s, "goods", null, null), "title", keyword));
        data.add("teacher_list", named(where(s, "teachers", null, null), "name", keyword));
        data.add("doctor_list", named(where(s, "doctors", null, null), "name", keyword));
        return data;
    }

    /** How many questionnaires the member has sent: {"subject": n}. */
    private static JsonElement subjectCount(BackendServer s, JsonObject route, Map<String, String> p, Integer member) {
        int count = 0;
        for (JsonElement e : s.records(route.get("collection").getAsString())) {
            if (e.getAsJsonObject().has("member_id") && s.owned(e.getAsJsonObject(), member)) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("subject", count);
        return data;
    }

    /**
     * Scores the picked answers ("0,1,..." by question) against the assessment of that type as a
     * percentage, keeps the result, and answers the score bands it falls in with their courses.
     */
    private static JsonElement assessResult(BackendServer s, JsonObject route, Map<String, String> p, Integer member)
            throws BackendServer.Refusal {
        int score = 0;
        String answers = p.get("answers");
        if (answers != null && !answers.isEmpty()) {
            JsonArray questions = s.find("examines", p.get("type"), member).getAsJsonArray("questions");
            String[] picked = answers.split(",");
            int right = 0;
            for (int i = 0; i < questions.size() && i < picked.length; i++) {
                if (questions.get(i).getAsJsonObject().get("answer").getAsString().equals(picked[i])) right++;
            }
            score = right * 100 / questions.size();
        }
        JsonObject result = s.add(route, route.get("collection").getAsString(), p, member);
        result.addProperty("score", score);
        JsonArray scores = new JsonArray();
        for (JsonElement e : s.records("assess_scores")) {
            JsonObject band = e.getAsJsonObject();
            if (score < band.get("min").getAsInt() || score > band.get("max").getAsInt()) continue;
            JsonArray courses = new JsonArray();
            for (JsonElement id : band.getAsJsonArray("course_ids")) {
                courses.add(s.find("courses", id.getAsString(), member));
            }
            JsonObject shown = new JsonObject();
            shown.addProperty("min", band.get("min").getAsInt());
            shown.addProperty("max", band.get("max").getAsInt());
            shown.add("course", courses);
            scores.add(shown);
        }
        JsonObject data = new JsonObject();
        data.addProperty("score", score);
        data.add("scores", scores);
        return data;
    }

    /** The records of a collection whose field has that value (all of them with a null field; none if there is no such collection). */
    private static JsonArray where(BackendServer s, String coll, String field, String value) {
        JsonArray found = new JsonArray();
        JsonArray all = s.records(coll);
        if (all == null) return found;
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            if (field == null || (r.has(field) && r.get(field).getAsString().equals(value))) found.add(r);
        }
        return found;
    }

    private static JsonArray named(JsonArray records, String field, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get(field).getAsString().contains(keyword)) found.add(e);
        }
        return found;
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }
}

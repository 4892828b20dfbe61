package com.qx.ymjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's own actions for the homework side of the app, registered by name: a
 * chapter's homework, handing in an answer, the answers by student or by teacher, an answer's
 * detail and the teacher's remark; the review mark, a chapter's review content (reading book,
 * textbook drama, word cards, exercises) and the member's dubbed works. Records keep their files
 * as server paths ("/uploads/...", several comma-joined); answers give them as full URLs of this
 * server, in the full_ fields the app reads.
 */
class HomeworkActions {

    static void register(Map<String, BackendServer.Action> actions) {
        // Homework/tdetail: the homework of the chapter, with its images.
        actions.put("chapterHomework", (s, route, params, member) -> {
            JsonObject r = chapterHomework(s, coll(route), params.get("chapter_id")).deepCopy();
            r.add("full_image_array", fullUrls(s, r, "image"));
            return r;
        });
        // study/studentSubmitHomework: the member's answer to the chapter's homework, for its teacher.
        actions.put("submitHomework", (s, route, params, member) -> {
            JsonObject homework = chapterHomework(s, "homeworks", params.get("chapter_id"));
            JsonObject user = s.find("members", String.valueOf(member), member);
            JsonObject r = s.add(new JsonObject(), coll(route), params, member);
            r.add("course_id", homework.get("course_id"));
            r.add("teacher_id", homework.get("teacher_id"));
            JsonObject student = new JsonObject();
            student.add("name", user.get("nickname"));
            student.add("full_avatar", user.get("avatar"));
            r.add("member", student);
            r.add("remark", JsonNull.INSTANCE);
            return r;
        });
        // Homework/slist: a page of the answers of a student (member_id) or to a teacher
        // (teacher_id), newest first.
        actions.put("studentHomeworkList", (s, route, params, member) -> {
            String field = params.containsKey("teacher_id") ? "teacher_id" : "member_id";
            JsonArray found = new JsonArray();
            JsonArray all = s.records(coll(route));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                if (r.get(field).getAsString().equals(params.get(field))) found.add(answer(s, r));
            }
            return page(found, params);
        });
        // Homework/sdetail: one answer with its files, its course and the teacher's remark.
        actions.put("studentHomeworkDetail", (s, route, params, member) -> {
            JsonObject r = answer(s, byId(s, coll(route), params.get("homework_id")));
            JsonObject course = byId(s, "courses", r.get("course_id").getAsString());
            JsonObject info = new JsonObject();
            info.add("title", course.get("title"));
            info.add("description", course.get("description"));
            info.add("full_cover_image", course.get("full_cover_image"));
            r.add("course", info);
            return r;
        });
        // homework_comment/add: the teacher's remark on the answer s_id.
        actions.put("homeworkRemark", (s, route, params, member) -> {
            JsonObject r = byId(s, coll(route), params.get("s_id"));
            JsonObject remark = new JsonObject();
            remark.addProperty("content", params.get("content"));
            remark.addProperty("image", params.containsKey("image") ? params.get("image") : "");
            r.add("remark", remark);
            return remark;
        });
        // Course/markReview: the member's review mark on the chapter (is_review of its study record).
        actions.put("markReview", (s, route, params, member) -> {
            JsonObject chapter = byId(s, "chapters", params.get("chapter_id"));
            for (JsonElement e : s.records("study_records")) {
                JsonObject r = e.getAsJsonObject();
                if (s.owned(r, member) && r.get("chapter_id").equals(chapter.get("id"))) {
                    r.addProperty("is_review", 1);
                    return r;
                }
            }
            Map<String, String> fields = new HashMap<>();
            fields.put("course_id", chapter.get("course_id").getAsString());
            fields.put("chapter_id", chapter.get("id").getAsString());
            fields.put("state", "0");
            fields.put("is_review", "1");
            return s.add(new JsonObject(), "study_records", fields, member);
        });
        // click_read_book/index, Textbook/index, word_card/index, exercise/index: the chapter's
        // records (by course_id and chapter_id) with their files as URLs; a page of them, or all of
        // them when the route's shape is "array".
        actions.put("chapterContent", (s, route, params, member) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.records(coll(route))) {
                JsonObject r = e.getAsJsonObject();
                if (same(r, params, "course_id") && same(r, params, "chapter_id")) found.add(withFiles(s, r, route));
            }
            return route.has("shape") ? found : page(found, params);
        });
        // click_read_book/detail: one record, named by the route's key, with its files as URLs.
        actions.put("contentDetail", (s, route, params, member) ->
                withFiles(s, byId(s, coll(route), params.get(route.get("key").getAsString())), route));
        // Textbook/addTextbookWork: the member's dubbed video (work) of a textbook with its score.
        actions.put("addWork", (s, route, params, member) -> {
            JsonObject textbook = byId(s, "textbooks", params.get("textbook_id"));
            Map<String, String> fields = new HashMap<>(params);
            fields.put("course_id", textbook.get("course_id").getAsString());
            fields.put("chapter_id", textbook.get("chapter_id").getAsString());
            JsonObject r = s.add(new JsonObject(), coll(route), fields, member);
            r.addProperty("score", Double.parseDouble(params.get("score")));
            return r;
        });
        // Textbook/getMemberWorkList: a page of the member's works, newest first, with the
        // textbook's thumb and the course's and chapter's titles.
        actions.put("memberWorks", (s, route, params, member) -> {
            JsonArray found = new JsonArray();
            JsonArray all = s.records(coll(route));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                if (!s.owned(r, member)) continue;
                JsonObject row = r.deepCopy();
                row.add("textbook", part(byId(s, "textbooks", r.get("textbook_id").getAsString()), "thumb"));
                row.add("course", part(byId(s, "courses", r.get("course_id").getAsString()), "title"));
                row.add("chapter", part(byId(s, "chapters", r.get("chapter_id").getAsString()), "title"));
                found.add(row);
            }
            return page(found, params);
        });
        // Textbook/memberWorkDetail: one work of the member with its video, chapter and author.
        actions.put("memberWork", (s, route, params, member) -> {
            JsonObject r = s.find(coll(route), params.get("member_text_book_id"), member).deepCopy();
            r.addProperty("full_work", fullUrl(s, r.get("work").getAsString()));
            r.addProperty("create_time_text", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(r.get("create_time").getAsLong() * 1000)));
            r.add("chapter", part(byId(s, "chapters", r.get("chapter_id").getAsString()), "title", "description"));
            JsonObject user = s.find("members", String.valueOf(member), member);
            JsonObject author = new JsonObject();
            author.add("name", user.get("nickname"));
            author.add("full_avatar", user.get("avatar"));
            r.add("member", author);
            return r;
        });
    }

    /**
     * A copy of the record with full_x, a URL, beside each file field x the route's "files" names
     * (also in each of its fragments); "item" names the files of the choices in its content, JSON
     * text, which are given as URLs in place.
     */
    private static JsonObject withFiles(BackendServer s, JsonObject stored, JsonObject route) {
        JsonObject r = stored.deepCopy();
        for (JsonElement file : route.getAsJsonArray("files")) {
            String name = file.getAsString();
            if (name.equals("item")) {
                JsonElement content = JsonParser.parseString(r.get("content").getAsString());
                itemUrls(s, content);
                r.addProperty("content", content.toString());
            }
            if (r.has(name)) r.addProperty("full_" + name, fullUrl(s, r.get(name).getAsString()));
            if (r.has("fragment")) {
                for (JsonElement f : r.getAsJsonArray("fragment")) {
                    JsonObject part = f.getAsJsonObject();
                    if (part.has(name)) part.addProperty("full_" + name, fullUrl(s, part.get(name).getAsString()));
                }
            }
        }
        return r;
    }

    /** Each choice's "item" inside the content as a URL of this server. */
    private static void itemUrls(BackendServer s, JsonElement content) {
        if (content.isJsonArray()) {
            for (JsonElement e : content.getAsJsonArray()) itemUrls(s, e);
        } else if (content.isJsonObject()) {
            JsonObject o = content.getAsJsonObject();
            if (o.has("item")) o.addProperty("item", fullUrl(s, o.get("item").getAsString()));
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getValue().isJsonPrimitive()) itemUrls(s, e.getValue());
            }
        }
    }

    /** Whether the request's value of the field (when it sends one) is the record's. */
    private static boolean same(JsonObject r, Map<String, String> params, String field) {
        return !params.containsKey(field) || r.get(field).getAsString().equals(params.get(field));
    }

    /** The named fields of a record. */
    private static JsonObject part(JsonObject r, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.add(f, r.get(f));
        return o;
    }

    /** An answer as the lists and the detail show it: its images, videos and remark images as URLs. */
    private static JsonObject answer(BackendServer s, JsonObject stored) {
        JsonObject r = stored.deepCopy();
        r.add("full_image_array", fullUrls(s, r, "image"));
        r.add("full_video_array", fullUrls(s, r, "video"));
        if (r.get("remark").isJsonObject()) {
            JsonObject remark = r.getAsJsonObject("remark");
            remark.add("full_image_array", fullUrls(s, remark, "image"));
        }
        return r;
    }

    private static JsonObject chapterHomework(BackendServer s, String coll, String chapterId) throws BackendServer.Refusal {
        for (JsonElement e : s.records(coll)) {
            if (e.getAsJsonObject().get("chapter_id").getAsString().equals(chapterId)) return e.getAsJsonObject();
        }
        throw new BackendServer.Refusal(1, "本章节暂无作业");
    }

    /** The record of that id, whoever owns it (teachers read their students' answers). */
    static JsonObject byId(BackendServer s, String coll, String id) throws BackendServer.Refusal {
        for (JsonElement e : s.records(coll)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new BackendServer.Refusal(1, "记录不存在");
    }

    /** The comma-joined server paths of a field as full URLs of this server. */
    static JsonArray fullUrls(BackendServer s, JsonObject r, String field) {
        JsonArray urls = new JsonArray();
        if (!r.has(field) || r.get(field).isJsonNull()) return urls;
        for (String path : r.get(field).getAsString().split(",")) {
            if (!path.trim().isEmpty()) urls.add(fullUrl(s, path.trim()));
        }
        return urls;
    }

    /** A server path ("/uploads/...") as a URL of this server; a full URL stays as it is. */
    static String fullUrl(BackendServer s, String path) {
        if (path.isEmpty() || path.startsWith("http")) return path;
        return s.url() + (path.startsWith("/") ? path.substring(1) : path);
    }

    static String coll(JsonObject route) {
        return route.get("collection").getAsString();
    }

    /** One page ({"data": [...]}) by page and list_rows. */
    static JsonObject page(JsonArray all, Map<String, String> params) {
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

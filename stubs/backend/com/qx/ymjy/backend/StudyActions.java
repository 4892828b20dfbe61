package com.qx.ymjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The backend stand-in's own actions for the study side of the app, registered by name: the
 * member's bought courses (paid course orders) with their progress from study_records, the
 * chapter tree and chapter pages, marking a chapter studied, who studies a course, the live
 * schedule and its reminders, live room fields, and the points for practice.
 */
class StudyActions {

    static void register(Map<String, BackendServer.Action> actions) {
        // study/videoCourseList, study/liveCourseList: a page of the member's bought courses of the
        // route's course_type, by category_id and state (0 or none: all; 1 not begun, 3 studying,
        // 5 every lesson studied).
        actions.put("studyCourseList", (s, route, params, member) -> {
            JsonArray found = new JsonArray();
            for (JsonObject c : bought(s, member)) {
                if ((c.get("type").getAsInt() == 1) != (route.get("course_type").getAsInt() == 1)) continue;
                if (!anyOr(params.get("category_id"), c.get("category_id"))) continue;
                double percent = percent(s, c.get("id").getAsInt(), member);
                int state = percent == 1 ? 5 : records(s, "course_id", c.get("id").getAsInt(), member, 0).isEmpty() ? 1 : 3;
                if (!anyOr(params.get("state"), new JsonPrimitive(state))) continue;
                JsonObject row = copy(c, "description", "cover_image", "teacher_name", "teacher_avatar");
                row.add("course_id", c.get("id"));
                row.add("course_title", c.get("title"));
                JsonObject study = new JsonObject();
                study.addProperty("learn_percent", percent);
                row.add("study", study);
                found.add(row);
            }
            return page(found, params);
        });
        // study/videoCourseDetail, study/liveCourseDetail: a bought course with its chapter tree and
        // the member's state (3 studying, 5 studied) and review mark on each lesson.
        actions.put("studyCourseDetail", (s, route, params, member) -> {
            JsonObject c = boughtCourse(s, params.get("course_id"), member);
            int id = c.get("id").getAsInt();
            JsonObject d = copy(c, "id", "type", "title", "description", "content", "full_detail_video", "full_cover_image");
            d.addProperty("is_collect", MineActions.isCollected(s, c.get("type").getAsInt() == 1 ? 2 : 7, String.valueOf(id), member) ? 1 : 0);
            d.addProperty("study_num", learners(s, "course_id", id, -1).size());
            d.addProperty("now_learn_person_num", learners(s, "course_id", id, 3).size());
            d.add("advisor", advisor(c, "avatar"));
            JsonArray tree = new JsonArray();
            for (JsonObject section : chapters(s, id, 0)) {
                JsonObject row = copy(section, "title", "description");
                JsonArray child = new JsonArray();
                for (JsonObject ch : chapters(s, id, section.get("id").getAsInt())) {
                    JsonObject lesson = copy(ch, "id", "title", "live_state", "live_state_text");
                    lesson.addProperty("range_time_text", ch.has("start_time") ? time("MM-dd HH:mm", ch.get("start_time"))
                            + "-" + time("HH:mm", ch.get("end_time")) : ch.get("range_time_text").getAsString());
                    JsonObject mine = mine(s, ch.get("id").getAsInt(), member);
                    lesson.addProperty("state", mine == null ? 0 : mine.get("state").getAsInt());
                    lesson.addProperty("is_review", mine == null ? 0 : mine.get("is_review").getAsInt());
                    child.add(lesson);
                }
                row.add("child", child);
                tree.add(row);
            }
            d.add("chapter", tree);
            return d;
        });
        // study/videoChapterDetail: a lesson of a bought course, its video sources, the member's
        // state and the lesson's homework with the member's answer (null when none handed in).
        actions.put("videoChapterDetail", (s, route, params, member) -> {
            JsonObject ch = s.find("chapters", params.get("chapter_id"), member);
            JsonObject c = boughtCourse(s, ch.get("course_id").getAsString(), member);
            JsonObject d = copy(ch, "course_id", "title", "description", "detail", "full_video_url", "quality");
            d.addProperty("study_num", learners(s, "chapter_id", ch.get("id").getAsInt(), -1).size());
            JsonObject mine = mine(s, ch.get("id").getAsInt(), member);
            d.addProperty("state", mine == null ? 0 : mine.get("state").getAsInt());
            d.add("advisor", advisor(c, "full_avatar"));
            for (JsonElement e : s.records("homeworks")) {
                if (e.getAsJsonObject().get("chapter_id").getAsInt() != ch.get("id").getAsInt()) continue;
                JsonObject homework = copy(e.getAsJsonObject(), "chapter_id", "title", "content");
                homework.add("full_image_array", HomeworkActions.fullUrls(s, e.getAsJsonObject(), "image"));
                homework.add("my_answer", answer(s, ch.get("id").getAsInt(), member));
                d.add("homework", homework);
            }
            return d;
        });
        // study/previewDetail: the lesson's preview with its teacher and learners, or null when the
        // lesson has none.
        actions.put("previewDetail", (s, route, params, member) -> {
            JsonObject ch = s.find("chapters", params.get("chapter_id"), member);
            JsonObject c = boughtCourse(s, ch.get("course_id").getAsString(), member);
            if (!ch.has("preview")) return JsonNull.INSTANCE;
            JsonObject d = ch.getAsJsonObject("preview").deepCopy();
            d.addProperty("study_num", learners(s, "chapter_id", ch.get("id").getAsInt(), -1).size());
            d.add("advisor", advisor(c, "full_avatar"));
            return d;
        });
        // study/liveChapterDetail: what the watch screen is opened with.
        actions.put("liveChapterDetail", (s, route, params, member) -> {
            JsonObject ch = s.find("chapters", params.get("chapter_id"), member);
            JsonObject c = boughtCourse(s, ch.get("course_id").getAsString(), member);
            JsonObject d = copy(ch, "title", "description", "live_state");
            JsonObject live = new JsonObject();
            live.add("webinar_id", ch.get("webinar_id"));
            d.add("third_live", live);
            d.add("advisor", advisor(c, "full_avatar"));
            return d;
        });
        // Live/getLiveKey, Live/getLiveUrl: the route's field of a lesson of a bought course.
        actions.put("chapterField", (s, route, params, member) -> {
            JsonObject ch = s.find("chapters", params.get("chapter_id"), member);
            boughtCourse(s, ch.get("course_id").getAsString(), member);
            return ch.get(route.get("field").getAsString());
        });
        // study/switchStatus: the member's state of a lesson (3 studying, 5 studied); it never goes
        // back from studied.
        actions.put("switchStatus", (s, route, params, member) -> {
            JsonObject ch = s.find("chapters", params.get("chapter_id"), member);
            boughtCourse(s, ch.get("course_id").getAsString(), member);
            JsonObject r = mine(s, ch.get("id").getAsInt(), member);
            if (r == null) {
                r = s.add(new JsonObject(), "study_records", Map.of("course_id", ch.get("course_id").getAsString(),
                        "chapter_id", ch.get("id").getAsString(), "state", "0", "is_review", "0"), member);
            }
            r.addProperty("state", Math.max(r.get("state").getAsInt(), Integer.parseInt(params.get("state"))));
            return r;
        });
        // study/courseLearnList: a page of the members whose lesson (of the course, or of the one
        // chapter_id) is in the state asked for.
        actions.put("courseLearnList", (s, route, params, member) -> {
            String key = params.containsKey("chapter_id") ? "chapter_id" : "course_id";
            JsonArray found = new JsonArray();
            for (int id : learners(s, key, Integer.parseInt(params.get(key)), Integer.parseInt(params.get("state")))) {
                JsonObject m = s.find("members", String.valueOf(id), id);
                JsonObject row = new JsonObject();
                row.add("name", m.get("nickname"));
                row.add("avatar", m.get("avatar"));
                found.add(row);
            }
            return page(found, params);
        });
        // study/schedule: the member's bought live lessons by day ("yyyy-MM-dd" of start_time),
        // live_status 1 not begun, 2 live, 3 over, with the member's reminder mark.
        actions.put("schedule", (s, route, params, member) -> {
            TreeMap<String, JsonArray> days = new TreeMap<>();
            for (JsonObject c : bought(s, member)) {
                for (JsonElement e : s.records("chapters")) {
                    JsonObject ch = e.getAsJsonObject();
                    if (ch.get("course_id").getAsInt() != c.get("id").getAsInt() || !ch.has("start_time")) continue;
                    JsonObject row = copy(c, "teacher_name", "teacher_avatar");
                    row.add("chapter_id", ch.get("id"));
                    row.add("chapter_title", ch.get("title"));
                    row.addProperty("live_status", ch.get("live_state").getAsInt() == 1 ? 1 : ch.get("live_state").getAsInt() == 3 ? 2 : 3);
                    row.addProperty("notice_mark", notice(s, ch.get("id").getAsInt(), member) == null ? 0 : 1);
                    row.add("start_time", ch.get("start_time"));
                    row.add("end_time", ch.get("end_time"));
                    days.computeIfAbsent(time("yyyy-MM-dd", ch.get("start_time")), k -> new JsonArray()).add(row);
                }
            }
            JsonArray data = new JsonArray();
            days.forEach((date, list) -> {
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                day.add("list", list);
                data.add(day);
            });
            return data;
        });
        // study/switchNotice: sets the member's start reminder for a lesson, or removes it when set.
        actions.put("switchNotice", (s, route, params, member) -> {
            JsonObject ch = s.find("chapters", params.get("chapter_id"), member);
            JsonObject r = notice(s, ch.get("id").getAsInt(), member);
            if (r != null) {
                s.records("live_notices").remove(r);
            } else {
                s.add(new JsonObject(), "live_notices", Map.of("chapter_id", ch.get("id").getAsString(), "type", params.get("type")), member);
            }
            JsonObject data = new JsonObject();
            data.addProperty("notice_mark", notice(s, ch.get("id").getAsInt(), member) == null ? 0 : 1);
            return data;
        });
        // study/theyDoHomeworkJustNow: the courses of the latest handed-in answers, of live courses
        // (type 1) or video courses (type 2).
        actions.put("homeworkJustNow", (s, route, params, member) -> {
            JsonArray found = new JsonArray();
            JsonArray all = s.records("student_homeworks");
            for (int i = all.size() - 1; i >= 0 && found.size() < 10; i--) {
                JsonObject c = s.find("courses", all.get(i).getAsJsonObject().get("course_id").getAsString(), member);
                if ((c.get("type").getAsInt() == 1) != "2".equals(params.get("type"))) continue;
                JsonObject row = copy(c, "full_cover_image");
                row.add("course_id", c.get("id"));
                found.add(row);
            }
            return found;
        });
        // score/practice: the route's points for a practice type (17 study, 18 read-along, 19
        // textbook drama, 20 word cards) the first time a member does it on a chapter, "0" after.
        actions.put("practiceScore", (s, route, params, member) -> {
            String type = params.get("type");
            JsonObject data = new JsonObject();
            for (JsonElement e : s.records("score_logs")) {
                JsonObject r = e.getAsJsonObject();
                if (s.owned(r, member) && r.has("chapter_id") && r.get("type").getAsString().equals(type)
                        && r.get("chapter_id").getAsString().equals(params.get("chapter_id"))) {
                    data.addProperty("score", "0");
                    return data;
                }
            }
            int points = route.getAsJsonObject("points").get(type).getAsInt();
            JsonObject user = s.find("members", String.valueOf(member), member);
            int before = user.has("score") ? user.get("score").getAsInt() : 0;
            user.addProperty("score", before + points);
            user.addProperty("total_score", (user.has("total_score") ? user.get("total_score").getAsInt() : 0) + points);
            JsonObject log = new JsonObject();
            log.addProperty("member_id", member);
            log.add("type", s.value(type));
            log.add("chapter_id", s.value(params.get("chapter_id")));
            log.add("type_text", route.getAsJsonObject("names").get(type));
            log.addProperty("before", before);
            log.addProperty("after", before + points);
            log.addProperty("score", points);
            log.addProperty("create_time", System.currentTimeMillis() / 1000);
            s.records("score_logs").add(log);
            data.addProperty("score", String.valueOf(points));
            return data;
        });
    }

    /** The courses the member has bought (a paid, not refunded course order). */
    private static List<JsonObject> bought(BackendServer s, Integer member) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement c : s.records("courses")) {
            if (CourseActions.boughtOrder(s, c.getAsJsonObject().get("id").getAsString(), member) != null) {
                found.add(c.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject boughtCourse(BackendServer s, String id, Integer member) throws BackendServer.Refusal {
        for (JsonObject c : bought(s, member)) {
            if (c.get("id").getAsString().equals(id)) return c;
        }
        s.find("courses", id, member);
        throw new BackendServer.Refusal(1, "请先购买课程");
    }

    /** The course's chapters under parent (0: its sections). */
    private static List<JsonObject> chapters(BackendServer s, int course, int parent) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.records("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            if (ch.get("course_id").getAsInt() == course && ch.get("parent_id").getAsInt() == parent) found.add(ch);
        }
        return found;
    }

    /** Studied lessons over all lessons of the course, to two decimals. */
    private static double percent(BackendServer s, int course, Integer member) {
        int lessons = 0;
        for (JsonObject section : chapters(s, course, 0)) lessons += chapters(s, course, section.get("id").getAsInt()).size();
        int studied = records(s, "course_id", course, member, 5).size();
        return lessons == 0 ? 0 : Math.round(studied * 100.0 / lessons) / 100.0;
    }

    /** Study records whose field is value, of one member (null: anyone's), in a state (0: any). */
    private static List<JsonObject> records(BackendServer s, String field, int value, Integer member, int state) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.records("study_records")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get(field).getAsInt() != value || (member != null && r.get("member_id").getAsInt() != member)) continue;
            if (state == 0 || r.get("state").getAsInt() == state) found.add(r);
        }
        return found;
    }

    /** The members with a study record whose field is value, in a state (-1: any). */
    private static Set<Integer> learners(BackendServer s, String field, int value, int state) {
        Set<Integer> found = new LinkedHashSet<>();
        for (JsonObject r : records(s, field, value, null, Math.max(state, 0))) found.add(r.get("member_id").getAsInt());
        return found;
    }

    private static JsonObject mine(BackendServer s, int chapter, Integer member) {
        List<JsonObject> found = records(s, "chapter_id", chapter, member, 0);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject notice(BackendServer s, int chapter, Integer member) {
        for (JsonElement e : s.records("live_notices")) {
            JsonObject r = e.getAsJsonObject();
            if (s.owned(r, member) && r.get("chapter_id").getAsInt() == chapter) return r;
        }
        return null;
    }

    /** The member's handed-in answer to the lesson's homework, or null. */
    private static JsonElement answer(BackendServer s, int chapter, Integer member) {
        for (JsonElement e : s.records("student_homeworks")) {
            JsonObject r = e.getAsJsonObject();
            if (s.owned(r, member) && r.get("chapter_id").getAsInt() == chapter) return r;
        }
        return JsonNull.INSTANCE;
    }

    /** The course's teacher as {name, <avatarKey>}. */
    private static JsonObject advisor(JsonObject course, String avatarKey) {
        JsonObject a = new JsonObject();
        a.add("name", course.get("teacher_name"));
        a.add(avatarKey, course.get("teacher_avatar"));
        return a;
    }

    /** Whether a filter value keeps the field: none, "0" or an equal value. */
    private static boolean anyOr(String wanted, JsonElement field) {
        return wanted == null || wanted.isEmpty() || wanted.equals("0") || wanted.equals(field.getAsString());
    }

    private static JsonObject copy(JsonObject r, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (r.has(f)) o.add(f, r.get(f));
        }
        return o;
    }

    private static String time(String pattern, JsonElement seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds.getAsLong() * 1000));
    }

    /** One page ({"data": [...]}) by page and list_rows. */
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

/*
 * Stand-in for the app's backend, which can't be had here; written from the app's calls.
 * Learner data: my interpretations, notes (妙记), study-data backups, check-ins and challenges,
 * novice tasks, daily questions, reminders, push devices, app settings, feedback and logs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Learner {
    /** Days, check-ins and the daily question follow the app's users' calendar day. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final int MAX_BACKUPS = 30;
    static final Map<String, Integer> TASK_COINS = new LinkedHashMap<>();

    static {
        TASK_COINS.put("FIRST_COMPLETE_LEARN", 20);
        TASK_COINS.put("FIRST_QUERY_WORD", 10);
        TASK_COINS.put("FIRST_LONG_PRESS_LIST_BUTTON", 10);
        TASK_COINS.put("FIRST_ADD_NEW_OR_FAMILIAR_WORD", 10);
        TASK_COINS.put("FIRST_CHANGE_DISPLAY_MODE", 10);
        TASK_COINS.put("FIRST_SELECTING_MODE", 10);
        TASK_COINS.put("FIRST_CHANGE_ORDER_OF_VOCS", 10);
        TASK_COINS.put("FIRST_SPELLING_MODE", 10);
        TASK_COINS.put("ACTIVATE_TAN_LIST", 10);
        TASK_COINS.put("ACTIVATE_TAN_EXAM", 10);
    }

    private final StubServer s;
    private final State st;

    Learner(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    void register() {
        s.route("GET", "/users/me/interpretations", this::listInterpretations);
        s.route("POST", "/users/me/interpretations", this::upsertInterpretations);
        s.route("DELETE", "/users/me/interpretations", this::resetInterpretations);
        s.route("DELETE", "/users/me/interpretations/all", r -> {
            int uid = r.user().id;
            st.interpretations.removeIf(i -> Json.i(i, "user_id", -1) == uid);
            return new JsonObject();
        });
        s.route("POST", "/users/me/interpretations/restore", this::restoreInterpretations);

        s.route("GET", "/notes", r -> notes(r, "public"));
        s.route("GET", "/users/me/notes", r -> notes(r, "mine"));
        s.route("GET", "/users/me/liked-notes", r -> notes(r, "liked"));
        s.route("POST", "/notes", r -> saveNote(r, null));
        s.route("PUT", "/notes/([^/]+)", r -> saveNote(r, r.seg(1)));
        s.route("DELETE", "/notes/([^/]+)", this::deleteNote);
        s.route("POST", "/notes/dislike", this::dislike);
        s.route("POST", "/notes/([^/]+)/like", this::like);
        s.route("POST", "/feedbacks", this::feedback);

        s.route("GET", "/users/me/backups/latest", r -> {
            List<JsonObject> b = backups(r.user().id);
            return Json.o("backup", b.isEmpty() ? null : out(b.get(0)));
        });
        s.route("GET", "/users/me/backups", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : Json.page(backups(r.user().id), 0, r.qInt("limit", 15))) a.add(out(b));
            return Json.o("backups", a);
        });
        s.route("POST", "/users/me/backups", this::upload);
        s.route("GET", "/users/me/check-ins", this::checkins);
        s.route("GET", "/users/me/challenge-records", this::challenges);
        s.route("DELETE", "/users/me/challenge-records/([^/]+)", this::deleteChallenge);

        s.route("GET", "/novice-tasks", this::noviceTask);
        s.route("POST", "/users/me/novice-tasks", this::submitTask);
        s.route("GET", "/daily-questions/today", this::today);
        s.route("POST", "/daily-questions/answers", this::answer);

        s.route("GET", "/users/me/reminders", r -> Json.o("settings", reminders(r.user().id)));
        s.route("PUT", "/users/me/reminders", this::updateReminder);
        s.route("POST", "/devices", this::registerDevice);
        s.route("DELETE", "/devices", r -> {
            st.devices.remove(r.user().id);
            return new JsonObject();
        });
        s.route("GET", "/users/me/app-setting", r -> Json.o("app_setting", appSetting(r.user().id)));
        s.route("PUT", "/users/me/app-setting", this::putAppSetting);
        s.route("POST", "/logs", this::postLog);
    }

    /** Strips the server-only fields of a stored record. */
    private static JsonObject out(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("user_id_");
        c.remove("spelling_");
        c.remove("file_");
        c.remove("reports_");
        return c;
    }

    /* ------------------------------------------------------------------ interpretations */

    private Object listInterpretations(StubServer.Req r) {
        State.User u = r.user();
        if (!Shop.owns(st, u.id, "炭炭云词库")) {
            throw new StubServer.ApiError(403, "custombook_word_not_purchased", "我的释义需要装备「炭炭云词库」");
        }
        String vocId = r.q("voc_id");
        List<JsonObject> mine = new ArrayList<>();
        for (int i = st.interpretations.size() - 1; i >= 0; i--) {
            JsonObject it = st.interpretations.get(i);
            if (Json.i(it, "user_id_", -1) != u.id) continue;
            if (vocId != null && !vocId.equals(Json.str(it, "voc_id"))) continue;
            mine.add(out(it));
        }
        return Json.o("interpretations", Json.page(mine, r.qInt("offset", 0), r.qInt("limit", -1)), "total", mine.size());
    }

    private Object upsertInterpretations(StubServer.Req r) {
        State.User u = r.user();
        for (JsonObject in : Json.objs(r.json(), "interpretations")) {
            String vocId = Json.str(in, "voc_id"), text = Json.str(in, "interpretation");
            String type = Json.str(in, "type") == null ? "CUSTOMIZED" : Json.str(in, "type");
            if (vocId == null || vocId.isBlank()) throw new StubServer.ApiError(400, "invalid_parameter", "缺少 voc_id");
            if (!type.equals("CUSTOMIZED") && !type.equals("IMPORTED")) throw new StubServer.ApiError(400, "invalid_parameter", "释义类型不正确");
            if (text == null || text.isBlank()) throw new StubServer.ApiError(400, "interpretation_empty", "释义不能为空");
            if (text.length() > 1000) throw new StubServer.ApiError(400, "interpretation_too_long", "释义太长");
            JsonObject found = null;
            for (JsonObject it : st.interpretations) {
                if (Json.i(it, "user_id_", -1) == u.id && vocId.equals(Json.str(it, "voc_id"))) found = it;
            }
            String t = StubServer.now();
            if (found == null) {
                WordData.Word w = s.words.byId.get(vocId);
                found = Json.o("created_time", t, "creator_id", u.id, "creator_type", "USER", "id", StubServer.newId(),
                        "interpretation", text, "status", "ACTIVE", "tags", new JsonArray(), "type", type, "updated_time", t,
                        "voc_id", vocId, "user_id_", u.id, "spelling_", w == null ? null : w.spelling.toLowerCase(Locale.ROOT));
                st.interpretations.add(found);
            } else {
                found.addProperty("interpretation", text);
                found.addProperty("type", type);
                found.addProperty("updated_time", t);
            }
        }
        return new JsonObject();
    }

    private Object resetInterpretations(StubServer.Req r) {
        State.User u = r.user();
        List<String> ids = Json.strings(r.json(), "ids");
        String type = r.str("type");
        st.interpretations.removeIf(it -> Json.i(it, "user_id_", -1) == u.id
                && (ids.contains(Json.str(it, "id")) || (type != null && type.equals(Json.str(it, "type")))));
        return new JsonObject();
    }

    private Object restoreInterpretations(StubServer.Req r) {
        State.User u = r.user();
        Set<String> spellings = new HashSet<>();
        Set<String> vocIds = new HashSet<>();
        for (String sp : Json.strings(r.json(), "spellings")) {
            spellings.add(sp.trim().toLowerCase(Locale.ROOT));
            WordData.Word w = s.words.find(sp);
            if (w != null) vocIds.add(w.id);
        }
        for (JsonObject b : st.customBooks.getOrDefault(u.id, List.of())) {
            for (JsonObject ch : Json.objs(b, "chapters")) {
                for (JsonObject v : Json.objs(ch, "vocs")) {
                    String sp = Json.str(v, "spelling");
                    if (sp != null && spellings.contains(sp.trim().toLowerCase(Locale.ROOT))) vocIds.add(Json.str(v, "id"));
                }
            }
        }
        st.interpretations.removeIf(it -> Json.i(it, "user_id_", -1) == u.id
                && (vocIds.contains(Json.str(it, "voc_id")) || spellings.contains(Json.str(it, "spelling_"))));
        return new JsonObject();
    }

    /* ------------------------------------------------------------------ notes */

    private JsonObject findNote(String id) {
        for (JsonObject n : st.notes) if (id.equals(Json.str(n, "id"))) return n;
        throw new StubServer.ApiError(404, "note_not_found", "妙记不存在");
    }

    private void needNotes(State.User u) {
        if (!Shop.owns(st, u.id, "炭炭妙记")) throw new StubServer.ApiError(403, "note_not_purchased", "需要装备「炭炭妙记」");
    }

    private static boolean isPublic(JsonObject n) {
        return Json.bool(n, "is_published") == Boolean.TRUE && Json.bool(n, "is_private") != Boolean.TRUE
                && "PUBLISHED".equals(Json.str(n, "status"));
    }

    private Object notes(StubServer.Req r, String which) {
        State.User u = r.user();
        if (!which.equals("public")) needNotes(u);
        String voc = r.q("vocabulary");
        List<JsonObject> list = new ArrayList<>();
        for (int i = st.notes.size() - 1; i >= 0; i--) {
            JsonObject n = st.notes.get(i);
            if (voc != null && !voc.isBlank() && !voc.trim().equalsIgnoreCase(Json.str(n, "vocabulary"))) continue;
            String id = Json.str(n, "id");
            boolean ok = switch (which) {
                case "public" -> isPublic(n) && !st.noteLikes.getOrDefault(id, List.of()).contains(u.id);
                case "mine" -> Json.i(n, "user_id", -1) == u.id;
                default -> st.noteLikes.getOrDefault(id, List.of()).contains(u.id) && (isPublic(n) || Json.i(n, "user_id", -1) == u.id);
            };
            if (ok) list.add(out(n));
        }
        int limit = r.qInt("limit", 20);
        return Json.o("notes", limit == 0 ? new JsonArray() : Json.arr(Json.page(list, r.qInt("offset", 0), limit)), "total", list.size());
    }

    private Object saveNote(StubServer.Req r, String id) {
        State.User u = r.user();
        needNotes(u);
        JsonObject b = r.json();
        String text = Json.str(b, "note"), voc = Json.str(b, "vocabulary"), type = Json.str(b, "type");
        if (text == null || text.isBlank()) throw new StubServer.ApiError(400, "note_empty", "妙记内容不能为空");
        if (text.length() > 500) throw new StubServer.ApiError(400, "note_too_long", "妙记不能超过 500 字");
        boolean contributable = Json.bool(b, "is_contributable") == Boolean.TRUE;
        String t = StubServer.now();
        JsonObject n;
        if (id == null) {
            if (voc == null || voc.isBlank()) throw new StubServer.ApiError(400, "invalid_parameter", "缺少单词");
            WordData.Word w = s.words.find(voc);
            n = Json.o("created_time", t, "id", StubServer.newId(), "like_count", 0, "owner_id", u.id, "status", "PUBLISHED",
                    "user_id", u.id, "voc_id", w == null ? "" : w.id, "vocabulary", voc.trim());
            st.notes.add(n);
        } else {
            n = findNote(id);
            if (Json.i(n, "user_id", -1) != u.id) throw new StubServer.ApiError(403, "note_not_owner", "只能修改自己的妙记");
        }
        n.addProperty("note", text);
        n.addProperty("note_length", text.codePointCount(0, text.length()));
        n.addProperty("type", type == null ? "TEXT" : type);
        n.addProperty("is_contributable", contributable);
        n.addProperty("is_private", !contributable);
        n.addProperty("is_published", contributable);
        n.addProperty("update_time", t);
        n.addProperty("updated_by", u.id);
        return new JsonObject();
    }

    private Object deleteNote(StubServer.Req r) {
        State.User u = r.user();
        JsonObject n = findNote(r.seg(1));
        if (Json.i(n, "user_id", -1) != u.id) throw new StubServer.ApiError(403, "note_not_owner", "只能删除自己的妙记");
        st.notes.remove(n);
        st.noteLikes.remove(Json.str(n, "id"));
        return new JsonObject();
    }

    private Object like(StubServer.Req r) {
        State.User u = r.user();
        needNotes(u);
        JsonObject n = findNote(r.seg(1));
        if (!isPublic(n) && Json.i(n, "user_id", -1) != u.id) throw new StubServer.ApiError(404, "note_not_found", "妙记不存在");
        List<Integer> likes = st.noteLikes.computeIfAbsent(Json.str(n, "id"), k -> new ArrayList<>());
        if (!likes.contains(u.id)) likes.add(u.id);
        n.addProperty("like_count", likes.size());
        return new JsonObject();
    }

    private Object dislike(StubServer.Req r) {
        State.User u = r.user();
        for (String id : Json.strings(r.json(), "ids")) {
            List<Integer> likes = st.noteLikes.get(id);
            if (likes == null) continue;
            likes.remove((Integer) u.id);
            for (JsonObject n : st.notes) if (id.equals(Json.str(n, "id"))) n.addProperty("like_count", likes.size());
        }
        return new JsonObject();
    }

    /** A report about a note; three reports from different users take it out of the public lists. */
    private Object feedback(StubServer.Req r) {
        State.User u = r.user();
        String noteId = r.str("note_id"), content = r.str("content");
        if (content == null || content.isBlank()) throw new StubServer.ApiError(400, "feedback_empty", "反馈内容不能为空");
        JsonObject n = noteId == null || noteId.isBlank() ? null : findNote(noteId);
        st.feedbacks.add(Json.o("id", StubServer.newId(), "user_id", u.id, "note_id", noteId, "content", content, "created_time", StubServer.now()));
        if (n != null) {
            JsonArray reporters = n.has("reports_") ? n.getAsJsonArray("reports_") : new JsonArray();
            boolean seen = false;
            for (JsonElement e : reporters) seen |= e.getAsInt() == u.id;
            if (!seen) reporters.add(u.id);
            n.add("reports_", reporters);
            if (reporters.size() >= 3 && "PUBLISHED".equals(Json.str(n, "status"))) n.addProperty("status", "HIDDEN");
        }
        StubServer.log("[feedback] user " + u.id + " about note " + noteId + ": " + content);
        return new JsonObject();
    }

    /* ------------------------------------------------------------------ backups, check-ins, challenges */

    private List<JsonObject> backups(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = st.backups.size() - 1; i >= 0; i--) if (Json.i(st.backups.get(i), "user_id_", -1) == uid) out.add(st.backups.get(i));
        return out;
    }

    private Object upload(StubServer.Req r) {
        State.User u = r.user();
        Map<String, StubServer.Part> parts = r.parts();
        StubServer.Part file = parts.get("study_data");
        if (file == null || file.data.length == 0) throw new StubServer.ApiError(400, "invalid_parameter", "缺少学习数据文件");
        try {
            JsonElement e = JsonParser.parseString(new String(file.data, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new IllegalArgumentException();
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(400, "backup_invalid_data", "学习数据不是有效的 JSON");
        }
        String type = parts.containsKey("type") ? parts.get("type").text() : "UPLOAD";
        if (!type.equals("UPLOAD") && !type.equals("CHECK_IN")) throw new StubServer.ApiError(400, "invalid_parameter", "type 只能是 UPLOAD 或 CHECK_IN");
        int day;
        try {
            day = parts.containsKey("day") ? Integer.parseInt(parts.get("day").text()) : 0;
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, "invalid_parameter", "day 不是整数");
        }
        String bookId = parts.containsKey("book_id") ? parts.get("book_id").text() : null;
        if (bookId != null && bookId.isEmpty()) bookId = null;
        Instant now = Instant.now();
        String t = StubServer.iso(now), device = r.uaToken("Device"), deviceId = r.uaToken("DId");
        String url = s.storeFile("application/json; charset=utf-8", file.data, ".json");
        JsonObject b = Json.o("creator", String.valueOf(u.id), "size", file.data.length, "path", url, "day", day,
                "device", device, "device_id", deviceId, "type", type, "book_id", bookId, "check_in_time", t,
                "expire_time", StubServer.iso(now.plus(Duration.ofDays(30))), "created_time", t, "user_id_", u.id);
        st.backups.add(b);
        List<JsonObject> mine = backups(u.id);
        for (int i = MAX_BACKUPS; i < mine.size(); i++) {
            JsonObject old = mine.get(i);
            st.backups.remove(old);
            String p = Json.str(old, "path");
            st.files.remove(p.substring(p.lastIndexOf('/') + 1));
        }
        if (type.equals("CHECK_IN")) checkIn(u.id, bookId == null ? "" : bookId, day, device, deviceId, now);
        return Json.o("backup", out(b));
    }

    private void checkIn(int uid, String bookId, int day, String device, String deviceId, Instant now) {
        LocalDate today = LocalDate.ofInstant(now, ZONE);
        for (JsonObject c : st.checkins) {
            if (Json.i(c, "user_id", -1) == uid && LocalDate.ofInstant(StubServer.parseIso(Json.str(c, "check_in_time")), ZONE).equals(today)) {
                return; // one check-in a day
            }
        }
        String t = StubServer.iso(now);
        st.checkins.add(Json.o("book_id", bookId, "check_in_time", t, "created_time", t, "day", day, "device", device,
                "device_id", deviceId, "id", StubServer.newId(), "user_id", uid));
        updateChallenges(uid);
    }

    private Object checkins(StubServer.Req r) {
        State.User u = r.user();
        Instant since = StubServer.parseIso(r.q("start_time"));
        if (r.q("start_time") != null && since == null) throw new StubServer.ApiError(400, "invalid_parameter", "start_time 不是 ISO-8601 时间");
        JsonArray a = new JsonArray();
        for (JsonObject c : st.checkins) {
            if (Json.i(c, "user_id", -1) != u.id) continue;
            if (since != null && StubServer.parseIso(Json.str(c, "check_in_time")).isBefore(since)) continue;
            a.add(c.deepCopy());
        }
        return Json.o("check_ins", a);
    }

    static void startChallenge(State st, int uid, JsonObject good, String orderId, int cost) {
        JsonObject attrs = good.getAsJsonObject("attributes");
        Instant now = Instant.now();
        int days = Json.i(attrs, "check_in_days", 21);
        String t = StubServer.iso(now);
        // The challenge ends at the end of its last calendar day.
        Instant end = LocalDate.ofInstant(now, ZONE).plusDays(days).atStartOfDay(ZONE).toInstant();
        JsonObject challenge = Json.o("name", Json.str(good, "name"), "goods_id", Json.str(good, "id"),
                "reward_coins", Json.i(attrs, "reward_coins", 0), "list_count_per_day", Json.i(attrs, "list_count_per_day", 1),
                "check_in_days", days, "status", "ACTIVE", "created_time", t, "id", Json.str(good, "id"), "updated_time", t);
        st.challenges.add(Json.o("id", StubServer.newId(), "user_id", uid, "challenge_id", Json.str(good, "id"), "challenge", challenge,
                "cost", (double) cost, "start_time", t, "end_time", StubServer.iso(end), "finish_time", null, "status", "IN_PROGRESS",
                "created_time", t, "updated_time", t, "goods_order_id", orderId, "reward_coins", 0, "reward_order_id", ""));
    }

    /**
     * Succeeds a running challenge once enough days are checked in (the app shows it won); fails it
     * after its end. A succeeded challenge gets its reward once its end has passed.
     */
    private void updateChallenges(int uid) {
        Instant now = Instant.now();
        for (JsonObject c : st.challenges) {
            if (Json.i(c, "user_id", -1) != uid) continue;
            Instant start = StubServer.parseIso(Json.str(c, "start_time")), end = StubServer.parseIso(Json.str(c, "end_time"));
            if ("SUCCEEDED".equals(Json.str(c, "status")) && !now.isBefore(end)) {
                JsonObject ch = c.getAsJsonObject("challenge");
                c.addProperty("status", "REWARD_RECEIVED");
                c.addProperty("reward_order_id", Shop.credit(st, uid, Json.i(c, "reward_coins", 0), "CHALLENGE_REWARD", Json.str(ch, "name") + " 奖励"));
                c.addProperty("updated_time", StubServer.iso(now));
            }
            if (!"IN_PROGRESS".equals(Json.str(c, "status"))) continue;
            Set<LocalDate> days = new HashSet<>();
            for (JsonObject k : st.checkins) {
                Instant at = StubServer.parseIso(Json.str(k, "check_in_time"));
                // Counted as the app counts them: the days of the check-ins since the start time.
                if (Json.i(k, "user_id", -1) == uid && !at.isBefore(start) && at.isBefore(end)) days.add(LocalDate.ofInstant(at, ZONE));
            }
            JsonObject ch = c.getAsJsonObject("challenge");
            String t = StubServer.iso(now);
            if (days.size() >= Json.i(ch, "check_in_days", 21)) {
                c.addProperty("status", "SUCCEEDED");
                c.addProperty("finish_time", t);
                c.addProperty("reward_coins", Json.i(ch, "reward_coins", 0));
                c.addProperty("updated_time", t);
            } else if (!now.isBefore(end)) {
                c.addProperty("status", "FAILED");
                c.addProperty("finish_time", t);
                c.addProperty("updated_time", t);
            }
        }
    }

    private Object challenges(StubServer.Req r) {
        State.User u = r.user();
        updateChallenges(u.id);
        JsonArray a = new JsonArray();
        for (int i = st.challenges.size() - 1; i >= 0; i--) {
            if (Json.i(st.challenges.get(i), "user_id", -1) == u.id) a.add(st.challenges.get(i).deepCopy());
        }
        return Json.o("records", a, "total", a.size());
    }

    private Object deleteChallenge(StubServer.Req r) {
        State.User u = r.user();
        boolean removed = st.challenges.removeIf(c -> Json.i(c, "user_id", -1) == u.id && r.seg(1).equals(Json.str(c, "id")));
        if (!removed) throw new StubServer.ApiError(404, "challenge_record_not_found", "挑战记录不存在");
        return new JsonObject();
    }

    /* ------------------------------------------------------------------ novice tasks, daily question */

    private static String taskComment(String task) {
        return switch (task) {
            case "FIRST_COMPLETE_LEARN" -> "首次完成学习";
            case "FIRST_QUERY_WORD" -> "首次查询单词";
            case "FIRST_LONG_PRESS_LIST_BUTTON" -> "首次长按列表按钮";
            case "FIRST_ADD_NEW_OR_FAMILIAR_WORD" -> "首次添加生词或熟词";
            case "FIRST_CHANGE_DISPLAY_MODE" -> "首次切换显示模式";
            case "FIRST_SELECTING_MODE" -> "首次使用选择模式";
            case "FIRST_CHANGE_ORDER_OF_VOCS" -> "首次调整单词顺序";
            case "FIRST_SPELLING_MODE" -> "首次使用拼写模式";
            case "ACTIVATE_TAN_LIST" -> "激活炭炭背单词";
            default -> "激活炭炭考试";
        };
    }

    private Object noviceTask(StubServer.Req r) {
        r.user();
        String task = r.q("task");
        if (task == null || !TASK_COINS.containsKey(task)) throw new StubServer.ApiError(400, "novice_task_not_found", "任务不存在");
        JsonArray tasks = new JsonArray();
        tasks.add(Json.o("task", task, "comment", taskComment(task), "coins", TASK_COINS.get(task)));
        return Json.o("tasks", tasks);
    }

    private Object submitTask(StubServer.Req r) {
        State.User u = r.user();
        String task = r.str("task");
        if (task == null || !TASK_COINS.containsKey(task)) throw new StubServer.ApiError(400, "novice_task_not_found", "任务不存在");
        String key = task.toLowerCase(Locale.ROOT);
        if (Json.bool(u.noviceTasks, key) == Boolean.TRUE) throw new StubServer.ApiError(400, "novice_task_completed", "任务已完成");
        u.noviceTasks.addProperty(key, true);
        Shop.credit(st, u.id, TASK_COINS.get(task), "NOVICE_TASK", "新手任务：" + taskComment(task));
        return Json.o("user", Accounts.core(u));
    }

    private JsonObject question(LocalDate day) {
        List<WordData.Word> all = s.words.all;
        long n = day.toEpochDay();
        Random rnd = new Random(n * 31 + 7);
        WordData.Word w = all.get((int) Math.floorMod(n * 7, (long) all.size()));
        List<WordData.Word> opts = new ArrayList<>();
        opts.add(w);
        while (opts.size() < 4) {
            WordData.Word o = all.get(rnd.nextInt(all.size()));
            if (!opts.contains(o)) opts.add(o);
        }
        Collections.shuffle(opts, rnd);
        JsonArray options = new JsonArray();
        for (int i = 0; i < opts.size(); i++) {
            WordData.Word o = opts.get(i);
            boolean right = o == w;
            options.add(Json.o("order", i + 1, "content", o.meaning, "coins", right ? 10 : 2,
                    "analysis", right ? "回答正确！" + w.spelling + " /" + w.us + "/：" + w.meaning
                            : "这是 " + o.spelling + " 的释义；" + w.spelling + " 的意思是：" + w.meaning));
        }
        return Json.o("id", String.format("65d0%020x", n), "question", "单词 “" + w.spelling + "” 的正确释义是？", "options", options);
    }

    private JsonObject todayRecord(int uid, String qid) {
        for (JsonObject rec : st.dailyRecords) if (Json.i(rec, "user_id", -1) == uid && qid.equals(Json.str(rec, "question_id"))) return rec;
        return null;
    }

    private Object today(StubServer.Req r) {
        State.User u = r.user();
        JsonObject q = question(LocalDate.now(ZONE));
        JsonObject rec = todayRecord(u.id, Json.str(q, "id"));
        return rec == null ? Json.o("question", q, "record", null) : Json.o("question", null, "record", rec);
    }

    private Object answer(StubServer.Req r) {
        State.User u = r.user();
        LocalDate day = LocalDate.now(ZONE);
        JsonObject q = question(day);
        if (!Json.str(q, "id").equals(r.str("question_id"))) throw new StubServer.ApiError(400, "daily_question_expired", "这不是今天的题目");
        if (todayRecord(u.id, Json.str(q, "id")) != null) throw new StubServer.ApiError(400, "daily_question_answered", "今天已经答过题了");
        int order = Json.i(r.json(), "option_order", -1);
        JsonObject chosen = null;
        for (JsonObject o : Json.objs(q, "options")) if (Json.i(o, "order", 0) == order) chosen = o;
        if (chosen == null) throw new StubServer.ApiError(400, "invalid_parameter", "选项不存在");
        int coins = Json.i(chosen, "coins", 0);
        String creditId = Shop.credit(st, u.id, coins, "DAILY_QUESTION", "每日一题");
        st.dailyRecords.add(Json.o("id", StubServer.newId(), "user_id", u.id, "question_id", Json.str(q, "id"),
                "question_order", (int) (day.toEpochDay() % 100000), "question_type", "CHOICE", "question", Json.str(q, "question"),
                "coin_order_id", creditId, "coins", coins, "options", q.get("options"), "option_order", order, "created_time", StubServer.now()));
        return Json.o("coins", coins);
    }

    /* ------------------------------------------------------------------ reminders, devices, settings, logs */

    JsonObject reminders(int uid) {
        return st.reminders.computeIfAbsent(uid, k -> {
            JsonArray list = new JsonArray();
            for (String type : List.of("SYSTEM", "MESSAGE", "WECHAT", "PHONE")) {
                boolean counted = type.equals("MESSAGE") || type.equals("PHONE");
                list.add(Json.o("status", "OFF", "hour", 20, "minute", 0, "type", type,
                        "option", counted ? Json.o("count", 0, "max_count", 30) : null));
            }
            String t = StubServer.now();
            return Json.o("user_id", uid, "reminders", list, "created_time", t, "updated_time", t);
        });
    }

    private Object updateReminder(StubServer.Req r) {
        State.User u = r.user();
        JsonObject b = r.json();
        String type = Json.str(b, "type"), status = Json.str(b, "status");
        JsonObject settings = reminders(u.id), target = null;
        for (JsonObject rem : Json.objs(settings, "reminders")) if (Json.str(rem, "type").equals(type)) target = rem;
        if (target == null) throw new StubServer.ApiError(400, "reminder_invalid_type", "提醒类型不正确");
        if (status != null && !status.equals("ON") && !status.equals("OFF")) throw new StubServer.ApiError(400, "invalid_parameter", "status 只能是 ON 或 OFF");
        Integer hour = Json.has(b, "hour") ? Json.i(b, "hour", -1) : null, minute = Json.has(b, "minute") ? Json.i(b, "minute", -1) : null;
        if (hour != null && (hour < 0 || hour > 23) || minute != null && (minute < 0 || minute > 59)) {
            throw new StubServer.ApiError(400, "invalid_parameter", "提醒时间不正确");
        }
        if ("ON".equals(status)) {
            switch (type) {
                case "SYSTEM" -> {
                    if (!st.devices.containsKey(u.id)) throw new StubServer.ApiError(400, "reminder_no_push_id_available", "reminder_no_push_id_available");
                }
                case "WECHAT" -> {
                    if (u.wechatOpenId == null) throw new StubServer.ApiError(400, "reminder_wechat_not_bound", "请先绑定微信");
                }
                default -> {
                    if (!Shop.owns(st, u.id, "卷王制造机")) throw new StubServer.ApiError(403, "reminder_not_purchased", "短信与电话提醒需要装备「卷王制造机」");
                    if (u.phone.isEmpty()) throw new StubServer.ApiError(400, "reminder_phone_not_bound", "请先绑定手机号");
                }
            }
        }
        if (status != null) target.addProperty("status", status);
        if (hour != null) target.addProperty("hour", hour);
        if (minute != null) target.addProperty("minute", minute);
        settings.addProperty("updated_time", StubServer.now());
        return Json.o("settings", settings);
    }

    private Object registerDevice(StubServer.Req r) {
        State.User u = r.user();
        String pushId = r.str("push_id"), type = r.str("type") == null ? "JPUSH" : r.str("type");
        if (pushId == null || pushId.isBlank()) throw new StubServer.ApiError(400, "invalid_parameter", "缺少 push_id");
        // One push id belongs to one account: the device moves to this user.
        st.devices.values().removeIf(d -> pushId.equals(Json.str(d, "push_id")));
        JsonObject d = Json.o("push_id", pushId, "type", type, "user_id", u.id);
        st.devices.put(u.id, d);
        return Json.o("device", d);
    }

    private JsonObject appSetting(int uid) {
        JsonObject s = st.appSettings.get(uid);
        return s != null ? s : Json.o("app_preference", new JsonObject(), "ai_tools_open", null, "updated_time", null, "new_dictionary_setting", null);
    }

    private Object putAppSetting(StubServer.Req r) {
        State.User u = r.user();
        JsonObject in = Json.obj(r.json(), "app_setting");
        if (in == null || Json.obj(in, "app_preference") == null) throw new StubServer.ApiError(400, "invalid_parameter", "缺少 app_setting.app_preference");
        JsonObject s = in.deepCopy();
        s.addProperty("updated_time", StubServer.now());
        st.appSettings.put(u.id, s);
        return Json.o("app_setting", s);
    }

    private Object postLog(StubServer.Req r) {
        State.User u = r.userOrNull();
        JsonObject b = r.json();
        if (Json.str(b, "event") == null) throw new StubServer.ApiError(400, "invalid_parameter", "缺少 event");
        JsonObject e = b.deepCopy();
        e.addProperty("user_id", u == null ? null : u.id);
        e.addProperty("received_time", StubServer.now());
        st.logs.add(e);
        while (st.logs.size() > 2000) st.logs.remove(0);
        StubServer.log("[log] " + Json.str(b, "type") + " " + Json.str(b, "event") + (u == null ? "" : " user " + u.id));
        return new JsonObject();
    }
}

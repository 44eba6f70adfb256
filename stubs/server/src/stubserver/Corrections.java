/*
 * Stand-in for the app's backend, which can't be had here; written from the app's calls.
 * Pronunciation correction (纠音): recordings stored per word, listed with likes and visibility.
 * The real service scores speech; this stand-in derives the score from the uploaded WAV itself:
 * its length against the word's expected length, its loudness and how much of it is voiced.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Corrections {
    static final int DAILY_MAX = 20;

    private final StubServer s;
    private final State st;

    Corrections(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    void register() {
        s.route("POST", "/correct-sound-records", this::upload);
        s.route("GET", "/users/me/correct-sound-records/latest", this::latest);
        s.route("GET", "/users/me/correct-sound-setting", r -> Json.o("setting", setting(r.user().id)));
        s.route("PATCH", "/correct-sound-records/([^/]+)", this::visibility);
        s.route("GET", "/correct-sound-records", this::list);
        s.route("POST", "/thumbs-up", r -> thumbs(r, true));
        s.route("DELETE", "/thumbs-up", r -> thumbs(r, false));
        s.route("GET", "/correct-sound-records/([^/]+)", this::detail);
        s.route("DELETE", "/correct-sound-records/([^/]+)", this::delete);
    }

    private JsonObject setting(int uid) {
        String today = LocalDate.now(Learner.ZONE).toString();
        int count = 0;
        for (JsonObject c : st.corrections) {
            if (Json.i(c, "user_id_", -1) == uid && today.equals(Json.str(c, "day_"))) count++;
        }
        JsonObject cs = st.correctSettings.computeIfAbsent(uid, k -> {
            String t = StubServer.now();
            return Json.o("user_id", uid, "count", 0, "max_count", DAILY_MAX, "created_time", t, "updated_time", t);
        });
        cs.addProperty("count", count);
        return cs;
    }

    private JsonObject record(String id) {
        for (JsonObject c : st.corrections) {
            if (id.equals(Json.str(c, "id")) && Json.bool(c, "deleted_") != Boolean.TRUE) return c;
        }
        throw new StubServer.ApiError(404, "correct_sound_record_not_found", "纠音记录不存在");
    }

    private static boolean isPublic(JsonObject c) {
        return Json.bool(c, "is_private") != Boolean.TRUE;
    }

    private JsonObject visible(String id, State.User u) {
        JsonObject c = record(id);
        if (!isPublic(c) && Json.i(c, "user_id_", -1) != u.id) throw new StubServer.ApiError(404, "correct_sound_record_not_found", "纠音记录不存在");
        return c;
    }

    private List<Integer> likes(JsonObject c) {
        return st.correctLikes.computeIfAbsent(Json.str(c, "id"), k -> new ArrayList<>());
    }

    private List<String> likerNames(JsonObject c) {
        List<String> names = new ArrayList<>();
        for (int uid : likes(c)) {
            State.User u = st.users.get(uid);
            if (u != null) names.add(u.name);
        }
        return names;
    }

    /* ------------------------------------------------------------------ scoring */

    private JsonObject score(byte[] wav, WordData.Word w, String spelling, String input) {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 44 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) {
            throw new StubServer.ApiError(400, "correct_sound_invalid_audio", "录音必须是 WAV 文件");
        }
        int rate = 16000, channels = 1, bits = 16, dataOff = -1, dataLen = 0;
        for (int p = 12; p + 8 <= wav.length; ) {
            int id = b.getInt(p), len = b.getInt(p + 4);
            if (len < 0) break;
            if (id == 0x20746d66) { // "fmt "
                channels = b.getShort(p + 10);
                rate = b.getInt(p + 12);
                bits = b.getShort(p + 22);
            } else if (id == 0x61746164) { // "data"
                dataOff = p + 8;
                dataLen = Math.min(len, wav.length - dataOff);
                break;
            }
            p += 8 + len + (len & 1);
        }
        if (dataOff < 0 || bits != 16 || channels < 1 || rate <= 0) {
            throw new StubServer.ApiError(400, "correct_sound_invalid_audio", "只支持 16 位 PCM 的 WAV 录音");
        }
        int frames = dataLen / (2 * channels);
        double duration = (double) frames / rate;
        if (frames == 0) throw new StubServer.ApiError(400, "correct_sound_invalid_audio", "录音是空的");
        String text = spelling, letters = text.replaceAll("[^A-Za-z]", "");
        List<String> phones = phonemes(w == null ? "" : w.us);
        if (phones.isEmpty()) for (char ch : letters.toCharArray()) phones.add(String.valueOf(ch));
        int n = Math.max(1, phones.size());
        double[] segRms = new double[n];
        int[] segN = new int[n];
        double sum = 0;
        int voiced = 0, win = Math.max(1, rate / 50);
        double winSum = 0;
        int winN = 0;
        for (int i = 0; i < frames; i++) {
            double v = b.getShort(dataOff + i * 2 * channels) / 32768.0;
            sum += v * v;
            int seg = (int) ((long) i * n / frames);
            segRms[seg] += v * v;
            segN[seg]++;
            winSum += v * v;
            if (++winN == win) {
                if (Math.sqrt(winSum / winN) > 0.02) voiced++;
                winSum = 0;
                winN = 0;
            }
        }
        double rmsDb = 20 * Math.log10(Math.max(1e-9, Math.sqrt(sum / frames)));
        double voicedRatio = (double) voiced / Math.max(1, frames / win);
        int vowels = text.replaceAll("[^aeiouyAEIOUY]+", "a").replaceAll("[^a]", "").length();
        double expected = 0.35 + 0.18 * Math.max(1, vowels);
        double durScore = 100 * Math.exp(-Math.abs(Math.log(Math.max(0.05, duration) / expected)));
        double levelScore = clamp((rmsDb + 45) / 30 * 100);
        double total = rmsDb < -55 ? 0 : round1(0.4 * durScore + 0.35 * levelScore + 0.25 * clamp(voicedRatio * 100 / 0.6));
        // Each sound of the phonetic takes its share of the recording and of the word's letters.
        double[] segScore = new double[n];
        int[] letterSeg = new int[letters.length()];
        JsonArray split = new JsonArray(), ipa = new JsonArray();
        for (int k = 0; k < n; k++) {
            double segDb = 20 * Math.log10(Math.max(1e-9, Math.sqrt(segRms[k] / Math.max(1, segN[k]))));
            segScore[k] = rmsDb < -55 ? 0 : round1(0.5 * total + 0.5 * clamp((segDb + 45) / 30 * 100));
            int from = k * letters.length() / n, to = (k + 1) * letters.length() / n;
            for (int j = from; j < to; j++) letterSeg[j] = k;
            String phone = k < phones.size() ? phones.get(k) : "";
            split.add(Json.o("phonetic", phone, "score", String.valueOf(segScore[k]), "color", color(segScore[k]), "text", letters.substring(from, to)));
            ipa.add(Json.o("pronounce", phone, "audio_url", w == null ? "" : s.baseUrl() + "/audio/" + w.id + "-us.wav", "video_url", "",
                    "suggestion", segScore[k] >= 80 ? "这个音发得很标准，继续保持" : segScore[k] >= 60 ? "这个音不错，注意音量和口型" : "这个音偏弱，跟读示范音频再试一次"));
        }
        JsonArray spell = new JsonArray();
        int j = 0;
        for (char ch : text.toCharArray()) {
            double seg = Character.isLetter(ch) && j < letterSeg.length ? segScore[letterSeg[j++]] : total;
            spell.add(Json.o("spell", String.valueOf(ch), "color", color(seg)));
        }
        String phon = w == null ? "" : w.us;
        JsonArray detail = new JsonArray();
        detail.add(Json.o("vocabulary", text, "phonetics", phon, "color", color(total), "pronounce_ipa", ipa, "spell_detail", spell,
                "detail", Json.o("score", String.valueOf(total), "split", split)));
        return Json.o("score", total, "total_score", 100.0, "accuracy_score", round1(0.5 * durScore + 0.5 * levelScore),
                "word_detail", detail, "duration", Math.round(duration * 1000) / 1000.0, "input", input, "text", text);
    }

    private static final List<String> DIGRAPHS = List.of("eɪ", "aɪ", "ɔɪ", "əʊ", "oʊ", "aʊ", "ɪə", "eə", "ʊə", "tʃ", "dʒ");

    /** The sounds of a phonetic: stress marks dropped, length marks kept with their vowel, common digraphs kept whole. */
    static List<String> phonemes(String phonetic) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < phonetic.length(); i++) {
            char c = phonetic.charAt(i);
            if (c == 'ˈ' || c == 'ˌ' || c == '.' || c == ' ' || c == '(' || c == ')') continue;
            if (c == 'ː' && !out.isEmpty()) {
                out.set(out.size() - 1, out.get(out.size() - 1) + c);
            } else if (i + 1 < phonetic.length() && DIGRAPHS.contains(phonetic.substring(i, i + 2))) {
                out.add(phonetic.substring(i, ++i + 1));
            } else {
                out.add(String.valueOf(c));
            }
        }
        return out;
    }

    private static double clamp(double v) {
        return Math.max(0, Math.min(100, v));
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static String color(double score) {
        return score >= 80 ? "#2BB673" : score >= 60 ? "#F5A623" : "#E84C3D";
    }

    /* ------------------------------------------------------------------ routes */

    private Object upload(StubServer.Req r) {
        State.User u = r.user();
        if (!Shop.owns(st, u.id, "纠音大师")) throw new StubServer.ApiError(403, "correct_sound_not_purchased", "纠音需要装备「纠音大师」");
        StubServer.Part vocPart = r.parts().get("voc_id"), file = r.parts().get("file");
        if (vocPart == null || vocPart.text().isEmpty() || file == null) throw new StubServer.ApiError(400, "invalid_parameter", "缺少 voc_id 或录音文件");
        JsonObject cs = setting(u.id);
        if (Json.i(cs, "count", 0) >= Json.i(cs, "max_count", DAILY_MAX)) {
            throw new StubServer.ApiError(400, "correct_sound_quota_exceeded", "今天的纠音次数已用完");
        }
        String vocId = vocPart.text();
        WordData.Word w = s.words.byId.get(vocId);
        String spelling = w == null ? customSpelling(u.id, vocId) : w.spelling;
        if (spelling == null) throw new StubServer.ApiError(404, "vocabulary_not_found", "单词不存在");
        String fileUrl = s.storeFile("audio/wav", file.data, ".wav");
        JsonObject info = score(file.data, w, spelling, fileUrl);
        String t = StubServer.now();
        JsonObject rec = Json.o("id", StubServer.newId(), "voc_id", vocId, "is_release", false, "is_private", true, "creator", u.id,
                "score", Json.d(info, "score", 0), "score_info", info, "created_time", t, "release_time", null,
                "user_id_", u.id, "day_", LocalDate.now(Learner.ZONE).toString(), "file_", fileUrl);
        st.corrections.add(rec);
        setting(u.id).addProperty("updated_time", t);
        return Json.o("record", Json.o("id", Json.str(rec, "id"), "voc_id", vocId, "is_release", false, "is_private", true,
                "creator", u.id, "score", Json.d(info, "score", 0), "score_info", info, "created_time", t));
    }

    /** The spelling of a word of the user's own books, or null. */
    private String customSpelling(int uid, String vocId) {
        for (JsonObject b : st.customBooks.getOrDefault(uid, List.of())) {
            for (JsonObject ch : Json.objs(b, "chapters")) {
                for (JsonObject v : Json.objs(ch, "vocs")) if (vocId.equals(Json.str(v, "id"))) return Json.str(v, "spelling");
            }
        }
        return null;
    }

    private Object latest(StubServer.Req r) {
        State.User u = r.user();
        String vocId = r.q("voc_id");
        JsonObject found = null;
        for (JsonObject c : st.corrections) {
            if (Json.i(c, "user_id_", -1) == u.id && Json.bool(c, "deleted_") != Boolean.TRUE && vocId != null && vocId.equals(Json.str(c, "voc_id"))) found = c;
        }
        if (found == null) return Json.o("record", null);
        return Json.o("record", Json.o("id", Json.str(found, "id"), "thumbs_up_name", likerNames(found), "thumbs_up_num", likes(found).size(),
                "score_info", found.get("score_info"), "release_time", Json.str(found, "release_time") == null ? Json.str(found, "created_time") : Json.str(found, "release_time")));
    }

    private Object visibility(StubServer.Req r) {
        State.User u = r.user();
        JsonObject c = record(r.seg(1));
        if (Json.i(c, "user_id_", -1) != u.id) throw new StubServer.ApiError(403, "correct_sound_record_not_owner", "只能修改自己的纠音记录");
        Boolean priv = Json.bool(r.json(), "is_private");
        if (priv == null) throw new StubServer.ApiError(400, "invalid_parameter", "缺少 is_private");
        c.addProperty("is_private", priv);
        if (!priv && Json.bool(c, "is_release") != Boolean.TRUE) {
            c.addProperty("is_release", true);
            c.addProperty("release_time", StubServer.now());
        }
        return new JsonObject();
    }

    private JsonObject card(JsonObject c, State.User viewer) {
        State.User owner = st.users.get(Json.i(c, "user_id_", -1));
        return Json.o("id", Json.str(c, "id"), "user_id", Json.i(c, "user_id_", -1),
                "user_avatar", owner == null || owner.avatar == null ? "" : owner.avatar, "user_name", owner == null ? "已注销用户" : owner.name,
                "input", Json.str(c.getAsJsonObject("score_info"), "input"), "score", Json.d(c, "score", 0),
                "is_thumbs_up", likes(c).contains(viewer.id), "thumbs_up_name", likerNames(c), "thumbs_up_num", likes(c).size(),
                "is_mine", Json.i(c, "user_id_", -1) == viewer.id, "is_private", Json.bool(c, "is_private"));
    }

    private Object list(StubServer.Req r) {
        State.User u = r.user();
        String type = r.q("type") == null ? "ALL" : r.q("type"), vocId = r.q("voc_id"), sort = r.q("sort_type");
        List<JsonObject> found = new ArrayList<>();
        for (int i = st.corrections.size() - 1; i >= 0; i--) {
            JsonObject c = st.corrections.get(i);
            if (Json.bool(c, "deleted_") == Boolean.TRUE || (vocId != null && !vocId.equals(Json.str(c, "voc_id")))) continue;
            boolean mine = Json.i(c, "user_id_", -1) == u.id;
            boolean ok = switch (type) {
                case "PRIVATE" -> mine;
                case "THUMBS_UP" -> likes(c).contains(u.id) && (isPublic(c) || mine);
                case "ALL" -> isPublic(c);
                default -> throw new StubServer.ApiError(400, "invalid_parameter", "type 不正确");
            };
            if (ok) found.add(c);
        }
        if ("thumbs_up".equalsIgnoreCase(sort)) found.sort(Comparator.comparingInt((JsonObject c) -> likes(c).size()).reversed());
        else if ("score".equalsIgnoreCase(sort)) found.sort(Comparator.comparingDouble((JsonObject c) -> Json.d(c, "score", 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject c : Json.page(found, r.qInt("offset", 0), r.qInt("limit", 20))) out.add(card(c, u));
        return Json.o("total", found.size(), "list", out);
    }

    private Object thumbs(StubServer.Req r, boolean up) {
        State.User u = r.user();
        JsonObject b = r.json();
        String type = Json.str(b, "type") == null ? "CORRECT_SOUND_RECORD_THUMBS_UP" : Json.str(b, "type");
        if (!type.equals("CORRECT_SOUND_RECORD_THUMBS_UP")) throw new StubServer.ApiError(400, "thumbs_up_invalid_type", "不支持的点赞类型");
        String recId = Json.str(b, "value");
        if (recId == null) throw new StubServer.ApiError(400, "invalid_parameter", "缺少 value");
        JsonObject c = visible(recId, u);
        String key = Json.str(b, "key");
        if (key != null && !key.isBlank() && !key.equals(Json.str(c, "voc_id"))) throw new StubServer.ApiError(400, "invalid_parameter", "key 与记录的单词不一致");
        List<Integer> likes = likes(c);
        if (up && !likes.contains(u.id)) likes.add(u.id);
        if (!up) likes.remove((Integer) u.id);
        return new JsonObject();
    }

    private Object detail(StubServer.Req r) {
        State.User u = r.user();
        JsonObject c = visible(r.seg(1), u);
        State.User owner = st.users.get(Json.i(c, "user_id_", -1));
        JsonObject rec = Json.o("id", Json.str(c, "id"), "voc_id", Json.str(c, "voc_id"), "is_release", Json.bool(c, "is_release"),
                "is_private", Json.bool(c, "is_private"), "creator", Json.i(c, "creator", 0), "score", Json.d(c, "score", 0),
                "score_info", c.get("score_info"), "created_time", Json.str(c, "created_time"),
                "release_time", Json.str(c, "release_time") == null ? Json.str(c, "created_time") : Json.str(c, "release_time"));
        return Json.o("record", rec, "thumbs_up_name", likerNames(c), "thumbs_up_num", likes(c).size(), "is_thumbs_up", likes(c).contains(u.id),
                "is_mine", owner == u, "user_info", Json.o("name", owner == null ? "已注销用户" : owner.name, "avatar", owner == null || owner.avatar == null ? "" : owner.avatar));
    }

    private Object delete(StubServer.Req r) {
        State.User u = r.user();
        JsonObject c = record(r.seg(1));
        if (Json.i(c, "user_id_", -1) != u.id) throw new StubServer.ApiError(403, "correct_sound_record_not_owner", "只能删除自己的纠音记录");
        if (Json.bool(r.json(), "is_deleted") == Boolean.FALSE) return new JsonObject();
        c.addProperty("deleted_", true);
        st.correctLikes.remove(Json.str(c, "id"));
        return new JsonObject();
    }
}

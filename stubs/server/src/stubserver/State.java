/*
 * Stand-in for the app's backend, which can't be had here; written from the app's calls.
 * All server state; saved as JSON to DIR/state.json when a data dir is given.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {
    /** Without serializeNulls: a null JsonObject field would not read back. */
    private static final com.google.gson.Gson STORE = new com.google.gson.Gson();

    static final class User {
        int id;
        String name;
        String avatar;
        String email = "";
        String phone = "";
        boolean phoneVerified;
        String salt;
        String hash;
        boolean passwordBind;
        String wechatOpenId;
        JsonObject wechatOauth;
        JsonObject noviceTasks = new JsonObject();
        JsonObject profile = new JsonObject();
        String gender = "UNKNOWN";
        String createdTime;
    }

    static final class Sms {
        String code;
        long sentAt;
        long windowStart;
        int count;
    }

    static final class Blob {
        String type;
        String b64;
    }

    int nextUserId = 10001;
    Map<Integer, User> users = new LinkedHashMap<>();
    Map<String, Integer> tokens = new LinkedHashMap<>();
    Map<String, Sms> sms = new LinkedHashMap<>();
    String captchaAnswer;
    long captchaTime;
    Map<String, JsonObject> pendingOauth = new LinkedHashMap<>();
    Map<Integer, JsonObject> appSettings = new LinkedHashMap<>();
    Map<Integer, JsonObject> reminders = new LinkedHashMap<>();
    Map<Integer, JsonObject> devices = new LinkedHashMap<>();
    Map<Integer, JsonObject> wallets = new LinkedHashMap<>();
    Map<Integer, JsonObject> correctSettings = new LinkedHashMap<>();
    Map<Integer, List<String>> purchased = new LinkedHashMap<>();
    Map<Integer, List<JsonObject>> customBooks = new LinkedHashMap<>();
    List<JsonObject> credits = new ArrayList<>();
    List<JsonObject> coinOrders = new ArrayList<>();
    List<JsonObject> goodsOrders = new ArrayList<>();
    List<JsonObject> interpretations = new ArrayList<>();
    List<JsonObject> notes = new ArrayList<>();
    Map<String, List<Integer>> noteLikes = new LinkedHashMap<>();
    List<JsonObject> backups = new ArrayList<>();
    List<JsonObject> checkins = new ArrayList<>();
    List<JsonObject> challenges = new ArrayList<>();
    List<JsonObject> dailyRecords = new ArrayList<>();
    List<JsonObject> corrections = new ArrayList<>();
    Map<String, List<Integer>> correctLikes = new LinkedHashMap<>();
    List<JsonObject> logs = new ArrayList<>();
    List<JsonObject> feedbacks = new ArrayList<>();
    Map<String, Blob> files = new LinkedHashMap<>();
    /** The origin the stored file URLs were handed out under. */
    String baseUrl;

    User userByPhone(String phone) {
        if (phone == null || phone.isBlank()) return null;
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User userByOpenId(String openId) {
        for (User u : users.values()) if (openId.equals(u.wechatOpenId)) return u;
        return null;
    }

    /** The saved state, with file URLs moved to this run's origin; a new state without one. */
    static State load(Path dir, String baseUrl) {
        State s = null;
        if (dir != null) {
            Path f = dir.resolve("state.json");
            if (Files.isRegularFile(f)) {
                try {
                    String text = Files.readString(f, StandardCharsets.UTF_8);
                    State old = STORE.fromJson(text, State.class);
                    if (old.baseUrl != null && !old.baseUrl.equals(baseUrl)) {
                        text = text.replace("\"" + old.baseUrl + "/", "\"" + baseUrl + "/");
                    }
                    s = STORE.fromJson(text, State.class);
                    StubServer.log("[server] state loaded from " + f);
                } catch (Exception e) {
                    StubServer.log("[server] cannot read " + f + ": " + e + " (starting empty)");
                }
            }
        }
        if (s == null) s = new State();
        s.baseUrl = baseUrl;
        return s;
    }

    void save(Path dir) {
        if (dir == null) return;
        try {
            Files.createDirectories(dir);
            Path tmp = dir.resolve("state.json.tmp");
            Files.writeString(tmp, STORE.toJson(this), StandardCharsets.UTF_8);
            Files.move(tmp, dir.resolve("state.json"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (Exception e) {
            StubServer.log("[server] cannot save state: " + e);
        }
    }
}

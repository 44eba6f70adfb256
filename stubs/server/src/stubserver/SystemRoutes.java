/*
 * Stand-in for the app's backend, which can't be had here; written from the app's calls.
 * System calls: liveness, start-up check, A/B flags, live config, online dictionaries, more
 * products (the "apps" of data/wordbooks.json), stored files; and the web pages (see Pages).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

final class SystemRoutes {
    static final String DICTIONARIES_UPDATED = "2026-01-01T00:00:00.000Z";
    static final String PROTOCOL_UPDATED = "2026-01-01T00:00:00.000Z";
    static final List<String> NOTE_TYPES = List.of("词根词缀", "谐音联想", "例句", "近反义词", "其他");
    /** {id, name, url template} of the online dictionaries; {word} is replaced by the word. */
    static final String[][] DICTIONARIES = {
            {"youdao", "有道词典", "https://dict.youdao.com/result?word={word}&lang=en", "%20"},
            {"bing", "必应词典", "https://cn.bing.com/dict/search?q={word}", "+"},
            {"cambridge", "剑桥词典", "https://dictionary.cambridge.org/zhs/词典/英语-汉语-简体/{word}", "-"},
            {"collins", "柯林斯词典", "https://www.collinsdictionary.com/dictionary/english/{word}", "-"},
            {"merriam", "韦氏词典", "https://www.merriam-webster.com/dictionary/{word}", "%20"},
    };

    private final StubServer s;
    private final State st;

    SystemRoutes(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    void register() {
        s.route("GET", "/system/alive", r -> Json.o("alive", true));
        s.route("POST", "/system/check", this::check);
        s.route("GET", "/abtest", this::abtest);
        s.route("GET", "/live-config", r -> Json.o("name", "android_version_audit",
                "value", Json.o("android", auditVersions()), "updated_time", DICTIONARIES_UPDATED));
        s.route("GET", "/more-products", r -> Json.o("apps", apps()));
        s.route("GET", "/dictionaries", this::dictionaries);
        s.route("GET", "/files/([^/]+)", r -> s.serveFile(r.seg(1)));
        s.route("GET", "/static/(?:dict|app)-icon/([a-z]+)-(light|dark)\\.png", this::icon);
        new Pages(s).register();
    }

    /** App versions under store review: -Dstubserver.auditVersions=1.2.3,1.2.4 (normally none). */
    private static List<String> auditVersions() {
        String p = System.getProperty("stubserver.auditVersions", "");
        List<String> out = new ArrayList<>();
        for (String v : p.split(",")) if (!v.isBlank()) out.add(v.trim());
        return out;
    }

    /** Notifications of the message centre: system notices, plus the welcome message of this user (may be null). */
    static List<JsonObject> notifications(State.User u) {
        List<JsonObject> out = new ArrayList<>();
        out.add(Json.o("title", "系统公告", "content", "词书数据已更新，新增大学英语六级核心词。", "time", DICTIONARIES_UPDATED));
        if (u != null) out.add(Json.o("title", "欢迎", "content", "欢迎使用！完成新手任务和每日一题可以获得炭币。", "time", u.createdTime));
        out.sort((a, b) -> Json.str(b, "time").compareTo(Json.str(a, "time")));
        return out;
    }

    private Object check(StubServer.Req r) {
        State.User u = r.user();
        JsonObject b = r.json();
        Instant since = StubServer.parseIso(Json.str(b, "dictionary_updated_time"));
        JsonObject dict = null;
        if (since == null || StubServer.parseIso(DICTIONARIES_UPDATED).isAfter(since)) {
            JsonArray list = new JsonArray();
            for (String[] d : DICTIONARIES) {
                list.add(Json.o("dictionary_icon", Json.o("dark", s.baseUrl() + "/static/dict-icon/" + d[0] + "-dark.png",
                                "light", s.baseUrl() + "/static/dict-icon/" + d[0] + "-light.png"),
                        "dictionary_id", d[0], "dictionary_name", d[1], "nick_name", d[1].replace("词典", ""),
                        "placeholder", "{word}", "query_format", d[2], "space_replacement", d[3]));
            }
            dict = Json.o("dictionaries", list, "updated_time", DICTIONARIES_UPDATED);
        }
        Instant lastRead = StubServer.parseIso(Json.str(b, "last_read_notification_time"));
        boolean fresh = false;
        for (JsonObject n : notifications(u)) {
            Instant t = StubServer.parseIso(Json.str(n, "time"));
            if (lastRead == null || (t != null && t.isAfter(lastRead))) fresh = true;
        }
        return Json.o("dictionary", dict, "server_probe", Json.o("ggl_enabled", false, "wx_enabled", true, "nm_enabled", true),
                "user", Accounts.core(u), "protocol_updated_time", PROTOCOL_UPDATED, "note_types", NOTE_TYPES,
                "new_notification", fresh);
    }

    /** Flags split users into groups by their id, so one user always sees the same group. */
    private Object abtest(StubServer.Req r) {
        int id = r.user().id;
        return Json.o("show_guide_prompt", id % 2 == 0, "show_long_press_guide_prompt", (id / 2) % 2 == 0,
                "show_guide_prompt_without_red_dot", (id / 4) % 2 == 0, "show_notification", true, "show_ai_tools", (id / 8) % 2 == 0);
    }

    /** The more-products apps of the data file, each with its drawn logo. */
    private JsonArray apps() {
        JsonArray out = new JsonArray();
        for (JsonObject a : Json.objs(s.words.raw, "apps")) {
            JsonObject app = a.deepCopy();
            app.addProperty("logo_url", s.baseUrl() + "/static/app-icon/" + Json.str(a, "id") + "-light.png");
            out.add(app);
        }
        return out;
    }

    private Object dictionaries(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (String[] d : DICTIONARIES) {
            list.add(Json.o("id", d[0], "display_name", d[1], "url", d[2], "space_replacement", d[3], "place_holder", "{word}", "visible", true));
        }
        return Json.o("list", list);
    }

    private Object icon(StubServer.Req r) throws Exception {
        String id = r.seg(1);
        String name = null;
        for (String[] d : DICTIONARIES) if (d[0].equals(id)) name = d[1];
        for (JsonObject a : Json.objs(s.words.raw, "apps")) if (Json.str(a, "id").equals(id)) name = Json.str(a, "title");
        if (name == null) throw new StubServer.ApiError(404, "file_not_found", "图标不存在");
        boolean dark = r.seg(2).equals("dark");
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(dark ? new Color(0x3A3F47) : new Color(0x2F80ED));
        g.fillRoundRect(0, 0, 96, 96, 24, 24);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 56));
        String letter = id.substring(0, 1).toUpperCase();
        g.drawString(letter, 48 - g.getFontMetrics().stringWidth(letter) / 2, 68);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StubServer.Raw(200, "image/png", out.toByteArray());
    }
}

/*
 * Stand-in for the app's backend, which can't be had here; written from the app's calls.
 * Accounts: phone + password + SMS code, image captcha, WeChat sign-in stand-in, profile, avatar,
 * password / phone changes, account removal.
 * SMS codes are "sent" by writing them to the server log: "[sms] to PHONE: code NNNNNN".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

final class Accounts {
    /** The WeChat open-platform app id this stand-in hands out. */
    static final String WX_APPID = "wx7a3f0c5d2e9b1846";
    static final long SMS_VALID_MS = 10 * 60_000L;
    static final int SEND_INTERVAL_S = 60;
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final StubServer s;
    private final State st;

    Accounts(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    void register() {
        s.route("POST", "/users/login", this::login);
        s.route("POST", "/oauths/login", this::loginByWechat);
        s.route("GET", "/oauths/wechat", r -> Json.o("oauth", wxOauth(null, null)));
        s.route("DELETE", "/users/me", this::closeByWechat);
        s.route("POST", "/users/register", this::registerUser);
        s.route("POST", "/verifycodes", r -> sendCode(r.q("identity"), r.q("captcha")));
        s.route("POST", "/users/me/verify-password", this::verifyPassword);
        s.route("GET", "/captcha", r -> Json.o("captcha", captcha()));
        s.route("POST", "/users/reset-password", this::resetPassword);
        s.route("PUT", "/users/me/password", this::alterPassword);
        s.route("POST", "/users/me/password", this::bindPassword);
        s.route("POST", "/users/me/phone", this::bindPhone);
        s.route("PUT", "/users/me/phone", this::updatePhone);
        s.route("POST", "/oauths/register", this::registerThirdParty);
        s.route("POST", "/oauths/verifycodes", r -> {
            Integer wx = r.str("oauth_id") == null ? null : st.tokens.get(r.str("oauth_id"));
            if (wx == null || !st.users.containsKey(wx)) throw new StubServer.ApiError(401, "oauth_invalid_token", "微信登录已失效，请重新登录");
            return sendCode(r.str("identity"), r.q("captcha"));
        });
        s.route("POST", "/users/me/oauths", this::bindWechat);
        s.route("GET", "/users/me", r -> Json.o("user", core(r.user())));
        s.route("PUT", "/users/me/profile", this::updateProfile);
        s.route("PUT", "/users/me/avatar", this::uploadAvatar);
        s.route("GET", "/study-targets", r -> Json.o("targets",
                List.of("中考", "高考", "四级", "六级", "考研", "专升本", "雅思", "托福", "GRE", "日常积累")));
        s.route("GET", "/users", this::publicUsers);
    }

    /* ------------------------------------------------------------------ user core */

    static JsonObject core(State.User u) {
        JsonObject tasks = new JsonObject();
        for (String t : List.of("first_complete_learn", "first_spelling_mode", "first_query_word", "activate_tan_exam",
                "activate_tan_list", "first_long_press_list_button", "first_add_new_or_familiar_word",
                "first_change_display_mode", "first_selecting_mode", "first_change_order_of_vocs")) {
            tasks.addProperty(t, Json.bool(u.noviceTasks, t) == Boolean.TRUE);
        }
        JsonArray oauths = new JsonArray();
        if (u.wechatOauth != null) oauths.add(u.wechatOauth);
        return Json.o("id", u.id, "name", u.name, "avatar", u.avatar, "email", u.email, "email_verified", false,
                "phone", u.phone, "phone_verified", u.phoneVerified, "password_bind", u.passwordBind,
                "oauths", oauths, "novice_tasks", tasks,
                "profile", Json.o("education_level", Json.str(u.profile, "education_level"),
                        "study_target_type", Json.str(u.profile, "study_target_type"),
                        "study_target", Json.str(u.profile, "study_target")));
    }

    private State.User newUser(String phone) {
        State.User u = new State.User();
        u.id = st.nextUserId++;
        u.phone = phone == null ? "" : phone;
        u.phoneVerified = !u.phone.isEmpty();
        u.name = u.phone.length() == 11 ? "用户" + u.phone.substring(7) : "用户" + u.id;
        u.createdTime = StubServer.now();
        st.users.put(u.id, u);
        StubServer.log("[account] created user " + u.id + (u.phone.isEmpty() ? "" : " phone " + u.phone));
        return u;
    }

    String issueToken(State.User u) {
        String t = StubServer.randomHex(24);
        st.tokens.put(t, u.id);
        return t;
    }

    private void revokeTokens(int userId) {
        st.tokens.values().removeIf(id -> id == userId);
    }

    /** Closes the account: its tokens, settings, coins, goods, books and learner data go with it. */
    private void deleteUser(State.User u) {
        int id = u.id;
        revokeTokens(id);
        st.users.remove(id);
        for (java.util.Map<Integer, ?> m : List.of(st.appSettings, st.reminders, st.devices, st.wallets, st.correctSettings,
                st.purchased, st.customBooks)) {
            m.remove(id);
        }
        for (List<JsonObject> list : List.of(st.credits, st.coinOrders, st.goodsOrders, st.checkins, st.challenges, st.dailyRecords, st.notes)) {
            list.removeIf(o -> Json.i(o, "user_id", -1) == id);
        }
        for (List<JsonObject> list : List.of(st.interpretations, st.backups, st.corrections)) {
            list.removeIf(o -> {
                if (Json.i(o, "user_id_", -1) != id) return false;
                for (String k : List.of("path", "file_")) {
                    String url = Json.str(o, k);
                    if (url != null) st.files.remove(url.substring(url.lastIndexOf('/') + 1));
                }
                return true;
            });
        }
        st.noteLikes.values().forEach(l -> l.remove((Integer) id));
        st.correctLikes.values().forEach(l -> l.remove((Integer) id));
        if (u.avatar != null) st.files.remove(u.avatar.substring(u.avatar.lastIndexOf('/') + 1));
        StubServer.log("[account] closed user " + id);
    }

    private JsonObject logIn(State.User u) {
        return Json.o("token", issueToken(u), "user", core(u));
    }

    /* ------------------------------------------------------------------ passwords */

    static String hash(String salt, String password) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 20000, 256);
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(h);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setPassword(State.User u, String password) {
        u.salt = StubServer.randomHex(16);
        u.hash = hash(u.salt, password);
        u.passwordBind = true;
    }

    private static boolean checkPassword(State.User u, String password) {
        if (u.hash == null || password == null) return false;
        return MessageDigest.isEqual(u.hash.getBytes(StandardCharsets.UTF_8),
                hash(u.salt, password).getBytes(StandardCharsets.UTF_8));
    }

    private static void validatePassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new StubServer.ApiError(400, "user_invalid_password_length", "密码长度应为 6-20 位");
        }
        if (!password.matches("[\\x21-\\x7e]+")) {
            throw new StubServer.ApiError(400, "user_invalid_password_format", "密码只能包含字母、数字和符号");
        }
    }

    private static void validatePhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError(400, "user_invalid_phone_format", "手机号格式不正确");
        }
    }

    /* ------------------------------------------------------------------ SMS codes and captcha */

    private JsonObject sendCode(String identity, String captcha) {
        validatePhone(identity);
        long now = System.currentTimeMillis();
        State.Sms sms = st.sms.computeIfAbsent(identity, k -> new State.Sms());
        if (now - sms.windowStart > 3_600_000L) {
            sms.windowStart = now;
            sms.count = 0;
        }
        // A third send within the hour, or a resend inside the interval, needs the image captcha.
        boolean needCaptcha = sms.count >= 2 || (sms.sentAt > 0 && now - sms.sentAt < SEND_INTERVAL_S * 1000L);
        if (needCaptcha) {
            boolean ok = captcha != null && st.captchaAnswer != null
                    && now - st.captchaTime < 5 * 60_000L
                    && captcha.trim().equalsIgnoreCase(st.captchaAnswer);
            if (!ok) {
                throw new StubServer.ApiError(400, "verifycode_captcha_required",
                        captcha == null ? "请输入图形验证码" : "图形验证码错误");
            }
            st.captchaAnswer = null; // one use only
        }
        sms.code = String.format("%06d", StubServer.RANDOM.nextInt(1_000_000));
        sms.sentAt = now;
        sms.count++;
        s.smsSent(identity, sms.code);
        return Json.o("send_time", StubServer.now(), "send_interval", SEND_INTERVAL_S);
    }

    /** Checks the SMS code of this phone; a code works once. */
    private void checkCode(String phone, String code) {
        State.Sms sms = phone == null ? null : st.sms.get(phone);
        if (code == null || code.isBlank() || sms == null || sms.code == null
                || System.currentTimeMillis() - sms.sentAt > SMS_VALID_MS || !sms.code.equals(code.trim())) {
            throw new StubServer.ApiError(400, "verifycode_invalid_code", "验证码错误或已过期");
        }
        sms.code = null;
    }

    private String captcha() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(CAPTCHA_CHARS.charAt(StubServer.RANDOM.nextInt(CAPTCHA_CHARS.length())));
        String answer = sb.toString();
        int w = 120, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(120 + StubServer.RANDOM.nextInt(100), 120 + StubServer.RANDOM.nextInt(100), 120 + StubServer.RANDOM.nextInt(100)));
            g.setStroke(new BasicStroke(1.2f));
            g.drawLine(StubServer.RANDOM.nextInt(w), StubServer.RANDOM.nextInt(h), StubServer.RANDOM.nextInt(w), StubServer.RANDOM.nextInt(h));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < answer.length(); i++) {
            AffineTransform old = g.getTransform();
            g.translate(12 + i * 26, 33);
            g.rotate((StubServer.RANDOM.nextDouble() - 0.5) * 0.6);
            g.setColor(new Color(StubServer.RANDOM.nextInt(90), StubServer.RANDOM.nextInt(90), 60 + StubServer.RANDOM.nextInt(120)));
            g.drawString(String.valueOf(answer.charAt(i)), 0, 0);
            g.setTransform(old);
        }
        for (int i = 0; i < 80; i++) img.setRGB(StubServer.RANDOM.nextInt(w), StubServer.RANDOM.nextInt(h), 0x888888);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        st.captchaAnswer = answer;
        st.captchaTime = System.currentTimeMillis();
        StubServer.log("[captcha] new captcha, answer " + answer);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /* ------------------------------------------------------------------ routes */

    private Object login(StubServer.Req r) {
        String identity = r.str("identity"), password = r.str("password");
        if (identity == null || identity.isBlank()) throw new StubServer.ApiError(400, "user_invalid_account", "请输入手机号");
        State.User u = st.userByPhone(identity.trim());
        if (u == null) throw new StubServer.ApiError(404, "user_not_found", "该手机号未注册");
        if (!checkPassword(u, password)) throw new StubServer.ApiError(400, "user_invalid_password", "密码错误");
        return logIn(u);
    }

    private Object registerUser(StubServer.Req r) {
        String identity = r.str("identity"), password = r.str("password"), code = r.str("code");
        State.User current = r.userOrNull();
        if (current != null && (code == null || code.isBlank())) {
            // Signed-in call without a code: the account-removal screen confirms the password of
            // its own phone, and the account is closed.
            if (identity == null || !identity.trim().equals(current.phone)) {
                throw new StubServer.ApiError(400, "user_invalid_account", "账号与当前登录账号不一致");
            }
            if (!checkPassword(current, password)) throw new StubServer.ApiError(400, "user_invalid_password", "密码错误");
            JsonObject user = core(current);
            deleteUser(current);
            return Json.o("token", "", "user", user);
        }
        validatePhone(identity);
        if (st.userByPhone(identity) != null) throw new StubServer.ApiError(400, "user_duplicate_account", "该手机号已注册");
        if (password != null && !password.isEmpty()) validatePassword(password);
        checkCode(identity, code);
        State.User u = newUser(identity);
        if (password != null && !password.isEmpty()) setPassword(u, password);
        return logIn(u);
    }

    private Object verifyPassword(StubServer.Req r) {
        State.User u = r.user();
        String identity = r.str("identity");
        if (identity != null && !identity.isBlank() && !identity.trim().equals(u.phone)) {
            throw new StubServer.ApiError(400, "user_invalid_account", "账号与当前登录账号不一致");
        }
        if (!checkPassword(u, r.str("password"))) throw new StubServer.ApiError(400, "user_invalid_password", "密码错误");
        return Json.o("user", core(u));
    }

    private Object resetPassword(StubServer.Req r) {
        String identity = r.str("identity"), password = r.str("password");
        validatePhone(identity);
        State.User u = st.userByPhone(identity);
        if (u == null) throw new StubServer.ApiError(404, "user_not_found", "该手机号未注册");
        validatePassword(password);
        checkCode(identity, r.str("code"));
        setPassword(u, password);
        revokeTokens(u.id);
        return Json.o("token", issueToken(u));
    }

    private Object alterPassword(StubServer.Req r) {
        State.User u = r.user();
        if (!checkPassword(u, r.str("old_password"))) throw new StubServer.ApiError(400, "user_invalid_password", "原密码错误");
        validatePassword(r.str("new_password"));
        setPassword(u, r.str("new_password"));
        return new JsonObject();
    }

    private Object bindPassword(StubServer.Req r) {
        State.User u = r.user();
        String p = r.str("password"), rp = r.str("repeat_password");
        if (u.passwordBind) throw new StubServer.ApiError(400, "user_password_already_bound", "已设置过密码，请使用修改密码");
        validatePassword(p);
        if (!p.equals(rp)) throw new StubServer.ApiError(400, "user_password_not_match", "两次输入的密码不一致");
        setPassword(u, p);
        return new JsonObject();
    }

    private Object bindPhone(StubServer.Req r) {
        State.User u = r.user();
        String phone = r.str("identity");
        validatePhone(phone);
        if (!u.phone.isEmpty() && !u.phone.equals(phone)) {
            throw new StubServer.ApiError(400, "user_phone_already_bound", "已绑定手机号，请使用更换手机号");
        }
        State.User other = st.userByPhone(phone);
        if (other != null && other != u) throw new StubServer.ApiError(400, "user_duplicate_account", "该手机号已被其他账号绑定");
        checkCode(phone, r.str("code"));
        u.phone = phone;
        u.phoneVerified = true;
        return Json.o("user", core(u));
    }

    private Object updatePhone(StubServer.Req r) {
        State.User u = r.user();
        String oldPhone = r.str("old_identity"), newPhone = r.str("new_identity");
        if (oldPhone == null || !oldPhone.equals(u.phone)) {
            throw new StubServer.ApiError(400, "verifycode_invalid_receiver", "原手机号与当前账号不一致");
        }
        validatePhone(newPhone);
        State.User other = st.userByPhone(newPhone);
        if (other != null) throw new StubServer.ApiError(400, "user_duplicate_account", "该手机号已被其他账号绑定");
        checkCode(newPhone, r.str("code"));
        u.phone = newPhone;
        u.phoneVerified = true;
        return Json.o("user", core(u));
    }

    private Object updateProfile(StubServer.Req r) {
        State.User u = r.user();
        JsonObject p = Json.obj(r.json(), "profile");
        if (p == null) throw new StubServer.ApiError(400, "invalid_parameter", "缺少 profile");
        List<String> levels = List.of("PUPIL", "JUNIOR_HIGH_AND_HIGH_SCHOOL_STUDENT", "COLLEGE_STUDENT", "POSTGRADUATE", "STAFF", "FREELANCE");
        String level = Json.str(p, "education_level"), type = Json.str(p, "study_target_type");
        if (level != null && !levels.contains(level)) throw new StubServer.ApiError(400, "invalid_parameter", "学历取值不正确");
        if (type != null && !List.of("EXAM", "IMPROVEMENT").contains(type)) throw new StubServer.ApiError(400, "invalid_parameter", "学习目标类型不正确");
        for (String k : List.of("education_level", "study_target_type", "study_target")) {
            if (p.has(k)) u.profile.add(k, p.get(k));
        }
        return Json.o("user", core(u));
    }

    private Object uploadAvatar(StubServer.Req r) {
        State.User u = r.user();
        StubServer.Part part = r.parts().get("avatar"), name = r.parts().get("name");
        if (name != null) {
            // The nickname screen sends its new name as a "name" part.
            if (name.text().isEmpty()) throw new StubServer.ApiError(400, "invalid_parameter", "昵称不能为空");
            if (name.text().length() > 20) throw new StubServer.ApiError(400, "invalid_parameter", "昵称最多 20 个字符");
            u.name = name.text();
            if (part == null) return Json.o("user", core(u));
        }
        if (part == null || part.data.length == 0) throw new StubServer.ApiError(400, "invalid_parameter", "缺少头像文件");
        String type = part.type == null || !part.type.startsWith("image/") ? guessImage(part.data) : part.type;
        if (type == null) throw new StubServer.ApiError(400, "invalid_image", "头像必须是图片");
        if (u.avatar != null) st.files.remove(u.avatar.substring(u.avatar.lastIndexOf('/') + 1));
        u.avatar = s.storeFile(type, part.data, type.endsWith("png") ? ".png" : ".jpg");
        return Json.o("user", core(u));
    }

    private static String guessImage(byte[] d) {
        if (d.length > 4 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 3 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) return "image/jpeg";
        if (d.length > 12 && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return "image/webp";
        return null;
    }

    private Object publicUsers(StubServer.Req r) {
        r.user();
        JsonArray users = new JsonArray();
        String ids = r.q("ids");
        if (ids != null) {
            for (String id : ids.split(",")) {
                try {
                    State.User u = st.users.get(Integer.parseInt(id.trim()));
                    if (u != null) users.add(Json.o("id", u.id, "avatar", u.avatar == null ? "" : u.avatar, "name", u.name, "gender", u.gender));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return Json.o("users", users);
    }

    /* ------------------------------------------------------------------ WeChat stand-in */

    /** WeChat has no service here: a code stands for the WeChat identity derived from it. */
    private static String openIdOf(String code) throws Exception {
        if (code == null || code.isBlank()) throw new StubServer.ApiError(400, "oauth_invalid_code", "微信授权码无效");
        byte[] h = MessageDigest.getInstance("SHA-256").digest(code.trim().getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder("o");
        for (int i = 0; i < 14; i++) sb.append(String.format("%02x", h[i]));
        return sb.toString();
    }

    private JsonObject wxOauth(String openId, State.User u) {
        return Json.o("id", openId == null ? "wechat" : StubServer.newId(), "type", "WECHAT", "appid", WX_APPID,
                "oauthid", openId == null ? "" : openId, "oauthid2", openId == null ? "" : "u" + openId.substring(1),
                "username", u == null ? "" : "微信用户" + u.id, "gender", "UNKNOWN",
                "created_time", StubServer.now(), "avatar", null, "public_account_open_id", null);
    }

    private void checkAppId(String appid) {
        if (appid != null && !appid.isBlank() && !appid.equals(WX_APPID)) {
            throw new StubServer.ApiError(400, "oauth_invalid_appid", "微信 AppID 不正确");
        }
    }

    private Object loginByWechat(StubServer.Req r) throws Exception {
        checkAppId(r.str("appid"));
        String openId = openIdOf(r.str("code"));
        State.User u = st.userByOpenId(openId);
        if (u == null) {
            u = newUser("");
            u.name = "微信用户" + u.id;
            u.wechatOpenId = openId;
            u.wechatOauth = wxOauth(openId, u);
        }
        return Json.o("user", core(u), "token", issueToken(u));
    }

    private Object closeByWechat(StubServer.Req r) throws Exception {
        State.User u = r.user();
        checkAppId(r.str("appid"));
        String openId = openIdOf(r.str("code"));
        if (u.wechatOpenId != null && !u.wechatOpenId.equals(openId)) {
            throw new StubServer.ApiError(400, "oauth_not_match", "授权的微信与当前账号绑定的微信不一致");
        }
        deleteUser(u);
        return new JsonObject();
    }

    private Object bindWechat(StubServer.Req r) throws Exception {
        State.User u = r.user();
        if (!"WECHAT".equals(r.q("type"))) throw new StubServer.ApiError(400, "oauth_invalid_type", "不支持的第三方类型");
        checkAppId(r.q("appid"));
        String openId = openIdOf(r.str("code"));
        State.User other = st.userByOpenId(openId);
        if (other != null && other != u) {
            throw new StubServer.ApiError(400, "oauth_duplicate_bind", "该微信已绑定其他账号");
        }
        if (u.wechatOpenId != null && !u.wechatOpenId.equals(openId)) {
            throw new StubServer.ApiError(400, "oauth_duplicate_bind", "当前账号已绑定其他微信");
        }
        u.wechatOpenId = openId;
        if (u.wechatOauth == null) u.wechatOauth = wxOauth(openId, u);
        JsonArray oauths = new JsonArray();
        oauths.add(u.wechatOauth);
        return Json.o("user", Json.o("oauths", oauths));
    }

    /** Finishes a WeChat sign-in that has no phone: oauth_id is the token of that sign-in. */
    private Object registerThirdParty(StubServer.Req r) {
        String phone = r.str("identity"), oauthToken = r.str("oauth_id"), password = r.str("password"), code = r.str("code");
        Integer wxUserId = oauthToken == null ? null : st.tokens.get(oauthToken);
        State.User wx = wxUserId == null ? null : st.users.get(wxUserId);
        if (wx == null || wx.wechatOpenId == null) throw new StubServer.ApiError(401, "oauth_invalid_token", "微信登录已失效，请重新登录");
        validatePhone(phone);
        State.User target = st.userByPhone(phone);
        if (target == null) {
            validatePassword(password);
            checkCode(phone, code);
            wx.phone = phone;
            wx.phoneVerified = true;
            wx.name = "用户" + phone.substring(7);
            setPassword(wx, password);
            return logIn(wx);
        }
        if (target == wx) return logIn(wx);
        // The bind screen (with a code) is told the phone is registered; its bind-registered screen
        // binds with the account's password.
        if (code != null && !code.isBlank()) throw new StubServer.ApiError(400, "user_duplicate_account", "该手机号已注册");
        if (target.wechatOpenId != null) throw new StubServer.ApiError(400, "oauth_duplicate_bind", "该手机号已绑定其他微信");
        if (!checkPassword(target, password)) throw new StubServer.ApiError(400, "user_invalid_password", "密码错误");
        // Move the WeChat identity onto the phone account; the phone-less stand-in account goes.
        target.wechatOpenId = wx.wechatOpenId;
        target.wechatOauth = wx.wechatOauth;
        if (wx.phone.isEmpty()) deleteUser(wx);
        else {
            wx.wechatOpenId = null;
            wx.wechatOauth = null;
        }
        return logIn(target);
    }
}

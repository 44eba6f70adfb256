/*
 * Stand-in for the app's backend, which can't be had here; written from the app's calls.
 * The web pages the app opens from ApiConfig.getBaseUrl() (/public/…, /pages/…), in their plainest
 * working form. Pages reach the app through its JS interface "Memo" (core/base/webview/CommonJsInterface):
 * Memo.postMessage('{"module":"common","method":…,"params":{…}}') answers {"ok":true,"data":…}.
 * Methods used here: setTitle {title}, toast {message}, copy {content, message}, selectGood {good_id},
 * openTreasure {id}, openUrl {url}, setNavButtons {buttons, callback}, loading, alert, getEnv,
 * listModuleMethod, getStatusBarHeight, refresh. The bridge hands pages no token, so a page shows
 * personal data only when the app puts ?token= in its URL (/pages/help).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class Pages {
    static final String BRIDGE_JS = """
            function parseMaybe(v) { try { return typeof v === 'string' ? JSON.parse(v) : v; } catch (e) { return null; } }
            function bridge(method, params) {
              var M = window.Memo;
              if (!M || typeof M.postMessage !== 'function') { console.log('no app bridge for ' + method); return null; }
              var r = parseMaybe(M.postMessage(JSON.stringify({module: 'common', method: method, params: params || {}})));
              if (!r || r.ok === false) { console.log('bridge ' + method + ' failed: ' + JSON.stringify(r)); return null; }
              return r.data;
            }
            function accessToken() { return new URLSearchParams(location.search).get('token') || ''; }
            function api(method, path, body) {
              var h = {'Content-Type': 'application/json'}, t = accessToken();
              if (t) h['Authorization'] = 'Bearer ' + t;
              return fetch(path, {method: method, headers: h, body: body ? JSON.stringify(body) : undefined})
                .then(function (r) { return r.json().then(function (j) { if (!r.ok) throw (j.errors && j.errors[0]) || {message: r.status}; return j.data; }); });
            }
            function esc(s) { return String(s == null ? '' : s).replace(/[&<>"]/g, function (c) { return {'&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;'}[c]; }); }
            document.addEventListener('DOMContentLoaded', function () { bridge('setTitle', {title: document.title}); });
            """;

    private static final String CSS = """
            body{font-family:sans-serif;margin:0;padding:16px;line-height:1.6;color:#222;background:#fff}
            h1{font-size:20px;margin:0 0 12px}h2{font-size:17px;margin:18px 0 8px}
            .card{border:1px solid #ddd;border-radius:8px;padding:12px;margin:10px 0}
            button{background:#2f80ed;color:#fff;border:0;border-radius:6px;padding:10px 16px;font-size:15px}
            button:disabled{background:#aaa}.muted{color:#777;font-size:13px}.ok{color:#2bb673}.warn{color:#e84c3d}
            a{color:#2f80ed}ul{padding-left:20px}
            """;

    private final StubServer s;
    private final State st;

    Pages(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    static StubServer.Raw page(String title, String body, String script) {
        return StubServer.html("<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>" + CSS + "</style><script>" + BRIDGE_JS + "</script></head><body>" + body
                + (script == null ? "" : "<script>" + script + "</script>") + "</body></html>");
    }

    static String esc(String v) {
        if (v == null) return "";
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    void register() {
        for (Map.Entry<String, String[]> e : PUBLIC.entrySet()) {
            String[] p = e.getValue();
            s.route("GET", "/public/" + e.getKey().replace(".", "\\.") , r -> page(p[0], "<h1>" + esc(p[0]) + "</h1>" + p[1], null));
        }
        s.route("GET", "/pages/help", this::help);
        s.route("GET", "/pages/close", r -> page("注销账号", """
                <h1>注销账号</h1>
                <div class="card"><p>注销后，账号的学习数据、炭币、已解锁的装备、妙记和纠音记录都会被删除，且无法恢复。</p>
                <p>注销前需要验证身份：绑定了手机号的账号可用「手机号 + 密码」验证，绑定了微信的账号可用微信授权验证。</p></div>
                <p>点击右上角「申请注销」选择验证方式。</p>""",
                // The app's removal screen answers this button with its own verification sheet.
                "bridge('setNavButtons',{buttons:[{id:'cancel_account',text:'申请注销',text_color:'#E84C3D',folded:false}],callback:''});"));
        s.route("GET", "/pages/treasure-box", this::treasureBox);
        s.route("GET", "/pages/correct-sound-report/([^/]+)", this::correctReport);
        s.route("GET", "/pages/check-in-challenge", this::challenge);
        s.route("GET", "/pages/classroom/novice-article", r -> page("新手课堂", """
                <h1>新手课堂：三步开始背单词</h1>
                <h2>1. 选择词书</h2><p>在「选择词书」里按考试或年级挑一本，也可以导入自己的 Excel / TXT 单词表。</p>
                <h2>2. 制定计划</h2><p>每天学习若干个单词列表，系统按记忆曲线安排复习。</p>
                <h2>3. 多种模式</h2><p>浏览、听写、拼写、选择四种模式轮换使用，遇到熟词可一键标熟。</p>
                <p class="muted">完成新手任务可以获得炭币奖励。</p>""", null));
        s.route("GET", "/pages/english-assistants", r -> page("英语助手", """
                <h1>英语助手</h1>
                <div class="card"><b>查词</b><p>长按单词即可查询，支持多个在线词典。</p></div>
                <div class="card"><b>妙记</b><p>为难记的单词写下联想与例句，也可以看看别人的妙记。</p></div>
                <div class="card"><b>纠音</b><p>跟读单词并录音，获得发音评分与改进建议。</p></div>""", null));
        s.route("GET", "/pages/equipments", this::equipments);
        s.route("GET", "/pages/equipments/tip", r -> page("装备说明", """
                <h1>什么是装备？</h1>
                <p>装备是用炭币解锁的功能，解锁后永久有效。炭币可以通过新手任务、每日一题、打卡挑战获得，也可以充值。</p>
                <p>「炭炭万能钥匙」可一次解锁全部装备。</p>""", null));
        s.route("GET", "/pages/equipments/equip/([^/]+)", this::equip);
        s.route("GET", "/pages/help-center", r -> helpCenter());
        s.route("GET", "/pages/help-center/contact", r -> page("联系我们", """
                <h1>联系我们</h1><p>遇到问题可以在「设置 - 意见反馈」中留言，我们会尽快回复。</p>
                <p>邮箱：<a href="mailto:support@app.example">support@app.example</a></p>
                <button id="copy">复制邮箱</button>""",
                "document.getElementById('copy').onclick=function(){bridge('copy',{content:'support@app.example',message:'已复制邮箱'});};"));
        s.route("GET", "/pages/help-center/import-file-help", r -> "txt".equals(r.q("type")) ? page("TXT 导入说明", """
                <h1>如何导入 TXT 单词表</h1>
                <p>每行一个单词，单词与释义之间用 Tab 或空格分隔，释义可省略（将使用词典释义）。</p>
                <pre>apple\t苹果\nbanana 香蕉\ncourage</pre>
                <p>文件编码建议使用 UTF-8，单词数量不超过 2000 个。</p>""", null) : page("Excel 导入说明", """
                <h1>如何导入 Excel 单词表</h1>
                <p>请使用 .xlsx 格式，第一列是英文单词，第二列是释义（可省略），不要有第三列。</p>
                <p>第一行可以是表头「单词 / 释义」，空行会被跳过，重复的单词只保留一个。</p>
                <p>单词数量不超过 2000 个；未绑定装备时最多导入 3 本，解锁「炭炭云词库」后最多 10 本。</p>""", null));
        s.route("GET", "/pages/help-center/detail", r -> page("导入失败怎么办", """
                <h1>导入失败怎么办？</h1>
                <ul><li>确认文件是 .xlsx 或 .txt，不是 .xls 或 .csv；</li>
                <li>确认第一列是英文单词（只含字母、空格、连字符）；</li>
                <li>确认表格只有两列；</li><li>确认至少有一个有效单词。</li></ul>
                <p><a href="/pages/help-center/import-file-help">查看 Excel 导入说明</a></p>""", null));
        s.route("GET", "/pages/message-center", r -> page("消息中心", "<h1>消息中心</h1><div id=\"list\" class=\"muted\">加载中…</div>", """
                api('GET','/pages/message-center/list').then(function(d){var h='';(d.notifications||[]).forEach(function(n){
                  h+='<div class="card"><b>'+esc(n.title)+'</b><p>'+esc(n.content)+'</p><span class="muted">'+esc(n.time)+'</span></div>';});
                  document.getElementById('list').innerHTML=h||'暂无消息';})
                .catch(function(e){document.getElementById('list').textContent='加载失败：'+(e.message||e);});"""));
        s.route("GET", "/pages/message-center/list", r -> Json.o("notifications", Json.arr(SystemRoutes.notifications(r.userOrNull()))));
        s.route("GET", "/pages/tips/my-content", r -> page("我的内容", """
                <h1>我的内容</h1><p>这里汇总你的生词、熟词、已学单词、我的释义和妙记。</p>
                <p>「我的释义」需要解锁装备「炭炭云词库」，「我的妙记」需要解锁装备「炭炭妙记」。</p>""", null));
        s.route("GET", "/projects/tan-list/more-products", r -> page("更多产品", "<h1>更多产品</h1><div id=\"list\" class=\"muted\">加载中…</div>", """
                api('GET','/more-products').then(function(d){var h='';d.apps.forEach(function(a){h+='<div class="card"><b>'+esc(a.title)+'</b><p>'+esc(a.description)+'</p></div>';});
                document.getElementById('list').innerHTML=h||'暂无更多产品';});"""));
        s.route("GET", "/bridge-test/index.html", r -> page("桥接测试", """
                <h1>JS 桥接测试</h1>
                <p><button onclick="show(bridge('listModuleMethod',{}))">listModuleMethod</button>
                <button onclick="show(bridge('getStatusBarHeight',{}))">getStatusBarHeight</button>
                <button onclick="bridge('getEnv',{callback:'show'})">getEnv</button></p>
                <p><button onclick="bridge('toast',{message:'来自网页的提示'})">toast</button>
                <button onclick="bridge('copy',{content:'bridge test',message:'已复制'})">copy</button>
                <button onclick="bridge('setTitle',{title:'新标题'})">setTitle</button></p>
                <p><button onclick="bridge('loading',{is_loading:true,content:'加载中'});setTimeout(function(){bridge('loading',{is_loading:false})},1500)">loading</button>
                <button onclick="bridge('alert',{title:'提示',message:'确定吗？',cancelable:true,buttons:[{id:'no',text:'取消'},{id:'yes',text:'确定'}],button_callback:'show'})">alert</button>
                <button onclick="bridge('refresh',{})">refresh</button>
                <button onclick="bridge('openUrl',{url:'/pages/help-center'})">openUrl</button></p>
                <pre id="out"></pre>""", "function show(v){document.getElementById('out').textContent=typeof v==='string'?v:JSON.stringify(v);}"));
    }

    /* ------------------------------------------------------------------ static documents */

    private static final Map<String, String[]> PUBLIC = Map.of(
            "terms.html", new String[]{"用户协议", """
                    <p>欢迎使用本应用。使用前请阅读本协议。</p>
                    <h2>一、账号</h2><p>你可以使用手机号或微信注册登录，请妥善保管密码。账号仅限本人使用。</p>
                    <h2>二、用户内容</h2><p>你发布的妙记、纠音录音等内容应遵守法律法规，不得侵犯他人权益。选择公开的内容会展示给其他用户。</p>
                    <h2>三、炭币与装备</h2><p>炭币仅用于在应用内解锁装备和参加挑战，不能兑换现金。</p>
                    <h2>四、注销</h2><p>你可以随时注销账号，注销后数据将被删除且无法恢复。</p>"""},
            "privacy_policy.html", new String[]{"隐私政策", """
                    <p>我们重视你的隐私。本政策说明我们收集哪些信息以及如何使用。</p>
                    <h2>一、收集的信息</h2><p>手机号（登录与找回密码）、学习记录（云端备份）、设备信息（推送提醒）、录音（仅在你使用纠音时）。</p>
                    <h2>二、使用方式</h2><p>上述信息仅用于提供学习服务，不会出售给第三方。</p>
                    <h2>三、你的权利</h2><p>你可以查看、修改个人资料，删除备份，或注销账号。</p>"""},
            "tan_coins_user_protocal.html", new String[]{"炭币用户协议", """
                    <p>炭币是应用内的虚拟物品，可通过新手任务、每日一题、打卡挑战获得，或通过充值获得。</p>
                    <p>炭币可用于解锁装备和参加打卡挑战，不可提现、转让，已使用的炭币不予退还。</p>"""},
            "collected-info-list.html", new String[]{"个人信息收集清单", """
                    <ul><li>手机号：注册、登录、找回密码</li><li>微信公开信息：微信登录</li><li>学习数据：云端备份与恢复</li>
                    <li>推送 ID：学习提醒</li><li>录音：纠音评分</li><li>设备型号：备份记录展示</li></ul>"""},
            "sdk-list.html", new String[]{"第三方 SDK 清单", """
                    <ul><li>微信开放平台 SDK：微信登录、微信支付</li><li>支付宝 SDK：支付宝支付</li><li>极光推送 SDK：学习提醒推送</li>
                    <li>Bugly：崩溃日志</li></ul>"""});

    private StubServer.Raw helpCenter() {
        return page("帮助中心", """
                <h1>帮助中心</h1>
                <div class="card"><a href="/pages/help-center/import-file-help">如何导入 Excel 单词表</a></div>
                <div class="card"><a href="/pages/help-center/import-file-help?type=txt">如何导入 TXT 单词表</a></div>
                <div class="card"><a href="/pages/help-center/detail?id=6507c6328fcbb3b3e76704e4">导入失败怎么办</a></div>
                <div class="card"><a href="/pages/equipments/tip">什么是装备</a></div>
                <div class="card"><a href="/pages/help-center/contact">联系我们</a></div>""", null);
    }

    /* ------------------------------------------------------------------ pages with data */

    /** Coin guide; the app passes the token in the query, so the page shows this user's progress. */
    private StubServer.Raw help(StubServer.Req r) {
        Integer uid = r.q("token") == null ? null : st.tokens.get(r.q("token"));
        State.User u = uid == null ? null : st.users.get(uid);
        StringBuilder b = new StringBuilder("<h1>炭币获取攻略</h1>");
        if (u != null) {
            b.append("<div class=\"card\">当前炭币：<b>").append((long) Shop.balance(Shop.wallet(st, u.id))).append("</b></div>");
        } else {
            b.append("<p class=\"muted\">登录后可查看自己的任务进度。</p>");
        }
        b.append("<h2>新手任务</h2><ul>");
        for (Map.Entry<String, Integer> e : Learner.TASK_COINS.entrySet()) {
            boolean done = u != null && Json.bool(u.noviceTasks, e.getKey().toLowerCase()) == Boolean.TRUE;
            b.append("<li>").append(esc(taskName(e.getKey()))).append("：").append(e.getValue()).append(" 炭币 ")
                    .append(u == null ? "" : done ? "<span class=\"ok\">已完成</span>" : "<span class=\"muted\">未完成</span>").append("</li>");
        }
        b.append("</ul><h2>每日一题</h2><p>每天答一道单词题，答对得 10 炭币，答错也有 2 炭币。</p>");
        b.append("<h2>打卡挑战</h2><p>参加 21 天打卡挑战，坚持完成即可获得 150 炭币奖励。<a href=\"/pages/check-in-challenge\">去看看</a></p>");
        return page("炭币获取攻略", b.toString(), null);
    }

    private static String taskName(String task) {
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

    private StubServer.Raw treasureBox(StubServer.Req r) {
        StringBuilder b = new StringBuilder("<h1>百宝箱</h1><p class=\"muted\">免费领取词书单词表 PDF。</p>");
        for (com.google.gson.JsonElement be : s.words.raw.getAsJsonArray("books")) {
            JsonObject book = be.getAsJsonObject();
            String id = Json.str(book, "id");
            b.append("<div class=\"card\"><b>").append(esc(Json.str(book, "display_name"))).append("</b> 单词表<br>")
                    .append("<button onclick=\"bridge('openTreasure',{id:'").append(id).append("'})\">领取 PDF</button></div>");
        }
        return page("百宝箱", b.toString(), null);
    }

    private StubServer.Raw correctReport(StubServer.Req r) {
        String id = r.seg(1);
        JsonObject rec = null;
        for (JsonObject c : st.corrections) {
            if (id.equals(Json.str(c, "id")) && Json.bool(c, "deleted_") != Boolean.TRUE) rec = c;
        }
        if (rec == null || Json.bool(rec, "is_private") == Boolean.TRUE) {
            return page("纠音报告", "<h1>纠音报告</h1><p class=\"muted\">该记录不存在或未公开。</p>", null);
        }
        JsonObject info = rec.getAsJsonObject("score_info");
        State.User owner = st.users.get(Json.i(rec, "user_id_", -1));
        StringBuilder b = new StringBuilder("<h1>纠音报告</h1><div class=\"card\"><b>").append(esc(Json.str(info, "text")))
                .append("</b><p>得分：<b>").append(Json.d(info, "score", 0)).append("</b> / 100</p><p>时长：")
                .append(Json.d(info, "duration", 0)).append(" 秒</p><p class=\"muted\">").append(esc(owner == null ? "已注销用户" : owner.name))
                .append(" · ").append(esc(Json.str(rec, "created_time"))).append("</p></div><p>");
        for (JsonObject wd : Json.objs(info, "word_detail")) {
            for (JsonObject sp : Json.objs(wd, "spell_detail")) {
                b.append("<span style=\"font-size:28px;color:").append(esc(Json.str(sp, "color"))).append("\">").append(esc(Json.str(sp, "spell"))).append("</span>");
            }
            for (JsonObject ipa : Json.objs(wd, "pronounce_ipa")) b.append("</p><p>").append(esc(Json.str(ipa, "suggestion")));
        }
        return page("纠音报告", b.append("</p>").toString(), null);
    }

    private StubServer.Raw challenge(StubServer.Req r) {
        JsonObject g = Shop.findGood("21 天打卡挑战");
        JsonObject a = g.getAsJsonObject("attributes");
        String body = "<h1>打卡挑战</h1><div class=\"card\"><b>" + esc(Json.str(g, "name")) + "</b><p>" + esc(Json.str(g, "description"))
                + "</p><p>报名费：" + (int) Json.d(Json.objs(g, "prices").get(0), "promotion_price", 0) + " 炭币；每天至少学习 "
                + Json.i(a, "list_count_per_day", 1) + " 个列表并打卡。</p></div><div id=\"mine\" class=\"muted\">加载中…</div>"
                + "<button id=\"join\" disabled>参加挑战</button>";
        String script = "var gid='" + Json.str(g, "id") + "';"
                + """
                var names={IN_PROGRESS:'进行中',SUCCEEDED:'已成功',FAILED:'未完成',ABANDONED:'已放弃',REWARD_RECEIVED:'已领取奖励',QUITED:'已退出'};
                if(!accessToken()){ document.getElementById('mine').textContent=''; document.getElementById('join').disabled=false; }
                else api('GET','/users/me/challenge-records').then(function(d){
                  var running=false,h='';
                  d.records.forEach(function(c){ if(c.status==='IN_PROGRESS') running=true;
                    h+='<div class="card">'+esc(c.challenge.name)+'：'+esc(names[c.status]||c.status)+'<br><span class="muted">'+esc(c.start_time)+' 至 '+esc(c.end_time)+'</span></div>';});
                  document.getElementById('mine').innerHTML=h||'还没有参加过挑战';
                  var j=document.getElementById('join'); j.disabled=running; if(running) j.textContent='挑战进行中';
                }).catch(function(e){document.getElementById('mine').textContent='请先登录：'+(e.message||e);});
                document.getElementById('join').onclick=function(){ bridge('selectGood',{good_id:gid}); };
                """;
        return page("打卡挑战", body, script);
    }

    private StubServer.Raw equipments(StubServer.Req r) {
        StringBuilder b = new StringBuilder("<h1>装备</h1><p class=\"muted\">用炭币解锁功能，解锁后永久有效。</p><div id=\"owned\"></div>");
        for (JsonObject g : Shop.GOODS) {
            if (List.of("CHALLENGE", "REMINDER_PACKAGE").contains(Json.str(g.getAsJsonObject("attributes"), "type"))) continue;
            String name = Json.str(g, "name");
            b.append("<div class=\"card\"><a href=\"/pages/equipments/equip/").append(esc(java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20")))
                    .append("\"><b>").append(esc(name)).append("</b></a><p>").append(esc(Json.str(g, "description"))).append("</p><span id=\"g-")
                    .append(Json.str(g, "id")).append("\" class=\"muted\">").append((int) Json.d(Json.objs(g, "prices").get(0), "promotion_price", 0))
                    .append(" 炭币</span></div>");
        }
        String script = """
                if(accessToken()) api('GET','/goods').then(function(d){ d.purchased.forEach(function(id){ var e=document.getElementById('g-'+id); if(e){e.textContent='已解锁';e.className='ok';} }); }).catch(function(){});
                """;
        return page("装备", b.toString(), script);
    }

    private StubServer.Raw equip(StubServer.Req r) {
        String name = r.seg(1);
        JsonObject g = Shop.findGood(name);
        if (g == null) return page("装备", "<h1>装备</h1><p class=\"muted\">没有这件装备。</p>", null);
        int price = (int) Json.d(Json.objs(g, "prices").get(0), "promotion_price", 0);
        String body = "<h1>" + esc(name) + "</h1><div class=\"card\"><p>" + esc(Json.str(g, "description")) + "</p><p>价格：<b>" + price
                + "</b> 炭币</p><p id=\"bal\" class=\"muted\"></p></div><button id=\"buy\">解锁</button>"
                + "<p class=\"muted\"><a href=\"/pages/equipments/tip\">什么是装备？</a></p>";
        String script = "var gid='" + Json.str(g, "id") + "', key='" + Json.str(Shop.findGood(Shop.MASTER_KEY), "id") + "', isEquip="
                + "EQUIPMENT".equals(Json.str(g.getAsJsonObject("attributes"), "type")) + ";"
                + """
                if(accessToken()) Promise.all([api('GET','/goods'), api('GET','/users/me/wallet')]).then(function(res){
                  var owned=res[0].purchased.indexOf(gid)>=0 || (isEquip && res[0].purchased.indexOf(key)>=0);
                  var w=res[1].wallet; document.getElementById('bal').textContent='我的炭币：'+(w.bonus+w.website+w.ios+w.android);
                  if(owned){var b=document.getElementById('buy'); b.disabled=true; b.textContent='已解锁';}
                }).catch(function(){});
                document.getElementById('buy').onclick=function(){ bridge('selectGood',{good_id:gid}); };
                """;
        return page(name, body, script);
    }
}

// Stand-in for the app's own backend server: the in-memory store and the rules both protocols share.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Store {
    /** A refused call; its code and text go back as Code/Desc (live) or errorCode/errorDesc (older). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final int BAD = 400, TOKEN = 401, DENIED = 403, NONE = 404, VCODE = 1001;
    static final long CODE_TTL = 5 * 60_000L;
    /** Experience per event type (1 sign-in, 2 like, 3 publish, 4 comment, 5 invite) and its daily cap (-1 none). */
    static final int[] EXP = {0, 5, 1, 5, 2, 20}, EXP_CAP = {0, 5, 10, 20, 20, -1};
    static final int FRIEND_ADDS_PER_DAY = 20, STRANGER_MSGS_PER_DAY = 3, REPORTS_LIMIT = 3;

    static final class User {
        long id, no, broker, inviter, created, login, logout, modified, exp;
        String mobile, nick = "", avatar = "", intro = "", imId, imToken, token = "", qr;
        int gender, bizType = 1, userType = 1, edit;
        double lat, lon;
        boolean fresh;
        String accId = "", accName = "";
        int accType;
        long accTm;
        final Set<Integer> labels = new LinkedHashSet<>(), shielded = new HashSet<>();
        final Set<Long> friends = new LinkedHashSet<>(), black = new LinkedHashSet<>(), applies = new LinkedHashSet<>();
        final Map<Long, String> alias = new HashMap<>();
        final Map<String, Long> invited = new LinkedHashMap<>();
    }

    static final class Trend {
        int id, type, role, browses;
        long uid, created;
        String content = "";
        double lat, lon;
        boolean deleted;
        JsonObject loc = new JsonObject();
        final List<JsonObject> urls = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        final Map<Long, Long> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id, dyId, type, parentId;
        long uid, parentUid, created;
        String content;
        double lat, lon;
        boolean deleted;
        final Set<Long> likes = new LinkedHashSet<>();
    }

    static final class Label {
        int id;
        String name;
        long by, created;
    }

    static final class Group {
        String tid, name = "", avatar = "", notice = "", sign = "";
        long owner, created;
        final List<Long> members = new ArrayList<>();
    }

    static final class Red {
        long id, from, created;
        double total;
        int count;
        final Map<Long, double[]> grabs = new LinkedHashMap<>();
    }

    static final class Exp {
        long id, uid, created;
        int type, num;
    }

    final String base;
    final SecureRandom rnd = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Object[]> codes = new HashMap<>();
    final Map<Integer, Trend> trends = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new HashMap<>();
    final Map<Integer, Label> labels = new LinkedHashMap<>();
    final Map<String, Integer> topics = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<Long, Red> reds = new LinkedHashMap<>();
    final List<Exp> exps = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>(), feedbacks = new ArrayList<>(), chats = new ArrayList<>();
    final List<JsonObject> config = new ArrayList<>(), releases = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, Integer> cursors = new HashMap<>();
    final Map<String, Integer> dayCounts = new HashMap<>();
    private final byte[] qiniuSecret = new byte[20];
    private long nextUser = 1110001, nextNo = 100001, nextRed = 1, nextExp = 1;
    private int nextTrend = 1, nextComment = 1, nextLabel = 1;

    /** The store starts with its reference tables (user labels, report reasons, the current app release). */
    Store(String base) {
        this.base = base;
        rnd.nextBytes(qiniuSecret);
        for (String n : "旅行,美食,摄影,音乐,运动,电影,读书,宠物".split(",")) addLabel(n, 0);
        String[] reasons = "色情低俗,垃圾广告,违法信息,人身攻击,诈骗,其他".split(",");
        // The report screen asks by the report's kind (ReportModel.getTypeStr): user, trend, group or comment.
        for (String kind : "usercomp,dycomp,groupcomp,comcomp".split(",")) {
            for (int k = 0; k < reasons.length; k++) {
                config.add(Json.o("Id", k + 1, "Category", kind, "SKey", "ReportType", "ConfKey", String.valueOf(k + 1),
                        "ConfValue", reasons[k], "ConfDesc", reasons[k], "CreateTm", Json.time(now()), "ModifyTm", Json.time(now())));
            }
        }
        // The current release: the app's own version unless these settings name a newer one.
        String v = System.getProperty("wddg.appVersion", "1.1.5");
        releases.add(Json.o("AppName", "jj_us", "AppType", 1, "MaxVersion", v, "MinVersion", v, "UpdateType", 1,
                "SoftWareUrl", "", "Text", "", "Code", Integer.getInteger("wddg.appVersionCode", 30), "Created", now()));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static Fail fail(int code, String desc) {
        return new Fail(code, desc);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---- users and sessions ----

    User user(long id) {
        User u = users.get(id);
        if (u == null) throw fail(NONE, "用户不存在: " + id);
        return u;
    }

    User byIm(String imId) {
        for (User u : users.values()) if (u.imId.equals(imId)) return u;
        throw fail(NONE, "用户不存在: " + imId);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User byNo(long no) {
        for (User u : users.values()) if (u.no == no) return u;
        return null;
    }

    /** The user a token was handed to; Uid, when sent, must be that user. */
    User session(long uid, String token) {
        Long id = token == null ? null : tokens.get(token);
        if (id == null || uid != 0 && uid != id) throw fail(TOKEN, "登录已失效，请重新登录");
        return users.get(id);
    }

    /** Issues a 6-digit code for the phone; the stand-in's "SMS" is this log line. */
    String issueCode(String phone) {
        if (!phone.matches("\\+?\\d{5,15}")) throw fail(BAD, "手机号格式不正确");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(phone, new Object[]{code, now()});
        System.out.println("[backend] verify code for " + phone + ": " + code);
        return code;
    }

    /** The code last issued for the phone and still unused, or null. */
    public synchronized String lastCode(String phone) {
        Object[] c = codes.get(phone);
        return c == null ? null : (String) c[0];
    }

    /** Signs in with an issued code; the first sign-in of a phone creates its user. */
    User signIn(String phone, String code, double lat, double lon) {
        Object[] c = codes.get(phone);
        if (c == null || !c[0].equals(code)) throw fail(VCODE, "验证码错误");
        if (now() - (Long) c[1] > CODE_TTL) throw fail(VCODE, "验证码已过期");
        codes.remove(phone);
        User u = byMobile(phone);
        boolean fresh = u == null;
        if (fresh) u = newUser(phone, 0);
        return login(u, fresh, lat, lon);
    }

    User newUser(String phone, long broker) {
        User u = new User();
        u.id = nextUser++;
        u.no = nextNo++;
        u.mobile = phone;
        u.broker = broker;
        u.nick = "用户" + u.no;
        u.imId = "jj" + u.id;
        u.imToken = hex(16);
        u.qr = "jjqr" + hex(8);
        u.created = u.modified = now();
        users.put(u.id, u);
        imUser(u);
        return u;
    }

    /** Gives the IM server (the IM stand-in of this process) the user's name and avatar, as the app's server does for its IM accounts. */
    static void imUser(User u) {
        com.netease.nimlib.impl.Store.s.userInfo(u.imId, u.nick, u.avatar);
    }

    User login(User u, boolean fresh, double lat, double lon) {
        if (!u.token.isEmpty()) tokens.remove(u.token);
        u.token = hex(16);
        tokens.put(u.token, u.id);
        u.fresh = fresh;
        u.login = now();
        u.logout = 0;
        if (lat != 0 || lon != 0) {
            u.lat = lat;
            u.lon = lon;
        }
        exp(u, 1);
        return u;
    }

    void invitedBy(User u, User inviter) {
        if (inviter == null) throw fail(NONE, "邀请人不存在");
        if (inviter == u) throw fail(BAD, "不能填写自己的邀请码");
        if (u.inviter != 0) throw fail(BAD, "已填写过邀请人");
        u.inviter = inviter.id;
        exp(inviter, 5);
    }

    // ---- experience ----

    static long dayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    int expToday(User u, int type) {
        long d = dayStart();
        return exps.stream().filter(e -> e.uid == u.id && e.type == type && e.created >= d).mapToInt(e -> e.num).sum();
    }

    /** Credits an event's experience, unless today's cap for its type is reached. */
    void exp(User u, int type) {
        int got = expToday(u, type);
        if (EXP_CAP[type] >= 0 && got + EXP[type] > EXP_CAP[type]) return;
        Exp e = new Exp();
        e.id = nextExp++;
        e.uid = u.id;
        e.type = type;
        e.num = EXP[type];
        e.created = now();
        exps.add(e);
        u.exp += e.num;
    }

    int rank(User u) {
        return 1 + (int) users.values().stream().filter(x -> x.exp > u.exp).count();
    }

    /** Counts an action of today under a key; returns the count before this one. */
    int countToday(String key, boolean add) {
        String k = dayStart() + ":" + key;
        int n = dayCounts.getOrDefault(k, 0);
        if (add) dayCounts.put(k, n + 1);
        return n;
    }

    // ---- labels and topics ----

    Label addLabel(String name, long by) {
        for (Label l : labels.values()) if (l.name.equals(name)) return l;
        Label l = new Label();
        l.id = nextLabel++;
        l.name = name;
        l.by = by;
        l.created = now();
        labels.put(l.id, l);
        return l;
    }

    int topicId(String name) {
        return topics.computeIfAbsent(name, n -> topics.size() + 1);
    }

    /** Topic names by the number of live trends that carry them, most first. */
    List<String> hotTopics() {
        Map<String, Long> n = visible(null).stream().flatMap(t -> t.labels.stream())
                .collect(Collectors.groupingBy(x -> x, LinkedHashMap::new, Collectors.counting()));
        return n.keySet().stream().sorted(Comparator.comparing(n::get).reversed()).collect(Collectors.toList());
    }

    String topicImage(String name) {
        for (Trend t : visible(null)) if (t.labels.contains(name) && !firstImage(t).isEmpty()) return firstImage(t);
        return "";
    }

    // ---- trends ----

    Trend trend(int id) {
        Trend t = trends.get(id);
        if (t == null || t.deleted) throw fail(NONE, "动态不存在或已删除");
        return t;
    }

    /** Live trends newest first, without those the viewer shielded or whose authors the viewer blocked. */
    List<Trend> visible(User me) {
        List<Trend> l = new ArrayList<>();
        for (Trend t : trends.values()) {
            if (t.deleted || me != null && (me.shielded.contains(t.id) || me.black.contains(t.uid))) continue;
            l.add(0, t);
        }
        return l;
    }

    Trend publish(User u, String content, int type, int role, double lat, double lon, JsonObject loc,
                  List<JsonObject> urls, List<String> topicNames) {
        if (content.trim().isEmpty() && urls.isEmpty()) throw fail(BAD, "动态内容不能为空");
        Trend t = new Trend();
        t.id = nextTrend++;
        t.uid = u.id;
        t.content = content;
        t.type = type;
        t.role = role;
        t.lat = lat;
        t.lon = lon;
        t.loc = loc;
        t.urls.addAll(urls);
        for (String n : topicNames) {
            if (!n.trim().isEmpty() && !t.labels.contains(n.trim())) {
                t.labels.add(n.trim());
                topicId(n.trim());
            }
        }
        t.created = now();
        trends.put(t.id, t);
        exp(u, 3);
        return t;
    }

    void deleteTrend(User me, int id) {
        Trend t = trend(id);
        if (t.uid != me.id) throw fail(DENIED, "只能删除自己的动态");
        t.deleted = true;
    }

    /** Sets or clears the viewer's like; returns whether the trend is liked afterwards. */
    boolean like(User me, Trend t, boolean on) {
        if (on && !t.likes.containsKey(me.id)) {
            t.likes.put(me.id, now());
            exp(me, 2);
        } else if (!on) {
            t.likes.remove(me.id);
        }
        return t.likes.containsKey(me.id);
    }

    List<Comment> comments(Trend t) {
        return t.comments.stream().filter(c -> !c.deleted).collect(Collectors.toList());
    }

    /** A comment on a trend (parent 0) or a reply to one of its comments. */
    Comment comment(User me, Trend t, int parentId, long parentUid, String text, double lat, double lon) {
        if (text == null || text.trim().isEmpty()) throw fail(BAD, "评论内容不能为空");
        Comment c = new Comment();
        if (parentId != 0) {
            Comment p = comments.get(parentId);
            if (p == null || p.deleted || p.dyId != t.id) throw fail(NONE, "评论不存在: " + parentId);
            c.parentId = p.id;
            c.parentUid = parentUid != 0 ? user(parentUid).id : p.uid;
        }
        c.id = nextComment++;
        c.type = parentId == 0 ? 1 : 2;
        c.dyId = t.id;
        c.uid = me.id;
        c.content = text;
        c.lat = lat;
        c.lon = lon;
        c.created = now();
        t.comments.add(c);
        comments.put(c.id, c);
        exp(me, 4);
        return c;
    }

    Comment commentOf(int id) {
        Comment c = comments.get(id);
        if (c == null || c.deleted) throw fail(NONE, "评论不存在: " + id);
        return c;
    }

    /** The author of a comment or of its trend may delete it; replies to it go with it. */
    void deleteComment(User me, int id) {
        Comment c = commentOf(id);
        if (c.uid != me.id && trends.get(c.dyId).uid != me.id) throw fail(DENIED, "只能删除自己的评论");
        c.deleted = true;
        for (Comment r : trends.get(c.dyId).comments) if (r.parentId == c.id) r.deleted = true;
    }

    static String firstImage(Trend t) {
        for (JsonObject m : t.urls) {
            String u = Json.s(m, Json.i(m, "Type") == 2 ? "Cover" : "Url");
            if (!u.isEmpty()) return u;
        }
        return "";
    }

    void report(User by, int type, long target, String text, Object extra) {
        reports.add(Json.o("UserId", by.id, "Type", type, "Target", target, "Content", text, "Extra", extra, "Time", now()));
    }

    int reportsAgainst(long uid) {
        return (int) reports.stream().filter(r -> Json.l(r, "Target") == uid && Json.i(r, "Type") == 5).count();
    }

    // ---- friends ----

    void befriend(User a, User b) {
        if (a == b) throw fail(BAD, "不能添加自己为好友");
        a.friends.add(b.id);
        b.friends.add(a.id);
        a.applies.remove(b.id);
        b.applies.remove(a.id);
    }

    void unfriend(User a, User b) {
        a.friends.remove(b.id);
        b.friends.remove(a.id);
    }

    /** The relation flag the lists show: 4 self, 3 friend, 1 anyone else. */
    static int relation(User me, long uid) {
        return me == null ? 1 : me.id == uid ? 4 : me.friends.contains(uid) ? 3 : 1;
    }

    /** The app's own distance rule (DynamicModelSet.getDistance/getDitance), as text. */
    static String distance(double lat1, double lon1, double lat2, double lon2) {
        if (lat1 == 0 && lon1 == 0 || lat2 == 0 && lon2 == 0) return "";
        double m = Math.hypot(Math.abs(lon1 - lon2) * 95080, Math.abs(lat1 - lat2) * 111200);
        if (m <= 200) return "< 200m";
        if (m < 1000) {
            long i = Math.round(m / 10.0);
            return i == 100 ? "1km" : i + "0m";
        }
        return String.format("%.1fkm", m / 1000.0);
    }

    // ---- groups ----

    Group group(String tid, boolean create) {
        Group g = groups.get(tid);
        if (g == null && create) {
            g = new Group();
            g.tid = tid;
            g.created = now();
            groups.put(tid, g);
        }
        if (g == null) throw fail(NONE, "群不存在: " + tid);
        return g;
    }

    // ---- red envelopes (no money moves) ----

    /** Puts a red envelope of the given total, split in count parts, as sent by a user; returns its id. */
    public synchronized long createRed(long fromUserId, double total, int count) {
        if (total <= 0 || count <= 0 || total < count * 0.01) throw fail(BAD, "红包金额或个数不正确");
        Red r = new Red();
        r.id = nextRed++;
        r.from = user(fromUserId).id;
        r.total = total;
        r.count = count;
        r.created = now();
        reds.put(r.id, r);
        return r.id;
    }

    Red red(long id) {
        Red r = reds.get(id);
        if (r == null) throw fail(NONE, "红包不存在: " + id);
        return r;
    }

    /** Grabs a part: {status, amount}; 0 got it now, 2 got it before, 3 none left, 4 expired after a day. */
    double[] grab(User me, Red r) {
        double[] had = r.grabs.get(me.id);
        if (had != null) return new double[]{2, had[0]};
        if (now() - r.created > 24 * 3600_000L) return new double[]{4, 0};
        if (r.grabs.size() >= r.count) return new double[]{3, 0};
        double left = r.total - r.grabs.values().stream().mapToDouble(g -> g[0]).sum();
        int partsLeft = r.count - r.grabs.size();
        double amount = partsLeft == 1 ? left : Math.max(0.01, rnd.nextDouble() * 2 * left / partsLeft);
        amount = Math.min(Math.round(amount * 100) / 100.0, Math.round((left - 0.01 * (partsLeft - 1)) * 100) / 100.0);
        r.grabs.put(me.id, new double[]{amount, now()});
        return new double[]{0, amount};
    }

    // ---- uploads (Qiniu form upload) ----

    /** An upload token in Qiniu's form (accessKey:sign:policy), for the named bucket, valid one hour. */
    String uploadToken(String bucket) {
        String policy = b64(Json.o("scope", bucket, "deadline", now() / 1000 + 3600).toString().getBytes(StandardCharsets.UTF_8));
        return "standin:" + b64(hmac(policy)) + ":" + policy;
    }

    /** Checks a token this store issued; returns its bucket. */
    String checkToken(String token) {
        String[] p = token == null ? new String[0] : token.split(":");
        if (p.length != 3 || !p[1].equals(b64(hmac(p[2])))) throw fail(TOKEN, "invalid upload token");
        JsonObject policy = Json.obj(Json.parse(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8)));
        if (Json.l(policy, "deadline") < now() / 1000) throw fail(TOKEN, "expired upload token");
        return Json.s(policy, "scope");
    }

    String putFile(String key, byte[] bytes, String type) {
        if (key == null || key.isEmpty()) key = hex(10);
        files.put(key, bytes);
        fileTypes.put(key, type == null ? "application/octet-stream" : type);
        return key;
    }

    private byte[] hmac(String s) {
        try {
            Mac m = Mac.getInstance("HmacSHA1");
            m.init(new SecretKeySpec(qiniuSecret, "HmacSHA1"));
            return m.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    /** The older QR text: "P<userId>" or "G<groupId>", encoded; decrypt gives the plain text back. */
    static String encodeQr(String plain) {
        return b64(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** The address of the QR picture (qr/<code>) that the older screens show; scanning it gives that address. */
    String qrPicture(String plain) {
        return base + "qr/" + encodeQr(plain);
    }

    /** The plain text of a code, or of the QR picture address that holds it. */
    static String decodeQr(String qr) {
        try {
            String s = new String(Base64.getUrlDecoder().decode(qr.trim().substring(qr.trim().lastIndexOf('/') + 1)), StandardCharsets.UTF_8);
            if (s.matches("[PG]\\d+")) return s;
        } catch (IllegalArgumentException ignored) {
        }
        throw fail(BAD, "无法识别的二维码");
    }
}

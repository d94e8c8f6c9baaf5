// Stand-in for the app's own backend server: the older protocol (com.evdalia.baselib.data.NetApi, Retrofit),
// the same data on the paths User/…, Content/…, friend/…, Group/…, QiNiu/…, System/…, Banner/…, Location/…
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import backend.Store.Comment;
import backend.Store.Group;
import backend.Store.Trend;
import backend.Store.User;

import static backend.Json.d;
import static backend.Json.i;
import static backend.Json.l;
import static backend.Json.o;
import static backend.Json.s;
import static backend.Store.BAD;
import static backend.Store.DENIED;
import static backend.Store.NONE;
import static backend.Store.fail;

final class OldApi {
    static final List<String> ROOTS = Arrays.asList("User", "Content", "friend", "Group", "QiNiu", "System", "Banner", "Location");

    private final Store st;
    private final LiveApi live;

    OldApi(Store st, LiveApi live) {
        this.st = st;
        this.live = live;
    }

    /** The first of the named parameters that names a user. */
    private User who(JsonObject p, String... keys) {
        for (String k : keys) if (l(p, k) != 0) return st.user(l(p, k));
        throw fail(BAD, "缺少用户参数 " + keys[0]);
    }

    /** A user by id, or by IM account when the text is no id of a user. */
    private User idOrIm(String v) {
        if (v.matches("\\d+") && st.users.containsKey(Long.parseLong(v))) return st.users.get(Long.parseLong(v));
        return st.byIm(v);
    }

    /** Answers one call with its ResultBean.result. */
    JsonElement call(String path, JsonObject p) {
        String[] ca = path.split("/");
        switch (ca[0]) {
            case "User":
                return user(ca[1], p);
            case "Content":
                return content(ca[1], p);
            case "friend":
                return friend(ca[1], p);
            case "Group":
                return group(ca[1], p);
            case "QiNiu":
                if (ca[1].equals("uploadToken")) {
                    if (s(p, "bucket").isEmpty()) throw fail(BAD, "缺少 bucket");
                    return Json.el(st.uploadToken(s(p, "bucket")));
                }
                break;
            case "System":
                if (ca[1].equals("versionUpdate")) {
                    return Json.el(st.releases.stream().map(r -> o("ID", i(r, "Code"), "vVersionNo", i(r, "Code"),
                            "vVersionNoOutside", s(r, "MaxVersion"), "vUpdateTitle", "v" + s(r, "MaxVersion"),
                            "vUpdateInstruction", s(r, "Text"), "tCreateTime", Json.iso(l(r, "Created")),
                            "iForcedFlag", i(r, "UpdateType") == 3 ? 1 : 0, "vVersionUrl", s(r, "SoftWareUrl"), "iSysType", "1"))
                            .collect(Collectors.toList()));
                }
                break;
            case "Banner":
                if (ca[1].equals("banner")) {
                    List<JsonObject> l = new ArrayList<>();
                    for (String n : st.hotTopics()) {
                        Trend t = st.visible(null).stream().filter(x -> x.labels.contains(n)).findFirst().orElse(null);
                        if (t != null && !Store.firstImage(t).isEmpty()) l.add(o("ID", st.topicId(n), "vBannerTitle", n,
                                "vPictureUrl", Store.firstImage(t), "vHtmlUrl", st.base + "share-dynamic/?contentId=" + t.id));
                    }
                    return Json.el(l);
                }
                break;
            case "Location":
                if (ca[1].equals("hotZoneSearch") || ca[1].equals("nearbyContents")) {
                    double lat = d(p, "Latitude"), lon = d(p, "Longitude");
                    List<JsonObject> pts = live.hotPoints();
                    String cond = s(p, "condition").trim();
                    pts.removeIf(x -> !cond.isEmpty() && !s(x, "PositionName").contains(cond) && !s(x, "Address").contains(cond));
                    if (ca[1].equals("hotZoneSearch")) return Json.el(pts.stream().map(this::place).collect(Collectors.toList()));
                    pts.sort(Comparator.comparingDouble(x -> Math.abs(d(x, "Lat") - lat) * 111200 + Math.abs(d(x, "Lon") - lon) * 95080));
                    return pageBean(pts, p, this::place);
                }
                break;
            default:
        }
        throw fail(NONE, "接口不存在: " + path);
    }

    private JsonObject place(JsonObject x) {
        int id = s(x, "PositionName").hashCode() & 0x7fffffff;
        return o("dlatitude", d(x, "Lat"), "dlongitude", d(x, "Lon"), "vaddress", s(x, "Address"), "icityid", 0, "vcityname", "",
                "icreateid", 0, "id", id, "imodifyid", 0, "ipositionname", s(x, "PositionName"), "isort", id, "istatusflag", 1,
                "tcreatetime", "", "tmodifytime", "", "vpictrue", s(x, "PicUrl"));
    }

    /** PageBean {datas, time, total}: page counts from 1; time pins the list to what existed at the first page. */
    private <T> JsonObject pageBean(List<T> all, JsonObject p, Function<T, JsonElement> f) {
        int size = i(p, "pageSize") > 0 ? i(p, "pageSize") : 20, page = Math.max(1, i(p, "page"));
        String time = s(p, "time").matches("\\d+") ? s(p, "time") : "" + Store.now();
        List<JsonElement> rows = LiveApi.page(all, (page - 1) * size, size).stream().map(f).collect(Collectors.toList());
        return o("datas", rows, "time", time, "total", all.size());
    }

    private long snap(JsonObject p) {
        return s(p, "time").matches("\\d+") ? Long.parseLong(s(p, "time")) : Long.MAX_VALUE;
    }

    // ---- the older beans ----

    JsonObject userBean(User u) {
        return o("iagenttype", u.userType, "icreateid", u.id, "id", u.id, "iedit", u.edit, "igender", u.gender, "imodifyid", u.id,
                "iuserno", u.no, "istatusflag", 1, "isystemtype", 1, "iuserid", u.id, "tcreatetime", Json.time(u.created),
                "tmodifytime", Json.time(u.modified), "vpersonalitysignature", u.intro, "vqrcode", st.qrPicture("P" + u.id),
                "vuseravatar", u.avatar, "vusernickname", u.nick, "vuserphonenumber", u.mobile, "userexp", u.exp,
                "ID", u.id, "iUserID", u.id, "vUserAvatar", u.avatar, "vUserNickName", u.nick);
    }

    JsonObject friendBean(User u, User me) {
        return o("vPersonalitySignature", u.intro, "userExp", u.exp, "iUserNo", u.no, "iGender", u.gender, "vUserNickName", u.nick,
                "iUserID", u.id, "vUserAvatar", u.avatar, "iAgentType", u.userType, "iMappingID", u.imId,
                "vFriendRemark", me.alias.get(u.id));
    }

    JsonObject card(User u, User me) {
        return o("iUserID", u.id, "vUserAvatar", u.avatar, "vUserNickName", u.nick, "vUserPhoneNumber", u.mobile,
                "iAgentType", u.userType, "iEdit", u.edit, "vQRcode", st.qrPicture("P" + u.id),
                "flag", me.friends.contains(u.id) ? "1" : "0", "vPersonalitySignature", u.intro, "iUserNo", u.no, "iGender", u.gender);
    }

    private static List<JsonObject> media(Trend t, int type) {
        return t.urls.stream().filter(m -> i(m, "Type") == type).collect(Collectors.toList());
    }

    private static int contentType(Trend t) {
        return media(t, 2).isEmpty() ? 1 : 2;
    }

    private String video(Trend t, String k) {
        return media(t, 2).isEmpty() ? "" : s(media(t, 2).get(0), k);
    }

    /** MainDynamicBean: the trend with its pictures, likers and first comments. */
    JsonObject mainDynamic(Trend t, User me) {
        User a = st.user(t.uid);
        List<Comment> top = st.comments(t).stream().filter(c -> c.parentId == 0).collect(Collectors.toList());
        List<JsonObject> pics = new ArrayList<>();
        for (JsonObject m : media(t, 1)) pics.add(o("iContentID", t.id, "iSortIndex", pics.size(), "ID", t.id * 100 + pics.size(), "iContentUrl", s(m, "Url")));
        List<JsonObject> likers = new ArrayList<>();
        for (Long uid : t.likes.keySet()) likers.add(0, likeUser(st.user(uid), t, me));
        return o("Sofa", top.isEmpty() ? null : review(top.get(0), me), "ifFriend", me.friends.contains(a.id) ? 1 : 0,
                "ifLike", t.likes.containsKey(me.id) ? 1 : 0, "id", t.id, "likeUserAvatar", likers,
                "cpContentPictures", pics, "cpContent", o("vConDetailUrl", st.base + "share-dynamic/?contentId=" + t.id,
                        "vVideoAttribute", "", "iAgentType", a.userType, "iUserID", a.id, "iReleaseID", a.id, "vReleaseExplain", t.content,
                        "dReleaseLongitude", t.lon, "dReleaseLatitude", t.lat, "vUserAvatar", a.avatar, "ID", t.id,
                        "vConCoverUrl", video(t, "Cover"), "vUserNickName", a.nick, "iPictureCount", pics.size(),
                        "iLikeCount", t.likes.size(), "iReviewCount", top.size(), "vContentUrl", video(t, "Url"),
                        "iContentType", contentType(t), "tCreateTime", Json.iso(t.created)),
                "cpReviews", LiveApi.page(top, 0, 3).stream().map(c -> review(c, me)).collect(Collectors.toList()),
                "time", "" + t.created, "encryptId", Store.encodeQr("D" + t.id), "cpReviewsCount", top.size());
    }

    /** DynamicBean: the flat form of the recommend and nearby lists. */
    JsonObject dynamic(Trend t, User me) {
        User a = st.user(t.uid);
        List<JsonObject> pics = new ArrayList<>();
        for (JsonObject m : media(t, 1)) pics.add(o("id", t.id * 100 + pics.size(), "icontentid", t.id, "icontenturl", s(m, "Url"),
                "isortindex", pics.size(), "istatusflag", 1, "tcreatetime", Json.iso(t.created)));
        List<Comment> top = st.comments(t).stream().filter(c -> c.parentId == 0).collect(Collectors.toList());
        JsonObject c = new JsonObject();
        Object[] kv = {"id", "ID", t.id, "ireleaseid", "iReleaseID", a.id, "icontenttype", "iContentType", contentType(t),
                "vreleaseexplain", "vReleaseExplain", t.content, "ipicturecount", "iPictureCount", pics.size(),
                "vcontenturl", "vContentUrl", video(t, "Url"), "dreleaselongitude", "dReleaseLongitude", t.lon,
                "dreleaselatitude", "dReleaseLatitude", t.lat, "ilikecount", "iLikeCount", t.likes.size(),
                "ireviewcount", "iReviewCount", top.size(), "tcreatetime", "tCreateTime", Json.iso(t.created),
                "vcondetailurl", "vConDetailUrl", st.base + "share-dynamic/?contentId=" + t.id};
        for (int k = 0; k < kv.length; k += 3) {
            c.add((String) kv[k], Json.el(kv[k + 2]));
            c.add((String) kv[k + 1], Json.el(kv[k + 2]));
        }
        c.addProperty("vconcoverurl", video(t, "Cover"));
        c.addProperty("iviewcount", t.browses);
        return o("ifFriend", me.friends.contains(a.id) ? 1 : 0, "ifLike", t.likes.containsKey(me.id) ? 1 : 0, "id", t.id,
                "likeUserAvatar", t.likes.keySet().stream().map(u -> st.user(u).avatar).collect(Collectors.toList()),
                "cpContentPictures", pics, "listPictures", pics, "cpContent", c,
                "cpReview", LiveApi.page(top, 0, 3).stream().map(x -> o("review", cpReview(x), "reviewUser", userBean(st.user(x.uid))))
                        .collect(Collectors.toList()),
                "userMessage", userBean(a), "like", "" + t.likes.size());
    }

    JsonObject likeUser(User u, Trend t, User me) {
        return o("iLikeUserID", u.id, "applied", u.applies.contains(me.id), "ifFriend", me.friends.contains(u.id) ? 1 : 0,
                "vUserAvatar", u.avatar, "iLikedContentID", t.id, "vUserNickName", u.nick, "vPersonalitySignature", u.intro,
                "userID", "" + u.id);
    }

    JsonObject cpReview(Comment c) {
        return o("dreviewlongitude", c.lon, "dreviewlatitude", c.lat, "id", c.id, "icontentid", c.dyId, "iuserid", c.uid,
                "vreviewtext", c.content, "ilikecount", c.likes.size(), "iexaminestatus", 1, "tcreatetime", Json.iso(c.created),
                "istatusflag", 1);
    }

    /** The first comment of a thread; a reply's thread is that of its parent. */
    private Comment root(Comment c) {
        while (c.parentId != 0) c = st.comments.get(c.parentId);
        return c;
    }

    private List<Comment> replies(Comment top) {
        return st.comments(st.trend(top.dyId)).stream().filter(c -> c.parentId != 0 && root(c) == top).collect(Collectors.toList());
    }

    /** DetailHotReviewBean: a comment with its first three replies. */
    JsonObject review(Comment c, User me) {
        User u = st.user(c.uid);
        List<Comment> rs = replies(c);
        return o("oneIfFriend", me.friends.contains(u.id) ? 1 : 0, "oneIfLike", c.likes.contains(me.id) ? 1 : 0,
                "ReviewreplyFlag", !rs.isEmpty(), "cpReviewreplyThreeDetails",
                LiveApi.page(rs, 0, 3).stream().map(r -> reply(r, me)).collect(Collectors.toList()),
                "cpReview", o("ID", c.id, "iContentID", c.dyId, "iUserID", u.id, "vReviewText", c.content, "vUserNickName", u.nick,
                        "vUserAvatar", u.avatar, "iAgentType", u.userType, "iLikeCount", c.likes.size(), "tCreateTime", Json.iso(c.created),
                        "dReviewLongitude", c.lon, "dReviewLatitude", c.lat, "COUNT", rs.size()));
    }

    /** ReviewsBean: one reply, who wrote it and to whom. */
    JsonObject reply(Comment r, User me) {
        User u = st.user(r.uid), to = st.user(r.parentUid);
        JsonObject rr = o("id", r.id, "ireviewid", root(r).id, "iuserid", u.id, "vreplycontent", r.content,
                "ireplyflag", r.parentId == root(r).id ? 1 : 2, "ilikecount", r.likes.size(), "iexaminestatus", 1,
                "tcreatetime", Json.iso(r.created), "istatusflag", 1);
        return o("user", userBean(u), "replyUser", userBean(to), "twoLevelReply", userBean(u), "twoLevelReplied", userBean(to),
                "cpReviewreply", rr, "cpReviewReply", rr,
                "ifLike", r.likes.contains(me.id) ? 1 : 0, "replyIfFriend", me.friends.contains(u.id) ? 1 : 0,
                "repliedIfFriend", me.friends.contains(to.id) ? 1 : 0);
    }

    // ---- User/ ----

    private JsonElement user(String action, JsonObject p) {
        switch (action) {
            case "loginPageViewAvatar":
                return Json.el(st.users.values().stream().filter(u -> !u.avatar.isEmpty())
                        .sorted(Comparator.comparingLong((User u) -> u.login).reversed()).limit(10).map(u -> u.avatar)
                        .collect(Collectors.toList()));
            case "sendPhoneVcode":
                st.issueCode(s(p, "phoneNumber"));
                return Json.el("验证码已发送");
            case "firstLoginCheck":
                return Json.el(st.byMobile(s(p, "phoneNumber")) == null);
            case "userLoginCheck": {
                String phone = s(p, "phoneNumber");
                boolean fresh = st.byMobile(phone) == null;
                String inv = s(p, "Invcode").trim();
                User inviter = inv.isEmpty() ? null : inv.matches("\\d+") ? st.byNo(Long.parseLong(inv)) : null;
                if (fresh && !inv.isEmpty() && inviter == null) throw fail(NONE, "邀请码无效");
                User u = st.signIn(phone, s(p, "Vcode"), d(p, "latitude"), d(p, "longitude"));
                if (fresh && inviter != null) st.invitedBy(u, inviter);
                return o("neteaseID", u.imId, "token", u.token, "userinfo", userBean(u));
            }
            case "searchUserInfo": {
                User me = who(p, "MyselfuserID"), u = who(p, "userID");
                return o("ifFriend", me.friends.contains(u.id), "usUserinfo", userBean(u));
            }
            case "searchUserInfobyNeteaseID":
                return userBean(st.byIm(s(p, "neteaseID")));
            case "searchNeteaseID":
                return Json.el(who(p, "userID").imId);
            case "decryptString":
                return Json.el(Store.decodeQr(s(p, "decryptStr")));
            case "experienceDetail": {
                User u = who(p, "userId");
                long snap = snap(p);
                List<Store.Exp> all = new ArrayList<>();
                for (Store.Exp e : st.exps) if (e.uid == u.id && e.created <= snap) all.add(0, e);
                return pageBean(all, p, e -> o("ID", e.id, "iExp", e.num, "iType", e.type, "iUserID", e.uid, "tCreateTime", Json.iso(e.created)));
            }
            case "makeupInvNo": {
                User u = who(p, "userid");
                st.invitedBy(u, st.byNo(l(p, "invno")));
                return Json.el("成功");
            }
            case "checkFillInvNo": {
                User u = who(p, "userid");
                User inv = u.inviter == 0 ? null : st.user(u.inviter);
                return o("iuserno", inv == null ? 0 : inv.no, "vusernickname", inv == null ? "" : inv.nick);
            }
            case "selectUserDetailsByIuserNo":
            case "selectUserDetailsByPhone": {
                User me = who(p, "userId");
                User u = action.endsWith("Phone") ? st.byMobile(s(p, "phoneNumber")) : st.byNo(l(p, "userNo"));
                if (u == null) throw fail(NONE, "用户不存在");
                return card(u, me);
            }
            case "selectUserExpAndRanking": {
                User u = who(p, "userId");
                return o("ranking", st.rank(u), "userExp", u.exp);
            }
            case "getinvcount": {
                User u = st.byNo(l(p, "userNo"));
                if (u == null) throw fail(NONE, "用户不存在");
                long d = Store.dayStart();
                List<User> inv = st.users.values().stream().filter(x -> x.inviter == u.id).collect(Collectors.toList());
                return o("todaycount", inv.stream().filter(x -> x.created >= d).count(), "totalcount", inv.size());
            }
            case "updateUserInfo": {
                User u = who(p, "iuserid");
                if (Json.has(p, "vusernickname")) {
                    if (s(p, "vusernickname").trim().isEmpty()) throw fail(BAD, "昵称不能为空");
                    u.nick = s(p, "vusernickname").trim();
                }
                if (Json.has(p, "vuseravatar")) u.avatar = s(p, "vuseravatar");
                if (Json.has(p, "vpersonalitysignature")) u.intro = s(p, "vpersonalitysignature");
                if (Json.has(p, "igender")) u.gender = i(p, "igender");
                u.edit = 1;
                u.modified = Store.now();
                Store.imUser(u);
                return Json.el("成功");
            }
            case "returnMessage": {
                User u = who(p, "iuserid");
                if (s(p, "vuserreturnmessage").trim().isEmpty()) throw fail(BAD, "反馈内容不能为空");
                st.feedbacks.add(o("UserId", u.id, "Content", s(p, "vuserreturnmessage"), "Time", Store.now()));
                return Json.el("成功");
            }
            default:
                throw fail(NONE, "接口不存在: User/" + action);
        }
    }

    // ---- Content/ ----

    private JsonElement content(String action, JsonObject p) {
        switch (action) {
            case "recommendContents":
            case "nearbyContents": {
                User me = who(p, "userId");
                double lat = d(p, "Latitude"), lon = d(p, "Longitude");
                List<Trend> all = st.visible(me);
                if (action.startsWith("recommend")) {
                    all.sort(Comparator.comparingInt((Trend t) -> t.likes.size() + st.comments(t).size()).reversed());
                } else {
                    all.sort(Comparator.comparingDouble(t -> Math.abs(t.lat - lat) * 111200 + Math.abs(t.lon - lon) * 95080));
                }
                return Json.el(LiveApi.page(all, 0, 100).stream().map(t -> dynamic(t, me)).collect(Collectors.toList()));
            }
            case "contentNew": {
                User me = who(p, "userId");
                Trend t = st.trend(i(p, "ID"));
                t.browses++;
                return mainDynamic(t, me);
            }
            case "contentsDetails":
            case "contentsDetailsNew": {
                // CpDynamicsIdsRequestBean is read by shape: its list is the ids, its field named like userId the viewer.
                User me = null;
                List<Trend> l = new ArrayList<>();
                for (String k : p.keySet()) {
                    if (k.toLowerCase().contains("userid")) me = st.user(l(p, k));
                    if (p.get(k).isJsonArray()) {
                        for (JsonElement e : p.getAsJsonArray(k)) {
                            Trend t = st.trends.get(e.getAsInt());
                            if (t != null && !t.deleted) l.add(t);
                        }
                    }
                }
                if (me == null) throw fail(BAD, "缺少用户参数 userId");
                User v = me;
                return Json.el(l.stream().map(t -> action.endsWith("New") ? mainDynamic(t, v) : dynamic(t, v)).collect(Collectors.toList()));
            }
            case "userContentsNew":
            case "userLikeContentsNew": {
                User me = who(p, "loginUserId", "userId"), u = who(p, "userId");
                long snap = snap(p);
                List<Trend> all = st.visible(u == me ? null : me);
                if (action.startsWith("userLike")) {
                    all.removeIf(t -> !t.likes.containsKey(u.id) || t.likes.get(u.id) > snap);
                    all.sort(Comparator.comparingLong((Trend t) -> t.likes.get(u.id)).reversed());
                } else {
                    all.removeIf(t -> t.uid != u.id || t.created > snap);
                }
                return pageBean(all, p, t -> mainDynamic(t, me));
            }
            case "publishContent": {
                User me = who(p, "ireleaseid");
                List<JsonObject> urls = new ArrayList<>();
                for (JsonElement e : Json.arr(p, "pictures")) urls.add(o("Type", 1, "Url", e.getAsString(), "Width", 0, "Height", 0, "Cover", ""));
                if (!s(p, "vcontenturl").isEmpty() && i(p, "icontenttype") != 1) {
                    urls.add(o("Type", 2, "Url", s(p, "vcontenturl"), "Width", 0, "Height", 0, "Cover", s(p, "vconcoverurl")));
                }
                int type = urls.isEmpty() ? 1 : i(p, "icontenttype") == 1 ? 2 : 3;
                double lat = d(p, "dreleaselatitude"), lon = d(p, "dreleaselongitude");
                Trend t = st.publish(me, s(p, "vreleaseexplain"), type, me.userType, lat, lon, o("Lat", "" + lat, "Lon", "" + lon),
                        urls, s(p, "vpicturetitle").isEmpty() ? new ArrayList<>() : Arrays.asList(s(p, "vpicturetitle")));
                return Json.el("" + t.id);
            }
            case "review": {
                User me = who(p, "iuserid");
                Comment c = st.comment(me, st.trend(i(p, "icontentid")), 0, 0, s(p, "vreviewtext"), d(p, "dreviewlatitude"), d(p, "dreviewlongitude"));
                return Json.el("" + c.id);
            }
            case "reviewReply": {
                User me = who(p, "iuserid");
                Comment top = st.commentOf(i(p, "ireviewid"));
                Comment c = st.comment(me, st.trend(top.dyId), top.id, l(p, "ireplieduserid"), s(p, "vreplycontent"), 0, 0);
                return Json.el("" + c.id);
            }
            case "toOrCanLike": {
                User me = who(p, "ilikeuserid");
                if (i(p, "iliketype") == 1 || l(p, "ilikedcontentid") != 0 && i(p, "iliketype") == 0) {
                    Trend t = st.trend(i(p, "ilikedcontentid"));
                    return o("bLikeFlag", st.like(me, t, !t.likes.containsKey(me.id)));
                }
                Comment c = st.commentOf(i(p, "ilikedcontentid"));
                if (!c.likes.remove(me.id)) c.likes.add(me.id);
                return o("bLikeFlag", c.likes.contains(me.id));
            }
            case "report": {
                User me = who(p, "ireportid");
                User u = who(p, "ireportedid");
                long dy = l(p, "ireportedcontentid");
                if (i(p, "ireporttype") == 2 || i(p, "ireporttype") == 5) st.report(me, 9, st.commentOf((int) dy).id, s(p, "vreportreason"), i(p, "ireportreasontype"));
                else if (dy != 0) st.report(me, 6, st.trend((int) dy).id, s(p, "vreportreason"), i(p, "ireportreasontype"));
                else st.report(me, 5, u.id, s(p, "vreportreason"), i(p, "ireportreasontype"));
                return Json.el("成功");
            }
            case "delectContent":
                st.deleteTrend(who(p, "userId"), i(p, "iContentId"));
                return Json.el("成功");
            case "delectReview":
            case "delectReviewReply":
                st.deleteComment(who(p, "userId"), i(p, action.endsWith("Reply") ? "iReviewReplyId" : "iReviewId"));
                return Json.el("成功");
            case "reviewsNew": {
                User me = who(p, "userId");
                long snap = snap(p);
                List<Comment> top = st.comments(st.trend(i(p, "iContentId"))).stream()
                        .filter(c -> c.parentId == 0 && c.created <= snap).collect(Collectors.toList());
                JsonObject page = pageBean(top, p, c -> review(c, me));
                return o("time", page.remove("time"), "resultPage", page);
            }
            case "reviewReplys": {
                User me = who(p, "userId");
                Comment top = st.commentOf(i(p, "iReviewId"));
                long snap = snap(p);
                List<Comment> rs = replies(top);
                rs.removeIf(c -> c.created > snap);
                JsonObject page = pageBean(rs, p, r -> reply(r, me));
                User a = st.user(top.uid);
                return o("resultPage", page, "cpReviewUser", userBean(a), "cpReview", cpReview(top), "time", page.remove("time"),
                        "cpReviewIfLike", top.likes.contains(me.id) ? 1 : 0, "cpReviewIfFriend", me.friends.contains(a.id) ? 1 : 0);
            }
            case "likeMessage": {
                User me = who(p, "userId");
                long snap = snap(p);
                List<Object[]> all = new ArrayList<>();
                for (Trend t : st.visible(null)) {
                    if (t.uid != me.id || l(p, "ID") != 0 && t.id != l(p, "ID")) continue;
                    t.likes.forEach((uid, at) -> {
                        if (uid != me.id && at <= snap) all.add(new Object[]{st.user(uid), t, at});
                    });
                }
                all.sort(Comparator.comparingLong((Object[] x) -> (Long) x[2]).reversed());
                return pageBean(all, p, x -> likeUser((User) x[0], (Trend) x[1], me));
            }
            default:
                throw fail(NONE, "接口不存在: Content/" + action);
        }
    }

    // ---- friend/ ----

    private JsonElement friend(String action, JsonObject p) {
        switch (action) {
            case "queryFriendList": {
                User me = who(p, "userID");
                return Json.el((i(p, "friendtype") == 1 ? me.black : me.friends).stream().map(st::user)
                        .map(u -> friendBean(u, me)).collect(Collectors.toList()));
            }
            case "directMakeFriend": {
                User me = who(p, "userID"), f = who(p, "friendID");
                st.befriend(me, f);
                com.netease.nimlib.impl.Store.s.befriend(me.imId, f.imId); // the app's server makes its users IM friends
                return userBean(f);
            }
            case "mkFriendApply": {
                User me = who(p, "userID"), f = who(p, "friendID");
                if (me == f) throw fail(BAD, "不能添加自己为好友");
                if (f.black.contains(me.id)) throw fail(DENIED, "对方拒绝了你的好友申请");
                f.applies.add(me.id);
                return Json.el("成功");
            }
            case "handFriendApply": {
                User me = who(p, "userID"), f = who(p, "friendID");
                if (!me.applies.remove(f.id)) throw fail(NONE, "没有该好友申请");
                if (Boolean.parseBoolean(s(p, "ifFlag"))) {
                    st.befriend(me, f);
                    com.netease.nimlib.impl.Store.s.befriend(me.imId, f.imId);
                }
                return Json.el("成功");
            }
            case "ignoreFriendApply": {
                User me = who(p, "userId"), f = who(p, "friendId");
                if (!me.applies.remove(f.id)) throw fail(NONE, "没有该好友申请");
                return Json.el("成功");
            }
            case "changeFriendMark": {
                User me = who(p, "userID"), f = who(p, "friendID");
                if (!me.friends.contains(f.id)) throw fail(NONE, "对方不是你的好友");
                me.alias.put(f.id, s(p, "friendRemark"));
                return Json.el("成功");
            }
            case "delFriend":
            case "delNeteaseFriend": {
                User me = who(p, "userID"), f = idOrIm(s(p, "friendID"));
                if (!me.friends.contains(f.id)) throw fail(NONE, "对方不是你的好友");
                st.unfriend(me, f);
                return Json.el("成功");
            }
            case "pullBlack":
            case "pullWhite": {
                User me = who(p, "userID"), u = who(p, "blackUserID", "whiteUserID");
                if (action.equals("pullBlack")) me.black.add(u.id);
                else if (!me.black.remove(u.id)) throw fail(NONE, "对方不在黑名单中");
                return Json.el("成功");
            }
            case "insertStrangChat":
            case "searchStrangChat": {
                User me = who(p, "userID"), u = who(p, "strangerID");
                return Json.el("" + (st.countToday("msg:" + me.id + ">" + u.id, action.startsWith("insert")) + (action.startsWith("insert") ? 1 : 0)));
            }
            case "logChat": {
                User from = who(p, "sendid"), to = who(p, "revid");
                st.chats.add(o("From", from.id, "To", to.id, "Type", i(p, "type"), "Time", Store.now()));
                return Json.el("" + st.chats.size());
            }
            case "ifReportGreaterThanLimits": {
                List<JsonObject> over = new ArrayList<>();
                List<Long> ids = new ArrayList<>();
                if (l(p, "userid") != 0) ids.add(l(p, "userid"));
                for (JsonElement e : Json.arr(p, "userids")) ids.add(e.getAsLong());
                for (long id : ids) {
                    User u = st.user(id);
                    if (st.reportsAgainst(u.id) >= Store.REPORTS_LIMIT) over.add(o("iUserID", u.id, "iMappingID", u.imId, "vToken", ""));
                }
                return o("userIsNotCanUse", new ArrayList<>(), "ifReportGreaterThanLimits", over);
            }
            default:
                throw fail(NONE, "接口不存在: friend/" + action);
        }
    }

    // ---- Group/ ----

    private List<Long> users(JsonObject p, String ids, String ims) {
        List<Long> l = new ArrayList<>();
        for (JsonElement e : Json.arr(p, ids)) l.add(st.user(e.getAsLong()).id);
        for (JsonElement e : Json.arr(p, ims)) {
            long id = st.byIm(e.getAsString()).id;
            if (!l.contains(id)) l.add(id);
        }
        return l;
    }

    private JsonElement group(String action, JsonObject p) {
        String tid = s(p, "igroupid");
        switch (action) {
            case "createGroup": {
                User me = who(p, "iuserid");
                if (tid.isEmpty() || tid.equals("0")) throw fail(BAD, "缺少群号 igroupid");
                Group g = st.group(tid, true);
                g.owner = me.id;
                g.name = s(p, "vgroupname");
                g.avatar = s(p, "vgroupavatar");
                if (!g.members.contains(me.id)) g.members.add(me.id);
                for (long id : users(p, "iuserids", "iusermappingids")) if (!g.members.contains(id)) g.members.add(id);
                return Json.el(tid);
            }
            case "addInGroup":
            case "addInGroupQRecode": {
                Group g = st.group(tid, false);
                List<Long> add = users(p, "inviteduserids", "invitedmappingids");
                if (add.isEmpty()) add.add(l(p, "iuserid") != 0 ? who(p, "iuserid").id : st.byIm(s(p, "imappingid")).id);
                for (long id : add) if (!g.members.contains(id)) g.members.add(id);
                return Json.el("" + g.members.size());
            }
            case "quitGroup": {
                Group g = st.group(tid, false);
                List<Long> out = users(p, "iuserid", "imappingid");
                if (out.isEmpty()) throw fail(BAD, "缺少成员");
                g.members.removeAll(out);
                if (out.contains(g.owner)) g.owner = g.members.isEmpty() ? 0 : g.members.get(0);
                return Json.el("" + g.members.size());
            }
            case "setGroupNotice": {
                Group g = st.group(tid, false);
                if (who(p, "iuserid").id != g.owner) throw fail(DENIED, "只有群主可以修改");
                if (Json.has(p, "vgroupname")) g.name = s(p, "vgroupname");
                if (Json.has(p, "vgroupnotice")) g.notice = s(p, "vgroupnotice");
                if (Json.has(p, "vgroupsignature")) g.sign = s(p, "vgroupsignature");
                return Json.el("成功");
            }
            case "dismissGroup": {
                Group g = st.group(tid, false);
                if (who(p, "iuserid").id != g.owner) throw fail(DENIED, "只有群主可以解散");
                st.groups.remove(tid);
                return Json.el("成功");
            }
            case "ownerUpdate": {
                Group g = st.group(tid, false);
                User u = l(p, "iuserid") != 0 ? who(p, "iuserid") : st.byIm(s(p, "imappingid"));
                if (!g.members.contains(u.id)) throw fail(NONE, "新群主不在群中");
                g.owner = u.id;
                return Json.el("成功");
            }
            case "listGroupMember": {
                Group g = st.group(tid, false);
                return Json.el(g.members.stream().map(st::user).map(u -> o("iGroupID", l(p, "igroupid"), "vGroupName", g.name,
                        "vGroupNotice", g.notice, "iUserID", u.id, "vGroupUserNickName", u.nick, "vGroupSignature", g.sign,
                        "iGroupOwnerFlag", u.id == g.owner ? 1 : 0, "vGroupAvatar", g.avatar,
                        "vGroupQRcode", st.qrPicture("G" + g.tid), "iInterruptionFlag", 0)).collect(Collectors.toList()));
            }
            case "searchQRcode":
                return Json.el(st.qrPicture("G" + st.group(tid, false).tid));
            default:
                throw fail(NONE, "接口不存在: Group/" + action);
        }
    }
}

// Stand-in for the app's own backend server: the live protocol (common.network.NetworkHelper,
// common.base.BaseParams), paths api/<Controller>/<Action>, answers with the beans' PascalCase fields.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import backend.Store.Comment;
import backend.Store.Label;
import backend.Store.Red;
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

final class LiveApi {
    /** Paths the app calls before it has a session. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("GlobalConfig/ServTimeStamp", "VCodeManager/GetVCode",
            "JJ_Login/UserLogin", "JJ_User/RecomUserInfo", "JJ_System/GetAppHeadVerManeger"));
    static final int PAGE = 10;

    private final Store st;

    LiveApi(Store st) {
        this.st = st;
    }

    /** Answers one call; the result is the envelope's Data, null for none. */
    JsonElement call(String path, JsonObject env) {
        JsonElement data = Json.parse(s(env, "Data"));
        JsonObject p = Json.obj(data);
        User me = null;
        if (!OPEN.contains(path)) me = st.session(l(env, "Uid"), s(env, "Token"));
        else if (st.tokens.containsKey(s(env, "Token"))) me = st.users.get(st.tokens.get(s(env, "Token")));
        double[] at = at(p);
        String[] ca = path.split("/");
        switch (ca[0]) {
            case "GlobalConfig":
                if (ca[1].equals("ServTimeStamp")) return o("NServTimeStamp", Store.now() / 1000);
                break;
            case "VCodeManager":
                if (ca[1].equals("GetVCode")) {
                    st.issueCode(s(p, "SPhone"));
                    return null;
                }
                break;
            case "JJ_Login":
                return login(ca[1], p, me, at);
            case "JJ_User":
                return user(ca[1], p, data, me, at);
            case "JJ_DynamicInfo":
                return dynamicInfo(ca[1], p, me, at);
            case "JJ_SendDynamic":
                return sendDynamic(ca[1], p, me, at);
            case "JJ_UserRelation":
                return relation(ca[1], p, data, me);
            case "JJ_System":
                return system(ca[1], p, me);
            case "JJ_RedEnvelope":
                return redEnvelope(ca[1], p, me);
            case "JJ_Group":
                if (ca[1].equals("ModGroup")) {
                    Store.Group g = st.group(s(p, "Tid"), true);
                    if (!s(p, "OwnerAccId").isEmpty()) g.owner = st.byIm(s(p, "OwnerAccId")).id;
                    if (g.members.isEmpty()) g.members.add(g.owner != 0 ? g.owner : me.id);
                    if (Json.has(p, "IconUrl")) g.avatar = s(p, "IconUrl");
                    return o("Tid", g.tid, "OwnerAccId", g.owner == 0 ? "" : st.user(g.owner).imId, "IconUrl", g.avatar);
                }
                break;
            default:
        }
        throw fail(NONE, "接口不存在: api/" + path);
    }

    /** The caller's position: LocationInfo{Lat, Lon} or Lat/Lon at the top. */
    static double[] at(JsonObject p) {
        JsonObject li = Json.has(p, "LocationInfo") ? Json.obj(p.get("LocationInfo")) : p;
        return new double[]{d(li, "Lat"), d(li, "Lon")};
    }

    static <T> List<T> page(List<T> all, int from, int size) {
        if (size <= 0) size = 20;
        from = Math.max(0, from);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- JJ_Login ----

    private JsonElement login(String action, JsonObject p, User me, double[] at) {
        User u;
        switch (action) {
            case "UserLogin":
                u = st.signIn(s(p, "Mobile"), s(p, "VCode"), at[0], at[1]);
                break;
            case "OperAccLogin": {
                // An operator signs in to one of the accounts it runs; a new phone becomes such an account.
                User acc = Json.has(p, "UserId") ? st.user(l(p, "UserId")) : st.byMobile(s(p, "Mobile"));
                if (acc == null) {
                    if (!s(p, "Mobile").matches("\\+?\\d{5,15}")) throw fail(BAD, "手机号格式不正确");
                    acc = st.newUser(s(p, "Mobile"), me.id);
                }
                if (acc.broker != me.id) throw fail(DENIED, "不是您管理的账号");
                u = st.login(acc, acc.login == 0, at[0], at[1]);
                break;
            }
            default:
                throw fail(NONE, "接口不存在: api/JJ_Login/" + action);
        }
        long sec = Store.now() / 1000;
        return o("UserId", u.id, "UserNo", u.no, "UserAvatar", u.avatar, "IsNewUser", u.fresh, "Mobile", u.mobile,
                "Token", u.token, "NetEaseToken", u.imToken, "NeteaseId", u.imId, "SerTm", sec, "TTS", 30 * 24 * 3600);
    }

    // ---- JJ_User ----

    private JsonElement user(String action, JsonObject p, JsonElement data, User me, double[] at) {
        switch (action) {
            case "RecomUserInfo":
                return Json.el(st.users.values().stream().filter(u -> !u.avatar.isEmpty())
                        .sorted(Comparator.comparingLong((User u) -> u.login).reversed()).limit(10)
                        .map(u -> o("UserId", u.id, "UserNo", u.no, "ImId", u.imId, "NickName", u.nick, "Gender", u.gender,
                                "UserAvatar", u.avatar, "Lat", u.lat, "Lon", u.lon, "LoginInTm", Json.time(u.login),
                                "SignOutTm", Json.time(u.logout), "CreateTm", Json.time(u.created), "ModifyTm", Json.time(u.modified)))
                        .collect(Collectors.toList()));
            case "GetUserInfoByCondition": {
                String q = s(p, "FuzzyContent").trim();
                User u = null;
                if (!q.isEmpty()) {
                    for (User x : st.users.values()) {
                        if (x.mobile.equals(q) || String.valueOf(x.no).equals(q) || x.nick.contains(q)) {
                            u = x;
                            break;
                        }
                    }
                    if (u == null) return new JsonObject();
                } else if (l(p, "UserId") != 0) {
                    u = st.user(l(p, "UserId"));
                } else if (!s(p, "Mobile").isEmpty()) {
                    u = st.byMobile(s(p, "Mobile"));
                    if (u == null) throw fail(NONE, "用户不存在: " + s(p, "Mobile"));
                } else if (l(p, "UserNo") != 0) {
                    u = st.byNo(l(p, "UserNo"));
                    if (u == null) throw fail(NONE, "用户不存在: " + l(p, "UserNo"));
                } else {
                    u = me;
                }
                return userInfo(u, me, at);
            }
            case "GetUserInfoByNeteaseId":
                return userInfo(st.byIm(s(p, "NeteaseId")), me, at);
            case "GetUserInfoByQrText": {
                String q = s(p, "QrCodeText").trim();
                for (User u : st.users.values()) {
                    if (qrCode(u).equals(q)) {
                        JsonObject b = userInfo(u, me, at);
                        b.remove("ImToken");
                        return b;
                    }
                }
                throw fail(NONE, "二维码无效或用户不存在");
            }
            case "ModUserInfoByUserId": {
                User u = Json.has(p, "UserId") && l(p, "UserId") != 0 ? st.user(l(p, "UserId")) : me;
                if (u != me && u.broker != me.id) throw fail(DENIED, "只能修改自己的资料");
                if (Json.has(p, "NickName")) {
                    if (s(p, "NickName").trim().isEmpty()) throw fail(BAD, "昵称不能为空");
                    u.nick = s(p, "NickName").trim();
                }
                if (Json.has(p, "Gender")) u.gender = i(p, "Gender");
                if (Json.has(p, "Introduction")) u.intro = s(p, "Introduction");
                if (Json.has(p, "UserAvatar")) u.avatar = s(p, "UserAvatar");
                if (Json.has(p, "Lat") && Json.has(p, "Lon")) {
                    u.lat = d(p, "Lat");
                    u.lon = d(p, "Lon");
                }
                if (!s(p, "InviteCode").trim().isEmpty()) {
                    String c = s(p, "InviteCode").trim();
                    User inv = st.byMobile(c);
                    st.invitedBy(u, inv != null ? inv : c.matches("\\d+") ? st.byNo(Long.parseLong(c)) : null);
                }
                u.edit = 1;
                u.modified = Store.now();
                Store.imUser(u);
                return userInfo(u, me, at);
            }
            case "QueryNearbyUserInfo":
                return Json.el(st.users.values().stream().filter(u -> u != me && !me.friends.contains(u.id) && !me.black.contains(u.id))
                        .sorted(Comparator.comparingDouble(u -> Math.abs(u.lat - me.lat) * 111200 + Math.abs(u.lon - me.lon) * 95080))
                        .limit(20).map(u -> o("BizType", u.bizType, "DistanceStr", Store.distance(me.lat, me.lon, u.lat, u.lon),
                                "Gender", u.gender, "ImId", u.imId, "NickName", u.nick, "OnlineStsDesc", online(u) ? "在线" : "离线",
                                "UserAvatar", u.avatar, "UserId", u.id, "IsSend", u.applies.contains(me.id)))
                        .collect(Collectors.toList()));
            case "SetUserAliasName": {
                User u = Json.has(p, "AliasUserId") && l(p, "AliasUserId") != 0 ? st.user(l(p, "AliasUserId")) : st.byIm(s(p, "AliasNeteaseId"));
                if (s(p, "AliasUserName").trim().isEmpty()) me.alias.remove(u.id);
                else me.alias.put(u.id, s(p, "AliasUserName").trim());
                return null;
            }
            case "GetLabelList":
                return Json.el(st.labels.values().stream().filter(x -> x.by == 0 || x.by == me.id)
                        .map(x -> label(x, me)).collect(Collectors.toList()));
            case "AddLabelRes": {
                String n = s(p, "LabName").trim();
                if (n.isEmpty()) n = s(p, "LabelName").trim();
                if (n.isEmpty()) throw fail(BAD, "标签名不能为空");
                return Json.el(st.addLabel(n, me.id).id);
            }
            case "BindUserLabel": {
                Set<Integer> ids = new LinkedHashSet<>();
                for (JsonElement e : Json.arr(p, "LabelIds")) {
                    if (!st.labels.containsKey(e.getAsInt())) throw fail(NONE, "标签不存在: " + e.getAsInt());
                    ids.add(e.getAsInt());
                }
                me.labels.clear();
                me.labels.addAll(ids);
                return null;
            }
            case "GetUserExpInfo":
                return o("Rank", st.rank(me), "UserExperienceNum", me.exp, "ExpDetail", o(
                        "FirstLoginDay", "" + st.expToday(me, 1), "Like", "" + st.expToday(me, 2),
                        "PubContent", "" + st.expToday(me, 3), "Comment", "" + st.expToday(me, 4),
                        "InviteUser", "" + st.expToday(me, 5), "FirstLoginDayLimit", "" + Store.EXP_CAP[1],
                        "LikeLimit", "" + Store.EXP_CAP[2], "PubContentLimit", "" + Store.EXP_CAP[3],
                        "CommentLimit", "" + Store.EXP_CAP[4], "InviteUserLimit", "" + Store.EXP_CAP[5]));
            case "GetUserExpDetailList": {
                long uid = l(p, "UserId") != 0 ? st.user(l(p, "UserId")).id : me.id;
                List<Store.Exp> all = new ArrayList<>();
                for (Store.Exp e : st.exps) if (e.uid == uid) all.add(0, e);
                return o("RecordCount", all.size(), "RecordList", page(all, i(p, "RecordIndex"), i(p, "RecordSize")).stream()
                        .map(e -> o("Id", e.id, "UserId", e.uid, "Type", e.type, "ExpNum", e.num, "CreateId", e.uid,
                                "CreateTm", Json.time(e.created), "ModifyId", e.uid, "ModifyTm", Json.time(e.created), "IsDeleted", 0))
                        .collect(Collectors.toList()));
            }
            case "SaveUserFeedback":
                if (s(p, "FeedbackContent").trim().isEmpty()) throw fail(BAD, "反馈内容不能为空");
                st.feedbacks.add(o("UserId", me.id, "Content", s(p, "FeedbackContent"), "Time", Store.now()));
                return null;
            case "GetUserFundAccount":
                return me.accId.isEmpty() ? new JsonObject() : o("AccId", me.accId, "AccName", me.accName,
                        "AccType", me.accType, "CreatedTm", Json.time(me.accTm), "UserFundId", (int) me.id, "UserId", me.id);
            case "UntieUserFundAccount":
                if (me.accId.isEmpty()) throw fail(NONE, "未绑定支付宝账户");
                me.accId = me.accName = "";
                me.accType = 0;
                return null;
            case "GetOprAccUserList": {
                List<JsonObject> m = new ArrayList<>(), w = new ArrayList<>();
                for (User u : st.users.values()) {
                    if (u.broker != me.id) continue;
                    long n = st.trends.values().stream().filter(t -> t.uid == u.id && !t.deleted).count();
                    JsonObject a = o("UserAvatar", u.avatar, "NickName", u.nick, "Cnt", n, "Mobile", u.mobile);
                    (u.gender == 2 ? w : m).add(a);
                }
                return o("M", m, "W", w, "m", m, "w", w);
            }
            case "InviteMobile":
                for (JsonElement e : Json.arr(p, "Mobiles")) me.invited.put(e.getAsString(), Store.now());
                return null;
            case "QueryLocalMobileStatus":
            case "SelectRegInvite": {
                List<String> ms = new ArrayList<>();
                if (action.equals("SelectRegInvite")) ms.addAll(me.invited.keySet());
                else for (JsonElement e : Json.arr(p, "Mobiles")) ms.add(e.getAsString());
                List<JsonObject> l = ms.stream().map(mb -> o("Mobile", mb, "Status", mobileStatus(me, mb))).collect(Collectors.toList());
                return o("List", l);
            }
            default:
                throw fail(NONE, "接口不存在: api/JJ_User/" + action);
        }
    }

    /** Contact status: 3 invited by you, 2 already a user, 1 can be invited. */
    private int mobileStatus(User me, String mobile) {
        return me.invited.containsKey(mobile) ? 3 : st.byMobile(mobile) != null ? 2 : 1;
    }

    static boolean online(User u) {
        return u.login != 0 && u.logout == 0;
    }

    JsonObject label(Label x, User me) {
        return o("LabelId", x.id, "LabelName", x.name, "LabName", x.name, "CreateId", (int) x.by, "CreateTm", Json.time(x.created),
                "ModifyId", (int) x.by, "ModifyTm", Json.time(x.created), "IsDeleted", 0, "Sort", x.id,
                "IsSelect", me != null && me.labels.contains(x.id));
    }

    List<JsonObject> labelsOf(User u) {
        return u.labels.stream().filter(st.labels::containsKey).map(id -> label(st.labels.get(id), u)).collect(Collectors.toList());
    }

    /** UserInfoBean (main.mine) as the viewer sees the user; the IM token only for oneself. */
    JsonObject userInfo(User u, User me, double[] at) {
        return o("UserId", u.id, "UserNo", u.no, "UserType", u.userType, "BizType", u.bizType, "ImId", u.imId,
                "ImToken", u == me ? u.imToken : null, "Mobile", u.mobile, "NickName", u.nick, "Gender", u.gender,
                "Introduction", u.intro, "Constellation", "", "Height", 0, "UserAvatar", u.avatar, "QrCode", qrCode(u),
                "IsEdit", u.edit, "Lat", u.lat, "Lon", u.lon, "OnlineSts", online(u) ? 1 : 0, "LoginInTm", Json.time(u.login),
                "SignOutTm", Json.time(u.logout), "CreateId", u.id, "CreateTm", Json.time(u.created), "ModifyId", u.id,
                "ModifyTm", Json.time(u.modified), "IsDeleted", 0, "UserExperienceNum", u.exp,
                "OnlineStsDesc", online(u) ? "在线" : "离线", "DistanceStr", Store.distance(at[0], at[1], u.lat, u.lon),
                "BrokerUserId", u.broker, "AliasName", me == null ? "" : me.alias.getOrDefault(u.id, ""),
                "IsFinishLabel", u.labels.isEmpty() ? 0 : 1, "UserLabels", labelsOf(u));
    }

    /** A user's QR code as the app reads it: the address of its picture (BackendServer.qrPng), which is also its text. */
    String qrCode(User u) {
        return st.base + "qr/" + u.qr;
    }

    // ---- trends as the beans hold them ----

    /** style 0: TrendsListBean; 1: MyTrendsBean/MySupportsBean row; 2: TrendsDetailTopBean. */
    JsonObject trend(Trend t, User me, double[] at, int style) {
        User a = st.user(t.uid);
        boolean list = style == 0;
        List<JsonObject> likes = new ArrayList<>();
        for (Long uid : t.likes.keySet()) {
            User x = st.user(uid);
            likes.add(0, o("UserId", x.id, "UserAvatar", x.avatar, "UserName", x.nick, "ImId", list ? x.imId : null));
        }
        List<Comment> cs = st.comments(t);
        JsonObject o = o(list ? "DyID" : "DyId", t.id, list ? "DyUserID" : "DyUserId", a.id, "DyUserName", a.nick,
                "DyUserAvatar", a.avatar, "DyUserGender", style == 1 ? a.gender : null, "DyContent", t.content,
                "DyCreateTime", Json.ago(t.created), "DyType", t.type, "DyRoleType", t.role, "DyBrowses", t.browses,
                "DyLikes", t.likes.size(), "DyComments", cs.size(), "IsAudit", list ? null : 1,
                "ShowFlag", list ? Store.relation(me, a.id) : null, "DyDistanceStr", Store.distance(at[0], at[1], t.lat, t.lon),
                "UserLikeFlag", style == 1 ? null : me != null && t.likes.containsKey(me.id), "ImId", a.imId,
                "PlayState", 0, "UrlList", t.urls, "DyLikeList", likes,
                "DyLocation", list ? null : Arrays.asList(t.lat, t.lon),
                "CommentList", page(cs, 0, 3).stream().map(c -> commentBrief(c, list)).collect(Collectors.toList()),
                "UserLabels", labelsOf(a));
        if (style == 2) {
            o.add("LabelList", Json.el(t.labels.stream().map(n -> o("ID", "" + st.topicId(n), "name", n)).collect(Collectors.toList())));
        }
        return o;
    }

    JsonObject commentBrief(Comment c, boolean list) {
        User u = st.user(c.uid);
        User pu = c.parentUid == 0 ? null : st.user(c.parentUid);
        return o("CommentId", c.id, "UserId", u.id, "UserAvatar", u.avatar, "UserName", u.nick, list ? "ImId" : "NeteaseId", u.imId,
                "Content", c.content, "DyId", c.dyId, "CommentType", c.type, "ParentId", c.parentId, "ParentUserId", c.parentUid,
                "ParentUserName", pu == null ? "" : pu.nick, "ParentImId", list ? pu == null ? "" : pu.imId : null);
    }

    JsonObject topicLabel(String name) {
        return o("ID", "" + st.topicId(name), "Icon", "", "Image", st.topicImage(name), "Type", 1, "name", name);
    }

    // ---- JJ_DynamicInfo ----

    private JsonElement dynamicInfo(String action, JsonObject p, User me, double[] at) {
        switch (action) {
            case "GetDynamicList":
            case "GetDynamicListByLabel": {
                String topic = s(p, "Label");
                boolean byLabel = action.endsWith("ByLabel");
                List<Trend> all = st.visible(me);
                if (byLabel) all.removeIf(t -> !t.labels.contains(topic));
                String key = me.id + ":" + (byLabel ? "#" + topic : "");
                int from = i(p, "RequestType") == 2 ? st.cursors.getOrDefault(key, 0) : 0;
                List<Trend> pg = page(all, from, PAGE);
                st.cursors.put(key, from + pg.size());
                List<JsonObject> rows = pg.stream().map(t -> trend(t, me, at, 0)).collect(Collectors.toList());
                if (!byLabel) return Json.el(rows);
                boolean known = st.topics.containsKey(topic);
                return o("hasLabel", known, "list", rows, "label", known ? topicLabel(topic) : null);
            }
            case "GetSuggestLabel":
                return Json.el(st.hotTopics().stream().map(this::topicLabel).collect(Collectors.toList()));
            case "GetDyLabel": {
                List<String> names = st.hotTopics();
                for (String n : st.topics.keySet()) if (!names.contains(n)) names.add(n);
                return Json.el(names.stream().map(n -> o("ID", "" + st.topicId(n), "name", n)).collect(Collectors.toList()));
            }
            case "GetSingleDynamicInfo": {
                Trend t = st.trend(i(p, "DyId"));
                t.browses++;
                return trend(t, me, at, 2);
            }
            case "GetSingleCommentList": {
                Trend t = st.trend(i(p, "DyId"));
                List<Integer> first = new ArrayList<>();
                for (JsonElement e : Json.arr(p, "CommentIdList")) first.add(e.getAsInt());
                List<Comment> all = st.comments(t);
                all.sort(Comparator.comparingInt((Comment c) -> first.contains(c.id) ? first.indexOf(c.id) : first.size()));
                return o("AllCount", all.size(), "ResultList", page(all, i(p, "RecordIndex"), i(p, "RecordSize")).stream()
                        .map(c -> commentFull(c, at)).collect(Collectors.toList()));
            }
            case "GetDynamicLikeList": {
                Trend t = st.trend(i(p, "DyId"));
                List<Long> ids = new ArrayList<>(t.likes.keySet());
                java.util.Collections.reverse(ids);
                return o("AllCount", ids.size(), "ResultList", page(ids, i(p, "RecordIndex"), i(p, "RecordSize")).stream()
                        .map(st::user).map(x -> o("UserId", x.id, "UserAvatar", x.avatar, "UserName", x.nick, "NeteaseId", x.imId))
                        .collect(Collectors.toList()));
            }
            case "GetOneDynamicList":
            case "GetOneLikeDynamicList": {
                List<Trend> all;
                if (action.equals("GetOneDynamicList")) {
                    long uid = l(p, "LookedUserId") != 0 ? st.user(l(p, "LookedUserId")).id : me.id;
                    all = st.visible(uid == me.id ? null : me);
                    all.removeIf(t -> t.uid != uid);
                } else {
                    long uid = l(p, "UserId") != 0 ? st.user(l(p, "UserId")).id : me.id;
                    all = st.visible(null);
                    all.removeIf(t -> !t.likes.containsKey(uid));
                    all.sort(Comparator.comparingLong((Trend t) -> t.likes.get(uid)).reversed());
                }
                return o("AllCount", all.size(), "ResultList", page(all, i(p, "RecordIndex"), i(p, "RecordSize")).stream()
                        .map(t -> trend(t, me, at, 1)).collect(Collectors.toList()));
            }
            default:
                throw fail(NONE, "接口不存在: api/JJ_DynamicInfo/" + action);
        }
    }

    JsonObject commentFull(Comment c, double[] at) {
        JsonObject o = commentBrief(c, false);
        User pu = c.parentUid == 0 ? null : st.user(c.parentUid);
        o.addProperty("CreateTime", Json.ago(c.created));
        o.addProperty("DistanceStr", Store.distance(at[0], at[1], c.lat, c.lon));
        o.addProperty("ParentNeteaseId", pu == null ? "" : pu.imId);
        o.remove("CommentType");
        return o;
    }

    // ---- JJ_SendDynamic ----

    private JsonElement sendDynamic(String action, JsonObject p, User me, double[] at) {
        switch (action) {
            case "SendDynamic": {
                if (l(p, "UserId") != 0 && l(p, "UserId") != me.id) throw fail(DENIED, "只能以自己的身份发布");
                List<JsonObject> urls = new ArrayList<>();
                for (JsonElement e : Json.arr(p, "UrlList")) {
                    JsonObject m = Json.obj(e);
                    if (s(m, "Url").isEmpty()) throw fail(BAD, "媒体地址为空");
                    urls.add(o("Type", i(m, "Type"), "Url", s(m, "Url"), "Width", i(m, "Width"), "Height", i(m, "Height"),
                            "Cover", s(m, "Cover")));
                }
                List<String> names = new ArrayList<>();
                for (JsonElement e : Json.arr(p, "Labels")) names.add(e.getAsString());
                JsonObject loc = Json.obj(p.get("LocationInfo"));
                Trend t = st.publish(me, s(p, "Content"), i(p, "DyType"), i(p, "DyRoleType"), d(loc, "Lat"), d(loc, "Lon"),
                        loc, urls, names);
                return trend(t, me, at, 0);
            }
            case "DeleteDynamic":
                st.deleteTrend(me, i(p, "DyId"));
                return null;
            case "LikeDynamic": {
                Trend t = st.trend(i(p, "DyId"));
                int type = i(p, "Type");
                if (type != 1 && type != 2) throw fail(BAD, "Type 须为 1 (点赞) 或 2 (取消)");
                boolean on = st.like(me, t, type == 1);
                return o("DyId", t.id, "DyLikes", t.likes.size(), "UserLikeFlag", on);
            }
            case "CommentDynamic": {
                Trend t = st.trend(i(p, "DyId"));
                int parent = i(p, "CommentType") == 2 ? i(p, "ParentId") : 0;
                if (i(p, "CommentType") == 2 && parent == 0) throw fail(BAD, "回复缺少 ParentId");
                Comment c = st.comment(me, t, parent, l(p, "ParentUserId"), s(p, "Content"), at[0], at[1]);
                User pu = c.parentUid == 0 ? null : st.user(c.parentUid);
                return o("ComId", c.id, "UserId", me.id, "UserName", me.nick, "UserAvatar", me.avatar, "UserNetId", me.imId,
                        "DyId", t.id, "ComType", c.type, "ParentId", c.parentId, "ParentUserId", c.parentUid,
                        "ParentUserName", pu == null ? "" : pu.nick, "Content", c.content, "Likes", 0, "Lon", "" + c.lon,
                        "Lat", "" + c.lat, "IsAudit", 1, "CreateTm", Json.time(c.created), "ModifyTm", Json.time(c.created),
                        "IsDeleted", 0);
            }
            case "DeleteComment":
                st.deleteComment(me, i(p, "CommentId"));
                return null;
            default:
                throw fail(NONE, "接口不存在: api/JJ_SendDynamic/" + action);
        }
    }

    // ---- JJ_UserRelation ----

    private JsonElement relation(String action, JsonObject p, JsonElement data, User me) {
        switch (action) {
            case "UserRelationAct": {
                int type = i(p, "Type");
                long biz = l(p, "BizID");
                if (type == 8) me.shielded.add(st.trend((int) biz).id);
                else if (type == 5) st.report(me, 5, st.user(biz).id, s(p, "Content"), p.get("UrlList"));
                else if (type == 6) st.report(me, 6, st.trend((int) biz).id, s(p, "Content"), p.get("UrlList"));
                else st.report(me, type, biz, s(p, "Content"), p.get("UrlList"));
                return null;
            }
            case "AddFriends": {
                JsonArray ids = Json.arr(p, "FriIds");
                if (ids.size() == 0) throw fail(BAD, "FriIds 为空");
                for (JsonElement e : ids) {
                    User f = st.user(e.getAsLong());
                    if (!me.friends.contains(f.id)) {
                        st.befriend(me, f);
                        st.countToday("add:" + me.id, true);
                    }
                }
                return null;
            }
            case "AddFriendLimit": {
                User u = data.isJsonPrimitive() ? st.user(data.getAsLong()) : me;
                return o("IsLimit", st.countToday("add:" + u.id, false) >= Store.FRIEND_ADDS_PER_DAY);
            }
            case "SendMessageLimit":
            case "QueryStrangerMessageLimit": {
                User to = l(p, "ToUserId") != 0 ? st.user(l(p, "ToUserId")) : st.byIm(s(p, "ToNeteaseId"));
                if (me.friends.contains(to.id)) return o("IsLimit", false);
                int n = st.countToday("msg:" + me.id + ">" + to.id, action.startsWith("Send"));
                return o("IsLimit", n >= Store.STRANGER_MSGS_PER_DAY);
            }
            case "RefuseFriend": {
                User from = Json.arr(p, "FriIds").size() > 0 ? st.user(Json.arr(p, "FriIds").get(0).getAsLong())
                        : l(p, "UserId") != 0 ? st.user(l(p, "UserId")) : st.byIm(s(p, "NeteaseId"));
                me.applies.remove(from.id);
                return null;
            }
            default:
                throw fail(NONE, "接口不存在: api/JJ_UserRelation/" + action);
        }
    }

    // ---- JJ_System ----

    private JsonElement system(String action, JsonObject p, User me) {
        switch (action) {
            case "GetAppHeadVerManeger":
                for (JsonObject r : st.releases) {
                    if (s(r, "AppName").equals(s(p, "AppName")) && i(r, "AppType") == i(p, "AppType")) {
                        return o("MaxVersion", s(r, "MaxVersion"), "MinVersion", s(r, "MinVersion"), "SoftWareUrl", s(r, "SoftWareUrl"),
                                "Text", s(r, "Text"), "UpdateType", i(r, "UpdateType"), "AppType", i(r, "AppType"));
                    }
                }
                throw fail(NONE, "没有该应用的版本信息: " + s(p, "AppName"));
            case "GetQiniuToken":
                if (i(p, "QiNiuCategory") <= 0) throw fail(BAD, "QiNiuCategory 无效");
                return Json.el(st.uploadToken("jinjin-" + i(p, "QiNiuCategory")));
            case "GetConfig":
                return Json.el(st.config.stream().filter(c -> (s(p, "Category").isEmpty() || s(c, "Category").equals(s(p, "Category")))
                        && (s(p, "SKey").isEmpty() || s(c, "SKey").equals(s(p, "SKey")))).collect(Collectors.toList()));
            case "GetHotPointList":
                return Json.el(hotPoints());
            case "ConnectAlipayParams": {
                // Alipay's account-authorisation string names the merchant's registered app id and
                // carries a signature. This one has a fixed app_id, a target_id built from the
                // user id and the current time, and no sign field, so an Alipay client cannot
                // verify it.
                String info = "app_id=standin&target_id=" + me.id + "_" + Store.now() + "&auth_type=AUTHACCOUNT";
                return o("Data", info);
            }
            case "GetAlipayUserInfo": {
                String code = s(p, "AuthCode").trim();
                if (code.isEmpty()) throw fail(BAD, "AuthCode 为空");
                // Alipay gives the account id only when the auth code is exchanged with its
                // servers. Here the id is computed locally from the code's hashCode instead,
                // without any call to Alipay. The same code therefore always gives the same id,
                // and any non-blank code is accepted.
                me.accId = "2088" + String.format("%012d", Math.abs((long) code.hashCode()) % 1_000_000_000_000L);
                me.accName = me.nick;
                me.accType = 1;
                me.accTm = Store.now();
                return o("data", me.accId);
            }
            default:
                throw fail(NONE, "接口不存在: api/JJ_System/" + action);
        }
    }

    /** Places where trends were posted, most posts first, with the newest post's picture. */
    List<JsonObject> hotPoints() {
        List<JsonObject> l = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<Trend> all = st.visible(null);
        for (Trend t : all) {
            String name = s(t.loc, "LocationName");
            if (name.isEmpty() || seen.contains(name)) continue;
            seen.add(name);
            String addr = String.join("", s(t.loc, "Province"), s(t.loc, "City"), s(t.loc, "District"), s(t.loc, "Street"),
                    s(t.loc, "StreetNum"));
            long n = all.stream().filter(x -> name.equals(s(x.loc, "LocationName"))).count();
            l.add(o("Address", addr, "Lat", t.lat, "Lon", t.lon, "PicUrl", Store.firstImage(t), "PositionName", name, "Count", n));
        }
        l.sort(Comparator.comparingLong((JsonObject x) -> l(x, "Count")).reversed());
        l.forEach(x -> x.remove("Count"));
        return l;
    }

    // ---- JJ_RedEnvelope ----

    private JsonElement redEnvelope(String action, JsonObject p, User me) {
        switch (action) {
            case "GetRed": {
                if (!s(p, "ImId").isEmpty() && !s(p, "ImId").equals(me.imId)) throw fail(DENIED, "ImId 与登录用户不符");
                long id = Json.has(p, "RedId") && !s(p, "RedId").isEmpty() ? l(p, "RedId") : l(p, "Id");
                double[] r = st.grab(me, st.red(id));
                return o("Status", (int) r[0], "Amount", fen(r[1]));
            }
            case "ListRedLogById": {
                Red r = st.red(l(p, "Id"));
                List<JsonObject> l = new ArrayList<>();
                int k = 0;
                for (java.util.Map.Entry<Long, double[]> g : r.grabs.entrySet()) {
                    User u = st.user(g.getKey());
                    l.add(o("UserName", u.nick, "Avatar", u.avatar, "Amount", fen(g.getValue()[0]), "UserId", u.id, "ImId", u.imId,
                            "CreateTm", Json.time((long) g.getValue()[1]), "Id", ++k, "CreatedId", u.id, "ModifyId", 0));
                }
                return o("Total", r.count, "Use", r.grabs.size(), "List", l);
            }
            case "UserRedReceiveLog": {
                List<JsonObject> l = new ArrayList<>();
                for (Red r : st.reds.values()) {
                    double[] g = r.grabs.get(me.id);
                    if (g != null) l.add(0, o("Amount", fen(g[0]), "FromUser", st.user(r.from).nick, "Time", Json.time((long) g[1])));
                }
                return Json.el(l);
            }
            default:
                throw fail(NONE, "接口不存在: api/JJ_RedEnvelope/" + action);
        }
    }

    /** The app reads amounts in fen (分), the store keeps yuan. */
    static long fen(double yuan) {
        return Math.round(yuan * 100);
    }
}

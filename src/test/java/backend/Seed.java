package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The tests' side of the backend stand-in: what other users do on it (sign in, post, like), called in process as
 * those users, and what it holds.
 */
public final class Seed {
    /** The run's one stand-in (TestBackend), which the app is pointed at. */
    public static BackendServer server() {
        return TestBackend.SERVER;
    }

    /** A new account, signed in with the code the stand-in sent: UserId, Token, NeteaseId, NetEaseToken, ... */
    public static JsonObject signUp(String phone) {
        call(null, "VCodeManager/GetVCode", Json.o("SPhone", phone));
        return call(null, "JJ_Login/UserLogin", Json.o("Mobile", phone, "VCode", server().store.lastCode(phone))).getAsJsonObject();
    }

    /** api/path called as the account (null: none) with the given params; an error fails the caller. */
    public static JsonElement call(JsonObject as, String path, Object params) {
        JsonObject env = Json.o("Uid", as == null ? 0 : as.get("UserId").getAsLong(), "Token", as == null ? "" : as.get("Token").getAsString(),
                "Data", Json.el(params).toString());
        synchronized (server().store) {
            return new LiveApi(server().store).call(path, env);
        }
    }

    /** A text trend by the account, with the given topic labels; its id. */
    public static int post(JsonObject as, String text, String... labels) {
        JsonObject loc = Json.o("Lat", 31.35341, "Lon", 120.96689);
        return call(as, "JJ_SendDynamic/SendDynamic", Json.o("Content", text, "DyType", 1, "LocationInfo", loc,
                "Labels", java.util.Arrays.asList(labels))).getAsJsonObject().get("DyID").getAsInt();
    }

    public static String nick(JsonObject as) {
        return server().store.user(as.get("UserId").getAsLong()).nick;
    }

    /** The reports the account made, oldest first: UserId, Type, Target, Content, Extra (the images), Time. */
    public static List<JsonObject> reports(JsonObject by) {
        synchronized (server().store) {
            return server().store.reports.stream().filter(r -> Json.l(r, "UserId") == by.get("UserId").getAsLong())
                    .collect(Collectors.toList());
        }
    }
}

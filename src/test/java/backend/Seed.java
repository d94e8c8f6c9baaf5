package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The tests' side of the backend stand-in: one server for the run, which the app is pointed at, and what other
 * users do on it (sign in, post, like), called in process as those users.
 */
public final class Seed {
    private static BackendServer server;

    /** Starts the stand-in once and sets wddg.server, before the app's network code is first used. */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("wddg.server", server.url());
        }
        return server;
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
            return new LiveApi(server.store).call(path, env);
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

    /** How many reports of this type the account made against the target. */
    public static long reports(JsonObject by, int type, long target) {
        synchronized (server().store) {
            return server.store.reports.stream().filter(r -> Json.l(r, "UserId") == by.get("UserId").getAsLong()
                    && Json.i(r, "Type") == type && Json.l(r, "Target") == target).count();
        }
    }
}

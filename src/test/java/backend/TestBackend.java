package backend;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The backend stand-in of a test run. Robolectric keeps one sandbox for the run, and the app reads the setting
 * wddg.server once, when its network code is first used: tests share this server (use phones/texts of their own).
 */
public final class TestBackend {
    public static final BackendServer SERVER = start();

    private static BackendServer start() {
        try {
            BackendServer b = BackendServer.start(0);
            System.setProperty("wddg.server", b.url());
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

package backend;

import java.util.List;
import java.util.stream.Collectors;

/** What the backend stand-in of the test run holds, for tests outside its package. */
public final class Stored {
    /** The feedback texts the user sent, oldest first. */
    public static List<String> feedbacks(long userId) {
        Store store = TestBackend.SERVER.store;
        synchronized (store) {
            return store.feedbacks.stream().filter(f -> Json.l(f, "UserId") == userId).map(f -> Json.s(f, "Content"))
                    .collect(Collectors.toList());
        }
    }
}

package gh.com.gulfhotel;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

/** Starts the replacement server from stubs/ on a free port for each test and points the app's setting at it. */
public class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        System.setProperty("gulfhotel.server", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Retrofit answers on the main looper: idles it until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

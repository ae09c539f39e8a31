/*
 * Checks that a FileUtils entry reads "" until written, and that TimeControl gives each key its
 * own window. Idling the main looper advances Robolectric's SystemClock, which moves
 * elapsedRealtime.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void cacheEntryIsEmptyUntilWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", FileUtils.readCache(app, "active", "Data"));
        FileUtils.writeCache(app, "Data", "active", "true");
        assertEquals("true", FileUtils.readCache(app, "active", "Data"));
        // Writing one name creates the folder but leaves other names absent.
        assertEquals("", FileUtils.readCache(app, "activation", "Data"));
    }

    @Test
    public void timeControlLetsOneCallThroughPerWindowAndKey() {
        TimeControl control = TimeControl.getInstance();
        assertTrue(control.filterOutTime(42, 1000));
        // A different key has its own window, so it passes right after 42.
        assertTrue(control.filterOutTime(43, 1000));
        // At 999 ms, 999 < 1000 is inside the window, so the call is refused.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertFalse(control.filterOutTime(42, 1000));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        // At 1000 ms since the allowed call, the call passes even though a refused call came at
        // 999.
        assertTrue("a call held back does not restart the window", control.filterOutTime(42, 1000));
        assertFalse(control.filterOutTime(42, 1000));
    }
}

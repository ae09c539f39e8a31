/*
 * Throttles actions per integer key through one process-wide instance. Times come from
 * elapsedRealtime, so wall-clock changes don't shift the windows, and entries are never removed.
 */
package utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets one call under a key through per time window, so repeated taps are ignored.
 */
public class TimeControl {
    private static final TimeControl instance = new TimeControl();
    /**
     * Maps each key to the time of the last call let through.
     */
    private final Map<Integer, Long> passed = new HashMap<>();

    public static TimeControl getInstance() {
        return instance;
    }

    /**
     * True when no call under key was let through within the last window ms; the time is then
     * noted. False inside the window.
     */
    public synchronized boolean filterOutTime(int key, long window) {
        long now = SystemClock.elapsedRealtime();
        Long last = passed.get(key);
        // For example, with window 1000 and a call allowed at 5000, a call at 5999 is refused and
        // one at 6000 passes. A refused call leaves the stored time as it was.
        if (last != null && now - last < window) {
            return false;
        }
        passed.put(key, now);
        return true;
    }
}

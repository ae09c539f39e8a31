/*
 * Process-wide holder for the countdown's running flag and its seconds left. Both fields are
 * volatile, so the counting thread's writes are seen by the main thread without locking, though
 * the two fields are never updated together atomically.
 */
package dalravia.net.messageevent;

import dalravia.Tag;

/**
 * State of the verification code countdown, shared by the counting thread and the screen.
 */
public class TimeData {
    private static final TimeData instance = new TimeData();
    private volatile boolean run;
    private volatile int time;

    public static TimeData getInstance() {
        return instance;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    public int getTime() {
        return time;
    }

    /** Notes the seconds left and returns the event that tells subscribers so. */
    public MessageEvent setTime(int time) {
        // A new event is made on every call; posting it is left to the caller.
        this.time = time;
        return new MessageEvent(Tag.TAG_Time);
    }
}

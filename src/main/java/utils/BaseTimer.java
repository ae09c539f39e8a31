/*
 * Wraps Handler.postDelayed on the main looper. The callback runs once, delay ms later, and cannot
 * be cancelled because neither the Handler nor the Runnable is kept.
 */
package utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback once after a delay, on the main thread, since the callbacks touch views.
 */
public class BaseTimer {

    public interface TimerCallBack {
        void callback();
    }

    public void startTimer(long delay, final TimerCallBack callBack) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.callback();
            }
        }, delay);
    }
}

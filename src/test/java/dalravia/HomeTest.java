/*
 * Robolectric tests of HomeActivity: the lock tied to the activation counter in the cache, opening
 * book 0, the hint on book2, the download dialog, the activation prompt, and pressing back twice
 * to exit. Idling the main looper also advances Robolectric's SystemClock, which is how these
 * tests step past timed hides and TimeControl windows.
 */
package dalravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import utils.FileUtils;

/** The home screen. Only one test taps book1 and only one presses back: TimeControl outlives a test. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own controller.
     */
    private final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);

    private static String started(HomeActivity home) {
        // Consumes the intent, so each call reports only the screens started since the last one.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunSeedsCounterAndLockFollowsItOnResume() throws Exception {
        HomeActivity home = controller.setup().get();
        // The first setup seeds the counter with "0", and the lock shows while the counter is 0.
        assertEquals("0", FileUtils.readCache(home, "activation", HomeActivity.dir));
        assertEquals(View.VISIBLE, home.lock.getVisibility());

        FileUtils.writeCache(home, HomeActivity.dir, "activation", "1");
        // The counter written above is picked up on resume, which hides the lock.
        controller.pause().resume();
        assertEquals(View.GONE, home.lock.getVisibility());
    }

    @Test
    public void book1OpensBookZeroAndIgnoresTapsWithinThreeSeconds() throws Exception {
        HomeActivity home = controller.setup().get();
        home.book1.performClick();
        // Book 0 is not unpacked yet, so nothing starts; the tap still opens the 3-second window.
        assertNull("no unpacked book, only a log", started(home));

        StartActivity.unZip(home, "0.zip", home.getFilesDir() + "/bookUNZip/0", true);
        // Idles 3000 ms, so the next tap falls outside the window that the first tap opened.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        home.book1.performClick();
        Intent read = shadowOf(home).getNextStartedActivity();
        assertEquals(ReadBook.class.getName(), read.getComponent().getClassName());
        assertEquals(home.getFilesDir() + "/bookUNZip/0/Iphone1334",
                read.getStringExtra(ReadBook.EXTRA_BOOK_PATH));

        // 2999 ms after the accepted tap, 2999 < 3000 still lies inside the window, so the tap is
        // ignored.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        home.book1.performClick();
        assertNull(started(home));
    }

    @Test
    public void book2ShowsHintWhileLockedAndOpensActivationOnceUnlocked() throws Exception {
        HomeActivity home = controller.setup().get();
        home.book2.performClick();
        assertEquals(View.VISIBLE, home.toast.getVisibility());
        assertNull(started(home));
        // The hint hides after 2000 ms and becomes INVISIBLE rather than GONE.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, home.toast.getVisibility());

        FileUtils.writeCache(home, HomeActivity.dir, "activation", "1");
        // No resume happens in between, so the tap itself re-reads the counter, opens activation
        // and hides the lock.
        home.book2.performClick();
        assertEquals(ActivationActivity.class.getName(), started(home));
        assertEquals(View.GONE, home.lock.getVisibility());
    }

    @Test
    public void downloadDialogHidesOnBackdropAndOpensBrowserFromButton() {
        HomeActivity home = controller.setup().get();
        home.download.performClick();
        assertEquals(View.VISIBLE, home.dialog.getVisibility());
        home.dialogbg.performClick();
        assertEquals(View.GONE, home.dialog.getVisibility());

        home.download.performClick();
        home.downloadbutton.performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://download.publisher.example/android/app-latest.apk", browser.getDataString());
        assertEquals(View.GONE, home.dialog.getVisibility());
    }

    @Test
    public void activationPromptOpensActivationOrHides() {
        HomeActivity home = controller.setup().get();
        // Made visible by hand; in normal use it appears after returning from the reader.
        home.jihuo.setVisibility(View.VISIBLE);
        home.jihuobackground.performClick();
        assertEquals(View.GONE, home.jihuo.getVisibility());

        home.jihuo.setVisibility(View.VISIBLE);
        home.lijiyuedu.performClick();
        assertEquals(ActivationActivity.class.getName(), started(home));
        assertEquals(View.GONE, home.jihuo.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = controller.setup().get();
        // Presses come at 0, 2000 and 2000 ms. A press 2000 ms after the first one starts over,
        // and the third, 0 ms after the second, exits.
        home.onBackPressed();
        assertEquals("再点击一次就退出", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        home.onBackPressed();
        assertFalse("a press after 2 s starts over", home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}

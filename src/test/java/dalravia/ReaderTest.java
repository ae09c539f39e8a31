/*
 * Robolectric tests of ReadBook on book 0: turning pages and their bounds, and the white overlay
 * that clears after two seconds. They also check that leaving from the last page bumps the
 * activation counter, so HomeActivity shows its prompt exactly once. Each test opens the book the
 * way HomeActivity does, through ReadBook.read, and builds the reader from the intent that
 * started. backOnHome hands home a cancelled result, then pauses and resumes it.
 */
package dalravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import cn.quanozo.NativeCpp;

import com.quanozo.jlcdjr.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private final ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class);
    private HomeActivity home;
    private Intent readIntent;
    private ReadBook reader;

    /** Book 0 unpacked as the splash does, then opened the way book1 opens it. */
    @Before
    public void openBookOne() throws Exception {
        home = homeController.setup().get();
        StartActivity.unZip(home, "0.zip", home.getFilesDir() + "/bookUNZip/0", true);
        // The started intent is kept so a test can rebuild the reader and return a result for it.
        ReadBook.read(home, 0);
        readIntent = shadowOf(home).getNextStartedActivity();
        reader = Robolectric.buildActivity(ReadBook.class, readIntent).setup().get();
    }

    private void tap(int id) {
        reader.findViewById(id).performClick();
    }

    private int overlayColor() {
        // The cast fails if the background of R.id.layout is not a ColorDrawable.
        return ((ColorDrawable) reader.findViewById(R.id.layout).getBackground()).getColor();
    }

    private void backOnHome() {
        // Delivered to home as onActivityResult for readIntent.
        shadowOf(home).receiveResult(readIntent, Activity.RESULT_CANCELED, null);
        homeController.pause().resume();
    }

    @Test
    public void pagesTurnWithinTheBookAndOverlayClearsAfterTwoSeconds() {
        // Opaque white at first, then 0, fully transparent, after 2000 ms.
        assertEquals(0xFFFFFFFF, overlayColor());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(0, overlayColor());

        // Book 0 has three pages here: left on page 1 and right on page 3 each toast and stay put.
        tap(R.id.leftbotton);
        assertEquals("当前是第一页", ShadowToast.getTextOfLatestToast());
        assertEquals(1, NativeCpp.getCurrentPage());
        tap(R.id.rightbotton);
        tap(R.id.rightbotton);
        assertEquals(3, NativeCpp.getCurrentPage());
        tap(R.id.rightbotton);
        assertEquals("当前是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(3, NativeCpp.getCurrentPage());
        tap(R.id.leftbotton);
        assertEquals(2, NativeCpp.getCurrentPage());
    }

    @Test
    public void leavingFromTheLastPageCountsTheReadAndPromptsOnce() throws Exception {
        tap(R.id.rightbotton);
        tap(R.id.rightbotton);
        // Leaving from page 3 turns the overlay white again, finishes the reader and raises the
        // counter from 0 to 1.
        tap(R.id.lefttop);
        assertEquals(0xFFFFFFFF, overlayColor());
        assertTrue(reader.isFinishing());
        assertEquals("1", FileUtils.readCache(home, "activation", HomeActivity.dir));
        backOnHome();
        // With the counter at 1, home shows the prompt and hides the lock.
        assertEquals(View.VISIBLE, home.jihuo.getVisibility());
        assertEquals(View.GONE, home.lock.getVisibility());

        reader = Robolectric.buildActivity(ReadBook.class, readIntent).setup().get();
        tap(R.id.rightbotton);
        tap(R.id.rightbotton);
        tap(R.id.lefttop);
        // The second finished read raises the counter to 2, and at 2 the prompt stays hidden.
        assertEquals("2", FileUtils.readCache(home, "activation", HomeActivity.dir));
        backOnHome();
        assertEquals(View.GONE, home.jihuo.getVisibility());
    }

    @Test
    public void leavingEarlierChangesNeither() throws Exception {
        // Leaving from page 1 keeps the counter at 0, so home shows no prompt and keeps the lock.
        tap(R.id.lefttop);
        assertTrue(reader.isFinishing());
        assertEquals("0", FileUtils.readCache(home, "activation", HomeActivity.dir));
        backOnHome();
        assertEquals(View.GONE, home.jihuo.getVisibility());
        assertEquals(View.VISIBLE, home.lock.getVisibility());
        assertFalse(home.isFinishing());
    }
}

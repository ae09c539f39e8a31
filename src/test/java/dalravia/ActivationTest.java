/*
 * Robolectric tests of the claim flow: the activation screen, registration with a verification
 * code, and the success screen. They run against an in-process BookServer on a loopback port. Each
 * test starts a fresh server and writes its port into the BOOK_SERVER meta-data, which HttpTask
 * reads when constructed. Replies come back on an io thread and are posted to the main looper, so
 * the helpers poll while idling the looper instead of asserting at once. TimeData is a
 * process-wide singleton, so tests that start the countdown stop it before ending.
 */
package dalravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import bookserver.BookServer;

import dalravia.net.HttpTask;
import dalravia.net.messageevent.TimeData;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import rx.observers.TestSubscriber;

/** Claiming the series by phone against the stand-in book server from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    /**
     * Eleven digits; the short-number case uses ten.
     */
    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private BookServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back through port().
        server = new BookServer(0);
        // This must run before any screen constructs HttpTask, since the address is read only at
        // construction.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("BOOK_SERVER", "http://localhost:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stops the countdown, and lets its thread see that before another test starts one. */
    private static void stopCountdown() throws InterruptedException {
        TimeData.getInstance().setRun(false);
        // This is a real-time sleep, not looper time, because the counting runs on its own thread.
        Thread.sleep(1100);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s of real time. Each round idles the main looper so
        // that posted replies get delivered, and the final assert fails the test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent nextStarted(Activity screen) throws InterruptedException {
        // peek leaves the intent in place and get then consumes it, so the next call sees the next
        // started screen.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String nextScreen(Activity screen) throws InterruptedException {
        return nextStarted(screen).getComponent().getClassName();
    }

    private static void toastSays(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns right after the tap without waiting; callers wait for the outcome themselves.
     */
    private static ActivationActivity claim(String phone) {
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        screen.etview.setText(phone);
        screen.minafeilingqu.performClick();
        return screen;
    }

    @Test
    public void phoneClaimRoutesEachServerReply() throws Exception {
        // A ten-digit number is refused on the screen with a toast, and nothing is started.
        ActivationActivity shortNumber = claim("1380000000");
        assertEquals("全套《森林故事》系列绘本", shortNumber.t3.getText().toString());
        assertEquals("输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(shortNumber).getNextStartedActivity());

        // A fresh server knows no accounts, so the claim opens RegisterActivity with the phone and
        // the activation screen stays open.
        ActivationActivity newcomer = claim(PHONE);
        Intent register = nextStarted(newcomer);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(PHONE, register.getStringExtra("phone"));
        assertFalse(newcomer.isFinishing());

        // an account that holds another series only
        TestSubscriber<String> account = new TestSubscriber<>();
        // Creates the account directly with type "2" and a different bookcode, 2002, so it exists
        // but does not yet hold the series being claimed.
        new HttpTask(app).giftBook(PHONE, "android", "2", "2002", "secret", account);
        waitFor(() -> account.getOnNextEvents().size() == 1);
        ActivationActivity registered = claim(PHONE);
        assertEquals(SuccessActivity.class.getName(), nextScreen(registered));
        assertTrue(registered.isFinishing());

        // The server now holds this phone and series and answers the duplicate gift with status 0,
        // yet the screen still opens SuccessActivity.
        ActivationActivity again = claim(PHONE);
        assertEquals(SuccessActivity.class.getName(), nextScreen(again));
        assertTrue(again.isFinishing());

        // With the server gone, HttpTask delivers null and the screen reports a network error.
        server.stop();
        claim(PHONE);
        toastSays("网络错误");
    }

    @Test
    public void registerCountsDownChecksCodeAndPasswordThenClaims() throws Exception {
        Intent intent = new Intent(app, RegisterActivity.class).putExtra("phone", PHONE);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // Sends /send; the button shows "60秒" once the countdown has started.
        screen.yanzhengma.performClick();
        waitFor(() -> screen.yanzhengma.getText().toString().equals("60秒"));
        String code = server.codeSentTo(PHONE);

        // Builds a wrong code of the same length by changing the first digit: "482913" becomes
        // "082913", and "012345" becomes "112345".
        screen.etcode.setText((code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        screen.etview.setText("1234");
        // Each tap has exactly one bad input, so each toast pins one check: first the code, then a
        // password shorter than four characters.
        screen.minafeilingqu.performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        screen.etcode.setText(code);
        screen.etview.setText("123");
        screen.minafeilingqu.performClick();
        assertEquals("密码4-12位", ShadowToast.getTextOfLatestToast());
        screen.etview.setText("1234");
        screen.minafeilingqu.performClick();
        assertEquals(SuccessActivity.class.getName(), nextScreen(screen));
        stopCountdown();
    }

    @Test
    public void failedCodeRequestShowsHintAndResetsTheButton() throws Exception {
        // Stopped before the screen is built, so /send fails, null is delivered, and the button
        // and the running flag are reset.
        server.stop();
        Intent intent = new Intent(app, RegisterActivity.class).putExtra("phone", PHONE);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        screen.yanzhengma.performClick();
        toastSays("验证码获取失败");
        assertEquals("获取验证码", screen.yanzhengma.getText().toString());
        assertFalse(TimeData.getInstance().isRun());
        stopCountdown();
    }

    @Test
    public void successOpensTheInstalledAppOrElseItsDownloadPage() {
        SuccessActivity screen = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        assertTrue(screen.t4.getText().toString().contains("《森林故事》"));
        // With no matching app installed, the tap opens the download page.
        screen.minafeilingqu.performClick();
        assertEquals("https://download.app.example/android/app-latest.apk",
                shadowOf(screen).getNextStartedActivity().getDataString());

        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName("com.quanozo", "com.quanozo.Main");
        // Registering com.quanozo's MAIN/LAUNCHER activity makes the package resolvable, so the
        // next tap launches it instead.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        screen.minafeilingqu.performClick();
        assertEquals(main, shadowOf(screen).getNextStartedActivity().getComponent());
    }
}

package dalravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cyremex.MainActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashUnpacksBooksThenOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();

        File book = new File(app.getFilesDir(), "bookUNZip/3/Iphone1334/json.txt");
        for (int i = 0; i < 100 && !book.exists(); i++) Thread.sleep(50);
        assertTrue(book.exists());

        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(start.isFinishing());
        HomeActivity shelf = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("a first run shows the lock", View.VISIBLE, shelf.lock.getVisibility());
    }

    @Test
    public void mainActivityOpensEmptyWindow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getWindow().getDecorView().isShown());
    }
}

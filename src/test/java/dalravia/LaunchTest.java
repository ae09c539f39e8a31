/*
 * Robolectric tests of the launch path. The launcher intent resolves to StartActivity, which
 * unpacks the bundled books and opens HomeActivity after a 2000 ms splash. Other tests cover
 * StartActivity.unZip with non-ASCII entry names and MainActivity showing its window.
 */
package dalravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;

import com.cyremex.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
        // Resolved from the merged manifest's launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();

        File book = new File(app.getFilesDir(), "bookUNZip/3/Iphone1334/json.txt");
        // The file appears without the main looper being idled, so the test polls in real time, up
        // to 100 times 50 ms, using book 3's json.txt as the sign that unpacking is done.
        for (int i = 0; i < 100 && !book.exists(); i++) Thread.sleep(50);
        assertTrue(book.exists());

        // 1900 ms after setup nothing has started; 100 ms later, at 2000 ms, HomeActivity starts
        // and the splash finishes.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(start.isFinishing());
        HomeActivity shelf = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // On a fresh install the counter is 0, so the lock shows.
        assertEquals("a first run shows the lock", View.VISIBLE, shelf.lock.getVisibility());
    }

    @Test
    public void unZipWritesEntriesUnderNonAsciiFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream book = new ByteArrayOutputStream();
        // An in-memory book zip with one entry inside a non-ASCII folder.
        try (ZipOutputStream zip = new ZipOutputStream(book)) {
            zip.putNextEntry(new ZipEntry("图片/封面.txt"));
            zip.write("page".getBytes());
        }
        File apk = new File(app.getCacheDir(), "book.apk");
        // Packs the book as assets/book.zip inside an apk-shaped zip. Adding that file to a new
        // AssetManager lets unZip read it through the wrapper's getAssets.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/book.zip"));
            zip.write(book.toByteArray());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        File out = new File(app.getFilesDir(), "book");
        StartActivity.unZip(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        }, "book.zip", out.getPath(), true);
        // The output holds a single folder containing the single entry.
        assertEquals(1, out.listFiles()[0].list().length);
    }

    @Test
    public void mainActivityOpensEmptyWindow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getWindow().getDecorView().isShown());
    }
}

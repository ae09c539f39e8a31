/*
 * Robolectric tests that ReadBook passes its launch extras to the engine, read back through
 * ShadowNativeCpp's static fields. They also check that a viewer built with no extras falls back
 * to defaults: no path, read mode, a 1334x750 resource size, and phone resources.
 */
package cn.quanozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import dalravia.ReadBook;
import dalravia.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchExtrasReachTheEngine() throws Exception {
        String book = app.getFilesDir() + "/bookUNZip/1";
        // Unpacks 1.zip from the assets into files/bookUNZip/1, so the book path given below
        // exists.
        StartActivity.unZip(app, "1.zip", book, true);
        Intent intent = new Intent(app, ReadBook.class)
                .putExtra(ReadBook.EXTRA_BOOK_PATH, book + "/Iphone1334")
                .putExtra(ReadBook.EXTRA_BOOK_PLAY_MODE, NativeCpp.PLAY_MODE_LISTEN)
                .putExtra(ReadBook.EXTRA_BOOK_RESOURCE_WIDTH, 2048)
                .putExtra(ReadBook.EXTRA_BOOK_RESOURCE_HEIGHT, 1536)
                .putExtra(ReadBook.EXTRA_BOOK_PHONE_OR_PAD, false);
        // setup runs create, start and resume, so the engine has been configured before the
        // assertions read the recorded values.
        ReadBook viewer = Robolectric.buildActivity(ReadBook.class, intent).setup().get();

        assertEquals(book + "/Iphone1334", ShadowNativeCpp.bookPath);
        assertEquals(NativeCpp.PLAY_MODE_LISTEN, ShadowNativeCpp.playMode);
        assertEquals(2048, ShadowNativeCpp.resourceWidth);
        assertEquals(1536, ShadowNativeCpp.resourceHeight);
        assertFalse(ShadowNativeCpp.phoneResource);
        // Reading begins on page 1.
        assertEquals(1, NativeCpp.getCurrentPage());
        assertTrue(viewer.getRenderView().isShown());
    }

    @Test
    public void missingExtrasFallBackToDefaults() {
        Robolectric.buildActivity(QuanoZoViewerActivity.class).setup();

        assertNull(ShadowNativeCpp.bookPath);
        assertEquals(NativeCpp.PLAY_MODE_READ, ShadowNativeCpp.playMode);
        assertEquals(1334, ShadowNativeCpp.resourceWidth);
        assertEquals(750, ShadowNativeCpp.resourceHeight);
        assertTrue(ShadowNativeCpp.phoneResource);
    }
}

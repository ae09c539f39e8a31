package cn.quanozo;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native book engine behind NativeCpp, which is not rebuilt here. It is a
 * Robolectric shadow, registered in robolectric.properties, so the host supplies it as a device
 * would supply the engine's library. A book is the list of pages in its json.txt; pages are
 * numbered from 1.
 */
@Implements(NativeCpp.class)
public class ShadowNativeCpp {
    static String bookPath;
    static int resourceWidth;
    static int resourceHeight;
    static boolean phoneResource;
    static int playMode;
    private static int pages;
    private static int currentPage;

    @Implementation
    protected static void initBookPath(String path) throws Exception {
        bookPath = path;
        byte[] json = Files.readAllBytes(Paths.get(path, "json.txt"));
        pages = new JSONArray(new String(json, StandardCharsets.UTF_8)).length();
        currentPage = 1;
    }

    @Implementation
    protected static void initResource(int width, int height, boolean isPhoneResource) {
        resourceWidth = width;
        resourceHeight = height;
        phoneResource = isPhoneResource;
    }

    @Implementation
    protected static void setBookPlayMode(int mode) {
        playMode = mode;
    }

    @Implementation
    protected static int getCurrentPage() {
        return currentPage;
    }

    @Implementation
    protected static boolean isLastPage() {
        return currentPage >= pages;
    }

    @Implementation
    protected static void pageUp() {
        if (currentPage > 1) currentPage--;
    }

    @Implementation
    protected static void pageDown() {
        if (currentPage < pages) currentPage++;
    }

    @Implementation
    protected static void bookQuit() {
        ((Activity) Cocos2dxActivity.getContext()).finish();
    }

    /** A new process starts with no book open. */
    @Resetter
    public static void reset() {
        bookPath = null;
        pages = 0;
        currentPage = 0;
    }
}

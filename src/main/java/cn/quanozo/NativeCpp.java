/*
 * Native entry points into the book viewer engine. QuanoZoViewerActivity.init calls the
 * package-private initBookPath and initResource, then setBookPlayMode, before the base class init
 * runs. ReadBook's buttons call the public paging, last-page and quit methods while a book is
 * shown.
 */
package cn.quanozo;

public class NativeCpp {
    /**
     * These are the values for setBookPlayMode. PLAY_MODE_READ is also what the viewer uses when
     * the Intent carries no mode.
     */
    public static final int PLAY_MODE_READ = 0;
    public static final int PLAY_MODE_AUTO_PLAY = 1;
    public static final int PLAY_MODE_LISTEN = 2;
    public static final int PLAY_MODE_EDUCATION = 3;

    /**
     * Only QuanoZoViewerActivity.init calls this, and only with a non-null, non-empty path.
     */
    static native void initBookPath(String path);

    /**
     * Receives the resource size and the phone flag, which default to 1334, 750 and true when the
     * Intent omits them.
     */
    static native void initResource(int width, int height, boolean isPhoneResource);

    public static native void pageUp();

    public static native void pageDown();

    public static native boolean isLastPage();

    public static native int getBookPages();

    public static native int getCurrentPage();

    public static native void setBookPath(String path);

    public static native void pausePlay();

    public static native void resumePlay();

    public static native void bookQuit();

    public static native void setBookPlayMode(int playMode);

    public static native int getBookPlayMode();

    public static native void enableLogoLoading(boolean enable);

}

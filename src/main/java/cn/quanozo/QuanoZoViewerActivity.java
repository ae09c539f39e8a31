/*
 * A Cocos2d-x activity that reads book settings from its launching Intent and passes them to the
 * native engine. init fills the five fields through getIntentExtra. It sends the book path only
 * when one is present, then always sends the resource size, phone flag and play mode. It calls
 * super.init last, so every NativeCpp setting is in place before the base class initialises.
 * Subclasses such as ReadBook start this activity with EXTRA_BOOK_PATH set.
 */
package cn.quanozo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxActivity;

public class QuanoZoViewerActivity extends Cocos2dxActivity {
    public static final String EXTRA_BOOK_PATH = "cn.quanozo.EXTRA_BOOK_PATH";
    public static final String EXTRA_BOOK_PLAY_MODE = "cn.quanozo.EXTRA_BOOK_PLAY_MODE";
    public static final String EXTRA_BOOK_RESOURCE_WIDTH = "cn.quanozo.EXTRA_BOOK_RESOURCE_WIDTH";
    public static final String EXTRA_BOOK_RESOURCE_HEIGHT = "cn.quanozo.EXTRA_BOOK_RESOURCE_HEIGHT";
    public static final String EXTRA_BOOK_PHONE_OR_PAD = "cn.quanozo.EXTRA_BOOK_PHONE_OR_PAD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the mFrameLayout inherited from Cocos2dxActivity.
     */
    public View getRenderView() {
        return mFrameLayout;
    }

    /**
     * These fields are written only by getIntentExtra and read only by init.
     */
    private String mBookPath;
    private boolean mPhone;
    private int mResourceWidth;
    private int mResourceHeight;
    private int mPlayMode;

    @Override
    public void init() {
        getIntentExtra();
        // A null or empty path skips initBookPath, but the other native settings are still
        // applied.
        if (mBookPath != null && !mBookPath.isEmpty()) {
            NativeCpp.initBookPath(mBookPath);
        }
        NativeCpp.initResource(mResourceWidth,mResourceHeight,mPhone);
        NativeCpp.setBookPlayMode(mPlayMode);
        super.init();
    }

    /**
     * Any missing extra falls back to a default: play mode PLAY_MODE_READ, a 1334x750 resource
     * and phone resources.
     */
    private void getIntentExtra() {
        Intent intent = getIntent();
        mBookPath = intent.getStringExtra(EXTRA_BOOK_PATH);
        mPlayMode = intent.getIntExtra(EXTRA_BOOK_PLAY_MODE, NativeCpp.PLAY_MODE_READ);
        mResourceWidth = intent.getIntExtra(EXTRA_BOOK_RESOURCE_WIDTH, 1334);
        mResourceHeight = intent.getIntExtra(EXTRA_BOOK_RESOURCE_HEIGHT, 750);
        // true (the default) selects phone resources for initResource.
        mPhone = intent.getBooleanExtra(EXTRA_BOOK_PHONE_OR_PAD, true);
    }

}

/*
 * Unlike the Cocos2d-x activity, this onCreate loads no native library and starts no engine
 * helper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x engine's host activity, which is not rebuilt here: onCreate calls
 * init(), and init() makes an empty FrameLayout the content view, where the engine would render.
 */
public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        init();
    }

    public void init() {
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    /** The activity that hosts the engine now. */
    public static Context getContext() {
        return sContext;
    }
}

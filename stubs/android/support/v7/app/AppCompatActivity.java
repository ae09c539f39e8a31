package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which is served only as an AAR that this
 * Maven build can't put on a class path: a plain Activity.
 */
public class AppCompatActivity extends Activity {
}

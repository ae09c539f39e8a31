/*
 * The home screen for the book series. onCreate binds views, installs click listeners and creates
 * files/Data. It stores "0" as the activation count when none is cached. ReadBook increments that
 * count when the reader is closed on the last page. The count drives the lock icon in onResume and
 * what book2 does. The "active" flag ReadBook writes is read in onActivityResult to show the jihuo
 * panel after returning from the reader. Leaving the screen needs a second back press.
 */
package dalravia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanozo.jlcdjr.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import utils.BaseTimer;
import utils.FileUtils;
import utils.TimeControl;

public class HomeActivity extends Activity{

    /**
     * Directory name passed to FileUtils for the "activation" and "active" cache entries; ReadBook
     * uses it too.
     */
    public static final String dir = "Data";

    @InjectView(R.id.download)
    ImageView download;
    @InjectView(R.id.book1)
    ImageView book1;
    @InjectView(R.id.book2)
    ImageView book2;
    @InjectView(R.id.lock)
    ImageView lock;
    @InjectView(R.id.dialogbg)
    ImageView dialogbg;
    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.downloadbutton)
    Button downloadbutton;
    @InjectView(R.id.dialog)
    RelativeLayout dialog;
    @InjectView(R.id.t1)
    TextView t1;
    @InjectView(R.id.book3)
    ImageView book3;
    @InjectView(R.id.lijiyuedu)
    Button lijiyuedu;
    @InjectView(R.id.jihuo)
    RelativeLayout jihuo;
    @InjectView(R.id.toast)
    TextView toast;

    @InjectView(R.id.jihuobackground)
    ImageView jihuobackground;
    /**
     * Counts back presses; onBackPressed resets it to 1 when TimeControl lets a press through.
     */
    private int tuichu = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_home);
            ButterKnife.inject(this);
            click();
            final File file = new File(getFilesDir(), dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            String activation = FileUtils.readCache(this, "activation", dir);

            // An empty read is treated as no stored count and replaced with "0", so jihuo() has a
            // number to parse.
            if (activation.isEmpty()) {
                FileUtils.writeCache(this, dir, "activation", String.valueOf(0));

            }
        }catch (Exception e){
            Log.e("201709211155",e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       try {
           // Runs when ReadBook, started with request code 1, returns; request and result codes
           // are not checked. The panel appears only when the last read raised the count to
           // exactly 1.
           String active = FileUtils.readCache(this, "active", dir);
           if (active.equals("true")) {
               jihuo.setVisibility(View.VISIBLE);
           } else {
               jihuo.setVisibility(View.GONE);
           }
       }catch (Exception e){
           Log.e("201709251441",e.toString());
       }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the lock icon each time the screen comes back, because ReadBook may have
        // changed the count.
        if (jihuo()) {
            lock.setVisibility(View.GONE);
        } else {
            lock.setVisibility(View.VISIBLE);
        }
    }


    private void click() {
        book1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens book 0 only when TimeControl.filterOutTime returns true for this key with
                // a 3000 ms interval; otherwise the tap does nothing.
                if(TimeControl.getInstance().filterOutTime(709221428, 3 * 1000)){
                    MobclickAgent.onEvent(HomeActivity.this,"click5");
                    ReadBook.read(HomeActivity.this,0);
                }
            }
        });
        book2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(HomeActivity.this,"click6");
                // When the count is above zero, book2 hides the lock and opens ActivationActivity.
                // Otherwise it shows the lock and the temporary not-activated message.
                if (jihuo()) {
                    lock.setVisibility(View.GONE);
                    startActivity(new Intent(HomeActivity.this, ActivationActivity.class));
                } else {
                    lock.setVisibility(View.VISIBLE);
                    showWeijihuo();
                }
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(HomeActivity.this,"click4");
                // Shows the download panel; tapping dialogbg hides it again.
                dialog.setVisibility(View.VISIBLE);

            }
        });
        dialogbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.setVisibility(View.GONE);
            }
        });
        downloadbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(HomeActivity.this,"click3");
                Intent intent = new Intent();
                // Hands the download link to whatever app handles ACTION_VIEW for it, then closes
                // the panel.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://download.publisher.example/android/app-latest.apk"));
                startActivity(intent);
                dialog.setVisibility(View.GONE);
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        jihuobackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the panel's background dismisses the jihuo panel without opening
                // anything.
                jihuo.setVisibility(View.GONE);
            }
        });

        book3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        lijiyuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // Opens ActivationActivity and hides the jihuo panel behind it.
             startActivity(new Intent(HomeActivity.this, ActivationActivity.class));
                jihuo.setVisibility(View.GONE);
            }
        });
    }

    private void showWeijihuo() {
        toast.setVisibility(View.VISIBLE);
        // The toast view is visible for about 2000 ms before BaseTimer's callback hides it again.
        new BaseTimer().startTimer(2000, new BaseTimer.TimerCallBack() {
            @Override
            public void callback() {
                toast.setVisibility(View.INVISIBLE);
            }
        });
    }

    private boolean jihuo() {
        String activation = FileUtils.readCache(this, "activation", dir);
        // Parses the cached count: "0" gives false and "1" gives true. A non-numeric value throws
        // NumberFormatException, which this method does not catch.
        return Integer.valueOf(activation) > 0;
    }

    @Override
    public void onBackPressed() {
        // When filterOutTime returns true, the counter restarts at 1 and the hint toast shows.
        // When it returns false, the counter grows. For example, a first press sets 1 and shows
        // the toast, and a next press that the filter rejects makes it 2 and finishes.
        if (TimeControl.getInstance().filterOutTime(1709251738, 2 * 1000)) {
            tuichu = 1;
        } else {
            tuichu++;
        }
        if (tuichu == 1) {
            Toast.makeText(this, "再点击一次就退出", Toast.LENGTH_SHORT).show();
        } else if (tuichu >= 2) {
            finish();
        }
    }
}

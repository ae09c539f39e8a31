/*
 * A viewer subclass that overlays activity_read controls on the engine's view. The static read
 * builds files/bookUNZip/<bookId>/Iphone1334. If json.txt exists there, it starts this activity
 * for a result with that folder as the book path, which the parent's init passes to the engine.
 * The top-left control records a finished read and always quits the book. The bottom controls page
 * backward and forward with boundary toasts. The overlay's background turns transparent two
 * seconds after creation.
 */
package dalravia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.quanozo.QuanoZoViewerActivity;
import cn.quanozo.NativeCpp;

import com.quanozo.jlcdjr.R;

import java.io.File;

import utils.BaseTimer;
import utils.FileUtils;

public class ReadBook extends QuanoZoViewerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_read, null);
        // Adds the controls on top of the content the parent's onCreate already set, filling the
        // whole window.
        addContentView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        if (view != null) {

            // layout is final because both the top-left listener and the timer callback below
            // change its background.
            final RelativeLayout layout = view.findViewById(R.id.layout);
            ImageView lefttop = view.findViewById(R.id.lefttop);
            lefttop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        layout.setBackgroundColor(Color.WHITE);
                        // Defaults to "false", so every quit overwrites the flag left by the
                        // previous read. For example, a count of 0 becomes 1 and writes "true",
                        // while 1 becomes 2 and writes "false".
                        String active = "false";
                        // Finishing the book counts as one read; the first one marks activation
                        if (NativeCpp.isLastPage()) {
                            String activation = FileUtils.readCache(ReadBook.this, "activation", HomeActivity.dir);
                            int result = Integer.valueOf(activation) + 1;
                            FileUtils.writeCache(ReadBook.this, HomeActivity.dir, "activation", String.valueOf(result));
                            if (result == 1) {
                                active = "true";

                            }
                        }
                        FileUtils.writeCache(ReadBook.this, HomeActivity.dir, "active", active);
                    }catch (Exception e){
                        Log.e("201710091644",e.toString());
                    }finally {

                        // In finally, so the book is quit even when reading or parsing the cached
                        // count throws.
                        NativeCpp.bookQuit();
                    }
                }
            });

            ImageView leftbotton = view.findViewById(R.id.leftbotton);
            leftbotton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Page 1 is the first page for this check; there it shows a toast instead of
                    // calling pageUp.
                    if (NativeCpp.getCurrentPage() == 1) {
                        Toast.makeText(ReadBook.this, "当前是第一页", Toast.LENGTH_SHORT).show();
                    } else
                        NativeCpp.pageUp();
                }
            });
            ImageView rightbotton = view.findViewById(R.id.rightbotton);
            rightbotton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On the last page it shows a toast instead of calling pageDown.
                    if (NativeCpp.isLastPage()) {
                        Toast.makeText(ReadBook.this, "当前是最后一页", Toast.LENGTH_SHORT).show();
                    } else
                        NativeCpp.pageDown();
                }
            });
            // After 2000 ms the overlay turns transparent; the top-left handler sets it back to
            // white when quitting.
            new BaseTimer().startTimer(2000, new BaseTimer.TimerCallBack() {
                @Override
                public void callback() {
                    layout.setBackgroundColor(Color.TRANSPARENT);
                }
            });
        }
    }

    public static void read(Activity context,int bookId) {
        try {
            Intent intent = new Intent(context, ReadBook.class);
            String dir = context.getFilesDir().getAbsolutePath()
                    + File.separator + "bookUNZip"
                    + File.separator + bookId
                    + File.separator + "Iphone1334";

            // json.txt must exist in the folder; otherwise only a log line is written and nothing
            // is started.
            File file = new File(dir, "json.txt");
            if (file.exists()) {
                intent.putExtra(EXTRA_BOOK_PATH, dir);
                // Request code 1; HomeActivity.onActivityResult reads the "active" flag for any
                // returning request.
                context.startActivityForResult(intent, 1);
            } else {
                Log.e("201709301828", "书籍地址错误");
            }
        } catch (Exception e) {
            Log.e("201709301133", e.toString());
        }

    }

}

/*
 * Confirms a successful claim: it logs an analytics event, fills the message with the BOOKNAME
 * meta-data value and wires one button. When AppUtils.isAvilible reports the checked package as
 * installed, the button opens that app. Otherwise it opens a download page through a view intent.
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
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanozo.jlcdjr.R;
import com.umeng.analytics.MobclickAgent;

import utils.AppUtils;

/**
 *注册成功
 */
public class SuccessActivity extends Activity {

    @InjectView(R.id.bg3)
    ImageView bg3;
    @InjectView(R.id.space)
    Space space;
    @InjectView(R.id.imageView5)
    ImageView imageView5;
    @InjectView(R.id.t2)
    TextView t2;
    @InjectView(R.id.t4)
    TextView t4;
    @InjectView(R.id.minafeilingqu)
    Button minafeilingqu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics event is sent before setContentView, so it is already recorded even if
        // loading the layout fails.
        MobclickAgent.onEvent(SuccessActivity.this,"click7");
        setContentView(R.layout.activity_activation3);
        ButterKnife.inject(this);
        onclick();
        String bookname= AppUtils.getAppMetaData(this,"BOOKNAME");
        t4.setText("您已成功领取咿啦看书送您的《"+bookname+"》系列绘本，请登录咿啦看书APP到书房内查看阅读。");
    }
    //点击事件监听器
    private void onclick() {
        //进入咿啦看书按钮点击事件
        minafeilingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from starting either activity, for example when no app handles the
                // intent, is logged and the click does nothing more.
                try {
                    MobclickAgent.onEvent(SuccessActivity.this,"click10");
                    //用于判断某程序是否已经安装
                    if (AppUtils.isAvilible(SuccessActivity.this, "com.quanozo")) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.quanozo");
                        startActivity(intent);
                    } else {//未安装使用系统浏览器打开网页
                        Intent intent = new Intent();
                        // ACTION_VIEW with the page address lets the system pick an app, normally
                        // a browser, to open it.
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://download.app.example/android/app-latest.apk"));
                        startActivity(intent);
                    }
                }catch (Exception e){
                    Log.e("201709261612",e.toString());
                }
            }
        });
    }
}

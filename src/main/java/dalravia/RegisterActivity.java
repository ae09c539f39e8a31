/*
 * Registers a phone number to claim a book set. The code button fetches a verification code and
 * runs a one-second countdown. The claim button checks the code and password, then sends the
 * claim. The countdown thread and the screen share state only through the TimeData instance and
 * EventBus: the thread stores each second in TimeData and posts it, and OnEventBusListener, on the
 * main thread, reads the value back to relabel the button. Registration with EventBus in onCreate
 * must be paired with unregistering in onDestroy.
 */
package dalravia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanozo.jlcdjr.R;
import com.umeng.analytics.MobclickAgent;

import dalravia.net.HttpTask;
import dalravia.net.messageevent.MessageEvent;
import dalravia.net.messageevent.TimeData;
import dalravia.net.messageevent.Yanzhengma;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Subscriber;

import utils.AppUtils;

/**
 * 账号注册（验证码按钮倒计时60秒）判定输入框 是否输入正确
 */
public class RegisterActivity extends Activity{

    @InjectView(R.id.bg3)
    ImageView bg3;
    @InjectView(R.id.space)
    Space space;
    @InjectView(R.id.imageView5)
    ImageView imageView5;
    @InjectView(R.id.t2)
    TextView t2;
    @InjectView(R.id.t3)
    TextView t3;
    @InjectView(R.id.etcode)
    EditText etcode;
    @InjectView(R.id.yanzhengma)
    TextView yanzhengma;
    @InjectView(R.id.etview)
    EditText etview;
    @InjectView(R.id.minafeilingqu)
    Button minafeilingqu;
    /**
     * Phone number from the launching intent's "phone" extra. It stays null when the intent
     * carries no extras, and it is passed unchanged to both requests.
     */
    private String phone;
    /**
     * Verification code from the last successful send. It is null until one arrives, so before
     * then the claim button rejects any input, because equals(null) is false.
     */
    private String num;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation2);
        //绑定视图与根视图
        ButterKnife.inject(this);
        //订阅事件 绑定监听
        EventBus.getDefault().register(this);
        Intent intent=getIntent();
        if (intent.getExtras()!=null){
            phone=intent.getExtras().getString("phone");
        }
        // Listeners are attached only after ButterKnife.inject, because they use the injected
        // yanzhengma and minafeilingqu fields.
        onclick();
        // The BOOKNAME meta-data value is put into the title text; the success screen reads the
        // same key again.
        String bookname= AppUtils.getAppMetaData(this,"BOOKNAME");
        t3.setText("全套《"+bookname+"》系列绘本");
    }
    //点击事件监听器
    private void onclick() {
        //验证码按钮点击事件
        yanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判不断是否 已经点击之后 循环是否 结束 为false 再执行循环 避免多次点击的循环
                if (!TimeData.getInstance().isRun()) {
                    //启动这个循环的状态为true
                    TimeData.getInstance().setRun(true);
                    // The request is issued first and the countdown follows on the same thread.
                    // The reply is handled in onNext, and a failure there stops the loop through
                    // the run flag.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                //新启线程 处理不卡界面：请求验证码后 按钮显示倒计时
                                HttpTask httpTask = new HttpTask(RegisterActivity.this);
                                httpTask.send(phone, new Subscriber<Yanzhengma>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Yanzhengma jsonData) {
                                        try {
                                            // Only a non-null reply with status 1 stores the code.
                                            // Any other reply clears the run flag and posts time
                                            // -1, which the handler shows as the default label.
                                            if (jsonData!=null&&jsonData.getStatus()==1) {
                                               num=jsonData.getData().getNum();
                                            } else {
                                                //启动这个循环的状态为false
                                                TimeData.getInstance().setRun(false);
                                                Toast.makeText(RegisterActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
                                                EventBus.getDefault().post(TimeData.getInstance().setTime(-1));
                                            }
                                        }catch (Exception e){
                                            Log.e("201709281102",e.toString());
                                        }
                                    }
                                });

                                // Counts 60 down to 0, sleeping one second before each step. About
                                // 1 s after the click the button reads 60秒, 60 s later it reads
                                // 1秒, and the final post of 0 restores 获取验证码. Because the flag is
                                // checked after each sleep, a failed request ends the loop within
                                // a second.
                                for (int i = 60; i>=0; i--) {
                                    sleep(1000);
                                    if (!TimeData.getInstance().isRun())
                                        break;
                                    //通过发布者的订阅 让订阅者收到 并修改验证码显示的值
                                    EventBus.getDefault().post(
                                            //修改模型 类的值
                                            TimeData.getInstance().setTime(i)
                                    );
                                }
                                //循环结束 最终执行本行
                                TimeData.getInstance().setRun(false);
                            }catch (Exception e){
                                Log.e("201705311343",e.toString());
                            }
                        }
                    }.start();//开启线程
                }
            }
        });
        //领取按钮点击事件
        minafeilingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yanz=etcode.getText().toString();
                // The entered code must be exactly six characters and equal to num. For example,
                // 123456 passes only if the last successful reply carried 123456.
                if (yanz.length()==6&&yanz.equals(num)){
                    String password=etview.getText().toString();
                    // Length is checked inclusively: 4 and 12 characters pass, while 3 and 13 get
                    // the 密码4-12位 message.
                    if (password.length()>=4&&password.length()<=12) {
                        MobclickAgent.onEvent(RegisterActivity.this, "click8");
                        //此处进行注册绑定请求
                        String bookcode= AppUtils.getAppMetaData(RegisterActivity.this,"BOOKCODE");

                        HttpTask httpTask = new HttpTask(RegisterActivity.this);
                        // Sends the phone, the fixed "android" and "2" values, the BOOKCODE
                        // meta-data and the password. onError is empty, so a failed request shows
                        // nothing.
                        httpTask.giftBook(phone, "android", "2", bookcode, password, new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String jsonData) {
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);

                                        // getInt and getString throw when status, code or message
                                        // is missing, so such a reply is only logged.
                                        int status=jsonObject.getInt("status");
                                        String code=jsonObject.getString("code");
                                        String message=jsonObject.getString("message");
                                        // Status 1 and code 10002005 both open SuccessActivity,
                                        // and every other reply shows the server's message. This
                                        // activity is not finished, so back returns to it.
                                        if (status==1){
                                            //绑定成功
                                            startActivity(new Intent(RegisterActivity.this, SuccessActivity.class));
                                        }else if (code.equals("10002005")){
                                            //返回码10002005 同样进入成功页
                                            startActivity(new Intent(RegisterActivity.this, SuccessActivity.class));
                                        }else {
                                            //其他情况 提示返回的信息
                                            Toast.makeText(RegisterActivity.this,message,Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        Log.e("201709251715", e.toString());
                                    }
                                }
                            }
                        });
                    }else {
                        Toast.makeText(RegisterActivity.this,"密码4-12位",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(RegisterActivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //在主线程接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventBusListener(MessageEvent messageEvent){
        //所有被订阅的类对应的方法 都判断是哪个事件 在做相关的处理
        switch (messageEvent.getMessageName()){
            //订阅者 接受的信息 在这判断是否是自己需要的并做自己的处理
            case Tag.TAG_Time:
                //从模型中拿到修改的值
                int time= TimeData.getInstance().getTime();
                // The value is read from TimeData, not from the event. Example: 60 shows 60秒,
                // while 0 from the last loop step or -1 from a failed request shows the default
                // label.
                if (time>60||time<=0){//大于60 或不大于0的时候显示原始的文字
                    yanzhengma.setText("获取验证码");
                }else {//倒计时显示的值
                    yanzhengma.setText(time+"秒");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in onCreate. The countdown thread may keep posting
        // after this, but this activity no longer receives those events.
        super.onDestroy();
        //取消订阅 解除监听
        EventBus.getDefault().unregister(this);
    }
}

/*
 * A screen where the user enters a phone number to claim the book series. onCreate records an
 * analytics event, sets the layout and binds the views. It then wires the claim button and fills
 * t3 with the BOOKNAME app metadata. A click checks the number's length and sends it to
 * HttpTask.giftBook. The JSON reply then picks the next step: open SuccessActivity and finish,
 * open RegisterActivity with the phone number, or show the server message in a toast.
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

import org.json.JSONObject;

import rx.Subscriber;

import utils.AppUtils;

public class ActivationActivity extends Activity {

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
    @InjectView(R.id.t4)
    TextView t4;
    @InjectView(R.id.etview)
    EditText etview;
    @InjectView(R.id.minafeilingqu)
    Button minafeilingqu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this,"click9");
        setContentView(R.layout.activity_activation);
        // Must follow setContentView because the views are looked up in that layout. It must also
        // precede onclick, which dereferences minafeilingqu.
        ButterKnife.inject(this);
        onclick();
        String bookname =  AppUtils.getAppMetaData(this,"BOOKNAME");
        // Wraps the BOOKNAME metadata value in 《》 inside a fixed Chinese caption.
        t3.setText("全套《"+bookname+"》系列绘本");
    }

    private void onclick() {
        minafeilingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               try {
                  // Declared final because the anonymous Subscriber captures it to pass on to
                  // RegisterActivity.
                  final String phone = etview.getText().toString();

                   // Only the length is checked. For example, a 10-character entry gets the toast,
                   // while any 11 characters, digits or not, go on to the request.
                   if(phone.isEmpty()||(phone.length()!=11)){
                       Toast.makeText(ActivationActivity.this,"输入正确的手机号码",Toast.LENGTH_SHORT).show();

                   }else{
                       MobclickAgent.onEvent(ActivationActivity.this,"click1");
                       // BOOKCODE metadata is sent along with the phone number, fixed "android"
                       // and "1" arguments, and an empty string.
                       String bookcode = AppUtils.getAppMetaData(ActivationActivity.this,"BOOKCODE");
                       HttpTask task = new HttpTask(ActivationActivity.this);
                       task.giftBook(phone, "android", "1",bookcode,"", new Subscriber<String>() {
                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onError(Throwable e) {

                           }

                           @Override
                           public void onNext(String jsonData) {
                              try {
                                  // A null reply shows a network-error toast and does not parse
                                  // anything.
                                  if (jsonData != null) {
                                      JSONObject jsonObject = new JSONObject(jsonData);
                                      // getInt and getString throw JSONException when a key is
                                      // missing. The catch below then only logs it, so the user
                                      // sees no message.
                                      int status = jsonObject.getInt("status");
                                      String code = jsonObject.getString("code");
                                      String message = jsonObject.getString("message");
                                      // Status 1 and code 10002005 both lead to SuccessActivity
                                      // and finish this screen. Code 10001008 opens
                                      // RegisterActivity with the "phone" extra and leaves this
                                      // activity on the back stack.
                                      if (status == 1) {
                                          startActivity(new Intent(ActivationActivity.this,SuccessActivity.class));
                                          finish();
                                      } else if (code.equals("10001008")) {
                                          Intent i = new Intent(ActivationActivity.this, RegisterActivity.class);
                                          i.putExtra("phone", phone);
                                          startActivity(i);
                                      } else if(code.equals("10002005")){
                                          startActivity(new Intent(ActivationActivity.this,SuccessActivity.class));
                                          finish();
                                      }else {
                                          Toast.makeText(ActivationActivity.this, message, Toast.LENGTH_SHORT).show();
                                      }
                                  } else Toast.makeText(ActivationActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                              }catch (Exception e){
                                  Log.e("201709251612",e.toString());
                              }
                           }
                       });

                   }
               }catch (Exception e){
                   // This outer catch covers failures while reading the input or starting the
                   // request; failures during reply parsing are caught separately above.
                   Log.e("201709251612",e.toString());
               }
            }
        });
    }
}

/*
 * Holds the message names that EventBus handlers switch on; RegisterActivity's handler matches
 * TAG_Time to update its countdown.
 */
package dalravia;

//事件消息分类标记
public class Tag {
    //第三方账号是否已注册
    public static final String TAG_Determine_whether_the_third_party_account_has_been_registered = "201705262024";
    //手机账号登录
    public static final String TAG_Phone_account_login = "201705262025";
    //时间TAG
    public static final String TAG_Time = "201705262030";
    //菊花停止TAG
    public static final String TAG_StopProgressBar = "201705271347";
    //PIN码TAG
    public static final String TAG_PIN = "201705311451";
    //绑定TAG
    public static final String TAG_Bind = "201706011459";
    //解绑
    public static final String TAG_UnBind = "201706051035";
    //离线
    public static final String TAG_OffLine = "201706051044";
    //注册
    public static final String TAG_Regiter = "201706051045";
    //注册赠送
    public static final String TAG_RegisterGive = "201706061814";
    //修改密码
    public static final String TAG_ChangePassword = "201706061815";
    //是否离线
    public static final String TAG_IsOffLine = "201706061816";
    /**
     * Constant string values let these fields serve as switch case labels. Each value must stay
     * distinct, or two kinds of message would take the same branch.
     */
    public static final String TAG_Toast = "201705262035";
}

/*
 * Password screen with two modes chosen by the "type" string extra. "1" recovers a password from
 * the account name and phone number; any other value changes it using the old and new passwords.
 * initSubViews reads the mode and shows the matching input group. The button handler set in
 * initData validates the visible fields and calls forget(), which posts them and reports the
 * outcome in tv_msg. The mode is read again on each click, so a value other than "0" or "1" shows
 * the change form but the button does nothing.
 */
package yt.xmy.ui;

import cc.dm_video.R;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.uex.robot.core.net.RestClient;
import com.uex.robot.core.net.callback.IError;
import com.uex.robot.core.net.callback.IFailure;

import java.util.HashMap;

import yt.xmy.app.BaseActivity;
import yt.xmy.bean.MessageEvent;
import yt.xmy.net.IHttpCallBack;
import yt.xmy.net.IResponse;

public class ForgetAc extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_account)
    EditText et_account;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.btn_login)
    TextView btnLogin;


    @BindView(R.id.ll_updata)
    LinearLayout ll_updata;

    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;

    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;

    @BindView(R.id.et_new_pwd_2)
    EditText et_new_pwd_2;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.cv_phone)
    CardView cv_phone;

    @Override
    protected int intView() {
        return R.layout.activity_forget;
    }


    /**
     * Mode from the launching intent. It must be present, because initSubViews calls equals on it
     * and the click handler switches on it.
     */
    String type;
    @Override
    protected void initData() {

        initImmersionBar();//初始化沉浸式状态栏
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (type) {
                    case "0":


                        // Each text field needs at least six characters (a length of 5 or less is
                        // rejected), and the new password must match its confirmation exactly.
                        if (et_account.getText().toString().length() <= 5) {
                            toast("请输入6位数以上的账号或者11位的手机号码");
                            return;
                        }

                        if (et_old_pwd.getText().toString().length() <= 5) {
                            toast("请输入6位数以上旧密码");
                            return;
                        }

                        if (et_new_pwd.getText().toString().length() <= 5) {
                            toast("请输入6位数以上新密码");
                            return;
                        }
                        if (!et_new_pwd.getText().toString().equals(et_new_pwd_2.getText().toString())) {
                            toast("两次密码输入不一致,请重新输入");
                            return;
                        }
                        // Clears the previous outcome so tv_msg shows only the result of this
                        // request.
                        tv_msg.setText("");
                        forget(0);
                        break;
                    case "1":

                        if (et_account.getText().toString().length() <= 5) {
                            toast("请输入6位数以上的账号或者11位的手机号码");
                            return;
                        }
                        // Recovery requires exactly 11 characters in the phone field; the content
                        // is not checked further.
                        if (et_phone.getText().toString().length() != 11) {
                            toast("请输入11位的手机号码");
                            return;
                        }
                        tv_msg.setText("");
                        forget(1);
                        break;
                }

            }
        });


    }

    /**
     * Empties every input after a successful request so passwords do not stay on screen; failed
     * requests keep the input for correction.
     */
    private void clear() {
        et_account.setText("");
        et_phone.setText("");

        et_old_pwd.setText("");
        et_new_pwd.setText("");
        et_new_pwd_2.setText("");
        et_account.setText("");

    }

    /**
     * Posts to updatePwd with the mode as "type". Mode 1 sends name and phone; any other mode
     * sends name, old and new password, all trimmed. The progress indicator stays up until one of
     * the three callbacks hides it.
     */
    public void forget(int type) {


        progress("加载中...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        if (type == 1) {
            params.put("user_name", et_account.getText().toString().trim());
            params.put("user_phone", et_phone.getText().toString().trim());
        } else {
            params.put("user_name", et_account.getText().toString().trim());
            params.put("user_pwd", et_old_pwd.getText().toString().trim());
            params.put("user_pwd_new", et_new_pwd.getText().toString().trim());
        }

        RestClient.create()
                .url("lvdou_api.php/v1.auth/updatePwd")//忘记密码 修改密码
                .params(params)
                .success(new IHttpCallBack<IResponse<String>>() {
                    @Override
                    public void onSuccess(IResponse<String> response) {
                        hideProgress();

                        if (response.isSuccess()) {
                            // A success that carries data holds a new password, which is shown so
                            // the user can log in. Without data, only the server message is shown.
                            if (response.data == null) {
                                tv_msg.setText(response.msg);
                            } else {
                                tv_msg.setText("重置密码成功,密码:【" + response.data + "】 请尽快修改");
                            }
                            clear();
                        } else {
                            tv_msg.setText(response.msg);
                        }
                        return;
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        tv_msg.setText("重置密码失败:" + code + " msg " + msg);
                        hideProgress();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        tv_msg.setText("重置密码失败");
                        hideProgress();
                    }
                })
                .build()
                .post()
        ;


    }

    @Override
    protected void initEvent() {

    }



    @Override
    protected void initSubViews() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Throws if the intent has no extras or no String "type" value, so every caller must pass
        // it.
        type = (String) getIntent().getExtras().
                getSerializable("type");
        // Recovery hides the old/new password group and shows the phone card; the change mode does
        // the reverse.
        if(type.equals("1")){
            ll_updata.setVisibility(View.GONE);
            toolbar.setTitle("密码找回");
            cv_phone.setVisibility(View.VISIBLE);
        }else{
            ll_updata.setVisibility(View.VISIBLE);
            toolbar.setTitle("密码修改");
            cv_phone.setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the screen; the event still reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {

    }

}

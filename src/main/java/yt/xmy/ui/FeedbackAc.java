/*
 * Feedback screen where the user reports a playback error, asks for a title or leaves a message,
 * then posts the text with a captcha code to one of two endpoints. initData reads the launch
 * intent, builds a template text for each category, preselects a radio button and wires up the
 * captcha image and submit button. onCheckedChanged keeps the shared type field and the editor
 * text in step with the chosen category. On submit, type 3 goes to find() and any other non-null
 * type goes to getSuggest(). The shared uuid ties each request to the captcha image that was
 * loaded last.
 */
package yt.xmy.ui;

import cc.dm_video.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gyf.immersionbar.ImmersionBar;
import com.uex.robot.core.net.callback.IError;
import com.uex.robot.core.net.callback.IFailure;

import java.util.HashMap;
import java.util.UUID;

import yt.xmy.adapter.StickyTitleAdapter;
import yt.xmy.app.AppConfig;
import yt.xmy.app.BaseActivity;
import yt.xmy.app.BaseApplication;
import yt.xmy.bean.MessageEvent;
import yt.xmy.bean.cms.UserNotice;
import yt.xmy.net.IHttpCallBack;
import yt.xmy.net.QJHttpMethod;
import yt.xmy.net.QJHttpResult;
import yt.xmy.util.ImageLoadUtil;

public class FeedbackAc extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    String TAG="FeedbackAc";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Mode chosen by the launcher through the "type" extra: 1 opens on the playback-error template
     * and 2 on the title-request template. It is -1 when the extra is absent; that value matches
     * neither case, so no template buffers are built.
     */
    int action=-1;


    @BindView(R.id.et_content)
    EditText editText;

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.text_submit)
    TextView text_submit;

    @BindView(R.id.feed_radio_button_1)
    RadioButton feed_radio_button_1;//播放

    @BindView(R.id.feed_radio_button_3)
    RadioButton feed_radio_button_3;//求片
    @BindView(R.id.feed_radio_button_4)
    RadioButton feed_radio_button_4;

    @BindView(R.id.ed_name)
    EditText ed_name;

    @BindView(R.id.mute_select)
    SwitchMaterial mute_select;

    @BindView(R.id.iv_get_verify_code)
    ImageView iv_get_verify_code;

    @BindView(R.id.ll_name)
    LinearLayout ll_name;

    /**
     * Per-category template texts. onCheckedChanged copies the matching one into the editor, so
     * each buffer must be built in initData before its radio button can be checked.
     */
    private StringBuffer sbVideoMessage;//message
    private StringBuffer sbVideoError;//error
    private StringBuffer sbVideoUpdata;//更新
    private StringBuffer sbVideoHelp;//求片

    /**
     * Chosen category, used only to pick the endpoint on submit: 4 is playback error, 3 is title
     * request and 1 is message. It stays null until a radio button is checked or action 2 sets it,
     * and while it is null the submit button sends nothing.
     */
    private  Integer type ;
    @BindView(R.id.page_video_screen_radioGroup)
    RadioGroup radioGroup;

    /**
     * Play list passed in by the launcher; its currentPosition indexes getUrls() to name the
     * failing episode in the error template.
     */
    private  StickyTitleAdapter.CmsDetailInfo.VodPlayList playUrlInfo;


     /**
      * Captcha key. It is embedded in the captcha image URL and sent as "key" with every
      * submission, so it must be replaced together with each image reload.
      */
     String uuid=null;    private String title;

    @Override
    protected int intView() {
        return R.layout.activity_feedback;
    }

    private boolean adLoaded;


    private void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("由于反馈人数较多,观看30s的广告可以加急处理你反馈问题【后台会发一封邮件给管理员，通知尽快处理】,加急的问题一般5分钟内回复");
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends a title request made of the captcha code, the editor text as "remark", the name field
     * and the captcha key. A successful result closes the screen; a rejected result toasts the
     * server's msg and keeps the input so the user can retry.
     */
    public void find() {
        HashMap param = new HashMap();
        param.put("code", et_verify_code.getText().toString());
        param.put("remark", editText.getText().toString());
        param.put("name", ed_name.getText().toString());
        param.put("key",uuid);

        QJHttpMethod.find(param, new IHttpCallBack<QJHttpResult<UserNotice>>() {
            @Override
            public void onSuccess(QJHttpResult<UserNotice> result) {

                if(result.isSuccessful()) {
                    BaseApplication.showToast( "求片成功");
                    finish();
                }else{
                    BaseApplication.showToast( result.msg);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                BaseApplication.showToast( "网络错误");
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("网络错误:" + msg + " code:" + code);
            }
        });

    }

    /**
     * Sends a playback report or message with the editor text as "content"; unlike find() it
     * leaves out the name field. On success the screen closes; otherwise the server message or
     * network error is toasted.
     */
    public void getSuggest() {
        HashMap param = new HashMap();
        param.put("code", et_verify_code.getText().toString());
        param.put("content", editText.getText().toString());
        param.put("key",uuid);

        QJHttpMethod.suggest(param, new IHttpCallBack<QJHttpResult<UserNotice>>() {
            @Override
            public void onSuccess(QJHttpResult<UserNotice> result) {

                if(result.isSuccessful()) {
                    BaseApplication.showToast("反馈成功");
                    finish();
                }else{
                    BaseApplication.showToast(result.msg);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("网络错误");
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("网络错误:" + msg + " code:" + code);
            }
        });

    }
    @Override
    protected void initData() {

        // A fresh key each time the screen opens; the captcha image URL carries it as the key
        // query parameter.
        uuid= UUID.randomUUID().toString();
        ImageLoadUtil.loadImage(this, AppConfig.BASE_URL +"//api.php/qijiappapi.verify/create?key="+ uuid,iv_get_verify_code);
        iv_get_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the image fetches a new captcha. The key is replaced first, so the next
                // submission refers to the new image and not the previous one.
                uuid= UUID.randomUUID().toString();
                ImageLoadUtil.loadImage(FeedbackAc.this, AppConfig.BASE_URL +"//api.php/qijiappapi.verify/create?key="+ uuid,iv_get_verify_code);

            }
        });

        mute_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mute_select.isChecked();
            }
        });

        // Stays -1 unless playUrlInfo is present. If that extra is missing, reading
        // currentPosition throws inside the try, so title is never read and stays null, which
        // sends action 1 to its plain-prompt branch.
        int position=-1;
        try {
            action = getIntent().getIntExtra("type",-1);
            // The listener is attached before the setChecked calls below, so checking a button
            // there runs onCheckedChanged and sets both type and the editor text.
            radioGroup.setOnCheckedChangeListener(this);
            playUrlInfo= (StickyTitleAdapter.CmsDetailInfo.VodPlayList) getIntent().getSerializableExtra("playUrlInfo");
            position=playUrlInfo.currentPosition;
            title= getIntent().getStringExtra("title");
        }catch (Exception e){e.getMessage();};

        switch (action){
            case 1:

                // The error template must exist before feed_radio_button_1 is checked a few lines
                // below, because onCheckedChanged copies it into the editor at once. Example:
                // title X, source display name A and the entry at position 2 named E3 give three
                // lines naming X, A and E3, followed by a closing request line.
                sbVideoError =new StringBuffer();
                if(title !=null) {
                    sbVideoError.append("视频:【");

                    sbVideoError.append(title);
                    sbVideoError.append("】播放失败");
                    sbVideoError.append("\n");
                    sbVideoError.append("播放源：【");
                    sbVideoError.append(playUrlInfo.getPlayer_info().getShow());
                    sbVideoError.append("】");
                    sbVideoError.append("\n");
                    sbVideoError.append("视频序列：【");
                    sbVideoError.append(playUrlInfo.getUrls().get(position).getName());
                    sbVideoError.append("】");
                    sbVideoError.append("\n");
                    sbVideoError.append("求管理员大大帮忙修复下....");
                    feed_radio_button_1.setChecked(true);
                }else{
                    sbVideoError.append("请输入要反馈的内容");
                }

                sbVideoHelp =new StringBuffer();
                sbVideoHelp.append("求的电影/电视剧名字:");
                sbVideoMessage =new StringBuffer();
                sbVideoMessage.append("留言反馈：");
                // The editor is also filled directly here. When title is null, the check below is
                // the first one, so onCheckedChanged sets type to 4 and writes the same text
                // again.
                editText.setText(sbVideoError.toString());
                feed_radio_button_1.setChecked(true);
                // Playback reports need no name; only title requests show the name row.
                ll_name.setVisibility(View.GONE);
                break;
            case 2:

                // Title-request mode: type 3 routes submit to find(), and the visible name row
                // supplies find()'s "name" parameter.
                type=3;
                sbVideoError =new StringBuffer();
                sbVideoError.append("问题修复:");
                sbVideoHelp =new StringBuffer();
                sbVideoHelp.append("求的电影/电视剧名字:");
                sbVideoMessage =new StringBuffer();
                sbVideoMessage.append("留言反馈：");
                editText.setText(sbVideoHelp.toString());
                feed_radio_button_3.setChecked(true);
                ll_name.setVisibility(View.VISIBLE);


        }

        // Both the text and the captcha code must be non-empty before anything is sent; only the
        // length is checked, so whitespace-only input passes.
        text_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(editText.getText().toString().length()==0){
                    BaseApplication.showToast("请输入需要反馈的内容!!!");
                    return;
                }
                if(et_verify_code.getText().toString().length()==0){
                    BaseApplication.showToast("验证码不能为空!!!");
                    return;
                }


                // Type 3 goes to find(), types 1 and 4 go to getSuggest(), and null sends nothing.
                if(type!=null&&type!=3){

                    getSuggest();

                }else if(type!=null&&type==3){

                    find();
                }
            }
        });

    }

    @Override
    protected void initEvent() {

    }



    private void initAdapter() {

    }


    @Override
    protected void initSubViews() {

        // Pads the toolbar below the status bar and switches the status-bar icons to dark.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        setSupportActionBar(toolbar);
        // Shows the back arrow; its click is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    /**
     * Maps each radio button to its endpoint code and template. Switching category replaces
     * whatever the user typed with that category's template.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


        switch (checkedId){
            case R.id.feed_radio_button_1:
                type=4;
                ll_name.setVisibility(View.GONE);
                editText.setText(sbVideoError.toString());
                break;
            case R.id.feed_radio_button_3:

                type=3;
                ll_name.setVisibility(View.VISIBLE);
                editText.setText(sbVideoHelp.toString());

                break;
            // The name row keeps whatever visibility the previous choice left it in.
            case R.id.feed_radio_button_4:
                type=1;
                editText.setText(sbVideoMessage.toString());
                break;
        }
        // Moves the cursor to the end of the new text so typing continues after the template
        // prefix.
        editText.setSelection(editText.getText().toString().length());

    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the screen; the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}

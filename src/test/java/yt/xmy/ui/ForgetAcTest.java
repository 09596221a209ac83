/*
 * Drives ForgetAc against a VideoApi rule in its two types: "1" recovers a password from an
 * account and a phone number, and "0" changes it from the old and new passwords. The input checks
 * answer with a toast during the click, so submitAndExpectToast reads the latest toast at once. A
 * request that passes the checks is posted with the type as a parameter, and its outcome is
 * written into tv_msg, which awaitMessage waits for.
 */
package yt.xmy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evtevia.shopassistant.MockBackend;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetAcTest {
    @Rule
    public final VideoApi api = new VideoApi();

    private static ForgetAc open(String type) {
        // type is a String extra; the tests open the screen with "0" or "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetAc.class).putExtra("type", type);
        return Robolectric.buildActivity(ForgetAc.class, intent).setup().get();
    }

    private static void submitAndExpectToast(ForgetAc screen, String toast) {
        // The checks' toasts appear within the click itself, since the assert follows it with no
        // looper run.
        screen.btnLogin.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void awaitMessage(ForgetAc screen) throws InterruptedException {
        // Waits at most 5 s for tv_msg to hold any text; which text it holds is left to the
        // caller's assert.
        MockBackend.runMainLooperUntil(() -> screen.tv_msg.getText().length() > 0);
    }

    @Test
    public void recoveryByPhoneChecksThenPostsAndShowsTheNewPassword() throws Exception {
        ForgetAc screen = open("1");
        assertEquals("密码找回", screen.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, screen.cv_phone.getVisibility());
        assertEquals(View.GONE, screen.ll_updata.getVisibility());

        // A 5-character account fails the length check. The phone must then be 11 digits, and
        // 1380000000 has 10.
        screen.et_account.setText("12345");
        submitAndExpectToast(screen, "请输入6位数以上的账号或者11位的手机号码");
        screen.et_account.setText("reader1");
        screen.et_phone.setText("1380000000");
        submitAndExpectToast(screen, "请输入11位的手机号码");

        screen.et_phone.setText("13800000000");
        // Code 1 with the new password in data; the screen shows it inside the success message.
        api.reply("{\"code\":1,\"msg\":\"ok\",\"data\":\"n3wPass\"}");
        screen.btnLogin.performClick();
        // A progress dialog shows while the post is pending and is dismissed once the answer is
        // shown.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        HttpUrl post = api.takePost();
        assertEquals("/lvdou_api.php/v1.auth/updatePwd", post.encodedPath());
        assertEquals("1", post.queryParameter("type"));
        assertEquals("reader1", post.queryParameter("user_name"));
        assertEquals("13800000000", post.queryParameter("user_phone"));

        awaitMessage(screen);
        assertEquals("重置密码成功,密码:【n3wPass】 请尽快修改", screen.tv_msg.getText().toString());
        assertFalse(progress.isShowing());
        // On success both inputs are cleared.
        assertEquals("", screen.et_account.getText().toString());
        assertEquals("", screen.et_phone.getText().toString());
    }

    @Test
    public void passwordChangeChecksThenPostsAndShowsTheServersAnswer() throws Exception {
        ForgetAc screen = open("0");
        assertEquals("密码修改", screen.toolbar.getTitle().toString());
        assertEquals(View.GONE, screen.cv_phone.getVisibility());
        assertEquals(View.VISIBLE, screen.ll_updata.getVisibility());

        screen.et_account.setText("reader1");
        // A 5-character old password fails first, then a 5-character new password, then two new
        // passwords that differ.
        screen.et_old_pwd.setText("Sprin");
        submitAndExpectToast(screen, "请输入6位数以上旧密码");
        screen.et_old_pwd.setText("oldpass");
        screen.et_new_pwd.setText("short");
        submitAndExpectToast(screen, "请输入6位数以上新密码");
        screen.et_new_pwd.setText("newpass1");
        screen.et_new_pwd_2.setText("newpass2");
        submitAndExpectToast(screen, "两次密码输入不一致,请重新输入");

        screen.et_new_pwd_2.setText("newpass1");
        // A reply with code 0 shows its msg alone and keeps the account text.
        api.reply("{\"code\":0,\"msg\":\"旧密码错误\"}");
        screen.btnLogin.performClick();
        HttpUrl post = api.takePost();
        assertEquals("0", post.queryParameter("type"));
        assertEquals("oldpass", post.queryParameter("user_pwd"));
        assertEquals("newpass1", post.queryParameter("user_pwd_new"));
        awaitMessage(screen);
        assertEquals("旧密码错误", screen.tv_msg.getText().toString());
        assertEquals("reader1", screen.et_account.getText().toString());
    }

    @Test
    public void anHttpErrorAndNoConnectionAreWrittenIntoTheMessage() throws Exception {
        ForgetAc screen = open("1");
        screen.et_account.setText("reader1");
        screen.et_phone.setText("13800000000");
        // A 500 is written as the failure text followed by the status code and message.
        api.reply(new MockResponse().setResponseCode(500));
        screen.btnLogin.performClick();
        awaitMessage(screen);
        assertEquals("重置密码失败:500 msg Server Error", screen.tv_msg.getText().toString());

        // With the server down, only the failure text is written.
        api.server.shutdown();
        screen.btnLogin.performClick();
        awaitMessage(screen);
        assertEquals("重置密码失败", screen.tv_msg.getText().toString());
    }
}

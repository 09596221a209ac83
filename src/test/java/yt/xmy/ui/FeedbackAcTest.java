/*
 * Drives FeedbackAc under Robolectric against a VideoApi rule, which records captcha requests and
 * form posts and hands out queued replies. open builds the screen for a type with a title and a
 * play list. Tests set fields directly and click submit, then wait with runMainLooperUntil for a
 * toast, because the answer to a request reaches the screen through the main looper. After each
 * test a Glide static is reset, so the next test's screen can load its captcha image.
 */
package yt.xmy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.evtevia.shopassistant.MockBackend;
import com.google.gson.Gson;

import java.lang.reflect.Field;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import yt.xmy.adapter.StickyTitleAdapter;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAcTest {
    @Rule
    public final VideoApi api = new VideoApi();

    private static FeedbackAc open(int type) {
        // currentPosition 1 selects the second url, so the report text names E2; player_info.show
        // supplies the source HD.
        StickyTitleAdapter.CmsDetailInfo.VodPlayList play = new Gson().fromJson("{\"currentPosition\":1,"
                        + "\"player_info\":{\"show\":\"HD\"},\"urls\":[{\"name\":\"E1\"},{\"name\":\"E2\"}]}",
                StickyTitleAdapter.CmsDetailInfo.VodPlayList.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackAc.class)
                .putExtra("type", type).putExtra("title", "Film").putExtra("playUrlInfo", play);
        return Robolectric.buildActivity(FeedbackAc.class, intent).setup().get();
    }

    /** Glide's statics outlive a test's Application; the next one must be able to set its tag id. */
    @After
    public void forgetGlideTagUse() throws Exception {
        // The flag is private and static, so it is reached by reflection and setBoolean takes null
        // as its target.
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    private static void submitAndExpectToast(FeedbackAc screen, String toast) throws InterruptedException {
        // Reset first, so the wait below sees only this click's toast and not one left from an
        // earlier submit.
        ShadowToast.reset();
        screen.text_submit.performClick();
        // Waits at most 5 s; if no toast comes, the assert compares against null and fails.
        MockBackend.runMainLooperUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportOpensOnTheVideosTextAndTheChoicesSwitchIt() {
        FeedbackAc screen = open(1);
        // Type 1 opens as a report, with the video's title, source and episode filled in and the
        // name row hidden.
        assertEquals("视频:【Film】播放失败\n播放源：【HD】\n视频序列：【E2】\n求管理员大大帮忙修复下....",
                screen.editText.getText().toString());
        assertEquals(View.GONE, screen.ll_name.getVisibility());

        // Choice 3 switches to the film-request text and shows the name row, choice 4 sets the
        // message text, and choice 1 hides the row again.
        screen.feed_radio_button_3.performClick();
        assertEquals("求的电影/电视剧名字:", screen.editText.getText().toString());
        assertEquals(View.VISIBLE, screen.ll_name.getVisibility());
        screen.feed_radio_button_4.performClick();
        assertEquals("留言反馈：", screen.editText.getText().toString());
        screen.feed_radio_button_1.performClick();
        assertEquals(View.GONE, screen.ll_name.getVisibility());

        // Type 2 opens straight on the film-request text, with the name row shown.
        FeedbackAc request = open(2);
        assertEquals("求的电影/电视剧名字:", request.editText.getText().toString());
        assertEquals(View.VISIBLE, request.ll_name.getVisibility());
    }

    @Test
    public void theCaptchaIsFetchedWithTheScreensKeyAndATapFetchesANewOne() throws Exception {
        FeedbackAc screen = open(1);
        // The key is read right after setup, and the captcha request made on creation must carry
        // it.
        String firstKey = screen.uuid;
        MockBackend.runMainLooperUntil(() -> api.captchas.size() == 1);
        assertEquals("//api.php/qijiappapi.verify/create?key=" + firstKey, api.captchas.get(0));

        // Tapping the captcha image makes a new key and asks for a new image with it.
        screen.iv_get_verify_code.performClick();
        MockBackend.runMainLooperUntil(() -> api.captchas.size() == 2);
        assertNotEquals(firstKey, screen.uuid);
        assertEquals("//api.php/qijiappapi.verify/create?key=" + screen.uuid, api.captchas.get(1));
    }

    @Test
    public void aReportIsCheckedThenPostedAndItsAnswerShown() throws Exception {
        FeedbackAc screen = open(1);
        // Input is checked before any request: empty content, then a missing code, each stop the
        // submit with its own toast.
        screen.editText.setText("");
        submitAndExpectToast(screen, "请输入需要反馈的内容!!!");
        screen.editText.setText("broken");
        submitAndExpectToast(screen, "验证码不能为空!!!");

        screen.et_verify_code.setText("7g2k");
        // A reply with code 0 is a failure whose msg becomes the toast. The post carries the code,
        // the content and the screen's current key.
        api.reply("{\"code\":0,\"msg\":\"验证码错误\"}");
        submitAndExpectToast(screen, "验证码错误");
        HttpUrl post = api.takePost();
        assertEquals("/api.php/qijiappapi.user/suggest", post.encodedPath());
        assertEquals("7g2k", post.queryParameter("code"));
        assertEquals("broken", post.queryParameter("content"));
        assertEquals(screen.uuid, post.queryParameter("key"));

        // An HTTP 500 is shown as the network-error text followed by the server's status line.
        api.reply(new MockResponse().setResponseCode(500));
        submitAndExpectToast(screen, "网络错误:Server Error code:500");
        // Code 1 gives the report's success toast and finishes the screen.
        api.reply("{\"code\":1}");
        submitAndExpectToast(screen, "反馈成功");
        assertTrue(screen.isFinishing());
        // With the server down the toast is the network-error text alone; the finishing screen
        // still handles the click.
        api.server.shutdown();
        submitAndExpectToast(screen, "网络错误");
    }

    @Test
    public void aFilmRequestPostsTheNameAndClosesOnSuccess() throws Exception {
        // A film request posts the name, with the request text as remark.
        FeedbackAc screen = open(2);
        screen.ed_name.setText("Heat");
        screen.et_verify_code.setText("7g2k");
        api.reply("{\"code\":1}");
        submitAndExpectToast(screen, "求片成功");
        HttpUrl post = api.takePost();
        assertEquals("/api.php/qijiappapi.user/find", post.encodedPath());
        assertEquals("Heat", post.queryParameter("name"));
        assertEquals("求的电影/电视剧名字:", post.queryParameter("remark"));
        assertEquals(screen.uuid, post.queryParameter("key"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theChosenTypeDecidesWhereTheFormGoes() throws Exception {
        // The choice made on screen decides the endpoint, not the opening type: a report switched
        // to choice 3 posts to find, and a request switched to choice 4 posts to suggest.
        FeedbackAc report = open(1);
        report.feed_radio_button_3.performClick();
        report.et_verify_code.setText("7g2k");
        api.reply("{\"code\":1}");
        submitAndExpectToast(report, "求片成功");
        assertEquals("/api.php/qijiappapi.user/find", api.takePost().encodedPath());

        FeedbackAc request = open(2);
        request.feed_radio_button_4.performClick();
        request.et_verify_code.setText("7g2k");
        api.reply("{\"code\":1}");
        submitAndExpectToast(request, "反馈成功");
        assertEquals("/api.php/qijiappapi.user/suggest", api.takePost().encodedPath());
    }
}

/*
 * Provides static wrappers for the account endpoints: login, WeChat binding, QR-code login,
 * password recovery, profile editing, logout, push-token registration and the agreement text. Each
 * method puts its arguments into a form map under the server's field names. It then hands the HTTP
 * method, URL, response bean class and map to RxUtils.request and returns the resulting
 * Observable. The three login methods clear the stored session and user data when they are called,
 * before the request is built. The forgot-password methods take the session id and captcha code
 * from the caller, along with whatever the earlier steps returned.
 */
package com.evtevia.shopassistant.api;

import android.os.Build;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.account.AccountInfoBean;
import com.evtevia.shopassistant.bean.account.AgreementBean;
import com.evtevia.shopassistant.bean.account.ForgetInfoBean;
import com.evtevia.shopassistant.bean.account.LoginBean;
import com.evtevia.shopassistant.bean.account.LoginInitBean;
import com.evtevia.shopassistant.bean.account.SessionBean;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AccountServiceApi {

    public static Observable<LoginInitBean> getLoginInitInfo() {
        // Has no parameters. The response is parsed into LoginInitBean.
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/apps/manageapp/manage/account/init", LoginInitBean.class);
    }

    public static Observable<SessionBean> getSessionId() {
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/api/site/account/login/get-sessionid", SessionBean.class);
    }

    public static Observable<LoginBean> login(String email, String password) {
        // The clearing happens when login is called, not when the Observable is subscribed. Stored
        // session and user data are therefore gone even if the request later fails or is never
        // subscribed.
        SpManager.clearSessionData();
        SpManager.clearUserData();
        Map<String, String> params = new HashMap<>();
        params.put("account", email);
        params.put("password", password);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/api/site/account/login/post", LoginBean.class, params);
    }

    public static Observable<LoginBean> wechatLogin(String code) {
        // The stored session and user data are cleared here as in login, before the WeChat code is
        // sent.
        SpManager.clearSessionData();
        SpManager.clearUserData();
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/apps/manageapp/manage/account/wechat-login", LoginBean.class, params);
    }

    public static Observable<LoginBean> wechatLoginByUnionid(String unionid) {
        // The stored data is cleared in the same way, but here the unionid is sent instead of an
        // authorization code.
        SpManager.clearSessionData();
        SpManager.clearUserData();
        Map<String, String> params = new HashMap<>();
        params.put("unionid", unionid);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/apps/manageapp/manage/account/wechat-login-unionid", LoginBean.class, params);
    }

    public static Observable<BaseResponse> bindWechat(String unionid, String account) {
        Map<String, String> params = new HashMap<>();
        // The server field names differ from the parameter names: the unionid goes out as code and
        // the account as uid.
        params.put("code", unionid);
        params.put("uid", account);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/apps/manageapp/manage/account/wechat-bind", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> scanQrcodeLogin(String authcode, String qrCodeId) {
        Map<String, String> params = new HashMap<>();
        // The QR-code login also renames its fields: the auth code is sent as code and the QR-code
        // id as uid.
        params.put("code", authcode);
        params.put("uid", qrCodeId);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/apps/manageapp/manage/account/qrcode-scan", BaseResponse.class, params);
    }

    public static Observable<ForgetInfoBean> getForgetInfo() {
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/api/site/account/forget", ForgetInfoBean.class);
    }

    public static Observable<BaseResponse> sendVerifyCode(String account, boolean isMobile, String sessionId, String captchaCode) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("session_id", sessionId);
        // The action is fixed to forget, which matches the captcha type used in
        // Config.getCaptchaUrl.
        params.put("action", "forget");
        params.put("captcha_code", captchaCode);
        // For example, isMobile true sends type=mobile, and false sends type=email.
        params.put("type", isMobile ? "mobile" : "email");
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/api/site/account/verify-code/send", BaseResponse.class, params);

    }

    /**
     * All six values are sent as given. The question and answer fields are included even when the
     * verification is by code.
     */
    public static Observable<BaseResponse> verifyForgetCode(String account, String verifyType,
                                                            String verifyCode, String question, String answer, String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("type", verifyType);
        params.put("verify_code", verifyCode);
        params.put("question", question);
        params.put("answer", answer);
        params.put("session_id", sessionId);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/api/site/account/forget/verify-code", BaseResponse.class, params);
    }

    public static Observable<AccountInfoBean> getLoginUser() {
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/setting/operator/get-login-user", AccountInfoBean.class);
    }

    public static Observable<BaseResponse> editManager(String id, String realName, String mobile) {
        Map<String, String> params = new HashMap<>();
        // The caller's realName is sent as name and mobile as contact.
        params.put("member_id", id);
        params.put("name", realName);
        params.put("contact", mobile);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/manage/setting/operator/edit-manager", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> changePassword(String original_password, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("original_password", original_password);
        params.put("new_password", newPassword);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/api/site/account/change-password", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> logout() {
        // Sends no parameters and leaves locally stored data untouched. Clearing it is up to the
        // caller.
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/api/site/account/logout", BaseResponse.class);

    }

    /**
     * Sends every recovery field in one request. This repeats the session, captcha and
     * verification values used in the earlier forgot-password steps together with the new
     * password.
     */
    public static Observable<BaseResponse> resetPassword(String sessionId, String type, String account,
                                                         String captchaCode, String verifyCode,
                                                         String question, String answer, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", sessionId);
        params.put("type", type);
        params.put("account", account);
        params.put("captcha_code", captchaCode);
        params.put("verify_code", verifyCode);
        params.put("question", question);
        params.put("answer", answer);
        params.put("password", password);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/api/site/account/forget/post", BaseResponse.class, params);

    }

    public static Observable<BaseResponse> setAppToken(String token) {
        Map<String, String> params = new HashMap<>();
        // The device brand from Build.BRAND is sent along with the push token.
        params.put("app_device", Build.BRAND);
        params.put("app_token", token);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/apps/manageapp/manage/token/set", BaseResponse.class, params);
    }

    public static Observable<AgreementBean> getAgreement() {
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/apps/manageapp/manage/agreement/get", AgreementBean.class);
    }
}

/*
 * Both public calls pass their arguments to one helper. The helper builds a RestClient with the
 * endpoint path and posts it, so each outcome reaches callBack, error or failure on the main
 * thread. T is not checked here; RestClient reads the target type from the class of callBack.
 */
package yt.xmy.net;

import com.uex.robot.core.net.RestClient;
import com.uex.robot.core.net.callback.IError;
import com.uex.robot.core.net.callback.IFailure;

import java.util.Map;

/**
 * The video API's user requests: a film request and a feedback, each posted as a form.
 */
public class QJHttpMethod {

    public static <T> void find(Map<String, ?> params, IHttpCallBack<T> callBack, IFailure failure, IError error) {
        post("api.php/qijiappapi.user/find", params, callBack, failure, error);
    }

    public static <T> void suggest(Map<String, ?> params, IHttpCallBack<T> callBack, IFailure failure, IError error) {
        post("api.php/qijiappapi.user/suggest", params, callBack, failure, error);
    }

    private static <T> void post(String url, Map<String, ?> params, IHttpCallBack<T> callBack, IFailure failure,
                                 IError error) {
        RestClient.create()
                .url(url)
                .params(params)
                .success(callBack)
                .error(error)
                .failure(failure)
                .build()
                .post();
    }
}

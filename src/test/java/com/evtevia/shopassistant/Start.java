package com.evtevia.shopassistant;

import com.evtevia.shopassistant.push.DevicePusher;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric, the app's host here, creates the Application from the
 * manifest, and this prints what the start did.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        InitApp app = (InitApp) RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        System.out.println("push service initialised: " + ((DevicePusher) InitApp.getPusher()).isInitialised());
        System.out.println("network client cookies kept by: "
                + OkGo.getInstance().getOkHttpClient().cookieJar().getClass().getName());
    }
}

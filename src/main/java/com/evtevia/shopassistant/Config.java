/*
 * Builds backend request values from the stored session: a session constant and the URL of a
 * captcha image for the forgot-password flow.
 */
package com.evtevia.shopassistant;

import com.evtevia.shopassistant.utils.SpManager;

public class Config {
    public interface ApiConfig {
        /**
         * Interface fields are implicitly static and final, so this reads the session value once,
         * when ApiConfig is first initialized, and does not follow later changes.
         */
        String sessionValue = SpManager.getSessionValue();
    }

    public static String getCaptchaUrl() {
        // The captcha type is fixed to forget. The current time is appended so each call yields a
        // different URL.
        return "https://api.backend.example/utility/captcha/get" + "?type=forget&client-type=assistant&width=130&height=50&session-id=" + SpManager.getSessionId() + "&time=" + System.currentTimeMillis();
    }
}

/*
 * Hands out the app's Pusher, a new DevicePusher on each call.
 */
package com.evtevia.shopassistant.push.base;

import com.evtevia.shopassistant.push.DevicePusher;

public class PusherFactory {

    public static Pusher create() {
        return new DevicePusher();
    }
}

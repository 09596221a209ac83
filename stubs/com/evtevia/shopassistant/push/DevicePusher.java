/*
 * Stand-in for the device push service, which is not rebuilt here: it records and logs that the
 * app initialised and started it.
 */
package com.evtevia.shopassistant.push;

import android.content.Context;
import android.util.Log;

import com.evtevia.shopassistant.push.base.Pusher;

public class DevicePusher implements Pusher {
    private boolean initialised;
    private boolean started;

    @Override
    public void init(Context context) {
        initialised = true;
        Log.i("DevicePusher", "push service initialised");
    }

    @Override
    public void start(Context context, String alias) {
        started = true;
        Log.i("DevicePusher", "push service started");
    }

    public boolean isInitialised() {
        return initialised;
    }

    public boolean isStarted() {
        return started;
    }
}

package com.evtevia.shopassistant.push.base;

import android.content.Context;

/**
 * The device push service as the app sees it: initialised at launch, started once a user is
 * known.
 */
public interface Pusher {
    void init(Context context);

    void start(Context context, String alias);
}

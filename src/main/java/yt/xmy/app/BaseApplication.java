package yt.xmy.app;

import android.app.Application;
import android.widget.Toast;

/**
 * The app's Application base: keeps the running instance so that any code can show a toast.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static void showToast(String msg) {
        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
    }
}

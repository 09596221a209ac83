/*
 * Loads url into imageView through the shared ImageLoader, which needs its strategy set
 * beforehand.
 */
package yt.xmy.util;

import android.content.Context;
import android.widget.ImageView;

import com.easy.module.image.ImageLoader;

public class ImageLoadUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().loadImage(url, imageView);
    }
}

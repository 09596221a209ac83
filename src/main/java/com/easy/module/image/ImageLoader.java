package com.easy.module.image;

import android.widget.ImageView;

/**
 * The app's one image loader; the strategy set at start does the loading.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private GlideImageLoaderStrategy strategy;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setStrategy(GlideImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    public void loadImage(String url, ImageView imageView) {
        strategy.loadImage(url, imageView);
    }
}

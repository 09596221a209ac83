/*
 * Loads an image from a URL into an ImageView with Glide, keeping only the application context so
 * that no Activity passed in stays referenced.
 */
package com.easy.module.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images with Glide, through the application's context.
 */
public class GlideImageLoaderStrategy {
    private final Context context;

    public GlideImageLoaderStrategy(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loadImage(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
